/*
 * Builds the SVU window the way SVUNew.main does and drives it on the AWT event thread. The URL
 * system property names the server from SVUServer.start. The single test types student ids into
 * the login field, fires the login action, reads messages from lb_1, and makes a payment through
 * the financial form. The assertions check both the window's state and the database rows.
 */
package com.sybase.jaguar.sample.svu;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The window as SVUNew.main makes it, logging in through its own code with the server that the
 * URL parameter names; then a payment through the financial form.
 */
public class SVUWindowTest
{
    static SVUNew svu;
    static _SVUNew_frame frame;

    @BeforeClass
    public static void open() throws Exception
    {
        // Set before the window is built, so that init finds the server's URL.
        System.setProperty("URL", SVUServer.start());
        EventQueue.invokeAndWait(() -> {
            svu = new SVUNew();
            frame = new _SVUNew_frame();
            frame.add(svu);
            // addNotify creates the frame's native resources before init runs. The frame then
            // takes the size the applet chose.
            frame.addNotify();
            svu.init();
            frame.setSize(svu.getSize());
            frame.setVisible(true);
        });
    }

    @AfterClass
    public static void close() throws Exception
    {
        System.clearProperty("URL");
        EventQueue.invokeAndWait(() -> {
            // Fform exists only after the financial button has been pressed, so it may still be
            // null here.
            if (svu.Fform != null)
                svu.Fform.dispose();
            frame.dispose();
        });
    }

    private static void login(String ssn) throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            // The field is cleared first, then each character is sent as a KEY_TYPED event. This
            // runs the field's own key handling, which setText would bypass.
            svu.mtextf_ssn.setText("");
            for (char c : ssn.toCharArray())
                svu.mtextf_ssn.dispatchEvent(new KeyEvent(svu.mtextf_ssn, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            svu.actionPerformed(new ActionEvent(svu.cb_login, ActionEvent.ACTION_PERFORMED, "Login"));
        });
    }

    @Test
    public void login() throws Exception
    {
        // init has already filled choice_1. The financial button stays disabled until a login
        // succeeds.
        assertTrue(svu.choice_1.getItemCount() > 0);
        assertFalse(svu.pictbttn_financial.isEnabled());

        EventQueue.invokeAndWait(() -> {
            svu.checkbox_newLogin.setState(true);
            // setState fires no item event, so itemStateChanged is called by hand to switch the
            // form into new-login mode.
            svu.itemStateChanged(new ItemEvent(svu.checkbox_newLogin, ItemEvent.ITEM_STATE_CHANGED, svu.checkbox_newLogin, ItemEvent.SELECTED));
        });
        // Eight digits are rejected before any insert, which the row count below confirms.
        login("34567891");
        assertEquals("SSN Must be 9 digits long", svu.lb_1.getItem(0));
        assertEquals(0, ((Number)SVUServer.value("select count(*) from student where student_id = ?", "34567891")).intValue());
        EventQueue.invokeAndWait(() -> svu.setNewLogin(false));

        login("999999999");
        assertTrue(java.util.Arrays.asList(svu.lb_1.getItems()).contains("No Such Login was found"));
        assertFalse(svu.pictbttn_financial.isEnabled());

        // the form asks for the last name with the student id: the id alone logs nobody in
        login("123456789");
        // Without the last name the login fails and the button stays disabled.
        assertFalse(svu.pictbttn_financial.isEnabled());

        EventQueue.invokeAndWait(() -> svu.textf_lastName.setText("Lovelace"));
        login("123456789");
        assertEquals("123456789", svu.getId());
        assertEquals("Ada Lovelace", svu.getName());
        assertTrue(svu.pictbttn_financial.isEnabled());

        EventQueue.invokeAndWait(() -> {
            // The financial button creates Fform on this same event-thread pass, so its amount
            // field can be filled and submitted at once.
            svu.actionPerformed(new ActionEvent(svu.pictbttn_financial, ActionEvent.ACTION_PERFORMED, ""));
            svu.Fform.textf_amount.setText("25");
            svu.Fform.handleSubmit();
        });
        // Exactly one payment row of 25 must exist, and lb_1's first line reports it.
        assertEquals(1, ((Number)SVUServer.value("select count(*) from payment where student_id = ? and amount = 25", "123456789")).intValue());
        assertEquals("Payment of 25 made", svu.lb_1.getItem(0));
    }
}
