/*
 * Client-side proxy for a remote TypedefDef interface-repository object: each public method turns
 * one attribute read, attribute write or operation into a remote request and returns the decoded
 * reply. Every method follows the same sequence: create a request named after the operation,
 * marshal any arguments into its output stream, invoke it, then unmarshal the result from its
 * input stream. A TRANSIENT failure starts a new request, up to ten attempts in total. A user
 * exception is reported as UNKNOWN, and any other throwable is rethrown unchanged through
 * sneakyThrow. The request of each attempt is closed in a finally block, whether the attempt
 * returned or failed.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

/**
 * Request creation through __request comes from ObjectRef. The class holds no fields of its own,
 * so each call's retry count and captured exceptions live only in that call's local variables.
 */
class _st_TypedefDef extends com.sybase.CORBA.ObjectRef implements org.omg.CORBA.TypedefDef {
        
    /**
     * Wraps an existing reference, passing the TypedefDef repository ID string along with it to
     * the base class.
     */
    _st_TypedefDef( ObjectRef ref )
    {
        super( "IDL:omg.org/CORBA/TypedefDef:1.0", ref );
    }
    
    /**
     * Reads the def_kind attribute; as with every attribute getter here, the operation name
     * carries the "_get_" prefix that CORBA uses for attribute reads.
     */
    public org.omg.CORBA.DefinitionKind def_kind(){

        
        // err and uex record how the loop ended when it did not return: exactly one of them is set
        // before each break, and the code after the loop relies on that.
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        // Counts attempts, starting at one for the first try.
        int retryCount = 1;
        // Leaves only by returning the result, rethrowing the tenth TRANSIENT, or breaking with
        // err or uex set.
        while(true) {
            try {
                // A fresh request is built on each pass, because the previous one was closed in
                // finally.
                req = __request( "_get_def_kind" );
                // invoke sends the request and waits for the reply; a TRANSIENT, user or other
                // exception raised here lands in the matching catch below.
                req.invoke();
                
                // The return value is read from the reply stream before finally closes the
                // request, so closing cannot cut off unmarshalling.
                return(org.omg.CORBA.DefinitionKindHelper.read( req.getInputStream() ));
            }
            catch ( TRANSIENT ex ) {
                // Compares before incrementing: failures on attempts one through nine fall through
                // to the next pass, and on the tenth failure 10 == 10 holds and the exception
                // propagates, so at most ten requests are sent.
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                // No user exceptions are declared for this operation, so one that arrives is kept
                // and turned into UNKNOWN after the loop.
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                // Anything else, including other system exceptions and errors, ends the loop
                // without a retry.
                err = t;
                break;
            }
            finally {
                // Runs on return, retry and break alike; the null check covers a failure in the
                // first __request call, before req has been assigned.
                if ( req != null ) {
                    req.close();
                }
            }
        }
        // If err is null here, the loop broke from the user-exception branch, so uex is non-null.
        if (err != null) {
            // sneakyThrow never returns normally; its RuntimeException return type only lets this
            // line be written as a throw, so the compiler sees the method end.
            throw sneakyThrow(err);
        }
        // The UNKNOWN system exception is built from the user exception's type field.
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Invokes destroy with no arguments and no result; success is signalled only by invoke
     * returning, and failures follow the same retry and mapping rules as def_kind.
     */
    public void destroy(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "destroy" );
                req.invoke();
                
                return;
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Reads the id attribute as a string from the reply.
     */
    public String id(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_get_id" );
                req.invoke();
                
                return( req.getInputStream().read_string() );
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Writes the id attribute under the "_set_" prefix; the value is marshalled before invoke, and
     * written again into each fresh request when a TRANSIENT failure forces another attempt.
     */
    public void id(String _value){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_set_id" );
                req.getOutputStream().write_string(_value);
                req.invoke();
                
                return;
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Reads the name attribute as a string.
     */
    public String name(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_get_name" );
                req.invoke();
                
                return( req.getInputStream().read_string() );
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Writes the name attribute, marshalling the string into the request before invoke.
     */
    public void name(String _value){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_set_name" );
                req.getOutputStream().write_string(_value);
                req.invoke();
                
                return;
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Reads the version attribute as a string.
     */
    public String version(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_get_version" );
                req.invoke();
                
                return( req.getInputStream().read_string() );
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Writes the version attribute, marshalling the string into the request before invoke.
     */
    public void version(String _value){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_set_version" );
                req.getOutputStream().write_string(_value);
                req.invoke();
                
                return;
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Reads defined_in; ContainerHelper decodes the object reference carried in the reply.
     */
    public org.omg.CORBA.Container defined_in(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_get_defined_in" );
                req.invoke();
                
                return(org.omg.CORBA.ContainerHelper.read( req.getInputStream() ));
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Reads the absolute_name attribute as a string.
     */
    public String absolute_name(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_get_absolute_name" );
                req.invoke();
                
                return( req.getInputStream().read_string() );
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Reads containing_repository; RepositoryHelper decodes the returned object reference.
     */
    public org.omg.CORBA.Repository containing_repository(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_get_containing_repository" );
                req.invoke();
                
                return(org.omg.CORBA.RepositoryHelper.read( req.getInputStream() ));
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Calls the describe operation; the reply holds a Description struct decoded by its helper.
     */
    public org.omg.CORBA.ContainedPackage.Description describe(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "describe" );
                req.invoke();
                
                return(org.omg.CORBA.ContainedPackage.DescriptionHelper.read( req.getInputStream() ));
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Sends the move operation with three arguments whose order on the wire matches the order they
     * are written below: container reference, then name, then version.
     */
    public void move(org.omg.CORBA.Container new_container, String new_name, String new_version){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "move" );
                org.omg.CORBA.portable.OutputStream _out1 = req.getOutputStream();
                // ContainerHelper marshals the container as an object reference, ahead of the two
                // strings.
                org.omg.CORBA.ContainerHelper.write( _out1, new_container );
                _out1.write_string(new_name);
                _out1.write_string(new_version);
                req.invoke();
                
                return;
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    /**
     * Reads the type attribute; read_TypeCode decodes a TypeCode directly from the reply stream,
     * with no helper class.
     */
    public org.omg.CORBA.TypeCode type(){

        
        java.lang.Throwable err = null;
        com.sybase.CORBA.UserException uex = null;
        _Request req = null;
        int retryCount = 1;
        while(true) {
            try {
                req = __request( "_get_type" );
                req.invoke();
                
                return( req.getInputStream().read_TypeCode() );
            }
            catch ( TRANSIENT ex ) {
                if (retryCount++ == 10) {
                    throw ex;
                }
            }
            catch ( com.sybase.CORBA.UserException ex ) {
                uex = ex;
                break;
            }
            catch( Throwable t ) {
                err = t;
                break;
            }
            finally {
                if ( req != null ) {
                    req.close();
                }
            }
        }
        if (err != null) {
            throw sneakyThrow(err);
        }
        throw new org.omg.CORBA.UNKNOWN(uex.type);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no runtime check happens and thrown leaves as
        // it is; at the call sites T is inferred as RuntimeException, so the compiler demands no
        // throws clause there.
        throw (T) thrown;
    }
}
