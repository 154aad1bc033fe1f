/*
 * Probes the running Java environment and reports the result through the process exit code, for
 * use by scripts. main reads the first argument to choose one check, sets verbose mode from an
 * optional second argument, then calls exit with that check's code. The jConnect and Swing checks
 * return 0 when a class loads and 1 otherwise, while the version check returns 2 or 1. Progress
 * messages go through println, which stays silent unless verbose mode was set before the check
 * ran.
 */
package com.sybase.jisql.util;

import java.io.PrintStream;

public class CheckEnvironment {

    private static String JCONNECT_OPT = "jconnect";
    private static String SWING_OPT = "swing";
    private static String VERSION_OPT = "version";
    private static String NOOPT_OPT = "noopt";
    private static String VERBOSE_OPT = "-v";
    private static String USAGE = 
	    "CheckEnvironment {jconnect|swing|version|noopt} [-v]";

    private static int SUCCESS = 0;
    private static int FAILURE = 1;

    private static int VERSION_1 = 1;
    private static int VERSION_2 = 2;
    private static int VERSION_DEFAULT = VERSION_1;

    /**
     * Matched with startsWith, so "1.2.2" yields VERSION_2 while "1.8.0" yields VERSION_1.
     */
    private static String JAVA2_VERSION = "1.2";  // prefix to check for

    private static String JCONNECT_CLASS = "com.sybase.jdbc.SybDriver";
    private static String JCONNECT5_CLASS = "com.sybase.jdbc2.jdbc.SybDriver";
    private static String SWING_CLASS = "javax.swing.border.BevelBorder";
    private static String JAVA_VERSION_PROPERTY = "java.version";


    private static PrintStream _err = System.err;
    private static PrintStream _out = System.out;
    private static boolean _verbose = false;
    private static CheckEnvironment _checkInst;

    CheckEnvironment() {
    }

    private int checkForSwing() {
	println("checking for Swing");
	boolean found = false;

	try {
	    println("looking for: " +SWING_CLASS);
	    // Class.forName serves only to show the class is on the classpath; the returned class is
	    // discarded.
	    Class c = Class.forName(SWING_CLASS);
	    found = true;
	    println("found Swing");
	}
	catch (ClassNotFoundException e) {
	    println("Swing not found");
	}
	return found ? SUCCESS : FAILURE;
    }
    
    private int checkForjConnect() {
	println("checking for jConnect");
	boolean found = false;
	try { 
	    println("looking for: " +JCONNECT_CLASS);
	    Class c = Class.forName(JCONNECT_CLASS);
	    found = true;
	}
	catch (ClassNotFoundException e) {
	    println("jConnect 4.x not found");
	    // The older driver class is tried first, and only if it is missing is the jConnect 5 class
	    // tried; either one counts as found.
	    try {
		println("looking for: " +JCONNECT5_CLASS);
		Class c = Class.forName(JCONNECT5_CLASS);
		found = true;
	    }
	    catch (ClassNotFoundException s_e) {
		println("jConnect not found");
	    }
	}
	
	return found ? SUCCESS : FAILURE;
    }
    
    private int getJavaVersion() {
	println("determining Java version");
	boolean isJava2 = false;
	String javaVersion = System.getProperty(JAVA_VERSION_PROPERTY);
	println(JAVA_VERSION_PROPERTY + " == " +javaVersion);
	if (javaVersion.startsWith(JAVA2_VERSION)) {
	    isJava2 = true;
	}
	// VERSION_1 equals FAILURE, so a caller cannot tell an older Java from a failed check by the
	// exit code alone.
	return isJava2 ? VERSION_2 : VERSION_1;
    }

    private void logError(String errorText) {
	if (_err != null) {
	    _err.println(errorText);
	}
    }
    
    public static void main(String[] args) {
	int retcode = FAILURE;
	boolean displayUsage = false;
	_checkInst = new CheckEnvironment();
	if (args.length >= 1) {
	    // -v is honoured only as the second of exactly two arguments, so with three arguments it
	    // is ignored; it is set before dispatch so the chosen check prints its messages.
	    if ((args.length == 2) && args[1].equalsIgnoreCase(VERBOSE_OPT)) {
		_verbose = true;
	    }
	    if (args[0].equalsIgnoreCase(JCONNECT_OPT)) {
		retcode = _checkInst.checkForjConnect();
	    }
	    else if (args[0].equalsIgnoreCase(SWING_OPT)) {
		retcode = _checkInst.checkForSwing();
	    }
	    else if (args[0].equalsIgnoreCase(VERSION_OPT)) {
		retcode = _checkInst.getJavaVersion();
	    }
	    else if (args[0].equalsIgnoreCase(NOOPT_OPT)) {
		retcode = SUCCESS;
	    }
	    else {
		displayUsage = true;
	    }
	}
	else {
	    displayUsage = true;
	}
	// Usage goes to standard error even without -v and overrides any earlier code with FAILURE.
	if (displayUsage) {
	    _checkInst.logError(USAGE);
	    retcode = FAILURE;
	}
	_checkInst.println("exit code: " +retcode);
	System.exit(retcode);
    }
    
    private void println(String msg) {
	if (_verbose && (_out != null)) {
	    _out.println(msg);
	}
    }
}
