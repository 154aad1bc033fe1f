/*
 * Wraps a CERTINFO as a Streamable for out and inout arguments, and delegates marshalling and its
 * TypeCode to CERTINFOHelper.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTINFO:1.0
//
public final class CERTINFOHolder implements org.omg.CORBA.portable.Streamable {
    public SeldeLin.CERTINFO value;

    public CERTINFOHolder() {
    }

    public CERTINFOHolder(SeldeLin.CERTINFO val) {
        value = val;
    }

    public org.omg.CORBA.TypeCode _type() {
        return CERTINFOHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = CERTINFOHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        CERTINFOHelper.write(out, value);
    }
}
