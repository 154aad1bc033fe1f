/*
 * Builds a Swing window holding a scrollable table and two buttons labelled Ok and Cancel, placing
 * each part in dialog units scaled from the current font. The constructor does nothing itself; the
 * components come from field initializers, and create lays them out and shows the window. Closing
 * the window hides and disposes it, and when setMainForm(true) was called beforehand the process
 * exits.
 */
package com.sybase.jaguar.management.messageadmin;

class setPropForm extends javax.swing.JFrame implements java.awt.event.WindowListener {
    /**
     * Turns dialog units into pixels: cpc is the average character width of the 52-letter sample,
     * using integer division, and lph is half the font height, with each unit being a quarter of
     * these. For a sample width of 312 and font height 16, cpc is 6 and lph is 8, so left 26 gives
     * round(6*26/4) = 39 and top 109 gives 218. With no font metrics, every value becomes 0.
     */
    public java.awt.Rectangle DURectangle(int left, int top, int width, int height) {
        String test = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        java.awt.FontMetrics fm = getFontMetrics(getFont());
        double cpc = ((fm != null) ? fm.stringWidth(test) / test.length():(double) 0);
        double lph = ((fm != null) ? fm.getHeight() / (double) 2:(double) 0);
        return new java.awt.Rectangle(
            (int) Math.round(cpc * left / (double) 4), 
            (int) Math.round(lph * top / (double) 4), 
            (int) Math.round(cpc * width / (double) 4), 
            (int) Math.round(lph * height / (double) 4)
        );
    }

    /**
     * Children are shifted by the container's left and top insets; the window itself instead grows
     * by the bottom inset so its content area keeps the requested height.
     */
    public void DUPositionComponent(java.awt.Component comp, int left, int top, int width, int height, java.awt.Insets insets) {
        java.awt.Rectangle rect = DURectangle(left, top, width, height);
        if ((comp != this) && (insets != null)) {
            rect.x += insets.left;
            rect.y += insets.top;
        }
        if ((comp == this) && (insets != null) && (insets.bottom > 0)) {
            rect.height += insets.bottom;
        }
        comp.setBounds(rect);
    }

    public void setMainForm(boolean b) {
        __mainForm = b;
    }

    public boolean isMainForm() {
        return __mainForm;
    }

