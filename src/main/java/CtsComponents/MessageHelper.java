/*
 * Marshals Message by chaining MessageKeyHelper, PropertiesHelper and a string; read must consume
 * the parts in the same order that write produces them.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/Message:1.0 on the wire: key, properties, text.
 */
public abstract class MessageHelper
{
  public static CtsComponents.Message read (org.omg.CORBA.portable.InputStream in)
  {
    // Java evaluates arguments left to right, so key, properties and text are read in wire order.
    return new CtsComponents.Message(CtsComponents.MessageKeyHelper.read(in),
        CtsComponents.PropertiesHelper.read(in), in.read_string());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.Message s)
  {
    CtsComponents.MessageKeyHelper.write(out, s.key);
    CtsComponents.PropertiesHelper.write(out, s.props);
    // A null text goes out as "" and reads back as "".
    out.write_string(s.text == null ? "" : s.text);
  }
}
