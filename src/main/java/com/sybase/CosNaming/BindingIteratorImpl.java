/*
 * Hands out the bindings that NamingContextImpl.list did not return at once. The package-private
 * constructor, called by list, stores the leftovers in the static table under the new reference's
 * object key. Later requests build a servant from the current request's reference and find that
 * entry by the same key. next_one is next_n with a count of one, next_n removes bindings from the
 * front, and destroy drops the entry, after which next_n raises OBJECT_NOT_EXIST.
 */
package com.sybase.CosNaming;

import com.sybase.CORBA.ObjectRef;
import com.sybase.jaguar.server.ComponentServer;

import java.util.Hashtable;
import java.util.Vector;

import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingHolder;
import org.omg.CosNaming.BindingIterator;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;

/**
 * The bindings that a list of the name service left over, handed out one or a few at a time. Like
 * a context it is a servant and its own reference: the reference's object key names the bindings
 * left, which destroy drops.
 */
public class BindingIteratorImpl extends ObjectRef implements BindingIterator
{
    static final String ID = "IDL:omg.org/CosNaming/BindingIterator:1.0";

    /** The bindings left (a Vector) of each iterator, by its object key. */
    private static Hashtable _left = new Hashtable();

    /**
     * The iterator that the request being served calls.
     */
    public BindingIteratorImpl()
    {
        super(ID, ComponentServer.getReference());
    }

    BindingIteratorImpl(ObjectRef ref, Binding[] left)
    {
        super(ID, ref);
        // A copy in a Vector, so next_n can remove from it without touching list's array.
        _left.put(NamingContextImpl.key(this), new Vector(java.util.Arrays.asList(left)));
    }

    public boolean next_one(BindingHolder b)
    {
        BindingListHolder one = new BindingListHolder();
        boolean more = next_n(1, one);
        // With nothing left the holder still gets a non-null value: an empty name bound as an
        // object.
        b.value = more ? one.value[0] : new Binding(new NameComponent[0], BindingType.nobject);
        return more;
    }

    public boolean next_n(int how_many, BindingListHolder bl)
    {
        Vector left = (Vector)_left.get(NamingContextImpl.key(this));
        if (left == null)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(NamingContextImpl.key(this));
        // Locks the one list so two calls on the same iterator never take the same binding.
        synchronized (left) {
            // A negative count takes all that is left; for example, asking 5 with 3 left gives 3,
            // and the next call gives an empty array and false.
            int n = how_many < 0 ? left.size() : Math.min(how_many, left.size());
            bl.value = new Binding[n];
            for (int i = 0; i < n; i++)
                bl.value[i] = (Binding)left.remove(0);
            return n > 0;
        }
    }

    public void destroy()
    {
        _left.remove(NamingContextImpl.key(this));
    }
}
