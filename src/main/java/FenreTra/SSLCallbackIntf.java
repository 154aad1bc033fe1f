/*
 * Declares the same four callback operations as SSLCallbackOperations, taking the same arguments
 * and giving the same results. Here each one also lists org.omg.CORBA.NO_IMPLEMENT in its throws
 * clause, next to the user exceptions it already declares.
 */
package FenreTra;

public abstract interface SSLCallbackIntf
{

  public abstract String getCertificateLabel (FenreTra.SSLSessionInfo sess, String[] labels) throws org.omg.CORBA.NO_IMPLEMENT, FenreTra.NoCertificateException,FenreTra.UserAbortedException  ;



  /**
   * trustVerify declares no user exception, only NO_IMPLEMENT.
   */
  public abstract int trustVerify (FenreTra.SSLSessionInfo sess, int err) throws org.omg.CORBA.NO_IMPLEMENT;



  public abstract byte[] getPin (FenreTra.SSLSessionInfo sess, boolean newpin) throws org.omg.CORBA.NO_IMPLEMENT,FenreTra.UserAbortedException  ;



  public abstract String getCredentialAttribute (FenreTra.SSLSessionInfo sess, int index, String[] attrNames) throws org.omg.CORBA.NO_IMPLEMENT,FenreTra.NoValueException,FenreTra.UserAbortedException;
}
