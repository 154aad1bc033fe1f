/*
 * Checked exception that carries only a message about a component URL or call that can't be used.
 */
package com.sybase.jaguar.beans.enterprise;

/**
 * A component URL or call that can't be used; the message says why.
 */
public class EnterpriseBeanException extends Exception
{
    public EnterpriseBeanException(String message)
    {
        super(message);
    }
}
