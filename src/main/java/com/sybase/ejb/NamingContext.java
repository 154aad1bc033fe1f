/*
 * Puts a JNDI Context in front of the name service's client stub and of a process-wide table of
 * java: entries. Every operation first widens the name with full(). A java: name then goes through
 * javaName() to a key of the static _ejbData table shared by all contexts. Any other name is split
 * into components for the stub, and the stub's exceptions pass through error() to become JNDI
 * exceptions. connect builds the root context; lookup and createSubcontext wrap each server-side
 * context in a new instance holding a copy of the environment.
 */
package com.sybase.ejb;

import com.sybase.CORBA.ObjectRef;
import com.sybase.ejb.CosNaming.NamingContextHelper;

import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * The provider's JNDI context. A name that starts with "java:" is one of the java: environment
 * entries of this process (java:comp/env/NAME); any other name goes to the name service, through
 * its client stub, from the context that getNamingContext gives. A name is its components
 * separated by '/'. In the context that lookup("java:comp/env") gives, every name is an entry.
 */
public class NamingContext implements Context
{
    /** The object key of the name service when the provider URL names none. */
    static final String NAME_SERVICE = "CosNaming/NamingContext";
    private static final String JAVA = "java:";
    private static final String ENV = "java:comp/env";

    /** The java: environment entries, by their names under java:comp/env. */
    static Hashtable _ejbData = new Hashtable();

    /**
     * This context's own copy of the environment: the constructor clones it, so a later
     * addToEnvironment on one context never reaches another context or the caller's table.
     */
    private Hashtable _env;
    /**
     * Null when no provider URL was given; nc() then turns every name-service call into a
     * ConfigurationException.
     */
    private com.sybase.ejb.CosNaming.NamingContext _nc;
    /** What this context puts before a name that doesn't start with "java:". */
    private String _prefix = "";

    /**
     * A context on the name service context nc; with a null nc, of the java: names alone.
     */
    public NamingContext(Hashtable environment, com.sybase.ejb.CosNaming.NamingContext nc)
    {
        // Cloning keeps the caller's table and this context from changing each other.
        _env = environment == null ? new Hashtable() : (Hashtable)environment.clone();
        _nc = nc;
    }

    /**
     * The root context of the name service at the environment's Context.PROVIDER_URL,
     * iiop://host:port, or iiop://host:port/key when the name service is not reached at
     * CosNaming/NamingContext. Without a provider URL, a context of the java: names alone.
     */
    static NamingContext connect(Hashtable environment) throws NamingException
    {
        String url = environment == null ? null : (String)environment.get(Context.PROVIDER_URL);
        // No URL: java: names still work, and every other name fails in nc().
        if (url == null)
            return new NamingContext(environment, null);
        if (url.startsWith("iiop://") && url.indexOf('/', "iiop://".length()) < 0)
            url += "/";
        if (url.endsWith("/"))
            url += NAME_SERVICE;
        com.sybase.ejb.CosNaming.NamingContext nc;
        try {
            // ORB.init() without arguments gives the process's singleton ORB. narrow asks the
            // remote object _is_a, so a server that can't be reached surfaces here as a
            // SystemException.
            nc = NamingContextHelper.narrow(org.omg.CORBA.ORB.init().string_to_object(url));
        }
        catch (org.omg.CORBA.SystemException e) {
            throw error(url, e);
        }
        // narrow gives null when the object answers that it is no naming context.
        if (nc == null)
            throw new NotContextException(url + " is no naming context");
        return new NamingContext(environment, nc);
    }

    /**
     * May return null for a context of java: names only; unlike nc() it never throws.
     */
    com.sybase.ejb.CosNaming.NamingContext getNamingContext()
    {
        return _nc;
    }

    private com.sybase.ejb.CosNaming.NamingContext nc() throws NamingException
    {
        if (_nc == null)
            throw new ConfigurationException("no " + Context.PROVIDER_URL + " for the name service");
        return _nc;
    }

    /**
     * The name service's exception, or the runtime's, as JNDI's.
     */
    private static NamingException error(String name, Exception e)
    {
        NamingException n;
        // Only the three library exceptions and this package's CannotProceed get their own JNDI
        // class; any other user exception and every SystemException become CommunicationException.
        // The original stays reachable as the root cause.
        if (e instanceof NotFound)
            n = new NameNotFoundException(name);
        else if (e instanceof AlreadyBound)
            n = new NameAlreadyBoundException(name);
        else if (e instanceof InvalidName)
            n = new javax.naming.InvalidNameException(name);
        else if (e instanceof com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceed)
            n = new javax.naming.CannotProceedException(name);
        else
            n = new CommunicationException(name);
        n.setRootCause(e);
        return n;
    }

