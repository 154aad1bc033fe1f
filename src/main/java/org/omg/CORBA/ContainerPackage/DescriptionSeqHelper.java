/*
 * Marshals a sequence of Container Description structs as an unsigned length followed by each
 * element, written through the single-struct DescriptionHelper. type() wraps that helper's
 * TypeCode in an unbounded sequence TypeCode, and insert and extract pair it with read and write.
 */
package org.omg.CORBA.ContainerPackage;

public abstract class DescriptionSeqHelper {
    public static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.ContainerPackage.Description[] read(org.omg.CORBA.portable.InputStream in)
    {
	int len = in.read_ulong();
	// read_ulong puts the unsigned count into a Java int, so counts above 2147483647 come back
	// negative, for example 0x80000000 reads as -2147483648, and these are rejected with MARSHAL.
	if(len < 0) throw new org.omg.CORBA.MARSHAL();
	java.util.ArrayList list = new java.util.ArrayList();
	for(int i=0; i<len; i++) {
	    list.add(DescriptionHelper.read(in));
	}
	org.omg.CORBA.ContainerPackage.Description[] ret = new org.omg.CORBA.ContainerPackage.Description[list.size()];
	list.toArray(ret);
	return ret;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CORBA.ContainerPackage.Description[] val)
    {
	// A null array is sent as a zero-length sequence.
	if(val == null) val = new org.omg.CORBA.ContainerPackage.Description[0];
	int len = val.length;
	out.write_ulong(len);
	for(int i=0; i<len; i++) {
	    DescriptionHelper.write(out,val[i]);
	}
    }
    
    public static org.omg.CORBA.TypeCode type()
    {
	if(_type == null) {
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    // Bound 0 marks the sequence as unbounded.
	    _type = orb.create_sequence_tc(0,DescriptionHelper.type());
	}
	return _type;
    }
    
    public static void insert(org.omg.CORBA.Any any, org.omg.CORBA.ContainerPackage.Description[] val)
    {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out,val);
	any.read_value(out.create_input_stream(),type());
    }
    
    public static org.omg.CORBA.ContainerPackage.Description[] extract(org.omg.CORBA.Any any)
    {
	if(!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
	org.omg.CORBA.portable.InputStream in = any.create_input_stream();
	return read(in);
    }
    
    public static String id() { return "IDL:omg.org/CORBA/Container/DescriptionSeq:1.0";
    }
}
