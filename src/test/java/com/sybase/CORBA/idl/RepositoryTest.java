/*
 * Tests the repository component end to end. Before the class, jaguar.repository points at a new
 * temporary directory, a ComponentServer in this JVM starts on a daemon thread from the
 * components.properties resource beside this class, and a Repository stub is narrowed from its
 * iiop URL. The tests share that stub and directory: entities defined, copied, moved and removed
 * by type and name; files written at offsets and read back; and IDL text stored, saved to disk and
 * queried by scoped name.
 */
package com.sybase.CORBA.idl;

import static org.junit.Assert.*;

import com.sybase.jaguar.server.ComponentServer;
import com.sybase.jaguar.server.Jaguar;
import com.sybase.jaguar.system.ListHolder;
import com.sybase.jaguar.system.LookupError;
import com.sybase.jaguar.system.Property;
import com.sybase.jaguar.system.Repository;
import com.sybase.jaguar.system.RepositoryHelper;
import com.sybase.jaguar.system.UpdateError;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * The repository from its client stub through the runtime and the component server to its
 * skeleton and RepositoryImpl, and back.
 */
public class RepositoryTest
{
    static Repository repo;
    static File folder;

    @BeforeClass
    public static void startServer() throws Exception
    {
        Jaguar.log = new java.io.PrintStream(java.io.OutputStream.nullOutputStream());
        folder = Files.createTempDirectory("repository").toFile();
        // Set before the server is created; the IDL test later expects saved files under this
        // folder.
        System.setProperty("jaguar.repository", folder.getPath());
        Properties components = new Properties();
        // Loaded relative to this class's package on the class path; a missing resource makes load
        // fail on a null stream.
        try (java.io.InputStream in = RepositoryTest.class.getResourceAsStream("components.properties")) {
            components.load(in);
        }
        ComponentServer server = new ComponentServer(components, null, 0);
        Thread t = new Thread(server);
        t.setDaemon(true);
        t.start();
        repo = RepositoryHelper.narrow(ORB.init().string_to_object("iiop://127.0.0.1:" + server.getPort() + "/Jaguar/Repository"));
    }

    @Test
    public void entitiesDefinedListedCopiedAndRemoved() throws Exception
    {
        repo.define("Component", "SVU/Login", new Property[] { new Property("com.sybase.jaguar.component.type", "java"),
                                                             new Property("description", "login") });
        // A second define merges: the type property stays and description is replaced, leaving two
        // properties in first-defined order.
        repo.define("Component", "SVU/Login", new Property[] { new Property("description", "student login") });
        assertTrue(repo.exists("Component", "SVU/Login"));
        Property[] p = repo.lookup("Component", "SVU/Login");
        assertEquals(2, p.length);
        assertEquals("com.sybase.jaguar.component.type", p[0].name);
        assertEquals("student login", p[1].value);

        repo.copy("Component", "SVU/Login", "SVU/Finance");
        repo.move("Component", "SVU/Finance", "Other/Finance");
        // After the copy to SVU/Finance and its move to Other/Finance, only SVU/Login is under
        // SVU, while the empty prefix lists both.
        String[][] items = repo.items("Component", "SVU");
        assertEquals(1, items.length);
        assertArrayEquals(new String[] { "Component", "SVU/Login" }, items[0]);
        assertEquals(2, repo.items("Component", "").length);

        repo.remove("Component", "Other/Finance");
        assertFalse(repo.exists("Component", "Other/Finance"));
        try {
            repo.lookup("Component", "Other/Finance");
            fail();
        }
        catch (LookupError e) {
            assertEquals("no Component Other/Finance", e.reason);
        }
        try {
            // A copy onto an existing name, here itself, raises UpdateError.
            repo.copy("Component", "SVU/Login", "SVU/Login");
            fail();
        }
        catch (UpdateError e) {
        }
        try {
            // A name that climbs out of the repository folder is refused.
            repo.define("Component", "../../escape", new Property[0]);
            fail();
        }
        catch (UpdateError e) {
        }
    }

