/*
 * Carries a ServertoJava reference in a public value field so it can travel as an out or inout
 * parameter; its Streamable methods defer reading, writing and the TypeCode to ServertoJavaHelper.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for ServertoJava references
 */
public final class ServertoJavaHolder implements Streamable
{
	public ServertoJava value;
	
	public ServertoJavaHolder()
	{
	}

	public ServertoJavaHolder(ServertoJava initial)
	{
		value = initial;
	}
	
	public TypeCode _type()
	{
		return ServertoJavaHelper.type();
	}

	public void _read(InputStream in)
	{
		value = ServertoJavaHelper.read(in);
	}
	
	public void _write(OutputStream out)
	{
		ServertoJavaHelper.write(out, value);
	}
	
}
