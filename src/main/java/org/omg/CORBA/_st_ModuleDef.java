/*
 * Client-side proxy for a remote module definition in an interface repository. Nearly every public
 * method names one remote operation, writes its arguments into the request's output stream in a
 * fixed order, invokes it, and decodes the reply with the matching helper. All of these methods
 * share one loop: a TRANSIENT failure rebuilds and resends the request, up to ten attempts in all,
 * and a user exception from the request layer becomes the system exception UNKNOWN. Each request
 * is closed in a finally block on every path. The class declares no fields, and the two overloads
 * at the end only delegate to the methods above them.
 */
package org.omg.CORBA;

import com.sybase.CORBA._Request;

/**
 * Extends the object reference base, whose __request builds each outgoing call; implementing
 * ModuleDef lets callers hold this proxy wherever that interface is expected.
 */
class _st_ModuleDef extends com.sybase.CORBA.ObjectRef implements org.omg.CORBA.ModuleDef {

  _st_ModuleDef(com.sybase.CORBA.ObjectRef ref) {
    // Wraps an existing reference and tags it with the ModuleDef repository id string; the class
    // and this constructor are both package-private.
    super("IDL:omg.org/CORBA/ModuleDef:1.0", ref);
  }

  /**
   * Reads the def_kind attribute; an attribute read travels under the _get_ prefix, and the reply
   * is decoded as a DefinitionKind enum value.
   */
  public org.omg.CORBA.DefinitionKind def_kind() {
    org.omg.CORBA.portable.InputStream _input;
    // Counts attempts from 1. Any exit other than a swallowed TRANSIENT returns or throws, so the
    // count only advances after a TRANSIENT.
    int _exCount = 1;
    for(;;) {
      // Reset to null on each pass so the finally block can tell whether __request succeeded; if
      // __request itself throws, there is nothing to close.
      _Request _req = null;
      try {
        // A fresh request on each attempt: a retry builds and sends everything again, because the
        // previous request was already closed in finally.
        _req = __request("_get_def_kind");
        _req.invoke();
        _input = _req.getInputStream();
        // The helper decodes the reply before the finally block runs, so the input stream is still
        // open while it is read.
        return (org.omg.CORBA.DefinitionKindHelper.read(_input));
      } catch(TRANSIENT _exception) {
        // Worked example: TRANSIENT on attempts 1 through 9 falls through to the increment and
        // loops; on attempt 10 the count equals 10 and the same exception is rethrown to the
        // caller.
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        // def_kind declares no user exceptions, so any that arrives is reported as UNKNOWN, built
        // from the exception's type field.
        throw new UNKNOWN(_ex.type);
      } finally {
        // Runs on success, on retry and on rethrow alike, so each attempt releases its request
        // before the next one is built.
        if (_req != null)
          _req.close();
      }
      // Reached only when a TRANSIENT was caught and not rethrown; every other path has already
      // left the method.
      ++_exCount;
    }
  }

