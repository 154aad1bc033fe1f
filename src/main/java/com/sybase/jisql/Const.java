/*
 * Holds constants shared across the jisql package: the version text, output and warning mode
 * codes, image paths, component and action ids, fonts and sizes, the tables that describe menus
 * and buttons, and the supported languages. Other classes read these static finals directly;
 * CommandLine searches LANGUAGE and prints JISQL_VERSION, and ExecQueryThread compares window
 * modes with TEXT_OUTPUT, TABLE_OUTPUT and NO_WARNING. The only mutable state is the static
 * _messages, which the constructor fills, so it stays null until a Const is created.
 */
package com.sybase.jisql;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

public class Const {

  /**
   * Each construction copies the current Jisql._messages into the static field, so the class and
   * all instances share whichever handler was copied last.
   */
  protected Const() {
      _messages = Jisql._messages;
  }

  /**
   * Set per instance from Jisql._jisqlInst before the constructor body runs, so it holds the
   * instance that existed when this object was built.
   */
  private Jisql _jisql = Jisql._jisqlInst;


  /**
   * Static and shared by all instances; null until the first Const is constructed.
   */
  static HandleMessages _messages;


  /**
   * Printed unchanged by the -v option of CommandLine.
   */
  static final String JISQL_VERSION = "jisql 2.0 (Build 1008)";
  // placeholder key
  protected static final byte KEY[] = {
                                                0, 0, 0, 0,
                                                0, 0, 0, 0,
                                                0, 0, 0, 0
                                              };

  //
  // Mode declaration
  // tells where to prt out the result
  protected static final int TEXT_OUTPUT = 0;
  /**
   * ExecQueryThread tests the window's display mode against these two codes: TEXT_OUTPUT sends
   * each result set to the text panel as it arrives, TABLE_OUTPUT collects them and builds one
   * table after the last result.
   */
  protected static final int TABLE_OUTPUT = 1;
  // warning Level
  protected static final int NO_WARNING = 0;
  /**
   * ExecQueryThread tests only NO_WARNING: with it, warnings left on the statement after its last
   * result are not printed.
   */
  protected static final int WINDOW_WARNING = 1;
  protected static final int TEXT_WARNING = 2;
  protected static final int SEPERATE_WARNING = 3;

  // Outputoptions
  protected static final String DEFAULT_DELIMITER = " | ";


  // GUI stuff
  protected static final String ABOUT_PANEL_PICTURE = "images/jaguar_ani.gif";
  protected static final String CONNECT_PANEL_PICTURE = "images/jisql.gif";
  protected static final String HISTORY_UP_PICTURE = "images/up.jpg";
  protected static final String HISTORY_DOWN_PICTURE = "images/down.jpg";
  protected static final String HISTORY_WINDOW_PICTURE = "images/window.jpg";

  /**
   * Component ids 24 to 27; the same numbers are also used by DO_USE and the three clear actions
   * further down.
   */
  protected static final int      DB_COMBO_BOX_ID = 24;
  protected static final int      INPUT_BUFFER = 25;
  protected static final int      HISTORY_BUFFER = 26;
  protected static final int      STATUS_BUFFER = 27;

  protected static final int OBJECT_COLUMN_SIZE = 255;
  protected static final int TEXT_FONT_SIZE = 14;
  /**
   * Seventeen sizes in ascending order; TEXT_FONT_SIZE, 14, is the sixth.
   */
  protected static final int[]              FONT_SIZES =
     { 8,9,10,11,12,14,
       16,18,20,22,24,26,
       28,36,48,72,144 } ;

  protected static final Color DEFAULT_TEXT_COLOR = Color.black;
  protected static final Color DEFAULT_TABLE_LINE_COLOR = Color.lightGray;


  /**
   * Built once when the class loads and shared by every user of the constant.
   */
  protected static final Font FOOTER = new Font("Serif",Font.PLAIN,12);
  protected static final Font HEADER_NAME = new Font("Serif",Font.BOLD,16);
  protected static final Font HEADER_DATE = new Font("Serif",Font.ITALIC,12);
  protected static final Font TABLE_DATA = new Font("Serif",Font.PLAIN,10);
  protected static final Font TABLE_COLUMN  = new Font("Serif",Font.BOLD,10);


