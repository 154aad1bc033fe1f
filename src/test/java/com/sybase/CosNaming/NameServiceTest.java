/*
 * Runs the CosNaming client stubs against a server that HostSkeleton.serve starts from the shipped
 * components list plus any extra entries. start is public and static so other test classes can
 * start the same kind of server with their own components added. The root context and the tree it
 * holds are shared by every test, so each test works under its own top-level name (ns1, ns2).
 * Binding the same name again would throw AlreadyBound. The tests cover bind, resolve, list with
 * an iterator, rebind and unbind, and the mapping of naming errors, including CannotProceed for a
 * context on another endpoint.
 */
package com.sybase.CosNaming;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;
import com.sybase.CORBA.ObjectRef;
import com.sybase.ejb.CosNaming.BindingHolder;
import com.sybase.ejb.CosNaming.BindingIteratorHolder;
import com.sybase.ejb.CosNaming.BindingListHolder;
import com.sybase.ejb.CosNaming.NamingContext;
import com.sybase.ejb.CosNaming.NamingContextHelper;
import com.sybase.ejb.CosNaming.NamingContextPackage.CannotProceed;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

/**
 * The name service from its client stubs through the runtime and the component server, with the
 * components list that ships with it, to its skeletons and servants.
 */
public class NameServiceTest
{
    static ORB orb;
    static String url;
    static NamingContext root;

    /**
     * Starts a component server with the shipped list and the components given; the URL prefix
     * of its components.
     */
    public static String start(Properties components) throws Exception
    {
        // Properties.load overwrites keys that are already present, so on a clash the shipped
        // entry replaces the caller's.
        components.load(NamingContextImpl.class.getResourceAsStream("components.properties"));
        // The returned prefix is used as url + component name.
        return HostSkeleton.serve(components);
    }

    @BeforeClass
    public static void startServer() throws Exception
    {
        orb = ORB.init();
        url = start(new Properties());
        root = NamingContextHelper.narrow(orb.string_to_object(url + "CosNaming/NamingContext"));
    }

    /**
     * The kind of every component is empty; with no ids the result is an empty name, which resolve
     * rejects with InvalidName.
     */
    static NameComponent[] name(String... ids)
    {
        NameComponent[] n = new NameComponent[ids.length];
        for (int i = 0; i < ids.length; i++)
            n[i] = new NameComponent(ids[i], "");
        return n;
    }

    /**
     * Decodes the object key with the platform charset; obj must be the runtime's ObjectRef.
     */
    static String key(org.omg.CORBA.Object obj)
    {
        return new String(((ObjectRef)obj).getObjectKey());
    }

