/*
 * A client-side proxy for the interface repository: each public method turns one call into a
 * remote request named after the operation, writes the arguments onto the request's output stream
 * in a fixed order, invokes it, and reads the reply with the matching helper. Every operation
 * method uses the same loop: a request that fails with TRANSIENT is rebuilt and sent again, up to
 * ten attempts in all, a runtime user exception becomes UNKNOWN, and the request is closed in
 * finally whatever the outcome. The class keeps no fields of its own; connection state lives in
 * ObjectRef. The two overloads at the end map other argument layouts onto the operation methods.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.ContainerPackage.DescriptionSeqHelper;
import org.omg.CORBA.portable.OutputStream;

/**
 * A stub over an existing object reference; callers see only the Repository interface, and every
 * operation goes over the wire through the inherited __request factory.
 */
class _st_Repository extends ObjectRef implements Repository {
  _st_Repository(ObjectRef ref) {
    // Passes the repository type id of the Repository interface together with the wrapped
    // reference, so the base class knows which interface this proxy speaks for.
    super("IDL:omg.org/CORBA/Repository:1.0", ref);
  }

  /**
   * Reads the def_kind attribute; the attribute getter travels as the operation "_get_def_kind"
   * with no arguments, and the reply is decoded as a DefinitionKind.
   */
  public DefinitionKind def_kind() {
    // Numbers the attempt in progress. Trace: attempts 1 to 9 each fail with TRANSIENT and raise
    // the count to 2 through 10; the tenth failure meets the check with the count at 10 and is
    // rethrown, so a call makes at most ten attempts.
    int retry_count_ = 1;
    while (true) {
      // Reset on every pass so finally closes only this attempt's request; if __request itself
      // throws, the variable stays null and nothing is closed.
      _Request request = null;
      try {
        // A fresh request is built on every attempt, so a retry marshals its arguments again
        // instead of resending an earlier request.
        request = __request("_get_def_kind");
        // A TRANSIENT raised here, or anywhere earlier in the try, sends control to the catch
        // below and then back to the top of the loop.
        request.invoke();
        // The reply must be read here, inside the try, because finally closes the request as soon
        // as this block is left.
        DefinitionKind result = DefinitionKindHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        // give up on the tenth failed attempt
        if (retry_count_ == 10) {
          // Rethrows the same exception object, so the caller sees the tenth failure itself rather
          // than a new wrapper.
          throw _ex;
        }
        // Only TRANSIENT leads here; any other system exception leaves the loop at once with no
        // retry, after finally has closed the request.
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        // None of these methods declares a user exception, so one surfacing from the runtime is
        // reported as the standard UNKNOWN system exception, with the exception's type field as
        // its reason text; no retry is made.
        throw new UNKNOWN(_ex.type);
      } finally {
        // Runs on every exit from the try: a return, a retry or a throw, so each attempt closes
        // its own request once before the next one is built.
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Sends "destroy" with no arguments and reads no reply body; a normal return from invoke is the
   * whole result.
   */
  public void destroy() {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("destroy");
        request.invoke();
        // The return still passes through finally, so the request is closed before the caller
        // resumes.
        return;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Looks an entry up by name; the single string argument is the whole request body.
   */
  public Contained lookup(String search_name) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("lookup");
        // Arguments must be written after the request is built and before invoke, since invoke
        // sends whatever the output stream holds at that moment.
        OutputStream out_ = request.getOutputStream();
        out_.write_string(search_name);
        request.invoke();
        // The reply is decoded as one Contained reference through its helper.
        Contained result = ContainedHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Lists the repository's contents, filtered by kind and by whether inherited entries are left
   * out.
   */
  public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("contents");
        OutputStream out_ = request.getOutputStream();
        // The kind goes first and the boolean second; the receiver reads positionally, so swapping
        // these writes would corrupt the request.
        DefinitionKindHelper.write(out_, limit_type);
        out_.write_boolean(exclude_inherited);
        request.invoke();
        // The reply is a sequence, decoded into an array whose length comes from the reply itself.
        Contained[] result = ContainedSeqHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Searches by name with four arguments written in this order: name, depth, kind filter,
   * inherited flag.
   */
  public Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("lookup_name");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(search_name);
        // The depth goes out as a 32-bit signed IDL long, so the Java int is sent unchanged,
        // negative values included.
        out_.write_long(levels_to_search);
        DefinitionKindHelper.write(out_, limit_type);
        out_.write_boolean(exclude_inherited);
        request.invoke();
        Contained[] result = ContainedSeqHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Like contents, but returns descriptions, and the third argument caps how many come back.
   */
  public Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("describe_contents");
        OutputStream out_ = request.getOutputStream();
        DefinitionKindHelper.write(out_, limit_type);
        out_.write_boolean(exclude_inherited);
        // The cap is written last, after the two filter arguments, matching the parameter order.
        out_.write_long(max_returned_objs);
        request.invoke();
        Description[] result = DescriptionSeqHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Creates a module; the three strings id, name and version lead every create_ operation here
   * that makes a named definition, always in that order.
   */
  public ModuleDef create_module(String id, String name, String version) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_module");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        request.invoke();
        ModuleDef result = ModuleDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * After the three strings come the constant's type, written as an object reference through its
   * helper, and then its value.
   */
  public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_constant");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        IDLTypeHelper.write(out_, type);
        // The value goes out as an any, which carries its own TypeCode on the wire along with the
        // data.
        out_.write_any(value);
        request.invoke();
        ConstantDef result = ConstantDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * The member list is written as one sequence after the three strings.
   */
  public StructDef create_struct(String id, String name, String version, StructMember[] members) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_struct");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        StructMemberSeqHelper.write(out_, members);
        request.invoke();
        StructDef result = StructDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * The discriminator type must precede the members, matching the operation's parameter order.
   */
  public UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_union");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        IDLTypeHelper.write(out_, discriminator_type);
        UnionMemberSeqHelper.write(out_, members);
        request.invoke();
        UnionDef result = UnionDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Enum members are plain strings, written as a sequence through their own sequence helper.
   */
  public EnumDef create_enum(String id, String name, String version, String[] members) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_enum");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        EnumMemberSeqHelper.write(out_, members);
        request.invoke();
        EnumDef result = EnumDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * The aliased type is sent as an IDLType reference after the three strings.
   */
  public AliasDef create_alias(String id, String name, String version, IDLType original_type) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_alias");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        IDLTypeHelper.write(out_, original_type);
        request.invoke();
        AliasDef result = AliasDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Base interfaces are written before the abstract flag; the overload at the end calls this
   * method with its own arguments reordered to fit.
   */
  public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces, boolean is_abstract) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_interface");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        InterfaceDefSeqHelper.write(out_, base_interfaces);
        out_.write_boolean(is_abstract);
        request.invoke();
        InterfaceDef result = InterfaceDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Same argument layout as create_struct, but the reply is decoded as an ExceptionDef.
   */
  public ExceptionDef create_exception(String id, String name, String version, StructMember[] members) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_exception");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        StructMemberSeqHelper.write(out_, members);
        request.invoke();
        ExceptionDef result = ExceptionDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Writes ten arguments, and their order, three strings, two flags, base value, truncatable flag,
   * then the three sequences, must match exactly what the receiver reads.
   */
  public ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, ValueDef base_value, boolean is_truncatable, ValueDef[] abstract_base_values, InterfaceDef[] supported_interfaces, Initializer[] initializers) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_value");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        out_.write_boolean(is_custom);
        out_.write_boolean(is_abstract);
        // A single ValueDef reference is written here, not a sequence; the abstract bases follow
        // as a sequence two writes later.
        ValueDefHelper.write(out_, base_value);
        out_.write_boolean(is_truncatable);
        ValueDefSeqHelper.write(out_, abstract_base_values);
        InterfaceDefSeqHelper.write(out_, supported_interfaces);
        InitializerSeqHelper.write(out_, initializers);
        request.invoke();
        ValueDef result = ValueDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Boxes an existing type: the three strings and the boxed IDLType make up the request.
   */
  public ValueBoxDef create_value_box(String id, String name, String version, IDLType original_type_def) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_value_box");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        IDLTypeHelper.write(out_, original_type_def);
        request.invoke();
        ValueBoxDef result = ValueBoxDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Needs only the three strings; no type argument is sent.
   */
  public NativeDef create_native(String id, String name, String version) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_native");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(id);
        out_.write_string(name);
        out_.write_string(version);
        request.invoke();
        NativeDef result = NativeDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Looks an entry up by repository id rather than by name, and decodes the reply the same way as
   * lookup.
   */
  public Contained lookup_id(String search_id) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("lookup_id");
        OutputStream out_ = request.getOutputStream();
        out_.write_string(search_id);
        request.invoke();
        Contained result = ContainedHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Sends a TypeCode and receives one back.
   */
  public TypeCode get_canonical_typecode(TypeCode tc) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("get_canonical_typecode");
        OutputStream out_ = request.getOutputStream();
        out_.write_TypeCode(tc);
        request.invoke();
        // Read straight from the stream with read_TypeCode, since TypeCode is a built-in type with
        // its own stream method and no helper.
        TypeCode result = request.getInputStream().read_TypeCode();
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * The primitive kind is written as an enum through its helper; the reply is a PrimitiveDef
   * reference.
   */
  public PrimitiveDef get_primitive(PrimitiveKind kind) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("get_primitive");
        OutputStream out_ = request.getOutputStream();
        PrimitiveKindHelper.write(out_, kind);
        request.invoke();
        PrimitiveDef result = PrimitiveDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * The bound is an IDL unsigned long carried in a Java int.
   */
  public StringDef create_string(int bound) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_string");
        OutputStream out_ = request.getOutputStream();
        // write_ulong sends the int's 32 bits as they are, so a bound of -1 goes out as
        // 4294967295.
        out_.write_ulong(bound);
        request.invoke();
        StringDef result = StringDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Same as create_string, but the reply is decoded as a WstringDef.
   */
  public WstringDef create_wstring(int bound) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_wstring");
        OutputStream out_ = request.getOutputStream();
        out_.write_ulong(bound);
        request.invoke();
        WstringDef result = WstringDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * The bound is written first, as an unsigned long, and then the element type reference.
   */
  public SequenceDef create_sequence(int bound, IDLType element_type) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_sequence");
        OutputStream out_ = request.getOutputStream();
        out_.write_ulong(bound);
        IDLTypeHelper.write(out_, element_type);
        request.invoke();
        SequenceDef result = SequenceDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Same layout as create_sequence, but the first value is a fixed length rather than a bound.
   */
  public ArrayDef create_array(int length, IDLType element_type) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_array");
        OutputStream out_ = request.getOutputStream();
        out_.write_ulong(length);
        IDLTypeHelper.write(out_, element_type);
        request.invoke();
        ArrayDef result = ArrayDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

  /**
   * Digits are an unsigned short and scale a signed one, both carried in Java shorts.
   */
  public FixedDef create_fixed(short digits, short scale) {
    int retry_count_ = 1;
    while (true) {
      _Request request = null;
      try {
        request = __request("create_fixed");
        OutputStream out_ = request.getOutputStream();
        // write_ushort keeps the 16 bits, so digits of -1 would go out as 65535, while a scale of
        // -2 stays -2 through write_short.
        out_.write_ushort(digits);
        out_.write_short(scale);
        request.invoke();
        FixedDef result = FixedDefHelper.read(request.getInputStream());
        return result;
      } catch (org.omg.CORBA.TRANSIENT _ex) {
        if (retry_count_ == 10) {
          throw _ex;
        }
        retry_count_++;
      } catch (com.sybase.CORBA.UserException _ex) {
        throw new UNKNOWN(_ex.type);
      } finally {
        if (request != null) {
          request.close();
        }
      }
    }
  }

    /**
     * The library interface's form of create_interface: the same operation, sent by the method
     * above with the arguments in the repository's order.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
        // Only reorders: base_interfaces moves ahead of is_abstract, so the retrying method above
        // writes them in its order.
        return create_interface(id, name, version, base_interfaces, is_abstract);
    }

    /**
     * The library interface's form of create_value: the repository's create_value has no flags
     * argument, so this is the method above without it.
     */
    public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        // Every other argument goes through in place and in order, so the request matches the one
        // the ten-argument method builds.
        return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
    }
}
