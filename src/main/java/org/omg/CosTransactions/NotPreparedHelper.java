/*
 * _st_RecoveryCoordinator calls read once a user exception's type equals this id; read takes
 * nothing from that input and returns a new NotPrepared.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class NotPreparedHelper
{
    public static NotPrepared read(org.omg.CORBA.portable.InputStream in)
    {
        return new NotPrepared();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/NotPrepared:1.0";
    }
}
