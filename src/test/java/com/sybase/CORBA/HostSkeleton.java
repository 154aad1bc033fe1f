/*
 * Lets a test host its own servants in a ComponentServer run on a daemon thread. start turns
 * triples of component name, repository id and servant class into a components list whose values
 * name HostSkeleton, then serve starts the server on port 0 and returns its iiop URL prefix.
 * create builds a servant from its class name and invoke casts it to Servant and hands it each
 * request; a servant that raises a user exception writes its id with userException and returns
 * that id.
 */
package com.sybase.CORBA;

import com.sybase.jaguar.server.ComponentServer;
import com.sybase.jaguar.server.Jaguar;

import java.util.Properties;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The host's part for the tests of client stubs whose service the application server provides:
 * a skeleton that the stand-in ComponentServer calls as it calls the generated ones, handing each
 * operation to a servant that reads the arguments and writes the reply (or a user exception).
 */
public abstract class HostSkeleton
{
    /** A test's servant: one method for all operations, as a skeleton's invoke. */
    public interface Servant
    {
        /** Null for a normal reply, or the id of the user exception it wrote with userException. */
        String invoke(String operation, InputStream in, OutputStream out) throws Exception;
    }

    public static Object create(String className) throws Exception
    {
        // The class needs a no-argument constructor, and the object must implement Servant or
        // invoke's cast fails.
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public static String invoke(Object servant, String operation, InputStream in, OutputStream out)
        throws Exception
    {
        return ((Servant)servant).invoke(operation, in, out);
    }

    /** Writes a user exception's id (its members follow); the servant returns what this returns. */
    public static String userException(OutputStream out, String id)
    {
        out.write_string(id);
        return id;
    }

    /**
     * Starts a ComponentServer on a free loopback port that hosts each servant class under its
     * component name with its repository id (name, id, class, name, id, class, ...); returns the
     * URL prefix of its components.
     */
    public static String start(Object... components) throws Exception
    {
        Properties list = new Properties();
        // Steps by three, so an argument count that is not a multiple of three ends in an index
        // error.
        for (int i = 0; i < components.length; i += 3)
            list.setProperty((String)components[i], HostSkeleton.class.getName() + ", " + components[i + 1]
                + ", " + ((Class<?>)components[i + 2]).getName());
        return serve(list);
    }

    /** Starts a ComponentServer on a free loopback port with that list; the URL prefix as start's. */
    public static String serve(Properties list) throws Exception
    {
        // Jaguar.log is static, so this silences logging for the whole JVM and not just this
        // server.
        Jaguar.log = new java.io.PrintStream(java.io.OutputStream.nullOutputStream());
        ComponentServer server = new ComponentServer(list, null, 0);
        Thread t = new Thread(server);
        // A daemon thread, so the server left running does not keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        return "iiop://127.0.0.1:" + server.getPort() + "/";
    }
}
