/*
 * Every context of the process keeps its bindings in the static _contexts table under its
 * reference's object key, so a servant built for one request reaches the same bindings as any
 * other. A compound name is handled by parent: it walks every component but the last through
 * nested context bindings and returns the map the last one belongs in. bind, resolve, unbind and
 * the rest then act on that map. Each operation holds the _contexts lock for its whole course, so
 * a check such as unbound and the put after it see the same state. list passes leftover bindings
 * to a BindingIteratorImpl.
 */
package com.sybase.CosNaming;

import com.sybase.CORBA.ObjectRef;
import com.sybase.jaguar.server.ComponentServer;
import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

/**
 * The name service: a tree of naming contexts kept in memory, one per server process and shared
 * by all its clients. A context is a servant and its own reference at once: the object key of the
 * reference (the component's name, then '/' and a number for each context made at run time)
 * names its bindings. A bound object is kept as the reference that was passed in; a bound context
 * of another server is handed back with CannotProceed when a name goes through it.
 */
public class NamingContextImpl extends ObjectRef implements NamingContext
{
    static final String ID = "IDL:omg.org/CosNaming/NamingContext:1.0";
    /** The component that the iterators of list are reached at (see the components list). */
    static final String ITERATOR = "CosNaming/BindingIterator";

    /** The bindings (name → Entry, in the order bound) of each context, by its object key. */
    static Hashtable _contexts = new Hashtable();
    /**
     * Counter for run-time keys, shared by contexts and iterators; it is bumped only in
     * newReference, which is reached only under the _contexts lock.
     */
    private static int _next = 1;

    static
    {
        // a context read by the library's helper in bind_context and rebind_context
        com.sybase.CORBA.iiop.InputStream.registerStub(org.omg.CosNaming._NamingContextStub.class,
                                                       NamingContextImpl.class);
    }

    /**
     * One binding: the Binding struct that list returns, and the reference that resolve returns.
     */
    private static class Entry
    {
        Binding binding;
        org.omg.CORBA.Object obj;
    }

    /**
     * The context that the request being served calls; a context that the server is asked for
     * first by its component's name starts empty.
     */
    public NamingContextImpl()
    {
        super(ID, ComponentServer.getReference());
        // Added only when absent, so a later servant for the same key does not wipe bindings made
        // through an earlier one.
        synchronized (_contexts) {
            if (_contexts.get(key(this)) == null)
                _contexts.put(key(this), new LinkedHashMap());
        }
    }

    /**
     * The context that ref names, of this process or another.
     */
    public NamingContextImpl(ObjectRef ref)
    {
        super(ID, ref);
    }

