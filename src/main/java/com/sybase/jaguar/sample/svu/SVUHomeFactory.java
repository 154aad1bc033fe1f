/*
 * Object factory that turns a looked-up object reference into the matching home by comparing the
 * reference's type id, with one branch per home interface.
 */
package com.sybase.jaguar.sample.svu;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;

/**
 * Makes the stubs of the sample's homes from the references that the JNDI provider looks up
 * (named as an object factory in jndi.properties); any other object is left as it is.
 */
public class SVUHomeFactory implements javax.naming.spi.ObjectFactory
{
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment)
    {
        // null is how an ObjectFactory declines an object.
        if (!(obj instanceof com.sybase.CORBA.ObjectRef))
            return null;
        com.sybase.CORBA.ObjectRef ref = (com.sybase.CORBA.ObjectRef)obj;
        // Type ids must match exactly, version suffix included; a reference of any other type
        // falls through to null.
        String id = ref.getTypeId();
        if (id.equals("IDL:SVU/StudentEntityHome:1.0"))
            return new _st_StudentEntityHome(ref);
        if (id.equals("IDL:SVU/SVUMetaDataHome:1.0"))
            return new _st_SVUMetaDataHome(ref);
        if (id.equals("IDL:SVU/SVUEnrollmentHome:1.0"))
            return new _st_SVUEnrollmentHome(ref);
        if (id.equals("IDL:SVU/SVUFinanceHome:1.0"))
            return new _st_SVUFinanceHome(ref);
        if (id.equals("IDL:SVU/SVUBookstoreHome:1.0"))
            return new _st_SVUBookstoreHome(ref);
        return null;
    }
}