  protected static final int WINDOW_WIDTH = 30;
  protected static final int STATUS_HEIGHT = 4;
  protected static final int INPUT_HEIGHT = 5;
  protected static final int OUTPUT_WIDTH = 5;
  protected static final int OUTPUT_HEIGHT = 21;
  protected static final int WARNING_TEXT_WIDTH = 40;
  protected static final int WARNING_TEXT_HEIGHT = 10;


  // Options
  protected static final int DIAG_OPTIONS = 5;
  protected static final int SHOWPLAN = 0;
  protected static final int NOEXEC = 1;
  protected static final int IO = 2;
  protected static final int SUBQUERY = 3;
  protected static final int TIME = 4;

  /**
   * Equals the count of the indices AFFECTED, CHAINED and QUOTED, 0 to 2.
   */
  protected static final int DB_OPTIONS = 3;
  protected static final int AFFECTED= 0;
  protected static final int CHAINED= 1;
  protected static final int QUOTED= 2;

  /**
   * Action ids; the third field of each MENU_ITEMS and BUTTONS row holds the same number as text,
   * as in the "PRINT" row with "29" and PRINT = 29.
   */
  protected static final int READ_BATCH = 0;
  protected static final int SAVE_INPUT = 1;
  protected static final int SAVE_OUTPUT = 2;
  protected static final int SAVE_HISTORY = 3;
  protected static final int PRINT = 29;
  protected static final int PRINT12 = 30;
  protected static final int QUIT = 4;
  protected static final int CUT = 5;
  protected static final int COPY = 6;
  protected static final int PASTE = 7;
  protected static final int SAME_SERVER = 28;
  protected static final int STARTUP_SERVER = 32;
  protected static final int CLOSE_CONNECTION = 31;
  protected static final int ANOTHER_SERVER = 8;
  protected static final int EXEC_QUERY = 9;
  protected static final int CANCEL_QUERY = 10;
  protected static final int LIST_USER = 11;
  protected static final int LIST_SYSTEM = 12;
  protected static final int LIST_STORED = 13;
  protected static final int LIST_TRIGGER = 14;

  protected static final int OPTION = 15;
  protected static final int HELP = 16;
  protected static final int ABOUT = 17;

  protected static final int GO = 19;

  protected static final int HISTORY_UP = 21;
  protected static final int HISTORY_DOWN = 23;

  protected static final int DO_USE = 24;
  protected static final int CLEAR_INPUT = 25;
  protected static final int CLEAR_HISTORY = 26;
  protected static final int CLEAR_STATUS = 27;



