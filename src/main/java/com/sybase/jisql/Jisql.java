package com.sybase.jisql;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/** Jisql: Java SQL query tool.
 *         This is the heart of Jisql. It contains the main() method. 
 *         It gets parameters from the command line, opens a 
 *         LoginScreen to ask for missing parameters and then 
 *         creates a connection to the server. It displays the main 
 *         window with the menu bar. Further menu selections open a 
 *         LoginScreen to create new windows for more server 
 *         connections.
 */

public class Jisql
{
    /**
     * Single instance shared through statics. setPropFont reaches the command properties through
     * it.
     */
    protected static Jisql _jisqlInst;
    protected static HandleMessages _messages;
    private String _language;
    private boolean _debug = false;
    private String _propFile;
    private ConnWindow _currentWindow;
    private String _jConnectVersion = "";
    private DriverPropertyInfo[] _dpi;

    private JFrame _mainWindow;
    private OptionPanel _optionPanel;
    private JMenuItem _optionItem;

    private JMenuItem _readBatchItem; // opens a stored command file
    private JMenuItem _executeItem; // executes string from Query window
    private JMenuItem _saveOutputItem; // save output window as file
    private JMenuItem _saveHistoryItem; // save session history as file

    private JMenuItem _printItem; // print
    private JMenuItem _cutItem; // cut text in query window
    private JMenuItem _copyItem; // copy text from output to input
    private JMenuItem _pasteItem; // paste text to query window

    private JMenuItem _clearInputItem; // clear Query input window
    private JMenuItem _clearOutputItem; // clear/empty output window
    private JMenuItem _clearHistoryItem; // clear command history list

    private JMenuItem _closeConnItem; // close connection and window

    private JMenuItem _listUserTableItem; // list user tables
    private JMenuItem _listSystemTableItem; // list system tables
    private JMenuItem _listSPItem; // list stored procs

    private JMenuItem _saveInputItem; // save Query input window
    private JMenuItem _listTriggerItem; // list triggers

    private JMenuItem _print12Item; // print for Java 1.2
    private JMenuItem _cancelItem; // cancel query

    private Properties _cmdProps;

    /**
     * Holds ConnWindow objects in the order they were added. The last one becomes current when
     * another is deleted.
     */
    private Vector _connWindows = new Vector();

    private Font _propFont = null;

    // Construct a new Jisql object without parameters.
    Jisql(  ){}
    //
    // Close the option window
    //
    protected void closeOptionWindow(  )
    {
        setOptionItem( true );

        if( _optionPanel != null )
            _optionPanel.dispose(  );
    }
    //
    // Create the main window (the only visible window until 
    // a second connection is opened). This window will show 
    // a menu bar and not much else.
    //
    private void createMainWindow(  )
    {
        _mainWindow = new JFrame( localize( "MAIN_WINDOW_TITLE" ) );

        WindowListener l = new WindowAdapter()
        {
            public void windowClosing( WindowEvent e )
            {
                // Closing the main window saves the properties and exits, the same as menu ID 4.
                Jisql.this.writePropertyFile();
                System.exit( 0 );
            }
        };

        _mainWindow.addWindowListener( l );
        ActionListener action = new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            { 
                int labelID = -1; // default to an invalid label
                String str = e.getActionCommand();

                for( int i = 0; i < Const.MENU_ITEMS.length; i++ ){
                    for( int j = 0; j < Const.MENU_ITEMS[i].length; j++ )
                    {		
                        // Matching is by localized label text, because createMenuItem uses that
                        // text as the action command. The break leaves only the inner loop, so if
                        // two entries localize to the same text, the ID from the later menu wins.
                        if( localize( Const.MENU_ITEMS[i][j][0] ).equals( str ) )
                        {
                            labelID = Integer.valueOf( Const.MENU_ITEMS[i][j][2] )
                                             .intValue(  );

                            break;
                        }
                    }
                }

                // The handlers assume a current window exists. deleteConnWindow disables these
                // items when the last window goes. Unknown IDs and no match (-1) fall to default.
                switch( labelID ){
                case 0:
                    getCurrentWindow(  )
                        .readInput(  );

                    break;

                case 1:
                    getCurrentWindow(  )
                        .saveInput(  );

                    break;

                case 2:
                    getCurrentWindow(  )
                        .saveOutput(  );

                    break;

                case 3:
                    getCurrentWindow(  )
                        .saveHistory(  );

                    break;

                case 4:
                    Jisql.this
                        .writePropertyFile(  );
                    System.exit( 0 );

                    break;
                case 5:
                    getCurrentWindow(  )
                        .getText(  );

                    break;

                case 6:
                    getCurrentWindow(  )
                        .copyText(  );

                    break;

                case 7:
                    getCurrentWindow(  )
                        .putText(  );

                    break;

                case 8:
                // Both IDs go to newConnection. ID 8 always shows the login dialog. ID 28 first
                // retries the stored USER, PASSWORD and SERVER, and shows the dialog only if that
                // fails.
                case 28:
                    Jisql.this.newConnection( labelID );

                    break;

                case 9:
                case 19:
                    getCurrentWindow(  )
                        .doGo(  );

                    break;

                case 10:
                    doCancel(  );

                    break;

                case 11:
                case 12:
                case 13:
                case 14:
                    getCurrentWindow(  )
                        .listTables( labelID );

                    break;

                case 15:
                    Jisql.this.openOptionWindow(  );

                    break;

                case 16:
                    Jisql.this.showHelpPanel(  );

                    break;

                case 17:
                    Jisql.this.showAboutBox(  );

                    break;

                case 31:
                    getCurrentWindow(  )
                        .closeFrame(  );

                    break;
                case 25:
                case 26:
                case 27:
                    getCurrentWindow(  )
                        .clearBuffer( labelID );

                    break;

                case 29:
                    getCurrentWindow(  )
                        .printOutput( 11 );

                    break;

                case 30:
                    getCurrentWindow(  )
                        .printOutput( 12 );

                    break;

                default:        // nothing to do
                    break;
                }
            }
        };


