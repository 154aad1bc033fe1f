/*
 * Pairs a message and an optional cause with the command that failed, so a handler can name that
 * command when it reports.
 */
package com.sybase.jaguar.management.jagtool;

/**
 * A failure of a command: jagtool prints its message after the command's name, then the stack
 * trace of its cause, if any.
 */
public class JTException extends Exception {

    private Command _command;

    public JTException(String message, Command command) {
        // No cause: getNestedException then returns null.
        this(message, command, null);
    }

    public JTException(String message, Command command, Throwable nested) {
        super(message, nested);
        _command = command;
    }

    public Command getCommand() {
        return _command;
    }

    public Throwable getNestedException() {
        return getCause();
    }
}
