/*
 * Declares isAuthorized over a SessionInfo, two String arrays, a flag and an int.
 */
package FenreTra;

public interface AuthorizationServiceOperations
{
	boolean isAuthorized(
		SessionInfo sessionInfo,
		java.lang.String[] resourceClass,
		java.lang.String[] resourceId,
		boolean onlyClass,
		int normalizedMask);

}
