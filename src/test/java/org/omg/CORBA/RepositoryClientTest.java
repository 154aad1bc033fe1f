/*
 * Checks that the interface repository's client classes carry arguments and results across a real
 * request. Four objects are registered with HostSkeleton.start: RepositoryServant at IR and
 * TypeServant at IR/Wstring, IR/Fixed and IR/Cart. RepositoryServant answers each create_* call
 * with a reference to one of the type objects and keeps the call's arguments in static fields.
 * TypeServant reports those same fields as attribute values, so each assertion checks one
 * argument's trip out through the repository and back through a type object. Because that state is
 * shared, each create call must come before the attribute reads that depend on it.
 */
package org.omg.CORBA;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;

import org.junit.Test;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The interface repository client: the repository makes type definitions and hands back their
 * references, whose attributes the client then reads and writes.
 */
public class RepositoryClientTest
{
    /**
     * Prefix that HostSkeleton.start returns; the servants append an object key to it to hand out
     * references, so it must be set before the first request arrives.
     */
    static String url;
    /**
     * Shared by both servants: create_wstring stores its argument, _get_bound reports it and
     * _set_bound overwrites it, so the test sees 40 and then 8.
     */
    static int bound;
    /**
     * Filled from create_fixed's arguments and read back unchanged: 9 and -2 in the test.
     */
    static short digits, scale;
    /**
     * create_interface's first two arguments joined by one space, which _get_name returns.
     */
    static String name;

    /**
     * Answers the repository's operations; any operation not named in invoke falls to the last
     * branch and is treated as create_fixed.
     */
    public static class RepositoryServant implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            if (op.equals("_get_def_kind"))
                DefinitionKindHelper.write(out, DefinitionKind.dk_Repository);
            else if (op.equals("create_wstring")) {
                bound = in.read_ulong();
                out.write_Object(ORB.init().string_to_object(url + "IR/Wstring"));
            }
            else if (op.equals("create_interface")) {
                // Java evaluates the operands left to right, so the id comes before the name; the
                // version, the abstract flag and the base list are left unread.
                name = in.read_string() + " " + in.read_string();
                out.write_Object(ORB.init().string_to_object(url + "IR/Cart"));
            }
            else {
                // Reads digits as an unsigned short and then scale as a signed short, in
                // create_fixed's argument order.
                digits = in.read_ushort();
                scale = in.read_short();
                out.write_Object(ORB.init().string_to_object(url + "IR/Fixed"));
            }
            // null on every path, since no repository operation here raises a user exception.
            return null;
        }
    }

    /** A wide string type's and a fixed-point type's attributes. */
    public static class TypeServant implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            // One servant class serves all three type objects, so each object answers every
            // attribute from the same statics.
            switch (op) {
            case "_get_bound": out.write_ulong(bound); break;
            // Sets bound and writes nothing to the reply, because an attribute setter has no
            // result.
            case "_set_bound": bound = in.read_ulong(); break;
            case "_get_digits": out.write_ushort(digits); break;
            case "_get_name": out.write_string(name); break;
            // Any operation that is not listed lands here, not only _get_scale.
            default: out.write_short(scale); // _get_scale
            }
            return null;
        }
    }

    @Test
    public void repositoryMakesTypesWhoseAttributesAnswer() throws Exception
    {
        // Each triple is an object key, the repository id that the object reports, and its servant
        // class; the IR/ keys match the references that RepositoryServant builds.
        url = HostSkeleton.start("IR", "IDL:omg.org/CORBA/Repository:1.0", RepositoryServant.class,
            "IR/Wstring", "IDL:omg.org/CORBA/WstringDef:1.0", TypeServant.class,
            "IR/Fixed", "IDL:omg.org/CORBA/FixedDef:1.0", TypeServant.class,
            "IR/Cart", "IDL:omg.org/CORBA/InterfaceDef:1.0", TypeServant.class);
        Repository repository = RepositoryHelper.narrow(ORB.init().string_to_object(url + "IR"));
        assertEquals(DefinitionKind.dk_Repository, repository.def_kind());
        // The cast relies on narrow having returned an _st_Repository, on which create_wstring and
        // create_fixed are called.
        WstringDef wstring = ((_st_Repository)repository).create_wstring(40);
        assertEquals(40, wstring.bound());
        // After this set, bound holds 8, so the next read shows that the set request carried its
        // argument.
        wstring.bound(8);
        assertEquals(8, wstring.bound());
        FixedDef fixed = ((_st_Repository)repository).create_fixed((short)9, (short)-2);
        assertEquals(9, fixed.digits());
        assertEquals(-2, fixed.scale());
        InterfaceDef cart = repository.create_interface("IDL:Shop/Cart:1.0", "Cart", "1.0", false, new InterfaceDef[0]);
        assertEquals("IDL:Shop/Cart:1.0 Cart", cart.name());
    }
}
