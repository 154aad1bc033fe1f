/*
 * Runs a small test database server for driver testing. The constructor parses command-line
 * options into fields. run opens a plain and an SSL listening socket, starts an acceptor thread
 * for each, and then hands control to the inherited request loop, which calls back into the handle
 * methods for logins, language commands, RPCs, bulk data, attention and I/O errors. Each handler
 * matches the command or procedure name against a fixed set of test cases and writes rows, output
 * parameters, messages and done tokens back through the inherited send helpers. Anything unmatched
 * is forwarded over a shared JDBC connection that openRemoteConnection opens lazily, but only when
 * a remote URL was given.
 */
package com.sybase.tds;

import com.sybase.utils.Debug;

import foo.bar.TestObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.ServerSocket;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

import xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx.AlongPackage;

/**
 * <P>Tiny basic test server that understands a few hard-coded
 * basic SQL queries. This module is mainly used for driver development
 * testing. Note that this server does <em>not</em> support TDS
 * cursors.</P>
 *
 * <P>Accepts several command line arguments.</P>
 *
 * <ul>
 *
 * <li><b>-p <port_number></b> - Specifes the port on which the server
 * will listen. The default port is 10,000.
 * </li>
 *
 * <li><b>-s <ssl_port_number></b> - Specifies the port for SSL connections.
 * The default is 20000.</li>
 *
 * <li><b>-i</b> - Enable debugging on input streams.</li>
 * <li><b>-o</b> - Enable debugging on output streams.</li>
 *
 * <li><b>-n <server_prog_name></b> - Sets the server program
 * name.</li>
 *
 * <li><b>-D <debug_classes></b> - Sets the debug classes for the underlying
 * <CODE>Debug</CODE> class.</li>
 *
 * <li><b>-v</b> - Display the jTDS version and the jConnect version.</li>
 *
 * <li><b>-R <remote_server_url></b> - Sets the URL for the remote server
 * that the SrvTest class should use for unparsed statements and RPC's.
 * (i.e. jdbc:sybase:Tds:myserver:1234). If missing or left unspecified
 * SrvTest will not use a remote server, and is limited to the hard-coded
 * test cases.</li>
 *
 * <li><b>-help</b> - Lists these options. Alternatively, the strings
 * "-h", "-?", or "-usage" can be used. NOTE: all of these will cause the server to quit.
 * </li>
 *
 * </ul>
 *
 * @see com.sybase.tds.SrvReceiver
 * @see com.sybase.utils.Debug
 */
public class SrvTest extends SrvReceiver
{
    /**
     * <P>This private static nested class is used to handle
     * registered procedures.  It executes as a child thread
     * so as to simulate an asynchronous process.</P>
     */
    private static class SrvRegRunner extends Thread
    {
        private SrvTest owner;

        /**
         * Procedure name passed to notifyRegprocListener on every iteration.
         */
        String _regProc;
        /**
         * Milliseconds slept after each notification, including the last one, before the loop
         * ends.
         */
        int _waitBetweenIterations;
        /**
         * Number of notifications sent; zero or a negative count sends none, but the initial wait
         * still happens.
         */
        int _iterations;
        /**
         * Milliseconds slept before the first notification is sent.
         */
        int _initialWait;
        /**
         * Receiver whose notifyRegprocListener is called; handleRPC passes the server itself here.
         */
        SrvReceiver _sr;

        /**
         * Only stores its arguments, and nothing runs until start is called. The third, fifth and
         * sixth arguments become the procedure name, the iteration count and the wait between
         * iterations, in that order, so a caller must keep that order.
         */
        SrvRegRunner(SrvTest test, SrvReceiver sr, String regProc,
            int wait, int iterations, int waitBetweenIterations)
        {
            super();
            this.owner = test;
            this.owner = test;
            _sr = sr;
            _regProc = regProc;
            _initialWait = wait;
            _iterations = iterations;
            _waitBetweenIterations = waitBetweenIterations;
        }

        /**
         * <P>This is the method invoked to execute the code
         * required to process the registered procedure. It
         * waits for the number of milliseconds specified in the
         * constructor and then calls back to the
         * <CODE>SrvReceiver.notifyRegprocListener()</CODE> method
         * the given number of times, waiting between the calls.</P>
         *
         * @see SrvReceiver#notifyRegprocListener
         */
        public void run()
        {
            Object[] pl;

            // setPriority throws IllegalArgumentException when the current priority is already the
            // maximum. That exception, or a SecurityException, is printed, and the runner
            // continues at its old priority.
            try
            {
                // Bump up our priority
                this.setPriority(this.getPriority() + 1);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // One parameter list, a string and the Integer 47, is built once and reused, so every
            // notification carries identical values.
            pl = new Object[2];

            pl[0] = "Hello there smeggy eyes";
            pl[1] = new Integer(47);

            // An interrupt only cuts the initial wait short; the thread does not stop and still
            // runs the notification loop below.
            try
            {
                sleep(_initialWait);
            }
            catch (InterruptedException iex)
            {
            }
            // Example: 3 iterations with 500 between them give three notifications about 500 ms
            // apart, followed by a final 500 ms sleep before the thread exits.
            for (int i = 0; i < _iterations; i++)
            {
                _sr.notifyRegprocListener(_regProc, pl);
                try
                {
                    sleep(_waitBetweenIterations);
                }
                catch (InterruptedException iex)
                {
                }
            }
        }
    }


    // Defaults - overridden by command line arguments.
    private int _port = 10000;
    /**
     * Port for the SSL listener, set by -s; the plain listener uses _port.
     */
    private int _sslPort = 20000;
    /**
     * Passed to both acceptors to turn on debugging of input streams; set by -i.
     */
    private boolean _idebug = false;
    /**
     * Passed to both acceptors to turn on debugging of output streams; set by -o.
     */
    private boolean _odebug = false;
    /**
     * Remote JDBC URL from -R. While it is null, openRemoteConnection returns at once and
     * passthrough is never attempted.
     */
    private String _remoteURL;
    private String _debugClasses;
    /**
     * Plain listening socket, bound in run before any acceptor thread starts.
     */
    private ServerSocket _srvSock;
    /**
     * SSL listening socket, created from the default SSL factory in run.
     */
    private ServerSocket _sslServerSocket;
    /**
     * Connection shared by rExec, rCall and the sp_mda case. It is null when no URL was given or
     * when the last attempt to open it failed.
     */
    private Connection _remoteServer;
    /**
     * Set from -n at startup and from the set server_prog_name command at run time.
     */
    private String _serverProgName = "jTDS";


