/*
 * Client-side proxy for an exception definition held in a remote interface repository: each method
 * sends one remote operation and returns its decoded reply. Every call follows the same path. It
 * builds a request for a named operation with __request, writes any arguments to the request's
 * output stream in parameter order, invokes it, decodes the reply with the matching Helper, and
 * closes the request in a finally block. A TRANSIENT failure triggers a fresh attempt, up to ten
 * attempts, and the last TRANSIENT is thrown if all ten fail. A user exception in the reply ends
 * the call at once as UNKNOWN. Attribute reads and writes use operation names prefixed with _get_
 * and _set_, and the two overloads at the end only reorder or drop arguments before calling the
 * methods above them.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.ContainerPackage.DescriptionSeqHelper;

/**
 * The class declares no fields, so all connection state sits in ObjectRef and each method call
 * stands alone; calls share nothing but the reference itself.
 */
class _st_ExceptionDef extends ObjectRef implements ExceptionDef
{
    /**
     * Pairs the given reference with the repository ID of the ExceptionDef interface and hands
     * both to ObjectRef.
     */
    _st_ExceptionDef(ObjectRef objectref) {
        super("IDL:omg.org/CORBA/ExceptionDef:1.0", objectref);
    }

    /**
     * Reads the def_kind attribute. The retry pattern used by every method in the class is spelled
     * out here once; later methods note only what they send and how they decode the reply.
     */
    @Override
	public DefinitionKind def_kind() {
        // Declared outside the loop and the try so the finally block can close whatever request
        // the current attempt created.
        _Request _request = null;
        // Holds the most recent TRANSIENT so it can be rethrown once all attempts are used up.
        TRANSIENT _exception = null;
        // Ten attempts at most. Only a caught TRANSIENT leads to the next pass; a return, an
        // UNKNOWN or any other exception leaves the loop at once.
        for (int i = 1; i <= 10; i++) {
            // Reset on each pass, so that if __request itself throws, the finally block does not
            // close the previous pass's request a second time.
            _request = null;
            try {
                // Attribute reads send no arguments; the operation name alone selects the
                // attribute.
                _request = __request("_get_def_kind");
                _request.invoke();
                // The return value is fully read from the reply stream before the finally block
                // runs, so closing the request cannot cut the decoding short.
                return DefinitionKindHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                // A user exception is not part of this operation's signature, so it becomes the
                // system exception UNKNOWN carrying the exception's type, and the call is not
                // retried.
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                // Stored only; the loop then starts over with a brand-new request, because this
                // one is closed in the finally block.
                _exception = _ex;
            } finally {
                if (_request != null) {
                    // Runs on every exit from the try: on success, on UNKNOWN, on TRANSIENT and on
                    // any other runtime exception.
                    _request.close();
                }
            }
        }

        // Reached only after ten TRANSIENT failures in a row, so _exception is never null here;
        // the loop falls through only when every pass caught one.
        throw _exception;
    }