  /**
   * Sends destroy with no arguments and reads no reply data. Like every call here, a TRANSIENT
   * causes the same operation to be sent again, up to ten attempts.
   */
  public void destroy() {
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("destroy");
        _req.invoke();
        // With no result to decode, a successful invoke ends the method; the finally block still
        // closes the request.
        return;
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Sends the name as the single argument and decodes the reply as a Contained reference.
   */
  public org.omg.CORBA.Contained lookup(String search_name) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("lookup");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        // Arguments must be written in the operation's parameter order, because the receiver
        // decodes them by position.
        _output.write_string(search_name);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ContainedHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Sends the kind filter and then the inherited flag; the reply is a sequence that
   * ContainedSeqHelper decodes into an array.
   */
  public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("contents");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        // Enum arguments go through their helper rather than a raw write, so the wire form of
        // DefinitionKind is defined in one place.
        org.omg.CORBA.DefinitionKindHelper.write(_output, limit_type);
        _output.write_boolean(exclude_inherited);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ContainedSeqHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Four arguments are written in order: name, search depth, kind filter, inherited flag. The
   * reply is a Contained sequence, as in contents.
   */
  public org.omg.CORBA.Contained[] lookup_name(String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("lookup_name");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(search_name);
        // write_long writes a 32-bit integer, matching Java int, so levels_to_search is sent with
        // its full value and is not range-checked here.
        _output.write_long(levels_to_search);
        org.omg.CORBA.DefinitionKindHelper.write(_output, limit_type);
        _output.write_boolean(exclude_inherited);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ContainedSeqHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Same filter pair as contents, followed by a count limit; the reply is decoded as a sequence of
   * container descriptions, not references.
   */
  public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("describe_contents");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        org.omg.CORBA.DefinitionKindHelper.write(_output, limit_type);
        _output.write_boolean(exclude_inherited);
        // The limit comes third, after the boolean. Writing it earlier would shift every later
        // field, and the receiver would misread them.
        _output.write_long(max_returned_objs);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * The three leading strings id, name and version recur in every create_ method below, always
   * first and in this order.
   */
  public org.omg.CORBA.ModuleDef create_module(String id, String name, String version) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        // Retrying a create resends the same id, name and version on each attempt.
        _req = __request("create_module");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        _req.invoke();
        _input = _req.getInputStream();
        // The new definition comes back as an object reference and is decoded with
        // ModuleDefHelper.
        return (org.omg.CORBA.ModuleDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Adds a type reference and a value to the common id, name, version prefix; the reply is a
   * ConstantDef reference.
   */
  public org.omg.CORBA.ConstantDef create_constant(String id, String name, String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_constant");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        org.omg.CORBA.IDLTypeHelper.write(_output, type);
        // write_any writes the value together with its own type code, apart from the IDLType
        // reference written just before it.
        _output.write_any(value);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ConstantDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Sends the common prefix and the member list; the reply is a StructDef reference.
   */
  public org.omg.CORBA.StructDef create_struct(String id, String name, String version, org.omg.CORBA.StructMember[] members) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_struct");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        // The member array is written as one sequence, a length followed by each element, through
        // StructMemberSeqHelper.
        org.omg.CORBA.StructMemberSeqHelper.write(_output, members);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.StructDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Sends the common prefix, the discriminator type, then the members; the reply is a UnionDef
   * reference.
   */
  public org.omg.CORBA.UnionDef create_union(String id, String name, String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_union");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        // The discriminator type is written before the members, matching the operation's parameter
        // order.
        org.omg.CORBA.IDLTypeHelper.write(_output, discriminator_type);
        org.omg.CORBA.UnionMemberSeqHelper.write(_output, members);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.UnionDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Enum members are plain strings but are still written as one sequence through the enum member
   * helper, not as separate strings.
   */
  public org.omg.CORBA.EnumDef create_enum(String id, String name, String version, String[] members) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_enum");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        org.omg.CORBA.EnumMemberSeqHelper.write(_output, members);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.EnumDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Sends the common prefix and the aliased type reference; the reply is an AliasDef reference.
   */
  public org.omg.CORBA.AliasDef create_alias(String id, String name, String version, org.omg.CORBA.IDLType original_type) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_alias");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        org.omg.CORBA.IDLTypeHelper.write(_output, original_type);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.AliasDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Sends the common prefix, the base interface sequence, then the abstract flag; the reply is an
   * InterfaceDef reference.
   */
  public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, org.omg.CORBA.InterfaceDef[] base_interfaces, boolean is_abstract) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_interface");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        org.omg.CORBA.InterfaceDefSeqHelper.write(_output, base_interfaces);
        // The flag follows the base list on the wire; the overload further down reorders its own
        // parameters into this order before calling here.
        _output.write_boolean(is_abstract);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.InterfaceDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Writes exactly what create_struct writes, using the same member helper; only the operation
   * name and the reply helper differ.
   */
  public org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version, org.omg.CORBA.StructMember[] members) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_exception");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        org.omg.CORBA.StructMemberSeqHelper.write(_output, members);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ExceptionDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * The longest argument list here: three strings, two flags, one base reference, a third flag,
   * then three sequences. The reply is a ValueDef reference.
   */
  public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_value");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        _output.write_boolean(is_custom);
        _output.write_boolean(is_abstract);
        // A single reference sits between the leading flags and is_truncatable; moving it would
        // misalign every later field.
        org.omg.CORBA.ValueDefHelper.write(_output, base_value);
        _output.write_boolean(is_truncatable);
        // The three sequences follow in a fixed order: abstract bases, supported interfaces,
        // initializers.
        org.omg.CORBA.ValueDefSeqHelper.write(_output, abstract_base_values);
        org.omg.CORBA.InterfaceDefSeqHelper.write(_output, supported_interfaces);
        org.omg.CORBA.InitializerSeqHelper.write(_output, initializers);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ValueDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Same layout as create_alias, with the boxed type as the only extra argument; the reply is a
   * ValueBoxDef reference.
   */
  public org.omg.CORBA.ValueBoxDef create_value_box(String id, String name, String version, org.omg.CORBA.IDLType original_type_def) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_value_box");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        org.omg.CORBA.IDLTypeHelper.write(_output, original_type_def);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ValueBoxDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Carries only the common three strings and decodes a NativeDef reference.
   */
  public org.omg.CORBA.NativeDef create_native(String id, String name, String version) {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("create_native");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(id);
        _output.write_string(name);
        _output.write_string(version);
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.NativeDefHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Attribute getter sent as _get_id; the string is read directly from the reply without a helper.
   */
  public String id() {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_get_id");
        _req.invoke();
        _input = _req.getInputStream();
        return _input.read_string();
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Attribute setter sent as _set_id; it writes the new value and expects no reply data, so it
   * returns right after invoke.
   */
  public void id(String _new) {
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_set_id");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(_new);
        _req.invoke();
        return;
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Getter for the name attribute, built the same way as id().
   */
  public String name() {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_get_name");
        _req.invoke();
        _input = _req.getInputStream();
        return _input.read_string();
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Setter for the name attribute, sent as _set_name with the new value as the only argument.
   */
  public void name(String _new) {
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_set_name");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(_new);
        _req.invoke();
        return;
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Getter for the version attribute, sent as _get_version.
   */
  public String version() {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_get_version");
        _req.invoke();
        _input = _req.getInputStream();
        return _input.read_string();
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Setter for the version attribute; a TRANSIENT resends the same value, up to ten attempts.
   */
  public void version(String _new) {
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_set_version");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        _output.write_string(_new);
        _req.invoke();
        return;
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Reads the enclosing container as a reference decoded by ContainerHelper.
   */
  public org.omg.CORBA.Container defined_in() {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_get_defined_in");
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ContainerHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Reads the absolute_name attribute as a plain string.
   */
  public String absolute_name() {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_get_absolute_name");
        _req.invoke();
        _input = _req.getInputStream();
        return _input.read_string();
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Reads the repository reference through RepositoryHelper.
   */
  public org.omg.CORBA.Repository containing_repository() {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("_get_containing_repository");
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.RepositoryHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Unlike describe_contents, takes no arguments and decodes a single description, not a sequence.
   */
  public org.omg.CORBA.ContainedPackage.Description describe() {
    org.omg.CORBA.portable.InputStream _input;
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("describe");
        _req.invoke();
        _input = _req.getInputStream();
        return (org.omg.CORBA.ContainedPackage.DescriptionHelper.read(_input));
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

  /**
   * Writes the target container reference first, then the new name and version; no reply data is
   * read.
   */
  public void move(org.omg.CORBA.Container new_container, String new_name, String new_version) {
    int _exCount = 1;
    for(;;) {
      _Request _req = null;
      try {
        _req = __request("move");
        org.omg.CORBA.portable.OutputStream _output = _req.getOutputStream();
        // The container goes through its helper as an object reference, ahead of the two strings.
        org.omg.CORBA.ContainerHelper.write(_output, new_container);
        _output.write_string(new_name);
        _output.write_string(new_version);
        _req.invoke();
        return;
      } catch(TRANSIENT _exception) {
        if(_exCount == 10)
          throw _exception;
      } catch(com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (_req != null)
          _req.close();
      }
      ++_exCount;
    }
  }

    /**
     * The library interface's form of create_interface: the same operation, sent by the method
     * above with the arguments in the repository's order.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
        // Only the argument order changes; the retry loop and exception mapping come from the
        // method it calls.
        return create_interface(id, name, version, base_interfaces, is_abstract);
    }

    /**
     * The library interface's form of create_value: the repository's create_value has no flags
     * argument, so this is the method above without it.
     */
    public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        // flags is not forwarded, so two calls that differ only in flags send identical requests.
        return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
    }
}
