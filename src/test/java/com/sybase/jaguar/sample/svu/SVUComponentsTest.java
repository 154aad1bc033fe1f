/*
 * Calls each SVU component through its client stub against one server and database that
 * SVUServer.start builds once per JVM. Stubs come either from a reference built from the server
 * URL plus the component name, or from a home looked up through a JNDI context whose provider URL
 * is that server. All tests share the database, so rows one test writes remain for the others.
 * Checks that other tests could change, such as the second student's balance or fee, are bounds
 * rather than exact values.
 */
package com.sybase.jaguar.sample.svu;

import static com.sybase.jaguar.sample.svu.SVUServer.column;
import static com.sybase.jaguar.sample.svu.SVUServer.value;
import static org.junit.Assert.*;

import com.sybase.CORBA.ObjectRef;

import java.util.Arrays;
import java.util.Hashtable;

import javax.ejb.DuplicateKeyException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each component from its client stub (the homes looked up through JNDI, as the window does)
 * through the stand-in server and its skeleton to the database.
 */
public class SVUComponentsTest
{
    /**
     * The server URL, with no trailing slash. It is used both as the JNDI provider URL and as the
     * prefix of direct references.
     */
    static String url;
    static Context context;

    @BeforeClass
    public static void start() throws Exception
    {
        url = SVUServer.start();
        // A raw Hashtable, since InitialContext takes a Hashtable for its environment.
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sybase.ejb.InitialContextFactory");
        env.put(Context.PROVIDER_URL, url);
        context = new InitialContext(env);
    }

    private static ObjectRef ref(String component)
    {
        return (ObjectRef)org.omg.CORBA.ORB.init().string_to_object(url + "/" + component);
    }

    @Test
    public void login() throws Exception
    {
        SVULogin login = new _st_SVULogin(ref("SVU/SVULogin"));
        // 123456789 is a student SVUServer inserts; 999999999 is in no row.
        assertTrue(login.isLogin("123456789"));
        assertFalse(login.isLogin("999999999"));
        assertTrue(login.addLogin("345678912", "Grace", "Hopper", "3 Lane", "Boston", "MA", "02116", "Computer Science"));
        // A second addLogin with the same id answers false instead of throwing.
        assertFalse(login.addLogin("345678912", "X", "Y", "", "", "", "", ""));
        // The first column of the user info result is the student id.
        assertEquals(Arrays.asList("345678912"), column(login.getUserInfo("345678912")));
        assertEquals("Grace", value("select first_name from student where student_id = ?", "345678912"));

        // the database fails: its message comes back as DatabaseError
        String database = System.getProperty("svu.jdbc.url");
        // The test expects the very next call to fail, so it relies on the component reading
        // svu.jdbc.url for each call. The database it names has no student table, which is why the
        // error message mentions "student".
        System.setProperty("svu.jdbc.url", "jdbc:sybase:Tds:localhost:5016/empty");
        try {
            login.isLogin("123456789");
            fail();
        }
        catch (DatabaseError e) {
            assertTrue(e.getMessage(), e.getMessage().toLowerCase().contains("student"));
        }
        finally {
            // Never null here, because SVUServer.start set it; setProperty would throw on a null
            // value.
            System.setProperty("svu.jdbc.url", database);
        }
    }

    @Test
    public void metaData() throws Exception
    {
        SVUMetaData metadata = ((SVUMetaDataHome)context.lookup("SVUMetaData")).create();
        assertEquals(Arrays.asList("Computer Science", "Mathematics"), column(metadata.getMajors()));
        assertEquals(Arrays.asList("MA101", "MA201"), column(metadata.getCoursesByMajor("Mathematics")));
        assertEquals(Arrays.asList("Fall", "Spring"), column(metadata.getSemesters()));
        assertEquals(Arrays.asList("Euler", "Gauss", "Hopper"), column(metadata.getInstructors()));
        assertEquals(3, column(metadata.getAllCourses()).size());
    }

    @Test
    public void enrollment() throws Exception
    {
        SVUEnrollment enrollment = ((SVUEnrollmentHome)context.lookup("SVUEnrollment")).create();
        assertEquals(Arrays.asList("MA101", "MA201"), column(enrollment.getCoursesOffered("Mathematics", "Fall")));
        // The seed data already enrolls this student in MA101, so of the two Mathematics Fall
        // courses only MA201 remains.
        assertEquals(Arrays.asList("MA201"), column(enrollment.getCoursesRemaining("123456789", "Mathematics", "Fall")));
        enrollment.addClass("123456789", "MA201");
        assertEquals(Arrays.asList("MA101", "MA201"), column(enrollment.getCoursesTaken("123456789", "Mathematics", "Fall")));
        assertEquals(Arrays.asList(), column(enrollment.getCoursesRemaining("123456789", "Mathematics", "Fall")));
        // enrolling twice breaks the table's key: a system exception
        try {
            // The enrollment row already exists. The error reaches the client as a CORBA system
            // exception, not as a declared user exception.
            enrollment.addClass("123456789", "MA201");
            fail();
        }
        catch (org.omg.CORBA.SystemException e) {
        }
    }