    @Test
    public void bindResolveAndListThroughAnIterator() throws Exception
    {
        // Creates the context and binds it as ns1 in one call, returning the new context.
        NamingContext a = root.bind_new_context(name("ns1"));
        org.omg.CORBA.Object obj = orb.string_to_object("iiop://127.0.0.1:4000/some/component");
        // A two-part name through root lands inside ns1, so a later lists it as "b".
        root.bind(name("ns1", "b"), obj);
        a.bind(name("c"), obj);
        // new_context makes an unbound context; bind_context attaches it as "d" with binding type
        // ncontext.
        a.bind_context(name("d"), root.new_context());

        org.omg.CORBA.Object back = root.resolve(name("ns1", "b"));
        // The resolved reference keeps both the key and the endpoint of the object that was bound.
        assertEquals("some/component", key(back));
        assertEquals("127.0.0.1:4000", ((ObjectRef)back).getProfile().getEndpoint());
        // a new client (its own connection) sees the same tree
        NamingContext other = NamingContextHelper.unchecked_narrow(orb.string_to_object(url + "CosNaming/NamingContext"));
        // other uses unchecked_narrow, so no type check is made before the resolve calls.
        assertEquals("some/component", key(NamingContextHelper.unchecked_narrow(other.resolve(name("ns1"))).resolve(name("c"))));

        BindingListHolder bl = new BindingListHolder();
        BindingIteratorHolder bi = new BindingIteratorHolder();
        // With how_many 1, only "b" comes back in bl; the other two bindings (c, then the context
        // d) stay behind the iterator, in insertion order.
        a.list(1, bl, bi);
        assertEquals(1, bl.value.length);
        assertEquals("b", bl.value[0].binding_name[0].id);
        // next_n(5) returns the 2 that remain and true; next_one then returns false because
        // nothing is left.
        assertTrue(bi.value.next_n(5, bl));
        assertEquals(2, bl.value.length);
        assertEquals("c", bl.value[0].binding_name[0].id);
        assertEquals(BindingType.ncontext, bl.value[1].binding_type);
        BindingHolder b = new BindingHolder();
        assertFalse(bi.value.next_one(b));
        // After destroy the iterator's object is gone on the server, so any further call raises
        // OBJECT_NOT_EXIST.
        bi.value.destroy();
        try {
            bi.value.next_one(b);
            fail();
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
        }
        // When all 3 bindings fit in how_many, no iterator is created and bi.value is null.
        a.list(10, bl, bi);
        assertEquals(3, bl.value.length);
        assertNull(bi.value);

        // rebind replaces the existing binding instead of raising AlreadyBound; binding root
        // itself makes the resolve return the root's key.
        root.rebind(name("ns1", "b"), root);
        assertEquals("CosNaming/NamingContext", key(root.resolve(name("ns1", "b"))));
        // a and root share the tree, so the unbind leaves 2 bindings.
        a.unbind(name("b"));
        a.list(10, bl, bi);
        assertEquals(2, bl.value.length);
    }

    @Test
    public void userExceptionsReachTheCaller() throws Exception
    {
        NamingContext a = root.bind_new_context(name("ns2"));
        a.bind(name("obj"), root);
        try {
            // ns2 exists but x does not, so the reason is missing_node and rest_of_name starts at
            // the missing component: {x, y}, length 2.
            root.resolve(name("ns2", "x", "y"));
            fail();
        }
        catch (NotFound e) {
            assertEquals(NotFoundReason.missing_node, e.why);
            assertEquals("x", e.rest_of_name[0].id);
            assertEquals(2, e.rest_of_name.length);
        }
        try {
            // obj was bound with bind, not bind_context, so going past it gives not_context even
            // though the object is a NamingContext.
            root.resolve(name("ns2", "obj", "y"));
            fail();
        }
        catch (NotFound e) {
            assertEquals(NotFoundReason.not_context, e.why);
        }
        try {
            a.unbind(name("none"));
            fail();
        }
        catch (NotFound e) {
        }
        try {
            // ns2/obj is already bound in the line above the try.
            root.bind(name("ns2", "obj"), root);
            fail();
        }
        catch (AlreadyBound e) {
        }
        try {
            // bind_new_context also raises AlreadyBound for a name that is taken.
            root.bind_new_context(name("ns2"));
            fail();
        }
        catch (AlreadyBound e) {
        }
        try {
            root.resolve(name());
            fail();
        }
        catch (InvalidName e) {
        }
        // a context of another server: the name goes on there
        NamingContext far = NamingContextHelper.unchecked_narrow(new ObjectRef(NamingContextHelper.id(),
            new com.sybase.CORBA.Profile("127.0.0.1", 4000), "CosNaming/NamingContext/77".getBytes()));
        a.bind_context(name("far"), far);
        try {
            // The resolver does not follow into a context on another endpoint. It raises
            // CannotProceed, carrying that context and the rest of the name after it: {p, q}.
            a.resolve(name("far", "p", "q"));
            fail();
        }
        catch (CannotProceed e) {
            assertEquals("CosNaming/NamingContext/77", key(e.cxt));
            assertEquals(2, e.rest_of_name.length);
            assertEquals("p", e.rest_of_name[0].id);
        }
    }
}
