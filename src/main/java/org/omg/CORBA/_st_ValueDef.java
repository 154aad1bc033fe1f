/*
 * Turns each call on a ValueDef from an interface repository into one remote request made through
 * the inherited ObjectRef machinery. Attribute accessors are sent under their IDL accessor names,
 * _get_ and _set_ followed by the attribute name, and operations are sent under their own names.
 * Every method follows the same sequence: obtain a request from __request, write the arguments to
 * its output stream in IDL parameter order, invoke it, then decode the reply from its input stream
 * with the matching Helper or primitive read. A TRANSIENT failure restarts that whole sequence
 * with a new request, up to ten attempts in total, and a library UserException is rethrown as
 * UNKNOWN. The class declares no fields, and each request is closed in a finally block whether the
 * call returns, retries or throws.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.ContainerPackage.DescriptionSeqHelper;
import org.omg.CORBA.ValueDefPackage.FullValueDescription;
import org.omg.CORBA.ValueDefPackage.FullValueDescriptionHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Package-private, so only code in org.omg.CORBA can construct this stub; every ValueDef method,
 * including those inherited from Contained, Container, IDLType and IRObject, is answered remotely
 * and nothing is cached locally.
 */
class _st_ValueDef extends ObjectRef implements ValueDef {

  /**
   * Wraps an existing ObjectRef by handing it to the ObjectRef constructor along with the ValueDef
   * repository ID string; every request in this class is then built by the inherited __request.
   */
  _st_ValueDef (final ObjectRef ref) {
    super ("IDL:omg.org/CORBA/ValueDef:1.0", ref);
  }