    /**
     * Starting capacity of the in-memory copies made by cloneReader and cloneInputStream;
     * cloneReader also reads in chunks of this size.
     */
    private static final int BUF_SIZE = 2048;

    /**
     * Scans the options from left to right. An option that takes a value advances i past that
     * value, so the loop resumes after it. -R opens the remote connection right away, and any help
     * option prints usage and exits before a socket is opened.
     */
    public SrvTest(String[] args)
    {
        super("SrvTest");
        for (int i = 0 ; i < args.length; ++i)
        {
            if (args[i].equals("-p"))
            {
                try 
                {
                    // A missing or non-numeric value is caught here, and the port falls back to
                    // the default 10000.
                    i += 1;
                    _port = Integer.parseInt(args[i]);
                }
                catch (Exception e)
                {
                    _port = 10000;
                }
            }

            if (args[i].equals("-s"))
            {
                try
                {
                    // A missing or non-numeric value falls back to the default SSL port 20000.
                    i += 1;
                    _sslPort = Integer.parseInt(args[i]);
                }
                catch (Exception e)
                {
                    _sslPort = 20000;
                }
                
            }
            else if (args[i].equals("-i"))
            {
                _idebug = true;
            }
            else if (args[i].equals("-n"))
            {
                i += 1;
                // The next argument is taken as the program name as it stands.
                _serverProgName = args[i];
            }
            else if (args[i].equals("-o"))
            {
                _odebug = true;
            }
            else if (args[i].equals("-D"))
            {
                try
                {
                    i += 1;
                    _debugClasses = args[i];
                    // Sends debug output for the named classes to standard output. An IOException
                    // is printed, and option parsing continues.
                    Debug.debug(true, _debugClasses,System.out);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else if (args[i].equals("-v"))
            {
                // Prints the fixed version 4.5 followed by getJConnectVersion's result, which is
                // null if the driver could not be loaded. The server still starts after printing.
                StringBuffer verbuf = new StringBuffer("jtds/");
                verbuf.append(4).append(".").append(5).append("/");
                verbuf.append("/ for ").append(getJConnectVersion());
                System.out.println(verbuf.toString());
            }
            else if (args[i].equals("-R"))
            {
                i += 1;
                _remoteURL = args[i];
                // Trying the connection here reports a bad URL at startup. rExec and rCall call
                // openRemoteConnection again on every passthrough, so a later retry is still
                // possible.
                openRemoteConnection();
            }
            else if ((args[i].equals("-help"))
                || (args[i].equals("-h"))
                || (args[i].equals("-?"))
                || (args[i].equals("-usage")))
            {
                System.out.println("usage:  $ java com.sybase.tds.SrvTest  or " + 
                                   "$ java com.sybase.tds.jtds " + 
                                   " [-p <port number>]" +
                                   "[-s <SSL port>]" +
                                   "[-i][-o]" +
                                   " [-v]\n" +
                                   " [-n <server Program Name>\n" +
                                   " [-D <debug classes>]\n" +
                                   " [-R <remote server URL>\n" +
                                   " [-v \n" +
                                   " default port is 10000, default SSL port is 20000");
                // Every help option ends the process with status 0, before the server starts.
                System.exit(0);
            }
        }
    }

    public static void main(String[] argv)
    {
        // run ends in the inherited request loop, so main keeps the process serving instead of
        // returning at once.
        new SrvTest(argv).run();
    }

    /**
     * Both sockets are bound before any thread starts. A failure on either one prints the error
     * and exits with status 1.
     */
    public void run()
    {
        Thread acceptor;
        Thread sslAcceptor;
        // Only this one suite is enabled on the SSL socket, so a client that does not offer it
        // cannot finish a handshake.
        String[] cipherSuites = { "SSL_DH_anon_EXPORT_WITH_RC4_40_MD5" };

        try
        {
            _srvSock = new ServerSocket(_port);
            _sslServerSocket = SSLServerSocketFactory.getDefault()
                .createServerSocket(_sslPort);
            ((SSLServerSocket) _sslServerSocket).setEnabledCipherSuites(cipherSuites);
        }
        catch (IOException iex)
        {
            iex.printStackTrace();
            System.exit(1);
        }

        // Start the plain and SSL acceptor threads.
        acceptor = new SrvAcceptor(_srvSock, this, _idebug, _odebug);
        // Both acceptors get this server as their receiver, so sessions from either port reach the
        // same handler methods.
        sslAcceptor = new SrvAcceptor(_sslServerSocket, this, _idebug, _odebug);
        acceptor.start();
        sslAcceptor.start();

        // call super class run method to process queued requests
        super.run();
    }

    /**
     * Picks the login reply from the login name. Most names get an accepted login that echoes the
     * client's capability token. A few reserved names trigger a rejection, changed capability
     * bits, a delay, an extra error token or a dropped connection. An IOException while sending is
     * printed and the session is left as it is.
     */
    public void handleLogin(SrvSession session, String lname,
        String lpass, String hname, String appname, int loginTimeout)
    {
        try
        {
            if (lname.equals("baduser"))
            {
                // The false argument makes this a rejected login, while the client's capability
                // token is still echoed back.
                sendLogin(session, session.getClientCapability(),
                    "RAI", false, loginTimeout);
            }
            else if (lname.equals("noObjectCaps")) 
            {
                // Make a special test case where we announce no support
                // of objects in the response capabilities
                SrvCapabilityToken reqtok = session.getClientCapability();
                // Clears one request bit and sets one response bit on the client's token before
                // echoing it. The three cases below follow the same pattern with other bit
                // numbers, then accept the login.
                reqtok._reqCaps.clear(54);
                reqtok._respCaps.set(36);

                sendLogin(session, reqtok,
                    "RAI", true, loginTimeout);
            }
            else if (lname.equals("noLongBinCaps"))
            {
                // Make a special test case where we announce no support
                // of blobs in the response capabilities
                SrvCapabilityToken reqtok = session.getClientCapability();
                reqtok._reqCaps.clear(29);
                reqtok._respCaps.set(23);

                sendLogin(session, reqtok,
                    "RAI", true, loginTimeout);
            }
            else if (lname.equals("noStreamTypes"))
            {
                // Make a special test case where we announce no support
                // for streaming data types in the response capabilities
                SrvCapabilityToken reqtok = session.getClientCapability();
                reqtok._reqCaps.clear(55);
                reqtok._reqCaps.clear(57);
                reqtok._respCaps.set(37);
                reqtok._respCaps.set(39);

                sendLogin(session, reqtok,
                    "RAI", true, loginTimeout);
            }
            else if (lname.equals("noWideTable"))
            {
                // Make a special test case where we announce no support
                // for wide tables in the response capabilities
                SrvCapabilityToken reqtok = session.getClientCapability();
                reqtok._reqCaps.clear(59);
                reqtok._respCaps.set(45);

                sendLogin(session, reqtok,
                    "RAI", true, loginTimeout);
            }
            else if (lname.equals("timeout"))
            {
                int sleepTime = 1000;

                try
                {
                    // The password is read as a delay in milliseconds; for example, password 5000
                    // delays the acknowledgement by about five seconds. A non-numeric password
                    // skips the delay, and an interrupt ends it early, but in both cases the login
                    // is still accepted.
                    Thread.sleep(Integer.parseInt(lpass));
                }
                catch (Exception e)
                {
                }

                sendLogin(session, session.getClientCapability(),
                    "RAI", true, loginTimeout);
            }
            else if (lname.equals("187494"))
            {
                // An error token numbered 5555, with an empty message-state field, is sent ahead
                // of an otherwise normal accepted login.
                session.send(new SrvEedToken(5555, 0, 0,
                    null, 0, "Empty SQLState message", "Test Server", null, 0));
                sendLogin(session, session.getClientCapability(),
                    "RAI", true, loginTimeout);
            }
            else if (lname.equals("kill_server_during_login_ack"))
            {
                // Closes the session without sending any login reply, so the client sees the
                // connection end during login.
                session.close();
            }
            else
            {
                sendLogin(session, session.getClientCapability(),
                    "RAI", true, loginTimeout);
            }
        }
        catch (IOException ioex)
        {
            ioex.printStackTrace();
        }
    }

    /**
     * Keeps the original text in textcmd for the exact-match select case and for passthrough;
     * every other case is matched on the lower-cased, trimmed copy. Cases are tested in order, so
     * prefix checks matter: echo3 must come before echo, or echo would take it. Any exception from
     * a case is printed by the outer catch.
     */
    public void handleLanguage(SrvSession session, String langCmd,
                               Object[] paramList)
    {
        String textcmd = langCmd.trim();
        langCmd = langCmd.toLowerCase().trim();

        try
        {
            // Any command that begins with use is acknowledged and has no other effect.
            if (langCmd.startsWith("use"))
            {
                sendDone(session, 0, true, true, false);
            }
            else if (langCmd.equals("kill me"))
            {
                // The done token goes out before the close, so the client gets a complete reply
                // before the session is closed and unregistered.
                sendDone(session, 0, true, true, false);
                session.close();
                removeSession(session);
            }
            else if (langCmd.equals("simple"))
            {
                Object[][] rows = new Object[2][];

                rows[0] = new Object[] {
                    new String("first row, col1"),
                    new String("first row, col2") 
                };
                rows[1] = new Object[] 
                {
                    new String("second row, col1"),
                    new String("second row, col2")
                };
                // A null header array sends the rows without column names. The value sendResults
                // returns is passed to sendDone as its count, and every result case below does the
                // same.
                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (langCmd.equals("header"))
            {
                String[] headers = new String [] {"string1", "string2"};

                Object[][] rows = new Object[2][];
                rows[0] = new Object [] {"value1", "value2"};
                rows[1] = new Object [] {"value1", "value2"};

                sendDone(session, sendResults(session, headers, rows), false, true, false);
            }
            else if (langCmd.equals("help") || langCmd.equals("?"))
            {
                Object[][] rows;
                int i = 0;

                // The array size must equal the number of help lines added below. The fifteen
                // entries fill it exactly, so adding a line needs a larger array.
                rows = new Object[15][];
                rows[i++] = new Object[] {"\nLanguage commands:"};
                rows[i++] = new Object[] {"help or ?"};
                rows[i++] = new Object[] {"simple - just some simple strings"};
                rows[i++] = new Object[] {"header - header test"};
                rows[i++] = new Object[] {"types1 - bunch of numeric types"};
                rows[i++] = new Object[] {"types2 - other types"};
                rows[i++] = new Object[] {"big - lots of string"};
                rows[i++] = new Object[] {"object - return java-object data"};
                rows[i++] = new Object[] {"cap - dump of client TDS capability set"};
                rows[i++] = new Object[] {"kill me - kills the current session"};
                rows[i++] = new Object[] {"set server_prog_name <name> -  " +
                                        "sets the server's program name to be " + 
                                        "returned in the TDS_LOGIN_ACK token"};
                rows[i++] = new Object[] {"\nProcedure emulations:"};
                rows[i++] = new Object[] {"sp_mda/dba.sp_mda <int>, <int> - return results set"};
                rows[i++] = new Object[] {"sp_dummy (int, varchar) returns result set and status"};
                rows[i++] = new Object[] {"exec server.port.user.password "
                                        + "<string> - remote procedure "
                                        + "exec"};
                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (langCmd.equals("big"))
            {
                // Every row refers to the same string object, since strings are immutable and
                // nothing reads them up.
                int numRows = 15;
                final String baseData =
                        "1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567";
                String bigStringRow = new String(baseData);
                Object[][] rows = new Object[numRows][];

                for (int i = 0; i < rows.length; i++)
                {
                    rows[i]= new Object[] {bigStringRow};
                }
                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (langCmd.equals("long header"))
            {
                // Same two rows as the header case; only the first column name is much longer.
                String[] headers = new String [] {"string12345678901234567890123456789012345678901234567890012345678901234567890112345678901234567890123456789012345678901234567890",
                                                  "string2"};

                Object[][] rows = new Object[2][];
                rows[0] = new Object [] {"value1", "value2"};
                rows[1] = new Object [] {"value1", "value2"};

                sendDone(session, sendResults(session, headers, rows), false, true, false);
            }
            else if (langCmd.equals("object1"))
            {
                // One cell holding a TestObject whose _i is 47, so the client receives a Java
                // object column.
                Object[][] rows = new Object[1][1];
                TestObject to = new TestObject();
                to._i = 47;
                rows[0][0] = to;

                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (langCmd.equals("223702"))
            {
                Object[][] rows = new Object[1][1];
                // Uses the four-argument sendResults overload, which takes the column names
                // separately; the single name contains a slash.
                AlongPackage cc = new AlongPackage();
                rows[0][0] = cc;
                String[] colnames = new String[1];
                colnames[0] = "siamese/CAT";

                sendDone(session, sendResults(session, null, rows, colnames), false, true, false);
            }
            else if (langCmd.equals("badclass"))
            {
                Object[][] rows = new Object[1][1];
                try
                {
                    // The class does not exist, so forName throws and the stack trace is printed.
                    // The cell stays null, and the row is still sent with that null value.
                    rows[0][0] = Class.forName("unknown.Class").newInstance();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (langCmd.equals("object32"))
            {
                // Two rows, each holding an object, an Integer and another object. Example: row 1
                // holds objects with _i 1 and 10000 on either side of the Integer 1.
                Object[][] rows = new Object[2][3];
                for (int r = 0; r < 2; r++)
                {
                    TestObject to = new TestObject();
                    to._i = r;
                    rows[r][0] = to;
                    Integer il = new Integer(r);
                    rows[r][1] = il;
                    TestObject t2 = new TestObject();
                    t2._i = r * 10000;
                    rows[r][2] = t2;
                }

                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (langCmd.startsWith("echo3"))
            {
                // sendBack holds in-memory copies of the parameters, and each of the three rows
                // repeats every parameter.
                Object [] sendBack = new Object[paramList.length];
                Object [][] rows = new Object[3][];

                // Create a copy of the parameter list to use when
                // building the repeating sets.  Streams and readers can
                // only be read once, so each one is copied into memory
                // and its position reset before it is used again.
                for (int i = 0; i < paramList.length; i++)
                {
                    if (paramList[i] instanceof Reader)
                    {
                        sendBack[i] = cloneReader((Reader)paramList[i]);
                    }
                    else if (paramList[i] instanceof InputStream)
                    {
                        sendBack[i] = cloneInputStream((InputStream)paramList[i]);
                    }
                    else 
                    {
                        sendBack[i] = paramList[i];
                    }
                }

                // Now we fill the rows parameter with repeating sets
                for (int i = 0; i < 3 ; i++)
                {
                    rows[i] = new Object[paramList.length];
                    for (int j = 0; j < paramList.length; j++)
                    {
                        // Each row gets its own copy of a stream or reader
                        // so that no two rows share one instance.
                        if (sendBack[j] instanceof CharArrayReader)
                        {
                            CharArrayReader clone = (CharArrayReader)sendBack[j];
                            // cloneReader reads the copy to its end, so the reset right after it
                            // is what lets the next row copy the same characters. This works only
                            // because sendBack holds a CharArrayReader, not the original reader.
                            rows[i][j] = cloneReader(clone);

                            // Rewind the reader so it can be copied again.
                            clone.reset();
                        }
                        else if (sendBack[j] instanceof ByteArrayInputStream)
                        {
                            ByteArrayInputStream clone = (ByteArrayInputStream)sendBack[j];
                            // The same read-then-reset cycle, applied to the in-memory byte copy.
                            rows[i][j] = cloneInputStream(clone);

                            // Rewind the stream so it can be copied again.
                            clone.reset();
                        }
                        else
                        {
                            // Values that are not streams are not used up by sending, so all three
                            // rows share the same object.
                            rows[i][j] = sendBack[j];
                        }
                    }
                }
                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (langCmd.startsWith("echo"))
            {
                // The whole parameter list becomes a single row; an echo command with n parameters
                // returns one row of n columns. Streams are sent as they arrived, without copies,
                // since only one row reads them.
                Object [][] paramWrapper = new Object[1][];
                paramWrapper[0] = paramList;
                sendDone(session, sendResults(session, (String[]) null, paramWrapper), false, true, false);
            }
            else if (langCmd.startsWith("set server_prog_name"))
            {
                // The first parameter must be a String. Any other type, or an empty list, throws
                // before the done token and is printed by the outer catch.
                _serverProgName = (String) paramList[0];
                sendDone(session, 0, true, true, false);
            }
            else if (langCmd.startsWith("sendbacksecond"))
            {
                try
                {
                    // The done token with its third flag set is sent before the output parameters,
                    // the same order the RPC handlers use. Only the second parameter is returned,
                    // so fewer than two parameters throws here.
                    sendDone(session, 0, false, false, true);
                    Object [] sendBack = new Object[1];
                    sendBack[0] = paramList[1];
                    sendRPCParams(session, 0, null, sendBack, true);
                }
                catch (IOException ioex)
                {
                    ioex.printStackTrace();
                }
            }
            else if (langCmd.equals("types1"))
            {
                String[] headers = new String[] {
                    "string", "boolean", "byte",
                    "short", "integer", "float", "double"
                };

                // Rows hold the min, two middle and max values of each type. The float and double
                // entries in the min row are tiny positive numbers, not the most negative ones.
                Object[][] rows = new Object[4][];
                rows[0] = new Object[] {
                    new String("min"), new Boolean(false),
                    new Byte((byte) -128), new Short((short) -32768),
                    new Integer(Integer.MIN_VALUE),
                    new Float(1.234E-38F),
                    new Double(3.9876E-300)
                };

                rows[1] = new Object[] {
                    new String("mid negative"), new Boolean(true),
                    new Byte((byte) -3), new Short((short) -10),
                    new Integer(-10), new Float(3.3456E-05F),
                    new Double(3.3456E-05)
                };

                rows[2] = new Object[] {
                    new String("mid positive"), new Boolean(false),
                    new Byte((byte) 3), new Short((short) 10), new Integer(10),
                    new Float(3.3456E05F),
                    new Double(3.3456E05)
                };

                rows[3] = new Object[] {
                    new String("max"), new Boolean(true),
                    new Byte((byte) 127), new Short((short) 32767),
                    new Integer(Integer.MAX_VALUE),
                    new Float(Float.MAX_VALUE),
                    new Double(Double.MAX_VALUE)
                };

                sendDone(session, sendResults(session, headers, rows), false, true, false);
            }
            else if (langCmd.equals("types2"))
            {
                String[] headers = new String[] {
                    "date", "calendar", "bytes/binary"
                };

                // One two-byte array is shared by both rows.
                byte[] b = new byte [] {(byte) 3, (byte) -127};

                Object[][] rows = new Object[2][];
                rows[0] = new Object[] {
                    new Date(), Calendar.getInstance(), b
                };
                // new Date(5L) is five milliseconds after the epoch, a fixed value beside the
                // current time in the first row.
                rows[1] = new Object[] {
                    new Date(5L), Calendar.getInstance(), b
                };

                sendDone(session, sendResults(session, headers, rows), false, true, false);
            }
            else if (langCmd.startsWith("cap"))
            {
                // Matches any command that starts with cap, such as capabilities.
                capabilities(session);
            }
            else if (langCmd.equals("exec 188941"))
            {
                // Must match exactly after lower-casing and trimming; returns one row holding the
                // Integer 1.
                Object[][] rows = new Object [1][1];
                rows[0][0] = new Integer(1);
                sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
            }
            else if (textcmd.equals("select au_fname as 'FIRST NAME' from dbo.authors"))
            {
                // Matched on the original-case text, so only this exact spelling is handled here;
                // any other casing falls through to passthrough. The wide row format gives the
                // column a label plus database, owner, table and column names.
                SrvRowFormat2Token hdr = new SrvRowFormat2Token();
                hdr.addFormat(new SrvRowDataFormat2("FIRST NAME", "pubs2", "dbo", "authors",
                    "au_fname", 39, 48, 40, 0, 0, null));

                Object [][] data = new Object[1][1];
                data[0][0] = "Mickey Mouse";
                sendDone(session, sendResults(session, hdr, data), false, true, false);
            }
            else if (langCmd.startsWith("writetext"))
            {
                // Tokens are read by position from the lower-cased command: the third is
                // table.column, the fourth is the text pointer and the seventh is the timestamp.
                // The second, fifth and sixth are skipped. All stored values are therefore lower
                // case, and handleBulk later reads the column stored here.
                StringTokenizer st = new StringTokenizer(langCmd);

                try
                {
                    // Pull the table, column, text pointer and timestamp
                    // out of the writetext command.
                    st.nextToken();
                    st.nextToken();
                    String tbl = st.nextToken(); // "<table>.<column>"
                    StringTokenizer st2 = new StringTokenizer(tbl, ".");
                    // A table token with no dot throws on the next call. In that case only the
                    // table is stored; the column, text pointer and timestamp are not.
                    session.setSessionData(
                        "Writetext.table", st2.nextToken());
                    session.setSessionData(
                        "Writetext.column", st2.nextToken());
                    session.setSessionData(
                        "Writetext.textptr", st.nextToken());
                    st.nextToken();
                    st.nextToken();
                    session.setSessionData(
                        "Writetext.timestamp", st.nextToken());
                }
                catch (NoSuchElementException nsex)
                {
                    // ok - missing parts are left unset
                }
                // Send an all-good
                sendDone(session, 0, false, true, false);
            }
            else if (langCmd.equalsIgnoreCase("SELECT textColumn, ImageColumn FROM TITable"))
            {
                // equalsIgnoreCase on text that is already lower case matches any casing the
                // client sent. Each addFormat call on the formatter adds one column format to rft,
                // which is then sent with the row.
                SrvRowFormatToken rft = new SrvRowFormatToken();
                SrvJavaTypeFormatter jtf = new SrvJavaTypeFormatter(rft, session.getClientCapability());
                // Both values are built from a sixteen-byte text pointer and a one-byte info
                // array.
                byte[] srvname = new byte[16];
                for (int i = 0; i < srvname.length; ++i)
                {
                    srvname[i] = (byte) 0;
                }
                byte[] odsinfo = new byte[1];
                odsinfo[0] = (byte) 0;

                Object[] dataToSend = new Object[2];
                SrvTextImageData sti = new SrvTextImageData(srvname, System.currentTimeMillis(), odsinfo);
                sti.setTableName("TITable");
                // Use the 'formatter' to make the formatting easy:
                jtf.addFormat(sti,
                    "textColumn", null, null,
                    "TITable", "textColumn",
                    48,
                    0);
                // The text column's value takes the first slot, matching the first format added to
                // rft.
                dataToSend[0] = sti;

                // Give the image column a different text pointer.
                srvname[srvname.length - 1] = (byte) 1;
                SrvTextImageData sti2 = new SrvTextImageData(srvname, System.currentTimeMillis(), odsinfo);
                sti2.setTableName("TITable");
                // Use the 'formatter' to make the formatting easy:
                jtf.addFormat(sti2,
                    "imageColumn", null, null,
                    "TITable", "imageColumn",
                    48,
                    0);

                // Slot order must match the order of the addFormat calls: text column first, image
                // column second.
                dataToSend[1] = sti2;

                Object [][] data = new Object[1][];
                data[0] = dataToSend;
                // Sends one row of two text/image values under the row format built above.
                sendDone(session, sendResults(session, rft, data), false, true, false);
            }
            else
            {
                // Passthrough receives the original text, not the lower-cased copy, so the remote
                // server sees the client's casing.
                rExec(session, textcmd);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void handleBulk(SrvSession session, SrvDataInputStream bulkCopyData)
    {
        // The column name stored by the preceding writetext command
        // tells whether the data is image or text.
        try
        {
            // Relies on a writetext command earlier in this session having stored the column name.
            // Because that name was stored in lower case, a column named imageColumn matches image
            // and takes the byte path.
            String columnData = (String) session.getSessionData("Writetext.column");
            if (columnData.indexOf("image") != -1)
            {
                // The data is read and discarded.
                ByteArrayOutputStream boas = new ByteArrayOutputStream(bulkCopyData.available());
                byte[] buffer = new byte[1024];
                int amtRead = 1;
                while (amtRead > 0)
                {
                    amtRead = bulkCopyData.read(buffer);
                    if (amtRead > 0)
                    {
                        boas.write(buffer, 0, amtRead);
                    }
                }
            }
            else
            {
                CharArrayWriter cw = new CharArrayWriter(bulkCopyData.available()); // available() is only an estimate
                char[] buffer = new char[1024];
                int amtRead = 1;
                // Text is decoded with the stream's own charset before the characters are
                // collected.
                InputStreamReader isr = new InputStreamReader(bulkCopyData, bulkCopyData.getCharset());
                while (amtRead > 0)
                {
                    amtRead = isr.read(buffer, 0, 1024);
                    if (amtRead > 0)
                    {
                        cw.write(buffer, 0, amtRead);
                    }
                }
            }
            // Acknowledged only after all bulk data has been read from the stream.
            sendDone(session, -1, false, true, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void handleDisconnect(SrvSession session, SrvLogoutToken ldt)
    {
    }

    /**
     * Dispatches on the procedure name. Several branches match by prefix, so order matters: the
     * exact jos_regrun test comes before the jos_ prefix branch, which makes it the only jos_ name
     * that starts a runner. Names no branch matches get an Unknown procedure error and a done.
     */
    public void handleRPC(SrvSession session, SrvDbrpcToken msg,
            Object[] paramList)
    {
        Object[][] rows;
        String rName = msg.getName();

        if (rName.equalsIgnoreCase("sp_mda") || 
                 rName.equalsIgnoreCase("dba.sp_mda") ) 
        {
            // The user comes from the session's stored login, so logging in as nomda turns this
            // procedure into an error reply.
            if (session.getLogin().getUser().equals("nomda"))
            {
                // Send back an error message if the user is "nomda"
                try
                {
                    sendMessage(session, 32000, "Unknown procedure", rName, 1);
                    sendDone(session, -1, true, true, true);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try {
                    if (null != _remoteServer) {
                        // rCall binds each element of paramList, in order and by position, to the
                        // two placeholders of this call text.
                        rCall(session, "{call " + rName + "(?,?)}", paramList);
                    } else {
                        // Without a remote server, two fixed rows of three columns are returned
                        // instead.
                        rows = new Object [2][3];
                        rows[0][0] = "TYPEINFO";
                        rows[0][1] = new Integer(1);
                        rows[0][2] = "sp_jdbcfunction_escapes";
                        rows[1][0] = "TYPEINFO";
                        rows[1][1] = new Integer(1);
                        rows[1][2] = "sp_jdbcfunction_escapes";

                        sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
                    }
                } catch (Exception ex) {
                 // nop
                }
            }
        } else if (rName.equals("sp_dummy")) {
            try {
                rows = new Object[1][2];
                rows[0][0] = new Integer(42);
                rows[0][1] = "Thanks for all the fish";

                // The same two values returned as a row are sent again as output parameters after
                // the done.
                sendDone(session, sendResults(session, (String[]) null, rows), false, false, true);

                sendRPCParams(session, 0, null, rows[0], true);
            } catch (Exception ex) {
                // nop
            }
        } else if (rName.equals("objproc")) {
            for (int k = 0; k < paramList.length; k++) {
            }
            try {
                rows = new Object[1][2];
                rows[0][0] = new Integer(42);
                rows[0][1] = "Thanks for all the fish";

                sendDone(session, sendResults(session, (String[]) null, rows ), false, false, true);

                ( (TestObject) paramList[0]) ._i = 4321;
                sendRPCParams(session, 0, null, paramList, true);
            } catch (Exception ex) {
            }
        } 
        else if (rName.startsWith("echo")) 
        {
            try {
                // Returns every parameter unchanged as output parameters, after a done token.
                sendDone(session, 0, false, false, true);
                sendRPCParams(session, 0, null, paramList, true);
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        } 
        else if (rName.equals("sendbacksecond")) 
        {
            try {
                Object [] sendBack = new Object[1];
                sendDone(session, 0, false, false, true);
                sendBack[0] = paramList[1];
                sendRPCParams(session, 0, null, sendBack, true);
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        } 
        else if (rName.equals("jos_regrun")) 
        {
            // Parameters, in order: the procedure name, the initial wait, the iteration count and
            // the wait between iterations, in milliseconds. Each numeric one must arrive as an
            // Integer.
            String realProc = (String) paramList[0];
            int wait = ((Integer) paramList[1]).intValue();
            int iterations = ((Integer) paramList[2]).intValue();
            int waitAfterRegister = ((Integer) paramList[3]).intValue();
            // The thread starts before the reply is written, and the reply does not wait for it.
            new SrvRegRunner(this, this, realProc,
                wait, iterations, waitAfterRegister).start();

            try {
                // Null parameters with the final flag send only the return status, the same as the
                // jos_ branch below.
                sendRPCParams(session, 0, null, null, true);
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        }
        else if (rName.startsWith("frodo"))
        {
            // Only the first parameter is returned, after a done token.
            Object [] sendBack = new Object[1];
            sendBack[0] = paramList[0];
            try {
                sendDone(session, 0, false, false, true);
                sendRPCParams(session, 0, null, sendBack, true);
            } catch (IOException ioex) {
                ioex.printStackTrace();
            }
        }
        // This proc is for testing jTDS functionality with jConnect return status usage.
        else if (rName.startsWith("jos_") 
            || rName.startsWith("reg"))
        {
            // Just send a RPC token with null parameters so that
            // jConnect can process the return status of this procedure
            try 
            {
                sendRPCParams(session, 0, null, null, true);
            } 
            catch (IOException ioex) 
            {
                ioex.printStackTrace();
            }
        } 
        // Check that the procedure parameters arrived with a PARAMFMT2 token
        // and carry the expected values.
        else if (rName.startsWith("testParamFmt2"))
        {
            // includesWidetableParams reports whether the parameters came with the wide format. If
            // they did not, an error message and a done are sent, and the method returns before
            // any value check.
            if (!msg.includesWidetableParams())
            {
                // The wide-table parameter format was not used.
                try
                {
                    sendMessage(session, 32000,
                        "jConnect did not properly create the TDS " +
                        "to create the requested stored procedure. " +
                        "Specifically, jConnect did not create a " +
                        "PARAMFMT2 token.", rName, 1);
                    sendDone(session, -1, true, true, true);
                    return;
                }
                catch (IOException ioex)
                {
                    ioex.printStackTrace();
                    return;
                }
            }
            // Quick check on passed parameters.
            int firstParamVal = ((Integer)paramList[0]).intValue();
            int midParamVal = ((Integer)paramList[46]).intValue();
            int lastParamVal = ((Integer)paramList[481]).intValue();
            // All three values must be 47. Example: 47, 47, 12 produces the error with those three
            // numbers in its text.
            if ((firstParamVal != 47)
                || (midParamVal != 47)
                || (lastParamVal != 47))
            {
                try
                {
                    sendMessage(session, 32000,
                        "jConnect sent the wrong parameter value following a " +
                        "PARAMFTM2 token. Expected 47, 47, 47 for three checks "+
                        "of parameters, but got " + firstParamVal + ", " + 
                        midParamVal + ", " + lastParamVal + ".", rName, 1);
                    sendDone(session, -1, true, true, true);
                }
                catch (IOException ioex)
                {
                    ioex.printStackTrace();
                }
                return;
            }
            // We're good.
            try
            {
                // Success is a done with no error flag and no rows.
                sendDone(session, -1, false, true, false);
            }
            catch (IOException ioex)
            {
                ioex.printStackTrace();
            }
        }
        // Same with jConnect, but this time make sure that jConnect does NOT
        // create the PARAMFMT2 token.
        else if (rName.startsWith("noParamFmt2"))
        {
            // The reverse check: the wide parameter format must not be present.
            if (msg.includesWidetableParams())
            {
                // The wide-table parameter format was used where it should not be.
                try
                {
                    sendMessage(session, 32000,
                        "jConnect did not properly create the TDS " +
                        "to create the requested stored procedure. " +
                        "Specifically, jConnect sent a " +
                        "PARAMFMT2 token when it should have sent a PARAMFMT.", rName, 1);
                    sendDone(session, -1, true, true, true);
                    return;
                }
                catch (IOException ioex)
                {
                    ioex.printStackTrace();
                    return;
                }
            }
            // We're good.
            try
            {
                sendDone(session, -1, false, true, false);
            }
            catch (IOException ioex)
            {
                ioex.printStackTrace();
            }
        }
        else // Unknown procedure.
        {
            try
            {
                // Same error number and text as the nomda case, so the client receives identical
                // replies for both.
                sendMessage(session, 32000, "Unknown procedure", rName, 1);
                sendDone(session, -1, true, true, true);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void capabilities(SrvSession session)
    {
        // Splits the capability token's text form into lines. Each line becomes a one-column row,
        // so the client sees the toString output row by row.
        BufferedReader br = new BufferedReader(new StringReader(session.getClientCapability().toString()));
        try
        {
            String capBits;
            Vector cb = new Vector();
            while ((capBits = br.readLine()) != null)
                cb.addElement(capBits);

            Object[][] rows = new Object[cb.size()][];
            for (int i = 0; i < cb.size(); i++)
                rows[i] = new Object[] {(String)cb.elementAt(i)};

            // Any exception here is caught and ignored.
            sendDone(session, sendResults(session, (String[]) null, rows), false, true, false);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Opens or reopens the remote connection on every call, runs the text on a fresh Statement and
     * relays the results through passthruResults; the statement is closed in every case. An
     * SQLException becomes error message 10000 carrying the exception text, followed by a done.
     * Other exceptions are only printed.
     */
    private void rExec(SrvSession session, String command) throws IOException, SQLException
    {
        openRemoteConnection();

        if (null != _remoteServer)
        {
            Statement stmt = null;
            try
            {
                stmt = _remoteServer.createStatement();
                passthruResults(session, stmt, command);
            }
            catch (SQLException ex)
            {
                ex.printStackTrace();
                printSQLExceptions(ex);
                // String.valueOf turns a null exception message into the text null rather than
                // failing.
                session.send(createMessage(session, 10000,
                    String.valueOf(ex.getMessage()),
                    "SrvTest", command, 1));
                sendDone(session, -1, true, true, false);
            }
            catch (Exception gex)
            {
                gex.printStackTrace();
            }
            finally
            {
                if (null != stmt)
                {
                    stmt.close();
                }
            }
        }
        else
        {
            // With no remote server, every unmatched command gets this fixed error followed by a
            // done.
            session.send(createMessage(session, 10000, 
                "Unknown command entered and no passthru server", 
                "SrvTest", command, 1));
            sendDone(session, -1, true, true, false);
        }
    }

    /**
     * Same flow as rExec, but for a prepared call. A null params array binds nothing, and results
     * are relayed without command text.
     */
    private void rCall(SrvSession session, String proc, Object [] params) 
            throws IOException, SQLException
    {
        openRemoteConnection();

        if (null != _remoteServer)
        {
            CallableStatement stmt = null;
            try
            {
                stmt = _remoteServer.prepareCall(proc);
                if (null != params)
                {
                    for (int i = 0; i < params.length; i++)
                    {
                        // JDBC indexes start at 1. Example: two parameters bind as setObject(1,
                        // params[0]) and setObject(2, params[1]).
                        stmt.setObject(i + 1, params[i]);
                    }
                }
                passthruResults(session, stmt, null);
            }
            catch (SQLException ex)
            {
                ex.printStackTrace();
                printSQLExceptions(ex);
                session.send(createMessage(session, 10000,
                    String.valueOf(ex.getMessage()),
                    "SrvTest", proc, 1));
                sendDone(session, -1, true, true, false);
            }
            catch (Exception gex)
            {
                gex.printStackTrace();
            } finally {
                if (null != stmt)
                {
                    stmt.close();
                }
            }
        }
        else
        {
            session.send(createMessage(session, 10000, 
                "Unknown rpc entered and no passthru server", 
                "SrvTest", proc, 1));
            sendDone(session, -1, true, true, false);
        }
    }

    public void handleAttention(SrvSession session)
    {
        try
        {
            // Answers the client's attention request through the session; a send failure is
            // printed.
            session.sendAttention();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    protected void handleError(SrvSession session, IOException ex)
    {
        // End of stream and SSL failures both close and unregister the session. Any other
        // IOException leaves the session open.
        if (ex instanceof EOFException)
        {
            session.close();
            removeSession(session);
        } 
        else if (ex instanceof SSLException)
        {
            session.close();
            removeSession(session);
        }
    }

    /**
     * Utility method that walks a chain of <code>SQLWarnings</code>.
     *
     * @param warn SQLWarning The first <code>SQLWarning</code> of the chain.
     * @exception SQLException
     * @return true if there were any warnings.
     */
    public static boolean printSQLWarnings(SQLWarning warn)
        throws SQLException
    {
        // The result depends only on whether the first warning is non-null. The loop follows
        // getNextWarning until the chain ends.
        boolean rc = false;

        if (warn != null)
        {
            rc = true;
            while (warn != null)
            {
            warn = warn.getNextWarning();
            }
        }
        return rc;
    }

    /**
     * Utility method that walks a chain of <code>SQLExceptions</code>.
     *
     * @param sqlex the first <code>SQLException</code> of the chain
     * @return true if there were any exceptions.
     */
    public static boolean printSQLExceptions(SQLException sqlex)
    {
        // The result depends only on whether the first exception is non-null. The loop follows
        // getNextException until the chain ends.
        boolean rc = false;

        if (sqlex != null)
        {
            rc = true;
            while (sqlex != null)
            {
            sqlex = sqlex.getNextException();
            }
        }
        return rc;
    } // end printSQLExceptions


    /**
     * This method copies a Reader into a new
     * <code>CharArrayReader</code> holding the same characters.
     * The whole content is read into memory.
     *
     * @param original java.io.Reader The Reader that is to be cloned.
     */
    private Reader cloneReader(Reader original)
        throws IOException
    {
        // Reads until -1, which leaves the source at its end, while the copy starts at position
        // zero. Example: a 5000-character source is read in chunks of up to 2048 and returned as
        // one 5000-character reader. An IOException from the source goes to the caller.
        CharArrayWriter caw = new CharArrayWriter(BUF_SIZE);
        char[] cbuf = new char[BUF_SIZE];
        int amtRead;
        while ((amtRead = original.read(cbuf)) != -1)
        {
            caw.write(cbuf, 0, amtRead);
        }
        return new CharArrayReader(caw.toCharArray());
    } 

    /**
     * This method copies an inputstream into a new
     * <code>ByteArrayInputStream</code> holding the same bytes.
     * Unlike the Reader clone method - this method
     * copies byte by byte.
     *
     * @param original java.io.InputStream to be cloned.
     */
    private InputStream cloneInputStream(InputStream original)
        throws IOException
    {
        // Reads one byte at a time until -1. BUF_SIZE is only the starting capacity, and the array
        // grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(BUF_SIZE);
        int b;
        while ((b = original.read()) != -1)
        {
            baos.write(b);
        }

        return new ByteArrayInputStream(baos.toByteArray());
    } 

    private void openRemoteConnection()
    {
        // With no URL this method does nothing, and callers see _remoteServer still null.
        if (_remoteURL == null)
        {
            return;
        }

        // An open connection is reused as it is. A closed one is closed again and replaced, and an
        // SQLException while checking also leads to a new connection.
        if (null != _remoteServer)
        {
            try
            {
                if (!_remoteServer.isClosed())
                {
                    return;
                }
                else 
                {
                    _remoteServer.close();
                }
            }
            catch (SQLException sqle)
            {
                // If has a problem then fall through to "just create a new one"
            }
        }

        // Only the URL supplies connection details; the properties are empty.
        java.util.Properties props = new Properties();
        try
        {
            Class.forName ("com.sybase.jdbc.SybDriver");
            // Any failure loading the driver or connecting sets the field to null, so callers use
            // their no-passthrough replies.
            _remoteServer = DriverManager.getConnection(_remoteURL, props);
        }
        catch (Exception e) 
        { 
            e.printStackTrace();
            _remoteServer = null;
        }
    }
    // Little convenience method that figures out what jConnect thinks of itself.
    // by running the jConnect property method.
    private String getJConnectVersion()
    {
        // Returns null if the driver class cannot be loaded or if it reports no VERSIONSTRING
        // property.
        String jcVers = null;
        try
        {
            Driver jcDriv = (Driver)Class.forName("com.sybase.jdbc.SybDriver").newInstance();
            // getPropertyInfo only lists the driver's properties for this sample URL and does not
            // open a connection.
            DriverPropertyInfo[] dpia = jcDriv.getPropertyInfo("jdbc:sybase:Tds:host:1234", new Properties());
            for (int i = 0; i < dpia.length; i++)
            {
                if (dpia[i].name.equals("VERSIONSTRING"))
                {
                    jcVers = dpia[i].value;
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
            
        return jcVers;
    }
}
