/*
 * Declares four callbacks, each taking SSLSessionInfo and returning a label, a status int, a PIN
 * as bytes or an attribute string. Three of them can throw UserAbortedException.
 */
package FenreTra;

public abstract interface SSLCallbackOperations
{

  public abstract String getCertificateLabel (FenreTra.SSLSessionInfo sess, String[] labels) throws FenreTra.NoCertificateException,FenreTra.UserAbortedException ;



  /**
   * The only operation here that declares no checked exception.
   */
  public abstract int trustVerify (FenreTra.SSLSessionInfo sess, int err) ;



  public abstract byte[] getPin (FenreTra.SSLSessionInfo sess, boolean newpin) throws FenreTra.UserAbortedException ;



  /**
   * NoValueException appears only on this operation.
   */
  public abstract String getCredentialAttribute (FenreTra.SSLSessionInfo sess, int index, String[] attrNames) throws FenreTra.NoValueException,FenreTra.UserAbortedException;
}
