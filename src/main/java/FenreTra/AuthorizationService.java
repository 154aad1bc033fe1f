package FenreTra;

/**
 * The remote object reference type. It gets its operations from AuthorizationServiceOperations and its reference
 * behaviour from CORBA Object.
 */
public interface AuthorizationService extends org.omg.CORBA.Object, AuthorizationServiceOperations
{
}
