package com.sybase.jaguar.sample.svu;

/**
 * What the sample's session components share: the server's context; they keep no other state
 * between calls but their own fields.
 */
public abstract class SVUSessionBean implements javax.ejb.SessionBean
{
    protected javax.ejb.SessionContext _context;

    public void setSessionContext(javax.ejb.SessionContext context)
    {
        _context = context;
    }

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