    static String key(org.omg.CORBA.Object ref)
    {
        // The key bytes are decoded as UTF-8 so the table can be keyed by String.
        return new String(((ObjectRef)ref).getObjectKey(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * A reference on this server with a new key under the component's name.
     */
    ObjectRef newReference(String type, String component)
    {
        // Example: with _next at 1, component "NS" gives the key "NS/1" and _next becomes 2; the
        // profile is this reference's, so the new reference points at this server.
        return new ObjectRef(type, getProfile(), (component + "/" + _next++).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private Map bindings()
    {
        // A destroyed context, or a key never registered, has no table and raises
        // OBJECT_NOT_EXIST.
        Map bindings = (Map)_contexts.get(key(this));
        if (bindings == null)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(key(this));
        return bindings;
    }

    private static NameComponent[] rest(NameComponent[] n, int from)
    {
        // The part of a name not yet resolved, as reported in NotFound and CannotProceed.
        return java.util.Arrays.copyOfRange(n, from, n.length);
    }

    private static String name(NameComponent c)
    {
        // id and kind joined by a dot form the map key; for example, id "a" and kind "b" give
        // "a.b".
        return c.id + "." + c.kind;
    }

    /**
     * The bindings of the context that n's last component is bound in, following n from here.
     */
    private Map parent(NameComponent[] n) throws NotFound, CannotProceed, InvalidName
    {
        // An empty name has no last component to bind or look up.
        if (n.length == 0)
            throw new InvalidName();
        Map bindings = bindings();
        // Example: for a/b/c the loop follows a and b and returns the table of the context bound
        // at b, leaving c to the caller.
        for (int i = 0; i < n.length - 1; i++) {
            Entry e = (Entry)bindings.get(name(n[i]));
            if (e == null)
                throw new NotFound(NotFoundReason.missing_node, rest(n, i));
            if (e.binding.binding_type != BindingType.ncontext)
                throw new NotFound(NotFoundReason.not_context, rest(n, i));
            // A context binding with no table in this process (another server's, or a destroyed
            // one) stops the walk here.
            bindings = (Map)_contexts.get(key(e.obj));
            if (bindings == null)
                throw new CannotProceed((NamingContext)e.obj, rest(n, i + 1));
        }
        return bindings;
    }

    /**
     * Raises AlreadyBound when n is bound.
     */
    private void unbound(NameComponent[] n) throws NotFound, CannotProceed, InvalidName, AlreadyBound
    {
        // parent's exceptions come first, so a missing intermediate context gives NotFound, not
        // AlreadyBound.
        if (parent(n).containsKey(name(n[n.length - 1])))
            throw new AlreadyBound();
    }

    private void put(NameComponent[] n, org.omg.CORBA.Object obj, BindingType type)
        throws NotFound, CannotProceed, InvalidName
    {
        NameComponent last = n[n.length - 1];
        Entry e = new Entry();
        // The binding's name is only the last component, since list reports names relative to the
        // context that holds them.
        e.binding = new Binding(new NameComponent[] { last }, type);
        e.obj = obj;
        // Replaces any entry under that name: rebind relies on this, while bind and bind_context
        // check unbound first.
        parent(n).put(name(last), e);
    }

    public void bind(NameComponent[] n, org.omg.CORBA.Object obj)
        throws NotFound, CannotProceed, InvalidName, AlreadyBound
    {
        synchronized (_contexts) {
            // The check and the put run under one lock, so no other request can bind the name
            // between them.
            unbound(n);
            put(n, obj, BindingType.nobject);
        }
    }

    public void bind_context(NameComponent[] n, NamingContext nc)
        throws NotFound, CannotProceed, InvalidName, AlreadyBound
    {
        synchronized (_contexts) {
            unbound(n);
            put(n, nc, BindingType.ncontext);
        }
    }

    public void rebind(NameComponent[] n, org.omg.CORBA.Object obj) throws NotFound, CannotProceed, InvalidName
    {
        synchronized (_contexts) {
            // There is no AlreadyBound check, so an existing binding of either type is
            // overwritten.
            put(n, obj, BindingType.nobject);
        }
    }

    public void rebind_context(NameComponent[] n, NamingContext nc) throws NotFound, CannotProceed, InvalidName
    {
        synchronized (_contexts) {
            put(n, nc, BindingType.ncontext);
        }
    }

    public org.omg.CORBA.Object resolve(NameComponent[] n) throws NotFound, CannotProceed, InvalidName
    {
        synchronized (_contexts) {
            Entry e = (Entry)parent(n).get(name(n[n.length - 1]));
            if (e == null)
                throw new NotFound(NotFoundReason.missing_node, rest(n, n.length - 1));
            // The reference is returned as it was bound; for a context made here it is the
            // NamingContextImpl itself.
            return e.obj;
        }
    }

    public void unbind(NameComponent[] n) throws NotFound, CannotProceed, InvalidName
    {
        synchronized (_contexts) {
            // remove returns the old entry, so one lookup both unbinds and tells whether the name
            // was bound; an unbound context keeps its own table.
            if (parent(n).remove(name(n[n.length - 1])) == null)
                throw new NotFound(NotFoundReason.missing_node, rest(n, n.length - 1));
        }
    }

    /**
     * The first how_many bindings in bl, the rest through an iterator in bi (none when nothing
     * is left).
     */
    public void list(int how_many, BindingListHolder bl, BindingIteratorHolder bi)
    {
        synchronized (_contexts) {
            Map bindings = bindings();
            // Bindings come out in the order they were bound, which the LinkedHashMap keeps.
            Binding[] all = new Binding[bindings.size()];
            int i = 0;
            for (Object e : bindings.values())
                all[i++] = ((Entry)e).binding;
            // how_many is unsigned: a negative int is a count above any list
            int first = how_many < 0 ? all.length : Math.min(how_many, all.length);
            // Example: 5 bindings and how_many 2 give two here and an iterator over the other
            // three; how_many 0 gives an empty list and an iterator over all five.
            bl.value = java.util.Arrays.copyOf(all, first);
            // When nothing is left, including for an empty context, no iterator is made.
            bi.value = first == all.length ? null
                : new BindingIteratorImpl(newReference(BindingIteratorImpl.ID, ITERATOR), rest(all, first));
        }
    }

    private static Binding[] rest(Binding[] all, int from)
    {
        return java.util.Arrays.copyOfRange(all, from, all.length);
    }

    public NamingContext new_context()
    {
        synchronized (_contexts) {
            // The child's key is this context's key with a counter suffix, for example "NS/1/3"
            // under "NS/1".
            NamingContextImpl nc = new NamingContextImpl(newReference(ID, key(this)));
            // Registering the table is what makes the new context usable; until it is bound, only
            // the returned reference reaches it.
            _contexts.put(key(nc), new LinkedHashMap());
            return nc;
        }
    }

    public NamingContext bind_new_context(NameComponent[] n) throws NotFound, AlreadyBound, CannotProceed, InvalidName
    {
        synchronized (_contexts) {
            // Checked before the context is made, so AlreadyBound leaves no stray context behind.
            unbound(n);
            NamingContext nc = new_context();
            put(n, nc, BindingType.ncontext);
            return nc;
        }
    }

    public void destroy() throws NotEmpty
    {
        synchronized (_contexts) {
            // Only an empty context may be removed; afterwards its key raises OBJECT_NOT_EXIST.
            if (!bindings().isEmpty())
                throw new NotEmpty();
            _contexts.remove(key(this));
        }
    }

    /**
     * The tree is served by the requests themselves: there is nothing for a thread of the service
     * to do.
     */
    public void run()
    {
    }

    public void start()
    {
        Jaguar.log.println("name service started");
    }

    public void stop()
    {
        Jaguar.log.println("name service stopped");
    }

    /**
     * The service takes no control messages; they are logged.
     */
    public int control(String msg)
    {
        Jaguar.log.println("name service: " + msg);
        // Every message gets 0.
        return 0;
    }
}
