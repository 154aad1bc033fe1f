/*
 * A Swing window that shows the source and target server names and lets the user pick a session
 * type, then hands off to a background task that opens the next form. create() builds and lays out
 * the controls through createTheForm(), which converts dialog units to pixels with DURectangle and
 * DUPositionComponent. It then runs the form-created handler, which centres the window and enables
 * or selects radio buttons from Global.Session, and shows the window. Button clicks pass through
 * actionPerformed to one handler per button. Next stores the choice in Global.Mode as 1, 2 or 3,
 * turns on the wait cursor and glass pane, and starts NextTask. NextTask opens SetupPathForm for
 * mode 1 and ObjectSelectForm otherwise, and clears the wait state before it returns.
 */
package com.sybase.sybmigration;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import powersoft.powerj.event.EventData;
import powersoft.powerj.ui.ResizePercentLayout;

class ModeSelectForm extends JFrame implements WindowListener, ActionListener {
  // GUI controls:
  protected boolean __mainForm;
  /**
   * Makes the three session radio buttons mutually exclusive; createTheForm adds them to it.
   */
  protected ButtonGroup jpanel_2_SessionType = new ButtonGroup();

  /**
   * Bordered panel titled "Connected Servers" that holds the two labels and the two read-only
   * server name fields.
   */
  protected JPanel jpanel_1 = new JPanel();
  protected JLabel jlabel_2 = new JLabel();
  protected JLabel jlabel_3 = new JLabel();
  /**
   * Read-only field for the source server name; jtextf_1_objectCreated fills it from
   * Global.SrcSrvNetName.
   */
  protected JTextField jtextf_1 = new JTextField();
  /**
   * Read-only field for the target server name, filled from Global.TgtSrvNetName.
   */
  protected JTextField jtextf_2 = new JTextField();
  protected JLabel jlabel_1 = new JLabel();
  /**
   * Panel holding the setup, migrate and validate radio buttons.
   */
  protected JPanel jpanel_2 = new JPanel();
  protected JRadioButton jradiob_setup = new JRadioButton();
  protected JRadioButton jradiob_migrate = new JRadioButton();
  protected JRadioButton jradiob_validate = new JRadioButton();
  protected JButton jcb_next = new JButton();
  protected JButton jcb_quit = new JButton();
  protected JButton jcb_help = new JButton();

  // Converts dialog units to pixels using the form's font metrics
  public Rectangle DURectangle(int x, int y, int w, int h) {
    // The 52 letters give an average character width. The division stringWidth(s) / s.length() is
    // integer division, so the average is truncated before it becomes a double.
    String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    FontMetrics fm = getFontMetrics(this.getFont());
    // With no font metrics both sizes are 0, and every rectangle comes out as all zeros.
    double charWidth = (fm != null ? fm.stringWidth(s) / s.length() : 0);
    // The vertical base unit is half the font's line height.
    double charHeight = (fm != null ? fm.getHeight() / 2.0 : 0.0);

    // One dialog unit is a quarter of each base unit. Example: charWidth 6 and x 5 give round(7.5)
    // = 8 px; charHeight 8 and y 53 give 106 px.
    int scaledX = (int)Math.round(charWidth * x / 4.0);
    int scaledY = (int)Math.round(charHeight * y / 4.0);
    int scaledW = (int)Math.round(charWidth * w / 4.0);
    int scaledH = (int)Math.round(charHeight * h / 4.0);
    return new Rectangle(scaledX, scaledY, scaledW, scaledH);
  }

  /**
   * Places a component at a rectangle given in dialog units. A child is shifted by its parent's
   * insets; the form itself is not.
   */
  public void DUPositionComponent(Component comp, int x, int y, int w, int h, Insets parentInsets) {
    Rectangle r = DURectangle(x, y, w, h);

    // A child is shifted by its parent's left and top insets so that it sits inside the parent's
    // border instead of under it.
    if (comp != this && parentInsets != null) {
      // offset by the parent's insets
      r.x += parentInsets.left;
      r.y += parentInsets.top;
    }

    // For the frame itself, the bottom inset is added to the height.
    if (comp == this && parentInsets != null && parentInsets.bottom > 0) {
      r.height += parentInsets.bottom;
    }
    // When parentInsets is null no shift is applied. This happens for panel children when the
    // panel's own setup threw, because fontInsets then stays null.
    comp.setBounds(r);
  }

