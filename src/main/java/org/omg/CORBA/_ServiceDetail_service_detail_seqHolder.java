/*
 * Holds an octet sequence in a public mutable field so it can be passed as an out or inout
 * argument, with marshalling and the TypeCode delegated to the matching helper.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class _ServiceDetail_service_detail_seqHolder
    implements Streamable {
    
    public byte[] value;

    public _ServiceDetail_service_detail_seqHolder() {}

    public _ServiceDetail_service_detail_seqHolder(byte[] value) { 
	this.value = value; 
    }

    public TypeCode _type() { 
	return _ServiceDetail_service_detail_seqHelper.type(); 
    }

    public void _read(InputStream ins) {
	value = _ServiceDetail_service_detail_seqHelper.read(ins); 
    }

    public void _write(OutputStream out) {
	_ServiceDetail_service_detail_seqHelper.write(out, value); 
    }

}
