/*
 * Static helpers for pulling one column from a row list, joining strings, and quote-aware
 * splitting. Others resolve and check a host:port value and report unexpected exceptions through
 * dialog, message writer and log.
 */
package com.sybase.sybmigration;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class Utils
{
  /**
   * Rows must be ArrayLists; a row too short for columnIndex contributes null, so a non-empty
   * input gives one entry per row.
   */
  public static final ArrayList getColumn(ArrayList input, int columnIndex)
  {
    ArrayList retList = new ArrayList();

    int rowLength;
    ArrayList row = null;

    if ( (input == null) || (input.size() == 0) )
    {
      return retList;
    }

    rowLength = input.size();
    for (int i = 0; i < rowLength; i++)
    {
      row = (ArrayList) input.get(i);
      if (row.size() > columnIndex)
        retList.add(row.get(columnIndex));
      else
        retList.add(null);
    }
    return retList;
  }

  /**
   * Joins with one space between elements; the final trim also strips outer whitespace of the
   * first and last element, and a null element appears as "null".
   */
  public static final String StringArraytoString(String[] strings)
  {
    if (strings == null)
      return "";
    if (strings.length == 0)
      return "";

    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < strings.length; i++) {
      sb.append(strings[i]);
      sb.append(" ");
    }
    return sb.toString().trim();
  }

  public static final String StringArraytoString(ArrayList strings)
  {
    if (strings == null)
      return "";
    if (strings.size() == 0)
      return "";

    return StringArraytoString( (String[]) strings.toArray(new String[0]));
  }

  /**
   * Splits on any character of limiters, keeping quoted sections whole with their quotes. With
   * limiters " ,", the text a, "b c",d yields a, "b c" and d. Runs of limiters give no empty
   * tokens, but text made only of limiters, or ending in one, adds a final empty string.
   */
  public static final ArrayList StringtoStringArray(String original,
                                                    String limiters) throws
  MigrationException
  {
    ArrayList retList = new ArrayList();

    if (original == null || limiters == null)
      return retList;

    if (original.length() == 0 || limiters.length() == 0)
      return retList;

    int i = 0, end = original.length() - 1,processingState;
    final int NULL_STATE = 0;
    final int STARTQUOTED_STATE = 1;
    final int ENDQUOTED_STATE = 2;
    StringBuffer nextString = new StringBuffer();
    // skip leading limiters
    for (;
         i <= end && isLimiter(original.charAt(i), limiters);
         i++) {
      ;
    }
    processingState = NULL_STATE;
    while (i <= end) {
      // A quote outside quoting starts a quoted section even mid-token; once quoting started, a
      // doubled quote is copied as a pair and any other quote closes the section.
      if (original.charAt(i) == '"') {
        if (processingState == NULL_STATE) {
          processingState = STARTQUOTED_STATE;
          nextString.append(original.charAt(i));
          i++;
          continue;
        }
        // A quote as the last character ends the input, so the token is added and the list
        // returned at once.
        if (i + 1 > end) {
          nextString.append(original.charAt(i));
          retList.add(nextString.toString());
          return retList;
        }
        // a doubled quote inside a quoted string is kept as is
        if (original.charAt(i + 1) != '"') {
          processingState = ENDQUOTED_STATE;
          nextString.append(original.charAt(i));
          i++;
          continue;
        }
        nextString.append(original.charAt(i));
        i++;
        nextString.append(original.charAt(i));
        i++;
        continue;
      }
      if (isLimiter(original.charAt(i), limiters)) {
        if ((processingState == STARTQUOTED_STATE) &&
            (processingState != ENDQUOTED_STATE)) {
          // Limiters inside quotes are kept as text, except carriage return and line feed, which
          // make the token invalid.
          if ((original.charAt(i) != '\r') && (original.charAt(i) != '\n')) {
            nextString.append(original.charAt(i));
            i++;
            continue;
          }
          throw new MigrationException("ERR_LIMITER",
                                       nextString.toString());
        }
        if ((processingState != ENDQUOTED_STATE) &&
            (processingState != NULL_STATE)) {
          throw new MigrationException("ERR_LIMITER",
                                       nextString.toString());
        }
        if (nextString.length() != 0)
          retList.add(nextString.toString());
        nextString = new StringBuffer();
        processingState = NULL_STATE;
        i++;
        continue;
      }
      nextString.append(original.charAt(i));
      i++;
    }
    retList.add(nextString.toString());
    return retList;
  }

  private static final boolean isLimiter(char theChar, String limiters)
  {
    if (limiters == null)
      return false;
    if (limiters.length() == 0)
      return false;

    for (int i = 0; i < limiters.length(); ++i)
      if (limiters.charAt(i) == theChar)
        return true;
    return false;
  }

	/**
	 * Returns resolved-IP:port, or null for empty input, no colon or several colons, an
	 * unresolvable host, or a port that is not a positive integer. The port text is copied as
	 * written, so 0050 stays 0050.
	 */
	public static final String formatHostPort(String hostPort)
	{
		if (hostPort == null)
			return null;
		if (hostPort.length() == 0)
			return null;
    int portPos = hostPort.indexOf(':');
    if (portPos == -1)
      return null;
    if (hostPort.indexOf(':',portPos+1) != -1)
      return null;
    String host = null;
    String port = null;
    host = hostPort.substring(0,portPos);
    port = hostPort.substring(portPos+1);
    host = getIPByName(host);
    if (host == null)
      return null;
    int iPort = 0;
    try
    {
      iPort = Integer.parseInt(hostPort.substring(portPos + 1));
      if (iPort <= 0)
        return null;
    }catch (NumberFormatException e)
    {
      return null;
    }catch ( Exception e )
    {
      processException( e );
      return null;
    }

    return new StringBuffer(host).append(":").append(port).toString();
	}

	/**
	 * Resolves the name, then resolves the resulting address text again; null when the host is
	 * unknown or another exception was reported.
	 */
	public static final String getIPByName(String deviceName)
	{
		String ipAddress = null;
		InetAddress iAddress = null;

		try
		{
			iAddress = InetAddress.getByName(deviceName);
			ipAddress = iAddress.getHostAddress();

			iAddress = InetAddress.getByName(ipAddress);

			ipAddress = iAddress.getHostAddress();
		}
		catch (UnknownHostException e)
		{
			ipAddress = null;
		}
		catch (Exception e)
		{
			processException(e);
			ipAddress = null;
		}

		return ipAddress;
	}

	/**
	 * Shows the message in a dialog when Global.ResourceFile is empty, else writes it through the
	 * message writer. It is always logged with the exception, and below debug level 3 the root
	 * stack trace is logged too.
	 */
	public static final void processException( Exception e )
	{
		String className = e.getClass().getName();

		String msgTxt = Global.Msg.getMsg( "ERR_UNEXPECTED_EXCEPTION", className );
		if ( Global.ResourceFile.length() == 0 )
			PopUpDialog.OK( 2, msgTxt );
		else
			Global.MsgWriter.writeLnRaw( 2, msgTxt );
		Global.MsgWriter.writeLnToLogRaw( 2, msgTxt, e );
    if (Global.DebugLevel < 3) {
      MigrationException me = new MigrationException(e);
      Global.MsgWriter.writeLnToLogRaw( 2, me.getRootStackTrace() );
    }
	}
}
