package com.sybase.jisql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * This is the history window. It is used to control the history buffer (clear it, save it, etc).
 */

class HistoryWindow extends JFrame {

    private JTextArea       _historyText;
    /**
     * Field initializers run before the constructor, so this binds to the window that is current
     * when the frame is created.
     */
    private ConnWindow      _window         = Jisql._jisqlInst.getCurrentWindow();
    private HistoryVector   _historyVector  = _window.getHistoryVector();
    final HandleMessages    _messages       = Jisql._messages;

    HistoryWindow() {

        JTextArea _procText    = _historyText;
        JButton   _saveButton;

        ActionListener _action = new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Any command other than Close is treated as Save.
                if (e.getActionCommand().equals(_messages.getLocalized("CLOSE"))) {

                    closeFrame();

                } else {

                    // Reads the field at click time, after the constructor has set it.
                    saveToFile(_historyText);

                }

            }

        };

        JPanel _textPanel = new JPanel(new BorderLayout());
        _historyText = new JTextArea(5, 30);
        _historyText.setBorder(BorderFactory.createTitledBorder(null, localize("HISTORY_BORDER"), TitledBorder.LEFT, TitledBorder.TOP, null, Color.darkGray));
        _historyText.setBackground(Color.white);
        _textPanel.add("Center", _historyText);
        JScrollPane _scrollPane = new JScrollPane(_historyText);
        // In BorderLayout this replaces the earlier center component. The text area is shown
        // inside the scroll pane.
        _textPanel.add("Center", _scrollPane);

        JPanel _buttonPanel = new JPanel();

        JButton _closeButton = new JButton(_messages.getLocalized("CLOSE"));
        _closeButton.addActionListener(_action);
        _saveButton = new JButton(_messages.getLocalized("SAVE"));
        _saveButton.addActionListener(_action);
        _buttonPanel.add(_saveButton);
        _buttonPanel.add(_closeButton);

        _textPanel.add("South", _buttonPanel);

        // The window is filled before it is shown, so the first paint already lists the history.
        populateWindow();
        setTitle(_messages.getLocalized("HISTORY_WINDOW_TITLE"));
        getContentPane().add(_textPanel);
        setSize(500, 300);
        show();

    }

    /**
     * Closes the history window.
     */

    protected void closeFrame() {

        _window.closeHistoryWindow();
        dispose();

    }

    /**
     * This method copies a selection from the window into the clipboard.
     */

    protected void copy() {

        _historyText.copy();

    }

    /**
     * This method cuts a selection from the window into the clipboard.
     */

    protected void cut() {

        _historyText.cut();

    }

    /**
     * This method returns the selected text inside the history window.
     */

    protected String getSelectedText() {

        return _historyText.getSelectedText();

    }

    /**
     * This method localizes the text.
     */

    private String localize(String in) {

        return _messages.getLocalized(in);

    }

    /**
     * This method populates the window with the current History buffer.
     */

    protected void populateWindow() {

        for (int j = 0; j < _historyVector.size(); j++) {

            // A null entry is shown as "null". An element that is not a String throws
            // ClassCastException.
            _historyText.append(new StringBuffer(String.valueOf((String) _historyVector.elementAt(j))).append("\n").toString());

        }

    }

    /**
     * This method clears the History text and re-populates it.
     */
    
    protected void refresh() {

        // The text is cleared first so that repopulating does not add the entries twice.
        _historyText.setText("");
        populateWindow();

    }

    /**
     * This method saves the contents of the given text area to a file.
     */

    protected void saveToFile(JTextArea procText) {

        FileIO fh = new FileIO(this);
        fh.fileAccess(1, procText);

    }

}
