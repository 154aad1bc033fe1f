/*
 * Carries a Repository reference in a public value field so operations can return it through an
 * out or inout parameter; reading, writing and the TypeCode all go through RepositoryHelper.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for Repository references
 */
public final class RepositoryHolder implements Streamable {
	public Repository value;

	public RepositoryHolder() {
	}

	public RepositoryHolder(Repository initial) {
		value = initial;
	}

	public TypeCode _type() {
		return RepositoryHelper.type();
	}

	public void _read(InputStream in) {
		value = RepositoryHelper.read(in);
	}

	public void _write(OutputStream out) {
		RepositoryHelper.write(out, value);
	}
}
