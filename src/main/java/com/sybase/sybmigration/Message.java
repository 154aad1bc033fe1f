/*
 * Loads one ResourceBundle at construction and formats its entries on request; getMsg is the only
 * lookup, and it turns a missing key into readable text instead of an exception.
 */
package com.sybase.sybmigration;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the texts of a resource bundle by key and fills in their arguments ({0}, {1}, ...).
 */
public class Message
{
    private final ResourceBundle bundle;

    public Message(String bundleName)
    {
        bundle = ResourceBundle.getBundle(bundleName);
    }

    /**
     * The text of key with args filled in; a key that the bundle lacks gives a text that starts
     * with "Internal error:", which the callers test for.
     */
    public String getMsg(String key, Object... args)
    {
        String text;
        try
        {
            text = bundle.getString(key);
        } catch (MissingResourceException e)
        {
            return "Internal error: no message for key " + key;
        }
        // Without args the text comes back unformatted, so quotes and braces stay as written.
        if (args == null || args.length == 0)
            return text;
        return MessageFormat.format(text, args);
    }
}
