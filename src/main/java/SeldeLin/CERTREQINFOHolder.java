/*
 * Wraps a CERTREQINFO as a Streamable so it can be filled by an out or inout argument. _read,
 * _write and _type all go through CERTREQINFOHelper.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTREQINFO:1.0
//
public final class CERTREQINFOHolder implements org.omg.CORBA.portable.Streamable {
    public SeldeLin.CERTREQINFO value;

    public CERTREQINFOHolder() {
    }

    public CERTREQINFOHolder(SeldeLin.CERTREQINFO val) {
        value = val;
    }

    public org.omg.CORBA.TypeCode _type() {
        return CERTREQINFOHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = CERTREQINFOHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        CERTREQINFOHelper.write(out, value);
    }
}
