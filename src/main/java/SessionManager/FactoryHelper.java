/*
 * Moves Factory references through CORBA streams and Any values and turns plain references into
 * _st_Factory stubs. read and extract rely on unchecked_narrow, which skips the remote type check
 * that narrow performs; the TypeCode that type, insert and extract share is built once and cached
 * in _type.
 */
package SessionManager;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class FactoryHelper
{
    public static Factory read(InputStream in) {
        return unchecked_narrow(in.read_Object());
    }

    public static void write(OutputStream out, Factory val) {
        out.write_Object(val);
    }

    public static Factory narrow(org.omg.CORBA.Object obj) {
        if( obj == null )
            return null;
        // A reference whose remote object fails the _is_a check yields null, not an exception.
        if ( obj._is_a( id() ))
	    return new _st_Factory( (com.sybase.CORBA.ObjectRef)obj);        
        return null;
    }


    public static Factory unchecked_narrow(org.omg.CORBA.Object obj) {
        if( obj == null )
            return null;

	return new _st_Factory( (com.sybase.CORBA.ObjectRef)obj);        
    }




    public static org.omg.CORBA.TypeCode _type = null;
      
    public static org.omg.CORBA.TypeCode type() {
         if(_type == null)
           _type = org.omg.CORBA.ORB.init().create_interface_tc(id(), "Factory");
         return _type;
    }

    public static void insert(org.omg.CORBA.Any any, Factory val) {
         org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
         write( out, val );
         // Reading the just-written bytes back stores the reference in any together with the
         // Factory TypeCode.
         any.read_value( out.create_input_stream(), type() );
    }

    public static Factory extract(org.omg.CORBA.Any any) {
         if ( !any.type().equal(type()) )
             throw new org.omg.CORBA.BAD_OPERATION();
         return read( any.create_input_stream() );
    }


    public static String id() {
         return "IDL:SessionManager/Factory:1.0";
    }
}
