/*
 * Keeps one shared map from command name to class, filled by registerCommand and read by
 * hasCommand and createCommand, which builds a new object on every call.
 */
package com.sybase.jaguar.management.jagtool;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The registered commands by name: a class is registered under the name that an instance of it
 * gives, and each createCommand makes a new instance.
 */
public class CommandFactory {

    private static final CommandFactory _instance = new CommandFactory();

    /**
     * Name to class; a second class that gives the same name replaces the first.
     */
    private Hashtable _classes = new Hashtable();

    public static CommandFactory instance() {
        return _instance;
    }

    /**
     * Throws when the class can't be made or is not a Command.
     */
    public void registerCommand(Class cls) throws Exception {
        // The instance only supplies the name and is then dropped, so the class needs a
        // no-argument constructor that can be called from here.
        Command cmd = (Command)cls.getDeclaredConstructor().newInstance();
        _classes.put(cmd.getName(), cls);
    }

    public boolean hasCommand(String name) {
        return _classes.containsKey(name);
    }

    /** A new instance of the command; null for an unknown name. */
    public Command createCommand(String name) {
        Class cls = (Class)_classes.get(name);
        try {
            return cls == null ? null : (Command)cls.getDeclaredConstructor().newInstance();
        }
        catch (Exception e) {
            // A registered class that later fails to instantiate surfaces as this unchecked
            // exception, not as null.
            throw new IllegalStateException(e);
        }
    }

    /** The names, in a new Vector the caller may change. */
    public Vector getCommandNames() {
        return new Vector(_classes.keySet());
    }
}
