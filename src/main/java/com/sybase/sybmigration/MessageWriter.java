/*
 * Writes program messages to a shared log file and, depending on mode, to standard output or to
 * Global.StatusForm. Callers pass a message key and parameters, which Global.Msg.getMsg turns into
 * text; the key overloads then hand that text to the Raw methods, which add a line end and end in
 * writeToLog, writeToStdOutput or writeToGUI, the only methods that emit message lines. Exceptions
 * are rendered through getExceptionMsg and getExceptionStack, whose detail follows
 * Global.DebugLevel, and stack traces go only to the log. The log writer is a static field opened
 * by the constructor, so an instance must exist before anything is logged, and close() ends
 * logging for every instance. A per-thread StringBuffer and two per-instance locks keep concurrent
 * lines from one instance from mixing.
 */
package com.sybase.sybmigration;

import com.sybase.ddlgen.Initializer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MessageWriter {
    /**
     * The writer is static, so all instances share it. Constructing another MessageWriter opens a
     * new file and replaces it, and close() on any instance closes it for all of them.
     */
    static BufferedWriter logWriter = null;
    /**
     * The writer that this instance opened. finalize() closes the shared writer only while it is
     * still this one.
     */
    private BufferedWriter ownLogWriter = null;
    /**
     * Guards printing to System.out; writeLnRaw and writeLnToStdOutputRaw also hold it across a
     * message and its exception lines so they stay adjacent. Where both locks are taken, the log
     * lock is taken first.
     */
    private Object mtOutMessageLock = new Object();
    /**
     * Guards the write and flush of the shared log writer in writeToLog; methods that write a
     * message plus exception text hold it around both writes. Java monitors are reentrant, so the
     * nested writeToLog calls on the same thread take it again without blocking.
     */
    private Object mtLogMessageLock = new Object();
    /**
     * Gives each thread its own StringBuffer through getBuf, so concurrent callers never share
     * one. A thread must finish with its buffer, by turning it into a String, before any further
     * getBuf call, because that call clears it.
     */
    private ThreadLocal bufHolder = new ThreadLocal();
    private static final String dateFormatPattern = "yyyy/MM/dd HH:mm:ss.SSS";
    /**
     * SimpleDateFormat keeps internal state while formatting and is not thread-safe, so getDateStr
     * locks on this object around each format call.
     */
    private final SimpleDateFormat datefmt = new SimpleDateFormat(dateFormatPattern);
    /**
     * Set once in the constructor; writeRaw reads it to send the second copy of each message to
     * the GUI instead of standard output.
     */
    boolean isGUImode;

    /**
     * Column widths in order, held as Integer objects; writeRow requires exactly one entry per
     * cell of a row.
     */
    private ArrayList columnFormat = new ArrayList();

    public MessageWriter() {
        // An empty Global.ResourceFile selects GUI mode; any other value selects console output.
        if (Global.ResourceFile.length() == 0)
            isGUImode = true;
        else
            isGUImode = false;
        // Must run before the two writes below: it fills in Global.LogFile, which the next line
        // prints, and opens the writer that writeLn logs to.
        createLogFile();
        // Goes only to standard output, even in GUI mode, and is not recorded in the log itself.
        writeLnToStdOutput(0, "MSG_LOG_NAME", Global.LogFile);
        // Goes to the log and then to the GUI or standard output, as isGUImode selects.
        writeLn(0, "MSG_DEBUG_LEVEL", String.valueOf(Global.DebugLevel));
    }

    /**
     * Returns this thread's buffer emptied to length zero, creating one with room for 100
     * characters on the thread's first call. Because the same object is handed out again, a
     * caller's text is lost as soon as it, or a method it calls, asks for the buffer again; every
     * caller here converts it with toString before that can happen.
     */
    private StringBuffer getBuf() {
        StringBuffer buf = null;
        buf = (StringBuffer)bufHolder.get();
        if (buf == null) {
            buf = new StringBuffer(100);
            bufHolder.set(buf);
        } else {
            buf.setLength(0);
        }
        return buf;
    }

    private String getDateStr() {
        // Produces the fixed 23-character stamp of the pattern above, used as the first field of
        // every log line.
        Date dt = new Date();
        synchronized (datefmt) {
            return datefmt.format(dt);
        }
    }

    private void createLogFile() {
        // Picks a log file name only when none was given, then in all cases opens Global.LogFile
        // and writes a header. The chosen name is stored back into Global.LogFile, so the
        // constructor's announcement and other code see it. FileWriter writes from the start of
        // the file, so a name given in Global.LogFile replaces any existing contents.
        if (Global.LogFile.length() == 0) {
            // The log directory is used only if it already exists as a directory; otherwise the
            // name is relative to the working directory.
            File f = new File(Global.LOG_DIR);
            String filename = "";
            String tmpFileName = "";
            Calendar mycal = Calendar.getInstance();

            // Calendar months start at 0.
            int imonth = mycal.get(mycal.MONTH) + 1;
            // Two-digit month: 9 becomes "09", 10 stays "10".
            String month = "";
            // Make sure that the month has two digits.
            if (imonth <= 9)
                month = new String("0" + imonth);
            else
                month =  new String(String.valueOf(imonth));

            // The day is padded the same way and appended to the month, so the variable named day
            // ends up holding four digits, month first; day 7 adds "07" and day 21 adds "21".
            int iday = mycal.get(mycal.DAY_OF_MONTH);
            String day = "";
            // Make sure that the day has two digits.
            if (iday <= 9) {
                day =  new String(month + "0" + iday);
            } else {
                day =  new String(month + iday);
            }

            // Tries suffixes 001 through 999 in order and keeps the first name for which no file
            // exists, giving names of the form sybmigrate, the four month and day digits, a dot
            // and the three-digit counter. Each pass rebuilds tmpFileName from the counter, so the
            // directory prefix is never applied twice.
            for (int jj=1; jj < 1000; jj++) {
                // Pads the counter to three digits: 7 becomes "007", 42 becomes "042", 123 stays
                // "123".
                tmpFileName = String.valueOf(jj);
                if (tmpFileName.length() == 1)
                    tmpFileName = new String( "00" + tmpFileName);
                else if (tmpFileName.length() == 2)
                    tmpFileName = new String( "0" + tmpFileName);
                if (f.isDirectory())
                    tmpFileName =  new String(Global.LOG_DIR + Global.FILESEPARATOR + "sybmigrate" + day + "." + tmpFileName);
                else
                    tmpFileName =  new String("sybmigrate" + day + "." + tmpFileName);

                // Existing logs with the same month and day are skipped, not overwritten, so
                // several runs on one day get increasing suffixes.
                if (new File(tmpFileName).exists()) {
                    continue;
                } else {
                    Global.LogFile = new String(tmpFileName);
                    break;
                }
            }
        }

        // Any exception while opening the file or writing the header is printed to standard output
        // and not rethrown; if the FileWriter cannot be created, neither logWriter nor
        // ownLogWriter is assigned.
        try {
            logWriter = new BufferedWriter(new FileWriter(Global.LogFile));
            // Records which writer this instance opened, for the reference comparison in finalize.
            ownLogWriter = logWriter;
            /* Write product level, Copyright and Version string */
            StringBuffer strbuf = getBuf();
            strbuf.append(Global.VERSION).append(Global.NEWLINE);
            strbuf.append(Global.Msg.getMsg("MSG_COPYRIGHT"));
            strbuf.append(Global.NEWLINE).append(Global.NEWLINE);
            strbuf.append(Initializer.getVersionString());
            strbuf.append(Global.NEWLINE).append(Global.NEWLINE);
            logWriter.write(strbuf.toString());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void close() {
        // Flushes, then closes the shared writer, ignoring any IOException. logWriter keeps its
        // reference, so a later writeToLog reaches a closed BufferedWriter, whose write throws
        // IOException; writeToLog prints that and returns false.
        if (logWriter == null)
            return;
        try {
            logWriter.flush();
            logWriter.close();
        } catch (IOException e) {}
    }

    /**
     * Collecting an instance closes the log only if no later instance has replaced its writer.
     */
    protected void finalize() {
        // Compares references, so only the instance that opened the current writer closes it.
        if (logWriter == ownLogWriter)
            close();
    }

    /**
     * Each log line has the form "timestamp|thread name|severity text|message". severity indexes
     * Global.SEVERITY_MSG and must lie within it. Only an IOException is caught and turned into
     * false. With no log file open, nothing is written and false is returned.
     */
    public boolean writeToLog(int severity, String message) {
        // The line is assembled outside the lock in this thread's own buffer; only the null check,
        // write and flush are serialized.
        StringBuffer strbuf = getBuf();

        try {
            strbuf.append(getDateStr()).append("|");
            strbuf.append(Thread.currentThread().getName()).append("|");
            // Example: severity 1 with message M gives the stamp, "|", the thread name, "|",
            // SEVERITY_MSG[1], "|" and M; no line end is added here, the Ln callers supply it.
            strbuf.append(Global.SEVERITY_MSG[severity]).append("|");
            strbuf.append(message);
            synchronized (mtLogMessageLock) {
                if (logWriter == null)
                    return false;
                logWriter.write(strbuf.toString());
                // Flushing after every record keeps the file complete up to the last message even
                // if the process ends without close().
                logWriter.flush();
            }
        } catch (IOException e) {
            System.out.println(e);
            return false;
        }
        return true;
    }

    public boolean writeLnToLogRaw(int severity, String message) {
        // Adds Global.NEWLINE and writes to the log only; String.valueOf turns a null message into
        // the text "null", so writeToLog never receives null.
        return writeToLog(severity, (new StringBuffer(String.valueOf(message)).append(Global.NEWLINE).toString()));
    }

    public boolean writeToStdOutput(int severity, String message) {
        // Prints with no timestamp or thread name; the severity text and "|" come first only when
        // that text is not empty. The result is always true, since print reports no errors to the
        // caller.
        StringBuffer strbuf = getBuf();
        if (Global.SEVERITY_MSG[severity].length() > 0)
            strbuf.append(Global.SEVERITY_MSG[severity]).append("|");
        strbuf.append(message);
        synchronized (mtOutMessageLock) {
            System.out.print(strbuf.toString());
        }
        return true;
    }

    public boolean  writeLnToStdOutputRaw(int severity, String message) {
        // Adds Global.NEWLINE and prints to standard output only; a null message prints as "null".
        return writeToStdOutput(severity, (new StringBuffer(String.valueOf(message)).append(Global.NEWLINE).toString()));
    }

    public boolean writeToGUI(int severity, String message) {
        // Posts "severity text|message" to Global.StatusForm. A missing form, a severity past the
        // end of Global.SEVERITY_MSG or a null message is skipped silently, and true is returned
        // in every case.
        if (Global.StatusForm != null && severity < Global.SEVERITY_MSG.length && message != null) {
            StringBuffer strbuf = getBuf();
            strbuf.append(Global.SEVERITY_MSG[severity]).append("|").append(message);
            Global.StatusForm.postMessage(strbuf.toString());
        }
        return true;
    }

    public boolean writeRaw(int severity, String message) {
        // Every message goes to the log, then to either the GUI or standard output. Since
        // writeToGUI and writeToStdOutput always return true, the result is false only when the
        // log write fails. Each target adds its own prefix: the log gets timestamp, thread and
        // severity, the console and GUI only the severity.
        boolean success = true;
        if (!writeToLog(severity, message)) success = false;
        if (isGUImode) {
            if (!writeToGUI(severity, message)) success = false;
        } else {
            if (!writeToStdOutput(severity, message)) success = false;
        }
        return success;
    }

    public boolean writeLnRaw(int severity, String message) {
        // Appends Global.NEWLINE; a null message becomes the line "null" on every target.
        return writeRaw(severity, (new StringBuffer(String.valueOf(message)).append(Global.NEWLINE).toString()));
    }

    public boolean writeLnRaw(int severity, String message, Exception e) {
        boolean success = true;
        // With no exception this is a plain line, with no message only the exception text is
        // written, and with both the message comes first and the exception follows.
        if (e == null) {
            return writeLnRaw(severity, message);
        } else if (message == null) {
            return writeLn(severity, e);
        }
        // Holding both locks keeps output from other calls on this instance out of the gap between
        // the message and the exception lines. The log lock is taken first; writeLn(int,
        // Exception) below takes it again on the same thread.
        synchronized (mtLogMessageLock)
        {
            synchronized (mtOutMessageLock)
            {
                if (!writeLnRaw(severity, message)) success = false;
                if (!writeLn(severity, e)) success = false;
            }
        }
        return success;
    }

    public boolean writeLnToGUIRaw(int severity, String message) {
        // Adds Global.NEWLINE before posting; because String.valueOf turns null into "null",
        // writeToGUI's null check never skips a message that comes through here.
        return writeToGUI(severity, (new StringBuffer(String.valueOf(message)).append(Global.NEWLINE).toString()));
    }

    // Message without parameter
    public boolean write(int severity, String key) {
        // No line end is added, so console or GUI fragments can join into one line, but each call
        // still gets its own timestamp prefix in the log.
        return writeRaw(severity, Global.Msg.getMsg(key));
    }

    // Message with array parameter
    public boolean writeLn(int severity, String key, Object[] param) {
        boolean success = true;
        String message = null;

        if (key != null) {
            // All key-based overloads follow this pattern: the text from Global.Msg.getMsg is
            // written even when it starts with "Internal error:", and that prefix only turns the
            // result to false. A null key skips the lookup and writes the line "null", which
            // counts as success if the write succeeds.
            message = Global.Msg.getMsg(key, param);
            // The comparison is exact and case-sensitive, and only looked-up text is checked,
            // never a raw message passed to the Raw methods.
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message)) success = false;
        return success;
    }

    // Message without parameter
    public boolean writeLn(int severity, String key) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        // The write is attempted even after a failed lookup, so the looked-up text is recorded and
        // the caller still sees false.
        if (!writeLnRaw(severity, message)) success = false;
        return success;
    }

    // Message with one parameter
    public boolean writeLn(int severity, String key, Object param1) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message)) success = false;
        return success;
    }

    // Message with two parameters
    public boolean writeLn(int severity, String key, Object param1, Object param2) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message)) success = false;
        return success;
    }

    // Message with three parameters
    public boolean writeLn(int severity, String key, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLn(Exception e) {
        // Severity 2 is the default for this and the other single-argument exception overloads.
        return writeLn(2, e);
    }

    public boolean writeLn(int severity, Exception e) {
        boolean success = true;
        String msg, strace;
        // What is written depends on Global.DebugLevel; at level 0 both helpers return null for
        // any exception, so nothing is written and true is returned.
        msg = getExceptionMsg(e);
        strace = getExceptionStack(e);
        if (msg == null && strace == null)
            return success;
        // The message line goes to the log and to the console or GUI; the stack trace goes only to
        // the log. Holding the log lock keeps the two log records next to each other.
        synchronized (mtLogMessageLock)
        {
            if (msg != null && !writeLnRaw(severity, msg)) success = false;
            if (strace != null && !writeLnToLogRaw(severity, strace)) success = false;
        }
        return success;
    }

    // Message without parameter with exception object
    public boolean writeLn(int severity, String key, Exception e) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with array parameter with exception object
    public boolean writeLn(int severity, String key, Exception e, Object[] param) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with one parameter with exception object
    public boolean writeLn(int severity, String key, Exception e, Object param1) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with two parameters with exception object
    public boolean writeLn(int severity, String key, Exception e, Object param1, Object param2) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with three parameters with exception object
    public boolean writeLn(int severity, String key, Exception e, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnRaw(severity, message, e)) success = false;
        return success;
    }

    public boolean writeLnToLog(int severity, String key, Object[] param) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        // Log-only counterpart of the matching writeLn overload: same lookup and "Internal error:"
        // check, but nothing reaches the console or GUI.
        if (!writeLnToLogRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToLog(int severity, String key) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToLog(int severity, String key, Object param1) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToLog(int severity, String key, Object param1, Object param2) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToLog(int severity, String key, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToLog(Exception e) {return writeLnToLog(2, e); }

    public boolean writeLnToLog(int severity, Exception e) {
        String msg, strace, final_msg;

        msg = "";
        final_msg = "";
        msg = getExceptionMsg(e);
        strace = getExceptionStack(e);

        if (msg == null && strace == null)
            return true;

        // Unlike writeLn(int, Exception), message and stack are joined into one string, so they
        // form a single log record with one timestamp. Message M and stack S give M, NEWLINE, S,
        // and writeLnToLogRaw then adds the final line end.
        if (msg != null)
            final_msg += (msg + Global.NEWLINE);
        if (strace != null)
            final_msg += strace;
        return writeLnToLogRaw(severity, final_msg);
    }

    // Message without parameter with exception stack
    public boolean writeLnToLog(int severity, String key, Exception e) {
        boolean success = true;

        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }

        // The three-argument writeLnToLogRaw handles a null message or null exception, so the key
        // overloads need no checks of their own.
        if (!writeLnToLogRaw(severity, message, e)) success = false;
        return success;
    }

    public boolean writeLnToLogRaw(int severity, String message, Exception e) {
        boolean success = true;

        // A null exception writes just the line; a null message writes just the exception text; if
        // both are null the line "null" is written.
        if (e == null) {
            return writeLnToLogRaw(severity, message);
        } else if (message == null) {
            return writeLnToLog(severity, e);
        }
        // The outer lock keeps the message record and the exception record together; writeToLog
        // re-enters it on the same thread.
        synchronized (mtLogMessageLock)
        {
            if (!writeLnToLogRaw(severity, message)) success = false;
            if (!writeLnToLog(severity, e)) success = false;
        }
        return success;
    }

    // Message with array parameter with exception stack
    public boolean writeLnToLog(int severity, String key, Exception e, Object[] param) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with one parameter with exception stack
    public boolean writeLnToLog(int severity, String key, Exception e, Object param1) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with two parameters with exception stack
    public boolean writeLnToLog(int severity, String key, Exception e, Object param1, Object param2) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with three parameters with exception stack
    public boolean writeLnToLog(int severity, String key, Exception e, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToLogRaw(severity, message, e)) success = false;
        return success;
    }

    public boolean  writeLnToStdOutput(int severity, String key, Object[] param) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        // Console-only counterpart of writeLn: the line is printed even in GUI mode and is not
        // logged.
        if (!writeLnToStdOutputRaw(severity, message)) success = false;
        return success;
    }

    public boolean  writeLnToStdOutput(int severity, String key) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message)) success = false;
        return success;
    }

    public boolean  writeLnToStdOutput(int severity, String key, Object param1) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message)) success = false;
        return success;
    }

    public boolean  writeLnToStdOutput(int severity, String key, Object param1, Object param2) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message)) success = false;
        return success;
    }

    public boolean  writeLnToStdOutput(int severity, String key, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToStdOutput(Exception e) {
        return writeLnToStdOutput(2, e);
    }

    public boolean writeLnToStdOutput(int severity, Exception e) {
        String msg;
        // Only the text from getExceptionMsg is printed; stack traces never reach standard output.
        // Where that text is null, at level 0 or any level outside 0 to 4, nothing is printed and
        // true is returned.
        msg = getExceptionMsg(e);
        if (msg == null)
            return true;
        return writeLnToStdOutputRaw(severity, msg);
    }

    // Message without parameter with exception object
    public boolean writeLnToStdOutput(int severity, String key, Exception e) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message, e)) success = false;
        return success;
    }

    public boolean writeLnToStdOutputRaw(int severity, String message, Exception e) {
        boolean success = true;
        if (e == null) {
            return writeLnToStdOutputRaw(severity, message);
        } else if (message == null) {
            return writeLnToStdOutput(severity, e);
        }
        // Keeps the message and exception lines adjacent among output from other calls on this
        // instance.
        synchronized (mtOutMessageLock)
        {
            if (!writeLnToStdOutputRaw(severity, message)) success = false;
            if (!writeLnToStdOutput(severity, e)) success = false;
        }

        return success;
    }

    // Message with array parameter with exception object
    public boolean writeLnToStdOutput(int severity, String key, Exception e, Object[] param) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with one parameter with exception object
    public boolean writeLnToStdOutput(int severity, String key, Exception e, Object param1) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with two parameters with exception object
    public boolean writeLnToStdOutput(int severity, String key, Exception e, Object param1, Object param2) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with three parameters with exception object
    public boolean writeLnToStdOutput(int severity, String key, Exception e, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToStdOutputRaw(severity, message, e)) success = false;
        return success;
    }

    public boolean writeLnToGUI(int severity, String key, Object[] param) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        // GUI-only counterpart of writeLn; with no status form set, the message is dropped and
        // true is still returned.
        if (!writeLnToGUIRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToGUI(int severity, String key) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToGUI(int severity, String key, Object param1) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToGUI(int severity, String key, Object param1, Object param2) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToGUI(int severity, String key, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;

        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message)) success = false;
        return success;
    }

    public boolean writeLnToGUI(Exception e) {
        return writeLnToGUI(2, e);
    }

    public boolean writeLnToGUI(int severity, Exception e) {
        String msg;
        // Message text only, as for standard output; no stack trace is posted to the GUI.
        msg = getExceptionMsg(e);
        if (msg == null)
            return true;
        return writeLnToGUIRaw(severity, msg);
    }

    // Message without parameter with exception object
    public boolean writeLnToGUI(int severity, String key, Exception e) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message, e)) success = false;
        return success;
    }

    public boolean writeLnToGUIRaw(int severity, String message, Exception e) {
        boolean success = true;
        if (e == null) {
            return writeLnToGUIRaw(severity, message);
        } else if (message == null) {
            return writeLnToGUI(severity, e);
        }
        // No lock is taken here, so the two posts to the status form can be separated by messages
        // from other threads.
        if (!writeLnToGUIRaw(severity, message)) success = false;
        if (!writeLnToGUI(severity, e)) success = false;
        return success;
    }

    // Message with array parameter with exception object
    public boolean writeLnToGUI(int severity, String key, Exception e, Object[] param) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with one parameter with exception object
    public boolean writeLnToGUI(int severity, String key, Exception e, Object param1) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with two parameters with exception object
    public boolean writeLnToGUI(int severity, String key, Exception e, Object param1, Object param2) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message, e)) success = false;
        return success;
    }

    // Message with three parameters with exception object
    public boolean writeLnToGUI(int severity, String key, Exception e, Object param1, Object param2, Object param3) {
        boolean success = true;
        String message = null;
        if (key != null) {
            message = Global.Msg.getMsg(key, param1, param2, param3);
            if (message.startsWith("Internal error:"))
                success = false;
        }
        if (!writeLnToGUIRaw(severity, message, e)) success = false;
        return success;
    }

    // Debug message plain string
    public void debugWriteLnRaw(int debugLevel, String message) {
        // Logs only when the requested level is at or below Global.DebugLevel: with DebugLevel 2,
        // levels 0 to 2 are logged and 3 is dropped. These first forms always log at severity 4
        // and never reach the console or GUI.
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLogRaw(4, message);
        }
    }

    // Debug message without parameter
    public void debugWriteLn(int debugLevel, String key) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(4, key);
        }
    }

    // Debug message with array parameter
    public void debugWriteLn(int debugLevel, String key, Object[] param) {
        if (debugLevel <= Global.DebugLevel) {
            // The cast picks the overload taking an Exception; with it null, writeLnToLogRaw
            // writes just the looked-up message.
            writeLnToLog(4, key, (Exception)( null ), param);
        }
    }

    // Debug message with one parameter
    public void debugWriteLn(int debugLevel, String key, Object param1) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(4, key, (Exception)( null ), param1);
        }
    }

    // Debug message with two parameters
    public void debugWriteLn(int debugLevel, String key, Object param1, Object param2) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(4, key, (Exception)( null ), param1, param2);
        }
    }

    // Debug message with three parameters
    public void debugWriteLn(int debugLevel, String key, Object param1, Object param2, Object param3) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(4, key, (Exception)( null ), param1, param2, param3);
        }
    }

    // Debug message plain string
    public void debugWriteLnRaw(int debugLevel, int severity, String message) {
        if (debugLevel <= Global.DebugLevel) {
            // The forms from here on take the severity from the caller instead of fixing it at 4;
            // the level test is the same.
            writeLnToLogRaw(severity, message);
        }
    }

    // Debug message without parameter
    public void debugWriteLn(int debugLevel, int severity, String key) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(severity, key);
        }
    }

    // Debug message with array parameter
    public void debugWriteLn(int debugLevel, int severity, String key, Object[] param) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(severity, key, (Exception)( null ), param);
        }
    }

    // Debug message with one parameter
    public void debugWriteLn(int debugLevel, int severity, String key, Object param1) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(severity, key, (Exception)( null ), param1);
        }
    }

    // Debug message with two parameters
    public void debugWriteLn(int debugLevel, int severity, String key, Object param1, Object param2) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(severity, key, (Exception)( null ), param1, param2);
        }
    }

    // Debug message with three parameters
    public void debugWriteLn(int debugLevel, int severity, String key, Object param1, Object param2, Object param3) {
        if (debugLevel <= Global.DebugLevel) {
            writeLnToLog(severity, key, (Exception)( null ), param1, param2, param3);
        }
    }

    // Get exception message according to the current debug level.
    private static String getExceptionMsg(Exception e) {
        MigrationException pe = null;
        String rev = null, msg = null;
        int printLevel =  Global.DebugLevel;

        // Anything other than a MigrationException is wrapped, so the same message accessors apply
        // to it.
        if (!(e instanceof MigrationException)) {
            pe = new MigrationException(e);
        } else {
            pe = (MigrationException)e;
        }

        // Detail grows with Global.DebugLevel: 0 gives nothing, 1 the top message, 2 adds the root
        // cause, 3 and 4 give every message in the chain. Any other level, negative or above 4,
        // leaves rev null, so callers then write no message.
        switch (printLevel) {
            case 0:
                rev = null;
                break;
            case 1:
                msg = pe.getTopMessage();
                rev = msg;
                break;
            case 2:
                msg = pe.getTopMessage();
                rev = msg;
                // Tests the original e, not pe, so a plain exception, once wrapped, never gets the
                // Root Cause line at level 2.
                if (e instanceof MigrationException) {
                    if (pe.getPrevException() != null) {
                        // Example at level 2 with a previous exception: top message T and root
                        // message R give T, NEWLINE and "Root Cause:" followed by R.
                        msg = "Root Cause:" + pe.getRootMessage();
                        rev = rev + Global.NEWLINE + msg;
                    }
                }
                break;
            case 3:
            case 4:
                msg = pe.getAllMessages();
                rev = msg;
                break;
            default:
                break;
        }
        return rev;
    }

    private static String getExceptionStack(Exception e) {
        MigrationException pe;
        int printLevel;
        String rev= null;
        printLevel = Global.DebugLevel;

        // A plain exception has no stack text below level 3; from level 3 up, including levels
        // above 4, it is wrapped and only its root stack trace is returned.
        if (e instanceof MigrationException) {
            pe = (MigrationException)e;
        } else if (printLevel >= 3){
            return new MigrationException(e).getRootStackTrace();
        } else
            return null;

        // For a MigrationException, levels 0 to 2 give null, 3 gives the top trace plus "Root
        // StackTrace:" and the root trace when a previous exception exists, and 4 gives every
        // trace; any other level gives null.
        switch (printLevel) {
            case 0:
            case 1:
            case 2:
                rev = null;
                break;
            case 3:
                rev = pe.getTopStackTrace();
                if (pe.getPrevException() != null) {
                    rev = rev + Global.NEWLINE + "Root StackTrace:" + pe.getRootStackTrace();
                }
                break;
            case 4:
                rev = pe.getAllStackTraces();
                break;
            default:
                break;
        }
        return rev;
    }

    public void addColumn(int length) {
        // Widths accumulate until clearColumn, so a new table must clear the previous widths
        // before adding its own.
        columnFormat.add(new Integer(length));
    }

    public void clearColumn() {
        if (columnFormat != null)
            columnFormat.clear();
    }

    public boolean writeRow(ArrayList row) {

        // A null row, or one whose size differs from the number of widths, writes an error line at
        // severity 2 and returns false without writing any data.
        if (row == null) {
            writeLnRaw(2, "Internal Error: MessageWriter.writeRow() - Internal Error: No data to write");
            return false;
        }
        int colNum = columnFormat.size();
        int dataNum = row.size();
        if (colNum != dataNum) {
            writeLnRaw(2, "Internal Error: MessageWriter.writeRow() - The number of data objects don't match number of column." );
            return false;
        }
        int max;
        StringBuffer out = new StringBuffer();
        // Example with widths 5 and 3 and cells "abcdefg" and 12: the first is cut to "abcde", the
        // second padded to "12 ", and each gets a trailing space, giving "abcde 12  ".
        for (int i=0; i<dataNum; i++ ) {
            max = ((Integer)columnFormat.get(i)).intValue();
            // Each cell is rendered with toString, so every element of the row must be non-null.
            String data = row.get(i).toString();
            // Pad the column to its width, truncating longer data.
            StringBuffer sbuf = new StringBuffer(max);
            for (int j=0; j<max; j++)
                sbuf.append(" ");
            int k = data.length();
            if (k > max)
                k = max;
            for (int j=0; j<k; j++)
                sbuf.setCharAt(j, data.charAt(j));
            // This extra space separates columns, so a row is the sum of the widths plus one
            // character per column; a width of 0 leaves just that space.
            sbuf.append(" ");
            out.append(sbuf.toString());
        }
        // Rows go to the log and to the console or GUI at severity 0, with a line end added.
        return writeLnRaw(0, out.toString());
    }
}
