/*
 * A CORBA user exception carrying a message and four int error codes, all public fields that
 * SSLExceptionHelper reads and writes directly.
 */
package FenreTra;

public final class SSLException extends org.omg.CORBA.UserException
{
  public String message = null;
  /**
   * The codes are 0 after the no-argument constructor, which SSLExceptionHelper.read uses before
   * it fills each field.
   */
  public int sclerr = (int)0;
  public int proterr = (int)0;
  public int drverr = (int)0;
  public int oserr = (int)0;

  public SSLException ()
  {
  }

  public SSLException (String __message, int sclerr, int proterr, int drverr, int oserr)
  {
    this.message = __message;
    this.sclerr = sclerr;
    this.proterr = proterr;
    this.drverr = drverr;
    this.oserr = oserr;
  }


  /**
   * Returns the public message field, so assigning that field after construction changes what
   * getMessage and toString report.
   */
  public String getMessage() {return message;}

  /**
   * Gives "FenreTra.SSLException: " followed by message, or by "null" when message is unset.
   */
  public String toString(){ StringBuffer buffer = new StringBuffer("FenreTra.SSLException: "); buffer.append(getMessage()); return buffer.toString();}
}
