/*
 * Lets the user pick a file through an AWT file dialog and either writes application data to it or
 * loads a text file into a text area or a batch run. Both fileAccess overloads open the dialog
 * first, treat an empty returned name as a cancel, and wrap the work in the window's busy
 * indicator. Each writeOutput overload then takes one data shape (string, vector, table, text area
 * or raw bytes) and writes it. Every I/O error goes to the connection window captured when the
 * dialog object was built, which is also where the completion messages go.
 */
package com.sybase.jisql;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class FileIO extends Dialog
{
    /**
     * Read once when the object is created, so later switches of the current window are not seen
     * by this instance.
     */
    ConnWindow _window = Jisql._jisqlInst.getCurrentWindow();
    TableResult _outputTablePanel  = new TableResult(_window);
    TextResult _outputTextPanel = new TextResult();
    JFrame _parentFrame = null;

    protected FileIO(JFrame parentFrame)
    {
        // Modal dialog with an empty title; the parent frame is kept because it, not this dialog,
        // owns the file chooser.
        super(parentFrame, "", true);
        _parentFrame = parentFrame;
        resize(400, 400);
    }

    /**
     * The direction is passed on as the FileDialog mode, but this overload only ever writes. The
     * runtime type picks the writer; an object that is not a Vector, JTable or String (a byte[]
     * included) is written nowhere, though the busy indicator still toggles.
     */
    protected void fileAccess(int direction, Object accessObject)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        String fileName = openFileDialog(_parentFrame, localize(HandleMessages.FILE_WINDOW_TITLE), direction);

        _window.lookBusy(true);
        if (accessObject instanceof Vector && fileName.length() > 0)
            writeOutput((Vector) accessObject, fileName);
        if (accessObject instanceof JTable && fileName.length() > 0)
            writeOutput((JTable) accessObject, fileName);
        if (accessObject instanceof String && fileName.length() > 0)
            writeOutput((String) accessObject, fileName);
        _window.lookBusy(false);
    }

    /**
     * Chosen over the Object overload only when the argument's static type is JTextArea. SAVE
     * writes the area's text; any other mode with a chosen file reads the file into the area or
     * runs it as a batch.
     */
    protected void fileAccess(int direction, JTextArea textArea)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;

        String fileName = openFileDialog(_parentFrame, localize(HandleMessages.FILE_WINDOW_TITLE), direction);
        _window.lookBusy(true);
        if (direction == FileDialog.SAVE && fileName.length() > 0)
        {
            writeOutput(textArea, fileName);
        }
        else if (fileName.length() > 0)
            readInput(textArea, fileName);

        _window.lookBusy(false);
    }


    private String localize(String in)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        return messages.getLocalized(in);
    }

    /**
     * FileDialog is modal, so show() blocks until the user picks or cancels. A cancel leaves
     * getFile() null and the method returns "", which is the empty-name test the callers rely on.
     * Otherwise the directory and the file name are joined directly, with no separator added here.
     */
    protected String openFileDialog(Frame parent, String name, int mode)
    {
        String useDirectory = "";
        String fullName = "";
        FileDialog fileAccess = new FileDialog(parent, name, mode);
        fileAccess.setDirectory(useDirectory);
        fileAccess.show();
        if (fileAccess.getFile() != null)
        {
            String thisDirectory = fileAccess.getDirectory();
            useDirectory = thisDirectory;
            fullName = new StringBuffer(String.valueOf(thisDirectory)).append(fileAccess.getFile()).toString();
        }
        return fullName;
    }

    /**
     * readLine strips each line's terminator and a "\n" is appended instead, so a file with "\r\n"
     * endings comes back with "\n" only.
     */
    private void readInput(JTextArea toTextArea, String fileName)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        File readFile  = new File(fileName);
        String textFromFile = "";

        try
        {
            BufferedReader readIt = new BufferedReader(new FileReader(fileName));

            // In this mode the area is cleared and filled with the whole file, and no query runs.
            if (_window.getShowBatchInWindow())
            {
                StringBuffer fileText = new StringBuffer("");
                toTextArea.setText("");
                while ((textFromFile = readIt.readLine()) != null)
                {
                    fileText.append(textFromFile);
                    fileText.append("\n");
                }
                toTextArea.append(fileText.toString());
                readIt.close();
                return;
            }
            StringBuffer batch = new StringBuffer();
            while ((textFromFile = readIt.readLine()) != null)
            {
                batch.append(textFromFile);
                batch.append("\n");
            }
            readIt.close();
            JScrollPane thisPane = new JScrollPane();


            // Otherwise the text is never shown; the user confirms through a Yes/No dialog, and
            // only YES starts execution.
            int retBatch = JOptionPane.showConfirmDialog(thisPane, localize(HandleMessages.RUN_BATCH), localize(HandleMessages.BATCH_WINDOW_TITLE), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (retBatch == JOptionPane.YES_OPTION)
            {
                // start() returns without waiting for the query, so the busy flag is cleared
                // straight away rather than when the batch ends.
                _window.lookBusy(true);
                ExecQueryThread newQuery = new ExecQueryThread(batch.toString());
                newQuery.start();
                _window.lookBusy(false);
            }
        } catch (IOException e)
        {
            _window.openErrorWindow(e, localize(HandleMessages.JEI13));
        }
    }

    /**
     * println adds a line separator after the text, so the file ends with one more line break than
     * the string holds.
     */
    private void writeOutput(String info, String fileName)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        try
        {
            PrintWriter writeIt = new PrintWriter(new FileWriter(fileName));
            writeIt.println(info);
            writeIt.close();
        } catch (IOException e)
        {
            _window.openErrorWindow(e, localize(HandleMessages.JEI14));
        }
        // The count is info.length(), a number of chars.
        _window.displayInfo(new StringBuffer("Wrote ").append(info.length()).append(" bytes to ").append(fileName).toString());
    }

    /**
     * Each element becomes one line through its toString(); the message reports the element count,
     * e.g. 3 elements give "Wrote 3 elements to <name>".
     */
    private void writeOutput(Vector printVector, String fileName)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        File readFile  = new File(fileName);
        try
        {
            PrintWriter writeIt = new PrintWriter(new FileWriter(fileName));
            for(int i = 0; i < printVector.size(); i++)
            {
                writeIt.println(printVector.elementAt(i).toString());
            }
            writeIt.close();
        } catch (IOException e)
        {
            _window.openErrorWindow(e, localize(HandleMessages.JEI14));
        }
        _window.displayInfo(new StringBuffer("Wrote ").append(printVector.size()).append(" elements to ").append(fileName).toString());
    }

    /**
     * Writes only cell values, with no header row. Cells in a row are joined by the window's
     * output delimiter, placed only between columns: with delimiter "|" and cells a, b, c the line
     * is "a|b|c". A null cell throws from toString(), and this method does not catch that.
     */
    private void writeOutput(JTable printTable, String fileName)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        File readFile  = new File(fileName);
        StringBuffer out = new StringBuffer();
        int cols = printTable.getColumnCount();
        int rows = printTable.getRowCount();

        try
        {
            PrintWriter writeIt = new PrintWriter(new FileWriter(readFile));
            for (int i = 0; i < rows; i++)
            {
                for (int j = 0; j < cols; j++)
                {
                    if (j > 0)
                        out.append(_window.getOutputDelimiter());
                    out.append(printTable.getValueAt(i,j).toString());
                }
                writeIt.println(out.toString());
                // A fresh buffer per row keeps each line to its own cells.
                out = new StringBuffer();
            }
            writeIt.close();
        } catch (IOException e)
        {
            _window.openErrorWindow(e, localize(HandleMessages.JEI14));
        }
    }

    private void writeOutput(JTextArea fromTextArea, String fileName)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;
        File saveFile  = new File(fileName);
        try
        {
            PrintWriter writeIt = new PrintWriter(new FileWriter(fileName));
            writeIt.println(fromTextArea.getText());
            writeIt.close();
        } catch (IOException e)
        {
            _window.openErrorWindow(e, localize(HandleMessages.JEI14));
        }
    }

    /**
     * Bytes are written unchanged, with no encoding or trailing newline, and the reported count is
     * the array length.
     */
    protected void writeOutput(byte[] byteArray, String fileName)
    {
        Jisql jisql = Jisql._jisqlInst;
        HandleMessages messages = Jisql._messages;

        try
        {
            FileOutputStream fos = new FileOutputStream(fileName);
            fos.write(byteArray);
            fos.close();
        } catch (IOException e)
        {
            _window.openErrorWindow(e, localize(HandleMessages.JEI14));
        }
        _window.displayInfo(new StringBuffer("Wrote ").append(byteArray.length).append(" bytes to ").append(fileName).toString());
    }
}
