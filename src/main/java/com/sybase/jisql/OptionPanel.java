/*
 * Builds a tabbed options frame with five panels. Most panels read the current connection window's
 * settings when they are built, and every panel writes back only what the user changed. Each panel
 * keeps a _needForUpdate flag, set by mouse clicks or button actions, and clears it once its
 * values are pushed to the window. The frame's updateValues calls every panel's updateValues in
 * turn, and a panel whose flag is not set leaves the window untouched. The frame and all panels
 * take the shared application object and message handler from static fields of Jisql, so those
 * must be set before the frame is built. The toggle panels record on/off choices as status codes
 * in an int array, pass it to the window, then reset it to zero.
 */
package com.sybase.jisql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This class shows a window that contains options that can be made on a
 * connection window. In all of the inner classes the updateValues method is
 * called to put those values in the connection window. This class acts as a
 * container which puts together all of these classes that hold the information
 * and provides an easyto use interface for the user.
 *
 */
public class OptionPanel extends JFrame {
    /**
     * Shared application object from Jisql._jisqlInst, used to find the current connection window
     * and to close this option window.
     */
    Jisql _jisql;

    /**
     * Connection window that was current when the frame was built. updateValues uses it only to
     * report an error once no window is current any more.
     */
    ConnWindow _window;

    HandleMessages _messages;

    /**
     * Tab for batch input settings: the command delimiter and two flags. They are shown from the
     * current window and written back by updateValues.
     */
    static class InputPanel extends JPanel {

        private final OptionPanel optionPanel;

        HandleMessages _messages;

        ConnWindow _window;

        Jisql _jisql;

        JTextField _commDelimField;

        JCheckBox _showBox;

        JCheckBox _cancelBox;

        /**
         * Set by any mouse click on the three inputs and cleared after the values are pushed.
         * Changes made without a mouse click on these controls do not set it, so they are not
         * applied.
         */
        boolean _needForUpdate;

        /**
         * Reads the Jisql._jisqlInst and Jisql._messages statics, so both must be set before this
         * runs. The one mouse adapter only marks the panel as changed.
         */
        InputPanel(OptionPanel optionPanel) {
            this.optionPanel = optionPanel;
            _commDelimField = new JTextField(6);
            _showBox = new JCheckBox();
            _cancelBox = new JCheckBox();
            _needForUpdate = false;

            _jisql = Jisql._jisqlInst;
            _messages = Jisql._messages;

            MouseAdapter ml = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent m) {
                    _needForUpdate = true;
                }
            };

            _window = _jisql.getCurrentWindow();
            // With no current window the panel is left empty, as the option window is not shown.
            if (_window == null)
                return;

            setLayout(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder(null, localize("INPUT_OPTION_BORDER"),
                TitledBorder.LEFT, TitledBorder.TOP, null, Color.darkGray));

