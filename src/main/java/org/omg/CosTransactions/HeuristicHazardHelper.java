/*
 * read returns a fresh HeuristicHazard without reading, so the stream is left where the runtime
 * stopped; id() names the exception's type.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class HeuristicHazardHelper
{
    public static HeuristicHazard read(org.omg.CORBA.portable.InputStream in)
    {
        return new HeuristicHazard();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/HeuristicHazard:1.0";
    }
}
