/*
 * read never touches its stream and returns a new HeuristicCommit on each call; id() gives the
 * repository id that names HeuristicCommit.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class HeuristicCommitHelper
{
    public static HeuristicCommit read(org.omg.CORBA.portable.InputStream in)
    {
        return new HeuristicCommit();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/HeuristicCommit:1.0";
    }
}
