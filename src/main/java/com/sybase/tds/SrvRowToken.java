package com.sybase.tds;

import com.sybase.utils.DumpFilter;
import com.sybase.utils.DumpInfo;
import com.sybase.utils.HexConverts;

import java.io.IOException;

/**
 * SrvRowToken represents a ROW token in the server-side library.
 * To distinguish between server-side and client-side tokens, the
 * server-side tokens are given a "Srv" prefix.
 *
 * Note that SrvRowToken needs a formatter set through setFormatter()
 * before it can be sent or dumped; the formatter supplies the row data.
 */
public class SrvRowToken
extends RowToken
implements SrvDataToken, Dumpable
{
    SrvTypeFormatter _formatter; // Must have.
    TdsInputStream _in;

    public SrvRowToken (TdsInputStream in)
    throws IOException
    {
        super (in);
        _in = in;
    }

    // The formatter is set afterwards through setFormatter().
    public SrvRowToken ()
    {
    }

    // Once the data is set, send it...
    public void send (TdsOutputStream out)
    throws IOException
    {
        // 209 (0xD1) is the ROW token.
        out.writeByte (209);
        // setFormatter() must have been called before sending.
        _formatter.sendDataStream (out);
    }

    // Sets the formatter used for this stream.
    public void setFormatter (SrvTypeFormatter f)
    {
        _formatter = f;
    }

    /**
     * Returns the stream this token was read from.
     */
    public TdsInputStream getStream()
    {
        // This is null when the token was built with the no-argument constructor.
        return _in;
    }

    /*
     * Dumps the row if the filter includes the ROW token; the filter's
     * detail levels decide how much column information is added.
     */
    public DumpInfo dump (DumpFilter df)
    throws IOException
    {
        if (_formatter == null)
            throw new Error ("Ya godda have a formatter to dump rows.");

        DumpInfo di = null;
        // The formatter must be a SrvJavaTypeFormatter here; any other formatter type throws
        // ClassCastException.
        SrvJavaTypeFormatter f = (SrvJavaTypeFormatter)_formatter;
        // The data is converted before the filter check, so the conversion runs even when the ROW
        // token is excluded.
        Object[] data = f.convertData (this);

        if (df.includesToken (209))
        {
            di = df.getDumpInfo();
            // Token
            if (df.includesDetail (0))
                di.addInfo ("Token", 1, "ROW Token (0x" + HexConverts.hexConvert (209, 1) + "); "+ "variable length.");
            else
                di.addInfo ("Token", 1, "ROW Token");

            if (df.includesDetail (3) || df.includesDetail (6))
            {
                int[] lengths = f.getDataLengths();
                int[] lsizes = f.getLengthSizes();

                // The lengths and length sizes are indexed per column and must have at least as
                // many entries as data.
                for (int i=0; i<data.length; i++)
                {
                    di.addInfo ("TDSFmt", 0, "Column " + (i+1));
                    if (df.includesDetail (1))
                        di.addInt ("Length", lsizes[i], lengths[i]);
                    di.addValue ("Row data", lengths[i], data[i]);
                }
            }
        }
        // This is null when the filter excludes the ROW token.
        return di;
    }

    // Dumpable: the token type of this token.
    public int getTokenType()
    {
        return 209;
    }
}
