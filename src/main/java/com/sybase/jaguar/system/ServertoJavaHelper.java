/*
 * Marshals ServertoJava object references and wraps each one in an _st_ServertoJava built around
 * the ObjectRef. read takes the reference from a stream without checking its type. insert writes
 * the reference into an Any tagged with the interface TypeCode, and extract throws BAD_OPERATION
 * unless that TypeCode matches. The TypeCode is created once and cached in the shared static
 * _type.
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
 * Java mapping of IDL interface ServerToJava
 */
public abstract class ServertoJavaHelper {
	public static TypeCode _type;

	public static ServertoJava read(InputStream in)
	{
	    return unchecked_narrow(in.read_Object());
	}
	
	public static void write(OutputStream out, ServertoJava s)
	{
		out.write_Object(s);
	}

	public static ServertoJava narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		// The _is_a call asks the remote object whether it supports this id; a false answer
		// returns null, not an exception.
		if (obj._is_a(id()))
			return(new _st_ServertoJava((ObjectRef) obj));
		return null;
	}

	public static ServertoJava unchecked_narrow(org.omg.CORBA.Object obj)
	{
		// A null reference returns null here, so read passes nothing to the ObjectRef cast.
		if (obj == null)
			return null;
		return(new _st_ServertoJava((ObjectRef) obj));
	}

	public static TypeCode type() {
		 if (_type == null) {
	 		ORB orb = ORB.init();
	 		_type = orb.create_interface_tc(id(), "ServertoJava");
		 }
		 return _type;
	}

	public static void insert(Any a, ServertoJava s) {
		InputStream in;
		OutputStream out = a.create_output_stream();
		write(out, s);
		in = out.create_input_stream();
		a.read_value(in, type());
	}

	public static ServertoJava extract(Any a)
	{
		if (!a.type().equal(type()))
			throw new BAD_OPERATION();
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static String id()
	{
		return "IDL:Jaguar/ServertoJava:1.0";
	}
}
