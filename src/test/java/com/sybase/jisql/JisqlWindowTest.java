/*
 * Starts Jisql through main with a user, an empty password, a server and a property file, waits
 * for its connection window, makes a books table, then drives menus, dialogs and panels by finding
 * components in the live window tree. The tests share that one window and database, so they run in
 * name order, a_ to i_: later ones count on the rows made at start, and the last one closes every
 * connection window. Changes to Swing components run on the event thread through invokeAndWait;
 * queries run on ExecQueryThread instances, which waitQuery joins; dialogs are found by polling
 * Window.getWindows and closed by setting the option pane's value.
 */
package com.sybase.jisql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The SQL window as the program starts it from the command line, on the driver stand-in. Needs a
 * display (CI runs the build under xvfb-run).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JisqlWindowTest {

    /**
     * Holds the database folder and the property files that the tests write.
     */
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static ConnWindow window;

    @BeforeClass
    public static void start() throws Exception {
        // Set before main so that the driver keeps its database in the temporary folder.
        System.setProperty("jdbc.standin.dir", dir.newFolder("db").getPath());
        Jisql.main(new String[] { "-U", "sa", "-P", "", "-S", "localhost:5000/shop", "-C",
            new File(dir.getRoot(), "test.prp").getPath() });
        // the window becomes current when it is activated
        for (int i = 0; i < 100 && Jisql._jisqlInst.getCurrentWindow() == null; i++)
            Thread.sleep(100);
        // Polled up to 100 times at 100 ms, so the window has 10 seconds to become current.
        window = Jisql._jisqlInst.getCurrentWindow();
        assertNotNull(window);
        run("create table books (book_id int, title varchar(30))\n"
            + "insert into books values (1, 'Alpha')\ninsert into books values (2, 'Beta')\ngo");
    }

    private static void edt(Runnable r) throws Exception {
        // Blocks until the runnable has run on the event thread, so changes are done before the
        // next step.
        SwingUtilities.invokeAndWait(r);
    }

    /** Runs the input as Go does and waits for the query thread. */
    private static void run(String input) throws Exception {
        edt(() -> {
            // The input is cleared first so text left from an earlier run is not run again.
            window.clearBuffer(Const.CLEAR_INPUT);
            window.addInputText(input);
            window.doGo();
        });
        waitQuery();
    }

    private static void waitQuery() throws Exception {
        // Joins each query thread alive now, up to 20 seconds each; the empty task after it lets
        // events queued by those threads run, so the table and text are filled before assertions
        // read them.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof ExecQueryThread)
                t.join(20000);
        edt(() -> { });
    }

    private static String input() {
        // The input area is told from other text areas by its 30 columns.
        for (Component k : parts(window, new ArrayList<Component>()))
            if (k instanceof JTextArea && ((JTextArea) k).getColumns() == 30)
                return ((JTextArea) k).getText();
        return null;
    }

    /**
     * Depth first, each container before its children, so the first match found is the outermost.
     */
    private static List<Component> parts(Container c, List<Component> all) {
        for (Component k : c.getComponents()) {
            all.add(k);
            if (k instanceof Container)
                parts((Container) k, all);
        }
        return all;
    }

    /**
     * With text null the first component of the type is taken; otherwise only a button whose
     * trimmed label equals text.
     */
    private static <T> T find(Container c, Class<T> type, String text) {
        for (Component k : parts(c, new ArrayList<Component>()))
            if (type.isInstance(k) && (text == null || (k instanceof AbstractButton
                && text.equals(((AbstractButton) k).getText().trim()))))
                return type.cast(k);
        return null;
    }

    private static Window shown(Class<? extends Window> type, String title) throws Exception {
        // Polls up to 10 seconds. With a title, a window that is not a Frame is read as a JDialog,
        // so the type asked for must be one of these two kinds.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && type.isInstance(w) && (title == null
                    || (w instanceof Frame ? ((Frame) w).getTitle() : ((JDialog) w).getTitle()).contains(title)))
                    return w;
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + title);
    }

    /** The text of the option dialog shown now, closed with its first button. */
    private static String answerDialog() throws Exception {
        JDialog d = (JDialog) shown(JDialog.class, null);
        JOptionPane pane = find(d.getContentPane(), JOptionPane.class, null);
        String text = d.getTitle() + ": " + pane.getMessage();
        // A plain message pane has no options, so OK_OPTION becomes the value; listed options are
        // added to the text, as in "[OK] [Show stacktrace]".
        Object[] options = pane.getOptions() == null ? new Object[] { JOptionPane.OK_OPTION } : pane.getOptions();
        for (Object o : pane.getOptions() == null ? new Object[0] : options)
            text += " [" + o + "]";
        // Setting the pane's value closes the dialog; the pause gives that time to happen before
        // the test goes on.
        SwingUtilities.invokeLater(() -> pane.setValue(options[0]));
        Thread.sleep(300);
        return text;
    }

    private static void click(Component c) throws Exception {
        edt(() -> {
            // A button is clicked through doClick, and any component also gets a single click sent
            // straight to its mouse listeners, which is how a text field's listeners hear about a
            // new value.
            if (c instanceof AbstractButton)
                ((AbstractButton) c).doClick();
            for (MouseListener l : c.getMouseListeners())
                l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
    }

    private static void menu(String label) throws Exception {
        // Searches the menu bar of each showing window for an item with this exact text.
        for (Window w : Window.getWindows())
            if (w.isShowing() && find(w, javax.swing.JMenuBar.class, null) != null) {
                javax.swing.JMenuBar bar = find(w, javax.swing.JMenuBar.class, null);
                for (int m = 0; m < bar.getMenuCount(); m++)
                    for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
                        JMenuItem item = bar.getMenu(m).getItem(i);
                        if (item != null && label.equals(item.getText())) {
                            // Clicked later on the event thread, since an item that opens a modal
                            // dialog would hold a waiting caller until the dialog closed.
                            SwingUtilities.invokeLater(() -> item.doClick());
                            Thread.sleep(500);
                            return;
                        }
                    }
            }
        throw new AssertionError("no menu item " + label);
    }

    private static String rows() {
        // Reads the first two columns of each row: the two books give "1 Alpha;2 Beta;".
        JTable t = window.getTablePanel()._tableView;
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < t.getRowCount(); r++)
            b.append(t.getValueAt(r, 0)).append(' ').append(t.getValueAt(r, 1)).append(';');
        return b.toString();
    }

    /** Batches split at go, results as table and as text, errors shown, the rest stopped. */
    @Test
    public void a_batchesGiveTableAndTextAndErrorsStopTheRest() throws Exception {
        // The -C argument becomes the property file.
        assertEquals(new File(dir.getRoot(), "test.prp").getPath(), Jisql._jisqlInst.getPropFile());

        // A comment line and an upper-case GO still give the one select.
        run("-- a comment line\nselect book_id, title from books\nGO");
        assertEquals("1 Alpha;2 Beta;", rows());

        window.setDisplayMode(Const.TEXT_OUTPUT);
        // text after the last delimiter runs too; a print message shows in the output
        run("print 'two books'\nselect title from books where book_id = 2");
        // Text mode shows the print message and the second row only.
        String text = window.getTextPanel()._outputText.getText();
        assertTrue(text, text.contains("two books") && text.contains("Beta") && !text.contains("Alpha"));

        // an error: a dialog with localized buttons, and the batch after it does not run
        edt(() -> window.doGo("select * from nosuch\ngo\nselect 'after' from books\ngo", 2));
        // The error dialog is closed with its first button, OK, before waiting on the query
        // thread.
        String dialog = answerDialog();
        assertTrue(dialog, dialog.startsWith(Jisql._messages.getLocalized("JED04")) && dialog.contains("nosuch")
            && dialog.endsWith("[OK] [Show stacktrace]"));
        waitQuery();
        assertFalse(window.getTextPanel()._outputText.getText().contains("after"));

        // Any word can end a batch; "go" is put back so the later tests can use it.
        window.setCommandDelimiter("run");
        run("select title from books where book_id = 1\nrun");
        assertTrue(window.getTextPanel()._outputText.getText().contains("Alpha"));
        window.setCommandDelimiter("go");
        window.setDisplayMode(Const.TABLE_OUTPUT);

        // cancelling after the query has ended shows no error
        menu(Jisql._messages.getLocalized("CANCEL"));
        // No dialog is showing after Cancel.
        for (Window w : Window.getWindows())
            assertFalse(w instanceof JDialog && w.isShowing());
    }

    /** List - user tables shows the tables with their columns and builds a select. */
    @Test
    public void b_userTablesTreeBuildsASelect() throws Exception {
        edt(() -> window.listTables(Const.LIST_USER));
        Window tree = shown(javax.swing.JFrame.class, Jisql._messages.getLocalized("USERTAB_WINDOW_TITLE"));
        JTree t = find(tree, JTree.class, null);
        edt(() -> {
            // Row 1 is the books table, expanded so that row 2, its first column, can be selected.
            t.expandRow(1);
            t.setSelectionRow(2);
            window.clearBuffer(Const.CLEAR_INPUT);
        });
        assertEquals("[User tables, books, book_id INTEGER(32)]", t.getSelectionPath().toString());
        click(find(tree, AbstractButton.class, "Select"));
        edt(() -> tree.dispose());
        // The Select button puts the select for the chosen column into the cleared input.
        assertEquals(" select books.book_id from books\n", input());
    }

    /** The options window changes the session: rowcount limits rows, noexec only compiles. */
    @Test
    public void c_optionsApplyToTheSession() throws Exception {
        // A rowcount of 1 lets only the first row through; 0 lifts the limit again.
        option("ROWCOUNT", "1", null);
        run("select book_id, title from books\ngo");
        assertEquals("1 Alpha;", rows());
        option("ROWCOUNT", "0", null);

        // With noexec on, the insert is only compiled, so Gamma is not among the rows once noexec
        // is off.
        option(null, null, "NOEXEC");
        run("insert into books values (3, 'Gamma')\ngo");
        // under noexec the window still opens, so noexec can be turned off again
        option(null, null, "NOEXEC ");
        run("select book_id, title from books\ngo");
        assertEquals("1 Alpha;2 Beta;", rows());

        // chained mode stays on when another option is applied
        option(null, null, "CHAINED");
        option("ROWCOUNT", "0", null);
        // Reads the session's settings again before chained mode is checked.
        edt(() -> window.getSettings());
        assertTrue(window.getChainedMode());
        option(null, null, "CHAINED ");
    }

    /** Sets a field of the database tab or presses On (key) or Off (key plus a blank), then Apply. */
    private static void option(String fieldKey, String value, String diagKey) throws Exception {
        menu(Jisql._messages.getLocalized("OPTION"));
        Window w = shown(OptionPanel.class, null);
        for (Component k : parts(w, new ArrayList<Component>())) {
            if (!(k instanceof JLabel))
                continue;
            String label = ((JLabel) k).getText();
            if (fieldKey != null && label.equals(Jisql._messages.getLocalized(fieldKey))) {
                // The field sits in the same parent as its label; it is set and then clicked, so
                // its mouse listeners see the value.
                JTextField f = find(k.getParent(), JTextField.class, null);
                edt(() -> f.setText(value));
                click(f);
            }
            // A trailing blank in diagKey asks for Off, none for On: "NOEXEC " turns noexec off.
            if (diagKey != null && label.equals(Jisql._messages.getLocalized(diagKey.trim())))
                click(find(k.getParent(), AbstractButton.class, diagKey.endsWith(" ") ? "Off" : "On"));
        }
        click(find(w, AbstractButton.class, "Apply"));
        click(find(w, AbstractButton.class, "Close"));
    }

    /** The history keeps what ran; it is saved to a file and read back as input. */
    @Test
    public void d_historySavedAndReadBack() throws Exception {
        // With a size of 2, batches run by earlier tests drop out and only the last two remain.
        window.getHistoryVector().setHistBufferSize(2);
        run("select 1 from books\ngo");
        run("select 2 from books\ngo");
        assertEquals("[select 1 from books\ngo, select 2 from books\ngo]", window.getHistoryVector().toString());

        File file = new File(dir.getRoot(), "history.sql");
        // The override returns the file's path so that no file dialog is shown.
        FileIO io = new FileIO(window) {
            protected String openFileDialog(java.awt.Frame parent, String name, int mode) {
                return file.getPath();
            }
        };
        edt(() -> io.fileAccess(java.awt.FileDialog.SAVE, window.getHistoryVector()));
        // Each history entry is written followed by a newline.
        assertEquals("select 1 from books\ngo\nselect 2 from books\ngo\n", new String(Files.readAllBytes(file.toPath())));
        JTextArea area = new JTextArea();
        edt(() -> io.fileAccess(java.awt.FileDialog.LOAD, area));
        assertEquals("select 1 from books\ngo\nselect 2 from books\ngo\n", area.getText());
    }

    /** Help pages, About and another language; Same server after a command-line login. */
    @Test
    public void e_helpAboutLanguageAndSameServer() throws Exception {
        menu("Help");
        JEditorPane page = find(shown(HelpPanel.class, null), JEditorPane.class, null);
        // The help page loads while the test goes on, so its text is polled for up to 5 seconds.
        for (int i = 0; i < 50 && !page.getText().contains("Menus"); i++)
            Thread.sleep(100);
        assertTrue(page.getText().contains("Menus"));
        edt(() -> SwingUtilities.getWindowAncestor(page).dispose());

        menu("About");
        assertTrue(answerDialog().contains("jisql 2.0"));

        menu("To same server");
        // The first window and the one just opened make two.
        assertEquals(2, Jisql._jisqlInst.getNumConnWindows());
        // a full URL with a query part (as -Z adds one) shows only host, port and database
        JisqlConnection c = new JisqlConnection();
        // The query part is dropped, leaving host, port and database.
        c.tryConnection("jdbc:sybase:Tds:localhost:5000/shop?LANGUAGE=german", "sa", "");
        assertEquals("localhost:5000/shop", c.getHostPort());

        Jisql._messages.setLanguage("Deutsch");
        assertEquals("Datei", Jisql._messages.getLocalized("FILE"));
        // English again, so the later tests' localized labels match.
        Jisql._messages.setLanguage("en");
    }

    /** A procedure's text from List - stored procedures; the database box changes the database. */
    @Test
    public void f_procedureTextAndDatabaseBox() throws Exception {
        run("create procedure titles as\nselect title from books\ngo");
        edt(() -> window.listTables(Const.LIST_STORED));
        Window tree = shown(javax.swing.JFrame.class, Jisql._messages.getLocalized("PROC_WINDOW_TITLE"));
        JTree t = find(tree, JTree.class, null);
        // Row 1 is the first procedure, the one just created.
        edt(() -> t.setSelectionRow(1));
        click(find(tree, AbstractButton.class, Jisql._messages.getLocalized("SHOW").trim()));
        Window text = shown(javax.swing.JFrame.class, "titles");
        assertTrue(find(text, JTextArea.class, null).getText().contains("select title from books"));
        edt(() -> text.dispose());
        // shown again, the text appears once
        click(find(tree, AbstractButton.class, Jisql._messages.getLocalized("SHOW").trim()));
        Window again = shown(javax.swing.JFrame.class, "titles");
        String shownText = find(again, JTextArea.class, null).getText();
        // The first and last positions match only if the text occurs once.
        assertEquals(shownText.indexOf("select title"), shownText.lastIndexOf("select title"));
        edt(() -> { again.dispose(); tree.dispose(); });

        javax.swing.JComboBox box = find(window, javax.swing.JComboBox.class, null);
        // The first item is the database given with -S.
        assertEquals("shop", box.getItemAt(0));
        edt(() -> box.setSelectedItem("master"));
        assertEquals("master", window.getCurrentDBName());
    }

    /** The login dialog with a property file that ends after the font name. */
    @Test
    public void g_loginWithShortPropertyFile() throws Exception {
        File prp = dir.newFile("short.prp");
        // The lines give host, port and database, user, an empty password, language and font name;
        // with no size line the dialog takes 12.
        Files.write(prp.toPath(), "localhost\n5000/shop\nsa\n\nen\nDialog\n".getBytes());
        String old = Jisql._jisqlInst.getPropFile();
        Jisql._jisqlInst.setPropFile(prp.getPath());
        // Run on a thread of its own, since the dialog blocks the caller until answerDialog closes
        // it.
        FutureTask<Properties> login = new FutureTask<>(() -> new LoginScreen().createConnectionDialog(false, true, false));
        new Thread(login).start();
        answerDialog();
        // The test's property file is put back before the result is checked.
        Jisql._jisqlInst.setPropFile(old);
        assertEquals("12", login.get(20, TimeUnit.SECONDS).getProperty("FONTSIZE"));
    }

    /** A negative or non-numeric history size is refused, and the history keeps its size. */
    @Test
    public void h_badHistorySizeKeepsTheHistory() throws Exception {
        HistoryVector history = Jisql._jisqlInst.getCurrentWindow().getHistoryVector();
        history.setHistBufferSize(3);
        // Emptied on the event thread, then filled with two entries so the size check has
        // something to keep.
        edt(() -> history.clearVector());
        history.addElement("select 1");
        history.addElement("select 2");
        for (String size : new String[] { "-1", "x" }) {
            menu(Jisql._messages.getLocalized("OPTION"));
            Window w = shown(OptionPanel.class, null);
            for (Component k : parts(w, new ArrayList<Component>()))
                if (k instanceof JLabel && ((JLabel) k).getText().equals(Jisql._messages.getLocalized("HISTORY_LABEL"))) {
                    JTextField f = find(k.getParent(), JTextField.class, null);
                    edt(() -> f.setText(size));
                    click(f);
                }
            AbstractButton apply = find(w, AbstractButton.class, "Apply");
            // Clicked later because Apply shows an error dialog that answerDialog must close.
            SwingUtilities.invokeLater(() -> apply.doClick());
            assertTrue(answerDialog().contains(Jisql._messages.getLocalized("JEI18")));
            click(find(w, AbstractButton.class, "Close"));
            // For both "-1" and "x", the size stays 3 and both entries stay.
            assertEquals(3, history.getHistBufferSize());
            assertEquals("[select 1, select 2]", history.toString());
        }
    }

    /** With every connection window closed, Options shows that there is no connection. */
    @Test
    public void i_optionsWithNoConnectionWindow() throws Exception {
        // The options window is opened while a connection window still exists, and closed once
        // none is left.
        menu(Jisql._messages.getLocalized("OPTION"));
        Window options = shown(OptionPanel.class, null);
        while (Jisql._jisqlInst.getNumConnWindows() > 0) {
            ConnWindow open = Jisql._jisqlInst.getCurrentWindow();
            // Each close lowers the count of connection windows, so the loop ends at zero.
            edt(() -> open.closeFrame());
        }
        click(find(options, AbstractButton.class, "Close"));
        menu(Jisql._messages.getLocalized("OPTION"));
        // With no connection window, Options shows the JEI19 message instead.
        assertTrue(answerDialog().contains(Jisql._messages.getLocalized("JEI19")));
    }
}
