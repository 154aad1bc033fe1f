/*
 * Client-side proxy for a remote interface-repository operation definition. Each method obtains a
 * request for one operation name, writes any arguments to its output stream, invokes it, and for
 * getters decodes the reply from its input stream with the matching Helper or stream read.
 * Attribute reads and writes use the CORBA "_get_"/"_set_" operation names, while destroy,
 * describe and move use their plain IDL names. The class declares no fields: every call goes
 * through the reference handed to the superclass by the constructor, and no method needs another
 * to run first.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/*
* Client stub for OperationDef. Every call is retried on
* TRANSIENT up to 10 times; user exceptions from the ORB
* are reported as UNKNOWN.
*/

class _st_OperationDef extends com.sybase.CORBA.ObjectRef implements OperationDef
{

 /**
  * Reads the definition kind: after invoke, the reply stream is decoded by DefinitionKindHelper
  * into a DefinitionKind value.
  */
 public DefinitionKind def_kind()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  DefinitionKind _cr$_outParam;

  // The loop has no exit test, so it ends only by return or throw. If every attempt raises
  // TRANSIENT, attempts 1 to 9 reach continue and attempt 10 rethrows, so the remote object sees
  // at most 10 invocations.
  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    // Resetting to null keeps finally from closing the previous attempt's request a second time
    // when __request itself throws.
    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_def_kind" );

 // The reply stream is fetched only after invoke returns, because the result is read from the
 // completed call.
 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.DefinitionKindHelper.read
			(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      // The test is equality rather than >=; this is enough because the counter starts at 1 and
      // grows by one, so it hits 10 exactly once.
      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      // No retry happens here. Only the exception's type is passed on in the UNKNOWN, and the rest
      // of the user exception is dropped.
      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      // This also runs on the continue path, so each retry starts with the old request closed.
      // Other system exceptions are not caught: they close the request and propagate at once,
      // without a retry.
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Reads no reply, so a normal return from invoke is the whole result. A TRANSIENT failure sends
  * destroy again on a new request, up to the same limit.
  */
 public void destroy()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "destroy" );

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Fetches the repository id as a string read straight from the reply stream, with no Helper
  * involved.
  */
 public String id()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  String _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_id" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = _cr$_is.read_string();


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Sets the repository id. Each retry builds a new request and writes an_id again, because the
  * earlier stream was closed along with its request.
  */
 public void id( String an_id )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_id" );
     // The output stream belongs to this attempt's request and must be filled before invoke, so
     // the argument travels with the call.
     _cr$_os = _cr$_request.getOutputStream();

 _cr$_os.write_string(an_id);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Reads the simple name with read_string. It retries and maps exceptions like the other getters.
  */
 public String name()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  String _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_name" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = _cr$_is.read_string();


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Writes a_name as the only argument of "_set_name". There is no reply to decode.
  */
 public void name( String a_name )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_name" );
     _cr$_os = _cr$_request.getOutputStream();

 _cr$_os.write_string(a_name);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Reads the version string via "_get_version".
  */
 public String version()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  String _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_version" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = _cr$_is.read_string();


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Sends a_version as a single string argument. On TRANSIENT the whole request, argument included,
  * is rebuilt.
  */
 public void version( String a_version )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_version" );
     _cr$_os = _cr$_request.getOutputStream();

 _cr$_os.write_string(a_version);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Returns the enclosing container, decoded by ContainerHelper as an object reference rather than
  * a copied value.
  */
 public Container defined_in()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  Container _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_defined_in" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.ContainerHelper.read(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Reads the fully scoped name as one string from the reply.
  */
 public String absolute_name()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  String _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_absolute_name" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = _cr$_is.read_string();


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Returns the repository that holds this definition, decoded by RepositoryHelper from the reply
  * stream.
  */
 public Repository containing_repository()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  Repository _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_containing_repository" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.RepositoryHelper.read(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Calls the plain "describe" operation. The reply is decoded by the Description helper from the
  * ContainedPackage sub-package, not by a top-level Helper.
  */
 public Description describe()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  Description _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "describe" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.ContainedPackage.DescriptionHelper.read(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Relocates the definition in one call. All three arguments are rewritten into every retry's new
  * request.
  */
 public void move( Container new_container,
				String new_name,
				String new_version )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "move" );
     _cr$_os = _cr$_request.getOutputStream();

 // The arguments go out positionally: container, then name, then version. The receiver reads them
 // in this same order, so swapping these writes would pair values with the wrong parameters.
 org.omg.CORBA.ContainerHelper.write(_cr$_os, new_container);

