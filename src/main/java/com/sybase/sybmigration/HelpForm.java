/*
 * Shows HTML help in a resizable window: a left pane loaded with help/index.html and a right pane
 * that shows requested pages, split by a draggable divider above a Close button. displayHelp
 * lazily builds one shared instance through create(). create() first lays components out
 * absolutely in dialog units (createTheForm), then loads the index (jtextp_1_objectCreated), then
 * moves the panes into a split pane, packs, centers and attaches the link listener
 * (HelpForm_objectCreated). Links activated in either pane load into the right pane. Close only
 * hides the window; closing it from the title bar disposes it.
 */
package com.sybase.sybmigration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import powersoft.powerj.event.AWTEvent;
import powersoft.powerj.ui.ResizePercentLayout;

@SuppressWarnings("serial")
class HelpForm extends javax.swing.JFrame implements java.awt.event.WindowListener, java.awt.event.ActionListener
{

    /**
     * When true, destroy() ends the JVM after disposing the frame; it stays false unless
     * setMainForm(true) is called.
     */
    protected boolean __mainForm;
    /**
     * Bottom panel holding the Close button; HelpForm_objectCreated moves it to the South of the
     * content pane.
     */
    protected javax.swing.JPanel jpanel_1 = new javax.swing.JPanel();
    protected javax.swing.JButton jcb_1 = new javax.swing.JButton();
    /**
     * Left scroll pane; its bounds later fix the split pane's divider position.
     */
    protected javax.swing.JScrollPane jscrollp_1 = new javax.swing.JScrollPane();
    /**
     * Read-only left pane that shows help/index.html.
     */
    protected javax.swing.JTextPane jtextp_1 = new javax.swing.JTextPane();
    protected javax.swing.JScrollPane jscrollp_2 = new javax.swing.JScrollPane();
    /**
     * Read-only right pane into which displayHelp and every activated link load pages.
     */
    protected javax.swing.JTextPane jtextp_2 = new javax.swing.JTextPane();

    /**
     * Converts dialog units to pixels from the current font: one horizontal unit is a quarter of
     * the average letter width, and one vertical unit is a quarter of half the line height. With
     * an average of 7 pixels, w = 40 becomes round(7*40/4) = 70; with a line height of 16, h = 14
     * becomes round(8*14/4) = 28. Without font metrics every value is 0.
     */
    public Rectangle DURectangle(int x, int y, int w, int h) {
        String rectangleBounds = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        FontMetrics fm = getFontMetrics(getFont());
        // stringWidth and length are both int, so the average is truncated to whole pixels before
        // widening: a 364-pixel width for the 52 letters gives exactly 7, and 370 also gives 7.
        double avgCharWidth = (fm != null ? fm.stringWidth(rectangleBounds) / rectangleBounds.length() : 0);
        double charHeight = (fm != null ? fm.getHeight() / 2.0 : 0.0);
        return new Rectangle((int)Math.round(avgCharWidth * x / 4), (int)Math.round(charHeight * y / 4),
                             (int)Math.round(avgCharWidth * w / 4), (int)Math.round(charHeight * h / 4));
    }

    /**
     * Children are shifted by the parent's left and top insets, and the form itself grows by the
     * bottom inset; null insets skip both adjustments. Both sizes are then raised to the
     * component's minimum size, so the zero rectangle from missing font metrics still gives a
     * usable size.
     */
    public void DUPositionComponent(java.awt.Component comp, int x, int y, int w, int h, java.awt.Insets parentInsets) {
        Rectangle r = DURectangle(x, y, w, h);
        if (comp != this && parentInsets != null) {
            r.x += parentInsets.left;
            r.y += parentInsets.top;
        }
        if (comp == this && parentInsets != null && parentInsets.bottom > 0) r.height += parentInsets.bottom;
        Dimension s = comp.getMinimumSize();
        if (r.width < s.width) r.width = s.width;
        if (r.height < s.height) r.height = s.height;
        comp.setBounds(r);
    }

