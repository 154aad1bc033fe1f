/*
 * Remote view of the bookstore component: lookups that return RenteFen.ResultSet rows, and
 * addBook, which records an order. Every call may fail with RemoteException.
 */
package com.sybase.jaguar.sample.svu;

/**
 * The bookstore: majors, their courses, the books of a course, and a student's order of a book.
 */
public interface SVUBookstore
{
  /** student id, course id, isbn */
  void addBook(String id, String course, String isbn) throws java.rmi.RemoteException;

  /**
   * Rows of isbn, title and price for the course.
   */
  RenteFen.ResultSet getBooksByCourse(String course) throws java.rmi.RemoteException;

  RenteFen.ResultSet getCoursesByMajor(String major) throws java.rmi.RemoteException;

  RenteFen.ResultSet getMajors() throws java.rmi.RemoteException;

  RenteFen.ResultSet getSemesters() throws java.rmi.RemoteException;
}
