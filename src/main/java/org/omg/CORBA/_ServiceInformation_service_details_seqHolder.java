/*
 * Carries a ServiceDetail sequence in a public field for out and inout parameters. _read replaces
 * the field with a freshly decoded array, while _write sends a null field as an empty sequence
 * through the helper.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class _ServiceInformation_service_details_seqHolder
    implements Streamable {
    
    public ServiceDetail[] value;

    public _ServiceInformation_service_details_seqHolder() {}

    public _ServiceInformation_service_details_seqHolder(ServiceDetail[] value) { 
	this.value = value; 
    }

    public TypeCode _type() { 
	return _ServiceInformation_service_details_seqHelper.type(); 
    }

    public void _read(InputStream ins) {
	value = _ServiceInformation_service_details_seqHelper.read(ins); 
    }

    public void _write(OutputStream out) {
	_ServiceInformation_service_details_seqHelper.write(out, value); 
    }

}
