/*
 * Both methods ignore their stream; read returns a new exception on each call, and write also
 * ignores s.
 */
package FenreTra;

/**
 * NoCertificateException has no members, so read and write move no bytes.
 */
public abstract class NoCertificateExceptionHelper
{
  public static FenreTra.NoCertificateException read (org.omg.CORBA.portable.InputStream in)
  {
    return new FenreTra.NoCertificateException();
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, FenreTra.NoCertificateException s)
  {
  }
}
