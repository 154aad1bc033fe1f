/*
 * Marshals a sequence of TransIdentity values to and from CORBA streams and Any values. write
 * sends an unsigned length and then each element through TransIdentityHelper, and read rebuilds
 * the array in that same order. insert and extract pass an Any through those two methods, and the
 * sequence TypeCode is built on first use and cached in a shared static field.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public abstract class _PropagationContext_parents_seqHelper {

  public static void insert(org.omg.CORBA.Any any, TransIdentity[] s) {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, s);
    // Reading the written bytes back into the Any stores the value together with the sequence
    // TypeCode, which extract later compares against.
    any.read_value(out.create_input_stream(), type());
  }

  public static TransIdentity[] extract(org.omg.CORBA.Any any) {

    // An Any holding any other type is rejected with BAD_OPERATION before anything is read.
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();

    org.omg.CORBA.portable.InputStream is = any.create_input_stream();
    return read(is);
  }

  public static TypeCode _type;

  public static TypeCode type() {
    if (_type == null) {
      // A bound of 0 makes the sequence unbounded.
      _type = ORB.init().create_sequence_tc(0, TransIdentityHelper.type());
    }
    return _type;
  }

  public static String id() {
    return "IDL:omg.org/CosTransactions/_PropagationContext_parents_seq:1.0";
  }

  public static TransIdentity[] read(org.omg.CORBA.portable.InputStream is) {
    TransIdentity[] s;
    {
      int I0 = is.read_ulong();
      {
        s = new TransIdentity[I0];
        for (int i = 0; i < I0; ++i)
          s[i] = TransIdentityHelper.read(is);
      }
    }
    return s;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, TransIdentity[] s) {
    // A null array goes out as an empty sequence, so reading it back yields a zero-length array,
    // not null.
    if (s == null) {
      s = new TransIdentity[0];
    }

    {
      int I0 = (int) (s.length);
      {
        out.write_ulong(I0);
        for (int i = 0; i < I0; ++i)
          TransIdentityHelper.write(out, s[i]);
      }
    }
  }

}
