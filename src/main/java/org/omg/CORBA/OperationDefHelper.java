/*
 * Moves OperationDef references through streams and Anys and narrows general references to
 * OperationDef. read takes a reference off the stream and passes it through narrow, which wraps it
 * only when _is_a accepts this type's id; write sends the reference unchanged. type() caches an
 * interface TypeCode built from the singleton ORB.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class OperationDefHelper
{
    public static TypeCode _type = null;

    public static OperationDef read(
        InputStream              istream)
    {
        // A reference of another type comes back as null, not as an exception, because narrow
        // returns null when its type test fails.
        return OperationDefHelper.narrow(istream.read_Object());
    }

    public static void write(
        OutputStream             ostream,
        OperationDef             value)
    {
        ostream.write_Object(value);
    }

    public static OperationDef narrow(
        Object                  obj)
    {
        // a nil reference narrows to nil
        if (obj == null) {
            return null;
        }
        // When the test passes, the reference must be an ObjectRef for the cast to work, and it is
        // wrapped in a new _st_OperationDef.
        if (obj._is_a(id())) {
            return new _st_OperationDef((ObjectRef) obj);
        } else {
            // A failed type test returns null instead of throwing, so callers must check for null.
            return null;
        }
    }

    /**
     * Built on first use and cached in _type.
     */
    public static TypeCode type() {
        if (_type == null) {
            ORB orb = ORB.init();
            _type = orb.create_interface_tc(id(), "OperationDef");
        }
        return _type;
    }

    public static void insert(
        Any                      any,
        OperationDef             value)
    {
        OutputStream ostream = any.create_output_stream();
        OperationDefHelper.write(ostream, value);
        any.read_value(ostream.create_input_stream(), type());
    }

    public static OperationDef extract(
        Any                      any)
    {
        if (! any.type().equal(type())) {
            throw new BAD_OPERATION();
        }
        return OperationDefHelper.read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CORBA/OperationDef:1.0";
    }
};
