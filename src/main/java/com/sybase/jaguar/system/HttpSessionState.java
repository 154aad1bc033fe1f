/*
 * A mutable IDL struct that holds a CtsComponents.Property array in props; the no-argument
 * constructor leaves props null.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.portable.IDLEntity;

public final class HttpSessionState implements IDLEntity {
    public CtsComponents.Property[] props = null;

    public HttpSessionState() {
    }

    public HttpSessionState(CtsComponents.Property[] props) {
        this.props = props;
    }

}
