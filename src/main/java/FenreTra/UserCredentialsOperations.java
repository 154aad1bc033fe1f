/*
 * Declares the queries on the SSL identity of a caller: name, certificate, certificate chain,
 * certificate digest and cipher suite. Each certificate query also declares
 * UserNotSSLAuthenticatedError, while getCipherSuite declares only the SSL-disabled and access
 * errors.
 */
package FenreTra;

public abstract interface UserCredentialsOperations
{
	public abstract String getName ()
		throws SSLNotEnabledError,
		UserNotSSLAuthenticatedError,
		UnableToAccessUserCredentialsError;
	
	public abstract byte[] getCert ()
		throws SSLNotEnabledError,
		UserNotSSLAuthenticatedError,
		UnableToAccessUserCredentialsError;
	
	public abstract byte[][] getCertChain ()
		throws SSLNotEnabledError,
		UserNotSSLAuthenticatedError,
		UnableToAccessUserCredentialsError;
	
	public abstract byte[] getCertMD5 ()
		throws SSLNotEnabledError,
		UserNotSSLAuthenticatedError,
		UnableToAccessUserCredentialsError;
	
	public abstract int getCipherSuite ()
		throws SSLNotEnabledError,
		UnableToAccessUserCredentialsError;
	
}
