/*
 * Marshals a Java String array as a CORBA string sequence: a ulong count followed by each string
 * in order. write and read are the wire pair, insert and extract use them to move the array
 * through an Any, and type supplies the shared TypeCode that insert attaches and extract checks.
 */
package com.sybase.jaguar.sample.svu;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class string1dSeqHelper
{
	//++ begin user code
	static public String[] read(InputStream is)
	{
		String [] array = null;
		
		// A count above Integer.MAX_VALUE arrives here negative, and the array allocation then
		// throws.
		int count = is.read_ulong();
		array = new String[count];
		
		for(int i=0; i<count; i++) {
			array[i] = is.read_string();
		}
		
		return array;
	}

	static public void write(OutputStream os, String[] array)
	{
		// A null array goes out as count 0, so read on the other side returns an empty array,
		// never null.
		if (array == null) array = new String[0];
			
		int count = array.length;
		
		os.write_ulong(count);

		for(int i=0; i<count; i++) {
			os.write_string(array[i]);
		}
	}

	static public TypeCode _type;

	static public TypeCode type()
	{
		if (_type == null) {
			ORB orb = ORB.init();
			_type = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_string));
		}
		return _type;
	}

	static public void insert(Any any, String[] array)
	{
		OutputStream os = any.create_output_stream();
		write(os, array);
		InputStream is = os.create_input_stream(); 
		any.read_value(is, type());
	}

	static public String[] extract(Any any)
	{
		if (!any.type().equal(type())) 
			throw new BAD_OPERATION();
		
		InputStream is = any.create_input_stream();
		return read(is);
	}

	static public String id()
	{
		return "IDL:com/sybase/jaguar/sample/svu/string1dSeq:1.0";
	}
	//-- end user code
}
