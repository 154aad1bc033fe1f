/*
 * Keeps one on/off switch per trace id in a static array and writes diagnostic messages through
 * Global.MsgWriter only when the matching switch is on. Flags start off in the static block.
 * set(int) or set(String) turns them on: set(String) parses a space or comma separated list of
 * names. clear(int) turns a flag off. The id constants double as positions in TRACE_NAMES, so name
 * lookup and array index must stay in step. Each write method checks its flag first and returns
 * before touching the writer when the flag is off.
 */
package com.sybase.sybmigration;

import java.util.ArrayList;

public final class Trace
{
  /**
   * Indexed by trace id; an id outside 0 to MAX_TRACE_ID - 1 makes isSet, set and clear throw
   * ArrayIndexOutOfBoundsException.
   */
  private static boolean[] TRACE = null;

  public static final int DUMP_SQL = 0;
  public static final int USE_SORTED_DATA = 1;
  public static final int NO_SORTED_DATA = 2;
  public static final int LEAVE_PTBL_ON_ERROR = 3;
  public static final int PRINT_MSG_KEY = 4;
  public static final int SKIP_CONFIG_CHECK = 5;
  public static final int DUMP_DDL = 6;
  public static final int ONE_WORK_THREAD = 7;
  public static final int USE_CONTROLLER_THREAD = 8;
  /**
   * Not a flag but the flag count and array size; a new flag needs the next id, this value raised
   * by one and its name appended to TRACE_NAMES at the same position.
   */
  public static final int MAX_TRACE_ID = 9;

  /**
   * Position in this list equals the trace id, which set(String) relies on when it uses indexOf as
   * an array index.
   */
  private static final ArrayList TRACE_NAMES;

  static
  {
    TRACE = new boolean[MAX_TRACE_ID];
    for (int i = 0; i < MAX_TRACE_ID; i++)
      TRACE[i] = false;

    TRACE_NAMES = new ArrayList();
    TRACE_NAMES.add("DUMP_SQL");
    TRACE_NAMES.add("USE_SORTED_DATA");
    TRACE_NAMES.add("NO_SORTED_DATA");
    TRACE_NAMES.add("LEAVE_PTBL_ON_ERROR");
    TRACE_NAMES.add("PRINT_MSG_KEY");
    TRACE_NAMES.add("SKIP_CONFIG_CHECK");
    TRACE_NAMES.add("DUMP_DDL");
    TRACE_NAMES.add("ONE_WORK_THREAD");
    TRACE_NAMES.add("USE_CONTROLLER_THREAD");
  }

  static final boolean isSet(int traceId)
  {
    return TRACE[traceId];
  }

  static final void set(int traceId)
  {
    TRACE[traceId] = true;
  }

  static final void clear(int traceId)
  {
    TRACE[traceId] = false;
  }

  /**
   * Turns on each known name in the list and leaves other flags as they were, since nothing here
   * clears a flag. Unknown tokens come back each followed by a space: "DUMP_SQL,FOO" sets TRACE[0]
   * and returns "FOO ", and a trailing comma yields an empty token that returns as a lone space.
   * Throws MigrationException when the tokenizer rejects the text.
   */
  static final String set(String traceString) throws MigrationException
  {
    if (Global.MsgWriter != null)
      Global.MsgWriter.writeLnRaw(0,
                                  new StringBuffer("Setting Trace flags '").
                                  append(traceString).
                                  append("'").toString());
    else
      System.out.println(new StringBuffer("Setting Trace flags '").
                         append(traceString).
                         append("'").toString());

    StringBuffer sb = new StringBuffer();
    ArrayList traceFlags = Utils.StringtoStringArray(traceString, " ,");
    int size = traceFlags.size();
    for (int i = 0; i < size; i++)
    {
      String s = ( (String) traceFlags.get(i));
      // The tokenizer keeps quote characters in its tokens, so they are blanked and trimmed away;
      // a quote inside a name becomes a space and that name then fails to match.
      s = s.replace('\'', ' ');
      s = s.replace('\"', ' ');
      s = s.trim();
      int index = TRACE_NAMES.indexOf(s);
      if (index == -1)
      {
        sb.append(s).append(" ");
        continue;
      }
      TRACE[index] = true;
    }
    return sb.toString();
  }

  static final int getMaxTraceId()
  {
    return MAX_TRACE_ID;
  }

  /**
   * Returns a copy, so callers can change the list without shifting the id-to-name mapping.
   */
  static final ArrayList getAllTraceNames()
  {
    return new ArrayList(TRACE_NAMES);
  }

