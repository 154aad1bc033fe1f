/*
 * Builds a WizardFrame from a Vector of two Step panels and drives it only through button clicks.
 * Creating, clicking and disposing all happen on the event thread through invokeAndWait, so the
 * checks that follow see the finished state. The checks cover the title (frame title, " - ", panel
 * title), which buttons are enabled on each panel, how often each panel's prepare runs, and that
 * Finish completes the wizard and hides the frame.
 */
package com.sybase.jaguar.management.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** A wizard of two panels driven through its buttons, as a user would (needs a display). */
public class WizardFrameTest {

    /**
     * The first Step allows Next but not Finish, and the last allows Finish but not Next; prepare
     * only counts its calls.
     */
    static class Step extends JPanel implements WizardPanel {
        /**
         * Static, so both panels show the same image.
         */
        static Image image;
        String title;
        boolean last;
        int prepared;
        Step(String title, boolean last) { this.title = title; this.last = last; add(new JLabel(title)); }
        public boolean allowBack() { return true; }
        public boolean allowCancel() { return true; }
        public boolean allowFinish() { return last; }
        public boolean allowHelp() { return false; }
        public boolean allowNext() { return !last; }
        public boolean doBack() { return true; }
        public boolean doCancel() { return true; }
        public boolean doFinish() { return true; }
        public boolean doHelp() { return false; }
        public boolean doNext() { return true; }
        public String getDescription() { return title; }
        public Image getImage() { return image; }
        public String getTitle() { return title; }
        public void prepare() { prepared++; }
    }

    @Test
    public void nextBackAndFinish() throws Exception {
        // Writes a 20x30 PNG and loads it as a real image. The 20-pixel width is the x of 20 that
        // the later check expects for the panel's container.
        File f = File.createTempFile("step", ".png");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        Step.image = Toolkit.getDefaultToolkit().getImage(f.getPath());
        final Step one = new Step("Name", false), two = new Step("Options", true);
        Vector panels = new Vector();
        panels.addElement(one);
        panels.addElement(two);
        // A one-element array, because the lambda cannot assign a local variable of the enclosing
        // method.
        final WizardFrame[] frame = new WizardFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new WizardFrame(panels);
            frame[0].setTitle("Setup");
            frame[0].pack();
            frame[0].show();
        });
        WizardFrame w = frame[0];
        assertEquals("Setup - Name", w.getTitle());
        assertEquals("Next >", w.nextButton.getText());
        // Back is off on the first panel even though allowBack returns true, so the frame itself
        // disables it there.
        assertFalse(w.backButton.isEnabled());
        assertFalse(w.finishButton.isEnabled());
        assertTrue(one.isShowing());
        assertEquals(20, one.getParent().getX());

        // Next moves to "Options"; Back turns on, and Next turns off because the last panel's
        // allowNext is false.
        SwingUtilities.invokeAndWait(() -> w.nextButton.doClick());
        assertEquals("Setup - Options", w.getTitle());
        assertTrue(two.isShowing());
        assertTrue(w.backButton.isEnabled());
        assertFalse(w.nextButton.isEnabled());

        SwingUtilities.invokeAndWait(() -> w.backButton.doClick());
        assertEquals("Setup - Name", w.getTitle());
        // prepared is 2: once when the frame first showed the panel and once when Back returned to
        // it.
        assertEquals(2, one.prepared);

        SwingUtilities.invokeAndWait(() -> w.nextButton.doClick());
        // Finish is pressed from the last panel, which is the only one that allows it.
        SwingUtilities.invokeAndWait(() -> w.finishButton.doClick());
        assertTrue(w.didComplete());
        assertFalse(w.isVisible());
        // Dispose also runs on the event thread.
        SwingUtilities.invokeAndWait(w::dispose);
    }
}
