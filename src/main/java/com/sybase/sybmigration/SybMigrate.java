/*
 * Starts the migration utility from the command line. main loads the message and SQL catalogs into
 * Global, parseArg turns the arguments into Global settings, and then the message writer and
 * interfaces-file driver are set up. Without a resource file (-r), it sets the system look and
 * feel and opens the login form, storing it in Global.SignInForm. With a resource file, it
 * processes the file and then either writes a template (-t) or runs the session chosen by -m.
 * State passes between the methods only through static fields of Global, and the exits go through
 * quit so the message writer can be closed first.
 */
package com.sybase.sybmigration;

import com.sybase.ddlgen.SyInterfacesDriver;

import java.io.File;
import java.util.ArrayList;

import javax.swing.UIManager;

/*
 * The SybMigrate class is for running sybmigrate utility from CUI
 * 
 */
public class SybMigrate
{

	/*
	 * main entry point of sybmigrate utility.
	 * 
	 */
    public static void main(String args[])
    {
        // init all constants
        Global g = new Global();
        // The message catalog has to exist before parseArg runs, because parseArg reports argument
        // errors through Global.Msg.getMsg.
        Global.Msg = new Message("com.sybase.sybmigration.lang.messages");
        Global.Sql = new Message("com.sybase.sybmigration.sql.sql");

        // parse the command-line arguments
        parseArg(args);

        // init the message writer
        Global.MsgWriter = new MessageWriter();

        // init the interface file driver
        initInterfaceDriver();

        // An empty ResourceFile means no -r was given, so the interactive login path is taken
        // instead of the batch path below.
        if (Global.ResourceFile.length() == 0)
        {
            // create the login form to start a new
            // session and generate a resource file
            try
            {
                // A failure to set the platform look and feel is fatal: the exception is reported
                // and the process exits with status 1.
                UIManager.setLookAndFeel(UIManager
                        .getSystemLookAndFeelClassName());
            } catch (Exception ex)
            {
                Utils.processException(ex);
                quit(1);
            }

            LoginForm d = new LoginForm();
            try
            {
                d.create();
            } catch (Exception e)
            {
                Utils.processException(e);
                quit(1);
            }
            // main returns here without calling quit, leaving the created form referenced from
            // Global.SignInForm.
            Global.SignInForm = d;
        } else
        {
            // process a resource file before any session
            // or template file generation process
            Global.MsgWriter.writeLn(0,
                    "MSG_PROCESS_RS",
                    Global.ResourceFile);

            ResourceFile rs = new ResourceFile(Global.ResourceFile);
            // processFile must succeed before any session or template work, and a false result
            // ends the run with status 1.
            if (!rs.processFile())
            {
                Global.MsgWriter.writeLn(2,
                        "ERR_PROCESS_RS",
                        Global.ResourceFile);
                quit(1);
            }

            Global.MsgWriter.writeLn(0,
                    "MSG_PROCESS_RS_DONE",
                    Global.ResourceFile);
            // if "-t" flag is not used, get ready to start a session
            if (Global.TemplateFile.length() == 0)
            {
                // start a session
                if (Global.Mode == 1)
                {
                    // Each session branch maps its boolean result to the exit status: true gives 0
                    // and false gives 1. Modes 2 (migrate) and 3 (validate) share one entry point,
                    // and any mode value other than 1 to 4 exits with 1. The -t branch ignores the
                    // mode and exits 0 only when the template is written.
                    if (!rs.doSetupSession())
                        quit(1);
                    else
                        quit(0);
                } else if (Global.Mode == 2
                        || Global.Mode == 3)
                {
                    // Migration/Validation Session
                    if (!rs.doMigrateValidateSession())
                        quit(1);
                    else
                        quit(0);
                } else if (Global.Mode == 4)
                {
                	// do report generation
                	if (!rs.doReportSession())
                	    quit(1);
                	else
                	    quit(0);
                } else
                    // no other sessions available
                    quit(1);
            } else
            // "-t" flag is used, generate a template file
            {
            	// create the template file
            	if (!rs.generateTemplateFile())
            	    quit(1);

            	// template file generated, quit here
            	quit(0);
            }
        }
    }