        JMenuBar menuBar = makeMenuBar( action );
        JPanel menuPanel = new JPanel(  );
        // The glue takes the spare width, so the menu bar keeps its preferred size at the left.
        menuPanel.setLayout( new BoxLayout( menuPanel, BoxLayout.X_AXIS ) );
        menuPanel.add( menuBar );
        menuPanel.add( Box.createGlue(  ) );

        // This has to come after makeMenuBar, which assigns _print12Item. On a 1.1 runtime the 1.2
        // print item stays disabled.
        if( System.getProperty( "java.version" )
                    .startsWith( "1.1" ) )
            _print12Item.setEnabled( false );

        _mainWindow.getContentPane(  )
                   .add( menuPanel );
        _mainWindow.pack(  );
        _mainWindow.show(  );
    }
    //
    // This loads <menuTitle> with items specified in Const.MENU_ITEMS
    //
    private JMenu createMenu( String menuTitle, int menuIndex, ActionListener action )
    {
        JMenu menu = new JMenu( menuTitle );

        for( int j = 0; j < Const.MENU_ITEMS[menuIndex].length; j++ )
        {
            // A "-" in column 1 marks a separator. Otherwise column 1 is the key of the localized
            // mnemonic, and column 2 is the numeric ID as text.
            if( Const.MENU_ITEMS[menuIndex][j][1].equals( "-" ) )
                menu.addSeparator(  );
            else
            {
                int no;
                JMenuItem mi = createMenuItem( localize( Const.MENU_ITEMS[menuIndex][j][0] ), action );

                String id = Const.MENU_ITEMS[menuIndex][j][2];
                // A non-numeric ID in Const.MENU_ITEMS throws NumberFormatException while the menu
                // is being built.
                no = Integer.valueOf( id )
                            .intValue();

                // IDs not listed here, such as 4, 8, 16, 17 and 28, get no field. disableMenuItems
                // never touches them, so they stay enabled.
                switch( no )
                {
                case 0:
                    _readBatchItem = mi;

                    break;

                case 1:
                    _saveInputItem = mi;

                    break;

                case 2:
                    _saveOutputItem = mi;

                    break;

                case 3:
                    _saveHistoryItem = mi;

                    break;

                case 5:
                    _cutItem = mi;

                    break;

                case 6:
                    _copyItem = mi;

                    break;

                case 7:
                    _pasteItem = mi;

                    break;

                case 9:
                    _executeItem = mi;

                    break;

                case 10:
                    _cancelItem = mi;

                    break;

                case 11:
                    _listUserTableItem = mi;

                    break;

                case 12:
                    _listSystemTableItem = mi;

                    break;

                case 13:
                    _listSPItem = mi;

                    break;

                case 14:
                    _listTriggerItem = mi;

                    break;

                case 25:
                    _clearInputItem = mi;

                    break;

                case 26:
                    _clearOutputItem = mi;

                    break;

                case 27:
                    _clearHistoryItem = mi;

                    break;

                case 15:
                    _optionItem = mi;

                    break;

                case 29:
                    _printItem = mi;

                    break;

                case 30:
                    _print12Item = mi;

                    break;

                case 31:
                    _closeConnItem = mi;

                    break;
                default:
                    // do nothing
                    break;
                }

                String tempLabel = localize( Const.MENU_ITEMS[menuIndex][j][1] );
                // Only the first character of the localized mnemonic is used. An empty localized
                // string throws here.
                char keyCode = tempLabel.charAt( 0 );
                mi.setMnemonic( keyCode );
                menu.add( mi );
            }
        }

        return menu;
    }

    private JMenuItem createMenuItem( String menuItemString, ActionListener action )
    {
        //
        // Create a menu item and sets its type, its label, and its action listener. 
        // Only the action listener is passed in from above.
        //
        JMenuItem menuItem = new JMenuItem( menuItemString );
        menuItem.setHorizontalTextPosition( JMenuItem.RIGHT );
        menuItem.setActionCommand( menuItemString );

        if( menuItemString != null )
            menuItem.addActionListener( action );

        return menuItem;
    }

    protected void deleteConnWindow( ConnWindow cw )
    {
        //
        // Remove a window from the window vector. Make the last 
        // remaining window the current window. If the vector is 
        // empty, disable the dropdown menu items.
        //

        for( int i = 0; i < getNumConnWindows(); i++ )
        {
            // Matching is by identity, and only the first occurrence is removed.
            if( _connWindows.elementAt( i ) == cw )
            {            //If we've found the right one, delete it:
                _connWindows.removeElementAt( i );

                break;
            }
        }

        // The last window in the vector becomes current, not necessarily the one that was current
        // before.
        if( _connWindows.size() != 0 )
            setCurrentWindow( (ConnWindow)_connWindows.lastElement(  ) );
        else
        {
            disableMenuItems( true );
        }
    }

    protected void disableMenuItems( boolean disable )
    {
        // The menu fields are assigned only by createMenu. The first newConnection call at startup
        // comes before the menu bar exists, so this returns early then. Past this guard, every ID
        // stored in createMenu must appear in Const.MENU_ITEMS, or a field stays null.
        if(_optionItem==null)
            return;
        _optionItem.setEnabled( !disable );
        _readBatchItem.setEnabled( !disable );
        _executeItem.setEnabled( !disable );
        _saveOutputItem.setEnabled( !disable );
        _saveHistoryItem.setEnabled( !disable );
        _printItem.setEnabled( !disable );
        _cutItem.setEnabled( !disable );
        _copyItem.setEnabled( !disable );
        _pasteItem.setEnabled( !disable );
        _clearInputItem.setEnabled( !disable );
        _clearOutputItem.setEnabled( !disable );
        _clearHistoryItem.setEnabled( !disable );
        _closeConnItem.setEnabled( !disable );
        _listUserTableItem.setEnabled( !disable );
        _listSystemTableItem.setEnabled( !disable );
        _saveInputItem.setEnabled( !disable );
        _listTriggerItem.setEnabled( !disable );
        _print12Item.setEnabled( !disable );
        _cancelItem.setEnabled( !disable );
        _listSPItem.setEnabled( !disable );
        _mainWindow.repaint();
    }

    private void doCancel(  )
    {
        getCurrentWindow(  )
            .stopQuery(  );
        getCurrentWindow(  )
            .lookBusy( false );
        _messages.printlnDebug( "Cancelled" );
    }

    protected Vector getAllWindows(  )
    {
        return _connWindows;
    }

    protected Properties getCmdProps(  )
    {
        return _cmdProps;
    }

    protected ConnWindow getCurrentWindow(  )
    {
        return _currentWindow;
    }

    protected boolean getDebugState(  )
    {
        return _debug;
    }

    protected int[] getFontSizes(  )
    {
        return Const.FONT_SIZES;
    }

    protected Vector getFonts(  )
    {
        Vector tempFonts;
         tempFonts = new Vector();

        // A 1.1 runtime has no GraphicsEnvironment, so a fixed list of logical font names is
        // returned instead.
        if( System.getProperty( "java.version" )
                    .startsWith( "1.1" ) )
        {
            String[] fontNames = {"courier", "helvetica", "timesroman"};

            for( int i = 0; i < fontNames.length; i++ )
            {
                tempFonts.addElement( fontNames[i] );
            }

            return tempFonts;

        }

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment(  );
        String[] fontNames = ge.getAvailableFontFamilyNames(  );

        for( int i = 0; i < fontNames.length; i++ )
        {
            tempFonts.addElement( fontNames[i] );
        }

        return tempFonts;
    }

    protected int getNumConnWindows(  )
    {
        return _connWindows.size();
    }

    protected String getPropFile(  )
    {
        return _propFile;
    }

    protected Font getPropFont(  )
    {
        // A getter with side effects: the first call sets Dialog 12 and, when properties exist,
        // rewrites the property file.
        if( _propFont == null )
            setPropFont( "Dialog", "12" );

        return _propFont;
    }

    private String getjConnectVersion(  )
    {
        return _jConnectVersion;
    }

    private String localize( String in )
    {
        return _messages.getLocalized( in );
    }

    public static void main( String[] args )
    {
        _jisqlInst = new Jisql(  );
        _messages  = new HandleMessages(  );

        // The property file lives in the user's home directory unless -C names one, and is
        // overwritten as a whole on every write.
        _jisqlInst.setPropFile( System.getProperty( "user.home" ) + System.getProperty( "file.separator" ) + "jisql.prp" );

        CommandLine cl = new CommandLine(  );
        Properties cmdProps = cl.handleCmdLine( args );
        _jisqlInst.setCmdProps( cmdProps );
        _jisqlInst.setPropFile( cmdProps.getProperty( "PROPFILE", _jisqlInst.getPropFile() ) );
        _jisqlInst.setLookAndFeel( cmdProps.getProperty( "LOOK_AND_FEEL", "metal" ) );
        _jisqlInst.setDebugState( Boolean.valueOf( cmdProps.getProperty( "DEBUG", "false" ) )
                                         .booleanValue(  ) );
        // Runs before createMainWindow, so every menu field is still null here. disableMenuItems
        // and openOptionWindow test _optionItem for that reason. Code 32 marks the startup path
        // that reads USER, PASSWORD, SERVER and LANGUAGE from the command line.
        _jisqlInst.newConnection( 32 ); // connect using the command-line parameters
        _jisqlInst.createMainWindow(  );
        _messages.printlnDebug( "init done" );
    }

    //
    // Create the menu bar for the top of the main Jisql window
    //
    private JMenuBar makeMenuBar( ActionListener action )
    {
        JMenuBar menuBar = new JMenuBar(  );

        for( int i = 0; i < Const.MENU_TITLE.length; i++ )
        {
            JMenu menu = createMenu( localize( Const.MENU_TITLE[i][0] ), i, action );
            char menuKey = localize( Const.MENU_TITLE[i][1] ).charAt( 0 );
            menu.setMnemonic( menuKey );
            menuBar.add( menu );
        }

        return menuBar;
    }

    //
    // Open a new server connection and a window for it. 
    // Shows the LoginScreen to ask for missing parameters.
    //
    private int newConnection( int whichServer )
    {
        Properties cmdProps = getCmdProps(  );
        boolean propsFileCanOverrideLang = false;
        boolean commandLineConn = false;
        JisqlConnection jconn = null;

        if(( cmdProps == null ) || ( whichServer == 8 ) )
        {
            LoginScreen ls = new LoginScreen(  );         // begin initialization
            Properties newProps;

            newProps = ls.createConnectionDialog( false, true, propsFileCanOverrideLang );

            jconn = ls.getJisqlConnection(  );

            if( newProps != null )
            {                     // don't do this if user hit close window
                setCmdProps( newProps );
                cmdProps = newProps;
            }
            else {
                // Closing the dialog without a button cancels only an extra connection. At startup
                // there are no properties to fall back on, so the program exits.
                if( cmdProps != null )        // hit the close box instead of a button
                    return 0;
                    else                    // no properties to fall back on, so exit
                    System.exit( 0 );
            }
        }
        else
        {
            String user = cmdProps.getProperty( "USER" );
            String password = cmdProps.getProperty( "PASSWORD" );
            String url = cmdProps.getProperty( "SERVER" );
            String lang = cmdProps.getProperty( "LANGUAGE" );
            boolean tryConnectWithoutLoginScreen = false;
			jconn = new JisqlConnection();

			if( whichServer == 32 )
			{
				// A LANGUAGE given on the command line fixes the language. Without one, the login
				// dialog may take it from the property file.
				if( lang != null )
				{
					_messages.setLanguage( lang );
					propsFileCanOverrideLang = false;
				}
				else
					propsFileCanOverrideLang = true;

				// Both user and URL must be given to skip the login screen. A missing password is
				// passed on as null.
				if( user != null && url != null )
				{
					tryConnectWithoutLoginScreen = true;
					commandLineConn = true;

					if( lang != null )
					{
						for( int i = 0; i < Const.LANGUAGE.length; i++ )
						{
							if( Const.LANGUAGE[ i ].recognizeLang( lang ) )
							{
                                // Appends the driver locale as a URL parameter. If a query part is
                                // already present, it adds "&", otherwise "?". For example,
                                // "srv?a=b" becomes "srv?a=b&LANGUAGE=x", and "srv" becomes
                                // "srv?LANGUAGE=x". Only the first entry in Const.LANGUAGE that
                                // recognizes lang is used.
                                int j = url.indexOf( '?' );
                                
                                if(j>-1)
                                    url  = url+"&LANGUAGE="+Const.LANGUAGE[ i ].getSybaseLocale( lang );
								else                                
								    url = url + "?LANGUAGE=" + Const.LANGUAGE[ i ].getSybaseLocale( lang );
								break;
							}
						}
					}
				}

			}
			else
			{
				// Any code other than 8 or 32 reuses the stored properties directly and falls back
				// to the login dialog on failure.
				tryConnectWithoutLoginScreen = true;
			}

			/** If the server and user info is there and the connection is 
			    successful, then we don't need to display the Login Screen. 
			    Otherwise the Login Screen is shown below.
			**/

            if( tryConnectWithoutLoginScreen )
            {
                jconn.tryConnection( url, user, password );
            }

            // Reached on a failed attempt, or on startup without both user and URL. The dialog's
            // properties replace the command properties, and its font is applied. setPropFont also
            // rewrites the property file.
            if( ( jconn.getConnection() == null ) || !tryConnectWithoutLoginScreen )
            {		    
                commandLineConn = false; //command line attempt failed, user will use Login Screen            
                LoginScreen ls = new LoginScreen(  ); // begin initialization
                cmdProps = ls.createConnectionDialog( true, false, propsFileCanOverrideLang );
                setCmdProps( cmdProps );
                jconn = ls.getJisqlConnection(  );

                String fontName = cmdProps.getProperty( "FONTNAME" );
                String fontSize = cmdProps.getProperty( "FONTSIZE" );
                _jisqlInst.setPropFont( fontName, fontSize );
            }
        }

        /* If we get here, we have a connection, either directly from 
	       the given parameters or through the Login Screen.
		*/

		//setting the _messages.setLanguage adjusts the localized strings to use
		String checkLang = cmdProps.getProperty("LANGUAGE");

		// A command-line connection keeps the language already set from LANGUAGE. Otherwise the
		// language in the properties takes effect, if they name one.
		if(!commandLineConn&&checkLang != null&&checkLang != _messages.getLanguage())
			_messages.setLanguage( checkLang );

        Connection conn = jconn.getConnection(  );        
        String hostPort = jconn.getHostPort(  );

        try
        {
            // Connection warnings are only logged to debug output and then cleared. A failure
            // while reading them is ignored.
            SQLException w = conn.getWarnings(  );

            if( w != null )
            {
                _messages.printlnDebug( w.getMessage() );
                conn.clearWarnings(  );
            }
        }
        catch( SQLException e ){}

        _messages.printlnDebug( "Do Connect to " + hostPort );
        _language = _messages.getLanguage(  );

        ConnWindow connWindow = new ConnWindow(  );

        connWindow.createWindow( conn, hostPort );
        _connWindows.addElement( connWindow );
        // Reenables the menu items disabled when the last window closed. At startup this is a
        // no-op because of the guard in disableMenuItems.
        disableMenuItems( false );
        setjConnectVersion( jconn.getDriverVersion() );
        connWindow.setInputString( cmdProps.getProperty( "INPUT", "" ) );
        // INPUT is consumed once, so later connections made with these properties open with an
        // empty query window.
        cmdProps.put( "INPUT", "" );    // clear it out
        return 1;
    }

    //
    // Open a new option window. This will appear on top 
    // of the current window.
    //
    private void openOptionWindow(  )
    {
        // Disabled while the option panel is open. closeOptionWindow enables it again.
        if( _optionItem != null )     // menu item stays disabled until the option window is closed
            setOptionItem( false );

        _optionPanel = new OptionPanel(  );
    }

    // Store the connection properties.
    protected void setCmdProps( Properties props )
    {
        _cmdProps = props;
    }

    protected void setCurrentWindow( ConnWindow currentWindow )
    {
        _currentWindow = currentWindow;
    }

    protected void setDebugState( boolean state )
    {
        _debug = state;
    }

    // NOTE: not referenced anywhere
    private void setDriverProperties( DriverPropertyInfo[] dpi )
    {
        _dpi = dpi;
    }

    protected void setLookAndFeel( String mode )
    {
        // Any name not starting with "metal" selects the system look and feel. Any failure ends
        // the program.
        try
        {
            if( mode.startsWith( "metal" ) )
                UIManager.setLookAndFeel( UIManager.getCrossPlatformLookAndFeelClassName() );
            else
                UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
        }
        catch( Exception e )
        {
            localize( "JEC01" );
            System.exit( 0 );
        }
    }

    protected void setOptionItem( boolean visible )
    {
        // Needs the menu bar to exist, since _optionItem is null before createMainWindow.
        _optionItem.setEnabled( visible );
    }

    protected void setPropFile( String fileName )
    {
        _propFile = fileName;
    }

    protected void setPropFont( String family, String size )
    {
        // Creates a font family, size, and style 
        // with the values passed in from the user.

        if( family.length() > 0 && size.length() > 0 )
        {
            int style = Font.PLAIN;
            _propFont = new Font( family, style, Integer.valueOf( size )
                                                        .intValue(  ) );
        }

        Properties props = _jisqlInst.getCmdProps();

        if( props != null )
        {
            props.put( "FONTNAME", family );
            props.put( "FONTSIZE", String.valueOf( size ) );
            _jisqlInst.setCmdProps( props );
            _jisqlInst.writePropertyFile(  );
        }
    }

    private void setjConnectVersion( String version )
    {
        _jConnectVersion = version;
    }

    // Show the system About box
    private void showAboutBox(  )
    {
        String jConnectVer = getjConnectVersion(  );
        String jisqlVer = "jisql 2.0 (Build 1008)";
        String jdkVersion = System.getProperty( "java.version" );

        ImageIcon image = new ImageIcon( "images/jaguar_ani.gif" );
        String info = jisqlVer + "\n\nJava Version " + jdkVersion + "\n\n" + jConnectVer;
        JScrollPane thisPane = new JScrollPane(  );
        JOptionPane.showMessageDialog( thisPane, info, localize( "ABOUT_WINDOW_TITLE" ), JOptionPane.PLAIN_MESSAGE, image );
    }

    private void showHelpPanel(  )
    {
        new HelpPanel(  );
    }

    // writePropertyFile is called to write or rewrite the 
    // jisql.prp file. The values for Hostname, Port, User, 
    // Properties, Language and Font are saved.
    protected void writePropertyFile(  )
    {
        // Hostname, port, username, properties, language, font and 
        // font size are the only values saved. Others exist
        // that are not saved.
        Properties props = getCmdProps(  );
        String language = _messages.getLanguage(  );
        // Needs the command properties to be set. main sets them before the main window can be
        // closed.
        String hostName = props.getProperty( "HOSTNAME", "" );
        String portNr = props.getProperty( "PORT", "" );
        String userName = props.getProperty( "USER", "" );
        props.getProperty( "PASSWORD", "" );
        String properties = props.getProperty( "PROPERTIES", "" );
        File file = new File( getPropFile() );

        if( file != null )
        {
            try
            {
                FileOutputStream fos = new FileOutputStream( file );
                PrintWriter pw = new PrintWriter( fos );
                // The line order is the file format: host, port, user, properties, language, font
                // family, font size. The password is read above but never written.
                pw.println( hostName );
                pw.println( portNr );
                pw.println( userName );
                pw.println( properties );
                pw.println( language );
                // If no font has been set yet, getPropFont sets Dialog 12 through setPropFont,
                // which itself rewrites this file before this write finishes.
                pw.println( getPropFont().getFamily() );
                pw.println( getPropFont().getSize() );
                pw.close(  );
                fos.close(  );
            }
            catch( IOException ioe )
            {
                // without a window to show the error in, print it to the console
                if( getCurrentWindow() != null )
                    _currentWindow.openErrorWindow( ioe, localize( "JEI14" ) );
                else
                    System.out.println( localize( "JEI14" ) );
            }
        }
    }

}
