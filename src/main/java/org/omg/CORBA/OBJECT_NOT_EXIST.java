/*
 * System exception whose constructors all pass through the four-argument form, which hands reason,
 * minor code and completion status to SystemException.
 */
package org.omg.CORBA;

public final class OBJECT_NOT_EXIST
    extends SystemException
{
    //
    // Constructors:
    //
    public OBJECT_NOT_EXIST()
    {
        // An omitted reason becomes empty, the minor code 0 and the status COMPLETED_NO.
        this("", 0, CompletionStatus.COMPLETED_NO);
    }


    public OBJECT_NOT_EXIST(
        int              minor,
        CompletionStatus completed)
    {
        this("", minor, completed);
    }

    public OBJECT_NOT_EXIST(String reason)
    {
        this(reason, 0, CompletionStatus.COMPLETED_NO);
    }

    public OBJECT_NOT_EXIST(
        String           reason,
        int              minor,
        CompletionStatus completed)
    {
        super(reason, minor, completed);
    }
}
