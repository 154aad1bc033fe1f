/*
 * Wraps an int array of ulong values in a public field so it can serve as an out or inout
 * argument, with reading, writing and the TypeCode all delegated to the options sequence helper.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class _ServiceInformation_service_options_seqHolder
    implements Streamable {
    
    public int[] value;

    public _ServiceInformation_service_options_seqHolder() {}

    public _ServiceInformation_service_options_seqHolder(int[] value) { 
	this.value = value; 
    }

    public TypeCode _type() { 
	return _ServiceInformation_service_options_seqHelper.type(); 
    }

    public void _read(InputStream ins) {
	value = _ServiceInformation_service_options_seqHelper.read(ins); 
    }

    public void _write(OutputStream out) {
	_ServiceInformation_service_options_seqHelper.write(out, value); 
    }

}
