package FenreTra;

/**
 * The remote object reference type. It gets its operations from RoleServiceOperations and its reference
 * behaviour from CORBA Object.
 */
public interface RoleService extends org.omg.CORBA.Object, RoleServiceOperations
{
}
