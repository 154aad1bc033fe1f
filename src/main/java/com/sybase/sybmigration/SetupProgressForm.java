/*
 * Shows a progress window while a migration session runs its setup tasks. create() builds the
 * layout, then the objectCreated handler centers the window and builds a hidden status form that
 * Show Log can reveal. The same handler starts a worker thread that runs
 * Global.Session.doSessionSetup(), and a timer that copies Global.Session.getCurSetupTask() into
 * the task field on each tick. When the worker ends, it enables OK and Quit, stops the timer and
 * polls once more. OK runs RestartTask, which rebuilds the session from Global connection fields
 * and opens the mode-selection form; Quit asks before quitting.
 */
package com.sybase.sybmigration;

class SetupProgressForm
        extends javax.swing.JFrame
        implements java.awt.event.WindowListener,
        java.awt.event.ActionListener,
        powersoft.powerj.event.TimerListener {
    /**
     * When true, destroy() ends the whole process with System.exit(0) after disposing this window;
     * otherwise only the window is disposed.
     */
    protected boolean __mainForm;
    protected javax.swing.JPanel jpanel_2 = new javax.swing.JPanel();
    protected javax.swing.JTextField jtextf_task = new javax.swing.JTextField();
    protected javax.swing.JLabel jlabel_1 = new javax.swing.JLabel();
    protected javax.swing.JButton jcb_ok = new javax.swing.JButton();
    protected powersoft.powerj.util.Timer timer_1 = new powersoft.powerj.util.Timer();
    protected javax.swing.JPanel jpanel_1 = new javax.swing.JPanel();
    protected javax.swing.JLabel jlabel_8 = new javax.swing.JLabel();
    protected javax.swing.JTextField jtextf_8 = new javax.swing.JTextField();
    protected javax.swing.JLabel jlabel_9 = new javax.swing.JLabel();
    protected javax.swing.JTextField jtextf_9 = new javax.swing.JTextField();
    protected javax.swing.JButton jcb_log = new javax.swing.JButton();
    protected javax.swing.JButton jcb_quit = new javax.swing.JButton();

    // Converts dialog units (quarter of average char width / eighth of char height) to pixels
    public java.awt.Rectangle DURectangle(int x_pos, int y_pos, int width, int height) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        java.awt.FontMetrics fm = getFontMetrics(getFont());
        // The division is integer division before the cast, so the average width is truncated: a
        // sample width of 370 pixels over 52 characters gives 7.0, not 7.1. Null metrics give 0,
        // so every returned rectangle is all zeros.
        double avg_char_width = (fm != null ? (double) (fm.stringWidth(chars) / chars.length()) : (double) 0);
        // Half the font height is later divided by 4, so vertical units are eighths of the height.
        // With height 16, avg is 8.0 and y_pos 192 maps to round(8*192/4) = 384 pixels; x_pos 5
        // with avg width 7 maps to round(8.75) = 9.
        double avg_char_height = ((fm != null) ? ((double) fm.getHeight()) / 2.0 : 0);
        return new java.awt.Rectangle((int) java.lang.Math.round((avg_char_width * x_pos) / 4.0)
                , (int) java.lang.Math.round((avg_char_height * y_pos) / 4.0)
                , (int) java.lang.Math.round((avg_char_width * width) / 4.0)
                , (int) java.lang.Math.round((avg_char_height * height) / 4.0));
    }

    /**
     * Converts dialog units with DURectangle and applies the result with setBounds; the insets
     * argument adjusts it differently for the frame itself than for children.
     */
    public void DUPositionComponent(java.awt.Component component, int x_pos, int y_pos, int width, int height, java.awt.Insets insets) {
        java.awt.Rectangle r = DURectangle(x_pos, y_pos, width, height);
        // Children are shifted by the container's left and top insets so their dialog-unit
        // positions count from inside the border. Null insets, which occur if a panel's setup
        // threw before its insets were read, leave the rectangle unshifted.
        if (component != this && insets != null) {
            r.x += insets.left;
            r.y += insets.top;
        }
        // For the frame itself, the bottom inset is added to the height so the content area keeps
        // its full dialog-unit height.
        if (component == this && insets != null && insets.bottom > 0)
            r.height += insets.bottom;
        component.setBounds(r);
    }

    public void setMainForm(boolean flag) {
        __mainForm = flag;
    }

    public boolean isMainForm() {
        return __mainForm;
    }

    /**
     * Builds the component tree, positions each component in dialog units and registers this
     * object as window, button and timer listener. Each component's setup is in its own try block,
     * so one failure is printed and the remaining components are still built. As shown, the method
     * always returns true.
     */
    private boolean createTheForm()
            throws java.lang.Exception {
        setTitle("SybMigrate : Setup Progress...");
        setResizable(true);
        java.awt.Container this_contentPane = this.getContentPane();
        java.awt.Font font = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
        setFont(font);
        boolean valid = true;
        // Creating the native peer first makes the pane insets and font metrics reflect the real
        // window, and DUPositionComponent depends on both.
        addNotify();
        // The insets are cloned once and reused for every top-level component, so later changes to
        // the pane's insets do not shift those components.
        java.awt.Insets form_insets = (java.awt.Insets) this_contentPane.getInsets().clone();
        this_contentPane.setBackground(new java.awt.Color(204, 204, 204));
        this_contentPane.setForeground(java.awt.Color.black);
        // Each child is given resize percentages at the end of this method; the layout uses them
        // when the frame changes size.
        powersoft.powerj.ui.ResizePercentLayout this_layout = new powersoft.powerj.ui.ResizePercentLayout();
        this_contentPane.setLayout(this_layout);
        powersoft.powerj.ui.ResizePercentLayout jpanel_2_layout = new powersoft.powerj.ui.ResizePercentLayout();
        jpanel_2.setLayout(jpanel_2_layout);
        this_contentPane.add(jpanel_2);
        jpanel_2.add(jtextf_task);
        jpanel_2.add(jlabel_1);
        this_contentPane.add(jcb_ok);
        powersoft.powerj.ui.ResizePercentLayout jpanel_1_layout = new powersoft.powerj.ui.ResizePercentLayout();
        jpanel_1.setLayout(jpanel_1_layout);
        this_contentPane.add(jpanel_1);
        jpanel_1.add(jlabel_8);
        jpanel_1.add(jtextf_8);
        jpanel_1.add(jlabel_9);
        jpanel_1.add(jtextf_9);
        this_contentPane.add(jcb_log);
        this_contentPane.add(jcb_quit);
        // The negative x here is only temporary: setCenter in the objectCreated handler moves the
        // window once create() runs, and only the size from this call remains.
        DUPositionComponent(this, -107, 192, 275, 98, form_insets);
        this.addWindowListener(this);
        java.awt.Font jpanel_2_font = font;
        // Stays null if the panel setup below throws; its children are then positioned without an
        // inset offset.
        java.awt.Insets jpanel_2_insets = null;
        try {
            DUPositionComponent(jpanel_2, 5, 38, 261, 26, form_insets);
            jpanel_2.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.RAISED, java.awt.Color.black, java.awt.Color.white));
            jpanel_2.setOpaque(true);
            jpanel_2.setFont(jpanel_2_font);
            jpanel_2.setBackground(new java.awt.Color(204, 204, 204));
            jpanel_2.setForeground(java.awt.Color.black);
            jpanel_2.setEnabled(true);
            jpanel_2.setVisible(true);
            // Read after the border is set, so the etched border's thickness is included in the
            // offset given to the panel's children.
            jpanel_2_insets = jpanel_2.getInsets();
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            DUPositionComponent(jtextf_task, 84, 4, 171, 14, jpanel_2_insets);
            jtextf_task.setHorizontalAlignment(javax.swing.JTextField.LEFT);
            // Replaced by the first timer tick or the final poll made when setup ends.
            jtextf_task.setText("Initial...");
            jtextf_task.setEditable(false);
            ((javax.swing.JComponent) jtextf_task).setOpaque(true);
            jtextf_task.setFont(jpanel_2_font);
            jtextf_task.setBackground(java.awt.Color.white);
            jtextf_task.setForeground(java.awt.Color.black);
            jtextf_task.setEnabled(true);
            jtextf_task.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            DUPositionComponent(jlabel_1, 4, 7, 69, 11, jpanel_2_insets);
            jlabel_1.setText("Current Task :");
            jlabel_1.setDisplayedMnemonic('C');
            jlabel_1.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            jlabel_1.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
            jlabel_1.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            jlabel_1.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
            jlabel_1.setLabelFor(jtextf_task);
            jlabel_1.setOpaque(false);
            jlabel_1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            jlabel_1.setBackground(new java.awt.Color(204, 204, 204));
            jlabel_1.setForeground(new java.awt.Color(102, 102, 153));
            jlabel_1.setEnabled(true);
            jlabel_1.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            jcb_ok.addActionListener(this);
            DUPositionComponent(jcb_ok, 192, 68, 53, 15, form_insets);
            jcb_ok.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_ok.setText("OK");
            jcb_ok.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_ok.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_ok.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            jcb_ok.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
            jcb_ok.setMnemonic('O');
            jcb_ok.setMargin(new java.awt.Insets(2, 2, 2, 2));
            ((javax.swing.JComponent) jcb_ok).setOpaque(true);
            jcb_ok.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            jcb_ok.setBackground(new java.awt.Color(204, 204, 204));
            jcb_ok.setForeground(java.awt.Color.black);
            // OK and Quit start disabled; the setup worker enables both once doSessionSetup
            // returns or fails.
            jcb_ok.setEnabled(false);
            jcb_ok.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            // The listener is registered here, but the timer is not started until the
            // objectCreated handler calls start.
            timer_1.addTimerListener(this);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        java.awt.Font jpanel_1_font = font;
        java.awt.Insets jpanel_1_insets = null;
        try {
            // jpanel_1 sits at the top with y 5 and height 31. jpanel_2 starts at y 38, just below
            // it.
            DUPositionComponent(jpanel_1, 5, 5, 261, 31, form_insets);
            // The titled border's insets, read below, push the label and field rows below the
            // title text.
            jpanel_1.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, java.awt.Color.black, java.awt.Color.white), "Connected Servers", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10), java.awt.Color.blue));
            jpanel_1.setOpaque(true);
            jpanel_1.setFont(jpanel_1_font);
            jpanel_1.setBackground(new java.awt.Color(204, 204, 204));
            jpanel_1.setForeground(java.awt.Color.black);
            jpanel_1.setEnabled(true);
            jpanel_1.setVisible(true);
            jpanel_1_insets = jpanel_1.getInsets();
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            // A y of -1 lifts the row one dialog unit above the panel's inner edge.
            DUPositionComponent(jlabel_8, 7, -1, 53, 12, jpanel_1_insets);
            jlabel_8.setText("Source ASE:");
            jlabel_8.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            jlabel_8.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
            jlabel_8.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            jlabel_8.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
            jlabel_8.setLabelFor(jtextf_8);
            jlabel_8.setOpaque(false);
            jlabel_8.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            jlabel_8.setBackground(new java.awt.Color(204, 204, 204));
            jlabel_8.setForeground(new java.awt.Color(102, 102, 153));
            jlabel_8.setEnabled(true);
            jlabel_8.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            DUPositionComponent(jtextf_8, 59, -1, 70, 12, jpanel_1_insets);
            jtextf_8.setHorizontalAlignment(javax.swing.JTextField.LEFT);
            // Overwritten at once by jtextf_8_objectCreated, which is called right after this
            // block.
            jtextf_8.setText("SYBASE_2K");
            jtextf_8.setEditable(false);
            ((javax.swing.JComponent) jtextf_8).setOpaque(true);
            jtextf_8.setFont(jpanel_1_font);
            jtextf_8.setBackground(java.awt.Color.white);
            jtextf_8.setForeground(java.awt.Color.black);
            jtextf_8.setEnabled(true);
            jtextf_8.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        // The handler is called directly so the field shows Global.SrcSrvNetName before the window
        // is shown.
        this.jtextf_8_objectCreated(new powersoft.powerj.event.EventData(jtextf_8));
        try {
            DUPositionComponent(jlabel_9, 133, -1, 48, 12, jpanel_1_insets);
            jlabel_9.setText("Target ASE:");
            jlabel_9.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            jlabel_9.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
            jlabel_9.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            jlabel_9.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
            jlabel_9.setLabelFor(jtextf_9);
            jlabel_9.setOpaque(false);
            jlabel_9.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            jlabel_9.setBackground(new java.awt.Color(204, 204, 204));
            jlabel_9.setForeground(new java.awt.Color(102, 102, 153));
            jlabel_9.setEnabled(true);
            jlabel_9.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            DUPositionComponent(jtextf_9, 181, -1, 70, 12, jpanel_1_insets);
            jtextf_9.setHorizontalAlignment(javax.swing.JTextField.LEFT);
            // Overwritten at once by jtextf_9_objectCreated with Global.TgtSrvNetName.
            jtextf_9.setText("SYBASE_8K");
            jtextf_9.setEditable(false);
            ((javax.swing.JComponent) jtextf_9).setOpaque(true);
            jtextf_9.setFont(jpanel_1_font);
            jtextf_9.setBackground(java.awt.Color.white);
            jtextf_9.setForeground(java.awt.Color.black);
            jtextf_9.setEnabled(true);
            jtextf_9.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        this.jtextf_9_objectCreated(new powersoft.powerj.event.EventData(jtextf_9));
        try {
            jcb_log.addActionListener(this);
            DUPositionComponent(jcb_log, 112, 68, 53, 15, form_insets);
            jcb_log.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_log.setText("Show Log");
            jcb_log.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_log.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_log.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            jcb_log.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
            jcb_log.setMnemonic('L');
            jcb_log.setMargin(new java.awt.Insets(2, 2, 2, 2));
            ((javax.swing.JComponent) jcb_log).setOpaque(true);
            jcb_log.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            jcb_log.setBackground(new java.awt.Color(204, 204, 204));
            jcb_log.setForeground(java.awt.Color.black);
            jcb_log.setEnabled(true);
            jcb_log.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        try {
            jcb_quit.addActionListener(this);
            DUPositionComponent(jcb_quit, 32, 67, 53, 15, form_insets);
            jcb_quit.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_quit.setText("Quit");
            jcb_quit.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_quit.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jcb_quit.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            jcb_quit.setHorizontalTextPosition(javax.swing.SwingConstants.TRAILING);
            jcb_quit.setMnemonic('Q');
            jcb_quit.setMargin(new java.awt.Insets(2, 2, 2, 2));
            ((javax.swing.JComponent) jcb_quit).setOpaque(true);
            jcb_quit.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            jcb_quit.setBackground(new java.awt.Color(204, 204, 204));
            jcb_quit.setForeground(java.awt.Color.black);
            jcb_quit.setEnabled(false);
            jcb_quit.setVisible(true);
        } catch (Exception vee2) {
            vee2.printStackTrace();
        }
        // The three buttons share 84 in the second slot, the same value as jpanel_2's fourth slot.
        // Their first slots 25, 50 and 75 follow their left-to-right order: Quit, Show Log, OK.
        this_layout.setResizePercent(jpanel_2, new java.awt.Rectangle(0, 0, 100, 84));
        jpanel_2_layout.setResizePercent(jtextf_task, new java.awt.Rectangle(0, 50, 100, 0));
        jpanel_2_layout.setResizePercent(jlabel_1, new java.awt.Rectangle(0, 50, 0, 0));
        this_layout.setResizePercent(jcb_ok, new java.awt.Rectangle(75, 84, 0, 0));
        this_layout.setResizePercent(jpanel_1, new java.awt.Rectangle(0, 0, 100, 0));
        jpanel_1_layout.setResizePercent(jlabel_8, new java.awt.Rectangle(0, 0, 0, 0));
        jpanel_1_layout.setResizePercent(jtextf_8, new java.awt.Rectangle(0, 0, 50, 0));
        jpanel_1_layout.setResizePercent(jlabel_9, new java.awt.Rectangle(50, 0, 0, 0));
        jpanel_1_layout.setResizePercent(jtextf_9, new java.awt.Rectangle(50, 0, 50, 0));
        this_layout.setResizePercent(jcb_log, new java.awt.Rectangle(50, 84, 0, 0));
        this_layout.setResizePercent(jcb_quit, new java.awt.Rectangle(25, 84, 0, 0));
        setResizable(true);
        return valid;
    }

    /**
     * Callers must use this after the constructor, which only installs the glass pane. The
     * objectCreated handler starts the setup thread and the timer before setVisible, so setup can
     * begin before the window appears.
     */
    public boolean create()
            throws java.lang.Exception {
        boolean valid = true;
        valid = valid && this.createTheForm();
        this.SetupProgressForm_objectCreated(new powersoft.powerj.event.EventData(this));
        setVisible(true);
        return valid;
    }

    /**
     * A JFrame is always a Window, so dispose is the path taken. For the main form, System.exit(0)
     * does not return, so true is returned only for other forms.
     */
    public synchronized boolean destroy() {
        if (this instanceof java.awt.Window)
            ((java.awt.Window) this).dispose();
        else
            super.removeNotify();
        if (this.isMainForm()) {
            System.gc();
            System.runFinalization();
            System.exit(0);
        }
        return true;
    }

    /**
     * Wraps an old-style Event in the framework's AWTEvent and passes it to the normal Component
     * processing; the result is always false.
     */
    private boolean defaultHandleEvent(java.awt.Event evt) {
        defaultProcessEvent(new powersoft.powerj.event.AWTEvent(evt));
        return false;
    }

    private void defaultProcessEvent(java.awt.AWTEvent evt) {
        super.processEvent(evt);
    }

    public void windowClosed(java.awt.event.WindowEvent param) {
    }

    public void windowOpened(java.awt.event.WindowEvent param) {
    }

    public void windowClosing(java.awt.event.WindowEvent param) {
        // Only events whose source is this frame reach the closing handler; others go to
        // unhandledEvent, which does nothing.
        if (param.getSource() == this)
            this.SetupProgressForm_windowClosing(param);
        else
            unhandledEvent("java.awt.event.WindowListener", "windowClosing", param);
    }

    public void windowIconified(java.awt.event.WindowEvent param) {
    }

    public void windowActivated(java.awt.event.WindowEvent param) {
    }

    public void windowDeiconified(java.awt.event.WindowEvent param) {
    }

    public void windowDeactivated(java.awt.event.WindowEvent param) {
    }

    public void actionPerformed(java.awt.event.ActionEvent param) {
        Object source = param.getSource();
        // Dispatch is by object identity on the source, so each button goes to its own handler.
        if (source == jcb_ok)
            this.jcb_ok_actionPerformed(param);
        else if (source == jcb_log)
            this.jcb_log_actionPerformed(param);
        else if (source == jcb_quit)
            this.jcb_quit_actionPerformed(param);
        else unhandledEvent("java.awt.event.ActionListener", "actionPerformed", param);
    }

    public void timer(powersoft.powerj.event.TimerEvent param) {
        // Only ticks from timer_1 refresh the task field.
        if (param.getSource() == timer_1)
            this.timer_1_timer(param);
        else
            unhandledEvent("powersoft.powerj.event.TimerListener", "timer", param);
    }

    public SetupProgressForm() {
        ((javax.swing.JFrame) this).setGlassPane(new GlassComponent());
    }

    public void processEvent(java.awt.AWTEvent e) {
        defaultProcessEvent(e);
    }

    private void unhandledEvent(String listener, String method, Object param) {
    }

    /**
     * Uses the current size, so the frame must already be sized. With a 1280x1024 screen and a
     * 400x300 window, the location is (440, 362); a window larger than the screen gets a negative
     * coordinate.
     */
    protected void setCenter() {
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension windowSize = getSize();
        setLocation((screenSize.width / 2) - (windowSize.width / 2), (screenSize.height / 2) - (windowSize.height / 2));
    }

    // Shows the wait cursor and blocks input through the glass pane while busy
    final void setWaitState(boolean state) {
        // The wait cursor and visible glass pane stay until setWaitState(false); RestartTask makes
        // that call only on its failure paths.
        if (state) {
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            ((javax.swing.JFrame) this).getGlassPane().setVisible(true);
        } else {
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            ((javax.swing.JFrame) this).getGlassPane().setVisible(false);
        }
    }

    /**
     * Runs once from create(), after the form is built.
     */
    @SuppressWarnings("unused")
    private boolean SetupProgressForm_objectCreated(powersoft.powerj.event.EventData param) {
        setCenter();
        try {
            // The status form is built now but kept hidden, and Show Log reveals it later. If the
            // constructor throws, Global.StatusForm keeps its earlier value, which is why the Show
            // Log handler checks for null.
            Global.StatusForm = new StatusForm();
            Global.StatusForm.create();
            Global.StatusForm.setVisible(false);
        } catch (java.lang.Exception e) {
            Utils.processException(e);
        }
        // The setup runs on its own thread, so doSessionSetup can proceed while the timer
        // refreshes the task field.
        new MigrationToolThread("EXEC_SETUP_TASKS", 1) {
            public final void doWork() {
                try {
                    // A MigrationException is shown in a dialog and any other exception goes to
                    // Utils.processException. In every case the lines after the try still enable
                    // OK and Quit and stop the timer.
                    Global.Session.doSessionSetup();
                } catch (com.sybase.sybmigration.MigrationException e) {
                    PopUpDialog.OK(2, e.toString());
                } catch (java.lang.Exception e) {
                    Utils.processException(e);
                }
                jcb_ok.setEnabled(true);
                jcb_quit.setEnabled(true);
                timer_1.stop();
                // One last direct poll makes the field show the final task, even if it changed
                // after the last timer tick.
                timer_1_timer(new powersoft.powerj.event.TimerEvent(timer_1));
            }
        }.start();
        // Started after the worker thread, with an argument of 1000; ticks continue until the
        // worker calls stop.
        timer_1.start(1000);
        return false;
    }

    /**
     * Hides and then disposes the window; if this is the main form, destroy ends the process.
     */
    @SuppressWarnings("unused")
    private boolean SetupProgressForm_windowClosing(java.awt.event.WindowEvent param) {
        setVisible(false);
        destroy();
        return false;
    }

    /**
     * Sets the wait state before starting RestartTask so input is blocked while the session is
     * rebuilt.
     */
    @SuppressWarnings("unused")
    private void jcb_ok_actionPerformed(java.awt.event.ActionEvent param) {
        setWaitState(true);
        new RestartTask(this).start();
    }

    /**
     * Compares before setting so an unchanged task does not reset the field's text on every tick.
     */
    final void timer_1_timer(powersoft.powerj.event.TimerEvent param) {
        String task = Global.Session.getCurSetupTask();
        if (!this.jtextf_task.getText().equals(task))
            this.jtextf_task.setText(task);
    }

    /**
     * Copies the source server name from Global into the read-only field; the false return is not
     * used here.
     */
    @SuppressWarnings("unused")
    private boolean jtextf_8_objectCreated(powersoft.powerj.event.EventData param) {
        this.jtextf_8.setText(Global.SrcSrvNetName);
        return false;
    }

    @SuppressWarnings("unused")
    private boolean jtextf_9_objectCreated(powersoft.powerj.event.EventData param) {
        this.jtextf_9.setText(Global.TgtSrvNetName);
        return false;
    }

    /**
     * Reveals the status form built by the objectCreated handler; nothing happens if that form was
     * never assigned.
     */
    @SuppressWarnings("unused")
    private void jcb_log_actionPerformed(java.awt.event.ActionEvent param) {
        if (Global.StatusForm != null) {
            Global.StatusForm.setVisible(true);
        }
    }

    /**
     * Quits with code 0 only if the user answers yes to the MSG_QUIT message.
     */
    @SuppressWarnings("unused")
    private void jcb_quit_actionPerformed(java.awt.event.ActionEvent param) {
        if (PopUpDialog.YesNo(Global.Msg.getMsg("MSG_QUIT")))
            SybMigrate.quit(0);
        return;
    }

    /**
     * Runs the switch from setup to mode selection on its own thread. It keeps the form so it can
     * clear the wait state when a step fails.
     */
    static class RestartTask extends MigrationToolThread {

        final SetupProgressForm form;

        RestartTask(SetupProgressForm f) {
            super("RESTART_SESSION1", 1);
            form = f;
        }

        public void doWork() {
            // Global.clear() runs first. The session is then built from the Global URL, login and
            // password fields.
            Global.clear();
            try {
                Global.Session = MigrationSession.getMigrationSession(Global.SrcSrvURL, Global.TgtSrvURL, Global.SrcSrvLogin, Global.SrcSrvPassword, Global.TgtSrvLogin, Global.TgtSrvPassword, 0);
            } catch (MigrationException e) {
                // If the session cannot be built, the error is shown and the wait state is cleared
                // so the user can try OK again.
                PopUpDialog.OK(2, e.toString());
                form.setWaitState(false);
                return;
            }
            // Built only after a session exists; if create() throws, this form stays visible and
            // usable again.
            Global.ModeForm = new ModeSelectForm();
            try {
                Global.ModeForm.create();
            } catch (java.lang.Exception e) {
                Utils.processException(e);
                form.setWaitState(false);
                return;
            }
            // The progress form is hidden through Global.SProgressForm, not through the form
            // field, and that reference is then cleared. The wait state is not reset on this path
            // because the window is hidden.
            Global.SProgressForm.setVisible(false);
            Global.SProgressForm = null;
        }

    }
}
