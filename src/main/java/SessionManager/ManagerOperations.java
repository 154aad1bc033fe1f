/*
 * Opens a Session for a user and domain, and pings.
 */
package SessionManager;

public interface ManagerOperations
{
    Session createSession( String user, String domain ) ;
    void ping( ) ;

}
