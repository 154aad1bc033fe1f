package FenreTra;

/**
 * <code>SessionInfo</code> instance
*/
public interface SessionInfoOperations {
  // Operation:  getSessionID
  public String getSessionID ();
  // Operation:  getListener
  public String getListener ();
  // Operation:  getAuthenticationStatus
  public int getAuthenticationStatus ();
  // Operation:  getPeerAddress
  public String getPeerAddress ();
  // Operation:  getHostName
  public String getHostName ();
  // Operation:  getPassword
  public String getPassword ();
  // Operation:  getName
  public String getName ();
  // Operation:  getSSLSessionInfo
  public FenreTra.SSLSessionInfo getSSLSessionInfo () throws FenreTra.SSLNotEnabledError;

} // interface SessionInfoOperations