    @Test
    public void finance() throws Exception
    {
        SVUFinance finance = ((SVUFinanceHome)context.lookup("SVUFinance")).create();
        // The id set here is kept by this component instance and used by every later call on it.
        finance.setId("234567891");
        // No account row is seeded for this student, so the balance starts at 0. After the charge
        // of 120.5 it is 0 - 120.5 = -120.5.
        assertEquals(0, finance.getBalance(), 0);
        finance.setFinancialData("2026-09-01", 120.5f, "books");
        assertEquals(-120.5, finance.getBalance(), 0.001);
        assertEquals(Arrays.asList("2026-09-01"), column(finance.getFinancialHistory()));
        assertEquals(-120.5, ((Number)value("select balance from account where student_id = ?", "234567891")).doubleValue(), 0.001);

        finance.setId("123456789");
        // The seeded balance is 650. A payment of 50 leaves 650 - 50 = 600.
        assertEquals(650, finance.getBalance(), 0);
        finance.setFinancialData("2026-09-02", 50, "fee");
        assertEquals(600, finance.getBalance(), 0);
        // Only a lower bound is checked. The seeded MA101 course costs 300, and the enrollment
        // test may add MA201 for this student.
        assertTrue(finance.getFee() >= 300);
    }

    @Test
    public void bookstore() throws Exception
    {
        SVUBookstore bookstore = ((SVUBookstoreHome)context.lookup("SVUBookstore")).create();
        // Book 222 is the one seeded for MA201.
        assertEquals(Arrays.asList("222"), column(bookstore.getBooksByCourse("MA201")));
        bookstore.addBook("123456789", "MA201", "222");
        assertEquals("222", value("select isbn from book_order where student_id = ? and course_id = ?", "123456789", "MA201"));
    }

    @Test
    public void student() throws Exception
    {
        StudentEntityHome home = (StudentEntityHome)context.lookup("StudentEntity");
        StudentEntity ada = home.findByPrimaryKey("123456789");
        assertEquals("123456789", ada.getPrimaryKey());
        assertEquals("Ada", ada.getFirstName());
        assertEquals("Mathematics", ada.getMajor());
        try {
            // A finder call for a missing key fails with ObjectNotFoundException.
            home.findByPrimaryKey("999999999");
            fail();
        }
        catch (ObjectNotFoundException e) {
        }
        StudentEntity kurt = home.create("456789123", "Kurt", "Goedel", "4 Hill", "Princeton", "NJ", "08540", "Mathematics");
        assertEquals("Goedel", kurt.getLastName());
        assertEquals("Princeton", value("select city from student where student_id = ?", "456789123"));
        try {
            // Creating a second student with the same key fails with DuplicateKeyException.
            home.create("456789123", "K", "G", "", "", "", "", "");
            fail();
        }
        catch (DuplicateKeyException e) {
        }
    }

    /** The account has no client in the sample: its operations are sent as a client would. */
    static class Account extends ObjectRef
    {
        Account(ObjectRef ref)
        {
            // The repository id is given explicitly because this class is built on a bare
            // reference, not on a stub.
            super("IDL:SVU/AccountEntity:1.0", ref);
        }

        /** Sends strings and floats; answers the float result of getBalance. */
        float send(String operation, Object... args) throws Exception
        {
            // The arguments are written in order. Only Strings and Floats are accepted, so a
            // number such as 75 must be written 75f or the cast fails.
            com.sybase.CORBA._Request r = __request(operation);
            try {
                for (Object arg : args) {
                    if (arg instanceof String)
                        r.getOutputStream().write_string((String)arg);
                    else
                        r.getOutputStream().write_float((Float)arg);
                }
                r.invoke();
                // Only getBalance has its float result read; every other operation answers 0.
                // close runs in finally, so the request is released even when invoke throws.
                return operation.equals("getBalance") ? r.getInputStream().read_float() : 0;
            }
            finally {
                r.close();
            }
        }
    }

    @Test
    public void account() throws Exception
    {
        Account account = new Account(ref("SVU/AccountEntity"));
        // Creates the account row for this student with a balance of 75 on the server side of this
        // reference.
        account.send("ejbCreate", "345678912", 75f);
        assertEquals(75, account.send("getBalance"), 0);
        account.send("setBalance", 20f);
        assertEquals(20, ((Number)value("select balance from account where student_id = ?", "345678912")).doubleValue(), 0);
        // The same reference moves to the first student's row. That balance is 650, or 600 once
        // the finance test has run, so only a bound is checked.
        account.send("ejbFindByPrimaryKey", "123456789");
        assertTrue(account.send("getBalance") >= 600);
    }
}
