/*
 * Shows a resizable window where the user picks a source and a target server, each with a login
 * and password, and then starts a background login task. The constructor loads sorted server names
 * from Global.InterfaceDriver; create builds and lays out the controls in font-relative units
 * through DUPositionComponent, centers the frame and shows it. Connect puts the form in a wait
 * state and hands it to LoginTask. Its doWork calls getData to validate input and fill the shared
 * Global connection fields, opens Global.Session, checks setup permissions against Global.Mode and
 * opens the next form. Every failure path turns the wait state off, and failures before a session
 * exists also clear the Global connection fields.
 */
package com.sybase.sybmigration;

import com.sybase.ddlgen.SyInterfacesEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import powersoft.powerj.event.EventData;
import powersoft.powerj.ui.ResizePercentLayout;

class LoginForm extends JFrame implements WindowListener, KeyListener, ActionListener {
  protected JLabel jlabel_1 = new JLabel();
  protected JPanel jpanel_1 = new JPanel();
  protected JLabel jlabel_2 = new JLabel();
  protected JLabel jlabel_3 = new JLabel();
  protected JLabel jlabel_4 = new JLabel();
  /**
   * Source inputs; the matching target inputs below are laid out with identical offsets inside
   * their own panel.
   */
  protected JTextField jtextf_src_login = new JTextField();
  protected JPasswordField jpwdf_src_pwd = new JPasswordField();
  protected JComboBox jcombo_src_url = new JComboBox();
  protected JPanel jpanel_2 = new JPanel();
  protected JLabel jlabel_5 = new JLabel();
  protected JLabel jlabel_6 = new JLabel();
  protected JLabel jlabel_7 = new JLabel();
  protected JTextField jtextf_tgt_login = new JTextField();
  protected JPasswordField jpwdf_tgt_pwd = new JPasswordField();
  protected JComboBox jcombo_tgt_url = new JComboBox();
  protected JButton jcb_connect = new JButton();
  protected JButton jcb_quit = new JButton();
  protected JButton jcb_help = new JButton();

  /**
   * Sorted server names from the interfaces driver, or null when no driver was set; both server
   * combo boxes are filled from this same array.
   */
  String[] servers = null;

  /**
   * Converts dialog units to pixels from the current font. xFactor is the average width of the 52
   * letters, computed with integer division so it is truncated before becoming a double, and
   * yFactor is half the font height. Each coordinate is multiplied by its factor, divided by 4 and
   * rounded. Example: a stringWidth of 338 gives xFactor 6 and a height of 15 gives yFactor 7.5,
   * so width 218 becomes 327 and height 174 becomes round(326.25) = 326. With no font metrics both
   * factors are 0 and every field is 0.
   */
  public Rectangle DURectangle(int xPos, int yPos, int width, int height) {
    String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    FontMetrics fm = getFontMetrics(getFont());

    double xFactor = fm != null ? fm.stringWidth(s) / s.length() : 0.0;
    double yFactor = fm != null ? fm.getHeight() / 2.0 : 0.0;

    return new Rectangle((int) Math.round((xPos * xFactor / 4.0)), (int) Math.round((yPos * yFactor / 4.0)), (int) Math.round(width * xFactor / 4.0), (int) Math.round(height * yFactor / 4.0));
  }

  /**
   * Places a component from dialog units. Children are shifted right and down by the container's
   * left and top insets so they start inside borders. The frame itself is not shifted but grows by
   * the bottom inset when that inset is positive. A null insets applies neither adjustment, which
   * is what a panel's children get if the panel's setup failed.
   */
  public void DUPositionComponent(Component component, int xPos, int yPos, int width, int height, Insets insets) {
    Rectangle rect = DURectangle(xPos, yPos, width, height);
    if ((component != this) && (insets != null)) {
      rect.x += insets.left;
      rect.y += insets.top;
    }
    if ((component == this) && (insets != null)) {
      if (insets.bottom > 0) {
        rect.height += insets.bottom;
      }
    }
    component.setBounds(rect);
  }

  /**
   * Marks the window whose closing ends the program; destroy exits the JVM only when this is true.
   */
  protected boolean __mainForm;

  public void setMainForm(boolean b) {
    __mainForm = b;
  }

  public boolean isMainForm() {
    return __mainForm;
  }

