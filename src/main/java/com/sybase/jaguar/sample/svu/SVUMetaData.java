/*
 * Remote view of the lookup component: read-only lists as RenteFen.ResultSet rows, most of them
 * whole and one filtered by major.
 */
package com.sybase.jaguar.sample.svu;

/**
 * The university's lists: majors, courses, semesters and instructors.
 */
public interface SVUMetaData
{
  RenteFen.ResultSet getMajors() throws java.rmi.RemoteException;

  RenteFen.ResultSet getAllCourses() throws java.rmi.RemoteException;

  RenteFen.ResultSet getSemesters() throws java.rmi.RemoteException;

  RenteFen.ResultSet getInstructors() throws java.rmi.RemoteException;

  RenteFen.ResultSet getCoursesByMajor(String major) throws java.rmi.RemoteException;
}