  public void setMainForm(boolean b) {
    __mainForm = b;
  }

  public boolean isMainForm() {
    return __mainForm;
  }

  /**
   * Builds every control in a fixed order: peer creation, reading insets, adding components, then
   * one try block per component and finally the resize percentages.
   */
  private boolean createTheForm() throws Exception {
    Throwable e;
    EventData compEvent;

    this.setTitle("SybMigrate : Session Type");
    this.setResizable(true);
    Container contentPane = this.getContentPane();
    // Set default font
    Font font = new Font("Dialog", Font.PLAIN, 12);
    this.setFont(font);

    boolean bool = true;
    // Creates the native peer first, so the content pane's insets read on the next line reflect
    // the real frame borders.
    this.addNotify();
    // Borders come from Abstract Window Toolkit (AWT) when we do a
    // toolkit getInsets() after addNotify() is called.
    Insets insets = (Insets)contentPane.getInsets().clone();
    // Background matches the grey used by every control below.
    contentPane.setBackground(new java.awt.Color(204, 204, 204));
    contentPane.setForeground(java.awt.Color.black);

    // create the resize layouts:
    ResizePercentLayout contentPaneLayout = new ResizePercentLayout();
    // Each container gets its own ResizePercentLayout. The percentages for its children are
    // assigned at the end of this method.
    contentPane.setLayout(contentPaneLayout);

    // These are the layouts for each of the panels on the form.

      ResizePercentLayout jpanel_1Layout = new ResizePercentLayout();
      jpanel_1.setLayout(jpanel_1Layout);

    // Children are added to their containers before any bounds are set. The bounds are set in the
    // try blocks that follow.
    contentPane.add(jpanel_1);
      jpanel_1.add(jlabel_2);
      jpanel_1.add(jlabel_3);
      jpanel_1.add(jtextf_1);
      jpanel_1.add(jtextf_2);
    contentPane.add(jlabel_1);

      ResizePercentLayout jpanel_2Layout = new ResizePercentLayout();
      jpanel_2.setLayout(jpanel_2Layout);

    contentPane.add(jpanel_2);
      jpanel_2.add(jradiob_setup);
      jpanel_2.add(jradiob_migrate);
      jpanel_2.add(jradiob_validate);

    contentPane.add(jcb_next);
    contentPane.add(jcb_quit);
    contentPane.add(jcb_help);
      // Positions the form itself
      DUPositionComponent(this, -104, 178, 279, 140, insets);

    // Registers the form as its own window listener so that windowClosing reaches
    // ModeSelectForm_windowClosing.
    this.addWindowListener(this);

    // Create jpanel_1
    Font fontSav = font;
    // Holds the insets of the panel currently being filled and is used to offset that panel's
    // children. It is reset to null before each panel is built.
    Insets fontInsets = null;

    try {
      // Uses the frame's insets, because jpanel_1 is a direct child of the content pane.
      DUPositionComponent(jpanel_1, 5, 5, 261, 31, insets);
      jpanel_1.setBorder(BorderFactory.createTitledBorder(new javax.swing.border.EtchedBorder( javax.swing.border.EtchedBorder.LOWERED, java.awt.Color.black, java.awt.Color.white), "Connected Servers", 1, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog", Font.PLAIN, 10), java.awt.Color.blue));
      jpanel_1.setOpaque(true);

      jpanel_1.setFont(fontSav);
      jpanel_1.setBackground(new java.awt.Color(204, 204, 204));
      jpanel_1.setForeground(java.awt.Color.black);
      jpanel_1.setEnabled(true);
      jpanel_1.setVisible(true);

      // Insets of the panel's border, used to place its children
      fontInsets = jpanel_1.getInsets();

    } catch (Exception ex) {
      // Each component has its own try block, so a failure only prints a stack trace and the
      // remaining controls are still built.
      e = ex;
      e.printStackTrace();
    }

    // Create jlabel_2
    try {
      // A y of -1 dialog units moves the label slightly upward within the titled border's top
      // inset.
      DUPositionComponent(jlabel_2, 7, -1, 53, 12, fontInsets);
      jlabel_2.setText("Source ASE:");
        jlabel_2.setVerticalAlignment(SwingConstants.CENTER);
        jlabel_2.setHorizontalAlignment(SwingConstants.LEADING);
        jlabel_2.setVerticalTextPosition(SwingConstants.CENTER);
        jlabel_2.setHorizontalTextPosition(SwingConstants.TRAILING);
      jlabel_2.setOpaque(false);

      jlabel_2.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jlabel_2.setBackground(new java.awt.Color(204, 204, 204));
      jlabel_2.setForeground(new java.awt.Color(102, 102, 153));
      jlabel_2.setEnabled(true);
      jlabel_2.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jlabel_3
    try {
      // jlabel_3 sits at x 129, halfway across jpanel_1, beside the target name field.
      DUPositionComponent(jlabel_3, 129, -1, 53, 12, fontInsets);
      jlabel_3.setText("Target ASE:");
        jlabel_3.setVerticalAlignment(SwingConstants.CENTER);
        jlabel_3.setHorizontalAlignment(SwingConstants.LEADING);
        jlabel_3.setVerticalTextPosition(SwingConstants.CENTER);
        jlabel_3.setHorizontalTextPosition(SwingConstants.TRAILING);
      jlabel_3.setOpaque(false);

      jlabel_3.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jlabel_3.setBackground(new java.awt.Color(204, 204, 204));
      jlabel_3.setForeground(new java.awt.Color(102, 102, 153));
      jlabel_3.setEnabled(true);
      jlabel_3.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jtextf_1
    try {
      DUPositionComponent(jtextf_1, 59, -1, 70, 12, fontInsets);
        jtextf_1.setHorizontalAlignment(SwingConstants.LEFT);
      // This text is replaced right after the try block by jtextf_1_objectCreated.
      jtextf_1.setText("SYBASE_2K");
      jtextf_1.setEditable(false);
      jtextf_1.setOpaque(true);

      jtextf_1.setFont(fontSav);
      jtextf_1.setBackground(java.awt.Color.white);
      jtextf_1.setForeground(java.awt.Color.black);
      jtextf_1.setEnabled(true);
      jtextf_1.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Handle the jtextf_1 object created event...
    compEvent = new EventData(jtextf_1);
    // Runs whether or not the try block above succeeded.
    jtextf_1_objectCreated(compEvent);

    // Create jtextf_2
    try {
      DUPositionComponent(jtextf_2, 181, -1, 70, 12, fontInsets);
        jtextf_2.setHorizontalAlignment(SwingConstants.LEFT);
      jtextf_2.setText("SYBASE_8K");
      jtextf_2.setEditable(false);
      jtextf_2.setOpaque(true);

      jtextf_2.setFont(fontSav);
      jtextf_2.setBackground(java.awt.Color.white);
      jtextf_2.setForeground(java.awt.Color.black);
      jtextf_2.setEnabled(true);
      jtextf_2.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Handle the jtextf_2 object created event...
    compEvent = new EventData(jtextf_2);
    // Runs whether or not the try block above succeeded.
    jtextf_2_objectCreated(compEvent);

    // Create jlabel_1
    try {
      // Uses the frame's insets, because jlabel_1 lies directly on the content pane and not inside
      // a panel.
      DUPositionComponent(jlabel_1, 5, 38, 256, 14, insets);
      jlabel_1.setText("Please select a type of session");
        jlabel_1.setVerticalAlignment(SwingConstants.CENTER);
        jlabel_1.setHorizontalAlignment(SwingConstants.LEADING);
        jlabel_1.setVerticalTextPosition(SwingConstants.CENTER);
        jlabel_1.setHorizontalTextPosition(SwingConstants.TRAILING);
      jlabel_1.setOpaque(false);

      jlabel_1.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jlabel_1.setBackground(new java.awt.Color(204, 204, 204));
      jlabel_1.setForeground(new java.awt.Color(102, 102, 153));
      jlabel_1.setEnabled(true);
      jlabel_1.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jpanel_2
    fontSav = font;
    // Cleared so that, if jpanel_2's setup fails, the radio buttons are not offset by jpanel_1's
    // insets.
    fontInsets = null;

    try {
      DUPositionComponent(jpanel_2, 5, 53, 261, 53, insets);
      jpanel_2.setBorder(new javax.swing.border.EtchedBorder( javax.swing.border.EtchedBorder.RAISED, java.awt.Color.black, java.awt.Color.white));
      jpanel_2.setOpaque(true);

      jpanel_2.setFont(fontSav);
      jpanel_2.setBackground(new java.awt.Color(204, 204, 204));
      jpanel_2.setForeground(java.awt.Color.black);
      jpanel_2.setEnabled(true);
      jpanel_2.setVisible(true);

      // Insets of the panel's border, used to place its children
      fontInsets = jpanel_2.getInsets();

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jradiob_setup
    try {
      DUPositionComponent(jradiob_setup, 4, 4, 235, 10, fontInsets);
      // Joining the group makes the buttons mutually exclusive. Which one is selected is decided
      // later in ModeSelectForm_objectCreated.
      this.jpanel_2_SessionType.add(jradiob_setup);
      jradiob_setup.setText("Setup source databases for migration.");
        jradiob_setup.setVerticalAlignment(SwingConstants.CENTER);
        jradiob_setup.setHorizontalAlignment(SwingConstants.LEFT);
        jradiob_setup.setVerticalTextPosition(SwingConstants.CENTER);
        jradiob_setup.setHorizontalTextPosition(SwingConstants.TRAILING);
      jradiob_setup.setBorderPainted(false);
      jradiob_setup.setMnemonic('S');

      jradiob_setup.setMargin(new Insets(2, 2, 2, 2));
      jradiob_setup.setOpaque(true);

      jradiob_setup.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jradiob_setup.setBackground(new java.awt.Color(204, 204, 204));
      jradiob_setup.setForeground(java.awt.SystemColor.windowText);
      jradiob_setup.setEnabled(true);
      jradiob_setup.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jradiob_migrate
    try {
      // The radio buttons are spaced 15 dialog units apart: y 4, 19 and 34.
      DUPositionComponent(jradiob_migrate, 4, 19, 235, 10, fontInsets);
      this.jpanel_2_SessionType.add(jradiob_migrate);
      jradiob_migrate.setText("Migrate database objects and data.");
        jradiob_migrate.setVerticalAlignment(SwingConstants.CENTER);
        jradiob_migrate.setHorizontalAlignment(SwingConstants.LEFT);
        jradiob_migrate.setVerticalTextPosition(SwingConstants.CENTER);
        jradiob_migrate.setHorizontalTextPosition(SwingConstants.TRAILING);
      jradiob_migrate.setBorderPainted(false);
      jradiob_migrate.setMnemonic('M');

      jradiob_migrate.setMargin(new Insets(2, 2, 2, 2));
      jradiob_migrate.setOpaque(true);

      jradiob_migrate.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jradiob_migrate.setBackground(new java.awt.Color(204, 204, 204));
      jradiob_migrate.setForeground(java.awt.SystemColor.windowText);
      jradiob_migrate.setEnabled(true);
      jradiob_migrate.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jradiob_validate
    try {
      DUPositionComponent(jradiob_validate, 4, 34, 235, 10, fontInsets);
      this.jpanel_2_SessionType.add(jradiob_validate);
      jradiob_validate.setText("Validate the migrated objects and data.");
        jradiob_validate.setVerticalAlignment(SwingConstants.CENTER);
        jradiob_validate.setHorizontalAlignment(SwingConstants.LEFT);
        jradiob_validate.setVerticalTextPosition(SwingConstants.CENTER);
        jradiob_validate.setHorizontalTextPosition(SwingConstants.TRAILING);
      jradiob_validate.setBorderPainted(false);
      jradiob_validate.setMnemonic('V');

      jradiob_validate.setMargin(new Insets(2, 2, 2, 2));
      jradiob_validate.setOpaque(true);

      jradiob_validate.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jradiob_validate.setBackground(new java.awt.Color(204, 204, 204));
      jradiob_validate.setForeground(java.awt.SystemColor.windowText);
      jradiob_validate.setEnabled(true);
      jradiob_validate.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jcb_next
    try {
      // Every button reports to this form; actionPerformed tells them apart by source.
      this.jcb_next.addActionListener(this);
      DUPositionComponent(jcb_next, 203, 110, 40, 14, insets);
        jcb_next.setHorizontalAlignment(SwingConstants.CENTER);
      jcb_next.setText("Next...");
        jcb_next.setVerticalAlignment(SwingConstants.CENTER);
        jcb_next.setHorizontalAlignment(SwingConstants.CENTER);
        jcb_next.setVerticalTextPosition(SwingConstants.CENTER);
        jcb_next.setHorizontalTextPosition(SwingConstants.TRAILING);
      jcb_next.setMnemonic('N');

      jcb_next.setMargin(new Insets(2, 2, 2, 2));
      jcb_next.setOpaque(true);

      jcb_next.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jcb_next.setBackground(new java.awt.Color(204, 204, 204));
      jcb_next.setForeground(java.awt.Color.black);
      jcb_next.setEnabled(true);
      jcb_next.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jcb_quit
    try {
      this.jcb_quit.addActionListener(this);
      // The buttons sit along y 110 in the order Quit (x 33), Help (x 117), Next (x 203).
      DUPositionComponent(jcb_quit, 33, 110, 40, 14, insets);
        jcb_quit.setHorizontalAlignment(SwingConstants.CENTER);
      jcb_quit.setText("Quit");
        jcb_quit.setVerticalAlignment(SwingConstants.CENTER);
        jcb_quit.setHorizontalAlignment(SwingConstants.CENTER);
        jcb_quit.setVerticalTextPosition(SwingConstants.CENTER);
        jcb_quit.setHorizontalTextPosition(SwingConstants.TRAILING);
      jcb_quit.setMnemonic('Q');

      jcb_quit.setMargin(new Insets(2, 2, 2, 2));
      jcb_quit.setOpaque(true);

      jcb_quit.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jcb_quit.setBackground(new java.awt.Color(204, 204, 204));
      jcb_quit.setForeground(java.awt.Color.black);
      jcb_quit.setEnabled(true);
      jcb_quit.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Create jcb_help
    try {
      this.jcb_help.addActionListener(this);
      DUPositionComponent(jcb_help, 117, 110, 40, 14, insets);
        jcb_help.setHorizontalAlignment(SwingConstants.CENTER);
      jcb_help.setText("Help");
        jcb_help.setVerticalAlignment(SwingConstants.CENTER);
        jcb_help.setHorizontalAlignment(SwingConstants.CENTER);
        jcb_help.setVerticalTextPosition(SwingConstants.CENTER);
        jcb_help.setHorizontalTextPosition(SwingConstants.TRAILING);
      jcb_help.setMnemonic('H');

      jcb_help.setMargin(new Insets(2, 2, 2, 2));
      jcb_help.setOpaque(true);

      jcb_help.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
      jcb_help.setBackground(new java.awt.Color(204, 204, 204));
      jcb_help.setForeground(java.awt.Color.black);
      jcb_help.setEnabled(true);
      jcb_help.setVisible(true);

    } catch (Exception ex) {
      e = ex;
      e.printStackTrace();
    }

    // Set percents for resize layouts:
    contentPaneLayout.setResizePercent(jpanel_1, new Rectangle(0, 0, 100, 0));
    jpanel_1Layout.setResizePercent(jlabel_2, new Rectangle(0, 0, 0, 0));
    jpanel_1Layout.setResizePercent(jlabel_3, new Rectangle(50, 0, 0, 0));
    jpanel_1Layout.setResizePercent(jtextf_1, new Rectangle(0, 0, 50, 0));
    jpanel_1Layout.setResizePercent(jtextf_2, new Rectangle(50, 0, 50, 0));
    contentPaneLayout.setResizePercent(jlabel_1, new Rectangle(0, 0, 0, 0));
    contentPaneLayout.setResizePercent(jpanel_2, new Rectangle(0, 0, 100, 100));
    jpanel_2Layout.setResizePercent(jradiob_setup, new Rectangle(0, 0, 100, 0));
    jpanel_2Layout.setResizePercent(jradiob_migrate, new Rectangle(0, 50, 100, 0));
    jpanel_2Layout.setResizePercent(jradiob_validate, new Rectangle(0, 100, 100, 0));
    contentPaneLayout.setResizePercent(jcb_next, new Rectangle(75, 100, 0, 0));
    contentPaneLayout.setResizePercent(jcb_quit, new Rectangle(25, 100, 0, 0));
    contentPaneLayout.setResizePercent(jcb_help, new Rectangle(50, 100, 0, 0));

    this.setResizable(true);

    // Always true, since exceptions in the component blocks are caught above.
    return bool;
  }

  // Instantiates the form's GUI components, fires the form's
  // object created event and shows the form.
  public boolean create() throws Exception {
    // createTheForm throws only from setup outside its per-component try blocks.
    boolean bool = true;

    bool &= createTheForm();

    // The condition is constant, so the form-created handler always runs.
    if (1 != 0) {
        EventData compEvent = new EventData(this);
      // Runs before setVisible, so centring and the radio button states are applied before the
      // window appears.
      ModeSelectForm_objectCreated(compEvent);
    }

    setVisible(true);

    return bool;
  }

  // Disposes the form; exits the application if this is the main form
  public synchronized boolean destroy() {
    // ModeSelectForm is a JFrame, so the dispose branch is the one taken.
    if (this instanceof java.awt.Window) {
      ((java.awt.Window)this).dispose();
    } else {
      removeNotify();
    }

    // Only the main form ends the process, with exit status 0.
    if (isMainForm()) {
      System.gc();
      System.runFinalization();
      System.exit(0);
    }

    return true;
  }

  // Wraps an old-style event and passes it on to processEvent handling
  private boolean defaultHandleEvent(Event evt) {
    // Wraps an old-style AWT Event in the library's AWTEvent and passes it on to normal event
    // processing. Returns false.
    java.awt.AWTEvent awtEvt = new powersoft.powerj.event.AWTEvent(evt);

    defaultProcessEvent(awtEvt);
    return false;
  }

  private void defaultProcessEvent(java.awt.AWTEvent evt) {
    // Calls super directly. Calling processEvent here would recurse, because the override of
    // processEvent calls this method.
    super.processEvent(evt);
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

  /**
   * Handles only closing events from this form; anything else goes to unhandledEvent, which does
   * nothing.
   */
  public void windowClosing(WindowEvent e) {
    if (e.getSource() == this) {
      ModeSelectForm_windowClosing(e);
    } else {
      unhandledEvent("java.awt.event.WindowListener", "windowClosing", e);
    }
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }

  /**
   * Dispatches by source identity to one handler per button.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == jcb_next) {
      jcb_next_actionPerformed(e);
    } else if (source == jcb_quit) {
      jcb_quit_actionPerformed(e);
    } else if (source == jcb_help) {
      jcb_help_actionPerformed(e);
    } else {
      unhandledEvent("java.awt.event.ActionListener", "actionPerformed", e);
    }
  }

  public ModeSelectForm() {
    // setWaitState later shows and hides this glass pane.
    setGlassPane(new GlassComponent());
  }

  public void processEvent(java.awt.AWTEvent e) {
    defaultProcessEvent(e);
  }

  private void unhandledEvent(String listener, String event, Object source) {

  }

  /**
   * Centres the window on the screen. It relies on the size that DUPositionComponent set for the
   * form.
   */
  protected void setCenter() {

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Integer arithmetic. Example: a 1920x1080 screen and a 558x300 frame give x = 960 - 279 = 681
    // and y = 540 - 150 = 390. A frame larger than the screen gets a negative position.
    int x = screenSize.width/2 - frameSize.width/2;
    int y = screenSize.height/2 - frameSize.height/2;

    setLocation(x, y);
  }
  
   /**
    * Called with true by the Next handler and with false by NextTask once it finishes or gives up.
    * The glass pane is shown together with the wait cursor.
    */
   final void setWaitState(boolean t) {
    if(t) {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      getGlassPane().setVisible(true);
    }
    else {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      getGlassPane().setVisible(false);
    }
  }

  private boolean ModeSelectForm_objectCreated(EventData eventData) {

     // Centring happens here rather than in createTheForm, because the frame already has its final
     // size at this point.
     setCenter();
     
     // Setup is disabled when it is not allowed.
     if (!Global.Session.isSetupModeAllowed())
      jradiob_setup.setEnabled(false);
     
     // When setup is needed, only setup can be chosen. If setup is needed but not allowed, all
     // three buttons end up disabled with setup selected.
     if (Global.Session.isSetupModeNeeded()) {
      jradiob_migrate.setEnabled(false);
      jradiob_validate.setEnabled(false);
      jradiob_setup.setSelected(true);
    } else {
      // Migrate is the default when setup is not required.
      jradiob_migrate.setSelected(true);
    }
    
    return false;
  }

  private boolean ModeSelectForm_windowClosing(WindowEvent windowEvent) {

    // Hides the window before destroy(), which also exits the process if this is the main form.
    setVisible(false);
    destroy();
    return false;
  }

  private boolean jtextf_1_objectCreated(EventData eventData) {

    jtextf_1.setText(Global.SrcSrvNetName);
    return false;
  }

  private boolean jtextf_2_objectCreated(EventData eventData) {

    jtextf_2.setText(Global.TgtSrvNetName);
    return false;
  }

  private void jcb_next_actionPerformed(ActionEvent actionEvent) {
    
    // Maps the selection to Global.Mode: setup 1, migrate 2, validate 3. Because the group allows
    // only one selection, at most one assignment happens; with none selected, Global.Mode keeps
    // its previous value.
    if (jradiob_setup.isSelected())
      Global.Mode = 1;
    else
    
    if (jradiob_migrate.isSelected() || 
        jradiob_validate.isSelected()) {
    
      if (jradiob_migrate.isSelected())
        Global.Mode = 2;

      if (jradiob_validate.isSelected())
        Global.Mode = 3;
    }
    
    // The wait state is set before the task starts; NextTask is responsible for clearing it.
    setWaitState(true);        
    new NextTask(this).start();
  }

  private void jcb_quit_actionPerformed(ActionEvent actionEvent) {
 
    // Exits with status 0 only after the user confirms the quit message.
    if (PopUpDialog.YesNo(Global.Msg.getMsg("MSG_QUIT")))
      SybMigrate.quit(0);
  }

  private void jcb_help_actionPerformed(ActionEvent actionEvent) {
 
    // Opens the help page for this screen.
    HelpForm.displayHelp("mode.html");
  }
  
  /**
   * Does the work for the Next button outside the button handler. In mode 1 it takes the setup
   * lock and opens SetupPathForm; in any other mode it opens ObjectSelectForm.
   */
  static class NextTask  extends  MigrationToolThread {
    
    /**
     * The form whose wait state this task clears, and which it hides on success.
     */
    final ModeSelectForm owner;
    
    NextTask(final ModeSelectForm owner) {
      super("IDENTIFY_SESSION", 1);
      this.owner = owner;
    }
    
    public void doWork() {
          
      // Mode 1 needs setup mode on the session before the setup path form can open.
      if (Global.Mode == 1) {        
        
        try {
          // With Global.Force set, no lock check is made: the override is logged and setup mode is
          // forced.
          if (Global.Force) {
            
            Global.MsgWriter.writeLn(1, "MSG_OVERRIDE_SETUP_LOCK");
            Global.Session.setSetupMode(true, true);
            
          } else 
            
          if (!Global.Session.setSetupMode(true)) {
            
            // When setSetupMode(true) returns false, the user chooses whether to override.
            // Declining leaves this form showing, with the wait state cleared.
            if (!PopUpDialog.YesNo(Global.Msg.getMsg("QST_OVERRIDE_SETUP_LOCK"))) {
              owner.setWaitState(false);
              return;
            }
            
            Global.MsgWriter.writeLn(1, "MSG_OVERRIDE_SETUP_LOCK");
            Global.Session.setSetupMode(true, true);
          }
          
        } catch (MigrationException e) {
          // A MigrationException is logged at level 2 and shown in an OK dialog. Other exceptions
          // go to Utils.processException.
          Global.MsgWriter.writeLn(2, e);
          PopUpDialog.OK(2, e.toString());
          owner.setWaitState(false);
          return;
        } catch (Exception e) {
          Utils.processException(e);
          owner.setWaitState(false);
          return;
        }
        
        // The new form is kept in Global.PathForm.
        Global.PathForm = new SetupPathForm();
        
        try {
          Global.PathForm.create();
        } catch (Exception e) {
          Utils.processException(e);
          owner.setWaitState(false);
          return;
        }

      } else {

        // Any mode other than 1, that is migrate or validate, opens ObjectSelectForm and keeps it
        // in Global.ObjectForm.
        Global.ObjectForm = new ObjectSelectForm();
        
        try {
          Global.ObjectForm.create();
        } catch (Exception e) {
          Utils.processException(e);
          owner.setWaitState(false);
          return;
        }        
      }

      // Reached only when the next form was created. This form is hidden rather than disposed.
      owner.setWaitState(false);
      owner.setVisible(false);
    }
  }
}
