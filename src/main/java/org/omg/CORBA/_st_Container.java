/*
 * Client-side proxy that forwards Container operations to a remote object. Each remote method
 * passes an operation name to __request, writes its arguments in declared order to the request's
 * output stream, invokes it, decodes the typed reply with a helper class, and closes the request
 * in a finally block. All of them share one retry pattern: a TRANSIENT failure starts a fresh
 * request, for up to ten attempts, after which the last TRANSIENT is rethrown. A UserException
 * becomes an UNKNOWN system exception carrying its type, so no method declares checked exceptions.
 * The two trailing overloads only reorder or drop arguments and delegate to the methods above.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

/**
 * Holds no fields of its own; the wrapped reference lives in the ObjectRef base, and the inherited
 * __request supplies the request object for every call.
 */
class _st_Container extends com.sybase.CORBA.ObjectRef implements Container {
    _st_Container(ObjectRef ref) {
        // Passes the Container repository ID string and the given reference up to ObjectRef;
        // nothing is kept in this class.
        super("IDL:omg.org/CORBA/Container:1.0", ref);
    }
    public org.omg.CORBA.DefinitionKind def_kind() {
        // count is the attempt number, starting at 1, and the loop has no exit condition, so it
        // ends only by a return or a thrown exception. Example: a TRANSIENT on attempts 1 to 9 is
        // swallowed and the call is repeated; on attempt 10 count==10 and the exception is
        // rethrown, so there are at most ten invocations.
        for(int count=1;;count++)
        try {
            // Declared null before the inner try so the finally can tell whether __request
            // succeeded; if __request itself throws, there is no request to close.
            com.sybase.CORBA._Request _req=null;
try {
 // _get_def_kind is the wire name for reading the def_kind attribute. The retry and cleanup shape
 // used here is repeated in every remote method below.
 _req = __request("_get_def_kind");
// No arguments are written, because an attribute read sends only the operation name.
_req.invoke();
// The reply is decoded inside the try, before the finally runs, so the input stream is read while
// the request is still open.
return org.omg.CORBA.DefinitionKindHelper.read(_req.getInputStream());
}
finally {
// Runs on success, return and failure alike, so each attempt releases its own request before a
// retry obtains a new one.
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            // Below ten, the exception is dropped, the for loop increments count, and the call is
            // tried again at once with a new request; there is no pause between attempts.
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            // Only TRANSIENT is retried. A user exception becomes UNKNOWN immediately and keeps
            // its type field, and any other system exception passes straight out of the loop
            // without a retry.
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public void destroy() {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("destroy");
_req.invoke();
// destroy writes and reads nothing. This bare return still lets the finally close the request
// before the method exits.
return ;
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.Contained lookup(java.lang.String search_name) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("lookup");
// The single string is the whole request body; on a retry it is written again into the new
// request.
_req.getOutputStream().write_string(search_name);
_req.invoke();
return org.omg.CORBA.ContainedHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type ,boolean exclude_inherited) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("contents");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
// Arguments must go out in the order the remote operation declares them, limit_type and then
// exclude_inherited, because CDR decoding on the other side is positional.
org.omg.CORBA.DefinitionKindHelper.write(_os, limit_type);
_os.write_boolean(exclude_inherited);
_req.invoke();
// The reply is a sequence, which ContainedSeqHelper reads whole into an array.
return org.omg.CORBA.ContainedSeqHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.Contained[] lookup_name(java.lang.String search_name ,int levels_to_search ,org.omg.CORBA.DefinitionKind limit_type ,boolean exclude_inherited) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("lookup_name");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(search_name);
// write_long sends a 32-bit CDR long, the same width as a Java int, so levels_to_search is sent
// without narrowing.
_os.write_long(levels_to_search);
org.omg.CORBA.DefinitionKindHelper.write(_os, limit_type);
_os.write_boolean(exclude_inherited);
_req.invoke();
return org.omg.CORBA.ContainedSeqHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type ,boolean exclude_inherited ,int max_returned_objs) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("describe_contents");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
org.omg.CORBA.DefinitionKindHelper.write(_os, limit_type);
_os.write_boolean(exclude_inherited);
// max_returned_objs is written last, after the two arguments this operation shares with contents.
_os.write_long(max_returned_objs);
_req.invoke();
return org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.ModuleDef create_module(java.lang.String id ,java.lang.String name ,java.lang.String version) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_module");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
// Each create_ method sends id, name and version first as three strings, then its type-specific
// arguments; apart from those extra arguments, only the reply helper differs between them.
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
_req.invoke();
return org.omg.CORBA.ModuleDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.ConstantDef create_constant(java.lang.String id ,java.lang.String name ,java.lang.String version ,org.omg.CORBA.IDLType type ,org.omg.CORBA.Any value) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_constant");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// The IDLType reference is written before the value, matching the operation's parameter order.
org.omg.CORBA.IDLTypeHelper.write(_os, type);
// write_any encodes the Any together with its own type code, so the constant's value travels
// self-described.
_os.write_any(value);
_req.invoke();
return org.omg.CORBA.ConstantDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.StructDef create_struct(java.lang.String id ,java.lang.String name ,java.lang.String version ,org.omg.CORBA.StructMember[] members) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_struct");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// The members array is written by the sequence helper as a CDR sequence, with its length ahead of
// the elements.
org.omg.CORBA.StructMemberSeqHelper.write(_os, members);
_req.invoke();
return org.omg.CORBA.StructDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.UnionDef create_union(java.lang.String id ,java.lang.String name ,java.lang.String version ,org.omg.CORBA.IDLType discriminator_type ,org.omg.CORBA.UnionMember[] members) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_union");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// discriminator_type must come before the member sequence, in the operation's declared order.
org.omg.CORBA.IDLTypeHelper.write(_os, discriminator_type);
org.omg.CORBA.UnionMemberSeqHelper.write(_os, members);
_req.invoke();
return org.omg.CORBA.UnionDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.EnumDef create_enum(java.lang.String id ,java.lang.String name ,java.lang.String version ,java.lang.String[] members) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_enum");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// Enum members are plain names, so the String array goes out through EnumMemberSeqHelper rather
// than through a struct-member helper.
org.omg.CORBA.EnumMemberSeqHelper.write(_os, members);
_req.invoke();
return org.omg.CORBA.EnumDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.AliasDef create_alias(java.lang.String id ,java.lang.String name ,java.lang.String version ,org.omg.CORBA.IDLType original_type) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_alias");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// Only the aliased type follows the three strings, and the reply is decoded as an AliasDef.
org.omg.CORBA.IDLTypeHelper.write(_os, original_type);
_req.invoke();
return org.omg.CORBA.AliasDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.InterfaceDef create_interface(java.lang.String id ,java.lang.String name ,java.lang.String version ,org.omg.CORBA.InterfaceDef[] base_interfaces ,boolean is_abstract) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_interface");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// base_interfaces comes before is_abstract here; the overload further down takes them in the
// opposite order and swaps them back when it calls this method.
org.omg.CORBA.InterfaceDefSeqHelper.write(_os, base_interfaces);
_os.write_boolean(is_abstract);
_req.invoke();
return org.omg.CORBA.InterfaceDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.ExceptionDef create_exception(java.lang.String id ,java.lang.String name ,java.lang.String version ,org.omg.CORBA.StructMember[] members) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_exception");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// Same body layout as create_struct, the three strings and then a StructMember sequence; only the
// reply is read through ExceptionDefHelper instead.
org.omg.CORBA.StructMemberSeqHelper.write(_os, members);
_req.invoke();
return org.omg.CORBA.ExceptionDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.ValueDef create_value(java.lang.String id ,java.lang.String name ,java.lang.String version ,boolean is_custom ,boolean is_abstract ,org.omg.CORBA.ValueDef base_value ,boolean is_truncatable ,org.omg.CORBA.ValueDef[] abstract_base_values ,org.omg.CORBA.InterfaceDef[] supported_interfaces ,org.omg.CORBA.Initializer[] initializers) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_value");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// Ten arguments go out in a fixed order: the two booleans, base_value, is_truncatable, then three
// sequences for abstract bases, supported interfaces and initializers. No flags byte is sent.
_os.write_boolean(is_custom);
_os.write_boolean(is_abstract);
org.omg.CORBA.ValueDefHelper.write(_os, base_value);
_os.write_boolean(is_truncatable);
org.omg.CORBA.ValueDefSeqHelper.write(_os, abstract_base_values);
org.omg.CORBA.InterfaceDefSeqHelper.write(_os, supported_interfaces);
org.omg.CORBA.InitializerSeqHelper.write(_os, initializers);
_req.invoke();
return org.omg.CORBA.ValueDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.ValueBoxDef create_value_box(java.lang.String id ,java.lang.String name ,java.lang.String version ,org.omg.CORBA.IDLType original_type_def) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_value_box");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// Only the boxed type follows the three strings.
org.omg.CORBA.IDLTypeHelper.write(_os, original_type_def);
_req.invoke();
return org.omg.CORBA.ValueBoxDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }
    public org.omg.CORBA.NativeDef create_native(java.lang.String id ,java.lang.String name ,java.lang.String version) {
        for(int count=1;;count++)
        try {
            com.sybase.CORBA._Request _req=null;
try {
 _req = __request("create_native");
org.omg.CORBA.portable.OutputStream _os = _req.getOutputStream();
_os.write_string(id);
_os.write_string(name);
_os.write_string(version);
// create_native sends just the three strings and nothing else.
_req.invoke();
return org.omg.CORBA.NativeDefHelper.read(_req.getInputStream());
}
finally {
if (_req!=null) _req.close();
}
        }
        catch(org.omg.CORBA.TRANSIENT tr_ex) {
            if(count==10) {
                throw tr_ex;
            }
        }
        catch(com.sybase.CORBA.UserException us_ex) {
            throw new org.omg.CORBA.UNKNOWN(us_ex.type);
        }
    }

    /**
     * The library interface's form of create_interface: the same operation, sent by the method
     * above with the arguments in the repository's order.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
        // Java resolves this call to the repository-order method because the array is the fourth
        // argument, so this is a reorder and not recursion.
        return create_interface(id, name, version, base_interfaces, is_abstract);
    }

    /**
     * The library interface's form of create_value: the repository's create_value has no flags
     * argument, so this is the method above without it.
     */
    public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        // flags is accepted but written nowhere, so its value has no effect on the request that is
        // sent.
        return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
    }
}
