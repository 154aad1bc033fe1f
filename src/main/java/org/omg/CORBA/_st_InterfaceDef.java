/*
 * Implements the InterfaceDef interface by forwarding every call to a remote interface-repository
 * object. Each method asks the base class for a request named after the remote operation;
 * attribute reads and writes use the names "_get_x" and "_set_x". It writes the arguments in the
 * order the remote side reads them, invokes the request, and then decodes the reply with the
 * matching Helper class. A TRANSIENT failure rebuilds and resends the whole request, up to ten
 * attempts in all. A user exception is turned into UNKNOWN, and every request is closed before the
 * method returns or throws. No state is kept between calls apart from what the base class holds.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Package-private, so instances are only created by code in this package that already holds a
 * base-class reference to the remote object; it has no fields of its own, and each method is a
 * self-contained round trip through __request.
 */
class _st_InterfaceDef extends ObjectRef implements org.omg.CORBA.InterfaceDef {

    /**
     * Passes the repository id of the InterfaceDef interface, together with the given reference,
     * to the base constructor; nothing else is set up, so the object is ready for calls once this
     * returns.
     */
    _st_InterfaceDef(com.sybase.CORBA.ObjectRef ref) {
        super("IDL:omg.org/CORBA/InterfaceDef:1.0", ref);
    }

