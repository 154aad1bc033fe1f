/*
 * Login implementation with no state. Each call builds a throwaway StudentEntityBean or queries
 * directly, and turns database failures into DatabaseError through SVUDatabase.error.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;

/**
 * The login component: students are rows of the table student, keyed by the student id.
 */
public class SVULoginImpl
{
    public boolean isLogin(String id) throws DatabaseError
    {
        try {
            // A bare bean is enough, because exists needs only the table name set by the
            // constructor.
            return new StudentEntityBean().exists(id);
        }
        catch (SQLException e) {
            throw SVUDatabase.error(e);
        }
    }

    /**
     * Adds the student as the student component does; false when the id is there already.
     */
    public boolean addLogin(String id, String firstName, String lastName, String address, String city,
                            String state, String zip, String major) throws DatabaseError
    {
        try {
            // ejbCreate also loads the new row into the throwaway bean; only its success matters
            // here.
            new StudentEntityBean().ejbCreate(id, firstName, lastName, address, city, state, zip, major);
            return true;
        }
        catch (DuplicateKeyException e) {
            return false;
        }
        catch (CreateException e) {
            throw SVUDatabase.error(e);
        }
    }

    public java.sql.ResultSet getUserInfo(String id) throws DatabaseError
    {
        try {
            // An unknown id gives an empty set, not an error.
            return SVUDatabase.query("select * from student where student_id = ?", id);
        }
        catch (SQLException e) {
            throw SVUDatabase.error(e);
        }
    }
}