    public void setMainForm(boolean b) {
        __mainForm = b;
    }

    public boolean isMainForm() { return __mainForm; }

    private boolean createTheForm() throws Exception {

        this.setTitle("SybMigrate : Help");
        this.setResizable(true);
        java.awt.Container container_1 = getContentPane();
        java.awt.Font formFont_1 = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
        setFont(formFont_1);
        boolean result_1 = true;

        // Makes the frame displayable before the content pane's insets are copied and before
        // DURectangle asks for font metrics.
        addNotify();

        // The copy keeps every position below relative to the same inset values, even if the live
        // insets change later.
        java.awt.Insets containerParentInsets_1 = (java.awt.Insets)container_1.getInsets().clone();
        container_1.setBackground(new java.awt.Color(204, 204, 204));
        container_1.setForeground(Color.black);
        // Absolute positioning is used only while building; HelpForm_objectCreated reads the
        // bounds set here and then switches to a BorderLayout.
        container_1.setLayout(null);

        ResizePercentLayout toplayout = new ResizePercentLayout();
        jpanel_1.setLayout(toplayout);
        // creation order for objects
        container_1.add(jpanel_1);
        jpanel_1.add(jcb_1);
        container_1.add(jscrollp_1);
        jscrollp_1.getViewport().add(jtextp_1);
        container_1.add(jscrollp_2);
        jscrollp_2.getViewport().add(jtextp_2);
        // apply properties to form
        DUPositionComponent(this, -226, 126, 537, 282, containerParentInsets_1);
        this.addWindowListener(this);

        {
            java.awt.Font jpanel_1Font_1 = formFont_1;
            // Stays null if positioning the panel throws; the button is then placed without inset
            // offsets.
            java.awt.Insets jpanel_1Insets_1 = null;
            try {
                DUPositionComponent(jpanel_1, 5, 245, 523, 19, containerParentInsets_1);
                // Properties for jpanel_1
                jpanel_1.setBorder(null);
                jpanel_1.setOpaque(true);
                jpanel_1.setFont(jpanel_1Font_1);
                jpanel_1.setBackground(new java.awt.Color(204, 204, 204));
                jpanel_1.setForeground(Color.black);
                jpanel_1.setEnabled(true);
                jpanel_1.setVisible(true);
                jpanel_1Insets_1 = jpanel_1.getInsets();
            } catch (Exception sysEventExRef_1) {
                sysEventExRef_1.printStackTrace();
            }

            // event code for jcb_1
            try {
                jcb_1.addActionListener(this);
                // Positioned in dialog units relative to the panel's own insets, not the frame's.
                DUPositionComponent(jcb_1, 256, 5, 40, 14, jpanel_1Insets_1);
                // Properties for jcb_1
                jcb_1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_1.setText("Close");
                jcb_1.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_1.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
                jcb_1.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
                jcb_1.setMnemonic('C');
                jcb_1.setMargin(new java.awt.Insets(2, 2, 2, 2));
                jcb_1.setOpaque(true);
                jcb_1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
                jcb_1.setBackground(new java.awt.Color(204, 204, 204));
                jcb_1.setForeground(Color.black);
                jcb_1.setEnabled(true);
                jcb_1.setVisible(true);
            } catch (Exception sysEventExRef_1) {
                sysEventExRef_1.printStackTrace();
            }

        }

        {
            java.awt.Font jscrollp_1Font_1 = formFont_1;
            java.awt.Insets jscrollp_1Insets_1 = null;
            try {
                DUPositionComponent(jscrollp_1, 5, 5, 144, 235, containerParentInsets_1);
                // Properties for jscrollp_1
                jscrollp_1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                jscrollp_1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                jscrollp_1.setOpaque(false);
                jscrollp_1.setFont(jscrollp_1Font_1);
                jscrollp_1.setBackground(new java.awt.Color(204, 204, 204));
                jscrollp_1.setForeground(Color.black);
                jscrollp_1.setEnabled(true);
                jscrollp_1.setVisible(true);
                jscrollp_1Insets_1 = jscrollp_1.getInsets();
            } catch (Exception sysEventExRef_1) {
                sysEventExRef_1.printStackTrace();
            }

            try {
                DUPositionComponent(jtextp_1, 5, 4, 134, 226, jscrollp_1Insets_1);
                // Properties for jtextp_1
                jtextp_1.setEditable(false);
                jtextp_1.setMargin(new java.awt.Insets(3, 3, 3, 3));
                jtextp_1.setOpaque(true);
                jtextp_1.setFont(jscrollp_1Font_1);
                jtextp_1.setBackground(Color.white);
                jtextp_1.setForeground(Color.black);
                jtextp_1.setEnabled(true);
                jtextp_1.setVisible(true);
            } catch (Exception sysEventExRef_1) {
                sysEventExRef_1.printStackTrace();
            }

            // event code for jtextp_1
            jtextp_1_objectCreated(new powersoft.powerj.event.EventData(jtextp_1));
        }

        {
            java.awt.Font jscrollp_2Font_1 = formFont_1;
            java.awt.Insets jscrollp_2Insets_1 = null;
            try {
                // The gap between this pane's left edge and the left pane's right edge becomes the
                // divider width.
                DUPositionComponent(jscrollp_2, 155, 5, 373, 235, containerParentInsets_1);
                // Properties for jscrollp_2
                jscrollp_2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                jscrollp_2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                jscrollp_2.setOpaque(false);
                jscrollp_2.setFont(jscrollp_2Font_1);
                jscrollp_2.setBackground(new java.awt.Color(204, 204, 204));
                jscrollp_2.setForeground(Color.black);
                jscrollp_2.setEnabled(true);
                jscrollp_2.setVisible(true);
                jscrollp_2Insets_1 = jscrollp_2.getInsets();
            } catch (Exception sysEventExRef_1) {
                sysEventExRef_1.printStackTrace();
            }

            try {
                DUPositionComponent(jtextp_2, 5, 4, 363, 226, jscrollp_2Insets_1);
                // Properties for jtextp_2
                jtextp_2.setEditable(false);
                jtextp_2.setMargin(new java.awt.Insets(3, 3, 3, 3));
                jtextp_2.setOpaque(true);
                jtextp_2.setFont(jscrollp_2Font_1);
                jtextp_2.setBackground(Color.white);
                jtextp_2.setForeground(Color.black);
                jtextp_2.setEnabled(true);
                jtextp_2.setVisible(true);
            } catch (Exception sysEventExRef_1) {
                sysEventExRef_1.printStackTrace();
            }

        }
        toplayout.setResizePercent(jcb_1, new Rectangle(50, 0, 0, 0));

        // apply additional properties to form
        this.setResizable(true);
        // Always true; exceptions inside the blocks above are printed rather than returned.
        return result_1;
    }

