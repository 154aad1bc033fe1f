/*
 * Base of the message service's components: it keeps the context the server hands over, and each
 * instance makes its own service object when it is constructed. Subclasses pass their calls to
 * _service.
 */
package com.sybase.CORBA.cts;

import CtsComponents.ObjectContext;

/**
 * What the message service's components share: the server's calls around each instance. The
 * server hands the instance its context (setObjectContext), creates it (ctsCreate) and ends its
 * transaction (done); the components hand each call to the service at once, so they have nothing
 * to commit or roll back.
 */
public abstract class ComponentImpl
{
    protected ObjectContext _context;
    protected MessageServiceImpl _service = new MessageServiceImpl();

    public void setObjectContext(ObjectContext context)
    {
        _context = context;
    }

    public void ctsCreate()
    {
    }

    public void done(boolean commitTransaction)
    {
    }
}
