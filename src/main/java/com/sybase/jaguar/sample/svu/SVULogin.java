/*
 * Remote view of the login component: isLogin asks whether a student exists, addLogin registers a
 * student and reports a taken id with false, and getUserInfo returns the student's row.
 */
package com.sybase.jaguar.sample.svu;

/**
 * The login component: whether a student id is known, a new student's login, and a student's
 * details.
 */
public interface SVULogin
{
  boolean isLogin(String id) throws java.rmi.RemoteException;

  /** id, first name, last name, address, city, state, zip, major; false when the id is taken. */
  boolean addLogin(String id, String firstName, String lastName, String address, String city,
                   String state, String zip, String major) throws java.rmi.RemoteException;

  /**
   * The student's row, empty when the id is unknown.
   */
  RenteFen.ResultSet getUserInfo(String id) throws java.rmi.RemoteException;
}
