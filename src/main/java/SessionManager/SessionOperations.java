/*
 * Creates or looks up an object reference from a query string.
 */
package SessionManager;

public interface SessionOperations
{
    org.omg.CORBA.Object create( String query ) ;
    org.omg.CORBA.Object lookup( String query ) ;

}