    /**
     * Builds Global.InterfaceDriver once and reports whether one is available, returning true at
     * once if it is already set. With -I, the user's file is parsed, and a parse failure prints
     * ERR_PARSE_IFILE and returns false. Otherwise the default path in Global.IFILE is parsed only
     * if it exists, so a missing default file leaves the driver null and returns false without any
     * message.
     */
    private static boolean initInterfaceDriver()
    {
    	if (Global.InterfaceDriver != null)
    	    return true;

    	if (Global.IFile.length() != 0)
    	{
			// user specify an interface file to search for source and
		    // destination servers
            try
            {
                Global.InterfaceDriver = new SyInterfacesDriver(Global.IFile);
            } catch (Exception e)
            {
                System.out.println(Global.Msg.getMsg("ERR_PARSE_IFILE",
                        Global.IFile));
                Global.InterfaceDriver = null;
                return false;
            }
    	} else
    	{
    		// search for default interface file if not set by user
            try
            {
            	if (new File(Global.IFILE).exists())
            	    Global.InterfaceDriver = new SyInterfacesDriver(Global.IFILE);
            } catch (Exception e)
            {
                System.out.println(Global.Msg.getMsg("ERR_PARSE_IFILE",
                        Global.IFILE));
                Global.InterfaceDriver = null;
                return false;
            }
    	}

    	// The driver is still null here only when no -I was given and the default file does not
    	// exist.
    	if (Global.InterfaceDriver == null)
    	    return false;

    	return true;
    }

