package FenreTra;

/**
 * The remote object reference type. It gets its operations from AuthServiceOperations and its reference
 * behaviour from CORBA Object.
 */
public interface AuthService extends org.omg.CORBA.Object, AuthServiceOperations
{
}
