/*
 * Holds stored state as a Property array and a byte array; ObjectDataHelper writes both and turns
 * either one into an empty sequence when it is null.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/ObjectData:1.0, a stored object's state: named values and a block of bytes
 * (a message keeps its properties and its text there).
 */
public final class ObjectData implements org.omg.CORBA.portable.IDLEntity
{
  public CtsComponents.Property[] props;
  public byte[] data;

  public ObjectData (CtsComponents.Property[] props, byte[] data)
  {
    this.props = props;
    this.data = data;
  }
}
