/*
 * Client-side proxy that forwards the repository operations of a struct definition to a remote
 * object through the inherited object reference. Each method follows the same sequence: obtain a
 * request named after the operation, write the arguments in parameter order to its output stream,
 * invoke, decode the reply with a type helper or stream reader, and close the request. Attribute
 * reads and writes use a _get_ or _set_ prefix on the operation name. The class holds no fields of
 * its own; all connection state lives in the superclass. The last two methods map the library
 * interface's signatures onto the repository forms above them.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.ContainerPackage.DescriptionSeqHelper;
import org.omg.CORBA.portable.OutputStream;

// Each remote call is retried on TRANSIENT for up to 10 attempts; user exceptions become UNKNOWN.
class _st_StructDef extends ObjectRef
  implements StructDef
{
  /**
   * Wraps an existing reference and passes the StructDef interface's repository identifier to the
   * superclass along with it; no other setup happens here.
   */
  _st_StructDef(ObjectRef ref)
  {
    super("IDL:omg.org/CORBA/StructDef:1.0", ref);
  }

  public DefinitionKind def_kind()
  {
    // Attempt counter. It starts at 1 and is increased in the finally block after every pass, so
    // the check against 10 sees the number of the attempt that just failed. If attempts 1 through
    // 9 fail with TRANSIENT, each is swallowed and the loop sends again; a tenth failure
    // propagates to the caller.
    int i = 1;
    _Request request;
    while (true) {
      // Reset on every pass so the finally block closes only a request created in this pass. If
      // __request itself throws, request stays null and the request from the previous attempt,
      // already closed, is not closed a second time.
      request = null;
      try
      {
        request = __request("_get_def_kind");
        request.invoke();
        // The reply carries only the enum value, decoded by its helper. The read has to follow
        // invoke, because the input stream holds the server's reply only after the call completes.
        DefinitionKind kind = DefinitionKindHelper.read(request.getInputStream());
        return kind;
      }
      catch (TRANSIENT transientError)
      {
        // No other system exception is caught, so anything except TRANSIENT leaves on the first
        // attempt without a retry.
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        // A user exception is not retried. It is rethrown as UNKNOWN carrying the exception's type
        // field, so callers of these methods only ever see system exceptions.
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        // Runs on every exit path, including the return in the try block and any rethrow, so each
        // request is released before the value leaves or the next attempt starts.
        if (request != null)
          request.close();
        // Because the increment sits here and not in the catch block, the count also advances
        // after a success; that is harmless, since the method has already returned.
        i++;
      }
    }
  }

  public void destroy()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // No arguments are written and no reply body is read; returning normally from invoke is
        // the only result.
        request = __request("destroy");
        request.invoke();
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public String id()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // An attribute read travels as the operation _get_ plus the attribute name, with an empty
        // argument list; the reply body is one string.
        request = __request("_get_id");
        request.invoke();
        String value = request.getInputStream().read_string();
        return value;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public void id(String value)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("_set_id");
        // Every attempt gets a fresh request and output stream, so the argument is marshalled
        // again on each retry and never reused from a failed send.
        OutputStream out = request.getOutputStream();
        out.write_string(value);
        // The value has to be written before invoke, because invoke sends whatever the output
        // stream holds at that moment.
        request.invoke();
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public String name()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // Same read pattern as id(), with only the operation name changed.
        request = __request("_get_name");
        request.invoke();
        String value = request.getInputStream().read_string();
        return value;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public void name(String value)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // Writes the new name as the sole argument of the _set_name operation.
        request = __request("_set_name");
        OutputStream out = request.getOutputStream();
        out.write_string(value);
        request.invoke();
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public String version()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // Reads the version attribute as a single string reply.
        request = __request("_get_version");
        request.invoke();
        String value = request.getInputStream().read_string();
        return value;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public void version(String value)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // Sends the new version string; like the other setters, nothing is read back from the
        // reply.
        request = __request("_set_version");
        OutputStream out = request.getOutputStream();
        out.write_string(value);
        request.invoke();
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public Container defined_in()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("_get_defined_in");
        request.invoke();
        // The reply holds an object reference, which the helper turns into a Container proxy.
        Container container = ContainerHelper.read(request.getInputStream());
        return container;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public String absolute_name()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // Returns the scoped name reported by the server as one string.
        request = __request("_get_absolute_name");
        request.invoke();
        String value = request.getInputStream().read_string();
        return value;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public Repository containing_repository()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("_get_containing_repository");
        request.invoke();
        // The repository reference comes back in the reply and is turned into a proxy by its
        // helper.
        Repository repository = RepositoryHelper.read(request.getInputStream());
        return repository;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public Description describe()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("describe");
        request.invoke();
        // Decodes the ContainedPackage Description record, which is a different type from the
        // ContainerPackage one returned by describe_contents.
        Description description = DescriptionHelper.read(request.getInputStream());
        return description;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public void move(Container container, String name, String version)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("move");
        // Arguments go out as container, name, version. The server reads them in that order, so
        // reordering these writes would misalign every field that follows.
        OutputStream out = request.getOutputStream();
        ContainerHelper.write(out, container);
        out.write_string(name);
        out.write_string(version);
        request.invoke();
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public TypeCode type()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("_get_type");
        request.invoke();
        // Uses the stream's own TypeCode reader rather than a generated helper.
        TypeCode typeCode = request.getInputStream().read_TypeCode();
        return typeCode;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public Contained lookup(String searchName)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("lookup");
        // The search name is the only argument, so it is written straight to the output stream
        // without keeping a local reference to it.
        request.getOutputStream().write_string(searchName);
        request.invoke();
        Contained contained = ContainedHelper.read(request.getInputStream());
        return contained;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public Contained[] contents(DefinitionKind kind, boolean excludeInherited)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("contents");
        OutputStream out = request.getOutputStream();
        // The kind goes first and the flag second, matching the operation's parameter list.
        DefinitionKindHelper.write(out, kind);
        out.write_boolean(excludeInherited);
        request.invoke();
        Contained[] contained = ContainedSeqHelper.read(request.getInputStream());
        return contained;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public Contained[] lookup_name(String searchName, int levels, DefinitionKind kind, boolean excludeInherited)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("lookup_name");
        OutputStream out = request.getOutputStream();
        out.write_string(searchName);
        // levels is an IDL long, so the Java int is sent as a 32-bit value through write_long.
        out.write_long(levels);
        DefinitionKindHelper.write(out, kind);
        out.write_boolean(excludeInherited);
        request.invoke();
        // The reply is a sequence; the helper reads its length and then each element into a new
        // array.
        Contained[] contained = ContainedSeqHelper.read(request.getInputStream());
        return contained;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  /**
   * The return type is fully qualified because the imported Description is the ContainedPackage
   * type, while this operation returns ContainerPackage descriptions.
   */
  public org.omg.CORBA.ContainerPackage.Description[] describe_contents(DefinitionKind kind, boolean excludeInherited, int maxCount)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("describe_contents");
        OutputStream out = request.getOutputStream();
        DefinitionKindHelper.write(out, kind);
        out.write_boolean(excludeInherited);
        // maxCount is written last, after the kind and the flag, matching the order in which the
        // operation's parameters are read.
        out.write_long(maxCount);
        request.invoke();
        org.omg.CORBA.ContainerPackage.Description[] descriptions = DescriptionSeqHelper.read(request.getInputStream());
        return descriptions;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public ModuleDef create_module(String id, String name, String version)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // Identifier, name and version are always written in this order by every create_ operation
        // in this class.
        request = __request("create_module");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        request.invoke();
        ModuleDef moduleDef = ModuleDefHelper.read(request.getInputStream());
        return moduleDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_constant");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        IDLTypeHelper.write(out, type);
        // write_any sends the value's own TypeCode ahead of the value, so the server can decode it
        // without knowing its type beforehand.
        out.write_any(value);
        request.invoke();
        ConstantDef constantDef = ConstantDefHelper.read(request.getInputStream());
        return constantDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public StructDef create_struct(String id, String name, String version, StructMember[] members)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_struct");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // The member array goes out as a sequence, length first and then each member, through the
        // sequence helper.
        StructMemberSeqHelper.write(out, members);
        request.invoke();
        StructDef structDef = StructDefHelper.read(request.getInputStream());
        return structDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public UnionDef create_union(String id, String name, String version, IDLType discriminatorType, UnionMember[] members)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_union");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // The discriminator type is written before the members, because the union's cases are
        // interpreted against it.
        IDLTypeHelper.write(out, discriminatorType);
        UnionMemberSeqHelper.write(out, members);
        request.invoke();
        UnionDef unionDef = UnionDefHelper.read(request.getInputStream());
        return unionDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public EnumDef create_enum(String id, String name, String version, String[] memberNames)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_enum");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // Member names are plain strings, written as a sequence by the enum member helper.
        EnumMemberSeqHelper.write(out, memberNames);
        request.invoke();
        EnumDef enumDef = EnumDefHelper.read(request.getInputStream());
        return enumDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public AliasDef create_alias(String id, String name, String version, IDLType originalType)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_alias");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // The aliased type travels as an object reference through the IDLType helper.
        IDLTypeHelper.write(out, originalType);
        request.invoke();
        AliasDef aliasDef = AliasDefHelper.read(request.getInputStream());
        return aliasDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] baseInterfaces, boolean isAbstract)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_interface");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // In the repository's order the base interfaces come before the abstract flag, the reverse
        // of the overload at the end of the class.
        InterfaceDefSeqHelper.write(out, baseInterfaces);
        out.write_boolean(isAbstract);
        request.invoke();
        InterfaceDef interfaceDef = InterfaceDefHelper.read(request.getInputStream());
        return interfaceDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public ExceptionDef create_exception(String id, String name, String version, StructMember[] members)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_exception");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // Exception members share the struct member shape, so the same sequence helper is used.
        StructMemberSeqHelper.write(out, members);
        request.invoke();
        ExceptionDef exceptionDef = ExceptionDefHelper.read(request.getInputStream());
        return exceptionDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public ValueDef create_value(String id, String name, String version, boolean custom, boolean abstractValue, ValueDef baseValue, boolean truncatable, ValueDef[] abstractBaseValues, InterfaceDef[] supportedInterfaces, Initializer[] initializers)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_value");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // After the three strings come custom, abstract, base value, truncatable, abstract bases,
        // supported interfaces and initializers. Each write has to follow this order exactly for
        // the server to decode the request.
        out.write_boolean(custom);
        out.write_boolean(abstractValue);
        ValueDefHelper.write(out, baseValue);
        out.write_boolean(truncatable);
        ValueDefSeqHelper.write(out, abstractBaseValues);
        InterfaceDefSeqHelper.write(out, supportedInterfaces);
        InitializerSeqHelper.write(out, initializers);
        request.invoke();
        ValueDef valueDef = ValueDefHelper.read(request.getInputStream());
        return valueDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public ValueBoxDef create_value_box(String id, String name, String version, IDLType originalType)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("create_value_box");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        // The boxed type is written as an IDLType reference after the three strings.
        IDLTypeHelper.write(out, originalType);
        request.invoke();
        ValueBoxDef valueBoxDef = ValueBoxDefHelper.read(request.getInputStream());
        return valueBoxDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public NativeDef create_native(String id, String name, String version)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        // Takes only the three naming strings; the reply is decoded into a NativeDef proxy.
        request = __request("create_native");
        OutputStream out = request.getOutputStream();
        out.write_string(id);
        out.write_string(name);
        out.write_string(version);
        request.invoke();
        NativeDef nativeDef = NativeDefHelper.read(request.getInputStream());
        return nativeDef;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public StructMember[] members()
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("_get_members");
        request.invoke();
        // Reads the struct's member list from the reply as a sequence; this is the attribute that
        // holds the struct's fields.
        StructMember[] members = StructMemberSeqHelper.read(request.getInputStream());
        return members;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

  public void members(StructMember[] members)
  {
    int i = 1;
    _Request request;
    while (true) {
      request = null;
      try
      {
        request = __request("_set_members");
        OutputStream out = request.getOutputStream();
        // The whole member list is replaced by the array sent here; it is written as one sequence
        // argument of _set_members.
        StructMemberSeqHelper.write(out, members);
        request.invoke();
        return;
      }
      catch (TRANSIENT transientError)
      {
        if (i == 10)
          throw transientError;
      }
      catch (com.sybase.CORBA.UserException userException)
      {
        throw new UNKNOWN(userException.type);
      }
      finally
      {
        if (request != null)
          request.close();
        i++;
      }
    }
  }

    /**
     * The library interface's form of create_interface: the same operation, sent by the method
     * above with the arguments in the repository's order.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
        // Because the overloads differ only in parameter order, the argument types select the
        // array-then-boolean method, so this call delegates to it rather than recursing.
        return create_interface(id, name, version, base_interfaces, is_abstract);
    }

    /**
     * The library interface's form of create_value: the repository's create_value has no flags
     * argument, so this is the method above without it.
     */
    public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        // Ten arguments are passed here, so the call resolves to the ten-parameter method above
        // and not to this eleven-parameter one.
        return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
    }
}
