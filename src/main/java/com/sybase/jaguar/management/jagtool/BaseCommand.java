/*
 * Holds the context and logger that jagtool sets on a command before running it; subclasses supply
 * the name, description, usage, arguments and run.
 */
package com.sybase.jaguar.management.jagtool;

/**
 * The base of jagtool's commands: jagtool hands each one its context (the connection options of
 * the command line) and logger before it runs.
 */
public abstract class BaseCommand implements Command {

    private JTContext _context;
    private DefaultLogger _logger;

    /**
     * Returns null until jagtool calls setContext.
     */
    public JTContext getContext() {
        return _context;
    }

    public void setContext(JTContext context) {
        _context = context;
    }

    public DefaultLogger getLogger() {
        return _logger;
    }

    public void setLogger(DefaultLogger logger) {
        _logger = logger;
    }

    /**
     * Commands are listed by default; a command overrides this to hide itself.
     */
    public boolean isHidden() {
        return false;
    }
}
