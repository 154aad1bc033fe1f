/*
 * Carries a message key with its arguments and turns them into text through Global.Msg only when
 * the message is read. getMessage gives the bare key when no catalog is loaded, and the cause's
 * text when there is no key. The other methods walk the cause chain: root text, all texts, and
 * stack traces that print either one throwable's text and frames or, for the whole chain, the
 * standard printStackTrace output.
 */
package com.sybase.sybmigration;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An error of the migration tool: a key of the message bundle with its arguments, chained to the
 * exception that caused it. The texts and stack traces of the chain are read from the top (this
 * one) to the root (the first cause).
 */
public class MigrationException extends Exception
{
    private final String key;
    private final Object[] args;

    public MigrationException(String key, Object... args)
    {
        this(key, null, args);
    }

    public MigrationException(String key, Throwable prev, Object... args)
    {
        super(key, prev);
        this.key = key;
        this.args = args;
    }

    public MigrationException(Throwable prev)
    {
        // A keyless wrapper; while the cause is non-null, its message is the cause's text, so it
        // adds no text of its own.
        this(null, prev);
    }

    /** The exception this one wraps, or null. */
    public Throwable getPrevException()
    {
        return getCause();
    }

    public String getMessage()
    {
        if (key == null)
            return getCause() == null ? null : text(getCause());
        return Global.Msg == null ? key : Global.Msg.getMsg(key, args);
    }

    public String getTopMessage()
    {
        return getMessage();
    }

    public String getRootMessage()
    {
        return text(root());
    }

    /** The texts of the chain, one a line, from the top to the root. */
    public String getAllMessages()
    {
        StringBuffer sb = new StringBuffer();
        for (Throwable t = this; t != null; t = t.getCause())
        {
            // A keyless top only repeats its cause's text, so it is skipped to keep that text from
            // appearing twice.
            if (t == this && key == null)
                continue;
            if (sb.length() > 0)
                sb.append(Global.NEWLINE);
            sb.append(text(t));
        }
        return sb.toString();
    }

    public String getTopStackTrace()
    {
        return trace(this, false);
    }

    public String getRootStackTrace()
    {
        return trace(root(), false);
    }

    public String getAllStackTraces()
    {
        return trace(this, true);
    }

    public String toString()
    {
        return getMessage();
    }

    private Throwable root()
    {
        Throwable t = this;
        while (t.getCause() != null)
            t = t.getCause();
        return t;
    }

    private static String text(Throwable t)
    {
        if (t instanceof MigrationException)
            return t.getMessage();
        return t.toString();
    }

    private static String trace(Throwable t, boolean withCauses)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The whole chain uses printStackTrace, which adds a "Caused by" section for each cause;
        // otherwise only this throwable's text and its own frames are written.
        if (withCauses)
            t.printStackTrace(pw);
        else
        {
            pw.println(text(t));
            StackTraceElement[] st = t.getStackTrace();
            for (int i = 0; i < st.length; i++)
                pw.println("\tat " + st[i]);
        }
        pw.flush();
        return sw.toString();
    }
}
