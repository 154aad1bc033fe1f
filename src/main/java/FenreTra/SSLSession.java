package FenreTra;

/**
 * The remote object reference type. It gets its operations from SSLSessionOperations and its reference
 * behaviour from CORBA Object.
 */
public interface SSLSession extends org.omg.CORBA.Object, SSLSessionOperations
{
}
