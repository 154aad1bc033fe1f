/*
 * ejbCreate inserts the row and sets the fields; ejbLoad reads the balance through row(), and
 * ejbStore writes it back by student id.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;

/**
 * A student's account: a row of the table account. setBalance writes the row at once.
 */
public class AccountEntityBean extends SVUEntityBean
{
    private float _balance;

    public AccountEntityBean()
    {
        super("account");
    }

    public String ejbCreate(String id, float balance) throws CreateException
    {
        try {
            // DuplicateKeyException is a CreateException and is not caught below, so it reaches
            // the caller unchanged.
            if (exists(id))
                throw new DuplicateKeyException(id);
            SVUDatabase.update("insert into account (student_id, balance) values (?, ?)", id, balance);
        }
        catch (SQLException e) {
            // Only the SQL message is kept, not the exception itself.
            throw new CreateException(e.getMessage());
        }
        // The fields are set only after the insert has succeeded.
        _id = id;
        _balance = balance;
        return id;
    }

    public void ejbPostCreate(String id, float balance)
    {
    }

    public void ejbLoad()
    {
        try {
            _balance = row().getFloat("balance");
        }
        catch (SQLException e) {
            // Wrapped in an unchecked exception, since ejbLoad declares no checked one.
            throw new EJBException(e);
        }
    }

    public void ejbStore()
    {
        update("update account set balance = ? where student_id = ?", _balance, _id);
    }

    public float getBalance()
    {
        return _balance;
    }

    public void setBalance(float balance)
    {
        _balance = balance;
        ejbStore();
    }
}