    /**
     * Reads the def_kind attribute, which has no arguments, so the request is sent with an empty
     * body and the reply is decoded by DefinitionKindHelper; the loop, catches and finally below
     * are repeated unchanged in every method of the class.
     */
    public org.omg.CORBA.DefinitionKind def_kind()
    {
        // Starts as null but is only returned after a successful read and break, because every
        // other way out of the loop is a throw.
        org.omg.CORBA.DefinitionKind result = null;
        com.sybase.CORBA._Request _req;
        InputStream _input;
        // The loop header has no bound; it ends only through break on success or a rethrow.
        // Example: attempts 1 to 9 that fail with TRANSIENT are swallowed and retried at once,
        // with no pause, and a TRANSIENT on attempt 10 is thrown to the caller, so at most ten
        // requests are sent.
        for (int i = 1;; i++)
        {
            // Must be null before the try so that the finally block can test it even when
            // __request itself throws, and so that a request closed on an earlier attempt is never
            // closed twice.
            _req = null;
            try {
                // A fresh request is built on every attempt, because the finally block closed the
                // one from the previous attempt.
                _req = __request("_get_def_kind");
                // invoke must come before getInputStream; the reply stream only holds the result
                // once the call has completed.
                _req.invoke();
                _input = _req.getInputStream();
                result = org.omg.CORBA.DefinitionKindHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Sends the destroy operation with no arguments and reads no reply; success means only that
     * invoke returned without an exception, and a TRANSIENT leads to the same request being sent
     * again.
     */
    public void destroy() {
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("destroy");
                _req.invoke();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
    }

    /**
     * Writes search_name as the only argument before invoking, and decodes the single Contained
     * reference returned by the remote lookup.
     */
    public org.omg.CORBA.Contained lookup(java.lang.String search_name) {
        org.omg.CORBA.Contained result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("lookup");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(search_name);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ContainedHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * The two arguments are written as the DefinitionKind first and then the boolean; the remote
     * side reads them in that fixed order, so swapping these writes would garble the request. The
     * reply is a sequence decoded into an array by ContainedSeqHelper.
     */
    public org.omg.CORBA.Contained[] contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
        org.omg.CORBA.Contained result[] = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("contents");
                OutputStream _output = _req.getOutputStream();
                org.omg.CORBA.DefinitionKindHelper.write(_output, limit_type);
                _output.write_boolean(exclude_inherited);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ContainedSeqHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Four arguments are sent in declaration order: the name string, levels_to_search as a 32-bit
     * IDL long via write_long, the kind and the inherited flag. The reply is a sequence of
     * Contained references.
     */
    public org.omg.CORBA.Contained[] lookup_name(java.lang.String search_name, int levels_to_search, org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited) {
        org.omg.CORBA.Contained result[] = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("lookup_name");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(search_name);
                _output.write_long(levels_to_search);
                org.omg.CORBA.DefinitionKindHelper.write(_output, limit_type);
                _output.write_boolean(exclude_inherited);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ContainedSeqHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * The argument order here differs from lookup_name: kind, then the boolean, then
     * max_returned_objs as a 32-bit long. The reply is decoded as an array of container
     * descriptions.
     */
    public org.omg.CORBA.ContainerPackage.Description[] describe_contents(org.omg.CORBA.DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
        org.omg.CORBA.ContainerPackage.Description result[] = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("describe_contents");
                OutputStream _output = _req.getOutputStream();
                org.omg.CORBA.DefinitionKindHelper.write(_output, limit_type);
                _output.write_boolean(exclude_inherited);
                _output.write_long(max_returned_objs);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Every create_ method starts its request body with the id, name and version strings in that
     * order; create_module sends only these three and decodes a ModuleDef reference from the
     * reply.
     */
    public org.omg.CORBA.ModuleDef create_module(java.lang.String id, java.lang.String name, java.lang.String version) {
        org.omg.CORBA.ModuleDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_module");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ModuleDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * After the three strings, the type is written as an IDL type reference and the value with
     * write_any, so the value carries its own type code alongside the data.
     */
    public org.omg.CORBA.ConstantDef create_constant(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType type, org.omg.CORBA.Any value) {
        org.omg.CORBA.ConstantDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_constant");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.IDLTypeHelper.write(_output, type);
                _output.write_any(value);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ConstantDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * The members array goes through StructMemberSeqHelper, which writes the whole sequence after
     * the three identifying strings; the reply is a StructDef reference.
     */
    public org.omg.CORBA.StructDef create_struct(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember members[]) {
        org.omg.CORBA.StructDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_struct");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.StructMemberSeqHelper.write(_output, members);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.StructDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * The discriminator type must be written before the member sequence, matching the order the
     * remote create_union reads its arguments in.
     */
    public org.omg.CORBA.UnionDef create_union(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType discriminator_type, org.omg.CORBA.UnionMember members[]) {
        org.omg.CORBA.UnionDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_union");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.IDLTypeHelper.write(_output, discriminator_type);
                org.omg.CORBA.UnionMemberSeqHelper.write(_output, members);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.UnionDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Enum members are plain strings sent as one sequence through EnumMemberSeqHelper; the reply
     * is an EnumDef reference.
     */
    public org.omg.CORBA.EnumDef create_enum(java.lang.String id, java.lang.String name, java.lang.String version, java.lang.String members[]) {
        org.omg.CORBA.EnumDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_enum");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.EnumMemberSeqHelper.write(_output, members);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.EnumDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Sends the three identifying strings followed by the aliased type as an IDL type reference,
     * and decodes an AliasDef from the reply.
     */
    public org.omg.CORBA.AliasDef create_alias(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type) {
        org.omg.CORBA.AliasDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_alias");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.IDLTypeHelper.write(_output, original_type);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.AliasDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * This is the wire form of create_interface: the base-interface sequence goes out before
     * is_abstract. The overload further down accepts the two in the opposite order and calls this
     * one.
     */
    public org.omg.CORBA.InterfaceDef create_interface(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.InterfaceDef base_interfaces[], boolean is_abstract) {
        org.omg.CORBA.InterfaceDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_interface");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.InterfaceDefSeqHelper.write(_output, base_interfaces);
                _output.write_boolean(is_abstract);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.InterfaceDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Exception members use the same StructMemberSeqHelper as create_struct, so both send an
     * identical body layout; only the operation name and the reply type (ExceptionDef) differ.
     */
    public org.omg.CORBA.ExceptionDef create_exception(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.StructMember members[]) {
        org.omg.CORBA.ExceptionDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_exception");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.StructMemberSeqHelper.write(_output, members);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ExceptionDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Ten arguments are written in this exact order: three strings, is_custom, is_abstract, the
     * base value, is_truncatable, then three sequences. The overload further down that also takes
     * a flags byte calls this method without it.
     */
    public org.omg.CORBA.ValueDef create_value(java.lang.String id, java.lang.String name, java.lang.String version, boolean is_custom, boolean is_abstract, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef abstract_base_values[], org.omg.CORBA.InterfaceDef supported_interfaces[], org.omg.CORBA.Initializer initializers[]) {
        org.omg.CORBA.ValueDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_value");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                _output.write_boolean(is_custom);
                _output.write_boolean(is_abstract);
                org.omg.CORBA.ValueDefHelper.write(_output, base_value);
                _output.write_boolean(is_truncatable);
                org.omg.CORBA.ValueDefSeqHelper.write(_output, abstract_base_values);
                org.omg.CORBA.InterfaceDefSeqHelper.write(_output, supported_interfaces);
                org.omg.CORBA.InitializerSeqHelper.write(_output, initializers);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ValueDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Same layout as create_alias, the three strings followed by an IDL type reference, but sent
     * as create_value_box and decoded as a ValueBoxDef.
     */
    public org.omg.CORBA.ValueBoxDef create_value_box(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType original_type_def) {
        org.omg.CORBA.ValueBoxDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_value_box");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.IDLTypeHelper.write(_output, original_type_def);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ValueBoxDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Sends only the three identifying strings and decodes a NativeDef reference; this is the
     * shortest create_ request in the class.
     */
    public org.omg.CORBA.NativeDef create_native(java.lang.String id, java.lang.String name, java.lang.String version) {
        org.omg.CORBA.NativeDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_native");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.NativeDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Reads the id attribute through the "_get_id" operation; the reply holds a single string read
     * directly from the stream, with no Helper needed.
     */
    public java.lang.String id() {
        java.lang.String result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_id");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = _input.read_string();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Writes the new id through "_set_id"; a setter's reply carries no value, so nothing is read
     * back after invoke.
     */
    public void id(java.lang.String _val) {
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_set_id");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(_val);
                _req.invoke();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
    }

    /**
     * Reads the name attribute as one string from the reply of "_get_name".
     */
    public java.lang.String name() {
        java.lang.String result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_name");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = _input.read_string();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Sends the new name as the only argument of "_set_name" and reads no reply.
     */
    public void name(java.lang.String _val) {
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_set_name");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(_val);
                _req.invoke();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
    }

    /**
     * Reads the version attribute as one string from the reply of "_get_version".
     */
    public java.lang.String version() {
        java.lang.String result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_version");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = _input.read_string();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Sends the new version as the only argument of "_set_version" and reads no reply.
     */
    public void version(java.lang.String _val) {
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_set_version");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(_val);
                _req.invoke();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
    }

    /**
     * Returns the remote container this definition sits in, decoded as a Container reference by
     * ContainerHelper.
     */
    public org.omg.CORBA.Container defined_in() {
        org.omg.CORBA.Container result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_defined_in");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ContainerHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Reads the read-only absolute_name attribute; there is no matching setter in this class.
     */
    public java.lang.String absolute_name() {
        java.lang.String result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_absolute_name");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = _input.read_string();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Decodes the reply of "_get_containing_repository" as a Repository reference using
     * RepositoryHelper.
     */
    public org.omg.CORBA.Repository containing_repository() {
        org.omg.CORBA.Repository result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_containing_repository");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.RepositoryHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Calls the remote describe operation with no arguments and decodes the contained-item
     * description struct from the reply.
     */
    public org.omg.CORBA.ContainedPackage.Description describe() {
        org.omg.CORBA.ContainedPackage.Description result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("describe");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.ContainedPackage.DescriptionHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * The target container is written first, as an object reference, and then the new name and
     * version strings; nothing is read back, so success is only the absence of an exception.
     */
    public void move(org.omg.CORBA.Container new_container, java.lang.String new_name, java.lang.String new_version) {
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("move");
                OutputStream _output = _req.getOutputStream();
                org.omg.CORBA.ContainerHelper.write(_output, new_container);
                _output.write_string(new_name);
                _output.write_string(new_version);
                _req.invoke();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
    }

    /**
     * Unlike most getters, the TypeCode is read with the stream's own read_TypeCode rather than
     * with a Helper class.
     */
    public org.omg.CORBA.TypeCode type() {
        org.omg.CORBA.TypeCode result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_type");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = _input.read_TypeCode();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Decodes the base_interfaces attribute as an array through InterfaceDefSeqHelper; an
     * interface with no bases gives whatever the helper builds for a zero-length sequence.
     */
    public org.omg.CORBA.InterfaceDef[] base_interfaces() {
        org.omg.CORBA.InterfaceDef result[] = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_base_interfaces");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.InterfaceDefSeqHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Replaces the remote base-interface list with the whole array, written as one sequence; no
     * reply is read.
     */
    public void base_interfaces(org.omg.CORBA.InterfaceDef _val[]) {
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_set_base_interfaces");
                OutputStream _output = _req.getOutputStream();
                org.omg.CORBA.InterfaceDefSeqHelper.write(_output, _val);
                _req.invoke();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
    }

    /**
     * Sent to the remote object as an ordinary operation named "is_a", with the interface id as
     * its only argument; the default false is only returned after a boolean has been read from the
     * reply.
     */
    public boolean is_a(java.lang.String interface_id) {
        boolean result = false;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("is_a");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(interface_id);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = _input.read_boolean();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Takes no arguments and decodes the full interface description struct from the reply using
     * FullInterfaceDescriptionHelper.
     */
    public org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription describe_interface() {
        org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("describe_interface");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescriptionHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * The attribute's type and mode are written after the three identifying strings, the mode
     * through AttributeModeHelper; the reply is decoded as an AttributeDef.
     */
    public org.omg.CORBA.AttributeDef create_attribute(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType type, org.omg.CORBA.AttributeMode mode) {
        org.omg.CORBA.AttributeDef result = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_attribute");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                org.omg.CORBA.IDLTypeHelper.write(_output, type);
                org.omg.CORBA.AttributeModeHelper.write(_output, mode);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = org.omg.CORBA.AttributeDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * The parameter named result is the operation's return type, so the local holding the reply is
     * named result_ to keep the two apart. Eight arguments are written in declaration order.
     */
    public org.omg.CORBA.OperationDef create_operation(java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.IDLType result, org.omg.CORBA.OperationMode mode, org.omg.CORBA.ParameterDescription params[], org.omg.CORBA.ExceptionDef exceptions[], java.lang.String contexts[]) {
        org.omg.CORBA.OperationDef result_ = null;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("create_operation");
                OutputStream _output = _req.getOutputStream();
                _output.write_string(id);
                _output.write_string(name);
                _output.write_string(version);
                // Writes the return-type parameter, not a return value; the value returned to the
                // caller is the OperationDef decoded into result_ after invoke.
                org.omg.CORBA.IDLTypeHelper.write(_output, result);
                org.omg.CORBA.OperationModeHelper.write(_output, mode);
                org.omg.CORBA.ParDescriptionSeqHelper.write(_output, params);
                org.omg.CORBA.ExceptionDefSeqHelper.write(_output, exceptions);
                org.omg.CORBA.ContextIdSeqHelper.write(_output, contexts);
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result_ = org.omg.CORBA.OperationDefHelper.read(_input);
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result_;
    }

    /**
     * The library interface's form of create_interface: the same operation, sent by the method
     * above with the arguments in the repository's order.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
        // Builds no request itself, so retries, exception mapping and closing all happen inside
        // the called method.
        return create_interface(id, name, version, base_interfaces, is_abstract);
    }

    /**
     * The library interface's form of create_value: the repository's create_value has no flags
     * argument, so this is the method above without it.
     */
    public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        // Only forwards the call, so a TRANSIENT retry or an UNKNOWN from a user exception comes
        // from the called create_value; the flags value has no effect on what is sent.
        return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
    }

    /**
     * Reads the is_abstract attribute as a single boolean from the reply of "_get_is_abstract".
     */
    public boolean is_abstract() {
        boolean result = false;
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_get_is_abstract");
                _req.invoke();
                InputStream _input = _req.getInputStream();
                result = _input.read_boolean();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
        return result;
    }

    /**
     * Sends the new flag as the only argument of "_set_is_abstract" and reads no reply.
     */
    public void is_abstract(boolean _val) {
        com.sybase.CORBA._Request _req;
        for (int i = 1;; i++)
        {
            _req = null;
            try {
                _req = __request("_set_is_abstract");
                OutputStream _output = _req.getOutputStream();
                _output.write_boolean(_val);
                _req.invoke();
                break;
            } catch (TRANSIENT e) {
                if (i == 10)
                    throw e;
            } catch (com.sybase.CORBA.UserException exc) {
                throw new UNKNOWN(exc.type);
            } finally {
                if (_req != null) {
                    _req.close();
                    _req = null;
                }
            }
        }
    }
}
