/*
 * Base for the sample's session components: it stores the SessionContext and leaves every
 * lifecycle callback empty, and the subclasses inherit all of this.
 */
package com.sybase.jaguar.sample.svu;

/**
 * What the sample's session components share: the context that the server gives them; their
 * lifecycle needs nothing else (each call opens its own connection to the database).
 */
public abstract class SVUSessionBean implements javax.ejb.SessionBean
{
    protected javax.ejb.SessionContext _context;

    public void setSessionContext(javax.ejb.SessionContext context)
    {
        _context = context;
    }

    /**
     * A no-argument create, matching the homes' create().
     */
    public void ejbCreate()
    {
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    public void ejbRemove()
    {
    }
}