            JPanel inputPanel = new JPanel();
            inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));

            JPanel commDelimPanel = new JPanel(new BorderLayout());
            commDelimPanel.add(BorderLayout.WEST, new JLabel(
                localize(Const.INPUT_OPTION_LABELS[0])));
            String commDelim = _window.getCommandDelimiter();
            // A null delimiter from the window falls back to the localized COMMAND_DELIMITER text,
            // so the field is never filled from null.
            if (commDelim == null)
                commDelim = localize("COMMAND_DELIMITER");
            _commDelimField.setText(commDelim);
            _commDelimField.addMouseListener(ml);
            commDelimPanel.add(BorderLayout.EAST, _commDelimField);
            inputPanel.add(commDelimPanel);

            JPanel showPanel = new JPanel(new BorderLayout());
            showPanel.add(BorderLayout.WEST, new JLabel(localize(Const.INPUT_OPTION_LABELS[1])));
            _showBox.setSelected(_window.getShowBatchInWindow());
            _showBox.addMouseListener(ml);
            showPanel.add(BorderLayout.EAST, _showBox);
            inputPanel.add(showPanel);

            JPanel cancelPanel = new JPanel(new BorderLayout());
            cancelPanel.add(BorderLayout.WEST, new JLabel(localize(Const.INPUT_OPTION_LABELS[2])));
            _cancelBox.setSelected(_window.getStopBatchOnError());
            _cancelBox.addMouseListener(ml);
            cancelPanel.add(BorderLayout.EAST, _cancelBox);
            inputPanel.add(cancelPanel);

            add(BorderLayout.NORTH, inputPanel);
        }

        private String localize(String in) {
            return _messages.getLocalized(in);
        }

        /**
         * Looks up the current window again instead of using the one saved at construction, so the
         * values go to whichever window is current at Apply time. Assumes a current window exists,
         * which the frame's updateValues checks before calling this.
         */
        protected void updateValues() {
            if (_needForUpdate) {
                _messages.printlnDebug("Update Input Values");
                _window = _jisql.getCurrentWindow();
                // The delimiter is trimmed, so a field holding " go " is stored as "go". The two
                // flags come straight from the checkbox states.
                _window.setCommandDelimiter(_commDelimField.getText().trim());
                _window.setShowBatchInWindow(_showBox.isSelected());
                _window.setStopBatchOnError(_cancelBox.isSelected());
                _needForUpdate = false;
            }
        }
    }

    /**
     * Tab for database session settings. It has three text fields (row count, text size,
     * isolation) and three on/off toggle pairs whose choices go to the window as status codes
     * through executeSettings.
     */
    static class DBOptionPanel extends JPanel {

        private final OptionPanel optionPanel;

        ConnWindow _window;

        HandleMessages _messages;

        Jisql _jisql;

        JButton[] _buttons;

        String[] _buttonCommands;

        /**
         * One slot per toggle pair: 0 means untouched, 1 means On was chosen, 2 means Off was
         * chosen. The slot for button index b is b / 2.
         */
        int[] _changeStatus;

        JTextField _rowCountField;

        JTextField _textSizeField;

        JTextField _isolationField;

        boolean _needForUpdate;

        DBOptionPanel(OptionPanel parent) {
            this.optionPanel = parent;
            _changeStatus = new int[3];
            _rowCountField = new JTextField(3);
            _textSizeField = new JTextField(9);
            _isolationField = new JTextField(1);
            _needForUpdate = false;
            _jisql = Jisql._jisqlInst;
            _messages = Jisql._messages;
            _window = _jisql.getCurrentWindow();
            if (_window == null) {
                return;
            }
            // Called before the row count, text size and isolation getters are read below. Any
            // returned value is not kept.
            _window.getSettings();

            JButton chainedOn = new JButton(localize("ON"));
            JButton chainedOff = new JButton(localize("OFF"));
            JPanel chainedButtonPanel = new JPanel();
            JPanel chainedPanel = new JPanel();

            JButton quotedOn = new JButton(localize("ON"));
            JButton quotedOff = new JButton(localize("OFF"));
            JPanel quotedButtonPanel = new JPanel();
            JPanel quotedPanel = new JPanel();

            JButton affectedOn = new JButton(localize("ON"));
            JButton affectedOff = new JButton(localize("OFF"));
            JPanel affectedButtonPanel = new JPanel();
            JPanel affectedPanel = new JPanel();

            // Setting up the textfield values
            _rowCountField.setText(_window.getRowCount());
            _textSizeField.setText(_window.getTextSize());
            _isolationField.setText(_window.getIsolation());

            // Buttons come in on/off pairs: index 2k is On and 2k+1 is Off for pair k.
            // buttonCommands must keep the same order, because actionPerformed matches a command
            // string to its index.
            JButton[] buttons = { chainedOn, chainedOff, quotedOn, quotedOff, affectedOn,
                affectedOff };

            String[] buttonCommands = { "chainedOn", "chainedOff", "quotedOn", "quotedOff",
                "affectedOn", "affetctedOff" };

            // Locals are used because the anonymous listener can only capture effectively final
            // variables. They are then stored in the fields, so updateValues reads and resets the
            // very arrays the listener writes.
            int[] changeStatus = new int[3];
            for (int i = 0; i < changeStatus.length; i++) {
                changeStatus[i] = 0;
            }

            MouseAdapter ml = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent m) {
                    _needForUpdate = true;
                }
            };

            // Marks the panel as changed, finds the index whose command string equals the event's
            // command, and highlights that button. A command with no match changes nothing but the
            // flag.
            ActionListener action = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    _needForUpdate = true;
                    String command = e.getActionCommand();
                    for (int i = 0; i < buttons.length; i++) {
                        if (command.equals(buttonCommands[i])) {
                            changeButton(i);
                            break;
                        }
                    }
                }

                // Even buttons switch an option on (status 1), odd ones off (status 2)
                public void changeButton(int which) {
                    // Example: which = 3, the Off button of pair 1, greys button 3, lightens
                    // button 2 and sets changeStatus[1] = 2. Clicking button 2 afterwards turns it
                    // back to 1.
                    buttons[which].setBackground(Color.gray);
                    if (which % 2 == 0) {
                        buttons[which + 1].setBackground(Color.lightGray);
                        changeStatus[which / 2] = 1;
                    } else {
                        buttons[which - 1].setBackground(Color.lightGray);
                        changeStatus[which / 2] = 2;
                    }
                }
            };

            // From here on the fields and the listener's locals refer to the same arrays, so a
            // click is visible to updateValues without any copying.
            _buttons = buttons;
            _buttonCommands = buttonCommands;
            _changeStatus = changeStatus;
            _textSizeField.addMouseListener(ml);
            _rowCountField.addMouseListener(ml);
            _isolationField.addMouseListener(ml);
            _window = _jisql.getCurrentWindow();

            setLayout(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder(null, localize("DATABASE_OPTION_BORDER"),
                TitledBorder.LEFT, TitledBorder.TOP, null, Color.darkGray));

            JPanel optionPanel = new JPanel();
            optionPanel.setLayout(new BoxLayout(optionPanel, BoxLayout.Y_AXIS));

            JPanel rowCountPanel = new JPanel(new BorderLayout());
            rowCountPanel.add(BorderLayout.WEST,
                new JLabel(localize(Const.DB_OPTION_LABELS[0])));
            rowCountPanel.add(BorderLayout.EAST, _rowCountField);
            optionPanel.add(rowCountPanel);

            JPanel textSizePanel = new JPanel(new BorderLayout());
            textSizePanel.add(BorderLayout.WEST,
                new JLabel(localize(Const.DB_OPTION_LABELS[1])));
            textSizePanel.add(BorderLayout.EAST, _textSizeField);
            optionPanel.add(textSizePanel);

            JPanel isolationPanel = new JPanel(new BorderLayout());
            isolationPanel.add(BorderLayout.WEST,
                new JLabel(localize(Const.DB_OPTION_LABELS[2])));
            isolationPanel.add(BorderLayout.EAST, _isolationField);
            optionPanel.add(isolationPanel);

            // Row i takes buttons 2i and 2i+1 and label DB_OPTION_LABELS[i + 3], so each row shows
            // toggle pair i and fills changeStatus[i]. Labels 0 to 2 belong to the text fields
            // above.
            JPanel[] buttonPanels = { affectedButtonPanel, chainedButtonPanel, quotedButtonPanel };
            JPanel[] dbPanels = { affectedPanel, chainedPanel, quotedPanel };
            for (int i = 0; i < buttonPanels.length; i++) {
                buttonPanels[i] = new JPanel();
                buttonPanels[i].setLayout(new BoxLayout(buttonPanels[i], BoxLayout.X_AXIS));
                buttonPanels[i].add(buttons[i * 2]);
                buttonPanels[i].add(buttons[i * 2 + 1]);
                buttons[i * 2].setActionCommand(buttonCommands[i * 2]);
                buttons[i * 2 + 1].setActionCommand(buttonCommands[i * 2 + 1]);
                buttons[i * 2].addActionListener(action);
                buttons[i * 2 + 1].addActionListener(action);
                dbPanels[i] = new JPanel(new BorderLayout());
                dbPanels[i].add(BorderLayout.WEST,
                    new JLabel(localize(Const.DB_OPTION_LABELS[i + 3])));
                dbPanels[i].add(BorderLayout.EAST, buttonPanels[i]);
                optionPanel.add(dbPanels[i]);
            }

            add(BorderLayout.NORTH, optionPanel);
        }

        private String localize(String in) {
            return _messages.getLocalized(in);
        }

        /**
         * An empty row count is sent as "0". Text size and isolation are passed as typed, without
         * trimming. Assumes a current window exists.
         */
        protected void updateValues() {
            if (_needForUpdate) {
                _messages.printlnDebug("Update values for DBOptions");
                _window = _jisql.getCurrentWindow();
                String rowCount = _rowCountField.getText();
                if (rowCount.length() == 0) {
                    rowCount = "0";
                }
                _window.setRowCount(rowCount);
                _window.setTextSize(_textSizeField.getText());
                _window.setIsolation(_isolationField.getText());
                _window.executeSettings(_changeStatus);
                // The loop runs once per button, six times, and i / 2 maps buttons 0..5 onto slots
                // 0..2. Every slot returns to 0 and every button to light grey, so a pair not
                // clicked again sends 0 on the next Apply.
                for (int i = 0; i < _buttons.length; i++) {
                    _buttons[i].setBackground(Color.lightGray);
                    _changeStatus[i / 2] = 0;
                }
                _needForUpdate = false;
            }
        }
    }

    /**
     * Tab of five on/off toggle pairs for diagnostic options, sent to the window through
     * executeDiags. It reads no current settings, so every pair starts with no choice recorded.
     */
    static class DiagPanel extends JPanel {
        private final OptionPanel optionPanel;

        ConnWindow _window;

        HandleMessages _messages;

        Jisql _jisql;

        /**
         * One slot per pair: 0 means none, 1 means On, 2 means Off. The listener writes into the
         * same array through the local alias changeStatus.
         */
        int[] _changeStatus;

        JButton[] _buttons;

        boolean _needForUpdate;

        DiagPanel(OptionPanel parent) {
            this.optionPanel = parent;
            _changeStatus = new int[5];
            _needForUpdate = false;

            _jisql = Jisql._jisqlInst;
            _messages = Jisql._messages;

            JButton showplanOn = new JButton(localize("ON"));
            JButton showplanOff = new JButton(localize("OFF"));
            JButton noexecOn = new JButton(localize("ON"));
            JButton noexecOff = new JButton(localize("OFF"));
            JButton statIOOn = new JButton(localize("ON"));
            JButton statIOOff = new JButton(localize("OFF"));
            JButton statQueryOn = new JButton(localize("ON"));
            JButton statQueryOff = new JButton(localize("OFF"));
            JButton statTimeOn = new JButton(localize("ON"));
            JButton statTimeOff = new JButton(localize("OFF"));

            JButton[] buttons = { showplanOn, showplanOff, noexecOn, noexecOff, statIOOn,
                statIOOff, statQueryOn, statQueryOff, statTimeOn, statTimeOff };

            String[] buttonCommands = { "showplanOn", "showplanOff", "noexecOn", "noexecOff",
                "statIOOn", "statIOOff", "statQueryOn", "statQueryOff", "statTimeOn", "statTimeOff" };

            // These locals stay null. The loop below stores the new panels in the array slots, not
            // in these variables.
            JPanel showplanButtonPanel = null;
            JPanel noexecButtonPanel = null;
            JPanel statIOButtonPanel = null;
            JPanel statQueryButtonPanel = null;
            JPanel statTimeButtonPanel = null;

            JPanel showplanPanel = null;
            JPanel noexecPanel = null;
            JPanel statIOPanel = null;
            JPanel statQueryPanel = null;
            JPanel statTimePanel = null;

            for (int i = 0; i < _changeStatus.length; i++) {
                _changeStatus[i] = 0;
            }

            // Local alias so the anonymous listener can capture the field's array. Writes through
            // it land in _changeStatus, which updateValues reads.
            int[] changeStatus = _changeStatus;
            _buttons = buttons;

            ActionListener action = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String command = e.getActionCommand();
                    _needForUpdate = true;
                    for (int i = 0; i < buttons.length; i++) {
                        if (command.equals(buttonCommands[i])) {
                            changeButton(i);
                            break;
                        }
                    }
                }

                // Even buttons switch an option on (status 1), odd ones off (status 2)
                public void changeButton(int which) {
                    // Example: which = 4, statIOOn, greys button 4, lightens button 5 and sets
                    // changeStatus[2] = 1.
                    buttons[which].setBackground(Color.gray);
                    if (which % 2 == 0) {
                        buttons[which + 1].setBackground(Color.lightGray);
                        changeStatus[which / 2] = 1;
                    } else {
                        buttons[which - 1].setBackground(Color.lightGray);
                        changeStatus[which / 2] = 2;
                    }
                }
            };

            _window = _jisql.getCurrentWindow();
            setLayout(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder(null, localize("DIAG_OPTION_BORDER"),
                TitledBorder.LEFT, TitledBorder.TOP, null, Color.darkGray));

            JPanel optionPanel = new JPanel();
            optionPanel.setLayout(new BoxLayout(optionPanel, BoxLayout.Y_AXIS));

            JPanel[] buttonPanels = { showplanButtonPanel, noexecButtonPanel, statIOButtonPanel,
                statQueryButtonPanel, statTimeButtonPanel };

            JPanel[] diagPanels = { showplanPanel, noexecPanel, statIOPanel, statQueryPanel,
                statTimePanel };

            // Row i pairs buttons 2i and 2i+1 with label DIAG_OPTION_LABELS[i], so the row order
            // follows the order of the buttons array.
            for (int i = 0; i < buttonPanels.length; i++) {
                buttonPanels[i] = new JPanel();
                buttonPanels[i].setLayout(new BoxLayout(buttonPanels[i], BoxLayout.X_AXIS));
                buttonPanels[i].add(buttons[i * 2]);
                buttonPanels[i].add(buttons[i * 2 + 1]);
                buttons[i * 2].setActionCommand(buttonCommands[i * 2]);
                buttons[i * 2 + 1].setActionCommand(buttonCommands[i * 2 + 1]);
                buttons[i * 2].addActionListener(action);
                buttons[i * 2 + 1].addActionListener(action);
                diagPanels[i] = new JPanel(new BorderLayout());
                diagPanels[i].add(BorderLayout.WEST, new JLabel(
                    localize(Const.DIAG_OPTION_LABELS[i])));
                diagPanels[i].add(BorderLayout.EAST, buttonPanels[i]);
                optionPanel.add(diagPanels[i]);
            }
            add(BorderLayout.NORTH, optionPanel);
        }

        private String localize(String in) {
            return _messages.getLocalized(in);
        }

        /**
         * Sends the status array to executeDiags, then resets every slot to 0 and every button to
         * light grey. Assumes a current window exists; the frame's updateValues checks this before
         * calling.
         */
        public void updateValues() {
            if (_needForUpdate) {
                _messages.printlnDebug("Update values for DiagOptions");
                _window = _jisql.getCurrentWindow();
                _window.executeDiags(_changeStatus);
                for (int i = 0; i < _buttons.length; i++) {
                    _buttons[i].setBackground(Color.lightGray);
                    _changeStatus[i / 2] = 0;
                }
                _needForUpdate = false;
            }
        }
    }

    /**
     * Tab for the warning display mode, the history buffer size and the application font. Font
     * choices have their own flag, _updateFonts, and are applied to every connection window; the
     * other settings use _needForUpdate and go only to the current window.
     */
    static class MiscPanel extends JPanel {

        private final OptionPanel optionPanel;

        Jisql _jisql;

        HandleMessages _messages;

        ConnWindow _window;

        JRadioButton _winWarning;

        JRadioButton _textWarning;

        JRadioButton _noWarning;

        JRadioButton _sepWarning;

        JTextField _histBufferSize;

        /**
         * Last value parsed from the history field by updateValues.
         */
        int _histBuffer;

        /**
         * History buffer size shown when the panel was built, or 0 with no window. updateValues
         * resizes the buffer only when the new entry differs from it.
         */
        int _hSize;

        boolean _needForUpdate;

        boolean _updateFonts;

        JComboBox _fontFamilyBox;

        JComboBox _fontSizeBox;

        MiscPanel(OptionPanel optionPanel) {
            this.optionPanel = optionPanel;
            _histBuffer = 0;
            _hSize = 0;
            _needForUpdate = false;
            _updateFonts = false;
            _fontFamilyBox = new JComboBox();
            _fontSizeBox = new JComboBox();

            _jisql = Jisql._jisqlInst;
            _messages = Jisql._messages;

            _window = _jisql.getCurrentWindow();

            Vector fontFamilies = _jisql.getFonts();
            int[] fontSizes = _jisql.getFontSizes();

            // Item 0 is the family of the current property font, so it starts selected, followed
            // by each name from getFonts. The size box is filled the same way from getFontSizes.
            _fontFamilyBox.addItem(_jisql.getPropFont().getFamily());
            _fontSizeBox.addItem(String.valueOf(_jisql.getPropFont().getSize()));

            for (int i = 0; i < fontFamilies.size(); i++)
                _fontFamilyBox.addItem((String) fontFamilies.elementAt(i));

            for (int i = 0; i < fontSizes.length; i++)
                _fontSizeBox.addItem(String.valueOf(fontSizes[i]));

            // Both boxes share the "newFont" command, so a selection in either one sets
            // _updateFonts.
            _fontFamilyBox.setActionCommand("newFont");
            _fontSizeBox.setActionCommand("newFont");

            MouseAdapter ml = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent m) {
                    _needForUpdate = true;
                }

            };

            final ConnWindow window = _window;

            ActionListener action = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String command = e.getActionCommand();
                    if (command.equals("newFont")) {
                        _updateFonts = true;
                    }
                }
            };

            // The listener is attached only after the boxes are filled, so filling them cannot set
            // _updateFonts.
            _fontFamilyBox.addActionListener(action);
            _fontSizeBox.addActionListener(action);

            setLayout(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder(null, localize("MISC_OPTION_BORDER"),
                TitledBorder.LEFT, TitledBorder.TOP, null, Color.darkGray));

            JPanel miscOptions = new JPanel();
            miscOptions.setLayout(new BoxLayout(miscOptions, BoxLayout.X_AXIS));

            JPanel warningPanel = new JPanel(new BorderLayout());
            warningPanel.setLayout(new BoxLayout(warningPanel, BoxLayout.Y_AXIS));
            warningPanel.setBorder(BorderFactory.createEtchedBorder());
            warningPanel.add(new JLabel(localize("WARNING_LABEL")));
            warningPanel.add(new JLabel("        "));

            _sepWarning = new JRadioButton(localize("SEPERATE_WINDOW_TEXT"), false);
            _sepWarning.addMouseListener(ml);
            // Each mnemonic is the first character of its localized string, so these message keys
            // must map to non-empty text.
            _sepWarning.setMnemonic((localize("SEPERATE_WINDOW_MNEMONIC")).charAt(0));
            _winWarning = new JRadioButton(localize("WINDOW_WARNING_TEXT"), false);
            _winWarning.addMouseListener(ml);
            _winWarning.setMnemonic((localize("WINDOW_WARNING_MNEMONIC")).charAt(0));
            _textWarning = new JRadioButton(localize("TEXT_WARNING_TEXT"), true);
            _textWarning.addMouseListener(ml);
            _textWarning.setMnemonic((localize("TEXT_WARNING_MNEMONIC")).charAt(0));
            _noWarning = new JRadioButton(localize("NO_WARNING_TEXT"), false);
            _noWarning.addMouseListener(ml);
            _noWarning.setMnemonic((localize("NO_WARNING_MNEMONIC")).charAt(0));

            ButtonGroup outputGroup = new ButtonGroup();
            outputGroup.add(_sepWarning);
            outputGroup.add(_winWarning);
            outputGroup.add(_textWarning);
            outputGroup.add(_noWarning);

            JPanel radioPanel = new JPanel();
            radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));

            radioPanel.add(_sepWarning);
            radioPanel.add(_winWarning);
            radioPanel.add(_textWarning);
            radioPanel.add(_noWarning);

            warningPanel.add(radioPanel);

            _window = _jisql.getCurrentWindow();

            _sepWarning.setSelected(false);
            _noWarning.setSelected(false);
            _winWarning.setSelected(false);
            _textWarning.setSelected(false);

            // With no current window the mode stays 0, so the no-warnings button ends up chosen.
            int warning = 0;

            if (_window != null)
                warning = _window.getWarningMode();

            boolean warnBool = false;

            // 0 = no warnings, 1 = window, 2 = text window, 3 = separate window
            switch (warning) {
            case 0:
                _noWarning.setSelected(true);
                break;
            case 1:
                _winWarning.setSelected(true);
                break;
            case 2:
                _textWarning.setSelected(true);
                break;
            case 3:
                _sepWarning.setSelected(true);
                break;
            }

            miscOptions.add(warningPanel);

            JPanel rightPanel = new JPanel();
            rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
            rightPanel.setBorder(BorderFactory.createEtchedBorder());

            JPanel historyPanel = new JPanel();
            historyPanel.setLayout(new BorderLayout());
            historyPanel.add(BorderLayout.WEST, new JLabel(localize("HISTORY_LABEL")));
            _histBufferSize = new JTextField(4);

            // With no current window the history field shows 0.
            _hSize = 0;
            if (_window != null)
                _hSize = _window.getHistoryVector().getHistBufferSize();

            _histBufferSize.setText(Integer.toString(_hSize));
            _histBufferSize.addMouseListener(ml);

            historyPanel.add(BorderLayout.EAST, _histBufferSize);
            rightPanel.add(BorderLayout.NORTH, historyPanel);

            JPanel voidPanel = new JPanel();
            voidPanel.add(Box.createGlue());
            voidPanel.add(Box.createVerticalStrut(14));

            rightPanel.add(voidPanel);

            // Font section
            JPanel fontPanel = new JPanel();
            fontPanel.setLayout(new BorderLayout());
            fontPanel.add(BorderLayout.NORTH, new JLabel(localize("FONT_LABEL")));
            JPanel fontNamePanel = new JPanel();
            fontNamePanel.setLayout(new BoxLayout(fontNamePanel, BoxLayout.X_AXIS));
            fontNamePanel.add(_fontFamilyBox);
            fontNamePanel.add(_fontSizeBox);
            fontPanel.add(BorderLayout.CENTER, fontNamePanel);

            rightPanel.add(fontPanel);

            voidPanel = new JPanel();
            voidPanel.add(Box.createGlue());
            // Math.round(13.3 * 2) rounds 26.6 to a 27-pixel vertical strut under the font
            // controls.
            voidPanel.add(Box.createVerticalStrut((int) Math.round(13.3 * 2)));
            rightPanel.add(voidPanel);

            miscOptions.add(rightPanel);
            add(BorderLayout.NORTH, miscOptions);

        }

        private String localize(String in) {
            return _messages.getLocalized(in);
        }

        /**
         * Font changes are applied first, and independently of _needForUpdate. On each pass the
         * selected family and size strings become the property font, then that window picks up the
         * font through setNewFont and is revalidated so its layout updates.
         */
        public void updateValues() {
            if (_updateFonts) {
                Vector windows = _jisql.getAllWindows();
                for (int i = 0; i < windows.size(); i++) {
                    ConnWindow thisWindow = (ConnWindow) windows.elementAt(i);
                    _jisql.setPropFont((String) _fontFamilyBox.getSelectedItem(),
                        (String) _fontSizeBox.getSelectedItem());
                    thisWindow.setNewFont();
                    thisWindow.validate();
                }
                _updateFonts = false;
            }

            if (_needForUpdate) {
                _window = _jisql.getCurrentWindow();
                // The four radio buttons share a ButtonGroup, so at most one of these checks
                // matches. The mode numbers follow the mapping used in the constructor.
                if (_sepWarning.isSelected())
                    _window.setWarningMode(3);
                if (_winWarning.isSelected())
                    _window.setWarningMode(1);
                if (_textWarning.isSelected())
                    _window.setWarningMode(2);
                if (_noWarning.isSelected())
                    _window.setWarningMode(0);
                // The field is trimmed and parsed: " 50 " gives 50. A negative number or text such
                // as "abc" opens the JEI18 error window and leaves the buffer size as it was. An
                // entry equal to _hSize is not sent.
                try {
                    _histBuffer = Integer.valueOf(_histBufferSize.getText().trim()).intValue();
                    if (_histBuffer < 0) {
                        _window.openErrorWindow(null, localize("JEI18"));
                    } else if (_hSize != _histBuffer) {
                        _window.getHistoryVector().setHistBufferSize(_histBuffer);
                    }
                } catch (NumberFormatException e) {
                    _window.openErrorWindow(null, localize("JEI18"));
                }
                // The flag is cleared even after a parse error, so the bad entry is not retried
                // until the panel is clicked again.
                _needForUpdate = false;
            }
        }
    }

    /**
     * Tab for result output: text or table display, object mode with its print method name, and
     * the output delimiter. With no current window it shows defaults: table output and empty
     * fields.
     */
    static class OutputPanel extends JPanel {

        private final OptionPanel optionPanel;

        ConnWindow _window;

        JRadioButton _textOutput;

        JRadioButton _tableOutput;

        JCheckBox _objectOutput;

        JTextField _delimitField;

        JTextField _objectName;

        HandleMessages _messages;

        Jisql _jisql;

        boolean _needForUpdate;

        OutputPanel(OptionPanel optionPanel) {
            this.optionPanel = optionPanel;
            _needForUpdate = false;
            _jisql = Jisql._jisqlInst;
            _messages = Jisql._messages;
            boolean tableOutState = true;

            MouseAdapter ml = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent m) {
                    _needForUpdate = true;
                }

            };

            _window = _jisql.getCurrentWindow();

            setLayout(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder(null, localize("OUTPUT_OPTION_BORDER"),
                TitledBorder.LEFT, TitledBorder.TOP, null, Color.darkGray));

            // Display mode 1 is table output, 0 is text output. With no current window the table
            // output starts selected.
            if (_window != null)
                tableOutState = _window.getDisplayMode() == 1;

            JPanel tableButtonPanel = new JPanel(new BorderLayout());
            JLabel textLabel = new JLabel(localize(Const.OUTPUT_OPTION_LABELS[0]));
            _textOutput = new JRadioButton(localize("TEXT"), !tableOutState);
            _textOutput.setMnemonic((localize("TEXT_MNEMONIC")).charAt(0));
            _tableOutput = new JRadioButton(localize("TABLE"), tableOutState);
            _tableOutput.setMnemonic((localize("TABLE_MNEMONIC")).charAt(0));

            _textOutput.addMouseListener(ml);
            _tableOutput.addMouseListener(ml);

            ButtonGroup outputGroup = new ButtonGroup();
            outputGroup.add(_textOutput);
            outputGroup.add(_tableOutput);

            JPanel radioPanel = new JPanel();
            radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.X_AXIS));

            radioPanel.add(_textOutput);
            radioPanel.add(_tableOutput);

            tableButtonPanel.add(BorderLayout.WEST, textLabel);
            tableButtonPanel.add(BorderLayout.EAST, radioPanel);

            JPanel objectNamePanel = new JPanel(new BorderLayout());
            // The label variable is reused for each row. Index 2 labels the print method field and
            // index 1 labels the object checkbox, so the label index does not follow the row
            // order.
            textLabel = new JLabel(localize(Const.OUTPUT_OPTION_LABELS[2]));

            if (_window == null) {
                // Defaults used when no window is current, so the panel can still be built.
                _objectName = new JTextField("");
                _objectOutput = new JCheckBox("", false);
                _delimitField = new JTextField("", 2);
            } else {
                _objectName = new JTextField(_window.getPrintMethod());
                _objectOutput = new JCheckBox("", _window.getObjectMode());
                _delimitField = new JTextField(_window.getOutputDelimiter(), 2);
            }

            _objectName.addMouseListener(ml);
            _objectOutput.addMouseListener(ml);
            _delimitField.addMouseListener(ml);

            objectNamePanel.add(BorderLayout.WEST, textLabel);
            objectNamePanel.add(BorderLayout.EAST, _objectName);

            JPanel autoObjectPanel = new JPanel(new BorderLayout());
            textLabel = new JLabel(localize(Const.OUTPUT_OPTION_LABELS[1]));
            autoObjectPanel.add(BorderLayout.WEST, textLabel);
            autoObjectPanel.add(BorderLayout.EAST, _objectOutput);

            JPanel objectPanel = new JPanel();
            objectPanel.setLayout(new BoxLayout(objectPanel, BoxLayout.Y_AXIS));
            objectPanel.setBorder(BorderFactory.createEtchedBorder());
            objectPanel.add(objectNamePanel);
            objectPanel.add(autoObjectPanel);

            JPanel delimitPanel = new JPanel(new BorderLayout());
            delimitPanel.add(BorderLayout.WEST,
                new JLabel(localize(Const.OUTPUT_OPTION_LABELS[3])));
            delimitPanel.add(BorderLayout.EAST, _delimitField);

            JPanel outputPanel = new JPanel();
            outputPanel.setLayout(new BoxLayout(outputPanel, BoxLayout.Y_AXIS));

            outputPanel.add(tableButtonPanel);
            outputPanel.add(objectPanel);
            outputPanel.add(delimitPanel);

            add(BorderLayout.NORTH, outputPanel);
            add(Box.createGlue());
            add(Box.createVerticalStrut(56));

        }

        private String localize(String in) {
            return _messages.getLocalized(in);
        }

        /**
         * A selected text button sends display mode 0, anything else sends 1. The print method and
         * delimiter are passed untrimmed, and the window's _outputPanel is revalidated so the
         * change is laid out.
         */
        public void updateValues() {
            if (_needForUpdate) {
                _messages.printlnDebug("Update Values for Output");
                _window = _jisql.getCurrentWindow();
                if (_textOutput.isSelected()) {
                    _window.setDisplayMode(0);
                } else {
                    _window.setDisplayMode(1);
                }
                _window.setObjectMode(_objectOutput.isSelected());
                _window.setPrintMethod(_objectName.getText());
                _window.setOutputDelimiter(_delimitField.getText());
                _window._outputPanel.validate();
                _needForUpdate = false;
            }
        }
    }

    /**
     * One panel per tab, built in the constructor and driven by updateValues.
     */
    OutputPanel _outputPanel;

    MiscPanel _miscPanel;

    DiagPanel _diagPanel;

    DBOptionPanel _dbOptionPanel;

    InputPanel _inputPanel;

    /**
     * All five panels are built before the check below, so each one reads the Jisql statics and
     * the current window even when no connection windows exist. In that case the frame asks Jisql
     * to close the option window, shows the JEI19 error dialog and returns without adding content
     * or showing itself.
     */
    OptionPanel() {

        _outputPanel = new OutputPanel(this);
        _miscPanel = new MiscPanel(this);
        _diagPanel = new DiagPanel(this);
        _dbOptionPanel = new DBOptionPanel(this);
        _inputPanel = new InputPanel(this);

        _jisql = Jisql._jisqlInst;
        _messages = Jisql._messages;

        _window = _jisql.getCurrentWindow();

        _jisql.getCurrentWindow();

        if (_jisql.getNumConnWindows() == 0) {
            String[] optionList = Const.WARNING_PANEL_BUTTON;

            _jisql.closeOptionWindow();

            JOptionPane.showOptionDialog(this, localize("JEI19"),
                localize("JEI19"), JOptionPane.DEFAULT_OPTION,
                JOptionPane.ERROR_MESSAGE, null, optionList, optionList[0]);

            return;
        }

        // Closing the frame from its title bar goes through closeOptionWindow, the same as the
        // Close button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                _jisql.closeOptionWindow();
                return;
            }
        });

        // Buttons are told apart by their localized captions, so these comparisons must use the
        // same message keys as the button labels created below.
        ActionListener action = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String command = e.getActionCommand();
                if (command.equals(localize("APPLY"))) {
                    updateValues();
                }
                if (command.equals(localize("CLOSE"))) {
                    _jisql.closeOptionWindow();
                }
            }
        };

        String[] optionPanels = Const.OPTION_PANELS;

        // Set the title of the window and produce a tabbed pane
        this.setTitle(_messages.getLocalized("OPTIONS_WINDOW_TITLE"));
        JTabbedPane tabbedPane = new JTabbedPane();
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        // Tabs are added in the order output, input, misc, database and diagnostics, using
        // OPTION_PANELS entries 1, 0, 2, 3 and 5.
        tabbedPane.addTab(_messages.getLocalized(optionPanels[1]),
            _outputPanel);
        tabbedPane.addTab(_messages.getLocalized(optionPanels[0]),
            _inputPanel);
        tabbedPane.addTab(_messages.getLocalized(optionPanels[2]), _miscPanel);
        tabbedPane.addTab(_messages.getLocalized(optionPanels[3]),
            _dbOptionPanel);
        tabbedPane.addTab(_messages.getLocalized(optionPanels[5]),
            _diagPanel);

        JPanel buttonPanel = new JPanel();
        JButton applyButton = new JButton(localize("APPLY"));
        applyButton.setMnemonic((localize("APPLY_MNEMONIC")).charAt(0));
        applyButton.addActionListener(action);

        JButton closeButton = new JButton(localize("CLOSE"));
        closeButton.setMnemonic((localize("CLOSE_MNEMONIC")).charAt(0));
        closeButton.addActionListener(action);

        buttonPanel.add(applyButton);
        buttonPanel.add(closeButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // pack sizes the frame to the panels' preferred sizes before show makes it visible.
        this.pack();
        this.show();
    }

    /**
     * Disposing the frame hides it and releases its window resources.
     */
    protected void close() {
        JFrame thisFrame = getFrame();
        thisFrame.dispose();
    }

    private JFrame getFrame() {
        // This walks up from this frame through the component parents and returns the first
        // JFrame, so the option frame itself is found.
        for (Container p = this; p != null; p = p.getParent()) {
            if (p instanceof JFrame) {
                return (JFrame) p;
            }
        }
        return null;
    }

    private String localize(String in) {
        return _messages.getLocalized(in);
    }

    /**
     * Applies every tab in a fixed order: output, misc, diagnostics, database, input. If no window
     * is current, the error is reported through the window saved at construction and nothing is
     * applied. Each panel then keeps its changed flag for a later Apply.
     */
    public void updateValues() {
        if (_jisql.getCurrentWindow() == null) {
            _window.openErrorWindow(null, localize("JEI19"));
        } else {
            _outputPanel.updateValues();
            _miscPanel.updateValues();
            _diagPanel.updateValues();
            _dbOptionPanel.updateValues();
            _inputPanel.updateValues();
        }
    }
}
