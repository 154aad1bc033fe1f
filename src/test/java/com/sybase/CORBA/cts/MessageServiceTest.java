/*
 * Runs a component server in a JVM of its own, with the shipped components list and a temporary
 * database folder, reads its port from the first line it prints, and drives the message service,
 * sender, publisher, queue object and mover through stubs over IIOP. The listener tests also run a
 * second ComponentServer inside the test JVM, hosting ListenerSkeleton, and the remote service
 * calls back into it. All tests share one server process, so each uses its own queue names to keep
 * the others' messages out; the persistence test kills the server and starts a new one on the same
 * folder.
 */
package com.sybase.CORBA.cts;

import static org.junit.Assert.*;

import CtsComponents.Message;
import CtsComponents.MessageHelper;
import CtsComponents.Property;

import com.sybase.jaguar.server.ComponentServer;
import com.sybase.jaguar.server.Jaguar;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The message service's components through their client stubs, the runtime and the stand-in
 * server (a process of its own, with the shipped components list) to the skeletons and servants.
 */
public class MessageServiceTest
{
    /**
     * The folder is handed to the server as its database directory and outlives a restart, which
     * is what lets persisted queues come back.
     */
    @ClassRule
    public static TemporaryFolder db = new TemporaryFolder();

    static Process server;
    /**
     * Set by startServer and set again on each restart, since port 0 lets the server take a
     * different free port each time.
     */
    static String endpoint;
    static ORB orb;

    /** The host's part for the listener: a skeleton whose servant keeps what it is given. */
    public static class ListenerSkeleton
    {
        /**
         * Static because the component server reaches the skeleton only through its class name;
         * create hands out this queue as the servant, so the test thread can poll what invoke
         * adds.
         */
        public static LinkedBlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
        /** A queue that the listener closes while it is given a message, or null. */
        public static String closing;

        public static Object create()
        {
            return received;
        }

        /**
         * Returns the name of an exception class for an operation other than onMessage, and null
         * once the message has been read and queued.
         */
        public static String invoke(Object servant, String op, InputStream in, OutputStream out)
        {
            if (!op.equals("onMessage"))
                return "org.omg.CORBA.BAD_OPERATION";
            received.add(MessageHelper.read(in));
            // Closing the queue from inside the delivery is what the close-during-call test needs;
            // closing is null the rest of the time.
            if (closing != null)
                service().close(closing);
            return null;
        }
    }

