/*
 * Marshals Repository object references and wraps each one in an _st_Repository built around the
 * ObjectRef. read takes the reference from a stream without checking its type. insert and extract
 * move references through an Any tagged with the interface TypeCode, which is built once and
 * cached in _type.
 */
package com.sybase.jaguar.system;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java mapping of IDL interface Repository
 */
public abstract class RepositoryHelper {
	public static TypeCode _type;

	public static Repository read(InputStream in)
	{
	    return unchecked_narrow(in.read_Object());
	}
	
	public static void write(OutputStream out, Repository x)
	{
		out.write_Object(x);
	}

	public static Repository narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		// The remote object is asked through _is_a whether it supports this id; a false answer
		// yields null rather than an exception, so callers must check the result.
		if (obj._is_a(id()))
			return(new _st_Repository((ObjectRef) obj));
		return null;
	}

	public static Repository unchecked_narrow(org.omg.CORBA.Object obj)
	{
		// Skipping _is_a saves a remote call but leaves type errors until the first operation; a
		// null reference still returns null before the cast to ObjectRef.
		if (obj == null)
			return null;
		return(new _st_Repository((ObjectRef)obj));
	}

	public static TypeCode type() {
		if (_type == null) {
			 ORB orb = ORB.init();
			 _type = orb.create_interface_tc(id(), "Repository");
		}
		return _type;
	}

	public static void insert(Any a, Repository x) {
		InputStream in;
		OutputStream out = a.create_output_stream();
		write(out, x);
		in = out.create_input_stream();
		a.read_value(in, type());
	}

	public static Repository extract(Any a) {
		if (!a.type().equal(type()))
			throw new BAD_OPERATION();
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static String id() {
		return "IDL:Jaguar/Repository:1.0";
	}
}
