/*
 * create builds the form through createTheForm, placing each component in dialog units that
 * DURectangle turns into pixels from the frame's font, then shows it. Button clicks go to
 * actionPerformed, which reaches the message service anew on each click through service() and
 * fills the list, the status line or a new setPropForm. Closing goes through windowClosing to
 * destroy, whose effect depends on the flag set by setMainForm.
 */
package com.sybase.jaguar.management.messageadmin;

/**
 * The main window of the message service administration: the server (host:port) whose message
 * service it reaches, the list of that service's queues, and Properties, which opens setPropForm
 * with the selected queue's properties. Placed in dialog units like setPropForm; closing it ends
 * the program.
 */
public class MainForm extends javax.swing.JFrame implements java.awt.event.WindowListener, java.awt.event.ActionListener {
    /** The server that the form shows first: the application server's default address. */
    static final String DEFAULT_SERVER = "127.0.0.1:9000";

    /**
     * Converts dialog units to pixels from the current font, as setPropForm does.
     */
    public java.awt.Rectangle DURectangle(int left, int top, int width, int height) {
        // The 52 letters give an average character width: cpc is that width in pixels and lph half
        // the line height, so 4 horizontal units span cpc pixels and 8 vertical units span one
        // line.
        String test = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        java.awt.FontMetrics fm = getFontMetrics(getFont());
        // stringWidth and length are ints, so cpc is the whole-pixel average; with no font metrics
        // both factors are 0 and every rectangle is empty at the origin.
        double cpc = ((fm != null) ? fm.stringWidth(test) / test.length():(double) 0);
        double lph = ((fm != null) ? fm.getHeight() / (double) 2:(double) 0);
        // Example: letters measuring 364 pixels and a 16-pixel line give cpc 7 and lph 8, so (26,
        // 26, 240, 160) becomes x 46 (45.5 rounded up), y 52, width 420 and height 320.
        return new java.awt.Rectangle(
            (int) Math.round(cpc * left / (double) 4),
            (int) Math.round(lph * top / (double) 4),
            (int) Math.round(cpc * width / (double) 4),
            (int) Math.round(lph * height / (double) 4)
        );
    }

    public void DUPositionComponent(java.awt.Component comp, int left, int top, int width, int height, java.awt.Insets insets) {
        java.awt.Rectangle rect = DURectangle(left, top, width, height);
        // Child components are shifted by the content pane's left and top insets; the frame itself
        // is not shifted, but its height gains the bottom inset.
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
        setTitle("Message Service");
        java.awt.Container contentPane = getContentPane();
        java.awt.Font defaultfont = new java.awt.Font("Dialog", 0, 12);
        setFont(defaultfont);
        // Makes the frame displayable before its insets are copied and before any component is
        // measured and placed.
        addNotify();
        java.awt.Insets insets = (java.awt.Insets) (contentPane.getInsets().clone());
        contentPane.setBackground(new java.awt.Color(204, 204, 204));
        powersoft.powerj.ui.ResizePercentLayout resize = new powersoft.powerj.ui.ResizePercentLayout();
        contentPane.setLayout(resize);
        contentPane.add(jlabel_1);
        contentPane.add(jtf_1);
        contentPane.add(jcb_1);
        contentPane.add(jscrollp_1);
        jscrollp_1.getViewport().add(jlist_1);
        contentPane.add(jcb_2);
        contentPane.add(jlabel_2);
        // The frame is sized first, 240 by 160 units at (26, 26); the same copied insets then
        // offset every child.
        DUPositionComponent(this, 26, 26, 240, 160, insets);
        addWindowListener(this);
        DUPositionComponent(jlabel_1, 7, 9, 30, 10, insets);
        jlabel_1.setText("Server:");
        DUPositionComponent(jtf_1, 40, 7, 120, 13, insets);
        // Prefilled so Queues works without typing; the text is read again on every click.
        jtf_1.setText(DEFAULT_SERVER);
        DUPositionComponent(jcb_1, 164, 7, 68, 14, insets);
        jcb_1.setText("Queues");
        jcb_1.addActionListener(this);
        DUPositionComponent(jscrollp_1, 7, 26, 153, 100, insets);
        jlist_1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        DUPositionComponent(jcb_2, 164, 26, 68, 14, insets);
        jcb_2.setText("Properties");
        jcb_2.addActionListener(this);
        DUPositionComponent(jlabel_2, 7, 132, 220, 10, insets);
        resize.setResizePercent(jscrollp_1, new java.awt.Rectangle(0, 0, 100, 100));
        resize.setResizePercent(jcb_1, new java.awt.Rectangle(100, 0, 0, 0));
        resize.setResizePercent(jcb_2, new java.awt.Rectangle(100, 0, 0, 0));
        resize.setResizePercent(jlabel_2, new java.awt.Rectangle(0, 100, 100, 0));
        return true;
    }

