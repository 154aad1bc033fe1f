/*
 * Declares checkSession, which takes a SessionInfo and returns an int.
 */
package FenreTra;

public interface AuthServiceOperations
{
	int checkSession(
		SessionInfo sessionInfo);

}