  // move cursor in history by
  protected static final int UP = -1;
  protected static final int DOWN = 1;
  // Some default Cursors
  protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
  /**
   * Both cursors are looked up once, at class load, from the predefined AWT cursors.
   */
  protected static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);


  /**
   * One group per menu, in the same order as the eight MENU_TITLE entries; each row is a label
   * key, its _SC companion and the action id as text, and a row of "", "-", "" marks a separator,
   * as between SAVE_HISTORY and PRINT in the first group.
   */
  protected static final String[][][] MENU_ITEMS =
    {
      {
        {"READ_BATCH", "READ_BATCH_SC", "0"},
        {"SAVE_INPUT", "SAVE_INPUT_SC", "1"},
        {"SAVE_OUTPUT", "SAVE_OUTPUT_SC", "2"},
        {"SAVE_HISTORY", "SAVE_HISTORY_SC", "3"},
        {"", "-", ""},
        {"PRINT", "PRINT_SC", "29"},
        {"PRINT12", "PRINT12_SC", "30"},
        {"", "-", ""},
        { "QUIT", "QUIT_SC", "4"}
      },
      {
        {"CUT", "CUT_SC", "5"},
        {"COPY", "COPY_SC", "6"},
        {"PASTE", "PASTE_SC", "7"}
      },
      {
        { "CLEAR_INPUT", "CLEAR_INPUT_SC", "25"},
        { "CLEAR_HISTORY", "CLEAR_HISTORY_SC", "26"},
        { "CLEAR_STATUS", "CLEAR_STATUS_SC", "27"}
      },
      {
        { "ANOTHER_SERVER", "ANOTHER_SERVER_SC", "8"},
        { "SAME_SERVER", "SAME_SERVER_SC","28"},
        {"", "-", ""},
        { "CLOSE_CONNECTION", "CLOSE_CONNECTION_SC", "31"}
      },
      {
        { "EXEC", "EXEC_SC", "9" },
        { "CANCEL", "CANCEL_SC", "10" }
      },
      {
        { "LIST_USER", "LIST_USER_SC", "11"},
        { "LIST_SYSTEM", "LIST_SYSTEM_SC", "12"},
        { "LIST_STORED", "LIST_STORED_SC", "13"},
        { "LIST_TRIGGER", "LIST_TREIGGER_SC", "14"}
      },
      {
        { "OPTION", "OPTION_SC", "15"}
      },
      {
        { "HELP", "HELP_SC", "16"},
        { "", "-", ""},
        { "ABOUT", "ABOUT_SC", "17"}
      }
    };

    // normal Buttons
    protected static final String[][] BUTTONS =
    {
      { "GO", "GO_SC", "19"}
    };

    /**
     * Eight title pairs, one per MENU_ITEMS group at the same index: FILE goes with the group from
     * READ_BATCH to QUIT, HELP with the HELP and ABOUT group.
     */
    protected static final String[][] MENU_TITLE =
    {
      {"FILE", "FILE_SC"},
      {"EDIT", "EDIT_SC"},
      {"CLEAR", "CLEAR_SC"},
      {"CONNECTION", "CONNECTION_SC"},
      {"QUERY", "QUERY_SC"},
      {"LIST", "LIST_SC"},
      {"OPTIONS", "OPTIONS_SC"},
      {"HELP", "HELP_SC"}
    };
    protected static final String[]  DIAG_OPTION_LABELS =
      { "SHOWPLAN", "NOEXEC", "STATISTIC_IO", "STATISTIC_TIME", "STATISTIC_CACHE" };
    protected static final String[]  DB_OPTION_LABELS =
      { "ROWCOUNT", "TEXTSIZE", "ISOLATION_LEVEL", "ROWS_AFFECTED", "CHAINED", "QUOTED_IDENTIFIER" };
    protected static final String[]  OUTPUT_OPTION_LABELS =
      { "RESULTSET_OPTION", "OBJECT_OPTION", "PRINT_METHOD_NAME", "FIELD_DELIMIT" };
    protected static final String[]  INPUT_OPTION_LABELS = { "COMMAND_DELIMIT", "SHOW_BATCH", "CANCEL_BATCH"  };
    protected static final String[]  IMAGE_OPTION_LABELS = { "IMAGE_PICTURE", "IMAGE_HEX", "IMAGE_SAVE", "DO_NOTHING"  };
    protected static final String[]  IMAGE_PANEL_HEADER = { "IMAGE_CHECK", "IMAGE_WHAT"  };
    protected static final String[]  PRINT_PANEL_HEADER = { "PRINT_CHECK", "PRINT_WHAT"  };
    protected static final String[]  PRINT_OPTION_LABELS = { "PRINT_ASCII", "DO_NOTHING"  };
    protected static final String[]  CONNECT_PANEL_BUTTON = { "CONNECT", "EXIT"  };
    protected static final String[]  CONNECT_PANEL_BUTTON2 = { "CONNECT", "DO_NOTHING"  };
    protected static final String[]  WARNING_PANEL_BUTTON = { "OK"  };
    protected static final String[]  ERROR_PANEL_BUTTON = { "OK", "SHOW_STACKTRACE"  };
    protected static final String[]  SAVE_PANEL_BUTTON = { "OK", "SAVE"  };

    protected static final String[] OPTION_PANELS = {"INPUT_OPTION_BORDER", "OUTPUT_OPTION_BORDER",
                                               "MISC_OPTION_BORDER", "DATABASE_OPTION_BORDER",
                                               "COLOR_FONTS_BORDER", "DIAG_OPTION_BORDER" };

    /**
     * Searched in order by the -Z option of CommandLine; the first entry whose recognizeLang
     * accepts the argument supplies the stored locale. Each entry is built from a display name and
     * two further names.
     */
    protected static final Languages[] LANGUAGE =
    {   new Languages("English",            "en","us_english"),
        new Languages("Chinese",          "zh","chinese"),
        new Languages("Deutsch",          "de","german"),
        new Languages("Espa\u00f1ol",          "es","spanish"),
        new Languages("Fran\u00e7ais",     "fr","french"),
        new Languages("Japanese",     "ja","japanese"),
        new Languages("Korean",           "ko","korean"),
        new Languages("Portugu\u00eas(Brasil)",         "bp","portuguese") };

    protected static final int LANG_JAVA_NAME = 0;
    protected static final int LANG_SYBASE_NAME = 2;
    protected static final int ENGLISH = 0;
    protected static final int GERMAN = 1;


}
