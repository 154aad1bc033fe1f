/*
 * Since HeuristicMixed has no members, read consumes no bytes and just builds a new exception;
 * id() is its repository id string.
 */
package org.omg.CosTransactions;

/**
 * No members follow the repository id, which the runtime has read; the library's exception
 * takes its id from id().
 */
public abstract class HeuristicMixedHelper
{
    public static HeuristicMixed read(org.omg.CORBA.portable.InputStream in)
    {
        return new HeuristicMixed();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTransactions/HeuristicMixed:1.0";
    }
}
