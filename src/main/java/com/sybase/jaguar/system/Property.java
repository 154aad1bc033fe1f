/*
 * A plain name and value pair with public fields; after the no-argument constructor both are null.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Java mapping of IDL structure Property (IDL:Jaguar/Property:1.0): a name and its value.
 */
public final class Property implements IDLEntity
{
	public String name;
	public String value;

	public Property()
	{
	}

	public Property(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}
