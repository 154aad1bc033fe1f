/*
 * Streamable wrapper that passes its TypeCode, reads and writes to string1dSeqHelper; each _read
 * replaces value with a new array.
 */
package com.sybase.jaguar.sample.svu;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class string1dSeqHolder implements Streamable
{
	public String[] value;

	public string1dSeqHolder() 
	{
	}
    public string1dSeqHolder(String[] value)
    {
		this.value = value;
    }
    public TypeCode _type() 
	{
		return string1dSeqHelper.type();
    }

    public void _read(InputStream is) 
	{
		value = string1dSeqHelper.read(is);
    }

    public void _write(OutputStream os) 
	{
		// A null value is sent as an empty sequence, because the helper substitutes a zero-length
		// array.
		string1dSeqHelper.write(os, value);
    }
}
