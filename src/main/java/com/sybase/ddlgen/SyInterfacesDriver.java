/*
 * Parses the server directory file once, in the constructor, into an insertion-ordered map from
 * server name to SyInterfacesEntry. Each line that is not a comment either starts a server (a
 * bracketed name, or an unindented line with no '=') or is an address of the current server, split
 * by address into service, host and port. A query address always replaces the stored entry, and
 * other addresses are stored only while the server has none. Malformed lines raise IOException
 * with the file name and line number.
 */
package com.sybase.ddlgen;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Reads a server directory file: server name to the host and port of its "query" (client)
 * address. Two layouts are read:
 * <pre>
 * SERVER                           [SERVER]
 *     master tcp ether host port   master=TCP,host,port
 *     query tcp ether host port    query=TCP,host,port
 * </pre>
 * A server with no query line takes its first address line. Lines starting with # or ; are
 * comments.
 */
public class SyInterfacesDriver
{
    private final Map<String, SyInterfacesEntry> entries = new LinkedHashMap<String, SyInterfacesEntry>();

    public SyInterfacesDriver(String file) throws IOException
    {
        BufferedReader r = new BufferedReader(new FileReader(file));
        try
        {
            String server = null;
            boolean hasQuery = false;
            int lineNo = 0;
            for (String line = r.readLine(); line != null; line = r.readLine())
            {
                lineNo++;
                String t = line.trim();
                if (t.length() == 0 || t.startsWith("#") || t.startsWith(";"))
                    continue;
                // Indentation is judged on the raw line before trimming; an unindented line
                // without '=' is named by its first token, so "PROD 5 3" names PROD.
                boolean indented = Character.isWhitespace(line.charAt(0));
                if (t.startsWith("["))
                {
                    if (!t.endsWith("]"))
                        throw new IOException(file + ":" + lineNo + ": no ] after the server name");
                    server = t.substring(1, t.length() - 1).trim();
                    hasQuery = false;
                    continue;
                }
                if (!indented && t.indexOf('=') < 0)
                {
                    server = new StringTokenizer(t).nextToken();
                    hasQuery = false;
                    continue;
                }
                if (server == null)
                    throw new IOException(file + ":" + lineNo + ": an address before any server name");
                String[] f = address(t);
                if (f == null)
                    throw new IOException(file + ":" + lineNo + ": not an address: " + t);
                boolean query = f[0].equalsIgnoreCase("query");
                // Example: master then query keeps the query address; query then master keeps the
                // query, since hasQuery is set; two master lines keep the first.
                if (query || (!hasQuery && !entries.containsKey(server)))
                    entries.put(server, new SyInterfacesEntry(f[1], f[2]));
                hasQuery |= query;
            }
        } finally
        {
            r.close();
        }
    }

    /** Service, host and port of an address line; null when the line is none. */
    private static String[] address(String line)
    {
        String[] f;
        int eq = line.indexOf('=');
        if (eq > 0)
        {
            // Example: "query=TCP,host1,5000" gives query, host1 and 5000; the first value, the
            // protocol, is skipped.
            String[] v = line.substring(eq + 1).split(",");
            if (v.length < 3)
                return null;
            f = new String[] { line.substring(0, eq).trim(), v[1].trim(), v[2].trim() };
        } else
        {
            // Example: "query tcp ether host1 5000" gives fields 0, 3 and 4: query, host1 and
            // 5000; fields after the fifth are ignored.
            String[] v = line.split("\\s+");
            if (v.length < 5)
                return null;
            f = new String[] { v[0], v[3], v[4] };
        }
        try
        {
            // A port that is not a decimal integer makes the line not an address, and the
            // constructor reports it.
            Integer.parseInt(f[2]);
        } catch (NumberFormatException e)
        {
            return null;
        }
        return f;
    }

    /** The entry of the server, or null when the file has none. */
    public SyInterfacesEntry getEntry(String server)
    {
        return entries.get(server);
    }

    /** The names of the servers in the file. */
    public String[] getServers()
    {
        // In the order the servers first appear in the file, as the LinkedHashMap keeps it.
        return entries.keySet().toArray(new String[entries.size()]);
    }
}
