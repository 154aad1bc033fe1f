/*
 * Remote home of the student entity: create inserts a student with the eight values, and
 * findByPrimaryKey returns the entity for an existing id or fails with a FinderException.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Adds a student, or finds one by the student id.
 */
public interface StudentEntityHome
{
  /** student id, first name, last name, address, city, state, zip, major */
  StudentEntity create(String id, String firstName, String lastName, String address, String city,
                       String state, String zip, String major)
    throws javax.ejb.CreateException, java.rmi.RemoteException;

  StudentEntity findByPrimaryKey(String id) throws javax.ejb.FinderException, java.rmi.RemoteException;
}