    /**
     * Walks the arguments left to right, storing each option in Global or exiting through quit. An
     * option that needs a value takes the next token only if one exists and it does not begin with
     * "-", so "-l -f" reports ERR_NEED_LOG_ARG rather than using "-f" as the log name. Since -h
     * and -v quit as soon as they are reached, later arguments are never checked. A repeated -r,
     * -m, -I, -l, -t, -J, -z or -D overwrites the earlier value.
     */
    private static void parseArg(String[] args)
    {
        if (args == null)
            return;

        for (int i = 0; i < args.length; i++)
        {
        	if (args[i].equals("-r"))
        	{
        		// resource file name
            	if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                    // The resource file must already exist at parse time. The pre-increment
                    // consumes the value, so the loop resumes at the following option.
                    if ((new File(args[++i])).exists())
                    {
                        Global.ResourceFile = new String(args[i]);
                    } else
                    {
                        System.out.println(Global.Msg.getMsg(
                                "ERR_FILE_NOT_EXIST",
                                args[i]));
                        quit(1);
                    }
                } else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_RS_FILE") + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
        	} else if (args[i].equals("-m"))
            {
            	// migration session mode
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                	// valid session mode: 
                	// setup, migrate, validate, report
                    if (args[++i].equals("setup"))
                    {
                        // These are the Mode codes main dispatches on: setup 1, migrate 2,
                        // validate 3 and report 4. Mode 0 is treated in the checks at the end as
                        // no -m given.
                        Global.Mode = 1;
                    } else if (args[i].equals("migrate"))
                    {
                        Global.Mode = 2;
                    } else if (args[i].equals("validate"))
                    {
                        Global.Mode = 3;
                    } else if (args[i].equals("report"))
                    {
                        Global.Mode = 4;
                    } else
                    {
                        System.out.println(Global.Msg.getMsg(
                                "ERR_INVALID_MODE",
                                args[i])
                                + Global.NEWLINE);
                        doUsage();
                        quit(1);
                    }
                } else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_MODE_ARG") + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-I"))
            {
            	// interface file to search for servers
            	if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                    // The interfaces file is only checked for existence and readability here; it
                    // is parsed later in initInterfaceDriver.
                    File f = new File(args[++i]);
                    if (!f.exists())
                    {
                        System.out.println(Global.Msg.getMsg(
                            "ERR_FILE_NOT_EXIST",
                            args[i]));
                        quit(1);

                    }

                    if (!f.canRead())
                    {
                        System.out.println(Global.Msg.getMsg("ERR_FILE_READ",
                            args[i]));
                        quit(1);
                    }

                    Global.IFile = new String(args[i]);

                } else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_IFILE_ARG") + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-l"))
            {
            	// migration log file
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                    // Unlike -r and -I, the log name (and the -t template name below) is stored
                    // without any file check.
                    Global.LogFile = new String(args[++i]);
                } else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_LOG_ARG") + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-t"))
            {
            	// template file name for quick setup
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                    Global.TemplateFile = new String(args[++i]);
                } else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_TEMPLATE_ARG") + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-f"))
            {
            	// force a new session
            	Global.Force = true;
            } else if (args[i].equals("-h"))
            {
            	// simple usage reference
                doUsage();
                quit(0);
            } else if (args[i].equals("-v"))
            {
            	// print the version info
                System.out.println(Global.VERSION + Global.NEWLINE);
                System.out.println(Global.Msg.getMsg("MSG_COPYRIGHT"));
                quit(0);
            } else if (args[i].equals("-J"))
            {
            	// charset for the connection
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                    Global.ClientCharset = new String(args[++i]);
                }
                else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_CHARSET_ARG") + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-z"))
            {
            	// language for the connection
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                    Global.ClientLanguage = new String(args[++i]);
                } else
                {
                    System.out.println(Global.Msg.getMsg("ERR_NEED_LANG_ARG") + Global.NEWLINE);
                    doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-T"))
            {
                // trace flag for sybmigrate
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                	// Trace.set returns the part of the flag list it did not apply. A non-empty
                	// result only prints a warning, while a MigrationException is fatal.
                	String ignore = "";
                	try
                	{
                		// internal trace using Trace.set()
                	    ignore = Trace.set(args[++i]);
                	} catch (MigrationException ex)
                	{
                		System.out.println(Global.Msg.getMsg(
                    		"ERR_TRACE_SETTING",
                    		ex.toString()) + Global.NEWLINE);
                	    doUsage();
                	    quit(1);
                	}
                	
                	if (ignore.length() > 0)
                	    System.out.println(Global.Msg.getMsg("ERR_IGNORE_TRACE", ignore));
                } else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_TRACE_ARG") + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-Tase"))
            {
            	// ase connection trace flag
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                    // The ASE connection trace flags are handed straight to Conn, with no
                    // validation in this method.
                    Conn.setUserTraceFlags(args[++i]);
                } else
                {
                    System.out.println(Global.Msg.getMsg("ERR_NEED_ASE_TRACE_ARG")
                        + Global.NEWLINE);
                	doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-D"))
            {
            	// debuglevel for sybmigrate
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                	// A value that is not a decimal integer makes Integer.parseInt throw
                	// NumberFormatException, which neither parseArg nor main catches.
                	Global.DebugLevel = Integer.parseInt(args[++i]);
                } else
                {
                    System.out.println(Global.Msg.getMsg("ERR_NEED_DEBUG_ARG") + Global.NEWLINE);
                    doUsage();
                    quit(1);
                }
            } else if (args[i].equals("-rn"))
            {
            	// for report generation: report type
                if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
                {
                	ArrayList reports = null;
                	try
                	{
                		// The value is split with the delimiter string " ,", and each name is
                		// matched case-insensitively to a report code: status 1, space_est 2, repl
                		// 3. If the list splits into "status" and "REPL", Global.Reports becomes
                		// {1, 3}. An unknown name exits with status 1.
                		reports = Utils.StringtoStringArray(args[++i], " ,");
                	} catch (MigrationException e)
                	{
                		System.out.println(e.getAllMessages());
                		quit(1);
                	}
                	
                	if (reports == null || reports.size() == 0)
                	{
                		System.out.println(Global.Msg.getMsg("ERR_NEED_REPORT_NAME_ARG") + Global.NEWLINE);
                        doUsage();
                        quit(1);
                	}
                	
                	// The array is sized to the number of names and filled in the same order, so
                	// duplicate names produce duplicate codes.
                	Global.Reports = new int[reports.size()];
                	for (int j = 0; j < reports.size(); j++)
                	{
                		String s = (String)reports.get(j);
                		if (s.equalsIgnoreCase("status"))
                		    Global.Reports[j] = 1;
                		else if (s.equalsIgnoreCase("space_est"))
                		    Global.Reports[j] = 2;
                	    else if (s.equalsIgnoreCase("repl"))
                	        Global.Reports[j] = 3;
                		else
                		{
                			System.out.println(Global.Msg.getMsg("ERR_NEED_REPORT_NAME_ARG"));
                			doUsage();
                            quit(1);
                		}
                	}
                } else
                {
                	System.out.println(Global.Msg.getMsg("ERR_NEED_REPORT_NAME_ARG")
                        + Global.NEWLINE);
                	doUsage();
                	quit(1);
                }
            } else
            {
            	// Any token not matched above is rejected, including a stray value that follows a
            	// flag which takes no value.
            	System.out.println(Global.Msg.getMsg("ERR_UNKNOWN_ARG", args[i])
            			+ Global.NEWLINE);
            	doUsage();
            	quit(1);
            }
        }

        // check dependencies among arguments
        if (Global.ResourceFile.length() != 0)
        {
        	// a resource file requires a session mode
            if (Global.Mode == 0)
            {
                // -m is required whenever -r is given, even when -t will only generate a template.
                System.out.println(Global.Msg.getMsg("ERR_RS_NEED_SESSION")
                    + Global.NEWLINE);
                doUsage();
                quit(1);
            }
            return;
        } else
        {
            // -m report without -r exits with status 1, and unlike the other argument errors no
            // usage text is printed. Other modes without -r are accepted and lead to the login
            // form in main.
            if (Global.Mode == 4)
            {
                System.out.println(Global.Msg.getMsg("ERR_REPORT_SESSION_NEED_RS")
                    + Global.NEWLINE);
                quit(1);
            }
            return;
        }
    }

    private static void doUsage()
    {
    	System.out.println("Usage: sybmigrate <option-list>");
    	System.out.println("valid options are:");
    	System.out.println(" -v                      - print version message, then exit");
    	System.out.println(" -h                      - print this help message, then exit");
    	System.out.println(" -f                      - overide locking session");
    	System.out.println(" -I interface_file       - interface file");
    	System.out.println(" -l log_file             - sybmigrate log file");
    	System.out.println(" -r input_resource_file  - input resource file");
    	System.out.println(" -m session_type         - session type, valid value are ");
    	System.out.println("                           <setup|migrate|validate|report>");
    	System.out.println(" -rn report_name         - type of report to generate,");
    	System.out.println("                           valid value are <status, space_est, repl>");
    	System.out.println(" -t output_template_file - output generated template file");
    	System.out.println(" -J client_charset       - character set use for the ASE connection");
    	System.out.println(" -z language             - language use for the ASE connection");
    	System.out.println(" -T trace_flags          - set command-line trace flags(comma separated list)");
    	System.out.println(" -Tase trace_flags       - set ASE connection trace flags(comma separated list)");
    	System.out.println(" -D debug_level          - level of debugging information dump to log,");
    	System.out.println("                           valid values are [0-4]");
    }

    /**
     * Ends the process with the given status after closing the message writer. The null check is
     * needed because parseArg can call quit before main has created Global.MsgWriter.
     */
    public static void quit(int status)
    {
        if (Global.MsgWriter != null) Global.MsgWriter.close();
        
        System.exit(status);
    }
}
