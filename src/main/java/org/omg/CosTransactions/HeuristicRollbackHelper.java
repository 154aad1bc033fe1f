/*
 * read ignores in entirely, so it returns a new HeuristicRollback even when in is null; id() is
 * its repository id.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class HeuristicRollbackHelper
{
    public static HeuristicRollback read(org.omg.CORBA.portable.InputStream in)
    {
        return new HeuristicRollback();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/HeuristicRollback:1.0";
    }
}
