/*
 * Student entity component that maps the columns of student to fields. ejbCreate inserts a row
 * after checking that the key is free, ejbLoad copies the row into the fields, and ejbStore writes
 * them all back by key. Lookup and removal come from SVUEntityBean; the getters return the values
 * as last loaded.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;

/**
 * A student: a row of the table student.
 */
public class StudentEntityBean extends SVUEntityBean
{
    private String _firstName;
    private String _lastName;
    private String _address;
    private String _city;
    private String _stateCode;
    private String _zip;
    private String _major;

    public StudentEntityBean()
    {
        super("student");
    }

    public String ejbCreate(String id, String firstName, String lastName, String address, String city,
                            String stateCode, String zip, String major) throws CreateException
    {
        try {
            // Checked first, so a taken id raises DuplicateKeyException, which SVULoginImpl turns
            // into false, rather than a database error.
            if (exists(id))
                throw new DuplicateKeyException(id);
            SVUDatabase.update("insert into student (student_id, first_name, last_name, address, city, state_code, zip, major)"
                               + " values (?, ?, ?, ?, ?, ?, ?, ?)",
                               id, firstName, lastName, address, city, stateCode, zip, major);
        }
        catch (SQLException e) {
            // Only the message is kept; the SQLException itself is not attached.
            throw new CreateException(e.getMessage());
        }
        // Set after the insert so that ejbLoad reads back the stored row.
        _id = id;
        ejbLoad();
        return id;
    }

    /**
     * Has nothing to do after creation, but it takes the same arguments as ejbCreate.
     */
    public void ejbPostCreate(String id, String firstName, String lastName, String address, String city,
                              String stateCode, String zip, String major)
    {
    }

    public void ejbLoad()
    {
        try {
            // row() has already moved to the row, so the columns are read by name at once.
            ResultSet rs = row();
            _firstName = rs.getString("first_name");
            _lastName = rs.getString("last_name");
            _address = rs.getString("address");
            _city = rs.getString("city");
            _stateCode = rs.getString("state_code");
            _zip = rs.getString("zip");
            _major = rs.getString("major");
        }
        catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbStore()
    {
        // Writes every field whether changed or not; the key binds the last placeholder.
        update("update student set first_name = ?, last_name = ?, address = ?, city = ?, state_code = ?, zip = ?, major = ?"
               + " where student_id = ?", _firstName, _lastName, _address, _city, _stateCode, _zip, _major, _id);
    }

    public String getFirstName()
    {
        return _firstName;
    }

    public String getLastName()
    {
        return _lastName;
    }

    public String getMajor()
    {
        return _major;
    }

    public String getAddress()
    {
        return _address;
    }

    public String getCity()
    {
        return _city;
    }

    public String getStateCode()
    {
        return _stateCode;
    }

    public String getZip()
    {
        return _zip;
    }
}
