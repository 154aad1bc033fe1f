/*
 * Command-line entry point that loads a properties file mapping command names to class names and
 * registers each class with the command factory. It then reads connection options (host, port,
 * user, password) from the front of the arguments into the shared context and runs the named
 * subcommand on the remaining arguments. main creates the instance and calls setArgs before run,
 * because run reads the stored array. Usage and command errors are printed and give exit status
 * -1; a normal finish gives 0.
 */
package com.sybase.jaguar.management.jagtool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class jagtool extends BaseCommand {

    /**
     * The context and logger set here are handed to the chosen subcommand in run, so options
     * parsed by this tool reach it.
     */
    public jagtool()
    {
        setContext(new JTContext());
        setLogger(new DefaultLogger());
    }

    public String getDescription() {
        return _resources.getString("jagtoolDesc");
    }

    public String getName() {
        return _resources.getString("jagtoolName");
    }

    /**
     * Starts from the resource text and appends one formatted name and description line, plus a
     * line separator, for each registered command that is not hidden, in sorted name order. Each
     * command is created only to read its name and description, so this reflects whatever
     * registerCommands managed to register.
     */
    public String getUsage() {
        String usage = _resources.getString("jagtoolUsage");
        CommandFactory cf = CommandFactory.instance();
        Vector names = cf.getCommandNames();
        Collections.sort(names);

        // now add details of registered commands
        for(int i=0; i < names.size(); i++) {
            Command cmd = cf.createCommand((String)names.elementAt(i));
            if (!cmd.isHidden()){
                usage += Utils.formatDescription(cmd.getName(), cmd.getDescription());
                usage += System.getProperty("line.separator");
            }
        }
        return usage;
    }

    /**
     * Returns the object made by main; it is null until main has run.
     */
    public static jagtool instance() {
        return _instance;
    }

    /**
     * Hidden commands are skipped by getUsage's listing.
     */
    public boolean isHidden() {
        return true;
    }

    /**
     * Every path ends in System.exit: 0 when run returns normally, -1 when any exception reaches
     * here.
     */
    public static void main(String[] args) {
        int exit = 0;
        _instance = new jagtool();
        try {
            _instance.setArgs(args);
            _instance.run();
        }
        catch (UsageException ex) {
            exit = -1;
            // The command comes from the exception and may be a subcommand, so the usage printed
            // is that command's, not necessarily this tool's.
            Command cmd = ex.getCommand();
            if (ex.getMessage() != null) {
                System.out.println(Utils.formatCommandMsg(cmd.getName(), ex.getMessage()));
                System.out.println();
            }
            System.out.println(Utils.formatUsage(cmd.getName(), cmd.getUsage()));
        }
        catch (JTException ex) {
            // just display the error message and exit
            exit = -1;
            Command cmd = ex.getCommand();
            String msg = ex.getMessage();
            // The message is prefixed with a command name only when the exception carries one;
            // with no message, nothing is printed here.
            if (cmd != null && msg != null) {
                System.out.println(Utils.formatCommandMsg(cmd.getName(), msg));
            }
            else if (msg != null) {
                System.out.println(msg);    
            }
            // The underlying cause, if any, is shown as a stack trace after the message.
            Throwable nested = ex.getNestedException();
            if (nested != null) {
                nested.printStackTrace();
            }
        }
        catch (Exception ex) {
            // for all other exceptions print the stack trace and get out
            exit = -1;
            ex.printStackTrace();
        }

        System.exit(exit);
    }

    /**
     * Register (into the command factory) all commands defined
     * as entries in the commands file
     */
    public void registerCommands() throws Exception{
        InputStream input = null;
        ClassLoader loader = getClass().getClassLoader();
        // The file name comes from the context and is looked up through the system class loader; a
        // missing resource becomes a JTException naming the file.
        input = ClassLoader.getSystemResourceAsStream(getContext().getCommandFile());
        if(input == null){
            throw new JTException(_resources.getString("cannotFindCommandsFileMsg", new String[] {getContext().getCommandFile()}), this);
        }
        Properties commandProps = new Properties();
        try {
            commandProps.load(input);
        }
        catch (IOException ex) {
            throw new JTException(_resources.getString("cannotLoadCommandsFileMsg", new String[] {getContext().getCommandFile()}), this, ex);
        }
        //take all the commands from there and ask the command factory to register them
        for(Enumeration i = commandProps.propertyNames(); i.hasMoreElements();){
            // Each key is a command name and its value is the implementing class name.
            String command = (String) i.nextElement();
            String className = commandProps.getProperty(command);
            if(className == null){
                System.out.println(Utils.formatCommandMsg(getName(), _resources.getString("noClassSpecifiedForCommandMsg", new Object[] {command})));
                continue;
            }
            // A class that cannot be loaded or registered prints a warning and the loop moves on,
            // so one bad entry does not stop the rest from registering.
            Class cls = null;
            try{
                cls = Class.forName(className);
            }catch(ClassNotFoundException e){
                System.out.println(Utils.formatCommandMsg(getName(), _resources.getString("cannotLoadCommandClassMsg", new Object[] {className, command})));
            }

            if(cls != null){
                try{
                    CommandFactory.instance().registerCommand(cls);
                }catch(Exception e){
                    // issue warning but keep going
                    System.out.println(Utils.formatCommandMsg(getName(), _resources.getString("cannotRegisterCommandClassMsg", new Object[] {className, command})));
                }
            }
        }
    }

    /**
     * Registration must come first, since the hasCommand and createCommand lookups below, and the
     * usage listing, only see registered commands.
     */
    public void run() throws Exception{
        // first register the commands
        registerCommands();
        Vector args = Utils.arrayToVector(_args);
        // if no command line arguments throw an exception
        if(args.size() == 0){
            throw new UsageException(this);
        }
        boolean finishedParsingParams = false;

        // Consumes option/value pairs from the front until the first token that is not a known
        // option. For example "-h srv -n 9000 list x" sets host srv and port 9000, then leaves
        // "list x". An option repeated later overwrites the earlier value, and options placed
        // after the command name are left for the subcommand.
        while(!finishedParsingParams && args.size() > 0){
            String param = (String) args.elementAt(0);
            // first check for the -h param
            if(param.equals("-host") || param.equals("-h")){
                if(args.size() > 1){
                    String host = (String) args.elementAt(1);
                    getContext().setHostName(host);
                    // discard the two elements now
                    args.removeElementAt(0);
                    // Removing index 0 twice drops the option and then its value, because the
                    // value shifts into index 0 after the first removal.
                    args.removeElementAt(0);
                    // double check for empty arg list
                    continue;
                }
                else {
                    throw new UsageException(this);
                }
            }

            // now check for -n param
            if(param.equals("-port") || param.equals("-n")){
                if(args.size() > 1){
                    String port = (String) args.elementAt(1);
                    getContext().setPort(port);
                    // discard the two elements now
                    args.removeElementAt(0);
                    args.removeElementAt(0);
                    // double check for empty arg list
                    continue;
                }
                else {
                    throw new UsageException(this);
                }
            }

            // now deal with the -user and -u params
            if(param.equals("-user") || param.equals("-u")){
                if(args.size() > 1){
                    String user = (String) args.elementAt(1);
                    getContext().setUserName(user);
                    // discard the two strings
                    args.removeElementAt(0);
                    args.removeElementAt(0);
                    continue;
                }
                else {
                    throw new UsageException(this);
                }
            }

            // now deal with the -password and -p params
            if(param.equals("-password") || param.equals("-p")){
                if(args.size() > 1){
                    String password = (String) args.elementAt(1);
                    getContext().setPassword(password);
                    // discard the two strings
                    args.removeElementAt(0);
                    args.removeElementAt(0);
                    continue;
                }
                else {
                    throw new UsageException(this);
                }
            }

            // if we got this far then we are done parsing the command line
            finishedParsingParams = true;
        }

        // if there are no parameters left - display usage
        if(args.size() == 0){
            throw new UsageException(this);
        }

        // The command name is removed so the subcommand receives only its own arguments.
        String cmdName = (String) args.elementAt(0);
        args.removeElementAt(0);

        CommandFactory cf = CommandFactory.instance();
        // An unknown command name falls through to this tool's usage.
        if (cf.hasCommand(cmdName)) {
            Command cmd = cf.createCommand(cmdName);
            // Only BaseCommand subclasses receive the shared context and logger; other Command
            // implementations run without them.
            if (cmd instanceof BaseCommand) {
                BaseCommand bc = (BaseCommand)cmd;
                bc.setContext(getContext());
                bc.setLogger(getLogger());
            }
            String[] commandArgs = new String[args.size()];
            args.copyInto(commandArgs);
            cmd.setArgs(commandArgs);
            cmd.run();
        }
        else {
            // print out the usage
            throw new UsageException(this);
        }
    }

    /**
     * An array of command line args
     */
    private String[] _args;

    public static final String ARGS_PROP   = "args";

	private static Class jagtoolClass;

    /**
     * Resources are keyed by this class, which is resolved by name once and cached in
     * jagtoolClass.
     */
    private static JTResourceManager _resources = new JTResourceManager(jagtoolClass != null ? jagtoolClass : (jagtoolClass = loadClass("com.sybase.jaguar.management.jagtool.jagtool")));

    /**
     * Singleton instance
     */
    private static jagtool _instance;

    /**
     * Keeps the array as given; run converts it to a Vector before consuming it.
     */
    public void setArgs(String[] _args) throws Exception{
        this._args = _args;
    }

	/**
	 * Turns the checked ClassNotFoundException into an error so this can be used in a static field
	 * initializer.
	 */
	static Class loadClass(String s)
	{
	    try
	    {
	        return Class.forName(s);
	    }
	    catch(ClassNotFoundException classnotfoundexception)
	    {
	        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
    }
}
