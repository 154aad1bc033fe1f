/*
 * Carries a Session reference for out and inout parameters; value starts null unless one is given,
 * and stream reading and writing are handed to SessionHelper.
 */
package SessionManager;

public final class SessionHolder implements org.omg.CORBA.portable.Streamable
{
    public Session value;

    public SessionHolder() {
        this.value = null;
    }

    public SessionHolder(Session initial) {
        this.value = initial;
    }

    public org.omg.CORBA.TypeCode _type() {
        return SessionHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        this.value = SessionHelper.read( in );
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        SessionHelper.write( out, this.value );
    }
}
