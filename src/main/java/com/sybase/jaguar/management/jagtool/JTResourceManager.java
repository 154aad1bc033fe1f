/*
 * Loads one properties bundle per class at construction and looks texts up in it, formatting them
 * with MessageFormat when arguments are given.
 */
package com.sybase.jaguar.management.jagtool;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The texts of a class, from the properties bundle beside it (CLASSNAME.properties, or
 * CLASSNAME_LANGUAGE.properties for the default locale's language).
 */
public class JTResourceManager {

    private ResourceBundle _bundle;

    public JTResourceManager(Class cls) {
        // Only .properties files are tried, through cls's class loader; a missing bundle throws
        // MissingResourceException.
        _bundle = ResourceBundle.getBundle(cls.getName(), Locale.getDefault(), cls.getClassLoader(),
            ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
    }

    public String getString(String key) {
        return _bundle.getString(key);
    }

    /** The text with {0}, {1}, ... filled from args. */
    public String getString(String key, Object[] args) {
        // For example, "{0} of {1}" with {3, 5} gives "3 of 5"; a single quote in the text is
        // MessageFormat quoting and is dropped unless doubled.
        return MessageFormat.format(getString(key), args);
    }
}
