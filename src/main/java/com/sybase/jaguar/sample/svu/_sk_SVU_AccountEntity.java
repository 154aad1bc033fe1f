/*
 * Server-side dispatcher for the account entity bean: create builds a new AccountEntityBean, and
 * invoke maps an operation name to an index, reads arguments from the CORBA input stream, calls
 * the bean and writes any result to the output stream. Lifecycle callbacks and the balance
 * accessors all enter through invoke. It returns null on success; otherwise it returns a string
 * describing the failure: BAD_OPERATION for an unknown name, a user-exception description for
 * create, finder and remove exceptions, or the class name of any other throwable after logging it.
 */
package com.sybase.jaguar.sample.svu;

import com.sybase.ejb.EntityContext;
import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public abstract class _sk_SVU_AccountEntity
{
  // Operation name -> dispatch index used by invoke()
  private static Hashtable _methods = new Hashtable(24);

  /**
   * Keys must match the names callers send exactly, since lookup is case-sensitive; an
   * unregistered name makes invoke return BAD_OPERATION without touching the bean.
   */
  static
  {
    _methods.put("setEntityContext",new Integer(0));
    _methods.put("ejbCreate",new Integer(1));
    _methods.put("ejbPostCreate",new Integer(2));
    _methods.put("ejbFindByPrimaryKey",new Integer(3));
    _methods.put("ejbActivate",new Integer(4));
    _methods.put("ejbLoad",new Integer(5));
    _methods.put("ejbStore",new Integer(6));
    _methods.put("ejbPassivate",new Integer(7));
    _methods.put("ejbRemove",new Integer(8));
    _methods.put("unsetEntityContext",new Integer(9));
    _methods.put("getBalance",new Integer(10));
    _methods.put("setBalance",new Integer(11));
  }

  public static Object create()
    throws Exception
  {
    return new AccountEntityBean();
  }

  public static String invoke(Object subject,
                              String method,
                              org.omg.CORBA.portable.InputStream in,
                              org.omg.CORBA.portable.OutputStream out)
  {
    // The cast sits outside every try block, so a subject of the wrong type throws
    // ClassCastException to the caller instead of becoming a returned error string.
    AccountEntityBean bean = (AccountEntityBean)subject;

    Integer command = (Integer)_methods.get(method);
    if (command == null)
      return("org.omg.CORBA.BAD_OPERATION");

    switch (command.intValue())
    {
      case 0:
        try
        {
          // The context is unmarshalled from the input stream before the bean sees it; a read
          // failure is logged and returned as its class name like any other fault.
          bean.setEntityContext(
            new EntityContext(CtsComponents.ObjectContextHelper.read(in)));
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
          // Java evaluates arguments left to right, so the stream must carry the string before the
          // float; the key string the bean returns is written back.
          String _r = bean.ejbCreate(
            (String)in.read_string(),
            (float)in.read_float());
          out.write_string(_r);
        }
        catch (Throwable t)
        {
          if (t instanceof CreateException)
          {
            // Exception details go onto the output stream only when UserException.ok accepts it,
            // but the description string is returned either way.
            if (com.sybase.CORBA.UserException.ok(out))
            {
              out.write_string(
                "IDL:CtsComponents/CreateException:1.0");
              // DuplicateKeyException is sent as the fixed code DUPLICATE_KEY instead of its
              // message, so callers can tell it apart from other create failures.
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
          bean.ejbPostCreate(
            (String)in.read_string(),
            (float)in.read_float());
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
          java.lang.String _r = bean.ejbFindByPrimaryKey(
            (java.lang.String)in.read_string());
          out.write_string(_r);
        }
        catch (Throwable t)
        {
          if (t instanceof FinderException)
          {
            if (com.sybase.CORBA.UserException.ok(out))
            {
              out.write_string(
                "IDL:CtsComponents/FinderException:1.0");
              // ObjectNotFoundException is sent as the fixed code OBJECT_NOT_FOUND; any other
              // finder exception sends its own message.
              if (t instanceof ObjectNotFoundException)
              {
                out.write_string(
                  "OBJECT_NOT_FOUND");
              }
              else
                out.write_string(t.getMessage());
            }
            return(com.sybase.CORBA.UserException.toString(
              "IDL:CtsComponents/FinderException:1.0", t));
          }
          else
          {
            t.printStackTrace(Jaguar.log);
            return(t.getClass().getName());
          }
        }
        break;
      case 4:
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
      case 5:
        try
        {
          bean.ejbLoad();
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
          bean.ejbStore();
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
          bean.ejbPassivate();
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
              // Unlike the create and finder branches, no subtype is singled out here, so the
              // exception's message is sent as it stands.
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
      case 9:
        try
        {
          bean.unsetEntityContext();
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
          // The balance crosses the wire as a CORBA float, so it carries only float precision.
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
    }
    // Reached after every case that completes without a throwable; null tells the caller the
    // operation succeeded.
    return(null);
  }
}
