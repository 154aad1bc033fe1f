/*
 * Client-side proxy for a remote ValueMemberDef: every accessor, setter and operation sends one
 * remote call and converts the reply into a Java value. Getters send "_get_" plus the attribute
 * name, setters send "_set_" plus the name, and operations such as describe and move use their own
 * names. Arguments are written to the request's output stream before invoke, and results are read
 * from its input stream afterwards. Every method repeats the same loop: it retries on TRANSIENT up
 * to ten attempts, maps library user exceptions to UNKNOWN, and closes each request it opened.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.OutputStream;

/**
 * Holds no state of its own; every call goes through the reference handed to the package-private
 * constructor.
 */
class _st_ValueMemberDef extends ObjectRef implements ValueMemberDef {

  _st_ValueMemberDef(ObjectRef o) {
    // The repository id string names the interface this proxy speaks for and is passed to the base
    // reference together with o.
    super("IDL:omg.org/CORBA/ValueMemberDef:1.0", o);
  }

  /**
   * Reads the DefinitionKind enum from the reply through DefinitionKindHelper.
   */
  public DefinitionKind def_kind() {

    // retry stays true until one attempt completes, and retries counts the TRANSIENT failures seen
    // so far.
    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    DefinitionKind _ret = null;

    do {
      // Cleared at the start of each attempt so that, if __request throws, the finally block does
      // not close the previous attempt's request a second time.
      _req = null;
      try {
        _req = __request("_get_def_kind");
        _req.invoke();

        _ret =  DefinitionKindHelper.read(_req.getInputStream());
        // Reached only when the invoke and the reply read both succeed, so any exception leaves
        // the loop running or ends the method.
        retry = false;
      } catch (TRANSIENT exc) {
        // Retries on TRANSIENT until the tenth failure. For example, nine failures bring retries
        // from 1 to 9 and the loop sends again, and a tenth failure makes retries equal 10 and
        // rethrows, so at most ten requests are sent.
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        // A user exception from the request layer is not declared by this interface, so only its
        // type is kept and it is raised as the system exception UNKNOWN. Other system exceptions
        // pass straight out without a retry.
        throw new UNKNOWN(exc.type);
      } finally {
        // Runs after every attempt, whether it succeeded or failed, so a retried call never leaves
        // an earlier request open.
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * Nothing is read back; success means invoke returned without an exception.
   */
  public void destroy() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;

    do {
      _req = null;
      try {
        _req = __request("destroy");
        _req.invoke();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);
  }

  public String id() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    String _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_id");
        _req.invoke();

        // The reply body for this attribute is a single string.
        _ret =  _req.getInputStream().read_string();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * A setter has no reply value; the new value is the request's only argument.
   */
  public void id(String _val) {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;

    do {
      _req = null;
      try {
        _req = __request("_set_id");
        // The argument must be written before invoke, because invoke sends whatever is in the
        // output stream at that moment.
        _req.getOutputStream().write_string(_val);
        _req.invoke();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);
  }

  public String name() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    String _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_name");
        _req.invoke();

        _ret =  _req.getInputStream().read_string();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * Same pattern as the id setter, writing the new name as a string.
   */
  public void name(String _val) {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;

    do {
      _req = null;
      try {
        _req = __request("_set_name");
        _req.getOutputStream().write_string(_val);
        _req.invoke();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);
  }

  public String version() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    String _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_version");
        _req.invoke();

        _ret =  _req.getInputStream().read_string();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * Same pattern again, writing the new version string.
   */
  public void version(String _val) {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;

    do {
      _req = null;
      try {
        _req = __request("_set_version");
        _req.getOutputStream().write_string(_val);
        _req.invoke();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);
  }

  /**
   * ContainerHelper unmarshals an object reference for the enclosing container from the reply.
   */
  public Container defined_in() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    Container _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_defined_in");
        _req.invoke();

        _ret =  ContainerHelper.read(_req.getInputStream());
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * Returned exactly as the reply string, with no parsing on the client side.
   */
  public String absolute_name() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    String _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_absolute_name");
        _req.invoke();

        _ret =  _req.getInputStream().read_string();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * Unmarshalled through RepositoryHelper, so the caller gets a typed Repository reference.
   */
  public Repository containing_repository() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    Repository _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_containing_repository");
        _req.invoke();

        _ret =  RepositoryHelper.read(_req.getInputStream());
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * DescriptionHelper reads the structure returned for this definition from the reply stream.
   */
  public Description describe() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    Description _ret = null;

    do {
      _req = null;
      try {
        _req = __request("describe");
        _req.invoke();

        _ret =  DescriptionHelper.read(_req.getInputStream());
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  /**
   * Sends three arguments in one request and expects no reply value.
   */
  public void move(Container _new_container, String _new_name, String _new_version) {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;

    do {
      _req = null;
      try {
        _req = __request("move");
        OutputStream _output = _req.getOutputStream();
        // The write order (container, then name, then version) must match the operation's
        // parameter order, or the receiver reads fields into the wrong parameters.
        ContainerHelper.write(_output, _new_container);
        _output.write_string(_new_name);
        _output.write_string(_new_version);
        _req.invoke();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);
  }

  public TypeCode type() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    TypeCode _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_type");
        _req.invoke();

        // The type is read as a TypeCode directly from the stream rather than through a helper.
        _ret =  _req.getInputStream().read_TypeCode();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  public IDLType type_def() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    IDLType _ret = null;

    do {
      _req = null;
      try {
        _req = __request("_get_type_def");
        _req.invoke();

        // Returns the IDL type definition as an object reference, unlike type(), which returns a
        // TypeCode.
        _ret =  IDLTypeHelper.read(_req.getInputStream());
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  public void type_def(IDLType _val) {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;

    do {
      _req = null;
      try {
        _req = __request("_set_type_def");
        // IDLTypeHelper marshals the reference into the request body before invoke.
        IDLTypeHelper.write(_req.getOutputStream(), _val);
        _req.invoke();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);
  }

  public short access() {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;
    // Starts at 0, but that value is never returned on failure, because a failed call always ends
    // in a thrown exception.
    short _ret = 0;

    do {
      _req = null;
      try {
        _req = __request("_get_access");
        _req.invoke();

        // The access value comes back as a CORBA short and is returned without any range check.
        _ret =  _req.getInputStream().read_short();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);

    return _ret;
  }

  public void access(short _val) {

    boolean retry = true;
    int retries = 0;
    _Request _req = null;

    do {
      _req = null;
      try {
        _req = __request("_set_access");
        // Written as a short, matching the width the getter reads back.
        _req.getOutputStream().write_short(_val);
        _req.invoke();
        retry = false;
      } catch (TRANSIENT exc) {
        if (++retries == 10) {
          throw exc;
        }
      } catch (com.sybase.CORBA.UserException exc) {
        throw new UNKNOWN(exc.type);
      } finally {
        if (_req != null) {
          _req.close();
        }
      }
    } while (retry);
  }

}