    private boolean createTheForm() throws Exception {
        setResizable(true);
        java.awt.Container contentPane = getContentPane();
        java.awt.Font defaultfont = new java.awt.Font("Dialog", 0, 12);
        setFont(defaultfont);
        boolean did_make = true;
        // addNotify runs before the insets are read, so that the insets reflect the window's real
        // decorations rather than zeros.
        addNotify();
        // The insets are cloned, so later changes to the content pane's insets do not move
        // components placed with this copy.
        java.awt.Insets insets = (java.awt.Insets) (contentPane.getInsets().clone());
        contentPane.setBackground(new java.awt.Color(204, 204, 204));
        contentPane.setForeground(java.awt.Color.black);
        powersoft.powerj.ui.ResizePercentLayout resize = new powersoft.powerj.ui.ResizePercentLayout();
        contentPane.setLayout(resize);
        contentPane.add(jscrollp_1);
        // The table goes into the scroll pane's viewport, not the content pane, so it is outside
        // the resize layout and gets no resize percent below.
        jscrollp_1.getViewport().add(jtable_1);
        contentPane.add(jcb_1);
        contentPane.add(jcb_2);
        DUPositionComponent(this, 26, 109, 263, 133, insets);
        addWindowListener(this);
        java.awt.Font tmpfont = defaultfont;
        java.awt.Insets tmpinsets = null;
        // Each component is set up in its own try block, so a failure is printed and the remaining
        // components are still configured.
        try {
            {
                DUPositionComponent(jscrollp_1, 21, 10, 213, 67, insets);
                jscrollp_1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                jscrollp_1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                jscrollp_1.setOpaque(false);
                jscrollp_1.setFont(tmpfont);
                jscrollp_1.setBackground(new java.awt.Color(204, 204, 204));
                jscrollp_1.setForeground(java.awt.Color.black);
                jscrollp_1.setEnabled(true);
                jscrollp_1.setVisible(true);
                // These scroll-pane insets position the table; if this block fails, tmpinsets
                // stays null and the table is placed with no offset.
                tmpinsets = jscrollp_1.getInsets();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        try {
            {
                DUPositionComponent(jtable_1, 5, 5, 203, 57, tmpinsets);
                jtable_1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
                jtable_1.setOpaque(true);
                jtable_1.setFont(tmpfont);
                jtable_1.setBackground(java.awt.Color.white);
                jtable_1.setForeground(java.awt.Color.black);
                jtable_1.setEnabled(true);
                jtable_1.setVisible(true);
                jtable_1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        try {
            {
                DUPositionComponent(jcb_1, 59, 93, 53, 14, insets);
                jcb_1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_1.setText("Ok");
                jcb_1.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_1.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
                jcb_1.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
                jcb_1.setMargin(new java.awt.Insets(2, 14, 2, 14));
                jcb_1.setOpaque(true);
                jcb_1.setFont(new java.awt.Font("Dialog", 1, 12));
                jcb_1.setBackground(new java.awt.Color(204, 204, 204));
                jcb_1.setForeground(java.awt.Color.black);
                jcb_1.setEnabled(true);
                jcb_1.setVisible(true);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        try {
            {
                DUPositionComponent(jcb_2, 160, 93, 53, 14, insets);
                jcb_2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_2.setText("Cancel");
                jcb_2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                jcb_2.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
                jcb_2.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
                jcb_2.setMargin(new java.awt.Insets(2, 14, 2, 14));
                jcb_2.setOpaque(true);
                jcb_2.setFont(new java.awt.Font("Dialog", 1, 12));
                jcb_2.setBackground(new java.awt.Color(204, 204, 204));
                jcb_2.setForeground(java.awt.Color.black);
                jcb_2.setEnabled(true);
                jcb_2.setVisible(true);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // The scroll pane and both buttons are given the same zero rectangle.
        resize.setResizePercent(jscrollp_1, new java.awt.Rectangle(0, 0, 0, 0));
        resize.setResizePercent(jcb_1, new java.awt.Rectangle(0, 0, 0, 0));
        resize.setResizePercent(jcb_2, new java.awt.Rectangle(0, 0, 0, 0));
        setResizable(true);
        return did_make;
    }

    /**
     * The result is true only if createTheForm reports success; the window is made visible after
     * it is built.
     */
    public boolean create() throws Exception {
        boolean did_make = true;
        did_make &= createTheForm();
        setVisible(true);
        return did_make;
    }

    /**
     * Disposes the window; for the main form it then runs garbage collection and finalization and
     * ends the process with status 0, so the return is only reached for other forms.
     */
    public synchronized boolean destroy() {
        if (this instanceof java.awt.Window) {
            ((java.awt.Window)this).dispose();
        }
        else {
            removeNotify();
        }
        if (isMainForm()) {
            System.gc();
            System.runFinalization();
            System.exit(0);
        }
        return true;
    }

    /**
     * Wraps an old-style Event in the event adapter and routes it through the normal event
     * processing, always returning false.
     */
    private boolean defaultHandleEvent(java.awt.Event event) {
        defaultProcessEvent(new powersoft.powerj.event.AWTEvent(event));
        return false;
    }

    private void defaultProcessEvent(java.awt.AWTEvent event) {
        super.processEvent(event);
    }

    public void windowClosed(java.awt.event.WindowEvent event) {
        return;    }

    public void windowOpened(java.awt.event.WindowEvent event) {
        return;    }

    /**
     * Only closing events from this window are handled; any other source goes to unhandledEvent,
     * which does nothing.
     */
    public void windowClosing(java.awt.event.WindowEvent event) {
        if(event.getSource() == this) {
            setPropForm_windowClosing(event);
            return;
        }
        unhandledEvent("java.awt.event.WindowListener", "windowClosing", event);
    }

    public void windowIconified(java.awt.event.WindowEvent event) {
        return;    }

    public void windowActivated(java.awt.event.WindowEvent event) {
        return;    }

    public void windowDeiconified(java.awt.event.WindowEvent event) {
        return;    }

    public void windowDeactivated(java.awt.event.WindowEvent event) {
        return;    }

    public setPropForm() {
    }

    public void processEvent(java.awt.AWTEvent event) {
        defaultProcessEvent(event);
    }

    private void unhandledEvent(String objectname, String eventname, Object theevent) {
        return;    }

    /**
     * Hides the window before destroy disposes it, which also ends the process when this is the
     * main form.
     */
    private boolean setPropForm_windowClosing(java.awt.event.WindowEvent event) {
        setVisible(false);
        destroy();
        return false;
    }

    /**
     * False by default, so closing the window only disposes it unless setMainForm(true) was
     * called.
     */
    protected boolean __mainForm = false;
    protected javax.swing.JScrollPane jscrollp_1 = new javax.swing.JScrollPane();
    protected javax.swing.JTable jtable_1 = new javax.swing.JTable();
    protected javax.swing.JButton jcb_1 = new javax.swing.JButton();
    protected javax.swing.JButton jcb_2 = new javax.swing.JButton();
}
