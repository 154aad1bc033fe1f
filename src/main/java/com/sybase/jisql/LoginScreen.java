/*
 * Shows a modal login form, prefilled from a settings file with one value per line, and keeps
 * asking until a database connection opens or the user backs out. createConnectionDialog reads the
 * file, builds the labels and fields, and loops on a JOptionPane. Each confirmed attempt creates a
 * JisqlConnection, records it in _jconn and fills a Properties set with the entered values.
 * setValueInProps keeps the LANGUAGE entry of the '&'-separated properties text in step with the
 * language combo box, both at start-up and from the item listener. Callers read the returned
 * Properties and can then fetch the last connection attempt through getJisqlConnection.
 */
package com.sybase.jisql;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Login screen for connecting to server
 */
public class LoginScreen extends JFrame {
    /**
     * Shared message catalogue taken from Jisql; the dialog can switch its language, and every
     * localize call goes through it.
     */
    HandleMessages _messages = null;
    /**
     * Replaced by a fresh JisqlConnection on each confirmed login attempt, so it holds the latest
     * attempt whether or not that one connected; null until the first attempt.
     */
    private JisqlConnection _jconn = null;

    /**
     * Constructor
     */
    LoginScreen() {
        // User messages resource
        Jisql jisql = Jisql._jisqlInst;
        // Must be set before createConnectionDialog runs, since localize and the language lookup
        // both use it.
        _messages = Jisql._messages;
    }

