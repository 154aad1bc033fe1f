/*
 * Converts an unbounded sequence of octets, mapped to a Java byte array, to and from CORBA streams
 * and Any values. The wire form is a ulong count followed by that many octets. type builds the
 * sequence TypeCode on its first call and keeps it in _type.
 */
package FenreTra;

import org.omg.CORBA.ORB;

public abstract class OctetSeqHelper
{
  public static org.omg.CORBA.TypeCode _type;

  public static byte[] read (org.omg.CORBA.portable.InputStream in)
  {
    byte _result[] = null;
    // The count comes first and sizes the array, so a prefix of 3 reads exactly three octets into
    // a new 3-byte array.
    int  _len0  = in.read_ulong();
    _result = new byte[_len0];
    in.read_octet_array(_result,0,_len0);
    return _result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, byte s[])
  {
    int len0;
    // A null array is sent as an empty sequence, a count of 0 with no octets, so reading it back
    // yields a zero-length array rather than null.
    if (s != null) {
      len0 = s.length;
    } else {
      s = new byte[0];
      len0 = 0;
    }
     out.write_ulong(len0);
      out.write_octet_array(s,0,len0);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      ORB orb = ORB.init();
      // A bound of 0 marks the sequence as unbounded.
      _type = orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_octet));
    }
    return _type;
  }

  public static void insert (org.omg.CORBA.Any a, byte[] s)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out,s);
    a.read_value(out.create_input_stream (),type());
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw  new org.omg.CORBA.BAD_OPERATION();
    return read(a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:FenreTra/OctetSeq:1.0";
  }
}