    /**
     * The order matters: HelpForm_objectCreated reads the sizes and bounds that createTheForm set,
     * and the frame becomes visible only after the split layout and centering are done. The result
     * is true unless createTheForm throws.
     */
    public boolean create() throws Exception {
        boolean result_1 = true;
        result_1 = result_1 && createTheForm();
        // event code for HelpForm
        HelpForm_objectCreated(new powersoft.powerj.event.EventData(this));
        setVisible(true);
        return result_1;
    }

    /**
     * A JFrame is always a Window, so this disposes the frame and removeNotify is never reached.
     * For a main form it then runs garbage collection and finalization and exits with status 0, so
     * the call does not return.
     */
    public synchronized boolean destroy() {
        if (this instanceof java.awt.Window) ((java.awt.Window)this).dispose();
        else removeNotify();
        if (isMainForm()) {
            System.gc();
            System.runFinalization();
            System.exit(0);
        }
        return true;
    }

    /**
     * Passes an old-style Event, wrapped in powerj's AWTEvent, to the frame's normal event
     * processing and returns false.
     */
    private boolean defaultHandleEvent(Event powerEvent) {
        defaultProcessEvent(new AWTEvent(powerEvent));
        return false;
    }

    private void defaultProcessEvent(java.awt.AWTEvent powerEvent) {
        super.processEvent(powerEvent);
    }

