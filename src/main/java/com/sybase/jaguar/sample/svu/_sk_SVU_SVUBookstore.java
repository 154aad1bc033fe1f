/*
 * Server-side dispatcher for the bookstore session bean: create builds a new SVUBookstoreBean, and
 * invoke looks up the operation name, reads any string arguments, calls the bean and writes the
 * result. The four query operations return JDBC result sets, which ResultSetWriter serializes onto
 * the output stream. invoke returns null on success; otherwise it returns BAD_OPERATION for an
 * unknown name, a user-exception description for create or remove exceptions, or the class name of
 * any other throwable after logging it.
 */
package com.sybase.jaguar.sample.svu;

import com.sybase.ejb.SessionContext;
import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.RemoveException;

public abstract class _sk_SVU_SVUBookstore
{
  // Operation name -> dispatch index used by invoke()
  private static Hashtable _methods = new Hashtable(20);
  private static final String _RESET = "org.omg.CORBA.BAD_OPERATION";

  /**
   * Ten operations map to indices 0 to 9, and each has a case in invoke; an index with no case
   * would skip the switch and return null as if it had succeeded.
   */
  static
  {
    _methods.put("setSessionContext",new Integer(0));
    _methods.put("ejbCreate",new Integer(1));
    _methods.put("ejbActivate",new Integer(2));
    _methods.put("ejbPassivate",new Integer(3));
    _methods.put("ejbRemove",new Integer(4));
    _methods.put("getMajors",new Integer(5));
    _methods.put("getCoursesByMajor",new Integer(6));
    _methods.put("getBooksByCourse",new Integer(7));
    _methods.put("getSemesters",new Integer(8));
    _methods.put("addBook",new Integer(9));
  }

  public static Object create()
    throws Exception
  {
    return new SVUBookstoreBean();
  }

  public static String invoke(Object subject,
                              String method,
                              org.omg.CORBA.portable.InputStream in,
                              org.omg.CORBA.portable.OutputStream out)
  {
    // The cast is outside any try block, so a subject of another type throws ClassCastException
    // out of invoke instead of returning an error string.
    SVUBookstoreBean bean = (SVUBookstoreBean)subject;

    Integer command = (Integer)_methods.get(method);
    if (command == null)
      return("org.omg.CORBA.BAD_OPERATION");

    switch (command.intValue())
    {
      case 0:
        try
        {
          // The session context is read from the input stream and wrapped before the bean receives
          // it.
          bean.setSessionContext(
            new SessionContext(CtsComponents.ObjectContextHelper.read(in)));
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 1:
        try
        {
          // ejbCreate takes no arguments here, so nothing is read from the input stream before the
          // call.
          bean.ejbCreate();
        }
        catch (Throwable t)
        {
          if (t instanceof CreateException)
          {
            if (com.sybase.CORBA.UserException.ok(out))
            {
              out.write_string(
                "IDL:CtsComponents/CreateException:1.0");
              if (t instanceof DuplicateKeyException)
              {
                out.write_string(
                  "DUPLICATE_KEY");
              }
              else
                out.write_string(t.getMessage());
            }
            return(com.sybase.CORBA.UserException.toString(
              "IDL:CtsComponents/CreateException:1.0", t));
          }
          else
          {
            t.printStackTrace(Jaguar.log);
            return(t.getClass().getName());
          }
        }
        break;
      case 2:
        try
        {
          bean.ejbActivate();
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 3:
        try
        {
          bean.ejbPassivate();
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 4:
        try
        {
          bean.ejbRemove();
        }
        catch (Throwable t)
        {
          if (t instanceof RemoveException)
          {
            if (com.sybase.CORBA.UserException.ok(out))
            {
              out.write_string(
                "IDL:CtsComponents/RemoveException:1.0");
              out.write_string(t.getMessage());
            }
            return(com.sybase.CORBA.UserException.toString(
              "IDL:CtsComponents/RemoveException:1.0", t));
          }
          else
          {
            t.printStackTrace(Jaguar.log);
            return(t.getClass().getName());
          }
        }
        break;

      case 5:
        try
        {
          java.sql.ResultSet _r = bean.getMajors();
          // Serialization runs inside the try, so a failure while writing rows is logged and
          // reported the same way as a failure in the query itself.
          com.sybase.jaguar.server.ResultSetWriter.write(out, _r);
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 6:
        try
        {
          // One string is read from the stream and passed through unchanged as the only argument.
          java.sql.ResultSet _r = bean.getCoursesByMajor(
            (java.lang.String)in.read_string());
          com.sybase.jaguar.server.ResultSetWriter.write(out, _r);
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 7:
        try
        {
          java.sql.ResultSet _r = bean.getBooksByCourse(
            (java.lang.String)in.read_string());
          com.sybase.jaguar.server.ResultSetWriter.write(out, _r);
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 8:
        try
        {
          java.sql.ResultSet _r = bean.getSemesters();
          com.sybase.jaguar.server.ResultSetWriter.write(out, _r);
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 9:
        try
        {
          // Three strings are read left to right, matching addBook's parameter order; nothing is
          // written back on success.
          bean.addBook(
            (String)in.read_string(),
            (String)in.read_string(),
            (String)in.read_string());
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
    }
    // null signals success to the caller; every failure path has already returned a string.
    return(null);
  }
}
