/*
 * Lists the databases present on both servers, except model, as rows that can be ticked and given
 * copy and index thread counts. Next commits any open edit, blocks the window and runs NextTask
 * off the event thread. NextTask clears the session's paths and adds each ticked row with
 * Global.Session.addPath. On success it builds a fresh SetupDeviceForm for those paths and hides
 * this one. Any failure shows a dialog and leaves this form open for another try.
 */
package com.sybase.sybmigration;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Setup, first step: the migration paths. Each database that both servers have is a row; the
 * ticked ones become the session's paths with their copy and index threads. Next goes on to the
 * devices (SetupDeviceForm).
 */
class SetupPathForm extends JFrame implements ActionListener {
  static final String[] COLUMNS = { "Migrate", "Source database", "Target database",
      "Copy threads", "Index threads" };

  protected JLabel jlabel_1 = new JLabel();
  protected JTable jtable_paths = new JTable();
  protected JButton jcb_back = new JButton();
  protected JButton jcb_next = new JButton();
  protected JButton jcb_quit = new JButton();
  protected JButton jcb_help = new JButton();

  protected DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
    public Class getColumnClass(int c) {
      // Column 0 is a Boolean so it shows as a check box; the thread counts are Integers.
      return c == 0 ? Boolean.class : c > 2 ? Integer.class : String.class;
    }

    public boolean isCellEditable(int r, int c) {
      // Database names are fixed; only the tick and the thread counts can be edited.
      return c == 0 || c > 2;
    }
  };

  public SetupPathForm() {
    setGlassPane(new GlassComponent());
  }

  public boolean create() throws Exception {
    setTitle("SybMigrate : Setup - Migration Paths");
    setFont(new Font("Dialog", 0, 12));
    jlabel_1.setText(" Databases of " + Global.SrcSrvNetName + " to migrate to "
        + Global.TgtSrvNetName + ":");
    List tgt = Arrays.asList(Global.TgtAseUtils.getDbs());
    String[] src = Global.SrcAseUtils.getDbs();
    // Sorting the source names orders the rows; the target list needs no order because it is only
    // searched.
    Arrays.sort(src);
    for (int i = 0; i < src.length; i++)
      if (tgt.contains(src[i]) && !src[i].equals("model"))
        model.addRow(new Object[] { Boolean.FALSE, src[i], src[i],
            Integer.valueOf(Global.DEFAULT_COPY_THREAD), Integer.valueOf(Global.DEFAULT_INDEX_THREAD) });
    jtable_paths.setModel(model);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(jlabel_1, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(jtable_paths), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    button(buttons, jcb_back, "< Back");
    button(buttons, jcb_next, "Next >");
    button(buttons, jcb_quit, "Quit");
    button(buttons, jcb_help, "Help");
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setSize(560, 300);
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
      // Back returns to the mode window when one exists, else to the sign-in window.
      JFrame previous = Global.ModeForm != null ? (JFrame)Global.ModeForm : Global.SignInForm;
      previous.setVisible(true);
      setVisible(false);
    } else if (source == jcb_next) {
      if (jtable_paths.isEditing())
        jtable_paths.getCellEditor().stopCellEditing();
      setWaitState(true);
      new NextTask(this).start();
    } else if (source == jcb_quit) {
      if (PopUpDialog.YesNo(Global.Msg.getMsg("MSG_QUIT")))
        SybMigrate.quit(0);
    } else if (source == jcb_help)
      HelpForm.displayHelp("setuppath.html");
  }

  /** Adds the ticked paths to the session and opens the device step. */
  static class NextTask extends MigrationToolThread {
    final SetupPathForm form;

    NextTask(SetupPathForm f) {
      super("SETUP_PATHS", 1);
      form = f;
    }

    public void doWork() {
      DefaultTableModel m = form.model;
      try {
        // Clearing first means that pressing Next again after Back keeps only the rows ticked now.
        Global.Session.clearPaths();
        int added = 0;
        for (int i = 0; i < m.getRowCount(); i++) {
          if (!((Boolean)m.getValueAt(i, 0)).booleanValue())
            continue;
          int threads = Global.Session.addPath((String)m.getValueAt(i, 1),
              (String)m.getValueAt(i, 2), ((Integer)m.getValueAt(i, 3)).intValue(),
              ((Integer)m.getValueAt(i, 4)).intValue());
          // A negative count from addPath stops at this row and shows Global.LastError; rows added
          // before it stay in the session until the next clearPaths.
          if (threads < 0) {
            PopUpDialog.OK(2, Global.LastError);
            form.setWaitState(false);
            return;
          }
          added++;
        }
        // If nothing is ticked, the step is refused before any device window is built.
        if (added == 0) {
          PopUpDialog.OK(2, Global.Msg.getMsg("ERR_NO_PATH_TO_SETUP"));
          form.setWaitState(false);
          return;
        }
        // A new device form is built each time, so its rows follow the paths just added.
        Global.DeviceForm = new SetupDeviceForm();
        Global.DeviceForm.create();
      } catch (MigrationException e) {
        PopUpDialog.OK(2, e.toString());
        form.setWaitState(false);
        return;
      } catch (Exception e) {
        Utils.processException(e);
        form.setWaitState(false);
        return;
      }
      // The form is hidden only after the device window exists.
      form.setWaitState(false);
      form.setVisible(false);
    }
  }
}
