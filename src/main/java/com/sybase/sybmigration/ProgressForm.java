/*
 * Runs the selected paths on one background thread and polls the repository once a second to show
 * each path's task counts. create builds the window and starts the timer and the run thread. Each
 * timer tick starts a short-lived thread that calls refresh, which reads the repository off the
 * event thread and hands the rows to the event thread. The volatile running flag is the only state
 * the run thread and the ticks share: once it is false, the next tick does a last refresh and
 * stops the timer.
 */
package com.sybase.sybmigration;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

/**
 * The migration or validation (by Global.Mode) of the selected paths: runs them one after the
 * other and shows, per path and task type, the tasks selected, done, failed, pending and in
 * progress as the repository counts them.
 */
class ProgressForm extends JFrame implements ActionListener {
  static final String[] COLUMNS = { "Path", "Type", "Selected", "Success", "Fail", "Pending",
      "In progress" };

  protected JLabel jlabel_state = new JLabel();
  protected JTable jtable_status = new JTable();
  protected JButton jcb_log = new JButton();
  protected JButton jcb_quit = new JButton();
  protected Timer timer_1;
  protected DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
    public boolean isCellEditable(int r, int c) {
      return false;
    }
  };

  private final ArrayList paths;
  private volatile boolean running;

  public ProgressForm(ArrayList paths) {
    this.paths = paths;
  }

  public boolean create() throws Exception {
    setTitle(Global.Mode == Global.VALIDATION_MODE ? "SybMigrate : Validation Progress..."
        : "SybMigrate : Migration Progress...");
    setFont(new Font("Dialog", 0, 12));
    // The log window is created once and shared; Show Log only makes it visible.
    if (Global.StatusForm == null) {
      Global.StatusForm = new StatusForm();
      Global.StatusForm.create();
    }
    jtable_status.setModel(model);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(jlabel_state, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(jtable_status), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    jcb_log.setText("Show Log");
    jcb_log.addActionListener(this);
    buttons.add(jcb_log);
    jcb_quit.setText("Quit");
    jcb_quit.addActionListener(this);
    buttons.add(jcb_quit);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setSize(620, 300);
    setLocationRelativeTo(null);
    setVisible(true);
    timer_1 = new Timer(1000, this);
    timer_1.start();
    // Set before the run thread starts so the first tick cannot take the run as finished.
    running = true;
    jlabel_state.setText(" Running " + paths.size() + " path(s)...");
    new MigrationToolThread("RUN_PATHS", 0) {
      public void doWork() {
        for (int i = 0; i < paths.size(); i++) {
          // run is called directly, so the paths run one after the other on this thread; i is the
          // path's position in the list.
          MigrationControllerThread mct = new MigrationControllerThread((MigrationPath)paths.get(i), i);
          mct.run();
          // A failed path is logged and reported in a dialog, and the next path still runs.
          if (!mct.isSuccessful()) {
            Global.MsgWriter.writeLn(2, mct.getException());
            PopUpDialog.OK(2, mct.getException().toString());
          }
        }
        // The timer side sees the run as over only after every path has returned.
        running = false;
      }
    }.start();
    return true;
  }

  /** The repository's counts of each path's tasks, in the table. */
  private void refresh() {
    final ArrayList rows = new ArrayList();
    for (int i = 0; i < paths.size(); i++) {
      MigrationPath p = (MigrationPath)paths.get(i);
      try {
        ArrayList l = Global.Repository.getStatusList(p, null);
        for (int j = 0; j < l.size(); j++) {
          // The repository's row is copied before it is changed. Its first cell, a type code,
          // becomes the task name, and the path name goes in front, so the row matches COLUMNS.
          ArrayList r = new ArrayList((ArrayList)l.get(j));
          r.set(0, p.getMigrationTaskName(String.valueOf(r.get(0)).trim()));
          r.add(0, p.getPathName());
          rows.add(r.toArray());
        }
      } catch (MigrationException e) {
        // A path whose counts cannot be read is logged and left out of this refresh.
        Global.MsgWriter.writeLnToLog(1, e);
      }
    }
    final boolean done = !running;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        model.setRowCount(0);
        for (int i = 0; i < rows.size(); i++)
          model.addRow((Object[])rows.get(i));
        if (done) {
          timer_1.stop();
          jlabel_state.setText(" Done.");
        }
      }
    });
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == timer_1) {
      // Read before the refresh starts, so the tick that first sees the run over still refreshes
      // once, showing the final counts, and then stops the timer.
      final boolean last = !running;
      new MigrationToolThread("UPDATE_PROGRESS", 1) {
        public void doWork() {
          refresh();
        }
      }.start();
      if (last)
        timer_1.stop();
    } else if (source == jcb_log)
      Global.StatusForm.setVisible(true);
    else if (source == jcb_quit) {
      if (PopUpDialog.YesNo(Global.Msg.getMsg("MSG_QUIT")))
        SybMigrate.quit(0);
    }
  }
}
