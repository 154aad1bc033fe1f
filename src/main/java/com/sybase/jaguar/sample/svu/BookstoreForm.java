/*
 * createTheForm fills the majors from the component, selects the student's major from _parent and
 * lists its courses. Each list has a Vector of keys returned by fill and aligned index for index
 * with its items; selected maps a list index back to its key. Changing the major refills the
 * courses and empties the books, choosing a course refills the books, and ordering sends the
 * student's id, course and book key.
 */
package com.sybase.jaguar.sample.svu;

import java.util.Vector;

/**
 * The bookstore: the courses of a major, the books of the chosen course, and an order of the
 * chosen book.
 */
class BookstoreForm extends SVUForm
{
    protected SVUBookstore bookstore;
    protected java.awt.Choice choice_major = new java.awt.Choice();
    protected java.awt.List lb_courses = new java.awt.List();
    protected java.awt.List lb_books = new java.awt.List();
    protected java.awt.Button cb_order = new java.awt.Button("Order Book");
    protected java.awt.Button cb_close = new java.awt.Button("Close");
    private Vector _courses = new Vector();
    private Vector _books = new Vector();

    BookstoreForm()
    {
        super("Bookstore", "bookstore");
    }

    public void setComponent(SVUBookstore component)
    {
        // Must be set before create, since createTheForm calls the component at once.
        bookstore = component;
    }

    public boolean create() throws Exception
    {
        return create(300, 180);
    }

    protected boolean createTheForm() throws Exception
    {
        label("Major", 10, 8, 30);
        place(choice_major, 42, 8, 103, 14);
        label("Courses", 10, 28, 135);
        place(lb_courses, 10, 42, 135, 100);
        label("Books", 155, 28, 135);
        place(lb_books, 155, 42, 135, 100);
        place(cb_order, 10, 152, 60, 16);
        place(cb_close, 230, 152, 60, 16);
        fill(choice_major, bookstore.getMajors());
        // If the student's major is not in the list, Choice.select leaves the selection unchanged.
        choice_major.select(_parent.getMajor());
        _courses = fill(lb_courses, bookstore.getCoursesByMajor(choice_major.getSelectedItem()));
        return true;
    }

    private String selected(java.awt.List list, Vector keys)
    {
        // -1 when nothing is selected, which gives null.
        int i = list.getSelectedIndex();
        return i < 0 ? null : (String)keys.elementAt(i);
    }

    public void actionPerformed(java.awt.event.ActionEvent event)
    {
        if (event.getSource() == cb_close) {
            destroy();
            return;
        }
        // Any action other than Close is taken as an order; the course may be null, and only the
        // book is required.
        String course = selected(lb_courses, _courses);
        String isbn = selected(lb_books, _books);
        if (isbn == null) {
            _parent.setMessage("Choose a book to order");
            return;
        }
        try {
            bookstore.addBook(_parent.getId(), course, isbn);
            _parent.setMessage("Ordered book " + isbn);
        }
        catch (Exception e) {
            error("Book not ordered", e);
        }
    }

    public void itemStateChanged(java.awt.event.ItemEvent event)
    {
        try {
            // A course click loads that course's books and replaces _books with their keys.
            if (event.getSource() == choice_major) {
                _courses = fill(lb_courses, bookstore.getCoursesByMajor(choice_major.getSelectedItem()));
                // _books keeps the old keys, but with the list empty selected returns null, so no
                // stale key is used.
                lb_books.removeAll();
            }
            else if (event.getSource() == lb_courses)
                _books = fill(lb_books, bookstore.getBooksByCourse(selected(lb_courses, _courses)));
        }
        catch (Exception e) {
            error("List not read", e);
        }
    }
}
