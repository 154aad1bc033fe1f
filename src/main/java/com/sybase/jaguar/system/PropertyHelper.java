/*
 * Converts the two-string Property structure to and from CORBA streams and Any values, and builds
 * its TypeCode. read and write fix the wire order: name first, then value. insert marshals through
 * write into a new output stream and loads the Any from it with type(); extract checks that
 * TypeCode before reading back through read. The TypeCode is built once and cached in the shared
 * static _type.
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
 * Java mapping of IDL structure Property
 */
public abstract class PropertyHelper 
{
	public static TypeCode _type;

	public static Property read(InputStream in)
	{
		Property result = new Property();
		result.name = in.read_string();
		result.value = in.read_string();
		return result;
	}

	public static void write(OutputStream out, Property s)
	{
		// A null structure is sent as a newly constructed Property, so the stream still gets two
		// strings.
		if( s == null)
			s = new Property();
		out.write_string(s.name);
		out.write_string(s.value);
	}

	/** Return the IDL type's TypeCode. TypeCode is constructed on first use. */
	public static TypeCode type()
	{
		if (_type == null) {
	 	    ORB orb = ORB.init();
	 	    StructMember[] members = new StructMember[2];
	 	    members[0] = new StructMember("name",
			 			   orb.get_primitive_tc(TCKind.tk_string),
						   null);
	 	    members[1] = new StructMember("value",
			 			   orb.get_primitive_tc(TCKind.tk_string),
						   null);
			_type = orb.create_struct_tc(id(), "Property", members);
		 }
		 return _type;
	}

	public static void insert(Any a, Property s)
	{
		InputStream in;
		OutputStream out = a.create_output_stream();
		write(out,s);
		in = out.create_input_stream();
		a.read_value(in, type());
	}

	public static Property extract(Any a)
	{
		if (!a.type().equal(type()))
			throw new BAD_OPERATION();
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static String id()
	{
		return "IDL:Jaguar/Property:1.0";
	}
}
