package SeldeLin;

/**
 * The remote object reference type. It gets its operations from SeldeLinInterfaceOperations and its
 * reference behaviour from CORBA Object.
 */
public interface SeldeLinInterface extends org.omg.CORBA.Object, SeldeLinInterfaceOperations
{
}