  public DefinitionKind def_kind () {
    // Attempt counter shared by the whole loop. It starts at 1 and is bumped only when an attempt
    // fails with TRANSIENT. Because the check below uses post-increment, attempts 1 through 9
    // compare 1..9 against 10 and loop again, while a failure on attempt 10 compares 10 == 10 and
    // rethrows, giving ten sends and nine retries.
    int retry = 1;

    // The loop has no exit condition; it ends only through the return inside try or a thrown
    // exception, so a TRANSIENT that is swallowed simply falls through to the next pass.
    while (true) {
      // Declared inside the loop so each attempt gets its own request; it stays null if __request
      // itself fails, which is why the finally block checks before closing.
      _Request req = null;

      try {
        // def_kind is a read-only attribute, so only the _get_ accessor is sent, and the request
        // carries no arguments, leaving the output stream untouched.
        req = __request ("_get_def_kind");
        // The reply stream is fetched only after invoke; asking for it earlier would read from a
        // request that has not been sent.
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // The return expression is fully decoded before the finally block runs, so the reply is
        // read while the request is still open and only then closed.
        return DefinitionKindHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        // Post-increment trace: on the first failure retry is 1, the test is 1 == 10 (false) and
        // retry becomes 2; on the tenth failure the test is 10 == 10 and the same TRANSIENT object
        // is rethrown to the caller.
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        // A library UserException is not retried. It is turned into the CORBA UNKNOWN system
        // exception whose message is the exception's type field, so callers see only system
        // exceptions from this stub. Any other system exception skips both catch blocks and
        // propagates after the request is closed.
        throw new UNKNOWN (userException.type);
      } finally {
        // Runs on return, on a swallowed TRANSIENT before the next attempt, and on every thrown
        // exception, so no attempt leaves its request open.
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void destroy () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // The operation takes no arguments and returns nothing. Each retry after a TRANSIENT sends
        // the destroy request again as a new request.
        req = __request ("destroy");
        req.invoke ();
        // A void operation reads no reply stream, so returning right after invoke is enough; the
        // finally block still closes the request.
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public Contained lookup (final String search_name) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // lookup is an operation of the Container interface. It goes through the same request path
        // as the ValueDef-specific calls.
        req = __request ("lookup");

        final OutputStream __os = req.getOutputStream ();
        // The single search string is the only argument, written before invoke as the server
        // expects it in the request body.
        __os.write_string (search_name);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // The reply holds one object reference, decoded as a Contained through ContainedHelper.
        return ContainedHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public Contained[] contents (final DefinitionKind limit_type,
      final boolean exclude_inherited) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("contents");

        final OutputStream __os = req.getOutputStream ();
        // limit_type must be written before exclude_inherited; the server decodes the arguments
        // positionally, so swapping these two writes would corrupt both values.
        DefinitionKindHelper.write (__os, limit_type);
        __os.write_boolean (exclude_inherited);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // The reply is a sequence of Contained references, decoded into a Java array by
        // ContainedSeqHelper; its length is whatever the server sends.
        return ContainedSeqHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public Contained[] lookup_name (final String search_name,
      final int levels_to_search, final DefinitionKind limit_type,
      final boolean exclude_inherited) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("lookup_name");

        final OutputStream __os = req.getOutputStream ();
        // Four arguments in IDL order: name string, search depth, kind filter, inheritance flag.
        __os.write_string (search_name);
        // levels_to_search is written as an IDL long, which maps to a 32-bit Java int, so the full
        // int range passes through unchanged.
        __os.write_long (levels_to_search);
        DefinitionKindHelper.write (__os, limit_type);
        // The boolean goes last, matching its position in the signature.
        __os.write_boolean (exclude_inherited);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // Same sequence decoding as contents; both return Contained arrays.
        return ContainedSeqHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public Description[] describe_contents (
      final DefinitionKind limit_type, final boolean exclude_inherited,
      final int max_returned_objs) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("describe_contents");

        // Arguments in order: kind filter, inheritance flag, then the 32-bit cap on returned
        // descriptions.
        final OutputStream __os = req.getOutputStream ();
        DefinitionKindHelper.write (__os, limit_type);
        __os.write_boolean (exclude_inherited);
        // max_returned_objs is written as an IDL long; any int, including zero or a negative
        // value, is sent as given without a check here.
        __os.write_long (max_returned_objs);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // These descriptions use the ContainerPackage Description type imported at the top, which
        // differs from the ContainedPackage type that describe returns further down.
        return DescriptionSeqHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ModuleDef create_module (final String id, final String name,
      final String version) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_module");

        final OutputStream __os = req.getOutputStream ();
        // Every create_ method begins with the same three strings in the same order, id, name,
        // version, followed by the arguments particular to the kind being created.
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // The new module comes back as an object reference, decoded through ModuleDefHelper.
        return ModuleDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ConstantDef create_constant (final String id,
      final String name, final String version, final IDLType type,
      final Any value) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_constant");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // The constant's type is sent as an IDLType reference before the value, matching the IDL
        // parameter order.
        IDLTypeHelper.write (__os, type);
        // write_any marshals the Any together with its own TypeCode, so the value's runtime type
        // travels alongside the declared IDLType written just before.
        __os.write_any (value);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return ConstantDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public StructDef create_struct (final String id,
      final String name, final String version, final StructMember[] members) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_struct");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // The member array is written as a length-prefixed sequence by StructMemberSeqHelper; an
        // empty array gives a sequence of length zero.
        StructMemberSeqHelper.write (__os, members);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return StructDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public UnionDef create_union (final String id,
      final String name, final String version, final IDLType discriminator_type,
      final UnionMember[] members) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_union");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // The discriminator type must precede the member sequence, as in the IDL signature.
        IDLTypeHelper.write (__os, discriminator_type);
        // Union members carry their labels inside each UnionMember, so no separate label list is
        // written.
        UnionMemberSeqHelper.write (__os, members);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return UnionDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public EnumDef create_enum (final String id,
      final String name, final String version, final String[] members) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_enum");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // Enum member names are a plain String array, but they are marshalled through
        // EnumMemberSeqHelper, not written one by one with write_string.
        EnumMemberSeqHelper.write (__os, members);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return EnumDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public AliasDef create_alias (final String id,
      final String name, final String version, final IDLType original_type) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_alias");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // The aliased type is passed as an IDLType reference and is the only argument after the
        // three common strings.
        IDLTypeHelper.write (__os, original_type);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return AliasDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public InterfaceDef create_interface (final String id,
      final String name, final String version, final InterfaceDef[] base_interfaces,
      final boolean is_abstract) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_interface");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // base_interfaces comes before is_abstract here; the public overload near the end of the
        // class takes them the other way round and forwards to this method.
        InterfaceDefSeqHelper.write (__os, base_interfaces);
        __os.write_boolean (is_abstract);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // The new interface comes back as an object reference decoded through InterfaceDefHelper.
        return InterfaceDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ExceptionDef create_exception (final String id,
      final String name, final String version, final StructMember[] members) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_exception");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // Uses the same StructMemberSeqHelper as create_struct, since exception members have the
        // same shape as struct members.
        StructMemberSeqHelper.write (__os, members);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return ExceptionDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ValueDef create_value (final String id,
      final String name, final String version, final boolean is_custom,
      final boolean is_abstract, final ValueDef base_value,
      final boolean is_truncatable, final ValueDef[] abstract_base_values,
      final InterfaceDef[] supported_interfaces, final Initializer[] initializers) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_value");

        final OutputStream __os = req.getOutputStream ();
        // The ten arguments follow the IDL order exactly: three strings, two flags, the concrete
        // base, the truncatable flag, then three sequences.
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        __os.write_boolean (is_custom);
        __os.write_boolean (is_abstract);
        // base_value is a single ValueDef reference written with ValueDefHelper, unlike
        // abstract_base_values, which is a sequence written further down.
        ValueDefHelper.write (__os, base_value);
        __os.write_boolean (is_truncatable);
        ValueDefSeqHelper.write (__os, abstract_base_values);
        InterfaceDefSeqHelper.write (__os, supported_interfaces);
        // The initializers are written last; any change to this order would misalign every
        // argument that the server decodes after it.
        InitializerSeqHelper.write (__os, initializers);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return ValueDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ValueBoxDef create_value_box (final String id,
      final String name, final String version, final IDLType original_type_def) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_value_box");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // Same shape as create_alias: the three strings and one IDLType reference for the boxed
        // type.
        IDLTypeHelper.write (__os, original_type_def);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return ValueBoxDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public NativeDef create_native (final String id,
      final String name, final String version) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_native");

        final OutputStream __os = req.getOutputStream ();
        // create_native has no arguments beyond id, name and version.
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return NativeDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public String id () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Reads the id attribute through its _get_ accessor; the reply is one string.
        req = __request ("_get_id");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_string ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void id (final String newId) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // The setter overload with the same Java name sends the _set_ accessor with the new value
        // as its only argument.
        req = __request ("_set_id");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        __os.write_string (newId);

        req.invoke ();
        // A setter reads no reply stream and returns as soon as invoke completes.
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public String name () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for the name attribute, read back as one string.
        req = __request ("_get_name");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_string ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void name (final String newName) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Setter for name; a TRANSIENT failure resends the same value in a new request.
        req = __request ("_set_name");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        __os.write_string (newName);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public String version () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for the version attribute, read back as one string.
        req = __request ("_get_version");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_string ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void version (final String newVersion) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Setter for version, following the same pattern as the id and name setters above.
        req = __request ("_set_version");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        __os.write_string (newVersion);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public Container defined_in () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // defined_in is read-only here: only a getter exists, and it returns a Container
        // reference.
        req = __request ("_get_defined_in");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // ContainerHelper decodes the reference as a Container; no narrowing to a more specific
        // type happens in this stub.
        return ContainerHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public String absolute_name () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // absolute_name has only a getter; the value is whatever string the server sends back.
        req = __request ("_get_absolute_name");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_string ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public Repository containing_repository () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // containing_repository returns a Repository reference decoded through RepositoryHelper.
        req = __request ("_get_containing_repository");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return RepositoryHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  /**
   * The return type is written out in full because the imported Description is the
   * ContainerPackage one used by describe_contents; this method returns the ContainedPackage type.
   */
  public org.omg.CORBA.ContainedPackage.Description describe () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("describe");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // Decoded with the ContainedPackage DescriptionHelper that is imported by name at the top
        // of the class.
        return DescriptionHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void move (final Container new_container,
      final String new_name, final String new_version) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("move");

        final OutputStream __os = req.getOutputStream ();
        // The target container is written first as an object reference, then the new name and new
        // version strings.
        ContainerHelper.write (__os, new_container);
        __os.write_string (new_name);
        __os.write_string (new_version);

        req.invoke ();
        // move returns nothing, so no reply stream is opened.
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public TypeCode type () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_get_type");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // The IDLType type attribute is read directly as a TypeCode from the reply, with no helper
        // class involved.
        return __is.read_TypeCode ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public InterfaceDef[] supported_interfaces () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for supported_interfaces; the reply is a sequence of InterfaceDef references.
        req = __request ("_get_supported_interfaces");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return InterfaceDefSeqHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void supported_interfaces (
      final InterfaceDef[] newSupported_interfaces) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_supported_interfaces");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // The setter replaces the whole sequence; InterfaceDefSeqHelper writes the array's length
        // followed by each reference.
        InterfaceDefSeqHelper.write (__os, newSupported_interfaces);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public Initializer[] initializers () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for initializers, decoded as an array by InitializerSeqHelper.
        req = __request ("_get_initializers");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return InitializerSeqHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void initializers (final Initializer[] newInitializers) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_initializers");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // Sends the complete initializer array as one sequence argument of the _set_ accessor.
        InitializerSeqHelper.write (__os, newInitializers);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ValueDef base_value () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for base_value; a single ValueDef reference decoded through ValueDefHelper.
        req = __request ("_get_base_value");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return ValueDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void base_value (final ValueDef newBase_value) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_base_value");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // Writes one ValueDef reference as the new base value.
        ValueDefHelper.write (__os, newBase_value);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ValueDef[] abstract_base_values () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for abstract_base_values, returned as a ValueDef array.
        req = __request ("_get_abstract_base_values");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return ValueDefSeqHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void abstract_base_values (final ValueDef[] newAbstract_base_values) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_abstract_base_values");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // Sends the whole replacement array as one sequence.
        ValueDefSeqHelper.write (__os, newAbstract_base_values);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public boolean is_abstract () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for is_abstract; the reply is one IDL boolean.
        req = __request ("_get_is_abstract");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_boolean ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void is_abstract (final boolean newIs_abstract) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_is_abstract");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // Setter for is_abstract; the boolean is the request's only argument.
        __os.write_boolean (newIs_abstract);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public boolean is_custom () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for is_custom, read back as one boolean.
        req = __request ("_get_is_custom");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_boolean ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void is_custom (final boolean newIs_custom) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_is_custom");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // Setter for is_custom, written as one boolean.
        __os.write_boolean (newIs_custom);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public boolean is_truncatable () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for is_truncatable, read back as one boolean.
        req = __request ("_get_is_truncatable");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_boolean ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void is_truncatable (final boolean newIs_truncatable) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_is_truncatable");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // Setter for is_truncatable, written as one boolean.
        __os.write_boolean (newIs_truncatable);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public boolean is_a (final String id) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Sent as an ordinary operation named is_a with the given repository ID string as its only
        // argument; the answer comes from the server's reply, not from a local check of this
        // stub's own ID.
        req = __request ("is_a");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // The result is the single boolean in the reply.
        return __is.read_boolean ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public FullValueDescription describe_value () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // describe_value takes no arguments and returns one structured description of the value
        // type.
        req = __request ("describe_value");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // FullValueDescriptionHelper decodes the whole structure from the reply stream.
        return FullValueDescriptionHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public ValueMemberDef create_value_member (final String id,
      final String name, final String version, final IDLType type,
      final short access) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_value_member");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // The member's type is an IDLType reference written after the three strings.
        IDLTypeHelper.write (__os, type);
        // access is written as an IDL short, a 16-bit value; the stub passes it through without
        // checking its range.
        __os.write_short (access);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return ValueMemberDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public AttributeDef create_attribute (final String id,
      final String name, final String version, final IDLType type,
      final AttributeMode mode) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_attribute");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // Type before mode, as in the IDL signature.
        IDLTypeHelper.write (__os, type);
        // The attribute mode enum is marshalled by AttributeModeHelper.
        AttributeModeHelper.write (__os, mode);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return AttributeDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public OperationDef create_operation (final String id,
      final String name, final String version, final IDLType result,
      final OperationMode mode, final ParameterDescription[] params,
      final ExceptionDef[] exceptions, final String[] contexts) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("create_operation");

        final OutputStream __os = req.getOutputStream ();
        __os.write_string (id);
        __os.write_string (name);
        __os.write_string (version);
        // After the three strings come the result type, mode, parameter sequence, exception
        // sequence and context names, in that fixed order.
        IDLTypeHelper.write (__os, result);
        OperationModeHelper.write (__os, mode);
        // Parameters are written through ParDescriptionSeqHelper as one length-prefixed sequence.
        ParDescriptionSeqHelper.write (__os, params);
        ExceptionDefSeqHelper.write (__os, exceptions);
        // Context names are a String array written as a sequence through ContextIdSeqHelper.
        ContextIdSeqHelper.write (__os, contexts);

        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return OperationDefHelper.read (__is);
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  /**
   * The library interface's form of create_interface: the same operation, sent by the method
   * above with the arguments in the repository's order.
   */
  public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
    return create_interface(id, name, version, base_interfaces, is_abstract);
  }

  /**
   * The library interface's form of create_value: the repository's create_value has no flags
   * argument, so this is the method above without it.
   */
  public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
    return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
  }

  public byte flags () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for flags; the reply is one IDL octet.
        req = __request ("_get_flags");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        // read_octet returns a signed Java byte, so octet values from 128 to 255 appear as -128 to
        // -1.
        return __is.read_octet ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void flags (final byte newFlags) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_flags");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // The byte is written as an IDL octet; a negative Java byte is sent as its unsigned bit
        // pattern, for example -1 becomes 255.
        __os.write_octet (newFlags);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public boolean has_safe_base () {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        // Getter for has_safe_base, read back as one boolean.
        req = __request ("_get_has_safe_base");
        req.invoke ();
        final InputStream __is = req.getInputStream ();

        return __is.read_boolean ();
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }

  public void has_safe_base (final boolean newHas_safe_base) {
    int retry = 1;

    while (true) {
      _Request req = null;

      try {
        req = __request ("_set_has_safe_base");

        final org.omg.CORBA.portable.OutputStream __os = req.getOutputStream ();
        // Setter for has_safe_base; like every setter here it sends one value and reads no reply.
        __os.write_boolean (newHas_safe_base);

        req.invoke ();
        return;
      } catch (final TRANSIENT tRANSIENT) {
        if (retry ++ == 10) {
          throw tRANSIENT;
        }
      } catch (final com.sybase.CORBA.UserException userException) {
        throw new UNKNOWN (userException.type);
      } finally {
        if (req != null) {
          req.close ();
        }
      }
    }
  }
}
