/*
 * createTheForm fills the majors and semesters from the component, selects the student's major
 * from _parent, then calls refresh, which rereads both course lists for the selected major, the
 * semester and the student's id. Only the open list keeps its keys, in _courses, aligned index for
 * index with its items. Enroll sends the chosen key, records it on _parent and refreshes; changing
 * either choice refreshes as well.
 */
package com.sybase.jaguar.sample.svu;

import java.util.Vector;

/**
 * Enrolment: for a major and a semester, the courses still open to the student and those taken;
 * Enroll adds the chosen open course.
 */
class EnrollmentForm extends SVUForm
{
    protected SVUEnrollment enrollment;
    protected java.awt.Choice choice_major = new java.awt.Choice();
    protected java.awt.Choice choice_semester = new java.awt.Choice();
    protected java.awt.List lb_remaining = new java.awt.List();
    protected java.awt.List lb_taken = new java.awt.List();
    protected java.awt.Button cb_enroll = new java.awt.Button("Enroll");
    protected java.awt.Button cb_close = new java.awt.Button("Close");
    private Vector _courses = new Vector();

    EnrollmentForm()
    {
        super("Enrollment", "enrollment");
    }

    public void setComponent(SVUEnrollment component)
    {
        // Must be set before create, which calls the component at once.
        enrollment = component;
    }

    public boolean create() throws Exception
    {
        return create(300, 180);
    }

    protected boolean createTheForm() throws Exception
    {
        label("Major", 10, 8, 30);
        place(choice_major, 42, 8, 103, 14);
        label("Semester", 155, 8, 40);
        place(choice_semester, 197, 8, 93, 14);
        label("Courses open to you", 10, 28, 135);
        place(lb_remaining, 10, 42, 135, 100);
        label("Courses taken", 155, 28, 135);
        place(lb_taken, 155, 42, 135, 100);
        place(cb_enroll, 10, 152, 60, 16);
        place(cb_close, 230, 152, 60, 16);
        fill(choice_major, enrollment.getMajors());
        choice_major.select(_parent.getMajor());
        fill(choice_semester, enrollment.getSemesters());
        // Called only after both choices are filled, since it reads both selections.
        refresh();
        return true;
    }

    private void refresh() throws Exception
    {
        String major = choice_major.getSelectedItem();
        String semester = choice_semester.getSelectedItem();
        _courses = fill(lb_remaining, enrollment.getCoursesRemaining(_parent.getId(), major, semester));
        // The keys of taken courses are discarded; that list is only for display.
        fill(lb_taken, enrollment.getCoursesTaken(_parent.getId(), major, semester));
    }

    public void actionPerformed(java.awt.event.ActionEvent event)
    {
        if (event.getSource() == cb_close) {
            destroy();
            return;
        }
        // Any action but Close is treated as Enroll.
        int selected = lb_remaining.getSelectedIndex();
        if (selected < 0) {
            _parent.setMessage("Choose a course to enroll in");
            return;
        }
        try {
            // The index is valid because refresh fills _courses and the list together.
            String course = (String)_courses.elementAt(selected);
            enrollment.addClass(_parent.getId(), course);
            _parent.setCourse(course);
            _parent.setMessage("Enrolled in " + course);
            // Rereads both lists, so they show what the component returns after the enrolment.
            refresh();
        }
        catch (Exception e) {
            error("Not enrolled", e);
        }
    }

    public void itemStateChanged(java.awt.event.ItemEvent event)
    {
        // Item events from anything but a Choice are ignored, so only a new major or semester
        // rereads the lists.
        if (!(event.getSource() instanceof java.awt.Choice))
            return;
        try {
            refresh();
        }
        catch (Exception e) {
            error("Courses not read", e);
        }
    }
}
