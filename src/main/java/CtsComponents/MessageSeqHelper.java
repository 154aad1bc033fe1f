/*
 * Marshals a Message array as a ulong count, then each Message through MessageHelper, so every
 * element's key, properties and text follow one another; read sizes the array from the count.
 */
package CtsComponents;

/**
 * IDL:CtsComponents/MessageSeq:1.0, a sequence of Message.
 */
public abstract class MessageSeqHelper
{
  public static CtsComponents.Message[] read (org.omg.CORBA.portable.InputStream in)
  {
    CtsComponents.Message[] r = new CtsComponents.Message[in.read_ulong()];
    for (int i = 0; i < r.length; i++)
      r[i] = CtsComponents.MessageHelper.read(in);
    return r;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, CtsComponents.Message[] s)
  {
    out.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
      CtsComponents.MessageHelper.write(out, s[i]);
  }
}
