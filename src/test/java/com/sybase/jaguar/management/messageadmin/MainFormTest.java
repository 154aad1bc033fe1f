/*
 * Runs the message administration window against a component server started in this JVM. The test
 * points jdbc.standin.dir at a temporary folder and starts the server on a daemon thread. Through
 * the form's own service it creates two queues, then presses the list and properties buttons on
 * the Swing event thread. Finally it checks the sorted queue list and the property window that
 * opens. The property's earlier value is put back afterwards, so other tests in the same JVM keep
 * their own setting.
 */
package com.sybase.jaguar.management.messageadmin;

import static org.junit.Assert.*;

import CtsComponents.Message;
import CtsComponents.Property;

import com.sybase.CORBA.cts.MessageServiceImpl;
import com.sybase.jaguar.server.ComponentServer;
import com.sybase.jaguar.server.Jaguar;

import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The administration window lists the queues of a running server's message service and opens the
 * property form with a queue's properties.
 */
public class MainFormTest
{
    @Rule
    public TemporaryFolder db = new TemporaryFolder();

    @Test
    public void listsQueuesAndOpensTheirProperties() throws Exception
    {
        // setProperty answers the previous value. It is kept so the finally block can restore it,
        // or clear the property when there was none before.
        String dir = System.setProperty("jdbc.standin.dir", db.getRoot().getPath());
        try {
            listQueues();
        }
        finally {
            if (dir == null)
                System.clearProperty("jdbc.standin.dir");
            else
                System.setProperty("jdbc.standin.dir", dir);
        }
    }

    void listQueues() throws Exception
    {
        // Sends the server's log to a stream that discards everything, so the server writes
        // nothing to the test output.
        Jaguar.log = new java.io.PrintStream(java.io.OutputStream.nullOutputStream());
        Properties components = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/resources/com/sybase/CORBA/cts/components.properties")) {
            components.load(in);
        }
        // The port typed into the form later comes from getPort, not from the 0 given here.
        ComponentServer server = new ComponentServer(components, null, 0);
        Thread t = new Thread(server);
        // Daemon, so the server thread cannot keep the JVM running if the test fails before close
        // is reached.
        t.setDaemon(true);
        t.start();
        final MainForm form = new MainForm();
        // Every Swing call runs on the event thread. invokeAndWait blocks until the block
        // finishes, so the assertions below see the list it filled. create's checked exception is
        // wrapped because a Runnable cannot throw it; invokeAndWait then rethrows it and the test
        // fails.
        SwingUtilities.invokeAndWait(() -> {
            try {
                form.create();
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
            form.jtf_1.setText("127.0.0.1:" + server.getPort());
            // Two queues come into being in two ways: "orders" by sending a message, "billing" by
            // setting its properties. The list below is expected in name order, so billing comes
            // first.
            form.service().send("orders", new Message(null, new Property[0], "x"), 0);
            form.service().setProperties(MessageServiceImpl.QUEUE, "billing",
                new Property[] { new Property("persistent", "false"), new Property("owner", "finance") });
            // Pressing jcb_1 fills jlist_1 from the service. The assertions after invokeAndWait
            // rely on that having finished.
            form.jcb_1.doClick();
        });
        assertEquals(2, form.jlist_1.getModel().getSize());
        assertEquals("billing", form.jlist_1.getModel().getElementAt(0));
        assertEquals("orders", form.jlist_1.getModel().getElementAt(1));
        SwingUtilities.invokeAndWait(() -> {
            form.jlist_1.setSelectedIndex(0);
            form.jcb_2.doClick();
        });
        // The form holds no field for the property window, so it is found among all open frames.
        // If several are visible, the last one listed is taken.
        setPropForm props = null;
        for (java.awt.Frame f : java.awt.Frame.getFrames())
            if (f instanceof setPropForm && f.isVisible())
                props = (setPropForm) f;
        assertNotNull(props);
        assertEquals("billing", props.getTitle());
        // Two rows, one per property set. They are in the order given, so owner/finance is row 1.
        assertEquals(2, props.jtable_1.getRowCount());
        assertEquals("owner", props.jtable_1.getValueAt(1, 0));
        assertEquals("finance", props.jtable_1.getValueAt(1, 1));
        // Both windows and the server are closed, so later tests in this JVM find no leftover
        // frames or running server.
        props.dispose();
        form.dispose();
        server.close();
    }
}
