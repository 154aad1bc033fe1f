/*
 * Marshals an unbounded octet sequence, carried as a Java byte array, to and from CORBA streams
 * and Any values. write sends the unsigned length and then the bytes in one bulk call, and read
 * reverses this. insert and extract route an Any through them, and the TypeCode is created lazily
 * and cached in a shared static field.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public abstract class _otid_t_tid_seqHelper {

  public static void insert(org.omg.CORBA.Any any, byte[] s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    any.read_value(out.create_input_stream(), type());
  }

  public static byte[] extract(org.omg.CORBA.Any any) {

    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();

    org.omg.CORBA.portable.InputStream is = any.create_input_stream();
    return read(is);
  }

  public static TypeCode _type;

  public static TypeCode type() {
    if (_type == null) {
      ORB orb = ORB.init();
      // A bound of 0 makes the sequence unbounded, with the primitive octet TypeCode as element
      // type.
      _type = orb.create_sequence_tc(
         0,
         orb.get_primitive_tc(TCKind.tk_octet)
      );
    }
    return _type;
  }

  public static String id() {
    return "IDL:omg.org/CosTransactions/_otid_t_tid_seq:1.0";
  }

  public static byte[] read(org.omg.CORBA.portable.InputStream is) {
    byte[] s;
    {
      int I0 = is.read_ulong();
      {
        s = new byte[I0];
        // The whole payload is copied in one bulk read, sized by the length just read, rather than
        // byte by byte.
        is.read_octet_array(s, 0, I0);
      }
    }
    return s;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, byte[] s) {
    // A null array is written as length 0 with no bytes.
    if (s == null) {
      s = new byte[0];
    }

    {
      int I0 = (int) (s.length);
      {
        out.write_ulong(I0);
        out.write_octet_array(s, 0, I0);
      }
    }
  }

}
