/*
 * System exception whose constructors all pass through the four-argument form, which hands reason,
 * minor code and completion status to SystemException.
 */
package org.omg.CORBA;

public final class PERSIST_STORE
    extends SystemException
{
    //
    // Constructors:
    //
    public PERSIST_STORE()
    {
        // An omitted reason becomes empty, the minor code 0 and the status COMPLETED_NO.
        this("", 0, CompletionStatus.COMPLETED_NO);
    }


    public PERSIST_STORE(
        int              minor,
        CompletionStatus completed)
    {
        this("", minor, completed);
    }

    public PERSIST_STORE(String reason)
    {
        this(reason, 0, CompletionStatus.COMPLETED_NO);
    }

    public PERSIST_STORE(
        String           reason,
        int              minor,
        CompletionStatus completed)
    {
        super(reason, minor, completed);
    }
}