    /**
     * Sends no arguments and reads no reply. A completed invoke is the whole result, and TRANSIENT
     * retries follow the same ten-attempt rule as the reads.
     */
    @Override
	public void destroy() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("destroy");
                _request.invoke();
                return;
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Reads the id attribute as a single string from the reply.
     */
    @Override
	public String id() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_id");
                _request.invoke();
                return _request.getInputStream().read_string();
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Writes the new id as the only argument. The argument is written again on every attempt,
     * because each retry builds a new request.
     */
    @Override
	public void id(String s) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_set_id");
                _request.getOutputStream().write_string(s);
                _request.invoke();
                return;
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Reads the name attribute as one string.
     */
    @Override
	public String name() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_name");
                _request.invoke();
                return _request.getInputStream().read_string();
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Sends the new name as the only argument through _set_name; the reply carries nothing to
     * decode.
     */
    @Override
	public void name(String s) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_set_name");
                _request.getOutputStream().write_string(s);
                _request.invoke();
                return;
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Reads the version attribute as one string.
     */
    @Override
	public String version() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_version");
                _request.invoke();
                return _request.getInputStream().read_string();
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Sends the new version string through _set_version, with the same retry handling as the other
     * setters.
     */
    @Override
	public void version(String s) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_set_version");
                _request.getOutputStream().write_string(s);
                _request.invoke();
                return;
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The reply holds an object reference, which ContainerHelper decodes into a Container.
     */
    @Override
	public Container defined_in() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_defined_in");
                _request.invoke();
                return ContainerHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Reads the absolute_name attribute, a read-only string; no setter for it exists in this
     * class.
     */
    @Override
	public String absolute_name() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_absolute_name");
                _request.invoke();
                return _request.getInputStream().read_string();
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Decodes the reply as an object reference to the Repository that holds this definition.
     */
    @Override
	public Repository containing_repository() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_containing_repository");
                _request.invoke();
                return RepositoryHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The Description type here is the ContainedPackage one brought in by the imports. It is not
     * the ContainerPackage Description that describe_contents returns.
     */
    @Override
	public Description describe() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("describe");
                _request.invoke();
                return DescriptionHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Writes, in order, the target container reference and then the two strings. The server
     * decodes by position, so swapping the writes would misread the call.
     */
    @Override
	public void move(Container container, String s, String s1) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("move");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                ContainerHelper.write(_ostream, container);
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _request.invoke();
                return;
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Sends one string and decodes the reply as a Contained reference.
     */
    @Override
	public Contained lookup(String s) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("lookup");
                _request.getOutputStream().write_string(s);
                _request.invoke();
                return ContainedHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Writes the definition kind and then the boolean, and decodes the reply as a length-prefixed
     * sequence of Contained references.
     */
    @Override
	public Contained[] contents(DefinitionKind definitionkind, boolean flag) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("contents");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                DefinitionKindHelper.write(_ostream, definitionkind);
                _ostream.write_boolean(flag);
                _request.invoke();
                return ContainedSeqHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The loop counter is j because i is already the int parameter. The int goes out through
     * write_long, which writes a 32-bit value, and it comes right after the string and before the
     * kind.
     */
    @Override
	public Contained[] lookup_name(String s, int i, DefinitionKind definitionkind, boolean flag) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int j = 1; j <= 10; j++) {
            _request = null;
            try {
                _request = __request("lookup_name");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_long(i);
                DefinitionKindHelper.write(_ostream, definitionkind);
                _ostream.write_boolean(flag);
                _request.invoke();
                return ContainedSeqHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The return type is fully qualified because the imported Description is the ContainedPackage
     * one. Arguments go out as kind, boolean, then int, which is a different order from
     * lookup_name.
     */
    @Override
	public org.omg.CORBA.ContainerPackage.Description[] describe_contents(DefinitionKind definitionkind, boolean flag, int i) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int j = 1; j <= 10; j++) {
            _request = null;
            try {
                _request = __request("describe_contents");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                DefinitionKindHelper.write(_ostream, definitionkind);
                _ostream.write_boolean(flag);
                _ostream.write_long(i);
                _request.invoke();
                return DescriptionSeqHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Writes three strings in parameter order and decodes the reply as a ModuleDef reference.
     */
    @Override
	public ModuleDef create_module(String s, String s1, String s2) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_module");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                _request.invoke();
                return ModuleDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * After the three strings it writes the type reference through IDLTypeHelper. The Any goes
     * last through write_any, which sends the value together with its own TypeCode.
     */
    @Override
	public ConstantDef create_constant(String s, String s1, String s2, IDLType idltype, Any any) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_constant");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                IDLTypeHelper.write(_ostream, idltype);
                _ostream.write_any(any);
                _request.invoke();
                return ConstantDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The member array is written as one sequence by StructMemberSeqHelper, after the three
     * strings.
     */
    @Override
	public StructDef create_struct(String s, String s1, String s2, StructMember[] astructmember) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_struct");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                StructMemberSeqHelper.write(_ostream, astructmember);
                _request.invoke();
                return StructDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The discriminator type reference is written before the member sequence, matching the
     * parameter order.
     */
    @Override
	public UnionDef create_union(String s, String s1, String s2, IDLType idltype, UnionMember[] aunionmember) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_union");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                IDLTypeHelper.write(_ostream, idltype);
                UnionMemberSeqHelper.write(_ostream, aunionmember);
                _request.invoke();
                return UnionDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The plain String array is written as a sequence through EnumMemberSeqHelper, after the three
     * strings.
     */
    @Override
	public EnumDef create_enum(String s, String s1, String s2, String[] as) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_enum");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                EnumMemberSeqHelper.write(_ostream, as);
                _request.invoke();
                return EnumDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Writes three strings and a type reference, and decodes the reply as an AliasDef reference.
     */
    @Override
	public AliasDef create_alias(String s, String s1, String s2, IDLType idltype) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_alias");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                IDLTypeHelper.write(_ostream, idltype);
                _request.invoke();
                return AliasDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

	/**
	 * This form takes the interface sequence before the boolean, and the five-argument overload
	 * near the end of the class delegates to it. Arguments go out as three strings, the sequence,
	 * then the boolean.
	 */
	public InterfaceDef create_interface(String s, String s1, String s2, InterfaceDef[] ainterfacedef, boolean flag) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_interface");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                InterfaceDefSeqHelper.write(_ostream, ainterfacedef);
                _ostream.write_boolean(flag);
                _request.invoke();
                return InterfaceDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Same argument layout as create_struct: three strings and a member sequence. The reply is
     * decoded as an ExceptionDef reference.
     */
    @Override
	public ExceptionDef create_exception(String s, String s1, String s2, StructMember[] astructmember) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_exception");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                StructMemberSeqHelper.write(_ostream, astructmember);
                _request.invoke();
                return ExceptionDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

	/**
	 * Writes ten values in this fixed order: three strings, two booleans, the base ValueDef
	 * reference, a boolean, the ValueDef sequence, the InterfaceDef sequence and the Initializer
	 * sequence. The eleven-argument overload below delegates here without its byte argument.
	 */
	public ValueDef create_value(String s, String s1, String s2, boolean flag, boolean flag1, ValueDef valuedef, boolean flag2, ValueDef[] avaluedef, InterfaceDef[] ainterfacedef, Initializer[] ainitializer) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_value");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                _ostream.write_boolean(flag);
                _ostream.write_boolean(flag1);
                ValueDefHelper.write(_ostream, valuedef);
                _ostream.write_boolean(flag2);
                ValueDefSeqHelper.write(_ostream, avaluedef);
                InterfaceDefSeqHelper.write(_ostream, ainterfacedef);
                InitializerSeqHelper.write(_ostream, ainitializer);
                _request.invoke();
                return ValueDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Writes three strings and the boxed type reference, and decodes a ValueBoxDef reference.
     */
    @Override
	public ValueBoxDef create_value_box(String s, String s1, String s2, IDLType idltype) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_value_box");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                IDLTypeHelper.write(_ostream, idltype);
                _request.invoke();
                return ValueBoxDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Sends only the three strings and decodes the reply as a NativeDef reference.
     */
    @Override
	public NativeDef create_native(String s, String s1, String s2) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("create_native");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                _ostream.write_string(s);
                _ostream.write_string(s1);
                _ostream.write_string(s2);
                _request.invoke();
                return NativeDefHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Reads the type attribute directly as a TypeCode from the reply stream, with no Helper
     * involved.
     */
    @Override
	public TypeCode type() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_type");
                _request.invoke();
                return _request.getInputStream().read_TypeCode();
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Reads the member list as a sequence through StructMemberSeqHelper.
     */
    @Override
	public StructMember[] members() {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_get_members");
                _request.invoke();
                return StructMemberSeqHelper.read(_request.getInputStream());
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * Replaces the member list. The whole array is written as one sequence, so every member not in
     * the new array is dropped from the request.
     */
    @Override
	public void members(StructMember[] astructmember) {
        _Request _request = null;
        TRANSIENT _exception = null;
        for (int i = 1; i <= 10; i++) {
            _request = null;
            try {
                _request = __request("_set_members");
                org.omg.CORBA.portable.OutputStream _ostream = _request.getOutputStream();
                StructMemberSeqHelper.write(_ostream, astructmember);
                _request.invoke();
                return;
            } catch (com.sybase.CORBA.UserException _userexception) {
                throw new UNKNOWN(_userexception.type);
            } catch (TRANSIENT _ex) {
                _exception = _ex;
            } finally {
                if (_request != null) {
                    _request.close();
                }
            }
        }

        throw _exception;
    }

    /**
     * The library interface's form of create_interface: the same operation, sent by the method
     * above with the arguments in the repository's order.
     */
    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version, boolean is_abstract, org.omg.CORBA.InterfaceDef[] base_interfaces) {
        // Example: a call with strings a, b, c, the boolean true and an array bases becomes a call
        // with a, b, c, bases, true. That resolves to the method declared above taking the array
        // fourth, which writes the three strings, then the sequence, then the boolean.
        return create_interface(id, name, version, base_interfaces, is_abstract);
    }

    /**
     * The library interface's form of create_value: the repository's create_value has no flags
     * argument, so this is the method above without it.
     */
    public org.omg.CORBA.ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte flags, org.omg.CORBA.ValueDef base_value, boolean is_truncatable, org.omg.CORBA.ValueDef[] abstract_base_values, org.omg.CORBA.InterfaceDef[] supported_interfaces, org.omg.CORBA.Initializer[] initializers) {
        // The byte argument is never written, so its value has no effect on the request. For
        // example, calls differing only in that byte send identical data.
        return create_value(id, name, version, is_custom, is_abstract, base_value, is_truncatable, abstract_base_values, supported_interfaces, initializers);
    }
}