    /**
     * The key in _ejbData of a java: name; "" for java:comp/env itself.
     */
    private static String javaName(String name) throws NamingException
    {
        // With ENV "java:comp/env", "java:comp/env/jdbc/db" gives "jdbc/db"; "java:comp/envx" and
        // "java:global/x" fail the check below with NameNotFoundException.
        if (name.equals(ENV))
            return "";
        if (!name.startsWith(ENV + "/"))
            throw new NameNotFoundException(name);
        return name.substring(ENV.length() + 1);
    }

    private String full(String name)
    {
        // In the context that lookup("java:comp/env") returns, "jdbc/db" becomes
        // "java:comp/env/jdbc/db"; in every other context the prefix is empty and names pass
        // unchanged.
        return name.startsWith(JAVA) ? name : _prefix + name;
    }

    public Object lookup(String name) throws NamingException
    {
        name = full(name);
        if (name.startsWith(JAVA)) {
            String key = javaName(name);
            // This branch is also reached by "" in a java:comp/env context, because full makes it
            // "java:comp/env/", whose key is empty too; each call yields a fresh context.
            if (key.length() == 0) {
                // Keeps the stub and a copy of the environment; the prefix below makes every
                // relative name of the new context an entry of _ejbData.
                NamingContext env = new NamingContext(_env, _nc);
                env._prefix = ENV + "/";
                return env;
            }
            // A Hashtable never holds null, so null here always means there is no entry.
            Object value = _ejbData.get(key);
            if (value == null)
                throw new NameNotFoundException(name);
            return value;
        }
        // The empty name gives a new context on the same server-side context; without a name
        // service, nc() throws ConfigurationException.
        if (name.length() == 0)
            return new NamingContext(_env, nc());
        try {
            org.omg.CORBA.Object obj = nc().resolve(JEJBUtils.StringToNameComponent(name));
            // A reference whose type id is the naming context's repository id is wrapped without a
            // remote _is_a call; every other object goes to NamingManager.
            if (obj instanceof ObjectRef && ((ObjectRef)obj).getTypeId().equals(NamingContextHelper.id()))
                return new NamingContext(_env, NamingContextHelper.unchecked_narrow(obj));
            // the environment's object factories (Context.OBJECT_FACTORIES) may make a stub of it
            return javax.naming.spi.NamingManager.getObjectInstance(obj, null, this, _env);
        }
        catch (NamingException e) {
            // Rethrown as it is, so that a NamingException from getObjectInstance isn't rewrapped
            // as CommunicationException below.
            throw e;
        }
        catch (Exception e) {
            // Catches the stub's NotFound, CannotProceed and InvalidName, system exceptions, and
            // whatever else getObjectInstance throws.
            throw error(name, e);
        }
    }

    public void bind(String name, Object obj) throws NamingException
    {
        put(name, obj, false);
    }

    public void rebind(String name, Object obj) throws NamingException
    {
        put(name, obj, true);
    }

    /**
     * Binds obj, a CORBA object or a context of this provider, to name; again replaces a binding.
     */
    private void put(String name, Object obj, boolean again) throws NamingException
    {
        name = full(name);
        if (name.startsWith(JAVA)) {
            String key = javaName(name);
            // bind refuses a key that is present; rebind overwrites it.
            if (!again && _ejbData.containsKey(key))
                throw new NameAlreadyBoundException(name);
            // Hashtable.put throws NullPointerException for a null obj, so a java: name can't be
            // bound to null.
            _ejbData.put(key, obj);
            return;
        }
        NameComponent[] n = JEJBUtils.StringToNameComponent(name);
        try {
            if (obj instanceof NamingContext) {
                // A context of this provider is bound as a server-side context through its own
                // stub; that context's nc() throws ConfigurationException when it has no name
                // service.
                com.sybase.ejb.CosNaming.NamingContext nc = ((NamingContext)obj).nc();
                if (again)
                    nc().rebind_context(n, nc);
                else
                    nc().bind_context(n, nc);
            }
            else if (again)
                nc().rebind(n, (org.omg.CORBA.Object)obj);
            else
                nc().bind(n, (org.omg.CORBA.Object)obj);
        }
        catch (org.omg.CORBA.UserException | org.omg.CORBA.SystemException e) {
            throw error(name, e);
        }
    }