    @Test
    public void filesPutAndGet() throws Exception
    {
        repo.put("html/index.html", 0, "hello world".getBytes(), false);
        // Writing at offset 6 replaces world, so from byte 6 the file reads there; asking for 100
        // bytes returns only the 5 that exist.
        repo.put("html/index.html", 6, "there".getBytes(), false);
        assertEquals("there", new String(repo.get("html/index.html", 6, 100)));
        assertEquals("hello", new String(repo.get("html/index.html", 0, 5)));
        ListHolder missing = new ListHolder();
        // files splits the asked names into those present under html and, in the holder, those
        // missing.
        assertArrayEquals(new String[] { "index.html" }, repo.files("html", "html", new String[] { "index.html", "x.html" }, missing));
        assertArrayEquals(new String[] { "x.html" }, missing.value);
        try {
            repo.get("html/none.html", 0, 1);
            fail();
        }
        catch (LookupError e) {
        }
        try {
            // The target's path begins with the folder's own path as text, yet lies outside it,
            // and must still raise UpdateError.
            repo.put("../" + folder.getName() + "-sibling/evil.txt", 0, "x".getBytes(), false);
            fail();
        }
        catch (UpdateError e) {
        }
    }

    @Test
    public void idlStoredThenRead() throws Exception
    {
        // Covers comments, a forward declaration, a base that is never declared, a scoped name in
        // raises, a bounded sequence and a oneway operation.
        String idl = "// the bank\n"
            + "module Bank {\n"
            + "  exception NoFunds { string reason; };\n"
            + "  struct Entry { long id; double amount; };\n"
            + "  typedef sequence<Entry> Entries;\n"
            + "  interface Account;\n"
            + "  interface Account : Base {\n"
            + "    readonly attribute double balance;\n"
            + "    /* moves money */\n"
            + "    void withdraw(in double amount, out string receipt) raises (NoFunds, ::Bank::Locked);\n"
            + "    Entries history(in sequence<long, 10> ids);\n"
            + "    oneway void ping();\n"
            + "  };\n"
            + "  interface Teller { };\n"
            + "};\n";
        repo.defineIDL("Bank", idl);
        try {
            repo.lookupIDL("Missing");
            fail();
        }
        catch (LookupError e) {
        }
        // saveIDL writes Bank.idl under an IDL folder, and lookupIDL then gives back the exact
        // text, comments included.
        repo.saveIDL(true);
        assertTrue(new File(folder, "IDL/Bank.idl").isFile());
        assertEquals(idl, repo.lookupIDL("Bank"));

        // The forward declaration of Account adds no second entry.
        assertArrayEquals(new String[] { "Bank::Account", "Bank::Teller" }, repo.interfaces("Bank"));
        assertArrayEquals(new String[] { "withdraw", "history", "ping" }, repo.operations("Bank::Account"));
        String[][] params = repo.parameters("Bank::Account::withdraw");
        assertArrayEquals(new String[] { "in", "double", "amount" }, params[0]);
        assertArrayEquals(new String[] { "out", "string", "receipt" }, params[1]);
        // Type names come back with the space after the comma removed.
        assertArrayEquals(new String[] { "in", "sequence<long,10>", "ids" }, repo.parameters("Bank::Account::history")[0]);
        // An operation's exceptions keep the names as written in raises, while the module's list
        // gives them scoped.
        assertArrayEquals(new String[] { "NoFunds", "::Bank::Locked" }, repo.exceptions("Bank::Account::withdraw"));
        assertArrayEquals(new String[] { "Bank::NoFunds" }, repo.exceptions("Bank"));
        assertEquals("operation", repo.type("Bank::Account::ping"));
        // type answers an empty string for an unknown name, whereas operations raises LookupError.
        assertEquals("", repo.type("Bank::Nothing"));
        try {
            repo.operations("Bank::Nothing");
            fail();
        }
        catch (LookupError e) {
        }

        repo.removeIDL("Bank");
        try {
            repo.interfaces("Bank");
            fail();
        }
        catch (LookupError e) {
        }
    }
}
