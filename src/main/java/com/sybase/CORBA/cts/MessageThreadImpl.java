/*
 * Runs one delivery round of the message service and the two database statements that init gives.
 * The create statement runs at most once per object, before the first delivery. The update
 * statement runs after every delivery. An empty string for either means it is skipped.
 */
package com.sybase.CORBA.cts;

/**
 * The message service's delivery step as a component: each run hands the waiting messages of
 * every queue with listeners to them. init gives database statements for the service's storage:
 * create runs once before the first delivery, update after each (empty: none).
 */
public class MessageThreadImpl
{
    private String _update = "";
    private String _create = "";

    public void init(String update, String create)
    {
        _update = update;
        _create = create;
    }

    public void run()
    {
        // Making a service calls open, so the stored state is loaded before the statements run or
        // anything is delivered.
        MessageServiceImpl service = new MessageServiceImpl();
        if (_create.length() > 0)
            MessageServiceImpl.storage().execute(_create);
        // Cleared even when it was already empty, so later runs never repeat create.
        _create = "";
        service.run();
        // Runs after the delivery and only when delivery returned normally; an exception from
        // service.run skips it.
        if (_update.length() > 0)
            MessageServiceImpl.storage().execute(_update);
    }
}