 _cr$_os.write_string(new_name);

 _cr$_os.write_string(new_version);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Reads the result type with the stream's own read_TypeCode, unlike the other getters, which use
  * Helper classes.
  */
 public TypeCode result()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  TypeCode _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_result" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = _cr$_is.read_TypeCode();


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Returns the result type as an IDLType reference decoded by IDLTypeHelper, alongside the
  * TypeCode that result() yields.
  */
 public IDLType result_def()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  IDLType _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_result_def" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.IDLTypeHelper.read(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Marshals a_result_def through IDLTypeHelper.write as the only argument of "_set_result_def".
  */
 public void result_def( IDLType a_result_def )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_result_def" );
     _cr$_os = _cr$_request.getOutputStream();

 org.omg.CORBA.IDLTypeHelper.write(_cr$_os, a_result_def);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Reads the parameter list as one sequence decoded by ParDescriptionSeqHelper into an array.
  */
 public ParameterDescription[] params()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  ParameterDescription[] _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_params" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.ParDescriptionSeqHelper.read
			(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Writes the whole a_params array as one sequence argument, so each call replaces the full list
  * and does not append to it.
  */
 public void params( ParameterDescription[] a_params )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_params" );
     _cr$_os = _cr$_request.getOutputStream();

 org.omg.CORBA.ParDescriptionSeqHelper.write(_cr$_os, a_params);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Decodes the operation mode with OperationModeHelper from the reply stream.
  */
 public OperationMode mode()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  OperationMode _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_mode" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.OperationModeHelper.read(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Sends a_mode through OperationModeHelper.write; like the other setters, it returns nothing once
  * invoke completes.
  */
 public void mode( OperationMode a_mode )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_mode" );
     _cr$_os = _cr$_request.getOutputStream();

 org.omg.CORBA.OperationModeHelper.write(_cr$_os, a_mode);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Reads the context identifiers as a sequence decoded by ContextIdSeqHelper into a String array.
  */
 public String[] contexts()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  String[] _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_contexts" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.ContextIdSeqHelper.read(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Writes a_contexts as one sequence argument through ContextIdSeqHelper, replacing the whole list
  * in a single call.
  */
 public void contexts( String[] a_contexts )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_contexts" );
     _cr$_os = _cr$_request.getOutputStream();

 org.omg.CORBA.ContextIdSeqHelper.write(_cr$_os, a_contexts);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Returns the exception definitions as an array decoded by ExceptionDefSeqHelper.
  */
 public ExceptionDef[] exceptions()
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  InputStream _cr$_is = null;

  ExceptionDef[] _cr$_outParam;

  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

     _cr$_request = __request( "_get_exceptions" );

 _cr$_request.invoke();

 // unmarshal result

 _cr$_is = _cr$_request.getInputStream();

 _cr$_outParam = org.omg.CORBA.ExceptionDefSeqHelper.read
			(_cr$_is);


      return( _cr$_outParam );

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}



 /**
  * Sends a_exceptions as a single sequence argument. Any retry marshals the full array again into
  * a fresh request.
  */
 public void exceptions( ExceptionDef[] a_exceptions )
				   
				   
 {
  com.sybase.CORBA._Request _cr$_request;
  OutputStream _cr$_os = null;


  for (int _cr$_try_cnt = 1;; _cr$_try_cnt++ ) {

    _cr$_request = null;

    try {

      // marshal in parameters

     _cr$_request = __request( "_set_exceptions" );
     _cr$_os = _cr$_request.getOutputStream();

 org.omg.CORBA.ExceptionDefSeqHelper.write(_cr$_os, a_exceptions);

 _cr$_request.invoke();

      return;

    } catch (org.omg.CORBA.TRANSIENT _cr$_ex) {

      if (_cr$_try_cnt == 10) throw _cr$_ex;
      continue;

    } catch (com.sybase.CORBA.UserException _cr$_exception) {

      throw( new org.omg.CORBA.UNKNOWN(_cr$_exception.type) );

    } finally {
      if( _cr$_request != null ) {
        _cr$_request.close();
      }
    }

  }
}

  // constructors
  _st_OperationDef(ObjectRef o)
  {
    // Passes the OperationDef repository id together with the wrapped reference to the superclass.
    // Every __request call in this class relies on that state.
    super("IDL:omg.org/CORBA/OperationDef:1.0", o);
  }

} // class _st_OperationDef
