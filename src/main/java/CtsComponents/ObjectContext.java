package CtsComponents;

/**
 * IDL:CtsComponents/ObjectContext:1.0, the server's reference to a component instance's context,
 * handed to the component by setObjectContext.
 */
public interface ObjectContext extends org.omg.CORBA.Object
{
}
