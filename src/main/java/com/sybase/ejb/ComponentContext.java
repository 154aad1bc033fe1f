/*
 * Implements EJBContext when all the server gives is an object context. The context passed in is
 * stored, but no method here reads it. The rollback flag and the context-data map live in each
 * context instance. Every other accessor either throws the IllegalStateException built by
 * unavailable, returns an empty environment, or, for lookup, throws IllegalArgumentException.
 */
package com.sybase.ejb;

import CtsComponents.ObjectContext;

import java.security.Identity;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

/**
 * What SessionContext and EntityContext share: a bean's context made from the object context that
 * the server hands to the component (setObjectContext). The server's object context carries no
 * operations of its own, so the context answers only what it keeps itself (the rollback mark, the
 * context data); what only the server knows (homes, caller, transactions, timers) raises
 * IllegalStateException.
 */
abstract class ComponentContext implements javax.ejb.EJBContext
{
    private ObjectContext _context;
    /**
     * Only ever set to true here, so once marked a context stays marked for its lifetime.
     */
    private boolean _rollbackOnly;
    /**
     * One map per context, returned itself by getContextData, so entries the bean adds are seen on
     * later calls.
     */
    private Map<String, Object> _data = new HashMap<String, Object>();

    ComponentContext(ObjectContext context)
    {
        _context = context;
    }

    static IllegalStateException unavailable(String what)
    {
        // Example: unavailable("the caller") yields "the caller is not available from the object
        // context"; it is returned rather than thrown, so callers write throw unavailable(...).
        return new IllegalStateException(what + " is not available from the object context");
    }

    public EJBHome getEJBHome()
    {
        throw unavailable("the home");
    }

    public EJBLocalHome getEJBLocalHome()
    {
        throw unavailable("the local home");
    }

    public javax.ejb.EJBLocalObject getEJBLocalObject()
    {
        throw unavailable("the local object");
    }

    public javax.ejb.EJBObject getEJBObject()
    {
        throw unavailable("the object");
    }

    public Properties getEnvironment()
    {
        // A new empty Properties on every call, so changes made to it are not kept.
        return new Properties();
    }

    @SuppressWarnings("removal")
    public Identity getCallerIdentity()
    {
        throw unavailable("the caller");
    }

    public Principal getCallerPrincipal()
    {
        throw unavailable("the caller");
    }

    @SuppressWarnings("removal")
    public boolean isCallerInRole(Identity role)
    {
        throw unavailable("the caller");
    }

    public boolean isCallerInRole(String roleName)
    {
        throw unavailable("the caller");
    }

    public UserTransaction getUserTransaction()
    {
        throw unavailable("a user transaction");
    }

    public void setRollbackOnly()
    {
        _rollbackOnly = true;
    }

    public boolean getRollbackOnly()
    {
        return _rollbackOnly;
    }

    public TimerService getTimerService()
    {
        throw unavailable("the timer service");
    }

    public Object lookup(String name)
    {
        // Fails for every name, null included, with IllegalArgumentException rather than the
        // IllegalStateException of the other accessors.
        throw new IllegalArgumentException(name + ": the object context has no environment");
    }

    public Map<String, Object> getContextData()
    {
        return _data;
    }
}
