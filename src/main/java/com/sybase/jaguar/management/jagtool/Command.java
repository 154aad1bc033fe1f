/*
 * Contract between jagtool and its commands: jagtool looks a command up by getName and shows
 * getDescription and getUsage in its listing unless isHidden, then calls setArgs and run in that
 * order.
 */
package com.sybase.jaguar.management.jagtool;

/**
 * A jagtool command: jagtool finds it by name in its commands file, hands it the arguments that
 * follow its name, and runs it.
 */
public interface Command {

    public String getName();

    /** One line for jagtool's list of commands. */
    public String getDescription();

    /** The arguments the command takes, shown after its name. */
    public String getUsage();

    /** A hidden command is left out of jagtool's list of commands. */
    public boolean isHidden();

    /**
     * Receives only the arguments after the command's name, and may throw before run is ever
     * called.
     */
    public void setArgs(String[] args) throws Exception;

    /** Throws UsageException for wrong arguments, JTException for a failure. */
    public void run() throws Exception;
}
