package FenreTra;

/**
 * The remote object reference type. It gets its operations from SSLCallbackOperations and its
 * reference behaviour from CORBA Object.
 */
public interface SSLCallback extends org.omg.CORBA.Object, SSLCallbackOperations
{
}
