package com.sybase.CORBA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java objects passed by value, as the bytes of Java serialization.
 */
public abstract class ObjectVal
{
    /**
     * The classes that the values passed this way are made of: a session's key and its state.
     * Any other class in the bytes is refused.
     */
    private static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(
        "java.lang.String;com.sybase.jaguar.system.HttpSessionState;CtsComponents.Property;!*");

    public static byte[] writeObject(Object value)
    {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        }
        catch (java.io.IOException e) {
            throw new org.omg.CORBA.MARSHAL(e.toString());
        }
    }

    public static Object readObject(byte[] data)
    {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            in.setObjectInputFilter(FILTER);
            return in.readObject();
        }
        catch (Exception e) {
            throw new org.omg.CORBA.MARSHAL(e.toString());
        }
    }
}