    public boolean create() throws Exception {
        boolean did_make = true;
        // createTheForm either returns true or throws, so a failure leaves the frame unshown and
        // reaches the caller.
        did_make &= createTheForm();
        setVisible(true);
        return did_make;
    }

    /**
     * Disposes the frame. If it is the main form, the whole process ends with status 0.
     */
    public synchronized boolean destroy() {
        dispose();
        if (isMainForm()) {
            System.exit(0);
        }
        return true;
    }

    /**
     * The message service of the server in the text field.
     */
    com.sybase.CORBA.cts.MessageServiceSystem service() {
        // A new ORB.init and lookup on every call, with the trimmed host:port text put between the
        // iiop scheme and the service path; any runtime failure here reaches the catch in
        // actionPerformed.
        return com.sybase.CORBA.cts.MessageServiceSystemHelper.narrow(org.omg.CORBA.ORB.init().string_to_object(
            "iiop://" + jtf_1.getText().trim() + "/CtsComponents/MessageService"));
    }

    /**
     * Queues: lists the service's queues. Properties: opens setPropForm with the selected queue's
     * properties. A failure is shown in the status line.
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        try {
            if (event.getSource() == jcb_1) {
                // Replaces the whole list and reports the count, for example "4 queues"; a failed
                // call leaves the previous list in place.
                String[] names = service().getNames(com.sybase.CORBA.cts.MessageServiceImpl.QUEUE);
                jlist_1.setListData(names);
                jlabel_2.setText(names.length + " queues");
            }
            else if (event.getSource() == jcb_2 && jlist_1.getSelectedValue() != null) {
                // Reached only with a selection; with none, Properties does nothing and shows no
                // message.
                String queue = (String) jlist_1.getSelectedValue();
                CtsComponents.Property[] props = service().getProperties(com.sybase.CORBA.cts.MessageServiceImpl.QUEUE, queue);
                // One row of two cells per property, name then value: 3 properties make a 3-by-2
                // table.
                Object[][] rows = new Object[props.length][];
                for (int i = 0; i < props.length; i++)
                    rows[i] = new Object[] { props[i].name, props[i].value };
                // A new form on each click, titled with the queue's name; earlier forms stay open.
                setPropForm form = new setPropForm();
                form.setTitle(queue);
                form.jtable_1.setModel(new javax.swing.table.DefaultTableModel(rows, new Object[] { "Property", "Value" }));
                form.create();
            }
        }
        catch (Exception e) {
            // Any exception, checked or not, ends as its toString in the status line; nothing is
            // rethrown.
            jlabel_2.setText(e.toString());
        }
    }

    public void windowClosed(java.awt.event.WindowEvent event) {
    }

    public void windowOpened(java.awt.event.WindowEvent event) {
    }

    public void windowClosing(java.awt.event.WindowEvent event) {
        setVisible(false);
        destroy();
    }

    public void windowIconified(java.awt.event.WindowEvent event) {
    }

    public void windowActivated(java.awt.event.WindowEvent event) {
    }

    public void windowDeiconified(java.awt.event.WindowEvent event) {
    }

    public void windowDeactivated(java.awt.event.WindowEvent event) {
    }

    /**
     * False until setMainForm(true); only then does closing end the process.
     */
    protected boolean __mainForm = false;
    protected javax.swing.JLabel jlabel_1 = new javax.swing.JLabel();
    protected javax.swing.JTextField jtf_1 = new javax.swing.JTextField();
    protected javax.swing.JButton jcb_1 = new javax.swing.JButton();
    protected javax.swing.JScrollPane jscrollp_1 = new javax.swing.JScrollPane();
    protected javax.swing.JList jlist_1 = new javax.swing.JList();
    protected javax.swing.JButton jcb_2 = new javax.swing.JButton();
    protected javax.swing.JLabel jlabel_2 = new javax.swing.JLabel();
}