    /**
     * Create a login dialog
     *        @param        changeLanguage        Whether to change the language on the popup
     *        @param        includeCancelButton Whether to include the "Cancel" button
     *        @param        propsFileCanOverrideLanguage Whether the property file can override the system language
     */
    protected Properties createConnectionDialog(boolean changeLanguage, boolean includeCancelButton, boolean propsFileCanOverrideLanguage) {
        Jisql jisql = Jisql._jisqlInst;

        // Filled only on a confirmed attempt; each retry overwrites the same keys in this object,
        // and it becomes null when the user cancels.
        Properties cmdProps = new Properties();
        String language = _messages.getLanguage();
        // Stays null unless the settings file supplies a fifth line; null leaves the current
        // message language untouched.
        String langFromPropsFile = null;

        // Set default login values
        String hostName = "";
        String portNr = "";
        String userName = "";
        String passwd = "";
        String properties = "";
        String fontName = "";
        String fontSize = "";

        // A null path or a file that doesn't exist keeps the empty-string defaults above.
        String propertyFile = jisql.getPropFile();
        File file = null;
        jisql.getDebugState();
        if (propertyFile != null) {
            file = new File(propertyFile);
            try {
                if (file.exists()) {
                    // File exists
                    FileReader fr = new FileReader(file);
                    LineNumberReader lnr = new LineNumberReader(fr);
                    // Line order in the file is host, port, user, properties, language, font name,
                    // font size; no password is read. If the file has fewer lines, readLine
                    // returns null at end of file and the remaining values become null.
                    hostName     = lnr.readLine();
                    portNr         = lnr.readLine();
                    userName     = lnr.readLine();
                    properties    = lnr.readLine();
                    langFromPropsFile = lnr.readLine();
                    fontName    = lnr.readLine();
                    fontSize    = lnr.readLine();
                }
            } catch (IOException ioe) {
                // A read error is only printed; values read before the failure are kept and the
                // rest stay as they were.
                ioe.printStackTrace();
            }
        }

        // Change the language if we got it from a property file (do the translation)
        if (propsFileCanOverrideLanguage && langFromPropsFile != null) {
            // Switching the catalogue here, before any label is built, makes every localize call
            // below use the file's language.
            language = langFromPropsFile;
            _messages.setLanguage(language);
        }

        JLabel userNameLabel = new JLabel( localize( "USERNAME" ) );
        JTextField userNameField = new JTextField( userName );

        // password field
        JLabel passwordLabel = new JLabel( localize( "PASSWORD" ) );
        // in order to hide password, use a JPasswordField
        JPasswordField passwordField = new JPasswordField("");
        // in addition, set password character echo
        passwordField.setEchoChar('#');

        JLabel hostNameLabel = new JLabel( localize( "HOSTNAME" ) );
        JTextField hostNameField = new JTextField( hostName  );

        JLabel portNumLabel = new JLabel( localize( "HOSTPORT" ) );
        JTextField portNumField = new JTextField( portNr  );

        JLabel propertiesLabel = new JLabel( localize( "PROPERTY" ) );
        JTextField propertiesField = new JTextField( properties  );

        JLabel languageLabel      = new JLabel( localize( "LANGUAGE" ) );
        // The entry matching the current language is added first so the box shows it as selected;
        // the other languages are added only when changeLanguage is set, otherwise the box offers
        // just this one.
        JComboBox languageBox    = new JComboBox(); // Locale strings on a combo box
        // Lookup the default language and set it on the combo box to be selected
        for (int curLang=0; curLang < Const.LANGUAGE.length; curLang++) {
            // Only the first matching entry is used, and break ends the search. Its Sybase locale
            // is written into the properties text as LANGUAGE, replacing any LANGUAGE value read
            // from the file.
            if (Const.LANGUAGE[curLang].recognizeLang(language)) {
                languageBox.addItem(Const.LANGUAGE[curLang].getPrettyLocale(language));
                // Set the initial properties string
                String newLang = Const.LANGUAGE[curLang].getSybaseLocale(null);
                String curProps = propertiesField.getText().trim();
                String newProps = setValueInProps(curProps, "LANGUAGE", newLang);
                propertiesField.setText(newProps);
                break;
            }
        }
        // displays a list of choices for language, if not already displayed
        if (changeLanguage) {
            for (int curLang=0; curLang < Const.LANGUAGE.length; curLang++) {
                if (!Const.LANGUAGE[curLang].recognizeLang(language)) {
                    languageBox.addItem(Const.LANGUAGE[curLang].getPrettyLocale(language));
                }
            }
        }
        // Runs on each selection change. If an entry recognizes the chosen display name, newLang
        // becomes that entry's Sybase locale; the loop has no break, so later entries test the
        // converted value. If nothing matches, the displayed text itself becomes the LANGUAGE
        // value.
        ItemListener langItemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                String newLang = languageBox.getSelectedItem().toString();
                // If pretty Locale is recognized - set the sybase locale
                for (int j=0; j < Const.LANGUAGE.length; j++) {
                    if(Const.LANGUAGE[j].recognizeLang(newLang)) {
                        newLang = Const.LANGUAGE[j].getSybaseLocale(null);
                    }
                }
                
                String curProps = propertiesField.getText().trim();
                String newProps = setValueInProps(curProps, "LANGUAGE", newLang);
                propertiesField.setText(newProps.toString());
            }
        };
        languageBox.addItemListener(langItemListener);

        // Labels on the left and inputs on the right line up row by row because both one-column
        // GridLayouts receive their components in the same order.
        JPanel connectionPanel = new JPanel(false);
        connectionPanel.setLayout(new BoxLayout(connectionPanel, BoxLayout.X_AXIS));

        JPanel namePanel = new JPanel(false);
        namePanel.setLayout(new GridLayout(0,1));
        namePanel.add(userNameLabel);
        namePanel.add(passwordLabel);
        namePanel.add(hostNameLabel);
        namePanel.add(portNumLabel);
        namePanel.add(propertiesLabel);
        namePanel.add(languageLabel);

        JPanel fieldPanel = new JPanel(false);
        fieldPanel.setLayout(new GridLayout(0,1));
        fieldPanel.add(userNameField);
        fieldPanel.add(passwordField);
        fieldPanel.add(hostNameField);
        fieldPanel.add(portNumField);
        fieldPanel.add(propertiesField);
        fieldPanel.add(languageBox);
        
        connectionPanel.add(namePanel);
        connectionPanel.add(fieldPanel);
        
        // Tells the loop whether the second button means cancel, which returns null, or exit,
        // which ends the program.
        boolean cancelButton = false;
        ImageIcon image = new ImageIcon( "images/jisql.gif" );
        String[] buttonList = null;
        // The dialog returns the index of the pressed button, and OK_OPTION is 0, so whatever
        // label sits at index 0 of the Const array starts a connection attempt.
        if (includeCancelButton) {
            buttonList = new String[Const.CONNECT_PANEL_BUTTON2.length];
            for (int curButton=0; curButton < Const.CONNECT_PANEL_BUTTON2.length; curButton++) {
                buttonList[curButton] = localize(Const.CONNECT_PANEL_BUTTON2[curButton]);
            }
            cancelButton = true;
        }
        else {
            buttonList = new String[Const.CONNECT_PANEL_BUTTON.length];
            for (int curButton=0; curButton < Const.CONNECT_PANEL_BUTTON.length; curButton++) {
                buttonList[curButton] = localize(Const.CONNECT_PANEL_BUTTON[curButton]);
            }
        }
        JScrollPane thisPane = new JScrollPane();

        boolean loginSucceed = false;
        int selection = JOptionPane.OK_OPTION;

        // Loops until a connection opens or the user cancels; a failed attempt shows the dialog
        // again with everything except the password still filled in.
        while (!loginSucceed) {
            // popup window, and get user input
            selection = JOptionPane.showOptionDialog(thisPane, connectionPanel,
                        localize("LOGIN_WINDOW_TITLE"), JOptionPane.DEFAULT_OPTION,
                        JOptionPane.INFORMATION_MESSAGE, image, buttonList, buttonList[0]);

            // showOptionDialog returns the pressed button's index, or CLOSED_OPTION (-1) when the
            // window is closed. Without a Cancel button, index 1 exits here, and any other
            // non-zero result exits at the final else.
            if (selection == JOptionPane.NO_OPTION && !cancelButton) {
                System.exit(0);
            }
            if (selection == JOptionPane.OK_OPTION) {
                // Retrieve user input
                JisqlConnection jconn = new JisqlConnection();
                // Stored before connecting, so getJisqlConnection reports this attempt even if it
                // fails.
                _jconn = jconn;
            
                hostName = hostNameField.getText().trim();
                portNr = portNumField.getText().trim();
                userName = userNameField.getText().trim();
                passwd = passwordField.getText().trim();
                properties = propertiesField.getText().trim();
                // The combo box's display text is stored here, not the Sybase locale that the
                // listener writes into the properties text.
                language       = languageBox.getSelectedItem().toString();
                
                // Add the environment parms to the properties
                cmdProps.put("USER", userName);
                cmdProps.put("PASSWORD", passwd);
                // Store the "selected combo box values"
                cmdProps.put("LANGUAGE", language);
    
                cmdProps.put("HOSTNAME", hostName);
                cmdProps.put("PORT", portNr);
                cmdProps.put("PROPERTIES", properties);
                // Properties is a Hashtable and rejects null values, so a font name or size
                // missing from the settings file is defaulted before being stored.
                if (fontName == null) {
                    fontName = "Default";
                    fontSize = "12";
                }
                if (fontSize == null) {
                    fontSize = "12";
                }
                cmdProps.put("FONTNAME", fontName);
                cmdProps.put("FONTSIZE", fontSize);

                // Example: host db1, port 5000 and properties LANGUAGE=us_english give
                // db1:5000?LANGUAGE=us_english; with empty properties the '?' is left off.
                String server = hostName + ":" + portNr;
                if (properties.length() > 0) {
                    server += "?" + properties;
                }
                cmdProps.put("SERVER", server);
    
                //Check the database and password
                try {
                    // A SQLException from the attempt is swallowed; loginSucceed stays false and
                    // the dialog appears again.
                    jconn.tryConnection(server, userName, passwd);
                    Connection conn = jconn.getConnection();
                    // Success requires a non-null Connection; any pending warnings are cleared
                    // without being shown.
                    if (conn != null) {
                        loginSucceed = true;
                        SQLException w = conn.getWarnings();
                        if (w != null ) {
                            conn.clearWarnings();
                        }
                    }
                } catch (SQLException se) {
                }
                // Cleared after every attempt, successful or not, so the password is not prefilled
                // when the dialog reappears.
                passwordField.setText("");
            }
            else if (includeCancelButton) {
                // With a Cancel button, any choice other than index 0, including closing the
                // window, ends the loop and returns null instead of properties.
                loginSucceed = true;
                cmdProps = null;
            } 
            else {
                // Without a Cancel button, closing the window or any other choice ends the
                // application.
                System.exit(0);
            }
        }
        return cmdProps;
    }

    /**
     * Null until a connection attempt has been made; after that, the most recent attempt, which
     * may be unconnected if the user cancelled after a failure.
     */
    public JisqlConnection getJisqlConnection() {
        return _jconn;
    }

    private String localize(String in) {
        return _messages.getLocalized(in);
    }

    /**
     * Rebuilds an '&'-separated name=value list with propToUpdate set to newValue and placed last.
     * Names match case-insensitively and every old entry with that name is dropped; tokens without
     * '=' are kept as they are. Example: a=1&language=fr&b with LANGUAGE and us_english gives
     * a=1&b&LANGUAGE=us_english, and an empty curProps gives LANGUAGE=us_english.
     */
    final String setValueInProps(String curProps, String propToUpdate, String newValue) {
        // StringTokenizer skips empty tokens, so doubled, leading or trailing '&' separators
        // disappear from the result.
        StringTokenizer st = new StringTokenizer(curProps, "&");
        String prop = null;
        String propName = null;
        String propVal = null;
        StringBuffer newProps = null;
        String toAppend = null;
        // Records whether anything has been written yet, which decides whether the next piece
        // needs a leading '&'.
        boolean foundFirst = false;
        
        newProps = new StringBuffer();
        while (st.hasMoreTokens()) {
            try {
                prop = st.nextToken();
            }
            catch(NoSuchElementException nsee) {
                break;
            }
            int equalsLoc = prop.indexOf('=');
            // No equals sign in token - keep the token as it is
            if (equalsLoc == -1) {
                if (foundFirst) {
                    newProps.append("&");
                    newProps.append(prop);
                }
                else {
                    newProps.append(prop);
                    foundFirst = true;
                }
                continue;
            }
    
            // Only the first '=' splits the token, so k=v=w keeps v=w as the value.
            propName = prop.substring(0,equalsLoc);
            propVal = prop.substring(equalsLoc+1,prop.length());
    
            // This is the property being changed, skip it
            // (this method appends it in the end)
            if (propName.equalsIgnoreCase(propToUpdate)) {
                continue;
            }
    
            if (foundFirst) {
                toAppend = new StringBuffer().append("&").append(propName).append("=").append(propVal).toString();
            }
            else {
                toAppend = new StringBuffer().append(propName).append("=").append(propVal).toString();
                foundFirst = true;
            }
            newProps.append(toAppend);
        }
        if (foundFirst) {
            // found first, so the new one will have to be prefixed by an &
            toAppend = new StringBuffer().append("&").append(propToUpdate).append("=").append(newValue).toString();
        }
        else {
            // Didn't find the first. This one will be the only one.
            toAppend = new StringBuffer().append(propToUpdate).append("=").append(newValue).toString();
        }
        newProps.append(toAppend);
        return newProps.toString();
    }
}
