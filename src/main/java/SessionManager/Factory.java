package SessionManager;

/**
 * The remote object reference type. It gets its operations from FactoryOperations and its reference
 * behaviour from CORBA Object.
 */
public interface Factory extends org.omg.CORBA.Object, FactoryOperations
{
}
