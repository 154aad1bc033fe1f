/*
 * Loads the localized message bundle and looks up user-visible text by key for the rest of the
 * application. The constructor picks a language, maps it through the Const.LANGUAGE table to a
 * Java locale code, and loads the com.sybase.jisql.resource.Messages bundle for that language and
 * the default country. getLocalized turns a key into text, and the println variants print that
 * text to standard output. setLanguage swaps the bundle later, but only for a language some table
 * entry recognizes. The public constants are the key strings callers pass in, so each one must
 * exist in the bundle.
 */
package com.sybase.jisql;

import java.util.Locale;
import java.util.ResourceBundle;

public class HandleMessages
{
    /**
     * getLanguage returns the _language field, which is still null at this point unless a subclass
     * overrides getLanguage, so the default locale's language is used. If loading fails, the
     * exception is printed and _messageResource stays null, so every later getLocalized call
     * catches the resulting exception and returns "".
     */
    public HandleMessages()
    {
        _language = getLanguage();
        if (_language == null)
        {
            _language = Locale.getDefault().getLanguage();
        }
        try
        {
            _messageResource = getBundle(_language);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Scans Const.LANGUAGE in order and takes the first entry whose recognizeLang accepts the
     * argument. That entry supplies both the Java locale code used for the bundle and the readable
     * name used in debug output. An unrecognized language prints the readable names of all entries
     * and ends the process with status 0, so callers never get null back. Called from the
     * constructor, the bundle is not loaded yet, so the JEI16 lookup yields "" and only the list
     * is printed.
     */
    protected ResourceBundle getBundle(String language)
    {
        String lang = language;
        boolean found = false; String prettyLang = null;
        int i = 0;
        while (i < Const.LANGUAGE.length)
        {
            if (!Const.LANGUAGE[i].recognizeLang(language))
            {
                i++;
                continue;
            }
            lang = Const.LANGUAGE[i].getJavaLocale(language);
            prettyLang = Const.LANGUAGE[i].getPrettyLocale(language);
            printlnDebug(new StringBuffer().append("Actual pretty language set to ").append(prettyLang).toString());
            found = true;
            break;
        }

        if (!found)
        {
            printlnDebug(new StringBuffer().append("Language ").append(language).append(" not found!").toString());
            StringBuffer languages = new StringBuffer();
            for (int j = 0; j < Const.LANGUAGE.length; j++)
            {
                // Each entry's readable name is asked for with the unrecognized argument, not with
                // a code of its own.
                languages.append(Const.LANGUAGE[j].getPrettyLocale(language));
                // A comma goes between names but not after the last; three entries give "A, B, C".
                if (j < Const.LANGUAGE.length - 1)
                    languages.append(", ");
            }

            println("JEI16", languages.toString());
            System.exit(0);
        }
        printlnDebug(new StringBuffer().append("BundleLang:").append(lang).toString());
        // Standard ResourceBundle lookup applies, so a missing country- or language-specific file
        // falls back to a less specific one before failing.
        return ResourceBundle.getBundle("com.sybase.jisql.resource.Messages", new Locale(lang, Locale.getDefault().getCountry()));
    }

    protected String getLanguage()
    {
        return _language;
    }

    /**
     * Any failure is caught, whether a missing key, a null key or an unloaded bundle. It prints a
     * stack trace and yields "", so callers always get a non-null string, possibly empty.
     */
    protected String getLocalized(String key)
    {
        String message = "";
        try
        {
            message = _messageResource.getString(key);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * The argument is a message key, not literal text; a missing key prints an empty line.
     */
    protected void println(String message)
    {
        String tranMessage = getLocalized(message);
        System.out.println(tranMessage);
    }

    /**
     * The parameter follows the localized text after one space. If the key's text is "T" and the
     * parameter is "p", the output is "T p"; a null parameter prints just "T".
     */
    protected void println(String message, String parameter)
    {
        StringBuffer tranMessage = new StringBuffer(getLocalized(message));
        if (parameter != null)
        {
            tranMessage.append(" ");
            tranMessage.append(parameter);
        }
        System.out.println(tranMessage);
    }

    /**
     * Depends on Jisql._jisqlInst being set; debug text is printed as given and never localized.
     */
    protected void printlnDebug(String message)
    {
        if (Jisql._jisqlInst.getDebugState() == true)
        {
            System.out.println(message);
        }
    }

    /**
     * Only the first recognizing entry is used. The bundle is reloaded before _language is
     * updated, so the stored value is the converted Java locale code rather than the caller's
     * string. A language no entry recognizes changes nothing and reports nothing.
     */
    protected void setLanguage(String lang)
    {
        for (int i = 0; i < Const.LANGUAGE.length; i++)
        {
            if (!Const.LANGUAGE[i].recognizeLang(lang))
                continue;
            lang = Const.LANGUAGE[i].getJavaLocale(lang);
            _messageResource = getBundle(lang);
            _language = lang;
            break;
        }

    }

    /**
     * Shared by every lookup; it stays null until a bundle loads, and getLocalized then returns
     * "".
     */
    protected ResourceBundle _messageResource = null;
    private String _language = null;
    /**
     * Each constant holds the exact key looked up in the bundle. Callers pass these rather than
     * string literals, so a renamed bundle key only needs changing here.
     */
    public static final String JWC01 = "JWC01";
    public static final String JWD01 = "JWD01";
    public static final String JED01 = "JED01";
    public static final String JED02 = "JED02";
    public static final String JED03 = "JED03";
    public static final String JED04 = "JED04";
    public static final String JED05 = "JED05";
    public static final String JED06 = "JED06";
    public static final String JED07 = "JED07";
    public static final String JED08 = "JED08";
    public static final String JED09 = "JED09";
    public static final String JED10 = "JED10";
    public static final String JED11 = "JED11";
    public static final String JED12 = "JED12";
    public static final String JEC01 = "JEC01";
    public static final String JEC02 = "JEC02";
    public static final String JEC03 = "JEC03";
    public static final String JEC04 = "JEC04";
    public static final String JEI01 = "JEI01";
    public static final String JEI02 = "JEI02";
    public static final String JEI03 = "JEI03";
    public static final String JEI04 = "JEI04";
    public static final String JEI05 = "JEI05";
    public static final String JEI06 = "JEI06";
    public static final String JEI07 = "JEI07";
    public static final String JEI08 = "JEI08";
    public static final String JEI09 = "JEI09";
    public static final String JEI10 = "JEI10";
    public static final String JEI11 = "JEI11";
    public static final String JEI12 = "JEI12";
    /**
     * FileIO shows JEI13 when reading a batch file throws an IOException, and JEI14 below for
     * every failed write.
     */
    public static final String JEI13 = "JEI13";
    public static final String JEI14 = "JEI14";
    public static final String JEI15 = "JEI15";
    /**
     * getBundle passes this key as the literal "JEI16" rather than through the constant, as the
     * prefix of the language list printed before exiting.
     */
    public static final String JEI16 = "JEI16";
    public static final String JEI17 = "JEI17";
    public static final String JEI18 = "JEI18";
    public static final String JEI19 = "JEI19";
    public static final String JEI20 = "JEI20";
    public static final String SERVER_LABEL = "SERVER_LABEL";
    public static final String DATABASE_LABEL = "DATABASE_LABEL";
    public static final String IMAGE_TABLE_TEXT = "IMAGE_TABLE_TEXT";
    public static final String OBJECT_TABLE_TEXT = "OBJECT_TABLE_TEXT";
    public static final String OBJECT_TEXT = "OBJECT_TEXT";
    public static final String TEXT_PANEL_NAME = "TEXT_PANEL_NAME";
    public static final String TABLE_PANEL_NAME = "TABLE_PANEL_NAME";
    public static final String INIT_HOST = "INIT_HOST";
    public static final String MASTER_DBNAME = "MASTER_DBNAME";
    public static final String COMMAND_DELIMITER = "COMMAND_DELIMITER";
    public static final String NOT_IMPLEMENTED = "NOT_IMPLEMENTED";
    public static final String EXEC_SUCCESS = "EXEC_SUCCESS";
    /**
     * FileIO's Yes/No prompt text before running a file as a batch; BATCH_WINDOW_TITLE below is
     * that prompt's title.
     */
    public static final String RUN_BATCH = "RUN_BATCH";
    public static final String INPUT_BORDER = "INPUT_BORDER";
    public static final String OUTPUT_TABLE_BORDER = "OUTPUT_TABLE_BORDER ";
    public static final String OUTPUT_TEXT_BORDER = "OUTPUT_TEXT_BORDER";
    public static final String STATUS_BORDER = "STATUS_BORDER";
    public static final String HISTORY_BORDER = "HISTORY_BORDER";
    public static final String HISTORY_BUFFER_BORDER = "HISTORY_BUFFER_BORDER";
    public static final String DATABASE_OPTION_BORDER = "DATABASE_OPTION_BORDER";
    public static final String OUTPUT_OPTION_BORDER = "OUTPUT_OPTION_BORDER";
    public static final String INPUT_OPTION_BORDER = "INPUT_OPTION_BORDER";
    public static final String MISC_OPTION_BORDER = "MISC_OPTION_BORDER";
    public static final String COLOR_FONTS_BORDER = "COLOR_FONTS_BORDER";
    public static final String DIAG_OPTION_BORDER = "DIAG_OPTION_BORDER";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String HOSTNAME = "HOSTNAME";
    public static final String HOSTPORT = "HOSTPORT";
    public static final String PROPERTY = "PROPERTY";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String TABLE_MNEMONIC = "TABLE_MNEMONIC";
    public static final String TEXT_MNEMONIC = "TEXT_MNEMONIC";
    public static final String YES_SC = "YES_SC";
    public static final String NO_SC = "NO_SC";
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String OFF = "OFF";
    public static final String ON = "ON";
    public static final String HISTORY_LABEL = "HISTORY_LABEL";
    public static final String WARNING_LABEL = "WARNING_LABEL";
    public static final String NO_WARNING_TEXT = "NO_WARNING_TEXT";
    public static final String WINDOW_WARNING_TEXT = "WINDOW_WARNING_TEXT";
    public static final String TEXT_WARNING_TEXT = "TEXT_WARNING_TEXT";
    public static final String SEPERATE_WINDOW_TEXT = "SEPERATE_WINDOW_TEXT";
    public static final String NO_WARNING_MNEMONIC = "NO_WARNING_MNEMONIC";
    public static final String SEPERATE_WINDOW_MNEMONIC = "SEPERATE_WINDOW_MNEMONIC";
    public static final String WINDOW_WARNING_MNEMONIC = "WINDOW_WARNING_MNEMONIC";
    public static final String TEXT_WARNING_MNEMONIC = "TEXT_WARNING_MNEMONIC";
    public static final String OK = "OK";
    public static final String APPLY = "APPLY";
    public static final String CLOSE = "CLOSE";
    public static final String SELECT = "SELECT";
    public static final String TABLE = "TABLE";
    public static final String TEXT = "TEXT";
    public static final String SAVE = "SAVE";
    public static final String SAVE_MNEMONIC = "SAVE_MNEMONIC";
    public static final String CLOSE_MNEMONIC = "CLOSE_MNEMONIC";
    public static final String APPLY_MNEMONIC = "APPLY_MNEMONIC";
    public static final String MAIN_WINDOW_TITLE = "MAIN_WINDOW_TITLE";
    /**
     * Title of the file dialog that FileIO opens for both reading and writing.
     */
    public static final String FILE_WINDOW_TITLE = "FILE_WINDOW_TITLE";
    public static final String LOGIN_WINDOW_TITLE = "LOGIN_WINDOW_TITLE";
    public static final String ABOUT_WINDOW_TITLE = "ABOUT_WINDOW_TITLE";
    public static final String PROC_WINDOW_TITLE = "PROC_WINDOW_TITLE";
    public static final String TRIGGER_WINDOW_TITLE = "TRIGGER_WINDOW_TITLE";
    public static final String USERTAB_WINDOW_TITLE = "USERTAB_WINDOW_TITLE";
    public static final String SYSTAB_WINDOW_TITLE = "SYSTAB_WINDOW_TITLE";
    public static final String OPTIONS_WINDOW_TITLE = "OPTIONS_WINDOW_TITLE";
    public static final String HELP_WINDOW_TITLE = "HELP_WINDOW_TITLE";
    public static final String TREE_WINDOW_TITLE = "TREE_WINDOW_TITLE";
    public static final String PROC_TEXT_TITLE = "PROC_TEXT_TITLE";
    public static final String IMAGE_WINDOW_TITLE = "IMAGE_WINDOW_TITLE";
    public static final String HEX_WINDOW_TITLE = "HEX_WINDOW_TITLE";
    public static final String BATCH_WINDOW_TITLE = "BATCH_WINDOW_TITLE";
    public static final String HISTORY_WINDOW_TITLE = "HISTORY_WINDOW_TITLE";
    public static final String USAGE1 = "USAGE1";
    public static final String USAGE2 = "USAGE2";
    public static final String CONNECT = "CONNECT";
    public static final String EXIT = "EXIT";
    public static final String SHOW_STACKTRACE = "SHOW_STACKTRACE";
    public static final String FILE = "FILE";
    public static final String FILE_SC = "FILE_SC";
    public static final String EDIT = "EDIT";
    public static final String EDIT_SC = "EDIT_SC";
    public static final String CONNECTION = "CONNECTION";
    public static final String CONNECTION_SC = "CONNECTION_SC";
    public static final String QUERY = "QUERY";
    public static final String QUERY_SC = "QUERY_SC";
    public static final String CUT = "CUT";
    public static final String CUT_SC = "CUT_SC";
    public static final String COPY = "COPY";
    public static final String COPY_SC = "COPY_SC";
    public static final String PASTE = "PASTE";
    public static final String PASTE_SC = "PASTE_SC";
    public static final String QUIT = "QUIT";
    public static final String QUIT_SC = "QUIT_SC";
    public static final String READ_BATCH = "READ_BATCH";
    public static final String READ_BATCH_SC = "READ_BATCH_SC";
    public static final String SAVE_INPUT = "SAVE_INPUT";
    public static final String SAVE_INPUT_SC = "SAVE_INPUT_SC";
    public static final String SAVE_OUTPUT = "SAVE_OUTPUT";
    public static final String SAVE_OUTPUT_SC = "SAVE_OUTPUT_SC";
    public static final String SAVE_HISTORY = "SAVE_HISTORY";
    public static final String SAVE_HISTORY_SC = "SAVE_HISTORY_SC";
    public static final String PRINT = "PRINT";
    public static final String PRINT_SC = "PRINT_SC";
    public static final String PRINT12 = "PRINT12";
    public static final String PRINT12_SC = "PRINT12_SC";
    /**
     * This key string differs from the constant's name: lookups use "EXEC", so the bundle entry
     * must be EXEC, not EXEC_QUERY.
     */
    public static final String EXEC_QUERY = "EXEC";
    public static final String EXEC_QUERY_SC = "EXEC_SC";
    /**
     * Likewise the CANCEL_QUERY pair resolves to the bundle keys "CANCEL" and "CANCEL_SC".
     */
    public static final String CANCEL_QUERY = "CANCEL";
    public static final String CANCEL_QUERY_SC = "CANCEL_SC";
    public static final String LIST_USER = "LIST_USER";
    public static final String LIST_USER_SC = "LIST_USER_SC";
    public static final String LIST_SYSTEM = "LIST_SYSTEM";
    public static final String LIST_SYSTEM_SC = "LIST_SYSTEM_SC";
    public static final String LIST_TRIGGER = "LIST_TRIGGER";
    public static final String LIST_TRIGGER_SC = "LIST_TREIGGER_SC";
    public static final String LIST_STORED = "LIST_STORED";
    public static final String LIST_STORED_SC = "LIST_STORED_SC";
    public static final String LIST = "LIST";
    public static final String LIST_SC = "LIST_SC";
    public static final String SAME_SERVER = "SAME_SERVER";
    public static final String SAME_SERVER_SC = "SAME_SERVER_SC";
    public static final String CLOSE_CONNECTION = "CLOSE_CONNECTION";
    public static final String CLOSE_CONNECTION_SC = "CLOSE_CONNECTION_SC";
    public static final String ANOTHER_SERVER = "ANOTHER_SERVER";
    public static final String ANOTHER_SERVER_SC = "ANOTHER_SERVER_SC";
    public static final String OPTIONS = "OPTIONS";
    public static final String OPTIONS_SC = "OPTIONS_SC";
    public static final String OPTION = "OPTION";
    public static final String OPTION_SC = "OPTION_SC";
    public static final String ABOUT = "ABOUT";
    public static final String ABOUT_SC = "ABOUT_SC";
    public static final String HELP = "HELP";
    public static final String HELP_SC = "HELP_SC";
    public static final String TO_DO = "TO_DO";
    public static final String TO_DO_SC = "TO_DO_SC";
    public static final String GO = "GO";
    public static final String GO_SC = "GO_SC";
    public static final String HISTORY = "HISTORY";
    public static final String HISTORY_SC = "HISTORY_SC";
    public static final String GET_LINE = "GET_LINE";
    public static final String GET_LINE_SC = "GET_LINE_SC";
    /**
     * The keys from here through SHOW are looked up with the same exact-match rule as the rest, so
     * each needs a bundle entry or getLocalized returns "".
     */
    public static final String NOEXEC = "NOEXEC";
    public static final String SHOWPLAN = "SHOWPLAN";
    public static final String STATISTIC_IO = "STATISTIC_IO";
    public static final String STATISTIC_TIME = "STATISTIC_TIME";
    public static final String STATISTIC_CACHE = "STATISTIC_CACHE";
    public static final String ROWCOUNT = "ROWCOUNT";
    public static final String TEXTSIZE = "TEXTSIZE";
    public static final String ISOLATION_LEVEL = "ISOLATION_LEVEL";
    public static final String QUOTED_IDENTIFIER = "QUOTED_IDENTIFIER";
    public static final String ROWS_AFFECTED = "ROWS_AFFECTED";
    public static final String CHAINED = "CHAINED";
    public static final String RESULTSET_OPTION = "RESULTSET_OPTION";
    public static final String OBJECT_OPTION = "OBJECT_OPTION";
    public static final String FIELD_DELIMIT = "FIELD_DELIMIT";
    public static final String PRINT_METHOD_NAME = "PRINT_METHOD_NAME";
    public static final String COMMAND_DELIMIT = "COMMAND_DELIMIT";
    public static final String SHOW_BATCH = "SHOW_BATCH";
    public static final String SHOW = "SHOW";
    public static final String CANCEL_BATCH = "CANCEL_BATCH";
    public static final String IMAGE_PICTURE = "IMAGE_PICTURE";
    public static final String IMAGE_HEX = "IMAGE_HEX";
    public static final String IMAGE_SAVE = "IMAGE_SAVE";
    public static final String DO_NOTHING = "DO_NOTHING";
    public static final String IMAGE_CHECK = "IMAGE_CHECK";
    public static final String IMAGE_WHAT = "IMAGE_WHAT";
    public static final String PRINT_ASCII = "PRINT_ASCII";
    public static final String PRINT_CHECK = "PRINT_CHECK";
    public static final String PRINT_WHAT = "PRINT_WHAT";
    public static final String CLEAR = "CLEAR";
    public static final String CLEAR_INPUT = "CLEAR_INPUT";
    public static final String CLEAR_HISTORY = "CLEAR_HISTORY";
    public static final String CLEAR_STATUS = "CLEAR_STATUS";
    public static final String CLEAR_SC = "CLEAR_SC";
    public static final String CLEAR_INPUT_SC = "CLEAR_INPUT_SC";
    public static final String CLEAR_HISTORY_SC = "CLEAR_HISTORY_SC";
    public static final String CLEAR_STATUS_SC = "CLEAR_STATUS_SC";
    /**
     * As with every key here, a missing entry shows up only as a printed stack trace and an empty
     * string, never as an exception to the caller.
     */
    public static final String COPYRIGHT = "COPYRIGHT";
    public static final String TOOLTIP_UP = "TOOLTIP_UP";
    public static final String TOOLTIP_DOWN = "TOOLTIP_DOWN";
    public static final String TOOLTIP_WINDOW = "TOOLTIP_WINDOW";
    public static final String FONT_LABEL = "FONT_LABEL";
    public static final String OPEN_IMF = "OPEN_IMF";
}
