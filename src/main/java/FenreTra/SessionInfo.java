package FenreTra;

/**
 * The remote object reference type. It gets its operations from SessionInfoOperations and its reference
 * behaviour from CORBA Object.
 */
public interface SessionInfo extends org.omg.CORBA.Object, SessionInfoOperations
{
}
