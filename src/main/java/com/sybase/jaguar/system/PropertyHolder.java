/*
 * Wraps a Property in a mutable value field so it can be passed as an out or inout argument; its
 * Streamable methods hand marshalling and the TypeCode to PropertyHelper.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for Property values
 */
public final class PropertyHolder implements Streamable
{
	public Property value;
	
	public PropertyHolder()
	{
	}

	public PropertyHolder(Property initial)
	{
		value = initial;
	}
	
	public TypeCode _type()
	{
		return PropertyHelper.type();
	}

	public void _read(InputStream in)
	{
		value = PropertyHelper.read(in);
	}
	
	public void _write(OutputStream out)
	{
		PropertyHelper.write(out, value);
	}
	
}
