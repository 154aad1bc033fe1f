package FenreTra;

/**
 * <code>SSLSession</code> instance
*/
public interface SSLSessionOperations {
  // Operation:  getSessionInfo
  public FenreTra.SSLSessionInfo getSessionInfo () throws FenreTra.SSLNotEnabledError;

} // interface SSLSessionOperations
