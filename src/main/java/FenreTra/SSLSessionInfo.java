package FenreTra;

/**
 * The remote object reference type. It gets its operations from SSLSessionInfoOperations and its
 * reference behaviour from CORBA Object.
 */
public interface SSLSessionInfo extends org.omg.CORBA.Object, SSLSessionInfoOperations
{
}
