/*
 * A transparent, wait-cursor overlay that, while visible, soaks up mouse clicks through an empty
 * mouse listener and consumes each key event whose source lies in the same window as the overlay.
 * Showing it registers it as a toolkit-wide key-event listener and hiding it unregisters it, so
 * each setVisible(true) must be matched by setVisible(false) before keys reach that window again.
 */
package com.sybase.sybmigration;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class GlassComponent extends JComponent implements AWTEventListener {
   /**
    * Found lazily on the first setVisible(true), once the component sits in a window hierarchy,
    * and kept after that.
    */
   Window parentWindow;

   public GlassComponent() {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      this.setOpaque(false);

      //Absorb mouse clicks.
      this.addMouseListener(new MouseAdapter() { });

   }


   public void setVisible(boolean value) {
      if (value) {
         if (parentWindow==null)
            parentWindow=SwingUtilities.windowForComponent(this);
         //Absorb key events.
         Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
      }
      else
         Toolkit.getDefaultToolkit().removeAWTEventListener(this);

      super.setVisible(value);

   }

   public void eventDispatched(AWTEvent e) {
      if (e instanceof KeyEvent) {
         if (e.getSource() instanceof Component) {
            if (SwingUtilities.windowForComponent((Component)e.getSource()) == parentWindow) {
               ((KeyEvent)e).consume();
            }
         }

      }
   }
}
