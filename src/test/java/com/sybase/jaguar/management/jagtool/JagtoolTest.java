/*
 * Runs jagtool with command lines built in the test, using commands listed in a class-path
 * properties file named by COMMANDS_PROP, which includes a hidden command and an entry whose class
 * cannot load. GetEnv calls getenv on the Management component over IIOP, and a ManagementServant
 * started once through HostSkeleton.start answers. Each test redirects System.out into a buffer
 * and restores it afterwards. Static fields on GetEnv record the context and arguments that the
 * tool's own instance received, so the assertions can read them.
 */
package com.sybase.jaguar.management.jagtool;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;
import com.sybase.jaguar.system.Management;
import com.sybase.jaguar.system.ManagementHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * jagtool's options and dispatch with commands that the test's commands file hands in; the getenv
 * command reaches the server through the Management stub, and the test does the host's part.
 */
public class JagtoolTest
{
    /** Asks the server for an environment variable through the Management stub. */
    public static class GetEnv extends BaseCommand
    {
        /**
         * Static because jagtool creates the command instance itself, so the test has no reference
         * to it.
         */
        static JTContext context;
        static String[] args;

        public String getName() { return "getenv"; }
        public String getDescription() { return "Prints a variable of the server's environment."; }
        public String getUsage() { return "name"; }
        public void setArgs(String[] a) { args = a; }

        public void run() throws Exception
        {
            // The context is recorded before the argument check, so it is set even when the
            // command then fails with a usage error.
            context = getContext();
            // Exactly one name is required; otherwise the UsageException names this command, which
            // for Secret is "secret".
            if (args.length != 1)
                throw new UsageException("one name, please", this);
            // The URL is built from the host and port options that the tool put in the context.
            String url = "iiop://" + context.getHostName() + ":" + context.getPort() + "/Jaguar/Management";
            Management m = ManagementHelper.narrow(ORB.init().string_to_object(url));
            // The line is name=value; the test finds it at the end of captured System.out,
            // followed by the line separator.
            getLogger().log(args[0] + "=" + m.getenv(args[0]));
        }
    }

    /**
     * Reuses GetEnv's run; being hidden keeps it out of the usage text while it can still be run.
     */
    public static class Secret extends GetEnv
    {
        public String getName() { return "secret"; }
        public boolean isHidden() { return true; }
    }

    /** The host's part: Management answering getenv. */
    public static class ManagementServant implements HostSkeleton.Servant
    {
        /**
         * Reads one string argument and replies "/opt/server" for JAGUAR and an empty string for
         * any other name.
         */
        public String invoke(String operation, InputStream in, OutputStream out)
        {
            String name = in.read_string();
            out.write_string(name.equals("JAGUAR") ? "/opt/server" : "");
            return null;
        }
    }

    /**
     * Kept as text because jagtool receives the port as an option value.
     */
    static String port;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty buffer and saves the
     * System.out it will restore.
     */
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    PrintStream stdout = System.out;

    @BeforeClass
    public static void startServer() throws Exception
    {
        String url = HostSkeleton.start("Jaguar/Management", ManagementHelper.id(), ManagementServant.class);
        port = url.substring(url.lastIndexOf(':') + 1, url.length() - 1);
    }

    @Before
    public void captureOutput()
    {
        // Set before every test because commandUsageErrorsAndMissingCommandsFile points it at a
        // missing file.
        System.setProperty(JTContext.COMMANDS_PROP, "com/sybase/jaguar/management/jagtool/testcommands.properties");
        // Autoflush, so output written by the command is in the buffer when the assertions read
        // it.
        System.setOut(new PrintStream(output, true));
    }

    @After
    public void restore()
    {
        System.setOut(stdout);
        System.clearProperty(JTContext.COMMANDS_PROP);
    }

    private void run(String... args) throws Exception
    {
        // A new jagtool for every run, so no parsed options carry over between runs.
        jagtool tool = new jagtool();
        tool.setArgs(args);
        tool.run();
    }

    @Test
    public void optionsReachTheCommandAndItsCallTheServer() throws Exception
    {
        // The -u, -h, -password and -port options go before the command name; the words after the
        // name are the command's arguments.
        run("-u", "admin", "-h", "127.0.0.1", "-password", "pw", "-port", port,
            "getenv", "JAGUAR");
        assertEquals("127.0.0.1", GetEnv.context.getHostName());
        assertEquals(port, GetEnv.context.getPort());
        assertEquals("admin", GetEnv.context.getUserName());
        assertEquals("pw", GetEnv.context.getPassword());
        assertArrayEquals(new String[] { "JAGUAR" }, GetEnv.args);
        assertTrue(output.toString(), output.toString().endsWith("JAGUAR=/opt/server" + System.lineSeparator()));
        // a class that can't be loaded is reported, the others still registered
        assertTrue(output.toString().contains("Cannot load the class com.sybase.jaguar.management.jagtool.NoSuchCommand of the command broken"));
    }

    @Test
    public void usageListsTheVisibleCommands() throws Exception
    {
        // The cases are: no arguments, an unknown command, options with no command, and a lone -n.
        // Each must raise jagtool's own UsageException with a null message.
        for (String[] args : new String[][] { {}, { "-h", "localhost", "-n", "9000", "nosuch" }, { "-h", "localhost" }, { "-n" } }) {
            try {
                run(args);
                fail();
            }
            catch (UsageException e) {
                assertTrue(e.getCommand() instanceof jagtool);
                assertNull(e.getMessage());
            }
        }
        String usage = new jagtool().getUsage();
        // Building the expected line with Utils.formatDescription makes the comparison exact,
        // including layout.
        assertTrue(usage, usage.contains(Utils.formatDescription("getenv", "Prints a variable of the server's environment.")));
        assertFalse(usage, usage.contains("secret"));
    }

    @Test
    public void commandUsageErrorsAndMissingCommandsFile() throws Exception
    {
        try {
            // A hidden command still runs when named; with no arguments it fails with its own
            // usage message.
            run("secret");
            fail();
        }
        catch (UsageException e) {
            assertEquals("one name, please", e.getMessage());
            assertEquals("secret", e.getCommand().getName());
        }
        // With the commands file missing, the error is a JTException that is not a usage error,
        // and its message names the path.
        System.setProperty(JTContext.COMMANDS_PROP, "no/such/commands.properties");
        try {
            run("getenv", "X");
            fail();
        }
        catch (JTException e) {
            assertFalse(e instanceof UsageException);
            assertEquals("Cannot find or read the commands file no/such/commands.properties on the class path.", e.getMessage());
        }
    }
}
