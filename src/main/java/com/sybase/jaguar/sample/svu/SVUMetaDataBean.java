/*
 * Lookup session component in which every list is a select over course, so a major, semester or
 * instructor exists only while some course names it. SVUBookstoreBean and SVUEnrollmentBean
 * inherit these methods.
 */
package com.sybase.jaguar.sample.svu;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The university's lists, read from the courses: majors, semesters and instructors are those
 * that the courses name.
 */
public class SVUMetaDataBean extends SVUSessionBean
{
    public ResultSet getMajors() throws SQLException
    {
        // distinct gives each major once, however many courses it has.
        return SVUDatabase.query("select distinct major from course order by major");
    }

    public ResultSet getAllCourses() throws SQLException
    {
        return SVUDatabase.query("select course_id, title, major, semester, instructor, fee from course order by course_id");
    }

    public ResultSet getSemesters() throws SQLException
    {
        return SVUDatabase.query("select distinct semester from course order by semester");
    }

    public ResultSet getInstructors() throws SQLException
    {
        // Courses without an instructor are skipped, so the list has no null entry.
        return SVUDatabase.query("select distinct instructor from course where instructor is not null order by instructor");
    }

    public ResultSet getCoursesByMajor(String major) throws SQLException
    {
        return SVUDatabase.query("select course_id, title, semester, instructor, fee from course where major = ? order by course_id", major);
    }
}