    public void windowClosed(WindowEvent javaEvent) {
    }

    public void windowOpened(WindowEvent javaEvent) {
    }

    /**
     * Only the closing of this frame is handled; events from other windows go to unhandledEvent,
     * which does nothing.
     */
    public void windowClosing(WindowEvent javaEvent) {
        if (javaEvent.getSource() == this) HelpForm_windowClosing(javaEvent);
        else unhandledEvent("java.awt.event.WindowListener", "windowClosing", (Object)javaEvent);
    }

    public void windowIconified(WindowEvent javaEvent) {
    }

    public void windowActivated(WindowEvent javaEvent) {
    }

    public void windowDeiconified(WindowEvent javaEvent) {
    }

    public void windowDeactivated(WindowEvent javaEvent) {
    }

    /**
     * Only clicks on the Close button are handled; actions from any other source are dropped
     * through unhandledEvent.
     */
    public void actionPerformed(java.awt.event.ActionEvent javaEvent) {
        if (javaEvent.getSource() == jcb_1) jcb_1_actionPerformed(javaEvent);
        else unhandledEvent("java.awt.event.ActionListener", "actionPerformed", (Object)javaEvent);
    }

    public HelpForm() {
        super();
    }

    /**
     * Delegates straight to JFrame.processEvent, so the window and action listeners registered
     * above receive their events.
     */
    public void processEvent(java.awt.AWTEvent powerEvent) {
        defaultProcessEvent(powerEvent);
    }

    private void unhandledEvent(String listener, String event, Object javaEvent) {
    }

    /**
     * The one shared help window, created on the first displayHelp call and reused afterwards,
     * also after it has been hidden or disposed.
     */
    static HelpForm thisForm = null;

    /**
     * Resolves the page relative to this class's package under help/, loads it into the right pane
     * and shows the window. thisForm is assigned before create(), so if create throws, the
     * exception is reported and the partly built form is still used.
     */
    public static void displayHelp(String file) {
        if (null == thisForm) {
            try {
                thisForm = new HelpForm();
                thisForm.create();
            } catch (Exception e) {
                Utils.processException(e);
            }
        }
        try {
            // A missing resource yields a null URL, which JEditorPane.setPage rejects with an
            // IOException, so a missing page lands in the catch below.
            URL url = thisForm.getClass().getResource("help/" + file);
            thisForm.jtextp_2.setPage(url);
        } catch (IOException io) {
            // The not-found message appears both in the pane and in a popup, and the window is
            // still shown afterwards.
            thisForm.jtextp_2.setText(Global.Msg.getMsg("ERR_HELP_NOT_FOUND", file));
            PopUpDialog.OK(2, Global.Msg.getMsg("ERR_HELP_NOT_FOUND", file));
        } catch (Exception e) {
            Utils.processException(e);
            // Any other failure is reported and the window is not made visible.
            return;
        }
        thisForm.setVisible(true);
    }

    /**
     * Example: on a 1280x1024 screen a 600x400 frame is placed at (640-300, 512-200) = (340, 312).
     */
    protected void setCenter() {
        Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = getSize();
        setLocation(ds.width/2 - s.width/2, ds.height/2 - s.height/2);
    }

    /**
     * Rebuilds the content pane around a continuously laid out horizontal split pane and relies on
     * createTheForm having sized both scroll panes. The divider sits at the left pane's right edge
     * and is as wide as the gap to the right pane. With 7-pixel letters and zero insets, the left
     * pane at x 9 with width 252 and the right pane at x 271 give a divider location of 261 and a
     * divider size of 10.
     */
    private boolean HelpForm_objectCreated(powersoft.powerj.event.EventData powerEventData)
    {
        JScrollPane topPanel = null;
        JScrollPane bottomPanel = null;
        JSplitPane splitPane = null;
        // adjust layout
        topPanel = jscrollp_1;
        bottomPanel = jscrollp_2;

        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, topPanel, bottomPanel);

