/*
 * Enumeration with two shared instances; from_int maps a stored integer back to the same instance,
 * so values can be compared with ==.
 */
package org.omg.CORBA;

//
// NAME
//
// OperationMode - a very simple enumerated type.
//
// PUBLIC INTERFACE
//
public final class OperationMode
{
    /**
     * Ordinal written to the stream by OperationModeHelper.
     */
    private int _enum;

    private OperationMode(int n) {
        _enum = n;
    }

    public int value() {
        return _enum;
    }

    public static final int _OP_NORMAL = 0;
    public static final OperationMode OP_NORMAL = new OperationMode(_OP_NORMAL);

    public static final int _OP_ONEWAY = 1;
    public static final OperationMode OP_ONEWAY = new OperationMode(_OP_ONEWAY);

    /**
     * Example: 1 yields OP_ONEWAY. Any value other than 0 or 1 raises BAD_PARAM, which reaches
     * callers of OperationModeHelper.read on bad stream data.
     */
    public static OperationMode from_int(int n)
    {
        switch (n) {
        case _OP_NORMAL:
            return OP_NORMAL;

        case _OP_ONEWAY:
            return OP_ONEWAY;

        default:
            throw new BAD_PARAM();
        }
    }
} // class OperationMode
