/*
 * Builds a table with one row for the repository database and one row per session path. Each row
 * has a device chosen from the source server's devices and a size in MB that starts at the
 * estimated need. Row order is the contract between create and NextTask: row 0 is the repository
 * and row i + 1 is paths[i]. Next commits any open edit, blocks the window and runs NextTask,
 * which writes the choices into Global.Session and opens the setup progress window. Back returns
 * to the path step.
 */
package com.sybase.sybmigration;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Setup, second step: the source server's devices for the repository database and for the
 * work database of each path, with their sizes (at least the estimates). Next records them in
 * the session and starts the setup (SetupProgressForm).
 */
class SetupDeviceForm extends JFrame implements ActionListener {
  static final String[] COLUMNS = { "Database", "Device", "Size (MB)", "Needed (MB)" };

  protected JLabel jlabel_1 = new JLabel();
  protected JTable jtable_devices = new JTable();
  protected JButton jcb_back = new JButton();
  protected JButton jcb_next = new JButton();
  protected JButton jcb_quit = new JButton();

  protected DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
    public Class getColumnClass(int c) {
      // Sizes and estimates are Integers, so the table edits them as numbers.
      return c > 1 ? Integer.class : String.class;
    }

    public boolean isCellEditable(int r, int c) {
      // Only the device and the size can be changed; the database and the needed estimate stay
      // fixed.
      return c == 1 || c == 2;
    }
  };

  /** The paths of the rows after the first (the repository's). */
  protected MigrationPath[] paths;

  public SetupDeviceForm() {
    setGlassPane(new GlassComponent());
  }

  public boolean create() throws Exception {
    setTitle("SybMigrate : Setup - Devices");
    setFont(new Font("Dialog", 0, 12));
    jlabel_1.setText(" Devices of " + Global.SrcSrvNetName + " (free MB):");
    String[][] devices = Global.SrcAseUtils.getDevices();
    JComboBox names = new JComboBox();
    // Global.DEFAULT_DEV is offered first and is every row's starting device.
    names.addItem(Global.DEFAULT_DEV);
    for (int i = 0; i < devices.length; i++)
      names.addItem(devices[i][0]);
    int rep = Global.Session.getEstAdditionalRepositorySpaceInMb();
    model.addRow(new Object[] { Global.REPOSITORY_DB, Global.DEFAULT_DEV, Integer.valueOf(rep),
        Integer.valueOf(rep) });
    paths = Global.Session.getPaths();
    // A session without paths leaves just the repository row.
    for (int i = 0; paths != null && i < paths.length; i++) {
      int size = paths[i].getEstPdbSizeInMb();
      model.addRow(new Object[] { paths[i].getPdbName(), Global.DEFAULT_DEV,
          Integer.valueOf(size), Integer.valueOf(size) });
    }
    StringBuffer free = new StringBuffer(jlabel_1.getText());
    for (int i = 0; i < devices.length; i++)
      free.append(' ').append(devices[i][0]).append(' ').append(devices[i][1]);
    jlabel_1.setText(free.toString());
    jtable_devices.setModel(model);
    jtable_devices.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(names));
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(jlabel_1, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(jtable_devices), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    button(buttons, jcb_back, "< Back");
    button(buttons, jcb_next, "Next >");
    button(buttons, jcb_quit, "Quit");
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setSize(560, 260);
    setLocationRelativeTo(null);
    setVisible(true);
    return true;
  }

  private void button(JPanel p, JButton b, String text) {
    b.setText(text);
    b.addActionListener(this);
    p.add(b);
  }

  final void setWaitState(boolean state) {
    setCursor(Cursor.getPredefinedCursor(state ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    getGlassPane().setVisible(state);
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == jcb_back) {
      Global.PathForm.setVisible(true);
      setVisible(false);
    } else if (source == jcb_next) {
      // Ends an open edit so the value being typed reaches the model before NextTask reads it.
      if (jtable_devices.isEditing())
        jtable_devices.getCellEditor().stopCellEditing();
      // The glass pane covers the window while NextTask runs, and every outcome of NextTask clears
      // it.
      setWaitState(true);
      new NextTask(this).start();
    } else if (source == jcb_quit) {
      if (PopUpDialog.YesNo(Global.Msg.getMsg("MSG_QUIT")))
        SybMigrate.quit(0);
    }
  }

  /** Records the devices in the session and opens the setup's progress window. */
  static class NextTask extends MigrationToolThread {
    final SetupDeviceForm form;

    NextTask(SetupDeviceForm f) {
      super("SETUP_DEVICES", 1);
      form = f;
    }

    public void doWork() {
      DefaultTableModel m = form.model;
      try {
        // The cell casts rely on the column classes: column 1 holds the device name and column 2
        // an Integer size.
        Global.Session.setRepositoryDevice((String)m.getValueAt(0, 1),
            ((Integer)m.getValueAt(0, 2)).intValue());
        for (int i = 0; form.paths != null && i < form.paths.length; i++)
          Global.Session.setDeviceForPath(form.paths[i].getSrcDb(), form.paths[i].getTgtDb(),
              (String)m.getValueAt(i + 1, 1), ((Integer)m.getValueAt(i + 1, 2)).intValue());
        // The progress window is created here, off the event thread, before this form is hidden.
        Global.SProgressForm = new SetupProgressForm();
        Global.SProgressForm.create();
      } catch (MigrationException e) {
        // On failure the form stays visible and usable, so the choices can be changed and Next
        // pressed again; settings already passed to the session are not undone here.
        PopUpDialog.OK(2, e.toString());
        form.setWaitState(false);
        return;
      } catch (Exception e) {
        Utils.processException(e);
        form.setWaitState(false);
        return;
      }
      form.setWaitState(false);
      form.setVisible(false);
    }
  }
}
