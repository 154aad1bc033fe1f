/*
 * Bookstore session component: it inherits its list queries from SVUMetaDataBean, and each of its
 * own two methods makes one SVUDatabase call.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The bookstore: the books of a course, and a student's order of one of them (a row of
 * book_order). Majors, semesters and courses as the lists have them.
 */
public class SVUBookstoreBean extends SVUMetaDataBean
{
    public ResultSet getBooksByCourse(String course) throws SQLException
    {
        // Rows come back sorted by isbn; an unknown course gives an empty set, not an error.
        return SVUDatabase.query("select isbn, title, price from book where course_id = ? order by isbn", course);
    }

    public void addBook(String id, String course, String isbn) throws SQLException
    {
        // Each call inserts one row; a SQLException from the insert, such as a key clash, reaches
        // the caller.
        SVUDatabase.update("insert into book_order (student_id, course_id, isbn) values (?, ?, ?)", id, course, isbn);
    }
}
