/*
 * Remote view of the enrolment component: lookups by major and semester that return
 * RenteFen.ResultSet rows, and addClass, which enrolls a student. The three course lists share one
 * set of columns and differ only in how they treat the student's enrolments.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Enrolment: the courses of a major in a semester, those a student has taken and those left,
 * and enrolling a student in a course.
 */
public interface SVUEnrollment
{
  /**
   * Majors and semesters come from the same lists that the metadata component offers.
   */
  RenteFen.ResultSet getMajors() throws java.rmi.RemoteException;

  RenteFen.ResultSet getSemesters() throws java.rmi.RemoteException;

  /** student id, major, semester */
  RenteFen.ResultSet getCoursesTaken(String id, String major, String semester) throws java.rmi.RemoteException;

  /** major, semester */
  RenteFen.ResultSet getCoursesOffered(String major, String semester) throws java.rmi.RemoteException;

  /** student id, major, semester */
  RenteFen.ResultSet getCoursesRemaining(String id, String major, String semester) throws java.rmi.RemoteException;

  /** student id, course id */
  void addClass(String id, String course) throws java.rmi.RemoteException;
}
