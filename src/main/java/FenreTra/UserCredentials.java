package FenreTra;

/**
 * The remote object reference type. It gets its operations from UserCredentialsOperations and its reference
 * behaviour from CORBA Object.
 */
public interface UserCredentials extends org.omg.CORBA.Object, UserCredentialsOperations
{
}
