/*
 * System exception whose constructors all pass through the four-argument form, which hands reason,
 * minor code and completion status to SystemException.
 */
package org.omg.CORBA;

public final class OBJ_ADAPTER
    extends SystemException
{
    //
    // Constructors:
    //
    public OBJ_ADAPTER()
    {
        // An omitted reason becomes empty, the minor code 0 and the status COMPLETED_NO.
        this("", 0, CompletionStatus.COMPLETED_NO);
    }


    public OBJ_ADAPTER(
        int              minor,
        CompletionStatus completed)
    {
        this("", minor, completed);
    }

    public OBJ_ADAPTER(String reason)
    {
        this(reason, 0, CompletionStatus.COMPLETED_NO);
    }

    public OBJ_ADAPTER(
        String           reason,
        int              minor,
        CompletionStatus completed)
    {
        super(reason, minor, completed);
    }
}