    static void startServer() throws Exception
    {
        // Under Maven the surefire property carries the test class path; otherwise the JVM's own
        // class path is used.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // The last argument "0" lets the server choose a free port; its error output is discarded
        // so that it cannot fill a pipe that nobody reads.
        server = new ProcessBuilder("java", "-cp", classPath,
            "-Djdbc.standin.dir=" + db.getRoot(), "-Dcts.jdbc.url=jdbc:sybase:Tds:localhost:1/cts",
            ComponentServer.class.getName(), new File("src/main/resources/com/sybase/CORBA/cts/components.properties").getPath(), "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue(line, line.startsWith("listening on port "));
        endpoint = "iiop://127.0.0.1:" + line.substring("listening on port ".length()) + "/CtsComponents/";
    }

    @BeforeClass
    public static void start() throws Exception
    {
        orb = ORB.init();
        startServer();
    }

    @AfterClass
    public static void stop()
    {
        // The process is destroyed without waiting; the restart test waits on its own.
        server.destroy();
    }

    static MessageServiceSystem service()
    {
        // A new stub on each call, so after a restart it points at the new endpoint.
        return MessageServiceSystemHelper.narrow(orb.string_to_object(endpoint + "MessageService"));
    }

    static Message message(String text, String... props)
    {
        // Arguments pair up as name, value; integer division drops an odd last name, so three
        // arguments give one property. The key is left null for the service to assign.
        Property[] p = new Property[props.length / 2];
        for (int i = 0; i < p.length; i++)
            p[i] = new Property(props[2 * i], props[2 * i + 1]);
        return new Message(null, p, text);
    }

    static String texts(Message[] messages)
    {
        StringBuilder b = new StringBuilder();
        // A comma goes only between texts, so an empty array gives "".
        for (Message m : messages)
            b.append(b.length() > 0 ? "," : "").append(m.text);
        return b.toString();
    }

    @Test
    public void sendAndReceive()
    {
        MessageSender sender = MessageSenderHelper.narrow(orb.string_to_object(endpoint + "MessageSender"));
        sender.send("orders", message("one", "customer", "Acme"));
        sender.send("orders", message("two"));
        sender.send("orders", message("three"));
        MessageServiceSystem service = service();
        // A count of 2 takes the oldest two messages; a count of 0, below, takes all that remain,
        // here only "three".
        Message[] got = service.receive("orders", 2, 0, 0);
        assertEquals("one,two", texts(got));
        assertEquals("Acme", got[0].props[0].value);
        // Keys rise in the order the messages were sent.
        assertTrue(got[0].key.value < got[1].key.value);
        assertEquals("three", texts(service.receive("orders", 0, 0, 0)));
        // an empty queue answers no messages once the time is up; an unknown one is an error
        long t = System.currentTimeMillis();
        // With nothing queued, a wait of 300 ms ends in an empty answer only once that time has
        // passed.
        assertEquals(0, service.receive("orders", 5, 300, 0).length);
        assertTrue(System.currentTimeMillis() - t >= 300);
        try {
            // The queue was never used, unlike "orders", which its sends brought into being.
            service.receive("no such queue", 5, 0, 0);
            fail();
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
        }
    }

    @Test
    public void queueObjectServesTheQueueOpenedOverItsConnection()
    {
        MessageServiceSystem service = service();
        service.send("jobs", message("j1"), 0);
        service.send("jobs", message("j2"), 0);
        // The queue is opened for the role "worker", which then shows among its roles, and the
        // MessageQueue object serves that queue.
        assertNotNull(service.getMessageQueue("jobs", "worker", 0));
        assertArrayEquals(new String[] { "worker" }, service.getRoles(MessageServiceImpl.QUEUE, "jobs"));
        MessageQueueObject queue = MessageQueueObjectHelper.narrow(orb.string_to_object(endpoint + "MessageQueue"));
        Message[] got = queue.receive(1, 0);
        assertEquals("j1", texts(got));
        // j1 is acknowledged and gone; j2 is received without acknowledgement, so recover puts it
        // back where list finds it.
        queue.acknowledge(got[0].key);
        assertEquals("j2", texts(queue.receive(1, 0)));
        queue.recover();
        assertEquals("j2", texts(queue.list("", null, 0)));
    }

    @Test
    public void publishToSubscribedQueues()
    {
        MessageServiceSystem service = service();
        // Each selector names a queue that receives published messages whose topic and properties
        // match: the NY message matches both stock selectors, the FRA one only allStock, and
        // neither matches news.
        service.addSelector("allStock", "topic=stock");
        service.addSelector("nyStock", "topic=stock and market='NY'");
        service.addSelector("news", "topic=news");
        MessagePublisher publisher = MessagePublisherHelper.narrow(orb.string_to_object(endpoint + "MessagePublisher"));
        publisher.publish("stock", message("IBM 120", "market", "NY"), 0);
        publisher.publish("stock", message("SAP 80", "market", "FRA"), 0);
        assertEquals("IBM 120,SAP 80", texts(service.receive("allStock", 0, 0, 0)));
        assertEquals("IBM 120", texts(service.receive("nyStock", 0, 0, 0)));
        assertEquals(0, service.receive("news", 0, 0, 0).length);
        // The ADDED count for the topic "stock" is 2, one for each publish.
        assertEquals(2.0, service.getStatistics(MessageServiceImpl.TOPIC, "stock", new short[] { MessageServiceImpl.ADDED })[0], 0);
    }

    static ComponentServer startListener() throws Exception
    {
        // Silences the log of the component server run inside the test JVM.
        Jaguar.log = new java.io.PrintStream(java.io.OutputStream.nullOutputStream());
        // The queue is static and shared by both listener tests, so earlier deliveries are cleared
        // before poll can count them.
        ListenerSkeleton.received.clear();
        Properties components = new Properties();
        components.setProperty("Test/Listener", ListenerSkeleton.class.getName() + ", IDL:CtsComponents/MessageListener:1.0");
        // Port 0 again picks a free port; the daemon thread keeps the server from holding the JVM
        // open.
        ComponentServer listener = new ComponentServer(components, null, 0);
        java.lang.Thread t = new java.lang.Thread(listener);
        t.setDaemon(true);
        t.start();
        return listener;
    }

    @Test
    public void listenerGetsNewMessages() throws Exception
    {
        ComponentServer listener = startListener();
        MessageServiceSystem service = service();
        String url = "iiop://127.0.0.1:" + listener.getPort() + "/Test/Listener";
        service.addListener("alerts", url);
        assertArrayEquals(new String[] { url }, service.getListeners("alerts"));
        service.send("alerts", message("fire", "floor", "3"), 0);
        Message m = ListenerSkeleton.received.poll(10, TimeUnit.SECONDS);
        assertNotNull(m);
        assertEquals("fire", m.text);
        assertEquals("3", m.props[0].value);
        // A message given to the listener is no longer on the queue.
        assertEquals(0, service.list("alerts", "", null, 0).length);
        listener.close();
    }

    @Test
    public void listenerThatClosesTheQueueGetsItsMessageOnce() throws Exception
    {
        ComponentServer listener = startListener();
        MessageServiceSystem service = service();
        service.send("calls", message("ring"), 0);
        // Set before the call so that invoke closes the queue during the delivery; it is reset in
        // finally so the other listener test does not close anything.
        ListenerSkeleton.closing = "calls";
        try {
            service.call("calls", "iiop://127.0.0.1:" + listener.getPort() + "/Test/Listener");
        }
        finally {
            ListenerSkeleton.closing = null;
            listener.close();
        }
        // The message was recorded during the call, so polling after close still finds it, once.
        assertEquals("ring", ListenerSkeleton.received.poll(10, TimeUnit.SECONDS).text);
        assertEquals(0, service.list("calls", "", null, 0).length);
    }

    @Test
    public void persistentQueueKeepsItsMessagesThroughARestart() throws Exception
    {
        MessageServiceSystem service = service();
        // Only "kept" is marked persistent; "volatile" below is not.
        service.setProperties(MessageServiceImpl.QUEUE, "kept", new Property[] { new Property("persistent", "true") });
        service.send("kept", message("first"), 0);
        // A value holding '=', a backslash and a newline checks that stored properties come back
        // exactly after the restart.
        service.send("kept", message("second", "line", "a=b\\\nc"), 0);
        service.send("kept", message("third"), 0);
        // "first" is taken before the restart and must not reappear after it.
        assertEquals("first", texts(service.receive("kept", 1, 0, 0)));
        service.send("volatile", message("lost"), 0);
        // Waiting for the old process to end before the new one opens the same database folder.
        server.destroy();
        server.waitFor();
        startServer();
        service = service();
        assertEquals("true", service.getProperties(MessageServiceImpl.QUEUE, "kept")[0].value);
        Message[] got = service.receive("kept", 0, 0, 0);
        assertEquals("second,third", texts(got));
        assertEquals("a=b\\\nc", got[0].props[0].value);
        try {
            // The non-persistent queue is gone after the restart, so naming it raises
            // OBJECT_NOT_EXIST.
            service.receive("volatile", 0, 0, 0);
            fail();
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
        }
    }

    @Test
    public void moverMovesBetweenQueues()
    {
        MessageServiceSystem service = service();
        service.send("inbox", message("letter"), 0);
        // Listing, unlike the local message() helper, gives the message its key, which the mover
        // needs to find the queue holding it.
        Message letter = service.list("inbox", "", null, 0)[0];
        MessageMover mover = MessageMoverHelper.narrow(orb.string_to_object(endpoint + "MessageMover"));
        mover.move("archive", letter, "read");
        assertEquals(0, service.list("inbox", "", null, 0).length);
        // A message with a null key is held by no queue and is added to archive as it is.
        mover.move("archive", message("new"), "copied");
        assertEquals("letter,new", texts(service.receive("archive", 0, 0, 0)));
        // The letter's key is no longer in inbox, so the service's own move answers false.
        assertFalse(service.move("inbox", letter.key, "archive"));
    }
}
