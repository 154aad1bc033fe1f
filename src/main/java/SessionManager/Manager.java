package SessionManager;

/**
 * The remote object reference type. It gets its operations from ManagerOperations and its reference
 * behaviour from CORBA Object.
 */
public interface Manager extends org.omg.CORBA.Object, ManagerOperations
{
}
