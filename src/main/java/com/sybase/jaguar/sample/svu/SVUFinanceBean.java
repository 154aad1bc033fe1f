/*
 * Finance session component whose one piece of conversational state is the student id set by
 * setId; every query and update binds that id. The fee is summed from the courses the student is
 * enrolled in and the balance is read from account. A payment both inserts into payment and
 * rewrites the balance through setBalance.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A student's finances, for the student that setId names: the fee of the courses enrolled in,
 * the balance of the account, and the payments, each of which lowers the balance.
 */
public class SVUFinanceBean extends SVUSessionBean
{
    /**
     * Set by setId; every method binds it, so it must be set first.
     */
    private String _id;

    public void setId(String id)
    {
        _id = id;
    }

    public float getFee() throws SQLException
    {
        Number fee = (Number)SVUDatabase.value("select sum(c.fee) from course c, enrollment e"
                                               + " where c.course_id = e.course_id and e.student_id = ?", _id);
        // sum over no rows yields SQL NULL, so a student with no enrolments has fee 0.
        return fee == null ? 0 : fee.floatValue();
    }

    /**
     * 0 while the student has no account.
     */
    public float getBalance() throws SQLException
    {
        Number balance = (Number)SVUDatabase.value("select balance from account where student_id = ?", _id);
        return balance == null ? 0 : balance.floatValue();
    }

    /**
     * Opens the account when the student has none.
     */
    public void setBalance(float balance) throws SQLException
    {
        // A count of 0 means there is no account row, so one is inserted. Example: no account and
        // a payment of 50 give getBalance 0, then setBalance(-50) updates nothing and inserts -50.
        if (SVUDatabase.update("update account set balance = ? where student_id = ?", balance, _id) == 0)
            SVUDatabase.update("insert into account (student_id, balance) values (?, ?)", _id, balance);
    }

    public ResultSet getFinancialHistory() throws SQLException
    {
        return SVUDatabase.query("select pay_date, amount, description from payment where student_id = ? order by pay_date", _id);
    }

    /**
     * A payment of amount on date (yyyy-mm-dd).
     */
    public void setFinancialData(String date, float amount, String description) throws SQLException
    {
        // Date.valueOf throws IllegalArgumentException unless date has the yyyy-[m]m-[d]d form,
        // and does so before any row is written.
        SVUDatabase.update("insert into payment (student_id, pay_date, amount, description) values (?, ?, ?, ?)",
                           _id, java.sql.Date.valueOf(date), amount, description);
        // Reads and then writes in two separate calls: with a balance of 100 and an amount of 30,
        // the account becomes 70.
        setBalance(getBalance() - amount);
    }
}
