/*
 * Client-side proxy that forwards each ConstantDef operation to a remote object through a CORBA
 * request, marshalling any arguments, invoking, and unmarshalling the reply. Attribute reads go
 * out as "_get_<name>" operations and writes as "_set_<name>", while destroy, describe and move
 * use their plain names. Every method uses the same loop: build a fresh request, invoke, read the
 * result, and close the request in a finally block. A TRANSIENT failure repeats the whole call up
 * to ten attempts in total. A com.sybase.CORBA.UserException becomes an UNKNOWN system exception.
 * The only state is the object reference inherited from ObjectRef, so methods may be called in any
 * order.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.OutputStream;

/**
 * Package-private stub type; instances are built from an existing ObjectRef rather than by callers
 * outside org.omg.CORBA.
 */
class _st_ConstantDef extends ObjectRef implements ConstantDef {

    /**
     * Hands the ConstantDef repository id and the existing reference to ObjectRef, so requests
     * from __request target the same remote object under this interface type.
     */
    _st_ConstantDef(ObjectRef other) {
        super("IDL:omg.org/CORBA/ConstantDef:1.0", other);
    }

    /** read-only def_kind
     * @return read-only def_kind
     */
    public DefinitionKind def_kind() {
        // Despite its name, remainingRetries counts attempts upward from 1; each pass of this
        // unbounded loop ends in a return, a thrown exception, or another attempt after a
        // TRANSIENT.
        for (int remainingRetries = 1; ; ++remainingRetries) {
            // Declared before the try so the finally block can see it; it stays null if __request
            // itself throws, and then nothing is closed.
            _Request request = null;
            try {
                request = __request("_get_def_kind");
                request.invoke();
                // The reply is decoded inside the try, so a TRANSIENT raised while reading is
                // retried the same way as one raised by invoke.
                return DefinitionKindHelper.read(request.getInputStream());
            } catch (TRANSIENT e) {
                // Worked count: attempts 1 through 9 swallow the TRANSIENT and loop again with no
                // delay; on attempt 10 the exception is rethrown, so at most ten requests are
                // sent.
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                // Only the type string of the user exception is kept in the UNKNOWN; this path is
                // not retried, and other runtime exceptions pass straight through to the caller.
                throw new UNKNOWN(e.type);
            } finally {
                // Runs on every exit, including each retried attempt, so each request is closed
                // before the next one is created.
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** destroy
     */
    public void destroy() {
        // Same retry and close pattern as def_kind, but the operation returns no data, so the
        // reply stream is never read.
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("destroy");
                request.invoke();
                // Returning here still runs the finally block, which closes the request.
                return;
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write id
     * @return read-write id
     */
    public String id() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_id");
                request.invoke();
                // The reply body is a single string, read straight from the request's input
                // stream.
                return request.getInputStream().read_string();
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write id
     * @param id read-write id
     */
    public void id(String id) {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_set_id");
                // The argument is written before invoke; after a TRANSIENT a new request is built
                // and the value is written again, so the server may receive the same set more than
                // once.
                request.getOutputStream().write_string(id);
                request.invoke();
                return;
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write name
     * @return read-write name
     */
    public String name() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_name");
                request.invoke();
                // Same shape as id(): one string read from the reply of the "_get_name" operation.
                return request.getInputStream().read_string();
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write name
     * @param name read-write name
     */
    public void name(String name) {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_set_name");
                // Written into the fresh request's output stream on each attempt, as in
                // id(String).
                request.getOutputStream().write_string(name);
                request.invoke();
                return;
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write version
     * @return read-write version
     */
    public String version() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_version");
                request.invoke();
                // Reads the version attribute as one string, with the same ten-attempt limit.
                return request.getInputStream().read_string();
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write version
     * @param version read-write version
     */
    public void version(String version) {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_set_version");
                // Marshals the new version string before invoking "_set_version".
                request.getOutputStream().write_string(version);
                request.invoke();
                return;
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-only defined_in
     * @return read-only defined_in
     */
    public Container defined_in() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_defined_in");
                request.invoke();
                // ContainerHelper decodes the object reference for the enclosing container from
                // the reply stream.
                return ContainerHelper.read(request.getInputStream());
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-only absolute_name
     * @return read-only absolute_name
     */
    public String absolute_name() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_absolute_name");
                request.invoke();
                // Reads the absolute name as a plain string; this attribute has no setter here.
                return request.getInputStream().read_string();
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-only containing_repository
     * @return read-only containing_repository
     */
    public Repository containing_repository() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_containing_repository");
                request.invoke();
                // RepositoryHelper decodes the reply into a Repository reference.
                return RepositoryHelper.read(request.getInputStream());
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** describe
     * @return ContainedPackage.Description
     */
    public Description describe() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("describe");
                request.invoke();
                // DescriptionHelper decodes the whole ContainedPackage.Description from the reply.
                return DescriptionHelper.read(request.getInputStream());
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** move
     * @param new_container Container
     * @param new_name String
     * @param version String
     */
    public void move(Container new_container, String new_name, String version) {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("move");
                // One output stream is held so that all three arguments go into the same request
                // body.
                OutputStream outputStream = request.getOutputStream();
                // Arguments are written in the order container, new name, version; the receiver
                // decodes them positionally, so changing this order would misread them.
                ContainerHelper.write(outputStream, new_container);
                outputStream.write_string(new_name);
                outputStream.write_string(version);
                // If a TRANSIENT occurs, the loop rebuilds the request and writes all three
                // arguments again.
                request.invoke();
                return;
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-only constant type
     * @return read-only constant type
     */
    public TypeCode type() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_type");
                request.invoke();
                // The constant's TypeCode is read directly with read_TypeCode; no helper class is
                // used for it.
                return request.getInputStream().read_TypeCode();
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write type_def
     * @return read-write type_def
     */
    public IDLType type_def() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_type_def");
                request.invoke();
                // IDLTypeHelper decodes an IDLType object reference from the reply.
                return IDLTypeHelper.read(request.getInputStream());
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write type_def
     * @param type_def read-write type_def
     */
    public void type_def(IDLType type_def) {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_set_type_def");
                // IDLTypeHelper marshals the reference into the request before invoke.
                IDLTypeHelper.write(request.getOutputStream(), type_def);
                request.invoke();
                return;
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write value
     * @return read-write value
     */
    public Any value() {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_get_value");
                request.invoke();
                // The value comes back as an Any, which holds both the type and the data of the
                // constant.
                return request.getInputStream().read_any();
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

    /** read-write value
     * @param value read-write value
     */
    public void value(Any value) {
        for (int remainingRetries = 1; ; ++remainingRetries) {
            _Request request = null;
            try {
                request = __request("_set_value");
                // write_any sends the Any with its type code, so the server receives the type
                // along with the value.
                request.getOutputStream().write_any(value);
                request.invoke();
                return;
            } catch (TRANSIENT e) {
                if (remainingRetries == 10) {
                    throw e;
                }
            } catch (com.sybase.CORBA.UserException e) {
                throw new UNKNOWN(e.type);
            } finally {
                if (request != null) {
                    request.close();
                }
            }
        }
    }

}