        Dimension minSize = topPanel.getSize();
        // When the divider is dragged, the left pane can shrink to half its built size, and the
        // right pane to a fifth of its width and half its height.
        topPanel.setMinimumSize(new Dimension(minSize.width/2, minSize.height/2));
        topPanel.setPreferredSize(minSize);
        minSize = bottomPanel.getSize();
        bottomPanel.setMinimumSize(new Dimension(minSize.width/5, minSize.height/2));
        bottomPanel.setPreferredSize(minSize);
        {
            Rectangle topPanelBound = topPanel.getBounds();
            Rectangle bottomPanelBound = bottomPanel.getBounds();
            splitPane.setDividerLocation(topPanelBound.x + topPanelBound.width);
            splitPane.setDividerSize(bottomPanelBound.x - topPanelBound.x - topPanelBound.width);
        }
        splitPane.setBorder(new EtchedBorder());

        Dimension topSize = jscrollp_1.getSize();
        Dimension bottomSize = jscrollp_2.getSize();
        // The preferred size adds both widths and both heights; pack uses it to size the frame.
        splitPane.setPreferredSize(new Dimension(topSize.width + bottomSize.width,
                                                 topSize.height + bottomSize.height));

        // Leaving the null layout lets pack size the frame from preferred sizes, with the split
        // pane on top and the button panel below.
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add("North", splitPane);
        getContentPane().add("South", jpanel_1);

        pack();
        // Centering runs after pack so that the final frame size is used.
        setCenter();

        // setup hyperlink listeners
        Hyperactive hl = new Hyperactive();
        jtextp_1.addHyperlinkListener(hl);
        jtextp_2.addHyperlinkListener(hl);

        return false;
    }

    /**
     * Hides and then disposes the frame; thisForm still refers to it, and the next displayHelp
     * makes it visible again.
     */
    private boolean HelpForm_windowClosing(WindowEvent window)
    {
        this.setVisible(false);
        this.destroy();
        return false;
    }

    /**
     * Only hides the frame, keeping it and its loaded pages for the next displayHelp.
     */
    private void jcb_1_actionPerformed(java.awt.event.ActionEvent action)
    {
        this.setVisible(false);
    }

    /**
     * A missing index shows ERR_HELP_NOT_FOUND in the left pane and in a popup, and other failures
     * are reported; false is returned on every path.
     */
    private boolean jtextp_1_objectCreated(powersoft.powerj.event.EventData powerEventData)
    {
        try {
            URL url = getClass().getResource("help/index.html");
            jtextp_1.setPage(url);
        } catch (IOException io) {
            jtextp_1.setText(Global.Msg.getMsg("ERR_HELP_NOT_FOUND", "index.html"));
            PopUpDialog.OK(2, Global.Msg.getMsg("ERR_HELP_NOT_FOUND", "index.html"));
            return false;
        } catch (Exception e) {
            Utils.processException(e);
            return false;
        }
        return false;
    }

    /**
     * Reacts only to activated links. Frame-targeted links from a frameset are applied to the
     * right pane's HTMLDocument, and all other links load their URL into the right pane whichever
     * pane raised them. A failed load is only printed.
     */
    class Hyperactive implements HyperlinkListener {
        public void hyperlinkUpdate(HyperlinkEvent e) {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                JTextPane tpane = (JTextPane) e.getSource();
                if (e instanceof HTMLFrameHyperlinkEvent)
                {
                    HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                    HTMLDocument doc = (HTMLDocument)jtextp_2.getDocument();
                    doc.processHTMLFrameHyperlinkEvent(evt);
                } else {
                    try {
                        jtextp_2.setPage(e.getURL());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

}
