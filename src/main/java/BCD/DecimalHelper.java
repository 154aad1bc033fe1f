/*
 * Marshals BCD::Decimal by passing its one member to BinaryHelper, so a Decimal's wire form is
 * exactly that of a Binary.
 */
package BCD;

/**
 * IDL:BCD/Decimal:1.0 on the wire: its BCD bytes as a BCD::Binary.
 */
public abstract class DecimalHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // The struct's single member, value, is typed by BinaryHelper's alias, so that alias is
      // built first; the struct TypeCode is then cached in _type.
      org.omg.CORBA.StructMember[] m = { new org.omg.CORBA.StructMember("value", BinaryHelper.type(), null) };
      _type = org.omg.CORBA.ORB.init().create_struct_tc("IDL:BCD/Decimal:1.0", "Decimal", m);
    }
    return _type;
  }

  public static BCD.Decimal read (org.omg.CORBA.portable.InputStream in)
  {
    return new BCD.Decimal(BinaryHelper.read(in));
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, BCD.Decimal s)
  {
    BinaryHelper.write(out, s.value);
  }
}
