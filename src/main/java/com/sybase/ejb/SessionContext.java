/*
 * Session-bean context over the server's object context; asking it for a message context, the
 * business object or interface, or whether a cancel was called always throws what unavailable
 * builds.
 */
package com.sybase.ejb;

import CtsComponents.ObjectContext;

/**
 * A session bean's context, made by the component's skeleton from the server's object context.
 */
public class SessionContext extends ComponentContext implements javax.ejb.SessionContext
{
    public SessionContext(ObjectContext context)
    {
        super(context);
    }

    public javax.xml.rpc.handler.MessageContext getMessageContext()
    {
        throw unavailable("a message context");
    }

    public <T> T getBusinessObject(Class<T> businessInterface)
    {
        throw unavailable("the business object");
    }

    public Class getInvokedBusinessInterface()
    {
        throw unavailable("the business interface");
    }

    public boolean wasCancelCalled()
    {
        // Never returns a value, so callers must be ready for what unavailable builds.
        throw unavailable("an asynchronous call");
    }
}
