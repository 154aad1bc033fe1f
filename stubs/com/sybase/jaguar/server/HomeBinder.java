// Stand-in for the application server's binding of its components' homes in its name service
// when it starts (the server can't be had): run it once the stand-in ComponentServer hosts the
// name service and the components.
package com.sybase.jaguar.server;

import com.sybase.CORBA.ObjectRef;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class HomeBinder
{
    /**
     * Binds each home of the list (name = home's repository id, component name) in the name
     * service of the server at url (iiop://host:port), as a reference to that component there.
     */
    public static void bind(String url, Properties homes) throws NamingException
    {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sybase.ejb.InitialContextFactory");
        env.put(Context.PROVIDER_URL, url);
        Context context = new InitialContext(env);
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        for (String name : homes.stringPropertyNames()) {
            String[] parts = homes.getProperty(name).trim().split("\\s*,\\s*");
            ObjectRef component = (ObjectRef)orb.string_to_object(url + "/" + parts[1]);
            context.rebind(name, new ObjectRef(parts[0], component));
        }
    }

    /**
     * HomeBinder iiop://host:port homes-file
     */
    public static void main(String[] args) throws IOException, NamingException
    {
        if (args.length < 2) {
            System.err.println("usage: HomeBinder iiop://host:port homes-file");
            System.exit(2);
        }
        Properties homes = new Properties();
        try (FileInputStream in = new FileInputStream(args[1])) {
            homes.load(in);
        }
        bind(args[0], homes);
        System.out.println("bound " + homes.size() + " homes");
    }
}
