/*
 * Marshals the xid structure field by field, in one fixed order: formatID, gtrid_length,
 * bqual_length, then data as an octet sequence through DataHelper. type builds the matching struct
 * TypeCode once, and insert and extract pass a value through an Any's stream under it.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java mapping of IDL structure xid: three longs, then the data as a sequence of octets.
 */
public abstract class xidHelper
{
	/**
	 * Built on the first call to type and reused afterwards.
	 */
	public static TypeCode _type;

	public static xid read(InputStream in)
	{
		xid result = new xid();
		result.formatID = in.read_long();
		result.gtrid_length = in.read_long();
		result.bqual_length = in.read_long();
		// data carries its own ulong length prefix; gtrid_length and bqual_length are read as
		// plain values and are not checked against it.
		result.data = DataHelper.read(in);
		return result;
	}

	public static void write(OutputStream out, xid s)
	{
		// A null xid is written as a newly constructed one, so the stream always holds all four
		// fields.
		if (s == null)
			s = new xid();
		out.write_long(s.formatID);
		out.write_long(s.gtrid_length);
		out.write_long(s.bqual_length);
		// A null data array goes out through DataHelper as an empty sequence.
		DataHelper.write(out, s.data);
	}

	/** Return the IDL type's TypeCode. TypeCode is constructed on first use. */
	public static TypeCode type()
	{
		if (_type == null) {
			ORB orb = ORB.init();
			TypeCode l = orb.get_primitive_tc(TCKind.tk_long);
			StructMember[] members = {
				new StructMember("formatID", l, null),
				new StructMember("gtrid_length", l, null),
				new StructMember("bqual_length", l, null),
				new StructMember("data", DataHelper.type(), null) };
			// The member order here must match the order read and write use, and data's type is
			// DataHelper's octet sequence TypeCode.
			_type = orb.create_struct_tc(id(), "xid", members);
		}
		return _type;
	}

	public static void insert(Any a, xid s)
	{
		OutputStream out = a.create_output_stream();
		write(out, s);
		// The Any takes its value by reading back the written stream under the struct TypeCode.
		a.read_value(out.create_input_stream(), type());
	}

	public static xid extract(Any a)
	{
		// An Any of any other type is refused with BAD_OPERATION.
		if (!a.type().equal(type()))
			throw new BAD_OPERATION();
		return read(a.create_input_stream());
	}

	public static String id()
	{
		return "IDL:Jaguar/xid:1.0";
	}
}
