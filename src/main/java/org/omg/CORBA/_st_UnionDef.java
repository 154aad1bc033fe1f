/*
 * Client-side proxy for a remote union definition held in an interface repository. Each method
 * turns one call into a named request on the inherited object reference, writes its arguments onto
 * the request's output stream in parameter order, invokes it, and decodes the reply with a helper
 * class or a direct stream read. Every method uses the same loop: a TRANSIENT failure rebuilds and
 * resends the request, up to ten attempts in all; a user exception becomes UNKNOWN; and each
 * attempt's request is closed in finally. Attribute reads and writes go out as _get_ and _set_
 * operations. The two last overloads reorder their arguments and forward to the full methods, so
 * they share this behavior.
 */
package org.omg.CORBA;

/**
 * Package-private and declares no fields of its own. Each operation builds its own request through
 * the inherited __request method, so calls on one proxy share no mutable state kept in this class.
 */
class _st_UnionDef extends com.sybase.CORBA.ObjectRef
    implements org.omg.CORBA.UnionDef {
    /**
     * Hands the superclass the UnionDef repository id string together with the existing reference
     * this proxy wraps.
     */
    _st_UnionDef(com.sybase.CORBA.ObjectRef objref) {
        super("IDL:omg.org/CORBA/UnionDef:1.0", objref);
    }

    /**
     * Reads the def_kind attribute through _get_def_kind, and DefinitionKindHelper decodes the
     * enum in the reply. The body is the pattern every other method repeats, so the steps are
     * explained here once.
     */
    public org.omg.CORBA.DefinitionKind def_kind() {
        org.omg.CORBA.DefinitionKind __result= null;
        com.sybase.CORBA._Request __request= null;
        // Attempt budget. Each TRANSIENT decrements before the test, so the tenth failure reaches
        // zero and is rethrown. That is at most ten sends. For example, nine TRANSIENTs followed
        // by a success return normally, while ten in a row throw the last one.
        int __retry= 10;
        // The loop has no condition of its own. It ends on break or on a thrown exception, and
        // repeats only when the TRANSIENT handler swallows the exception.
        while (true)
        try {
            // A fresh request is built on every pass, so nothing written for a failed attempt is
            // carried into the retry.
            __request= __request("_get_def_kind");
            // Sends the request and waits for the reply. Any TRANSIENT raised inside the try, here
            // or while decoding, sends control back to the top of the loop.
            __request.invoke();
            
            __result
                = org.omg.CORBA.DefinitionKindHelper.read(__request.getInputStream());
            // Leaving through break still runs finally, so the request is closed before the
            // decoded result is returned.
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        // Reached only through break, so the result was set by the decode step of the last
        // attempt.
        return __result;
    }

    /**
     * Sends destroy with no arguments and reads no reply body. Because the same TRANSIENT retry
     * applies, the operation can be sent more than once within one call.
     */
    public void destroy() {
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("destroy");
            __request.invoke();
            
            // There is no result to decode, so a successful invoke simply leaves the loop.
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
    }

    /**
     * Reads the id attribute through _get_id and decodes the reply as a single string.
     */
    public java.lang.String id() {
        java.lang.String __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_id");
            __request.invoke();
            
            __result= __request.getInputStream().read_string();
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Writes the id attribute through _set_id. The request is rebuilt inside the loop, so the
     * value is written again on each retry.
     */
    public void id(java.lang.String value) {
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_set_id");
            // The argument must be on the output stream before invoke, because invoke sends what
            // has been written so far.
            __request.getOutputStream().write_string(value);
            __request.invoke();
            
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
    }

    /**
     * Reads the name attribute through _get_name, and the reply body is one string.
     */
    public java.lang.String name() {
        java.lang.String __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_name");
            __request.invoke();
            
            __result= __request.getInputStream().read_string();
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Writes the name attribute through _set_name. As with the id setter, the string is written
     * before invoke on every attempt.
     */
    public void name(java.lang.String value) {
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_set_name");
            __request.getOutputStream().write_string(value);
            __request.invoke();
            
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
    }

    /**
     * Reads the version attribute through _get_version as one string, with the usual retry and
     * exception mapping.
     */
    public java.lang.String version() {
        java.lang.String __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_version");
            __request.invoke();
            
            __result= __request.getInputStream().read_string();
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Writes the version attribute through _set_version, re-marshalling the string on each
     * attempt.
     */
    public void version(java.lang.String value) {
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_set_version");
            __request.getOutputStream().write_string(value);
            __request.invoke();
            
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
    }

    /**
     * Reads defined_in. The reply carries an object reference, which ContainerHelper turns into a
     * Container.
     */
    public org.omg.CORBA.Container defined_in() {
        org.omg.CORBA.Container __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_defined_in");
            __request.invoke();
            
            __result
                = org.omg.CORBA.ContainerHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Reads absolute_name through _get_absolute_name. The reply is a plain string read directly
     * from the stream.
     */
    public java.lang.String absolute_name() {
        java.lang.String __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_absolute_name");
            __request.invoke();
            
            __result= __request.getInputStream().read_string();
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Reads containing_repository. RepositoryHelper decodes the reference in the reply into a
     * Repository.
     */
    public org.omg.CORBA.Repository containing_repository() {
        org.omg.CORBA.Repository __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_containing_repository");
            __request.invoke();
            
            __result
                = org.omg.CORBA.RepositoryHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends describe with no arguments. The reply is a whole structure, decoded in one step by the
     * ContainedPackage DescriptionHelper.
     */
    public org.omg.CORBA.ContainedPackage.Description describe() {
        org.omg.CORBA.ContainedPackage.Description __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("describe");
            __request.invoke();
            
            __result= org.omg.CORBA.ContainedPackage.DescriptionHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends move with three arguments and reads no reply body. Like every other method, it can
     * resend after a TRANSIENT.
     */
    public void move(org.omg.CORBA.Container new_container, java.lang.String new_name, java.lang.String new_version) {
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("move");
            // One stream reference is kept, so each argument is appended in turn to the same
            // request body.
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            // These writes must follow the operation's parameter order, because the receiving side
            // reads them back by position. The two strings share a type, so swapping name and
            // version would raise no error.
            org.omg.CORBA.ContainerHelper.write(__os, new_container);
            __os.write_string(new_name);
            __os.write_string(new_version);
            
            __request.invoke();
            
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
    }

    /**
     * Reads the type attribute straight from the stream with read_TypeCode; no helper class is
     * involved.
     */
    public org.omg.CORBA.TypeCode type() {
        org.omg.CORBA.TypeCode __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_type");
            __request.invoke();
            
            __result
                = __request.getInputStream().read_TypeCode();
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends lookup with one string argument. ContainedHelper decodes the reference in the reply
     * into a Contained.
     */
    public org.omg.CORBA.Contained lookup(java.lang.String search_name) {
        org.omg.CORBA.Contained __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("lookup");
            // The search name is the only argument, so it is written without keeping a stream
            // variable.
            __request.getOutputStream().write_string(search_name);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.ContainedHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends contents. The reply is a sequence, which ContainedSeqHelper turns into an array.
     */
    public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
        org.omg.CORBA.Contained[] __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("contents");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            // limit_type goes first through DefinitionKindHelper, then exclude_inherited as a
            // boolean, matching the parameter order.
            org.omg.CORBA.DefinitionKindHelper.write(__os, limit_type);
            __os.write_boolean(exclude_inherited);
            
            __request.invoke();
            
            __result= org.omg.CORBA.ContainedSeqHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends lookup_name with four arguments in parameter order. The reply is decoded into an array
     * like the contents result.
     */
    public org.omg.CORBA.Contained[] lookup_name(java.lang.String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
        org.omg.CORBA.Contained[] __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("lookup_name");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(search_name);
            // An IDL long is 32 bits, the same width as a Java int, so levels_to_search is sent
            // without narrowing.
            __os.write_long(levels_to_search);
            org.omg.CORBA.DefinitionKindHelper.write(__os, limit_type);
            __os.write_boolean(exclude_inherited);
            
            __request.invoke();
            
            __result= org.omg.CORBA.ContainedSeqHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends describe_contents. DescriptionSeqHelper of ContainerPackage turns the reply into an
     * array of descriptions.
     */
    public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
        org.omg.CORBA.ContainerPackage.Description[] __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("describe_contents");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            org.omg.CORBA.DefinitionKindHelper.write(__os, limit_type);
            __os.write_boolean(exclude_inherited);
            // max_returned_objs goes last, written as a 32-bit long after the kind and the
            // boolean.
            __os.write_long(max_returned_objs);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_module with only the three leading strings. ModuleDefHelper decodes the
     * returned reference.
     */
    public org.omg.CORBA.ModuleDef create_module(java.lang.String id, java.lang.String name, java.lang.String version) {
        org.omg.CORBA.ModuleDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_module");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            // The strings id, name and version lead every create_ operation in this class, in that
            // order.
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.ModuleDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_constant. The type of the new constant follows the three strings, and the value
     * comes last.
     */
    public org.omg.CORBA.ConstantDef create_constant(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value) {
        org.omg.CORBA.ConstantDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_constant");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            // The type goes out as an IDLType reference through its helper. The value then follows
            // as an Any, written with write_any.
            org.omg.CORBA.IDLTypeHelper.write(__os, type);
            __os.write_any(value);
            
            __request.invoke();
            
            __result= org.omg.CORBA.ConstantDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_struct. StructMemberSeqHelper writes the member array as one sequence after the
     * strings.
     */
    public org.omg.CORBA.StructDef create_struct(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember[] members) {
        org.omg.CORBA.StructDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_struct");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.StructMemberSeqHelper.write(__os, members);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.StructDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_union. The discriminator type is written before the member sequence, and
     * UnionDefHelper decodes the new union's reference.
     */
    public org.omg.CORBA.UnionDef create_union(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember[] members) {
        org.omg.CORBA.UnionDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_union");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.IDLTypeHelper.write(__os, discriminator_type);
            org.omg.CORBA.UnionMemberSeqHelper.write(__os, members);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.UnionDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_enum. The members are plain strings, written as one sequence by
     * EnumMemberSeqHelper.
     */
    public org.omg.CORBA.EnumDef create_enum(java.lang.String id, java.lang.String name, java.lang.String version, java.lang.String[] members) {
        org.omg.CORBA.EnumDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_enum");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.EnumMemberSeqHelper.write(__os, members);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.EnumDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_alias. The aliased type follows the three strings as an IDLType reference.
     */
    public org.omg.CORBA.AliasDef create_alias(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type) {
        org.omg.CORBA.AliasDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_alias");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.IDLTypeHelper.write(__os, original_type);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.AliasDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_interface. base_interfaces precedes is_abstract on the wire, and the overload
     * near the end forwards here after reordering them.
     */
    public org.omg.CORBA.InterfaceDef create_interface(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.InterfaceDef[] base_interfaces, boolean is_abstract) {
        org.omg.CORBA.InterfaceDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_interface");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.InterfaceDefSeqHelper.write(__os, base_interfaces);
            __os.write_boolean(is_abstract);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.InterfaceDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_exception. Its members use the same StructMemberSeqHelper as create_struct.
     */
    public org.omg.CORBA.ExceptionDef create_exception(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember[] members) {
        org.omg.CORBA.ExceptionDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_exception");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.StructMemberSeqHelper.write(__os, members);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.ExceptionDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_value, the longest argument list in the class: three strings, two flags, a base
     * reference, a flag, and then three sequences.
     */
    public org.omg.CORBA.ValueDef create_value(java.lang.String id, java.lang.String name, java.lang.String version, boolean is_abstract, boolean is_custom, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        org.omg.CORBA.ValueDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_value");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            // is_abstract is written before is_custom. The position, not the name, decides which
            // flag the receiver reads.
            __os.write_boolean(is_abstract);
            __os.write_boolean(is_custom);
            // base_value is a single reference placed between the flag groups, and ValueDefHelper
            // writes it.
            org.omg.CORBA.ValueDefHelper.write(__os, base_value);
            __os.write_boolean(is_truncatable);
            // The three sequences follow in the fixed order abstract bases, supported interfaces,
            // initializers. Each uses its own sequence helper.
            org.omg.CORBA.ValueDefSeqHelper.write(__os, abstract_base_values);
            org.omg.CORBA.InterfaceDefSeqHelper.write(__os, supported_interfaces);
            org.omg.CORBA.InitializerSeqHelper.write(__os, initializers);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.ValueDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_value_box. Like create_alias, the boxed type follows the strings as an IDLType
     * reference.
     */
    public org.omg.CORBA.ValueBoxDef create_value_box(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type) {
        org.omg.CORBA.ValueBoxDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_value_box");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            org.omg.CORBA.IDLTypeHelper.write(__os, original_type);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.ValueBoxDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Sends create_native with only the three leading strings. NativeDefHelper decodes the
     * returned reference.
     */
    public org.omg.CORBA.NativeDef create_native(java.lang.String id, java.lang.String name, java.lang.String version) {
        org.omg.CORBA.NativeDef __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("create_native");
            org.omg.CORBA.portable.OutputStream __os
                = __request.getOutputStream();
            __os.write_string(id);
            __os.write_string(name);
            __os.write_string(version);
            
            __request.invoke();
            
            __result
                = org.omg.CORBA.NativeDefHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Reads discriminator_type straight from the stream as a TypeCode, as the type accessor does.
     */
    public org.omg.CORBA.TypeCode discriminator_type() {
        org.omg.CORBA.TypeCode __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_discriminator_type");
            __request.invoke();
            
            __result
                = __request.getInputStream().read_TypeCode();
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Reads discriminator_type_def. The reply is a reference that IDLTypeHelper decodes, not a
     * TypeCode.
     */
    public org.omg.CORBA.IDLType discriminator_type_def() {
        org.omg.CORBA.IDLType __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_discriminator_type_def");
            __request.invoke();
            
            __result
                = org.omg.CORBA.IDLTypeHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Writes discriminator_type_def. Unlike the string setters, the value goes through
     * IDLTypeHelper rather than a direct stream write.
     */
    public void discriminator_type_def(org.omg.CORBA.IDLType value) {
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_set_discriminator_type_def");
            org.omg.CORBA.IDLTypeHelper.write(__request.getOutputStream(), value);
            __request.invoke();
            
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
    }

    /**
     * Reads the members attribute. UnionMemberSeqHelper decodes the sequence in the reply into an
     * array.
     */
    public org.omg.CORBA.UnionMember[] members() {
        org.omg.CORBA.UnionMember[] __result= null;
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_get_members");
            __request.invoke();
            
            __result= org.omg.CORBA.UnionMemberSeqHelper.read(__request.getInputStream());
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
        return __result;
    }

    /**
     * Writes the members attribute as one sequence. The whole array is marshalled again on each
     * retry.
     */
    public void members(org.omg.CORBA.UnionMember[] value) {
        com.sybase.CORBA._Request __request= null;
        int __retry= 10;
        while (true)
        try {
            __request= __request("_set_members");
            org.omg.CORBA.UnionMemberSeqHelper.write(__request.getOutputStream(), value);
            __request.invoke();
            
            break;
        } catch (org.omg.CORBA.TRANSIENT __ex) {
            if (--__retry == 0) throw __ex;
        } catch (com.sybase.CORBA.UserException __ex) {
            throw new org.omg.CORBA.UNKNOWN(__ex.type);
        } finally {
            if (__request != null) __request.close();
        }
    }

    /**
     * The library interface's form of create_interface: the same operation, sent by the method
     * above with the arguments in the repository's order.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
        // Only moves is_abstract and base_interfaces into the other method's order. Retries,
        // closing and exception mapping all come from the method it calls.
        return create_interface(id, name, version, base_interfaces, is_abstract);
    }

    /**
     * The library interface's form of create_value: the repository's create_value has no flags
     * argument, so this is the method above without it.
     */
    public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        // Delegates without a request of its own, so the retry loop and the exception mapping of
        // the full create_value apply.
        return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
    }
}
