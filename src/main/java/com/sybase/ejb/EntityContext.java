/*
 * Entity-bean context over the server's object context; asking it for the primary key always
 * throws what unavailable builds.
 */
package com.sybase.ejb;

import CtsComponents.ObjectContext;

/**
 * An entity bean's context, made by the component's skeleton from the server's object context.
 */
public class EntityContext extends ComponentContext implements javax.ejb.EntityContext
{
    public EntityContext(ObjectContext context)
    {
        super(context);
    }

    public Object getPrimaryKey()
    {
        throw unavailable("the primary key");
    }
}
