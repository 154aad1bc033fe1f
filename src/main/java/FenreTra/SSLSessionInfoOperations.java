package FenreTra;

/**
 * <code>SSLSessionInfo</code> interface
*/
public interface SSLSessionInfoOperations {
  // Operation:  getCertificateChain
  public X509Certificate[] getCertificateChain () throws FenreTra.NoCertificateException;
  // Operation:  getCertificate
  public X509Certificate getCertificate () throws FenreTra.NoCertificateException;
  // Operation:  getPeerCertificateChain
  public X509Certificate[] getPeerCertificateChain () throws FenreTra.NoCertificateException;
  // Operation:  getPeerCertificate
  public X509Certificate getPeerCertificate () throws FenreTra.NoCertificateException;
  // Operation:  getProperty
  public String getProperty (String property_key) throws FenreTra.InvalidPropertyException;

} // interface SSLSessionInfoOperations
