/*
 * Client stub for the Control interface. Each method sends one named operation through the wrapped
 * object reference and unmarshals the reply with the matching helper or a primitive read. Every
 * method follows the same loop: open a request, write any argument, invoke, then read the result
 * if there is one. A TRANSIENT failure is retried with a fresh request until ten attempts have
 * been made. A user exception is rethrown as the declared typed exception when its repository id
 * matches, and otherwise as UNKNOWN. The request is closed in finally on every attempt.
 */
package org.omg.CosTransactions;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA.UserException;
import com.sybase.CORBA._Request;

class _st_Control extends com.sybase.CORBA.ObjectRef implements Control {

  _st_Control(ObjectRef r) {
    // The repository id given to the superclass names the interface this reference is typed as.
    super("IDL:omg.org/CosTransactions/Control:1.0", r);
  }

  public Control ctrl() {

    // Attempts start at 1 and rise after each TRANSIENT. When the tenth attempt fails, attempts is
    // 10 and the exception is rethrown, so a call is invoked at most ten times.
    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        // "_get_ctrl" is the operation name for reading the ctrl attribute.
        __request = __request("_get_ctrl");

        // The reply stream is taken only after invoke has completed.
        __request.invoke();

        org.omg.CORBA.portable.InputStream _returnValue_ =
           __request.getInputStream();

        Control _tmpResult = org.omg.CosTransactions.ControlHelper.read(
           _returnValue_);

        Control __deref$ret89 =
           _tmpResult;

        {
          // Returning from inside the try still runs finally, so the request is closed before the
          // caller gets the result.
          return (__deref$ret89);
        }
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        // ctrl declares no user exceptions, so any that arrives is reported as UNKNOWN carrying
        // its repository id.
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        // Each pass creates its own request, so this close releases the failed attempt's request
        // before the loop retries.
        if (__request != null) __request.close();
      }
    }
  }

  public void ctrl(Control _arg1) {

    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        // "_set_ctrl" is the operation name for assigning the ctrl attribute.
        __request = __request("_set_ctrl");

        // The argument must be on the output stream before invoke sends the request.
        org.omg.CosTransactions.ControlHelper.write(
           __request.getOutputStream(), _arg1);

        __request.invoke();

        // A setter has no reply body to read, so it returns as soon as invoke succeeds.
        return;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        if (__request != null) __request.close();
      }
    }
  }

  public Terminator get_terminator()
     throws Unavailable {

    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        __request = __request("get_terminator");

        __request.invoke();

        org.omg.CORBA.portable.InputStream _returnValue_ =
           __request.getInputStream();

        Terminator _tmpResult = org.omg.CosTransactions.TerminatorHelper.read(
           _returnValue_);

        Terminator __deref$ret90 =
           _tmpResult;

        {
          return (__deref$ret90);
        }
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        // Only Unavailable is declared here; its body is unmarshalled from the exception's input
        // stream and thrown as the typed exception.
        if (
           ex.type.equals("IDL:omg.org/CosTransactions/Unavailable:1.0")) {
          throw org.omg.CosTransactions.UnavailableHelper.read(ex.input);
        }
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        if (__request != null) __request.close();
      }
    }
  }

  public Coordinator get_coordinator()
     throws Unavailable {

    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        __request = __request("get_coordinator");

        __request.invoke();

        org.omg.CORBA.portable.InputStream _returnValue_ =
           __request.getInputStream();

        Coordinator _tmpResult = org.omg.CosTransactions.CoordinatorHelper.read(
           _returnValue_);

        Coordinator __deref$ret91 =
           _tmpResult;

        {
          return (__deref$ret91);
        }
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        if (
           ex.type.equals("IDL:omg.org/CosTransactions/Unavailable:1.0")) {
          // The same Unavailable mapping as in get_terminator, since both operations declare that
          // one exception.
          throw org.omg.CosTransactions.UnavailableHelper.read(ex.input);
        }
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        if (__request != null) __request.close();
      }
    }
  }

  public int id() {

    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        __request = __request("_get_id");

        __request.invoke();

        org.omg.CORBA.portable.InputStream _returnValue_ =
           __request.getInputStream();

        // The id attribute is a CORBA long, read directly without a helper.
        int _tmpResult = _returnValue_.read_long();

        int __deref$ret92 =
           _tmpResult;

        {
          return (__deref$ret92);
        }
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        if (__request != null) __request.close();
      }
    }
  }

  public void id(int _arg1) {

    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        // The argument is written with write_long, matching the read_long in the getter.
        __request = __request("_set_id");

        org.omg.CORBA.portable.OutputStream _output_ =
           __request.getOutputStream();

        _output_.write_long(_arg1);

        __request.invoke();

        return;
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        if (__request != null) __request.close();
      }
    }
  }

  public Control get_parent()
     throws NotSubtransaction {

    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        __request = __request("get_parent");

        __request.invoke();

        org.omg.CORBA.portable.InputStream _returnValue_ =
           __request.getInputStream();

        Control _tmpResult = org.omg.CosTransactions.ControlHelper.read(
           _returnValue_);

        Control __deref$ret93 =
           _tmpResult;

        {
          return (__deref$ret93);
        }
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        // NotSubtransaction is the only declared exception; any other repository id falls through
        // to UNKNOWN.
        if (
           ex.type.equals("IDL:omg.org/CosTransactions/NotSubtransaction:1.0")) {
          throw org.omg.CosTransactions.NotSubtransactionHelper.read(
             ex.input);
        }
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        if (__request != null) __request.close();
      }
    }
  }

  public Control get_top_level()
     throws NotSubtransaction {

    int attempts = 1;

    for (;;) {
      _Request __request = null;
      try {
        __request = __request("get_top_level");

        __request.invoke();

        org.omg.CORBA.portable.InputStream _returnValue_ =
           __request.getInputStream();

        Control _tmpResult = org.omg.CosTransactions.ControlHelper.read(
           _returnValue_);

        Control __deref$ret94 =
           _tmpResult;

        {
          return (__deref$ret94);
        }
      } catch (org.omg.CORBA.TRANSIENT e) {
        if (attempts == 10)
          throw e;
        attempts++;
      } catch (UserException ex) {
        // The same NotSubtransaction mapping as in get_parent.
        if (
           ex.type.equals("IDL:omg.org/CosTransactions/NotSubtransaction:1.0")) {
          throw org.omg.CosTransactions.NotSubtransactionHelper.read(
             ex.input);
        }
        throw new org.omg.CORBA.UNKNOWN(ex.type);
      } finally {
        if (__request != null) __request.close();
      }
    }
  }

}