  /**
   * This method and writeLnToLogRaw(int, String) are static; the other write methods are instance
   * methods and need a Trace object although they use only static state. With the flag on,
   * Global.MsgWriter must be non-null or the call throws NullPointerException.
   */
  public static final void writeLnRaw(int traceId, String msg)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnRaw(3, msg);
  }

  /**
   * Overloads without a level argument write at fixed level 3; the msgKey forms pass the key, a
   * null second argument and the arguments unchanged to the writer.
   */
  public final void writeLn(int traceId, String msgTxt)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLn(3, msgTxt);
  }

  public final void writeLn(int traceId, String msgKey, Object[] args)
  {
    if (!isSet(traceId))
      return;

    Global.MsgWriter.writeLn(3, msgKey, null, args);
  }

  public final void writeLn(int traceId, String msgKey, Object arg1)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLn(3, msgKey, null, arg1);
  }

  public final void writeLn(int traceId, String msgKey, Object arg1, Object arg2)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLn(3, msgKey, null, arg1, arg2);
  }

  public final void writeLn(int traceId, String msgKey, Object arg1, Object arg2, Object arg3)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLn(3, msgKey, null, arg1, arg2, arg3);
  }

  /**
   * From here on the caller's level is passed to the writer instead of 3.
   */
  public final void writeLnRaw(int traceId, int level, String msg)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnRaw(level, msg);
  }

  public final void writeLn(int traceId, int level, String msgTxt)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLn(level, msgTxt);
  }

  public final void writeLn(int traceId, int level, String msgKey, Object[] args)
  {
    if (!isSet(traceId))
      return;

    Global.MsgWriter.writeLn(level, msgKey, null, args);
  }

  public final void writeLn(int traceId, int level, String msgKey, Object arg1)
  {
    if (!isSet(traceId))
      return;

    Global.MsgWriter.writeLn(level, msgKey, null, arg1);
  }

  public final void writeLn(int traceId, int level, String msgKey, Object arg1, Object arg2)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLn(level, msgKey, null, arg1, arg2);
  }

  public final void writeLn(int traceId, int level, String msgKey, Object arg1, Object arg2, Object arg3)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLn(level, msgKey, null, arg1, arg2, arg3);
  }

  /**
   * The writeLnToLog family mirrors the writeLn family argument for argument but calls the
   * writer's log methods.
   */
  public static final void writeLnToLogRaw(int traceId, String msg)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLogRaw(3, msg);
  }

  public final void writeLnToLog(int traceId, String msgTxt)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLog(3, msgTxt);
  }

  public final void writeLnToLog(int traceId, String msgKey, Object[] args)
  {
    if (!isSet(traceId))
      return;

    Global.MsgWriter.writeLnToLog(3, msgKey, null, args);
  }

  public final void writeLnToLog(int traceId, String msgKey, Object arg1)
  {
    if (!isSet(traceId))
      return;

    Global.MsgWriter.writeLnToLog(3, msgKey, null, arg1);
  }

  public final void writeLnToLog(int traceId, String msgKey, Object arg1, Object arg2)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLog(3, msgKey, null, arg1, arg2);
  }

  public final void writeLnToLog(int traceId, String msgKey, Object arg1, Object arg2, Object arg3)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLog(3, msgKey, null, arg1,
                                  arg2, arg3);
  }

  public final void writeLnToLogRaw(int traceId, int level, String msg)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLogRaw(level, msg);
  }

  public final void writeLnToLog(int traceId, int level, String msgTxt)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLog(level, msgTxt);
  }

  public final void writeLnToLog(int traceId, int level, String msgKey, Object[] args)
  {
    if (!isSet(traceId))
      return;

    Global.MsgWriter.writeLnToLog(level, msgKey, null, args);
  }

  public final void writeLnToLog(int traceId, int level, String msgKey, Object arg1)
  {
    if (!isSet(traceId))
      return;

    Global.MsgWriter.writeLnToLog(level, msgKey, null, arg1);
  }

  public final void writeLnToLog(int traceId, int level, String msgKey, Object arg1, Object arg2)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLog(level, msgKey, null, arg1, arg2);
  }

  public final void writeLnToLog(int traceId, int level, String msgKey, Object arg1, Object arg2, Object arg3)
  {
    if (!isSet(traceId))
      return;
    Global.MsgWriter.writeLnToLog(level, msgKey, null, arg1, arg2,
                                  arg3);
  }
}
