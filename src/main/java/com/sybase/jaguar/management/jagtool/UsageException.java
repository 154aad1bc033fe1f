/*
 * Signals wrong arguments for a command, with or without a message.
 */
package com.sybase.jaguar.management.jagtool;

/**
 * Wrong arguments: jagtool prints the message, if any, then the command's usage.
 */
public class UsageException extends JTException {

    public UsageException(Command command) {
        // The message is null, so getMessage returns null.
        this(null, command);
    }

    public UsageException(String message, Command command) {
        super(message, command);
    }
}
