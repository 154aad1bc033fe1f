/*
 * Base for entity components whose table is keyed by student_id. The constructor fixes the table
 * name and _id holds the key; the finder, exists, row and ejbRemove all build their SQL from these
 * two. ejbFindByPrimaryKey checks that the row exists, then sets _id and calls the subclass's
 * ejbLoad, which reads row(). SQLExceptions are rethrown as EJBException so that the container
 * methods keep their signatures.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.SQLException;

import javax.ejb.EJBException;
import javax.ejb.ObjectNotFoundException;

/**
 * What the sample's entity components share: a row of a table keyed by student_id. The instance
 * stands for the row that its last create or finder named.
 */
public abstract class SVUEntityBean implements javax.ejb.EntityBean
{
    protected javax.ejb.EntityContext _context;
    protected String _id;
    /**
     * This name is joined into the SQL text rather than bound, so it must come from the subclass's
     * constructor and never from input; the key is always bound as a parameter.
     */
    private final String _table;

    protected SVUEntityBean(String table)
    {
        _table = table;
    }

    public void setEntityContext(javax.ejb.EntityContext context)
    {
        _context = context;
    }

    public void unsetEntityContext()
    {
        _context = null;
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    /**
     * Reads this instance's row into its fields.
     */
    public abstract void ejbLoad();

    public String ejbFindByPrimaryKey(String id) throws ObjectNotFoundException
    {
        try {
            // A missing row ends the finder with ObjectNotFoundException before _id changes.
            if (!exists(id))
                throw new ObjectNotFoundException(id);
        }
        catch (SQLException e) {
            throw new EJBException(e);
        }
        // _id must be set before ejbLoad, because row() selects by it.
        _id = id;
        ejbLoad();
        return id;
    }

    /**
     * Whether the table has the row of id.
     */
    protected boolean exists(String id) throws SQLException
    {
        // value returns null when no row matches, which is the not-found case.
        return SVUDatabase.value("select student_id from " + _table + " where student_id = ?", id) != null;
    }

    public void ejbRemove()
    {
        // Deletes by the key of the last create or finder.
        update("delete from " + _table + " where student_id = ?", _id);
    }

    protected static void update(String sql, Object... args)
    {
        try {
            SVUDatabase.update(sql, args);
        }
        catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    /**
     * The row of this instance's key.
     */
    protected java.sql.ResultSet row()
    {
        try {
            // The copy holds all columns. Moving to the first row before returning lets callers
            // read the columns at once.
            java.sql.ResultSet rs = SVUDatabase.query("select * from " + _table + " where student_id = ?", _id);
            if (!rs.next())
                throw new javax.ejb.NoSuchEntityException(_id);
            return rs;
        }
        catch (SQLException e) {
            throw new EJBException(e);
        }
    }
}
