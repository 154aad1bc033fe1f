/*
 * Marshals ObjectData as a Properties sequence followed by an octet sequence, with the same
 * count-then-bytes layout that BinaryHelper uses.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/ObjectData:1.0 on the wire: the properties, then the bytes as an octet
 * sequence.
 */
public abstract class ObjectDataHelper
{
  public static CtsComponents.ObjectData read (org.omg.CORBA.portable.InputStream in)
  {
    CtsComponents.Property[] props = CtsComponents.PropertiesHelper.read(in);
    byte[] data = new byte[in.read_ulong()];
    in.read_octet_array(data, 0, data.length);
    return new CtsComponents.ObjectData(props, data);
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.ObjectData s)
  {
    // A null ObjectData is written as one with no properties and no bytes, that is, as two zero
    // counts.
    if (s == null) s = new CtsComponents.ObjectData(null, null);
    CtsComponents.PropertiesHelper.write(out, s.props);
    // A null byte array goes out as a zero count with no octets, so read always returns a non-null
    // array.
    byte[] data = s.data == null ? new byte[0] : s.data;
    out.write_ulong(data.length);
    out.write_octet_array(data, 0, data.length);
  }
}
