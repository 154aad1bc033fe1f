/*
 * Marshals the Contained Description struct, a definition kind paired with an any value, to and
 * from CORBA streams and Any containers. read and write keep the field order kind then value,
 * which matches the member order type() uses; insert and extract both go through them and the
 * cached TypeCode.
 */
package org.omg.CORBA.ContainedPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class DescriptionHelper {
    /**
     * Cached struct TypeCode, built on the first type() call and reused afterwards.
     */
    public static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.ContainedPackage.Description read(org.omg.CORBA.portable.InputStream in)
    {
	org.omg.CORBA.ContainedPackage.Description ret = new org.omg.CORBA.ContainedPackage.Description();
	ret.kind = DefinitionKindHelper.read(in);
	ret.value = in.read_any();
	return ret;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CORBA.ContainedPackage.Description val)
    {
	// A null argument is replaced by a freshly constructed Description rather than rejected.
	if(val == null) val = new org.omg.CORBA.ContainedPackage.Description();
	DefinitionKindHelper.write(out,val.kind);
	out.write_any(val.value);
    }
    
    public static org.omg.CORBA.TypeCode type()
    {
	if(_type == null) {
	    ORB orb = org.omg.CORBA.ORB.init();
	    StructMember m[] = new StructMember[2];
	    m[0] = new StructMember("kind",DefinitionKindHelper.type(),null);
	    m[1] = new StructMember("value",orb.get_primitive_tc(TCKind.tk_any),null);
	    _type = orb.create_struct_tc(id(),"Description",m);
	}
	return _type;
    }
    
    public static void insert(Any any, org.omg.CORBA.ContainedPackage.Description val)
    {
	OutputStream out = any.create_output_stream();
	write(out,val);
	// The value is first marshalled to a scratch stream, and the Any then reads it back tagged
	// with this struct's TypeCode.
	any.read_value(out.create_input_stream(),type());
    }
    
    public static org.omg.CORBA.ContainedPackage.Description extract(Any any)
    {
	// TypeCodes are compared structurally with equal, so an Any holding any other type raises
	// BAD_OPERATION before its stream is read.
	if(!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
	InputStream in = any.create_input_stream();
	return read(in);
    }
    
    public static String id() { return "IDL:omg.org/CORBA/Contained/Description:1.0";
    }
}
