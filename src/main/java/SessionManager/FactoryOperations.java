/*
 * Three create overloads, each returning a plain CORBA object reference.
 */
package SessionManager;

public interface FactoryOperations
{
    org.omg.CORBA.Object create( ) ;
    org.omg.CORBA.Object create( Session session ) ;
    org.omg.CORBA.Object create( String user, String domain ) ;

}
