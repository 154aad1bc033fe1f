/*
 * Marshals the Container Description struct, made of a contained object reference, its definition
 * kind and an any value, for CORBA streams and Any containers. The three fields are always read
 * and written in that order, which must match the member order type() uses to build the struct
 * TypeCode. insert and extract both go through read, write and that cached TypeCode.
 */
package org.omg.CORBA.ContainerPackage;

import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.DefinitionKindHelper;

public abstract class DescriptionHelper {
    public static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.ContainerPackage.Description read(org.omg.CORBA.portable.InputStream in)
    {
	org.omg.CORBA.ContainerPackage.Description ret = new org.omg.CORBA.ContainerPackage.Description();
	ret.contained_object = ContainedHelper.read(in);
	ret.kind = DefinitionKindHelper.read(in);
	ret.value = in.read_any();
	return ret;
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CORBA.ContainerPackage.Description val)
    {
	// Null is swapped for a new Description before writing.
	if(val == null) val = new org.omg.CORBA.ContainerPackage.Description();
	ContainedHelper.write(out,val.contained_object);
	DefinitionKindHelper.write(out,val.kind);
	out.write_any(val.value);
    }
    
    public static org.omg.CORBA.TypeCode type()
    {
	if(_type == null) {
	    org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	    org.omg.CORBA.StructMember m[] = new org.omg.CORBA.StructMember[3];
	    // The first member reuses the Contained interface TypeCode, so the struct nests an object
	    // reference ahead of the kind.
	    m[0] = new org.omg.CORBA.StructMember("contained_object",ContainedHelper.type(),null);
	    m[1] = new org.omg.CORBA.StructMember("kind",DefinitionKindHelper.type(),null);
	    m[2] = new org.omg.CORBA.StructMember("value",orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_any),null);
	    _type = orb.create_struct_tc(id(),"Description",m);
	}
	return _type;
    }
    
    public static void insert(org.omg.CORBA.Any any, org.omg.CORBA.ContainerPackage.Description val)
    {
	org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
	write(out,val);
	any.read_value(out.create_input_stream(),type());
    }
    
    public static org.omg.CORBA.ContainerPackage.Description extract(org.omg.CORBA.Any any)
    {
	// Extraction is refused with BAD_OPERATION unless the Any's TypeCode equals this struct's
	// TypeCode.
	if(!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
	org.omg.CORBA.portable.InputStream in = any.create_input_stream();
	return read(in);
    }
    
    public static String id() { return "IDL:omg.org/CORBA/Container/Description:1.0";
    }
}
