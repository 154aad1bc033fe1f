/*
 * Starts, once per JVM, a server hosting the components listed in the
 * /components/server-services.properties resource. It hands out references to those components by
 * name. Ref exposes request building, so tests can send operations, with or without arguments, to
 * a component that has no client stub.
 */
package com.sybase.jaguar.server;

import com.sybase.CORBA.HostSkeleton;
import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * For the tests: the stand-in server with the components list that the code ships, on a free
 * port, and references to its components that send any operation.
 */
public class Components
{
    private static String _url;

    /**
     * The server's URL (iiop://127.0.0.1:port/), the server started on the first call.
     */
    public static synchronized String url() throws Exception
    {
        // Synchronized and cached, so all test classes in one JVM share one server.
        if (_url == null) {
            Properties components = new Properties();
            try (java.io.InputStream in = Components.class.getResourceAsStream("/components/server-services.properties")) {
                components.load(in);
            }
            _url = HostSkeleton.serve(components);
        }
        return _url;
    }

    /**
     * A reference to the component of that name.
     */
    public static Ref ref(String name) throws Exception
    {
        return new Ref((ObjectRef)ORB.init().string_to_object(url() + name));
    }

    public static class Ref extends ObjectRef
    {
        Ref(ObjectRef ref)
        {
            // Takes its type id from the resolved reference, so one class serves every component.
            super(ref.getTypeId(), ref);
        }

        public _Request request(String operation)
        {
            // Lets callers outside this class build a request and write arguments before invoking
            // it.
            return __request(operation);
        }

        /**
         * Sends an operation without arguments or results.
         */
        public void call(String operation) throws Exception
        {
            _Request r = request(operation);
            // close runs in finally, so the request is released even when invoke throws.
            try {
                r.invoke();
            }
            finally {
                r.close();
            }
        }
    }
}
