// Stand-in for the application server that hosts the components' skeletons (_sk_*): the server
// can't be had. It accepts the client runtime's requests (com.sybase.CORBA.iiop.Connection), finds
// the component that a request's object key names in a plain list, creates its servant with the
// skeleton's create(), calls the skeleton's invoke() and sends the reply back.
package com.sybase.jaguar.server;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.Profile;
import com.sybase.CORBA.iiop.Connection;
import com.sybase.CORBA.iiop.OutputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Properties;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;

/**
 * The component list is a properties file, one line per component:
 * <pre>component/name = skeleton class, repository id[, servant class]</pre>
 * The object key of a reference is the component's name (iiop://host:port/component/name), or
 * the name, '/' and an instance that the component made (see getReference). With a servant class
 * the servant is made by the skeleton's create(String className), else by create(). Each client
 * connection gets its own servants, one per object key.
 */
public class ComponentServer implements Runnable
{
    private Properties _components;
    private ServerSocket _listener;
    private static ThreadLocal _current = new ThreadLocal();

    /**
     * Listens on host (loopback when null) and port (any free port when 0).
     */
    public ComponentServer(Properties components, String host, int port) throws IOException
    {
        _components = components;
        InetAddress address = host == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
        _listener = new ServerSocket(port, 50, address);
    }

    public int getPort()
    {
        return _listener.getLocalPort();
    }

    public void close() throws IOException
    {
        _listener.close();
    }

    public void run()
    {
        while (!_listener.isClosed()) {
            try {
                final Socket socket = _listener.accept();
                Thread t = new Thread(() -> serve(socket));
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e) {
                if (!_listener.isClosed())
                    e.printStackTrace(Jaguar.log);
            }
        }
    }

    private void serve(Socket socket)
    {
        Hashtable servants = new Hashtable();
        try {
            Connection c = new Connection(socket);
            Profile here = new Profile(socket.getLocalAddress().getHostAddress(), socket.getLocalPort());
            InputStream in;
            while ((in = c.readRequest()) != null)
                dispatch(c, in, servants, here);
        }
        catch (Exception e) {
            e.printStackTrace(Jaguar.log);
        }
        finally {
            try {
                socket.close();
            }
            catch (IOException e) {
            }
        }
    }

    /**
     * The reference of the object that the request being served on this thread calls: a servant
     * makes the references of its instances from it.
     */
    public static ObjectRef getReference()
    {
        return (ObjectRef)_current.get();
    }

    private void dispatch(Connection c, InputStream in, Hashtable servants, Profile here) throws IOException
    {
        String name = new String(c.getObjectKey(), java.nio.charset.StandardCharsets.UTF_8);
        String entry = _components.getProperty(name);
        for (int slash = name.lastIndexOf('/'); entry == null && slash > 0; slash = name.lastIndexOf('/', slash - 1))
            entry = _components.getProperty(name.substring(0, slash));
        if (entry == null) {
            Jaguar.log.println("no component " + name);
            c.sendSystemException("IDL:omg.org/CORBA/OBJECT_NOT_EXIST:1.0", CompletionStatus.COMPLETED_NO);
            return;
        }
        String[] parts = entry.trim().split("\\s*,\\s*");
        OutputStream out = new OutputStream();
        if (c.getOperation().equals("_is_a")) {
            String id = in.read_string();
            // Only the component's own repository id and CORBA::Object answer true here, whereas a
            // CORBA _is_a also answers true for every base interface of the object's type, so a
            // client's _is_a check for a base interface gets false from this stub.
            out.write_boolean(id.equals(parts[1]) || id.equals("IDL:omg.org/CORBA/Object:1.0"));
            c.sendReply(out, false);
            return;
        }
        String result;
        _current.set(new ObjectRef(parts[1], here, c.getObjectKey()));
        try {
            Class skeleton = Class.forName(parts[0]);
            Object servant = servants.get(name);
            if (servant == null) {
                servant = parts.length > 2
                    ? skeleton.getMethod("create", String.class).invoke(null, parts[2])
                    : skeleton.getMethod("create").invoke(null);
                servants.put(name, servant);
            }
            result = (String)skeleton.getMethod("invoke", Object.class, String.class,
                                                InputStream.class, org.omg.CORBA.portable.OutputStream.class)
                .invoke(null, servant, c.getOperation(), in, out);
        }
        catch (Exception e) {
            Throwable t = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            t.printStackTrace(Jaguar.log);
            c.sendSystemException(system_exception_id(t.getClass().getName()), CompletionStatus.COMPLETED_NO);
            return;
        }
        // invoke's result: null for a normal reply; "" or a user exception's text (its id first)
        // when the skeleton wrote a user exception; else the class of the exception it caught
        if (result == null)
            c.sendReply(out, false);
        else if (result.length() == 0 || result.startsWith("IDL:"))
            c.sendReply(out, true);
        else
            c.sendSystemException(system_exception_id(result), CompletionStatus.COMPLETED_MAYBE);
    }

    /**
     * The repository id of a CORBA system exception class; any other class is UNKNOWN.
     */
    private static String system_exception_id(String className)
    {
        String prefix = "org.omg.CORBA.";
        try {
            if (className.startsWith(prefix)
                && org.omg.CORBA.SystemException.class.isAssignableFrom(Class.forName(className)))
                return "IDL:omg.org/CORBA/" + className.substring(prefix.length()) + ":1.0";
        }
        catch (ClassNotFoundException e) {
        }
        return "IDL:omg.org/CORBA/UNKNOWN:1.0";
    }

    /**
     * ComponentServer components-file [port [host]]: port 9000 and the loopback address unless
     * given.
     */
    public static void main(String[] args) throws IOException
    {
        if (args.length < 1) {
            System.err.println("usage: ComponentServer components-file [port [host]]");
            System.exit(2);
        }
        Properties components = new Properties();
        try (FileInputStream in = new FileInputStream(args[0])) {
            components.load(in);
        }
        ComponentServer server = new ComponentServer(components, args.length > 2 ? args[2] : null,
                                                     args.length > 1 ? Integer.parseInt(args[1]) : 9000);
        System.out.println("listening on port " + server.getPort());
        server.run();
    }
}
