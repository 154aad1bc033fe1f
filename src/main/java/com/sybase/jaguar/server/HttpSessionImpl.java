package com.sybase.jaguar.server;

import CtsComponents.Property;

import com.sybase.ejb.EntityContext;
import com.sybase.jaguar.system.HttpSessionState;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * The HTTP session component, an entity bean whose primary key is the session's id. The
 * sessions are kept in memory, shared by all instances: a session's attributes (name and value)
 * and its creation and last-access times. The state that getSessionState and getState give
 * holds the attributes, then the id and times as the properties session.id,
 * session.creationTime and session.lastAccessedTime (milliseconds since 1970); those three are
 * the session's own and are not set from outside. ejbRemove invalidates the session.
 */
public class HttpSessionImpl
{
    static final String ID = "session.id";
    static final String CREATED = "session.creationTime";
    static final String ACCESSED = "session.lastAccessedTime";
    private static final java.util.List<String> OWN = java.util.Arrays.asList(ID, CREATED, ACCESSED);

    private static final HashMap<String, LinkedHashMap<String, String>> _sessions =
        new HashMap<String, LinkedHashMap<String, String>>();

    private EntityContext _context;
    private String _id;

    public void setEntityContext(EntityContext context)
    {
        _context = context;
    }

    public void unsetEntityContext()
    {
        _context = null;
    }

    /**
     * A new session of that id, without attributes.
     */
    public String ejbCreate(String id) throws CreateException
    {
        synchronized (_sessions) {
            if (_sessions.containsKey(id))
                throw new DuplicateKeyException(id);
            LinkedHashMap<String, String> session = new LinkedHashMap<String, String>();
            String now = String.valueOf(System.currentTimeMillis());
            session.put(ID, id);
            session.put(CREATED, now);
            session.put(ACCESSED, now);
            _sessions.put(id, session);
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
        session();
    }

    public void ejbStore()
    {
    }

    public void ejbRemove() throws RemoveException
    {
        synchronized (_sessions) {
            if (_id == null || _sessions.remove(_id) == null)
                throw new RemoveException("no session " + _id);
        }
    }

    /**
     * The session of this instance, accessed now.
     */
    private LinkedHashMap<String, String> session()
    {
        LinkedHashMap<String, String> session = _id == null ? null : _sessions.get(_id);
        if (session == null)
            throw new NoSuchEntityException("no session " + _id);
        session.put(ACCESSED, String.valueOf(System.currentTimeMillis()));
        return session;
    }

    /**
     * Replaces the session's attributes.
     */
    public void setSessionState(Property[] props)
    {
        synchronized (_sessions) {
            LinkedHashMap<String, String> session = session();
            session.keySet().retainAll(OWN);
            for (Property p : props)
                session.putIfAbsent(p.name, p.value);
        }
    }

    public Property[] getSessionState()
    {
        synchronized (_sessions) {
            LinkedHashMap<String, String> session = session();
            Property[] props = new Property[session.size()];
            int i = 0;
            for (String name : session.keySet())
                if (!OWN.contains(name))
                    props[i++] = new Property(name, session.get(name));
            for (String name : OWN)
                props[i++] = new Property(name, session.get(name));
            return props;
        }
    }

    public void setState(HttpSessionState state)
    {
        setSessionState(state.props);
    }

    public HttpSessionState getState()
    {
        return new HttpSessionState(getSessionState());
    }
}