    public void unbind(String name) throws NamingException
    {
        name = full(name);
        if (name.startsWith(JAVA)) {
            // Removing a key that isn't there does nothing, while a java: name outside
            // java:comp/env still fails in javaName.
            _ejbData.remove(javaName(name));
            return;
        }
        try {
            nc().unbind(JEJBUtils.StringToNameComponent(name));
        }
        catch (org.omg.CORBA.UserException | org.omg.CORBA.SystemException e) {
            throw error(name, e);
        }
    }

    public Context createSubcontext(String name) throws NamingException
    {
        name = full(name);
        // java:comp/env has no subcontexts of its own; an entry with '/' in its key is only a key.
        if (name.startsWith(JAVA))
            throw new OperationNotSupportedException(name);
        try {
            // bind_new_context makes the context on the server and binds it to the name in one
            // call; the result is wrapped like a context found by lookup.
            return new NamingContext(_env, nc().bind_new_context(JEJBUtils.StringToNameComponent(name)));
        }
        catch (org.omg.CORBA.UserException | org.omg.CORBA.SystemException e) {
            throw error(name, e);
        }
    }

    /**
     * The names bound in the context that name names, as strings.
     */
    public NamingEnumeration list(String name) throws NamingException
    {
        name = full(name);
        if (name.startsWith(JAVA)) {
            // Called only to reject java: names outside java:comp/env; the enumeration is built
            // from this context whatever java: name was given.
            javaName(name);
            return new javaURLBindingEnumeration(this);
        }
        // lookup does the resolving, so "" lists this context itself, and a bound object that
        // isn't a context fails below.
        Object context = lookup(name);
        if (!(context instanceof NamingContext))
            throw new NotContextException(name);
        try {
            // A SystemException while the enumeration is built becomes a JNDI exception, like the
            // other remote failures.
            return new nameServiceBindingEnumeration((NamingContext)context);
        }
        catch (org.omg.CORBA.SystemException e) {
            throw error(name, e);
        }
    }

    public Object lookup(Name name) throws NamingException
    {
        // A Name goes through its string form, which for a CompositeName joins the components with
        // '/' for the String overload to split again.
        return lookup(name.toString());
    }

    public void bind(Name name, Object obj) throws NamingException
    {
        bind(name.toString(), obj);
    }

    public void rebind(Name name, Object obj) throws NamingException
    {
        rebind(name.toString(), obj);
    }

    public void unbind(Name name) throws NamingException
    {
        unbind(name.toString());
    }

    public Context createSubcontext(Name name) throws NamingException
    {
        return createSubcontext(name.toString());
    }

    public NamingEnumeration list(Name name) throws NamingException
    {
        return list(name.toString());
    }

    public void rename(Name oldName, Name newName) throws NamingException
    {
        throw new OperationNotSupportedException("rename");
    }

    public void rename(String oldName, String newName) throws NamingException
    {
        throw new OperationNotSupportedException("rename");
    }

    public NamingEnumeration listBindings(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("listBindings");
    }

    public NamingEnumeration listBindings(String name) throws NamingException
    {
        throw new OperationNotSupportedException("listBindings");
    }

    public void destroySubcontext(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("destroySubcontext");
    }

    public void destroySubcontext(String name) throws NamingException
    {
        throw new OperationNotSupportedException("destroySubcontext");
    }

    public Object lookupLink(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("lookupLink");
    }

    public Object lookupLink(String name) throws NamingException
    {
        throw new OperationNotSupportedException("lookupLink");
    }

    public NameParser getNameParser(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("getNameParser");
    }

    public NameParser getNameParser(String name) throws NamingException
    {
        throw new OperationNotSupportedException("getNameParser");
    }

    public Name composeName(Name name, Name prefix) throws NamingException
    {
        throw new OperationNotSupportedException("composeName");
    }

    public String composeName(String name, String prefix) throws NamingException
    {
        throw new OperationNotSupportedException("composeName");
    }

    public Object addToEnvironment(String propName, Object propVal)
    {
        // Changes only this context's copy and returns the previous value; Hashtable rejects a
        // null name or value with NullPointerException.
        return _env.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName)
    {
        return _env.remove(propName);
    }

    public Hashtable getEnvironment()
    {
        // Returns a copy, so the caller can't change this context's environment through it.
        return (Hashtable)_env.clone();
    }

    /**
     * Does nothing: the stub and _ejbData stay usable after close.
     */
    public void close()
    {
    }

    public String getNameInNamespace() throws NamingException
    {
        throw new OperationNotSupportedException("getNameInNamespace");
    }
}
