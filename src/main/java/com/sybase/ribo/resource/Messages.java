/*
 * Supplies the base text the application looks up by key: command-line usage and error messages,
 * console progress lines, the about text and labels for the window interface. ListResourceBundle
 * turns the two-column array returned by getContents into its lookup table the first time a key is
 * requested, so each row must be a String key followed by a non-null value. Locale classes in this
 * package subclass it with their own arrays. When bundles are loaded through
 * ResourceBundle.getBundle, this class becomes their parent and answers any key a locale class
 * leaves out, such as Close, which neither locale class defines.
 */
package com.sybase.ribo.resource;

import java.util.ListResourceBundle;

/**
 * This class contains the error messages used by this application.
 */
public class Messages extends ListResourceBundle {


    /**
     * This is the main object for resources.
     * <P>
     */
    private static final Object[][] CONTENTS = {

    {"RiboUsage", "Capture usage:  Ribo [-l <listen_port>] [-s <server_host>] [-p <server_port>]\n" +
                      "   [-c <capture_file_prefix>] [-t [<trans_file_prefix>]] [-gui] [-d]\n" +
                      "   [-f <filter_file>] [-h]\n" +
                      "\n" +
                      "  -l <listen_port>         - port number to listen on, (default: %1s)\n" +
                      "  -s <server_host>         - server hostname, (default: %2s)\n" +
                      "  -p <server_port>         - server port number, (default: %3s)\n" +
                      "  -c <capture_file_prefix> - prefix is the filename prefix for saving the\n" +
                      "                              captured data, (default: %4s)\n" +
                      "  -t [<trans_file_prefix>] - captured data is translated to a file,\n" +
                      "                             <trans_file_prefix> is the prefix for\n" +
                      "                             saving the translated output, (default: %5s)\n" +
                      "  -gui                     - use the GUI interface\n" +
                      "  -d                       - displays translated data while capturing\n" +
                      "  -f <filter_file>         - filter file for translating TDS\n" +
                      "  -h                       - this help message\n" +
                      "  -v                       - show version information\n" +
                      "\n" +
                      "Translator usage: Ribo <input_capture_file> [<output_file>]\n" +
                      "\n" +
                      "  <input_capture_file> - capture file to by analyzed\n" +
                      "  [<output_file>]      - filename to save translated output\n" +
                      "                         if ommited, translated data is sent to STDOUT"   },
    {"RiboUsageUnexpected", "Unexpected parameter found: %1s\nuse the -h option to display usage\n"},
    {"Close", "Close"},
    {"RiboUsageExpectedParmMissing", "Expected parameter missing for flag: %1s\nuse the -h option to display usage\n"},
    {"RiboUsageInvalidFlag", "Invalid flag found: %1s\nuse the -h option to display usage\n"},
    {"RiboVersion", "Version: %1s\n"},
    {"BadCookie", " [extra arg%1s:%2s]\n"},
    {"BadCookieMessage", " \n Also found an internal error:  Could not find argument marker in error message.  \n This does not affect normal operation of the application, but Examplesoft Technical Support should be made aware of this error.\n"},
    {"InvalidSessionSetting", "An invalid session setting was used.  This is an internal error.\n"},
    {"InvalidClassTypeSessionSetting", "Wrong class type was used when setting the property%1s: %2\n"},
    {"CaptureInputFileDoesNotExist", "Capture (input) file %1s does not exist\n"},
    {"CaptureInputFileIsNotReadable", "Capture (input) file %1s is not readable\n"},
    {"IOException", "Unexpected IOException: %1s\n"},
    {"Exception", "Unexpected Exception: %1s\n"},
    {"ListeningOnPort", "Listening on port %1s\n"},
    {"QuitKey", "q"},
    {"PressToQuit", "Press '%1s' and Enter to stop capturing\n"},
    {"AcceptingConnectionFrom", "Accepting new connection from: %1s\n"},
    {"SendingTrafficTo", "Sending captured traffic to: %1s\n"},
    {"StoppingAcceptThread", "Stopping the accept thread (%1s seconds max)\n"},
    {"ShuttingDownServerConnection", "Error shutting down server connection: %1s\n"},
    {"ShuttingDownClientConnection", "Error shutting down client connection: %1s\n"},
    {"ShuttingDownAnalyzer", "Error shutting down analyzer: %1s\n"},
    {"ClosingDumpFile", "Closing dump file %1s\n"},
    {"AboutRibo", "The Ribo application is a utility for capturing and translating Examplesoft's Tabular Data Stream (TDS) protocol.\n\nIt is an unsupported utility that we hope you will find useful.\n\nConfidential property of Examplesoft, Inc.\n1998-1999 Examplesoft, Inc. All rights reserved. Unpublished rights reserved under Copyright Laws of the United States.\n\nU.S. Government Rights\n\nThis software contains confidential and trade secret information of Examplesoft, Inc. Use, duplication, or disclosure by the U.S. Government is subject to restrictions set forth in the Examplesoft, Inc. license agreement and applicable FAR provisions, e.g., FAR 52.227-19.\n\nExamplesoft, Inc. 100 Example Avenue, Exampleville, CA 00000, USA."},
    {"PartialReadFailed", "Partial read packet failed\n"},
    {"InvalidRecordHeader", "Invalid record header found\n"},
    {"InvalidCaptureFile", "Capture file %1s is the wrong version or is invalid\n"},

    {"ListenPort", "Listen Port:"},
    {"ServerHost", "Server Host:"},
    {"ServerPort", "Server Port:"},
    {"Exit", "Exit"},
    {"StartCapture", "Start Capture"},
    {"StopCapture", "Stop Capture"},
    {"File", "File"},
    {"Help", "Help"},
    {"About", "About"},
    {"OK", "OK"},
    {"Preferences", "Preferences..."},
    {"EditFilter", "Edit Filter..."},
    {"Cancel", "Cancel"},
    {"CaptureFilePrefix", "Capture File Prefix:"},
    {"TranlateFilePrefix", "Translate File Prefix:"},
    {"TranslationFilter", "Translation Filter File:"},
    {"TranslateFile", "Translate to a file"},
    {"DisplayTranslation", "Display Translation in a window"},
    {"EditFilterLabel", "Make Filter Changes:"},
    {"SaveChanges", "Save Changes"},
                {"DumpTokenException", "Exception caught while dumping a token: %1s"},
                {"ReadTokenException", "Exception caught while reading a token: %1s"},
                {"DumpHeaderException", "Exception caught while dumping a header: %1s"}
    };

    /**
     * ListResourceBundle calls this method to build its lookup table, and it returns the shared
     * static array itself rather than a copy. Some values hold numbered markers, such as %1s
     * through %5s in RiboUsage and a single %1s in most error messages. The locale classes repeat
     * the same markers at the same keys, so a key's markers should stay matched across classes:
     * then one set of arguments fits whichever locale's text comes back. Keys are matched exactly,
     * including spellings such as TranlateFilePrefix.
     */
    public Object[][] getContents() {
	// The field is private and static, so Messages_bp and Messages_de cannot reach it. Each
	// declares its own CONTENTS and overrides getContents, so a locale bundle's table holds only
	// its own rows and inheritance adds none of these. The fallback to this text comes only from
	// the parent link that ResourceBundle.getBundle sets between the bundles.
	return CONTENTS;
    }

}
