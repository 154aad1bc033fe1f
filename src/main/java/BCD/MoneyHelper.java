package BCD;

/**
 * IDL:BCD/Money:1.0 on the wire: its BCD bytes as a BCD::Binary.
 */
public abstract class MoneyHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember[] m = { new org.omg.CORBA.StructMember("value", BinaryHelper.type(), null) };
      _type = org.omg.CORBA.ORB.init().create_struct_tc("IDL:BCD/Money:1.0", "Money", m);
    }
    return _type;
  }

  public static BCD.Money read (org.omg.CORBA.portable.InputStream in)
  {
    return new BCD.Money(BinaryHelper.read(in));
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, BCD.Money s)
  {
    BinaryHelper.write(out, s.value);
  }
}
