package SessionManager;

/**
 * The remote object reference type. It gets its operations from SessionOperations and its reference
 * behaviour from CORBA Object.
 */
public interface Session extends org.omg.CORBA.Object, SessionOperations
{
}
