package com.sybase.tds;

import com.sybase.utils.DumpFilter;
import com.sybase.utils.DumpInfo;

import java.io.IOException;

/**
 Provide a means for dumping representation data of an object.
 */

public interface Dumpable {
    /**
     Dump internal representation data for this object. Returns an object
     containing the following information:
     - count    - number of objects dumped
     - indent   - save number of indentation levels between dump calls
     - column   - output column used to vertically align message.s
     - attention- DONE was readSQE/writeSQE'd

     @param filter if non-null, indicates a bitmask according to
     <a href="DumpFilter.html">DumpFilter</a>
     indicating which dump entries to include in the output.

     @return useful state information
     */
    DumpInfo dump(DumpFilter filter)
        throws IOException;

    /**
     Return a constant, indicating the Tds message type.
     */
    int getTokenType();
}