  /**
   * Builds the component tree, then positions and styles each component in its own try block, so a
   * failure in one is printed and the rest are still set up. It returns true unless an exception
   * escapes outside those blocks, in which case it propagates to create.
   */
  private boolean createTheForm()
    throws Exception {
    setTitle("SybMigrate : Connect to ASE");
    setResizable(true);
    Container componentHolder = getContentPane();
    setFont(new Font("Dialog", 0, 12));

    boolean isSuccessful = true;
    // addNotify makes the frame displayable before insets are read and positions are computed; the
    // cloned insets are then used for every component placed directly in the content pane.
    addNotify();
    Insets insets = (Insets) componentHolder.getInsets().clone();
    componentHolder.setBackground(new Color(204, 204, 204));
    componentHolder.setForeground(Color.black);

    ResizePercentLayout resizePercentLayout = new ResizePercentLayout();
    componentHolder.setLayout(resizePercentLayout);
    componentHolder.add(jlabel_1);

    ResizePercentLayout srcPanelLayout = new ResizePercentLayout();
    jpanel_1.setLayout(srcPanelLayout);
    componentHolder.add(jpanel_1);

    jpanel_1.add(jlabel_2);

    jpanel_1.add(jlabel_3);

    jpanel_1.add(jlabel_4);

    jpanel_1.add(jtextf_src_login);

    jpanel_1.add(jpwdf_src_pwd);

    jpanel_1.add(jcombo_src_url);

    ResizePercentLayout tgtPanelLayout = new ResizePercentLayout();
    jpanel_2.setLayout(tgtPanelLayout);
    componentHolder.add(jpanel_2);

    jpanel_2.add(jlabel_5);

    jpanel_2.add(jlabel_6);

    jpanel_2.add(jlabel_7);

    jpanel_2.add(jtextf_tgt_login);

    jpanel_2.add(jpwdf_tgt_pwd);

    jpanel_2.add(jcombo_tgt_url);

    componentHolder.add(jcb_connect);

    componentHolder.add(jcb_quit);

    componentHolder.add(jcb_help);
    // The frame's own bounds are set in dialog units; its y of 156 units is later replaced when
    // create centers the window.
    DUPositionComponent(this, 0, 156, 218, 174, insets);

    addWindowListener(this);

    try {
      DUPositionComponent(jlabel_1, 5, 5, 96, 10, insets);
      jlabel_1.setText("SybMigration");
      // 3, 10, 0 and 11 are the SwingConstants values BOTTOM, LEADING, CENTER and TRAILING; a font
      // style of 1 is bold and 0 is plain.
      jlabel_1.setVerticalAlignment(3);
      jlabel_1.setHorizontalAlignment(10);
      jlabel_1.setVerticalTextPosition(0);
      jlabel_1.setHorizontalTextPosition(11);
      jlabel_1.setOpaque(false);
      jlabel_1.setFont(new Font("Dialog", 1, 14));
      jlabel_1.setBackground(new Color(204, 204, 204));
      jlabel_1.setForeground(new Color(102, 102, 153));
      jlabel_1.setEnabled(true);
      jlabel_1.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // tmpFont and tmpInsets are reused for the second panel. tmpInsets stays null if the panel
    // block throws, so that panel's children are then placed without the border offset.
    java.awt.Font tmpFont = new java.awt.Font("Dialog", 0, 14);
    Insets tmpInsets = null;
    try {
      DUPositionComponent(jpanel_1, 5, 19, 203, 59, insets);
      // EtchedBorder type 1 is lowered; title justification 1 and position 2 put the title at the
      // left and top.
      jpanel_1.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(1, Color.black, Color.white), "Source ASE", 1, 2, new Font("Dialog", 0, 10), java.awt.Color.blue));
      jpanel_1.setOpaque(true);
      jpanel_1.setFont(tmpFont);
      jpanel_1.setBackground(new Color(204, 204, 204));
      jpanel_1.setForeground(Color.black);
      jpanel_1.setEnabled(true);
      jpanel_1.setVisible(true);
      // Read after the titled border is set, so the insets include the border and title, and the
      // panel's children start below the title.
      tmpInsets = jpanel_1.getInsets();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jlabel_2, 7, 2, 43, 10, tmpInsets);
      jlabel_2.setText("Server :");
      jlabel_2.setVerticalAlignment(0);
      jlabel_2.setHorizontalAlignment(10);
      jlabel_2.setVerticalTextPosition(0);
      jlabel_2.setHorizontalTextPosition(11);
      jlabel_2.setLabelFor(jcombo_src_url);
      jlabel_2.setOpaque(false);
      jlabel_2.setFont(new Font("Dialog", 1, 12));
      jlabel_2.setBackground(new Color(204, 204, 204));
      jlabel_2.setForeground(new Color(102, 102, 153));
      jlabel_2.setEnabled(true);
      jlabel_2.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jlabel_3, 7, 19, 43, 10, tmpInsets);
      jlabel_3.setText("Login :");
      jlabel_3.setVerticalAlignment(0);
      jlabel_3.setHorizontalAlignment(10);
      jlabel_3.setVerticalTextPosition(0);
      jlabel_3.setHorizontalTextPosition(11);
      jlabel_3.setLabelFor(jtextf_src_login);
      jlabel_3.setOpaque(false);
      jlabel_3.setFont(new Font("Dialog", 1, 12));
      jlabel_3.setBackground(new Color(204, 204, 204));
      jlabel_3.setForeground(new Color(102, 102, 153));
      jlabel_3.setEnabled(true);
      jlabel_3.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jlabel_4, 7, 33, 43, 10, tmpInsets);
      jlabel_4.setText("Password :");
      jlabel_4.setVerticalAlignment(0);
      jlabel_4.setHorizontalAlignment(10);
      jlabel_4.setVerticalTextPosition(0);
      jlabel_4.setHorizontalTextPosition(11);
      jlabel_4.setLabelFor(jpwdf_src_pwd);
      jlabel_4.setOpaque(false);
      jlabel_4.setFont(new Font("Dialog", 1, 12));
      jlabel_4.setBackground(new Color(204, 204, 204));
      jlabel_4.setForeground(new Color(102, 102, 153));
      jlabel_4.setEnabled(true);
      jlabel_4.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Only the source login field gets this key listener; keyReleased copies its text into the
      // target login field.
      jtextf_src_login.addKeyListener(this);
      DUPositionComponent(jtextf_src_login, 54, 16, 133, 13, tmpInsets);
      jtextf_src_login.setHorizontalAlignment(2);
      jtextf_src_login.setOpaque(true);
      jtextf_src_login.setFont(new Font("Dialog", 0, 12));
      jtextf_src_login.setBackground(Color.white);
      jtextf_src_login.setForeground(Color.black);
      jtextf_src_login.setEnabled(true);
      jtextf_src_login.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jpwdf_src_pwd, 54, 31, 133, 13, tmpInsets);
      jpwdf_src_pwd.setHorizontalAlignment(2);
      jpwdf_src_pwd.setOpaque(true);
      jpwdf_src_pwd.setEchoChar('*');
      jpwdf_src_pwd.setFont(new Font("Dialog", 0, 12));
      jpwdf_src_pwd.setBackground(Color.white);
      jpwdf_src_pwd.setForeground(Color.black);
      jpwdf_src_pwd.setEnabled(true);
      jpwdf_src_pwd.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // A y of -1 unit becomes round(-1 * yFactor / 4) pixels relative to the inset top, e.g. -2
      // with yFactor 7.5.
      DUPositionComponent(jcombo_src_url, 54, 0 - 1, 133, 13, tmpInsets);
      // Editable so a host:port string can be typed in place of a listed server name; getData
      // treats any value containing a colon that way.
      jcombo_src_url.setEditable(true);
      jcombo_src_url.setOpaque(true);
      jcombo_src_url.setFont(new Font("Dialog", 0, 12));
      jcombo_src_url.setBackground(new Color(204, 204, 204));
      jcombo_src_url.setForeground(Color.black);
      jcombo_src_url.setEnabled(true);
      jcombo_src_url.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Called after the combo is configured; it replaces the model with the sorted server list when
    // one exists.
    this.jcombo_src_url_objectCreated(new EventData(jcombo_src_url));

    tmpFont = new java.awt.Font("Dialog", 0, 14);
    tmpInsets = null;
    try {
      // Same layout as the source panel, shifted down to y 82 units; the target fields reuse the
      // source offsets inside this panel.
      DUPositionComponent(jpanel_2, 5, 82, 203, 59, insets);
      jpanel_2.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(1, Color.black, Color.white), "Target ASE", 1, 2, new Font("Dialog", 0, 10), java.awt.Color.blue));
      jpanel_2.setOpaque(true);
      jpanel_2.setFont(tmpFont);
      jpanel_2.setBackground(new Color(204, 204, 204));
      jpanel_2.setForeground(Color.black);
      jpanel_2.setEnabled(true);
      jpanel_2.setVisible(true);
      tmpInsets = jpanel_2.getInsets();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jlabel_5, 7, 2, 43, 10, tmpInsets);
      jlabel_5.setText("Server :");
      jlabel_5.setVerticalAlignment(0);
      jlabel_5.setHorizontalAlignment(10);
      jlabel_5.setVerticalTextPosition(0);
      jlabel_5.setHorizontalTextPosition(11);
      jlabel_5.setLabelFor(jcombo_tgt_url);
      jlabel_5.setOpaque(false);
      jlabel_5.setFont(new Font("Dialog", 1, 12));
      jlabel_5.setBackground(new Color(204, 204, 204));
      jlabel_5.setForeground(new Color(102, 102, 153));
      jlabel_5.setEnabled(true);
      jlabel_5.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jlabel_6, 7, 19, 43, 10, tmpInsets);
      jlabel_6.setText("Login :");
      jlabel_6.setVerticalAlignment(0);
      jlabel_6.setHorizontalAlignment(10);
      jlabel_6.setVerticalTextPosition(0);
      jlabel_6.setHorizontalTextPosition(11);
      jlabel_6.setLabelFor(jtextf_tgt_login);
      jlabel_6.setOpaque(false);
      jlabel_6.setFont(new Font("Dialog", 1, 12));
      jlabel_6.setBackground(new Color(204, 204, 204));
      jlabel_6.setForeground(new Color(102, 102, 153));
      jlabel_6.setEnabled(true);
      jlabel_6.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jlabel_7, 7, 33, 43, 10, tmpInsets);
      jlabel_7.setText("Password :");
      jlabel_7.setVerticalAlignment(0);
      jlabel_7.setHorizontalAlignment(10);
      jlabel_7.setVerticalTextPosition(0);
      jlabel_7.setHorizontalTextPosition(11);
      jlabel_7.setLabelFor(jpwdf_tgt_pwd);
      jlabel_7.setOpaque(false);
      jlabel_7.setFont(new Font("Dialog", 1, 12));
      jlabel_7.setBackground(new Color(204, 204, 204));
      jlabel_7.setForeground(new Color(102, 102, 153));
      jlabel_7.setEnabled(true);
      jlabel_7.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jtextf_tgt_login, 54, 16, 133, 13, tmpInsets);
      jtextf_tgt_login.setHorizontalAlignment(2);
      jtextf_tgt_login.setOpaque(true);
      jtextf_tgt_login.setFont(new Font("Dialog", 0, 12));
      jtextf_tgt_login.setBackground(Color.white);
      jtextf_tgt_login.setForeground(Color.black);
      jtextf_tgt_login.setEnabled(true);
      jtextf_tgt_login.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jpwdf_tgt_pwd, 54, 31, 133, 13, tmpInsets);
      jpwdf_tgt_pwd.setHorizontalAlignment(2);
      jpwdf_tgt_pwd.setOpaque(true);
      jpwdf_tgt_pwd.setEchoChar('*');
      jpwdf_tgt_pwd.setFont(new Font("Dialog", 0, 12));
      jpwdf_tgt_pwd.setBackground(Color.white);
      jpwdf_tgt_pwd.setForeground(Color.black);
      jpwdf_tgt_pwd.setEnabled(true);
      jpwdf_tgt_pwd.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      DUPositionComponent(jcombo_tgt_url, 54, 0 + 0, 133, 13, tmpInsets);
      jcombo_tgt_url.setEditable(true);
      jcombo_tgt_url.setOpaque(true);
      jcombo_tgt_url.setFont(new Font("Dialog", 0, 12));
      jcombo_tgt_url.setBackground(new Color(204, 204, 204));
      jcombo_tgt_url.setForeground(Color.black);
      jcombo_tgt_url.setEnabled(true);
      jcombo_tgt_url.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.jcombo_tgt_url_objectCreated(new EventData(jcombo_tgt_url));

    try {
      jcb_connect.addActionListener(this);
      // The three buttons share row 144 with x values of 27, 85 and 144 units, which puts Quit,
      // Help and Connect from left to right.
      DUPositionComponent(jcb_connect, 144, 144, 40, 14, insets);
      jcb_connect.setHorizontalAlignment(0);
      jcb_connect.setText("Connect");
      jcb_connect.setVerticalAlignment(0);
      jcb_connect.setHorizontalAlignment(0);
      jcb_connect.setVerticalTextPosition(0);
      jcb_connect.setHorizontalTextPosition(11);
      jcb_connect.setMnemonic('C');
      jcb_connect.setMargin(new Insets(2, 2, 2, 2));
      jcb_connect.setOpaque(true);
      jcb_connect.setFont(new Font("Dialog", 1, 12));
      jcb_connect.setBackground(new Color(204, 204, 204));
      jcb_connect.setForeground(Color.black);
      jcb_connect.setEnabled(true);
      jcb_connect.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      jcb_quit.addActionListener(this);
      DUPositionComponent(jcb_quit, 27, 144, 40, 14, insets);
      jcb_quit.setHorizontalAlignment(0);
      jcb_quit.setText("Quit");
      jcb_quit.setVerticalAlignment(0);
      jcb_quit.setHorizontalAlignment(0);
      jcb_quit.setVerticalTextPosition(0);
      jcb_quit.setHorizontalTextPosition(11);
      jcb_quit.setMnemonic('Q');
      jcb_quit.setMargin(new Insets(2, 2, 2, 2));
      jcb_quit.setOpaque(true);
      jcb_quit.setFont(new Font("Dialog", 1, 12));
      jcb_quit.setBackground(new Color(204, 204, 204));
      jcb_quit.setForeground(Color.black);
      jcb_quit.setEnabled(true);
      jcb_quit.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      jcb_help.addActionListener(this);
      DUPositionComponent(jcb_help, 85, 144, 40, 14, insets);
      jcb_help.setHorizontalAlignment(0);
      jcb_help.setText("Help");
      jcb_help.setVerticalAlignment(0);
      jcb_help.setHorizontalAlignment(0);
      jcb_help.setVerticalTextPosition(0);
      jcb_help.setHorizontalTextPosition(11);
      jcb_help.setMnemonic('H');
      jcb_help.setMargin(new Insets(2, 2, 2, 2));
      jcb_help.setOpaque(true);
      jcb_help.setFont(new Font("Dialog", 1, 12));
      jcb_help.setBackground(new Color(204, 204, 204));
      jcb_help.setForeground(Color.black);
      jcb_help.setEnabled(true);
      jcb_help.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Resize percentages are registered with the layout that owns each component's container: the
    // top-level layout for the heading, panels and buttons, and each panel's own layout for its
    // labels and fields.
    resizePercentLayout.setResizePercent(jlabel_1, new Rectangle(0, 0, 0, 0));
    resizePercentLayout.setResizePercent(jpanel_1, new Rectangle(0, 0, 100, 50));
    srcPanelLayout.setResizePercent(jlabel_2, new Rectangle(0, 0, 0, 0));
    srcPanelLayout.setResizePercent(jlabel_3, new Rectangle(0, 50, 0, 0));
    srcPanelLayout.setResizePercent(jlabel_4, new Rectangle(0, 100, 0, 0));
    srcPanelLayout.setResizePercent(jtextf_src_login, new Rectangle(0, 50, 100, 0));
    srcPanelLayout.setResizePercent(jpwdf_src_pwd, new Rectangle(0, 100, 100, 0));
    srcPanelLayout.setResizePercent(jcombo_src_url, new Rectangle(0, 0, 100, 0));
    resizePercentLayout.setResizePercent(jpanel_2, new Rectangle(0, 50, 100, 50));
    tgtPanelLayout.setResizePercent(jlabel_5, new Rectangle(0, 0, 0, 0));
    tgtPanelLayout.setResizePercent(jlabel_6, new Rectangle(0, 50, 0, 0));
    tgtPanelLayout.setResizePercent(jlabel_7, new Rectangle(0, 100, 0, 0));
    tgtPanelLayout.setResizePercent(jtextf_tgt_login, new Rectangle(0, 50, 100, 0));
    tgtPanelLayout.setResizePercent(jpwdf_tgt_pwd, new Rectangle(0, 100, 100, 0));
    tgtPanelLayout.setResizePercent(jcombo_tgt_url, new Rectangle(0, 0, 100, 0));
    resizePercentLayout.setResizePercent(jcb_connect, new Rectangle(75, 100, 0, 0));
    resizePercentLayout.setResizePercent(jcb_quit, new Rectangle(25, 100, 0, 0));
    resizePercentLayout.setResizePercent(jcb_help, new Rectangle(50, 100, 0, 0));
    setResizable(true);
    return isSuccessful;
  }

  /**
   * Order matters: createTheForm sets the frame size, LoginForm_objectCreated then centers the
   * frame using that size, and only then is the frame shown. An exception from createTheForm
   * propagates, and the frame is then neither centered nor shown.
   */
  public boolean create()
    throws Exception {
    boolean isSuccessful = true;

    isSuccessful = isSuccessful && createTheForm();
    this.LoginForm_objectCreated(new EventData(this));
    setVisible(true);
    return isSuccessful;
  }

  /**
   * Releases the window. For the main form it then runs garbage collection and finalization and
   * exits with status 0, so in that case the method does not return.
   */
  public synchronized boolean destroy() {
    if (this instanceof Window) {
      {
        dispose();
      }
    } else {
      {
        removeNotify();
      }
    }
    if (isMainForm()) {
      {
        System.gc();
        System.runFinalization();
        System.exit(0);
      }
    }
    return true;
  }

  private boolean defaultHandleEvent(Event event) {
    boolean result;
    {
      defaultProcessEvent(new powersoft.powerj.event.AWTEvent(event));
      result = false;
    }
    return result;
  }

  /**
   * Hands events to the JFrame implementation; processEvent routes through here so the normal
   * listener dispatch still happens.
   */
  private void defaultProcessEvent(java.awt.AWTEvent event) {
    super.processEvent(event);
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

  /**
   * Only closing this frame hides and destroys it; events from any other source are passed to
   * unhandledEvent.
   */
  public void windowClosing(WindowEvent e) {
    Object source = e.getSource();
    {
      if (source == this) {
        {
          LoginForm_windowClosing(e);
        }
      } else {
        {
          this.unhandledEvent("java.awt.event.WindowListener", "windowClosing", e);
        }
      }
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

  public void keyPressed(KeyEvent e) {
  }

  /**
   * Every key release in the source login field overwrites the target login with the source text;
   * typing sa leaves both fields holding sa. Later edits in the target field survive only until
   * the next key release in the source field.
   */
  public void keyReleased(KeyEvent e) {
    Object source = e.getSource();
    {
      if (source == jtextf_src_login) {
        {
          jtextf_src_login_keyReleased(e);
        }
      } else {
        {
          this.unhandledEvent("java.awt.event.KeyListener", "keyReleased", e);
        }
      }
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  /**
   * Dispatches button clicks by the identity of the source: Connect starts the login task, Quit
   * asks for confirmation and Help opens login.html.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    {
      if (source == jcb_connect) {
        {
          jcb_connect_actionPerformed(e);
        }
      } else if (source == jcb_quit) {
        {
          jcb_quit_actionPerformed(e);
        }
      } else if (source == jcb_help) {
        {
          jcb_help_actionPerformed(e);
        }
      } else {
        {
          this.unhandledEvent("java.awt.event.ActionListener", "actionPerformed", e);
        }
      }
    }
  }

  public LoginForm() {
    super();

    // servers stays null without a driver, so the combos keep their empty default model. The user
    // must then type host:port, because getData rejects names without a colon when the driver is
    // null.
    if (Global.InterfaceDriver != null) {
      servers = Global.InterfaceDriver.getServers();
      Arrays.sort(servers);
    }

    // The glass pane is what setWaitState shows and hides while LoginTask runs.
    GlassComponent glass = new GlassComponent();
    setGlassPane(glass);
  }

  public void processEvent(java.awt.AWTEvent event) {
    defaultProcessEvent(event);
  }

  private void unhandledEvent(String interfaceName, String listener, Object event) {
  }

  /**
   * Centers using integer halves of the screen and window sizes; a 1920x1080 screen and a 327x326
   * window give the location (797, 377). It must run after the size is set.
   */
  protected void setCenter() {
    Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    Dimension wsize = this.getSize();
    setLocation(d.width / 2 - wsize.width / 2, d.height / 2 - wsize.height / 2);
  }

  /**
   * Validates the form and copies it into the shared Global connection fields, showing a message
   * and returning false at the first problem. Checks run in this order: both selections present,
   * different selections, source name, target name, source login, target login. Passwords are
   * copied without a check. Globals are written as checks pass, so a false result can leave some
   * of them set; that is why LoginTask calls clearConnectInfo after a failure.
   */
  final boolean getData() {
    Object o1 = jcombo_src_url.getSelectedItem();
    Object o2 = jcombo_tgt_url.getSelectedItem();
    // An empty editable combo has no selection, so this returns false without any message.
    if (o1 == null || o2 == null)
      return false;
    // The comparison is on the raw selected values, so a listed name and the host:port it resolves
    // to are not seen as the same server.
    if (o1.equals(o2)) {
      PopUpDialog.OK(2, Global.Msg.getMsg("ERR_SAME_ASE", o1));
      return false;
    }

    String serverNetName = (String) jcombo_src_url.getSelectedItem();
    if (serverNetName.length() == 0) {
      PopUpDialog.OK(2, Global.Msg.getMsg("ERR_ASE_NAME_MISSING"));
      return false;
    }
    // A colon marks a direct host:port entry, which is normalized by Utils.formatHostPort; a null
    // result is reported as an incorrect URL. This branch does not set Global.SrcSrvNetName.
    if (serverNetName.indexOf((int) ':') != -1) {
      String url = Utils.formatHostPort(serverNetName);
      if (url == null) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_INCORRECT_URL", serverNetName));
        return false;
      }
      Global.SrcSrvURL = url;
    } else {
      // Otherwise the text is a server name looked up in the interfaces driver. Its host is
      // resolved with Utils.getIPByName, and the URL becomes the resolved address, a colon and the
      // entry's port.
      if (Global.InterfaceDriver == null) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_INCORRECT_URL", serverNetName));
        return false;
      }
      SyInterfacesEntry entry = Global.InterfaceDriver.getEntry(serverNetName);
      if (entry == null) {
        // The message names Global.IFile when it is non-empty and Global.IFILE otherwise.
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_ASE_NOT_EXIST_IFILE", serverNetName, Global.IFile.length() > 0 ? Global.IFile : Global.IFILE));
        return false;
      }
      String host = entry.getHost();
      String port = entry.getPort();
      if ((host = Utils.getIPByName(host)) == null) {
        // entry.getHost() is called again because host now holds the null lookup result.
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_IFILE_HOST_NOT_EXIST", entry.getHost(), serverNetName));
        return false;
      }
      Global.SrcSrvURL = host + ":" + port;
      Global.SrcSrvNetName = serverNetName;
    }

    // The target server goes through the same checks as the source and fills the Tgt fields.
    serverNetName = (String) jcombo_tgt_url.getSelectedItem();
    if (serverNetName.length() == 0) {
      PopUpDialog.OK(2, Global.Msg.getMsg("ERR_ASE_NAME_MISSING"));
      return false;
    }
    if (serverNetName.indexOf((int) ':') != -1) {
      String url = Utils.formatHostPort(serverNetName);
      if (url == null) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_INCORRECT_URL", serverNetName));
        return false;
      }
      Global.TgtSrvURL = url;
    } else {
      if (Global.InterfaceDriver == null) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_INCORRECT_URL", serverNetName));
        return false;
      }
      SyInterfacesEntry entry = Global.InterfaceDriver.getEntry(serverNetName);
      if (entry == null) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_ASE_NOT_EXIST_IFILE", serverNetName, Global.IFile.length() > 0 ? Global.IFile : Global.IFILE));
        return false;
      }
      String host = entry.getHost();
      String port = entry.getPort();
      if ((host = Utils.getIPByName(host)) == null) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_IFILE_HOST_NOT_EXIST", entry.getHost(), serverNetName));
        return false;
      }
      Global.TgtSrvURL = host + ":" + port;
      Global.TgtSrvNetName = serverNetName;
    }

    Global.SrcSrvLogin = jtextf_src_login.getText();
    if (Global.SrcSrvLogin.length() == 0) {
      PopUpDialog.OK(2, Global.Msg.getMsg("ERR_LOGIN_MISSING"));
      return false;
    }
    Global.TgtSrvLogin = jtextf_tgt_login.getText();
    if (Global.TgtSrvLogin.length() == 0) {
      PopUpDialog.OK(2, Global.Msg.getMsg("ERR_LOGIN_MISSING"));
      return false;
    }

    Global.SrcSrvPassword = new String(jpwdf_src_pwd.getPassword());
    Global.TgtSrvPassword = new String(jpwdf_tgt_pwd.getPassword());

    return true;
  }

  /**
   * Shows the wait cursor and glass pane while LoginTask runs; every exit path of doWork sets this
   * back to false.
   */
  final void setWaitState(boolean waiting) {
    if (waiting) {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      getGlassPane().setVisible(true);
    } else {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      getGlassPane().setVisible(false);
    }
  }

  /**
   * Resets every connection field getData can set, using empty strings for the URL, login and
   * password and null for the names.
   */
  final void clearConnectInfo() {
    Global.SrcSrvURL = "";
    Global.SrcSrvName = null;
    Global.SrcSrvLogin = "";
    Global.SrcSrvPassword = "";
    Global.SrcSrvNetName = null;
    Global.TgtSrvURL = "";
    Global.TgtSrvName = null;
    Global.TgtSrvLogin = "";
    Global.TgtSrvPassword = "";
    Global.TgtSrvNetName = null;
  }

  /**
   * Runs once from create, after the frame has its size, to center it.
   */
  private boolean LoginForm_objectCreated(EventData e) {
    this.setCenter();
    return false;
  }

  private boolean LoginForm_windowClosing(WindowEvent e) {
    setVisible(false);
    destroy();
    return false;
  }

  private void jtextf_src_login_keyReleased(KeyEvent e) {
    jtextf_tgt_login.setText(jtextf_src_login.getText());
  }

  /**
   * Each combo gets a new model over the same array, so each keeps its own selection. A non-empty
   * list selects its first item, so both combos start on the same name, and getData reports them
   * as the same server until one is changed.
   */
  private boolean jcombo_src_url_objectCreated(EventData e) {
    if (servers != null) {
      DefaultComboBoxModel model = new DefaultComboBoxModel(servers);
      jcombo_src_url.setModel(model);
    }
    return false;
  }

  private boolean jcombo_tgt_url_objectCreated(EventData e) {
    if (servers != null) {
      DefaultComboBoxModel model = new DefaultComboBoxModel(servers);
      jcombo_tgt_url.setModel(model);
    }
    return false;
  }

  /**
   * The wait state is set before the task starts so the form shows busy at once; LoginTask clears
   * it on every exit.
   */
  private void jcb_connect_actionPerformed(ActionEvent e) {
    setWaitState(true);
    new LoginTask(this).start();
  }

  private void jcb_quit_actionPerformed(ActionEvent e) {
    // Quits through SybMigrate.quit only after the user confirms.
    if (PopUpDialog.YesNo(Global.Msg.getMsg("MSG_QUIT"))) {
      SybMigrate.quit(0);
    }
  }

  private void jcb_help_actionPerformed(ActionEvent e) {
    HelpForm.displayHelp("login.html");
  }

  /**
   * Performs the login work through MigrationToolThread and holds the form so it can read input,
   * toggle the wait state and hide the form at the end.
   */
  static class LoginTask extends MigrationToolThread {
    final LoginForm loginForm;

    LoginTask(LoginForm f) {
      super("USERAUTHENTICATE", 1);
      loginForm = f;
    }

    /**
     * Runs validation, session creation, setup checks and the opening of the next form in
     * sequence, stopping at the first failure.
     */
    public void doWork() {
      boolean ok;
      if (!(ok = loginForm.getData())) {
        loginForm.setWaitState(false);
        loginForm.clearConnectInfo();
        return;
      }

      // Opens the session with the values getData placed in Global. On failure the connection
      // fields are cleared so a retry starts empty.
      try {
        Global.Session = MigrationSession.getMigrationSession(Global.SrcSrvURL, Global.TgtSrvURL, Global.SrcSrvLogin, Global.SrcSrvPassword, Global.TgtSrvLogin,
                Global.TgtSrvPassword, 0);
      } catch (MigrationException me) {
        PopUpDialog.OK(2, me.toString());
        loginForm.setWaitState(false);
        loginForm.clearConnectInfo();
        return;
      } catch (Exception e) {
        Utils.processException(e);
        loginForm.setWaitState(false);
        loginForm.clearConnectInfo();
        return;
      }

      // Global.Mode 1 requires a session that allows setup mode, and a session that needs setup
      // but does not allow it is rejected in every mode. These failures keep the session and the
      // connection fields.
      if ((!Global.Session.isSetupModeAllowed()) && (Global.Mode == 1)) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_NO_SETUP_PERMISSION"));
        loginForm.setWaitState(false);
        return;
      }

      if (Global.Session.isSetupModeNeeded() && !(Global.Session.isSetupModeAllowed())) {
        PopUpDialog.OK(2, Global.Msg.getMsg("ERR_SETUP_NOT_DONE"));
        loginForm.setWaitState(false);
        return;
      }

      // The next form depends on Global.Mode: 1 opens SetupPathForm, 2 or 3 open ObjectSelectForm
      // after setup mode is switched off, and any other value opens ModeSelectForm.
      if (Global.Mode == 1) {
        try {
          // With Global.Force the setup lock is overridden without asking. Otherwise
          // setSetupMode(true) is tried first; a false result asks the user whether to override,
          // and declining ends the task.
          if (Global.Force) {
            Global.MsgWriter.writeLn(1, "MSG_OVERRIDE_SETUP_LOCK");
            Global.Session.setSetupMode(true, true);
          } else {
            if (!Global.Session.setSetupMode(true)) {
              ok = PopUpDialog.YesNo(Global.Msg.getMsg("QST_OVERRIDE_SETUP_LOCK"));
              if (ok) {
                Global.MsgWriter.writeLn(1, "MSG_OVERRIDE_SETUP_LOCK");
                Global.Session.setSetupMode(true, true);
              } else {
                loginForm.setWaitState(false);
                return;
              }
            }
          }
        } catch (MigrationException me) {
          Global.MsgWriter.writeLn(2, me);
          PopUpDialog.OK(2, me.toString());
          loginForm.setWaitState(false);
          return;
        } catch (Exception e) {
          Utils.processException(e);
          loginForm.setWaitState(false);
          return;
        }

        Global.PathForm = new SetupPathForm();
        try {
          Global.PathForm.create();
        } catch (Exception e) {
          Utils.processException(e);
          loginForm.setWaitState(false);
          return;
        }
      } else if ((Global.Mode == 2) || (Global.Mode == 3)) {
        // Modes 2 and 3 refuse a session that still needs setup, even if setup is allowed.
        if (Global.Session.isSetupModeNeeded()) {
          PopUpDialog.OK(2, Global.Msg.getMsg("ERR_SETUP_NOT_DONE"));
          loginForm.setWaitState(false);
          return;
        }

        try {
          // A false result is written raw to the message writer and shown as is.
          if (!Global.Session.setSetupMode(false)) {
            String s = "Fail to setSetupMode(false).";
            Global.MsgWriter.writeLnRaw(2, s);
            PopUpDialog.OK(2, s);
            loginForm.setWaitState(false);
            return;
          }
        } catch (MigrationException me) {
          Global.MsgWriter.writeLn(2, me);
          PopUpDialog.OK(2, me.toString());
          loginForm.setWaitState(false);
          return;
        } catch (Exception e) {
          Utils.processException(e);
          loginForm.setWaitState(false);
          return;
        }

        Global.ObjectForm = new ObjectSelectForm();
        try {
          Global.ObjectForm.create();
        } catch (Exception e) {
          Utils.processException(e);
          loginForm.setWaitState(false);
          return;
        }
      } else {
        Global.ModeForm = new ModeSelectForm();
        try {
          Global.ModeForm.create();
        } catch (Exception e) {
          Utils.processException(e);
          loginForm.setWaitState(false);
          return;
        }
      }

      // On success the login form is only hidden, not destroyed.
      loginForm.setWaitState(false);
      loginForm.setVisible(false);
    }
  }
}
