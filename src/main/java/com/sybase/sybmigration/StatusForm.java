/*
 * Keeps the session log in a read-only text area. create builds the window without showing it, and
 * Show Log in the progress window makes it visible.
 */
package com.sybase.sybmigration;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The log window: the messages that the message writer posts while a session runs, each
 * "severity|text". Close hides it; the messages are kept.
 */
class StatusForm extends JFrame implements ActionListener {
  protected JTextArea jtexta_log = new JTextArea();
  protected JButton jcb_close = new JButton();

  public boolean create() throws Exception {
    setTitle("SybMigrate : Log");
    setFont(new Font("Dialog", 0, 12));
    jtexta_log.setEditable(false);
    jtexta_log.setFont(new Font("Monospaced", 0, 12));
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JScrollPane(jtexta_log), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    jcb_close.setText("Close");
    jcb_close.addActionListener(this);
    buttons.add(jcb_close);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setSize(560, 320);
    setLocationRelativeTo(null);
    return true;
  }

  /** Appends a message; any thread may post. */
  public void postMessage(final String message) {
    // Swing components must be changed on the event thread, so the append is queued there;
    // messages keep the order in which they were posted.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // The text is appended as given, with no separator added.
        jtexta_log.append(message);
        // Moving the caret to the end keeps the newest message in view.
        jtexta_log.setCaretPosition(jtexta_log.getDocument().getLength());
      }
    });
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jcb_close)
      setVisible(false);
  }
}
