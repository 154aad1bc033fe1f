package FenreTra;

/**
 * The remote object reference type. It gets its operations from SSLServiceProviderOperations and its reference
 * behaviour from CORBA Object.
 */
public interface SSLServiceProvider extends org.omg.CORBA.Object, SSLServiceProviderOperations
{
}
