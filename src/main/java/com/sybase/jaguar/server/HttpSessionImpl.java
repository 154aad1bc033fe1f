/*
 * Server-side bean for HTTP sessions. ejbCreate or ejbFindByPrimaryKey binds this instance to a
 * session id. The state getters and setters then read and replace that id's attribute array in the
 * static map, and ejbRemove deletes the entry. Every access to the map locks the map itself, so
 * instances on different threads see one consistent set of sessions. Until an instance is bound,
 * _id is null and the state methods throw NoSuchEntityException.
 */
package com.sybase.jaguar.server;

import CtsComponents.Property;

import com.sybase.ejb.EntityContext;
import com.sybase.jaguar.system.HttpSessionState;

import java.util.HashMap;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * The HTTP session component, an entity bean whose primary key is the session's id. The
 * sessions are kept in memory, shared by all instances: a session's attributes (name and
 * value). ejbRemove invalidates the session.
 */
public class HttpSessionImpl
{
    /**
     * Maps each session id to its attribute array. The map is static, so every instance shares it
     * and it lives as long as the class.
     */
    private static final HashMap<String, Property[]> _sessions = new HashMap<String, Property[]>();

    /**
     * The session this instance stands for; it stays null until create or find sets it.
     */
    private String _id;

    public void setEntityContext(EntityContext context)
    {
    }

    public void unsetEntityContext()
    {
    }

    /**
     * A new session of that id, without attributes.
     */
    public String ejbCreate(String id) throws CreateException
    {
        synchronized (_sessions) {
            // The check and the put happen under one lock, so two creates with the same id cannot
            // both succeed; the second gets DuplicateKeyException.
            if (_sessions.containsKey(id))
                throw new DuplicateKeyException(id);
            // A new session starts with an empty array, not null, and getSessionState relies on a
            // non-null value to tell a live session from a missing one.
            _sessions.put(id, new Property[0]);
        }
        _id = id;
        return id;
    }

    public void ejbPostCreate(String id)
    {
    }

    public String ejbFindByPrimaryKey(String id) throws ObjectNotFoundException
    {
        synchronized (_sessions) {
            if (!_sessions.containsKey(id))
                throw new ObjectNotFoundException("no session " + id);
        }
        // The id is taken only after the lookup succeeds, so a failed find leaves the instance's
        // earlier binding as it was.
        _id = id;
        return id;
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    /**
     * The session must still be there.
     */
    public void ejbLoad()
    {
        // Called only for its check: it throws NoSuchEntityException if the session has been
        // removed since this instance was bound.
        getSessionState();
    }

    public void ejbStore()
    {
    }

    public void ejbRemove() throws RemoveException
    {
        synchronized (_sessions) {
            // remove returns null when there was no entry, so removing an unbound, unknown or
            // already removed session throws RemoveException.
            if (_id == null || _sessions.remove(_id) == null)
                throw new RemoveException("no session " + _id);
        }
    }

    /**
     * Replaces the session's attributes.
     */
    public void setSessionState(Property[] props)
    {
        synchronized (_sessions) {
            // The check runs inside the same lock as the put, so the session cannot vanish in
            // between; a missing session throws rather than being created again.
            getSessionState();
            _sessions.put(_id, props);
        }
    }

    public Property[] getSessionState()
    {
        synchronized (_sessions) {
            // An unbound instance and an absent or null entry are all reported the same way, as no
            // such entity.
            Property[] props = _id == null ? null : _sessions.get(_id);
            if (props == null)
                throw new NoSuchEntityException("no session " + _id);
            return props;
        }
    }

    public void setState(HttpSessionState state)
    {
        // The props array is stored by reference, as setSessionState puts it into the map
        // unchanged.
        setSessionState(state.props);
    }

    public HttpSessionState getState()
    {
        return new HttpSessionState(getSessionState());
    }
}
