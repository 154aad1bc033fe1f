/*
 * Server-side dispatcher for the finance session bean: create builds a new SVUFinanceBean, and
 * invoke maps an operation name to an index, reads arguments from the CORBA input stream, calls
 * the bean and writes any float or result-set reply. Besides the usual lifecycle calls it forwards
 * the three transaction callbacks, but only when the bean implements SessionSynchronization.
 * invoke returns null on success; otherwise it returns BAD_OPERATION for an unknown name or
 * missing synchronization support, a user-exception description for create or remove exceptions,
 * or the class name of any other throwable after logging it.
 */
package com.sybase.jaguar.sample.svu;

import com.sybase.ejb.SessionContext;
import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.RemoveException;

public abstract class _sk_SVU_SVUFinance
{
  // Operation name -> dispatch index used by invoke()
  private static Hashtable _methods = new Hashtable(28);
  /**
   * Returned for transaction callbacks the bean cannot handle, so they are reported the same way
   * as an unknown operation name.
   */
  private static final String _RESET = "org.omg.CORBA.BAD_OPERATION";

  /**
   * Fourteen operations map to indices 0 to 13; a key with no matching case would return null and
   * look like a success.
   */
  static
  {
    _methods.put("setSessionContext",new Integer(0));
    _methods.put("ejbCreate",new Integer(1));
    _methods.put("ejbActivate",new Integer(2));
    _methods.put("ejbPassivate",new Integer(3));
    _methods.put("afterBegin",new Integer(4));
    _methods.put("beforeCompletion",new Integer(5));
    _methods.put("afterCompletion",new Integer(6));
    _methods.put("ejbRemove",new Integer(7));

    _methods.put("setId",new Integer(8));
    _methods.put("getFee",new Integer(9));
    _methods.put("getBalance",new Integer(10));
    _methods.put("setBalance",new Integer(11));
    _methods.put("getFinancialHistory",new Integer(12));
    _methods.put("setFinancialData",new Integer(13));
  }

  public static Object create()
    throws Exception
  {
    return new SVUFinanceBean();
  }

  public static String invoke(Object subject,
                              String method,
                              org.omg.CORBA.portable.InputStream in,
                              org.omg.CORBA.portable.OutputStream out)
  {
    // The cast is outside every try block, so a subject of the wrong type throws
    // ClassCastException out of invoke.
    SVUFinanceBean bean = (SVUFinanceBean)subject;

    Integer command = (Integer)_methods.get(method);
    if (command == null)
      return("org.omg.CORBA.BAD_OPERATION");

    switch (command.intValue())
    {
      case 0:
        try
        {
          // The context is read from the input stream and wrapped before the bean receives it.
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
          bean.ejbCreate();
        }
        catch (Throwable t)
        {
          // Only CreateException becomes a user exception; any other throwable from ejbCreate is
          // logged and returned by class name.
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
        // The interface check comes first so a bean without synchronization support is refused
        // without a cast failure.
        if (!(bean instanceof javax.ejb.SessionSynchronization))
          return(_RESET);

        try
        {
          ((javax.ejb.SessionSynchronization)bean).afterBegin();
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 5:
        if (!(bean instanceof javax.ejb.SessionSynchronization))
          return(_RESET);

        try
        {
          ((javax.ejb.SessionSynchronization)bean).beforeCompletion();
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 6:
        if (!(bean instanceof javax.ejb.SessionSynchronization))
          return(_RESET);

        try
        {
          // The commit flag is read before the call; the bean receives it as the transaction's
          // outcome.
          boolean commit = in.read_boolean();
          ((javax.ejb.SessionSynchronization)bean).afterCompletion(commit);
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
      case 8:
        try
        {
          // A single string is read and passed to the bean; nothing is written back.
          bean.setId(
            (String)in.read_string());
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
          float _r = bean.getFee();
          // The fee crosses the wire as a CORBA float, keeping only float precision.
          out.write_float(_r);
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 10:
        try
        {
          float _r = bean.getBalance();
          out.write_float(_r);
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 11:
        try
        {
          bean.setBalance(
            (float)in.read_float());
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 12:
        try
        {
          java.sql.ResultSet _r = bean.getFinancialHistory();
          // The result set is written inside the try, so a failure while reading rows is logged
          // and reported like a failed query.
          com.sybase.jaguar.server.ResultSetWriter.write(out, _r);
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
      case 13:
        try
        {
          // Arguments are read left to right as string, float, string, so the caller must send
          // them in that order.
          bean.setFinancialData(
            (String)in.read_string(),
            (float)in.read_float(),
            (String)in.read_string());
        }
        catch (Throwable t)
        {
          t.printStackTrace(Jaguar.log);
          return(t.getClass().getName());
        }
        break;
    }
    // null signals success; every failing case has already returned its own string.
    return(null);
  }
}
