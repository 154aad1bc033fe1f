/*
 * Supplies the English text for jisql's windows, menus, labels, usage help and numbered error and
 * warning messages as key and value pairs for Java's ListResourceBundle lookup. The class holds
 * one static two-column table, and getContents hands that table to the bundle, which reads it into
 * its key map the first time a key is looked up. Keys starting with JW hold warnings and keys
 * starting with JE hold errors, grouped by the letter after JE into DB, connection and internal
 * errors. Keys ending in _SC or _MNEMONIC hold a single letter for the matching label.
 */
package com.sybase.jisql.resource;

import java.util.ListResourceBundle;

/**********************************************************
* Message resources for the main jisql window, input area
*   and error classes
*********************************************************/
public class Messages extends ListResourceBundle {

    /**
     * Each row is a key followed by its text, and ListResourceBundle throws a NullPointerException
     * on a null key or value, so every row needs both. When a key appears twice, as YES_SC and
     * ROWS_AFFECTED do, the row further down replaces the earlier one, so ROWS_AFFECTED yields
     * "row(s) affected". Keys match only exactly, spaces included, and the spaces inside values
     * such as YES, ON and OFF are kept as written. Values such as USAGE1, USAGE2 and JEC04 embed
     * \n and \t, so they carry their own line breaks and tabs. The keys TextResult passes to
     * getLocalized, such as JEI09, JEI10, JED09, JWD01 and OBJECT_TEXT, all have rows here.
     */
    private static final Object[][] CONTENTS = {
	{ "", "" },
	
	// Error and warning messages
	// Warning as defined by SQL exception
	{ "JWC01", "Warning while connecting to database" },
	{ "JWD01", "Warning while executing a statement" },
	
	// jisql error DB
	{ "JED01", "Error while retrieving the database names" },
	{ "JED02", "Exception during 'use database'" },
	{ "JED03", "Error reading server properties" },
	{ "JED04", "Error while executing a statement" },
	{ "JED05", "Exception in selecting names from sysobjects" },
	{ "JED06", "Error getting text description" },
	{ "JED07", "Error reading the image data" }, 
	{ "JED09", "The underlying object in the Database threw an exception." },
	{ "JED10", "The specified method can't be found in the database Object." },
	{ "JED11", "The object's class is not in your CLASSPATH. Please add it and restart jisql again." },
	{ "JED12", "Transact-SQL feature not supported." },
	// jisql error connection
	{ "JEC01", "Look and feel classes not found" },
	{ "JEC02", "Error closing the connection" },
	{ "JEC03", "Error while connecting to the database" },
	{ "JEC04", "jConnect driver not found. \nPlease make sure jConnect 4.1 or later is installed \nand that the CLASSPATH is set correctly." },
	// jisql error internal
	{ "JEI01", "Accessing text|image or object columns in joins is currently not supported" },
	{ "JEI02", "Error in execution thread" },
	{ "JEI03", "Error accessing the help files" },
	{ "JEI04", "SQL exception while preparing the table" },
	{ "JEI05", "General exception while preparing the table" },
	{ "JEI06", "Error cleaning the output window"  },
	{ "JEI07", "IO error reading image data" },
	{ "JEI08", "Error painting the image" },
	{ "JEI09", "SQL exception while preparing the text output" },
	{ "JEI10", "General exception while preparing the text output" },
	{ "JEI12", "Can't open a window frame until the main jisql window has been initialized" },
	{ "JEI13", "Input error reading from file" },
	{ "JEI14", "Output error writing to file" },
	{ "JEI15", "This is an internal error. Please contact Acme Software technical support" },
	{ "JEI16", "This language is currently not supported. \nSupported languages are:" },
	{ "JEI17", "No table in the output window. Nothing to print." },
	{ "JEI18", "Invalid entry. Please enter a non-negative integer value." },
	{ "JEI19", "All connections have been closed. Open a new connection to a database and send the command again." },
	
	// General jisql info messages
	{ "YES", " Yes "}, // note the spaces around the string
	{ "YES_SC", "Y" },
	{ "ON", " On "}, // note the spaces around the string
	{ "OFF", " Off "}, // note the spaces around the string
	{ "YES_SC", "Y" },
	{ "NO", " No "},
	{ "NO_SC", "N" },
	{ "SERVER_LABEL", "Server: " },
	{ "DATABASE_LABEL", "Database: " },
	{ "INIT_HOST", "No connection" },
	{ "COPYRIGHT", "Confidential property of Acme Software, Inc.\nCopyright 1998, 1999 Acme Software, Inc.  All rights reserved. \nUnpublished rights reserved under U.S. copyright laws. \nThis software contains confidential and trade secret information of Acme Software Inc.   \n Use, duplication or disclosure of the software and documentation \nby the  U.S. Government is subject to  restrictions set forth \nin a license agreement between the Government and Acme Software, Inc. \nor other written agreement specifying the Government's rights \nto use the software and any applicable FAR provisions, \n for example, FAR 52.227-19. \n\nAcme Software, Inc. 100 Example Street, Exampletown, USA" },
	{ "MASTER_DBNAME", "master"},
	{ "COMMAND_DELIMITER", "go  "},
	{ "NOT_IMPLEMENTED", "Not implemented yet" },
	{ "EXEC_SUCCESS", "Statement executed" },
	{ "RUN_BATCH", "Do you want to run the batch in the background now?" },
	{ "IMAGE_TABLE_TEXT", "Click me - I am an image" },
	{ "OBJECT_TABLE_TEXT", "Click me - I am an object" },
	{ "OBJECT_TEXT", "Java object" },
	{ "INPUT_BORDER", "Input window" },
	{ "HISTORY_BORDER", "History window" },
	{ "HISTORY_BUFFER_BORDER", "History buffer" },
	{ "STATUS_BORDER", "Status window" },
	{ "HISTORY_LABEL", " Max no. of batches in history " },
	{ "WARNING_LABEL", "SQL Warnings should be presented  " },
	{ "TEXT_PANEL_NAME", "Text panel" },
	{ "TABLE_PANEL_NAME", "Table panel" },
	{ "OUTPUT_TABLE_BORDER ", "Output window using table" },
	{ "OUTPUT_TEXT_BORDER", "Output window using text" },
	// option window
	{ "DATABASE_OPTION_BORDER", "Database options" },
	{ "OUTPUT_OPTION_BORDER", "Output window options " },
	{ "DIAG_OPTION_BORDER", "Database diagnostics " },
	{ "INPUT_OPTION_BORDER", "Input window options " },
	{ "MISC_OPTION_BORDER", "Miscellaneous" },
	// login dialog
	{ "USERNAME", "Username:" },
	{ "PASSWORD", "Password:" },
	{ "HOSTNAME", "Hostname:"},
	{ "HOSTPORT", "Portnumber:"},
	{ "PROPERTY", "Properties:"},
	{ "LANGUAGE", "Language:"},
	// table and text mnemonic
	{ "TABLE_MNEMONIC", "T" },
	{ "TEXT_MNEMONIC", "X" },
	// warning label for options
	{ "NO_WARNING_TEXT", "not at all" },
	{ "WINDOW_WARNING_TEXT", "in a dialog window "},
	{ "SEPERATE_WINDOW_TEXT", "in a separate text window "},
	{ "TEXT_WARNING_TEXT", "in the status Window " },
	{ "NO_WARNING_MNEMONIC", "N" },
	{ "WINDOW_WARNING_MNEMONIC", "W" },
	{ "TEXT_WARNING_MNEMONIC", "A" },
	{ "SEPERATE_WINDOW_MNEMONIC", "S" },

	// general gui labels
	{ "OK", "OK" },
	{ "APPLY", "Apply" },
	{ "CLOSE", "Close" },
	{ "SELECT", "Select" },
	{ "TABLE", "Table" },
	{ "SAVE", "Save to file" },
	{ "TEXT", "Text" },
	{ "SAVE_MNEMONIC", "S" },
	{ "CLOSE_MNEMONIC", "C" },
	{ "APPLY_MNEMONIC", "A"},
	
	// titles for windows
	{ "MAIN_WINDOW_TITLE", "jisql " },
	{ "FILE_WINDOW_TITLE", "File selection box" },
	{ "LOGIN_WINDOW_TITLE", "jisql login" },
	{ "ABOUT_WINDOW_TITLE", "Version info" },
	// services window
	{ "PROC_WINDOW_TITLE", "Stored procedures" },
	{ "TRIGGER_WINDOW_TITLE", "Triggers" },
	{ "USERTAB_WINDOW_TITLE", "User tables" },
	{ "SYSTAB_WINDOW_TITLE", "System tables" },
	{ "OPTIONS_WINDOW_TITLE", "jisql options" },
	// tree window
	{ "TREE_WINDOW_TITLE", "jisql tree of "},
	{ "IMAGE_WINDOW_TITLE", "Image from table " },
	// window for stored procedures etc.
	{ "PROC_TEXT_TITLE", "Text of "},
	{ "HEX_WINDOW_TITLE", "Hexdump of image column of table "},
	// the window asking for the background or a popup window
	{ "BATCH_WINDOW_TITLE", "Run batch quietly?" },
	{ "HISTORY_WINDOW_TITLE", "jisql history buffer" },

	// usage info
	{ "USAGE1", "Usage: jisql \n\t [-L {metal|system}] \t sets the look and feel \n\t [-Z <language>] \t {Deutsch|german} or other \n\t [-d] \t\t\t get debug output \n\t [-v] \t\t\t get version number" },
	{ "USAGE2", "\t [-U <Username>] \t database user name \n\t [-P <Password>] \t user's database password \n\t [-C <PropertyFile>] \t use property file for login data \n\t [-S <Hostname:Portnumber[?PropertyString]]> \t Part of the JDBC URL \n or \t [-S <URL>[?PropertyString]] \t\t\t the complete JDBC URL \n or \t [-S <JNDI URL>[?PropertyString]] \t\t the complete JNDI URL " },

	// connection diaog
	{ "CONNECT", "Connect"},
	{ "EXIT", "Exit" },
	// stacktrace check box
	{ "SHOW_STACKTRACE", "Show stacktrace"},
	
	// output option window
	{ "SHOWPLAN", " Show query's processing plan (showplan)   " },
	{ "NOEXEC", " Compile but don't execute queries (noexec)   " },
	{ "STATISTIC_IO", " Display I/O statistics  (statistics io) " },
	{ "STATISTIC_TIME", " Display subquery cache information (statistics subquerycache)  " },
	{ "STATISTIC_CACHE", " Display parse, compile and execution times (statistics time) " },
	{ "ROWCOUNT", " Maximal number of rows to return (rowcount)    " },
	{ "TEXTSIZE", " Limit of text|image size to return (textsize)  " },
	{ "ISOLATION_LEVEL", " Set the transaction isolation level (0 - 3)  "},
	{ "QUOTED_IDENTIFIER", " Recognize delimited identifiers (quoted_identifier)  " },
	{ "ROWS_AFFECTED", " Show number of rows affected       " },
	{ "CHAINED", " Use chained transactions (chained) "},
	{ "RESULTSET_OPTION", " Present result set as " },
	{ "OBJECT_OPTION", " Automatically extract the data from the DB Java object " },
	{ "PRINT_METHOD_NAME", " Method used in the DB object to display data " },
	{ "FIELD_DELIMIT", " Field delimiter to be used in the output file (table only)" },
	{ "COMMAND_DELIMIT", " Command delimiter to be used in batches" },
	{ "SHOW_BATCH", " Show a batch read from a file in the input window?" },
	{ "SHOW", " Show text"},
	{ "CANCEL_BATCH", " Cancel batch on the first exception? "},

	// image data and print choices
	{ "IMAGE_PICTURE", "Show image data as a picture"  },
	{ "IMAGE_HEX", "Show image data as hex data" },
	{ "IMAGE_SAVE", "Save image data to a file" },
	{ "DO_NOTHING", "Cancel" },
	{ "IMAGE_CHECK", "Please check what to do with the image data" },
	{ "IMAGE_WHAT", "What to do with the image data?"},
	{ "PRINT_CHECK", "You need jdk1.2 to use this option" },
	{ "PRINT_WHAT", "Do you want to use the ASCII print function with no rendering?" },
	{ "PRINT_ASCII", "Print without rendering"},



	
	// Menus
	{ "FILE", "File" },
	{ "FILE_SC", "F" },
	{ "EDIT", "Edit" },
	{ "EDIT_SC", "E" },
	{ "CONNECTION", "Connection" },
	{ "CONNECTION_SC", "C" },
	{ "QUERY", "Query" },
	{ "QUERY_SC", "Q" },
	{ "LIST", "List" },
	{ "LIST_SC", "L" },
	{ "OPTIONS", "Options" },
	{ "OPTIONS_SC", "O" },
	{ "HELP", "Help" },
	{ "HELP_SC", "H" },
	
	// submenus
	{ "GO", "Go" },
	{ "GO_SC", "G" },
	{ "HISTORY", " Open history window "},
	{ "HISTORY_SC", "Y" },
	{ "READ_BATCH", "Read batch file" },
	{ "READ_BATCH_SC", "R" },
	{ "SAVE_INPUT", "Save input window to file" },
	{ "SAVE_INPUT_SC", "I" },
	{ "SAVE_OUTPUT", "Save output buffer to file" },
	{ "SAVE_OUTPUT_SC", "O" },
	{ "SAVE_HISTORY", "Save history buffer to file" },
	{ "SAVE_HISTORY_SC", "H" },
	{ "PRINT", "Print result sets ASCII style" },
	{ "PRINT_SC", "A" },
	{ "PRINT12", "Print result sets in JTable style (jdk1.2 only)" },
	{ "PRINT12_SC", "J" },
	{ "QUIT", "Exit" },
	{ "QUIT_SC", "X" },
		
	{ "CUT", "Cut" },
	{ "CUT_SC", "T" },
	{ "COPY", "Copy" },
	{ "COPY_SC", "C" },
	{ "PASTE", "Paste" },
	{ "PASTE_SC", "P" },
	
	{ "ANOTHER_SERVER", "To different server" },
	{ "ANOTHER_SERVER_SC", "D" },
	{ "SAME_SERVER", "To same server" },
	{ "SAME_SERVER_SC", "S" },
	{ "CLOSE_CONNECTION", "Close connection window" },
	{ "CLOSE_CONNECTION_SC", "C" },
	
	{ "EXEC", "Execute query" },
	{ "EXEC_SC", "E" },
	{ "CANCEL", "Cancel query" },
	{ "CANCEL_SC", "C" },
	
	{ "LIST_USER", "List user tables" },
	{ "LIST_USER_SC", "U" },
	{ "LIST_SYSTEM", "List system tables" },
	{ "LIST_SYSTEM_SC", "S" },
	{ "LIST_STORED", "List stored procedures" },
	{ "LIST_STORED_SC", "P" },
	{ "LIST_TRIGGER", "List triggers" },
	{ "LIST_TREIGGER_SC", "T" },
	
	{ "OPTION", "Open option window" },
	{ "OPTION_SC", "O" },
	
	{ "HELP_WINDOW_TITLE", "Help window" },
	{ "ABOUT", "About" },
	{ "ABOUT_SC", "A" },
	
	{ "CLEAR", "Clear" },
	{ "CLEAR_INPUT", "Clear input window" },
	{ "CLEAR_HISTORY", "Clear history buffer" },
	{ "CLEAR_STATUS", "Clear status window" },
	{ "CLEAR_SC", "R" },
	{ "CLEAR_INPUT_SC", "I" },
	{ "CLEAR_HISTORY_SC", "H" },
	{ "CLEAR_STATUS_SC", "S" },
	{ "FONT_LABEL", "Set font " },
	// tooltips
	{ "TOOLTIP_DOWN", "Click to get the next statement from the history buffer"},
	{ "TOOLTIP_UP", "Click to get the previous statement from the history buffer"},
	{ "TOOLTIP_WINDOW", "Click to open the history window" },

	{ "ROWS_AFFECTED", "row(s) affected" }
	
    };
	// end CONTENTS

	public Object[][] getContents() {
	// Returns the static table itself rather than a copy, so every instance shares one array.
	// ListResourceBundle calls this when it first needs a key and builds its map from the rows in
	// order. A key absent from the table makes getString or getObject throw
	// MissingResourceException unless a parent bundle supplies it.
	return CONTENTS;
    }

} // end Messages class
