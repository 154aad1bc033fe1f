/*
 * Enrolment session component built on one base select of course columns, filtered by major and
 * semester; each list appends its own clause and ordering.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Enrolment: the courses of a major in a semester, those that a student is enrolled in and
 * those left; enrolling adds a row to enrollment. Majors and semesters as the lists have them.
 */
public class SVUEnrollmentBean extends SVUMetaDataBean
{
    /**
     * The two placeholders bind major and then semester, so any clause appended here must put its
     * own ? after these two.
     */
    private static final String COURSES = "select course_id, title, instructor, fee from course where major = ? and semester = ?";

    public ResultSet getCoursesTaken(String id, String major, String semester) throws SQLException
    {
        // id binds the third ?, the one in the subquery. Taken and Remaining split Offered into
        // two parts, because one uses in and the other not in over the same subquery.
        return SVUDatabase.query(COURSES + " and course_id in (select course_id from enrollment where student_id = ?) order by course_id",
                                 major, semester, id);
    }

    public ResultSet getCoursesOffered(String major, String semester) throws SQLException
    {
        return SVUDatabase.query(COURSES + " order by course_id", major, semester);
    }

    public ResultSet getCoursesRemaining(String id, String major, String semester) throws SQLException
    {
        // Example: courses A, B and C are offered and the student is enrolled in B; Taken gives B
        // and Remaining gives A and C.
        return SVUDatabase.query(COURSES + " and course_id not in (select course_id from enrollment where student_id = ?) order by course_id",
                                 major, semester, id);
    }

    public void addClass(String id, String course) throws SQLException
    {
        // No check for an existing enrolment is made here; the database decides whether a
        // duplicate insert fails.
        SVUDatabase.update("insert into enrollment (student_id, course_id) values (?, ?)", id, course);
    }
}
