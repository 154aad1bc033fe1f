/*
 * Forwards every MessageServiceSystem operation to a remote CORBA object and hands the reply back
 * as ordinary Java values. Each method follows the same path: it gets a request for its operation
 * name from the inherited __request, writes its arguments into the request's output stream in
 * parameter order, calls invoke, and reads any result from the reply's input stream. The methods
 * keep no fields and share no state, so they can be called in any order, and each call builds and
 * closes its own request. A TRANSIENT failure starts a fresh request, for at most ten attempts per
 * call, and a vendor UserException is rethrown as UNKNOWN.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;
import CtsComponents.MessageHelper;
import CtsComponents.MessageKey;
import CtsComponents.MessageKeyHelper;
import CtsComponents.MessageListener;
import CtsComponents.MessageListenerHelper;
import CtsComponents.MessageQueue;
import CtsComponents.MessageQueueHelper;
import CtsComponents.Property;

import com.sybase.CORBA.ObjectRef;

/**
 * Implements the interface entirely through remote calls; apart from the inherited __request and
 * the base class set up by the constructor, no method uses anything but its own arguments and the
 * request it creates.
 */
class _st_MessageServiceSystem extends ObjectRef
    implements MessageServiceSystem
{
    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getMessageQueue:1.0
    //
    public MessageQueue
    getMessageQueue( final String name,
                     final String role,
                     final int msgs )
    {

        // The loop header has no exit test. It ends only by returning on success, by rethrowing
        // TRANSIENT on the tenth attempt, or by any other exception escaping. The counter starts
        // at 1 so that i equals the attempt number: if attempts one to three fail with TRANSIENT
        // and the fourth succeeds, four requests are created and four are closed.
        for( int i = 1;; ++i )
        {
            // Reset to null on every pass, so the finally block never closes a request from an
            // earlier attempt, and so it can tell that __request itself threw before any request
            // was assigned.
            com.sybase.CORBA._Request request = null;

            try
            {
                // The string is the operation name sent to the remote object. A new request is
                // taken on every attempt, so a retry writes all arguments again into a fresh
                // stream instead of resending one that was partly written.
                request = __request( "getMessageQueue" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                // Arguments go out in the order the remote operation reads them: name, role, then
                // msgs. Swapping the two string writes would still compile and marshal without
                // error, but each value would reach the other parameter.
                _output.write_string( name );

                _output.write_string( role );

                // write_long sends the Java int as a 32-bit CORBA long, so any int value passes
                // through unchanged.
                _output.write_long( msgs );

                // The reply stream is opened only after invoke returns normally; a failure here
                // skips all reading and goes straight to the catch and finally blocks.
                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The result is held in a local and returned from inside the try, so finally
                // closes the request only after the reply has been fully read from its input
                // stream.
                final MessageQueue _result_ = MessageQueueHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                // Caps each call at ten attempts. On attempts one to nine the exception is dropped
                // and the loop builds a new request; on attempt ten the same TRANSIENT goes to the
                // caller. Every method holds its own copy of this literal, so changing it in one
                // place changes only that operation.
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                // Turns the vendor UserException into the standard UNKNOWN system exception and
                // passes along its type, so callers can still tell which exception the server
                // raised. Only TRANSIENT loops, so this is never retried.
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                // Runs on every way out of the try, whether a successful return, the tenth-attempt
                // rethrow or any other exception, so each attempt releases its own request. The
                // null check covers a __request call that threw before anything was assigned.
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getStatistics:1.0
    //
    public double[]
    getStatistics( final int queue,
                   final String role,
                   final short[] stats )
    {

        // Same ten-attempt TRANSIENT loop as getMessageQueue. Here the request carries a queue
        // number, a role string and a whole short array, and the reply is a double array.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getStatistics" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                // The int queue is written first and role second, matching the Java parameter
                // order, which is also the wire order for this operation.
                _output.write_long( queue );

                _output.write_string( role );

                // The short array is written through ShortSeqHelper as the last argument; the
                // helper writes the whole array, so the stub itself does not look at its length or
                // contents.
                CtsComponents.ShortSeqHelper.write( _output, stats );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // DoubleSeqHelper.read builds the double array from the reply. Its length is
                // whatever the server sent, and nothing in this method ties it to the length of
                // stats.
                final double[] _result_ =
                    CtsComponents.DoubleSeqHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getNames:1.0
    //
    public String[]
    getNames( final int queue )
    {

        // Single-argument call: only the queue number is marshalled, and the reply is read back as
        // a string array through StringSeqHelper, with the same retry and close handling as the
        // other methods.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getNames" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_long( queue );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The array comes straight from StringSeqHelper.read and is returned without being
                // copied or checked.
                final String[] _result_ =
                    CtsComponents.StringSeqHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/addRole:1.0
    //
    public void
    addRole( final int queue,
             final String role,
             final String user )
    {

        // Sends a queue number and two strings, role and user, and expects no result; the retry
        // limit and the UserException mapping are the same as in every other method.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "addRole" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                // The queue number must come before the two strings because that is the order the
                // addRole operation reads its parameters.
                _output.write_long( queue );

                _output.write_string( role );

                _output.write_string( user );

                request.invoke();

                // Operations with no result return right after invoke and never open the input
                // stream; the finally block still closes the request before control reaches the
                // caller.
                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getRoles:1.0
    //
    public String[]
    getRoles( final int queue,
              final String name )
    {

        // Sends a queue number and a name, and reads the reply as a string array through
        // StringSeqHelper.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getRoles" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                // The int goes first and the string second, so the Java parameter order is also
                // the order on the wire.
                _output.write_long( queue );

                _output.write_string( name );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                final String[] _result_ =
                    CtsComponents.StringSeqHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/removeRole:1.0
    //
    public void
    removeRole( final int queue,
                final String role,
                final String user )
    {

        // Marshals the same queue, role and user triple as addRole. The two calls differ only in
        // the operation name given to __request, so that string alone decides which remote
        // operation runs.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "removeRole" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_long( queue );

                _output.write_string( role );

                _output.write_string( user );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/addListener:1.0
    //
    public void
    addListener( final String name,
                 final String role )
    {

        // Sends two strings, name then role, and returns nothing once invoke completes.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "addListener" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                _output.write_string( role );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getListeners:1.0
    //
    public String[]
    getListeners( final String name )
    {

        // Sends one name string and reads a string array back through StringSeqHelper.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getListeners" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                final String[] _result_ =
                    CtsComponents.StringSeqHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/removeListener:1.0
    //
    public void
    removeListener( final String name,
                    final String role )
    {

        // Takes the same name and role pair as addListener; only the operation name passed to
        // __request differs.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "removeListener" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                _output.write_string( role );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/addSelector:1.0
    //
    public void
    addSelector( final String name,
                 final String selector )
    {

        // Sends a name and a selector string, in that order, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "addSelector" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                _output.write_string( selector );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getSelectors:1.0
    //
    public String[]
    getSelectors( final String name )
    {

        // Sends one name string and reads the reply as a string array through StringSeqHelper.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getSelectors" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                final String[] _result_ =
                    CtsComponents.StringSeqHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/removeSelector:1.0
    //
    public void
    removeSelector( final String name,
                    final String selector )
    {

        // Takes the same name and selector pair as addSelector; only the operation name passed to
        // __request differs.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "removeSelector" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                _output.write_string( selector );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/setSelectors:1.0
    //
    public void
    setSelectors( final String name,
                  final String[] selectors )
    {

        // Unlike addSelector and removeSelector, which send one selector string, this sends the
        // whole selectors array in one request.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "setSelectors" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                // The array is written through StringSeqHelper after the name, as the last
                // argument; the helper writes the whole array in one step.
                CtsComponents.StringSeqHelper.write( _output, selectors );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getUniqueName:1.0
    //
    public String
    getUniqueName( final int queue )
    {

        // Sends one queue number and reads back a single string.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getUniqueName" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_long( queue );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The reply is one plain string, so it is read directly with read_string and needs
                // no helper class.
                final String _result_ = _input.read_string();
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getMessageKey:1.0
    //
    public MessageKey
    getMessageKey()
    {

        // The only method here that takes no arguments, so it never asks for an output stream.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getMessageKey" );

                // Goes straight from __request to invoke; no arguments are written between them.
                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // MessageKeyHelper.read builds the MessageKey from the reply, the same helper that
                // the methods taking a key use to write one.
                final MessageKey _result_ = MessageKeyHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/list:1.0
    //
    public Message[]
    list( final String name,
          final String role,
          final MessageKey id,
          final int max )
    {

        // Sends two strings, a MessageKey and an int limit, and reads the reply as a Message array
        // through MessageSeqHelper.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "list" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                _output.write_string( role );

                // MessageKeyHelper writes the structured key in third place, between the two
                // strings and the int, because that is where the list operation reads it.
                MessageKeyHelper.write( _output, id );

                // max is written last, as a 32-bit long; the stub does not check its value, so
                // zero or a negative number is sent as given.
                _output.write_long( max );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The Message array comes back through MessageSeqHelper.read and is returned
                // without being copied or checked.
                final Message[] _result_ =
                    CtsComponents.MessageSeqHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/move:1.0
    //
    public boolean
    move( final String role,
          final MessageKey id,
          final String name )
    {

        // Sends role, a MessageKey and name, in that order, and reads a boolean result.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "move" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( role );

                // The key goes between the two strings here, whereas list sends both strings
                // first; each operation has its own fixed order.
                MessageKeyHelper.write( _output, id );

                _output.write_string( name );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The single boolean from the reply is returned as read; the stub gives it no
                // meaning of its own.
                final boolean _result_ = _input.read_boolean();
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/publish:1.0
    //
    public void
    publish( final String role,
             final Message message,
             final int wait )
    {

        // Sends a role string, a whole Message and an int, and returns nothing once invoke
        // completes.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "publish" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( role );

                // MessageHelper writes the whole Message structure between the role string and the
                // wait value.
                MessageHelper.write( _output, message );

                // wait is sent as a 32-bit long, like every other int argument here, and is not
                // checked or changed by the stub.
                _output.write_long( wait );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/send:1.0
    //
    public void
    send( final String role,
          final Message message,
          final int wait )
    {

        // Marshals the same role, message and wait triple as publish; only the operation name
        // given to __request differs.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "send" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( role );

                MessageHelper.write( _output, message );

                _output.write_long( wait );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/getProperties:1.0
    //
    public Property[]
    getProperties( final int mode,
                   final String name )
    {

        // Sends an int mode and a name, and reads the reply as a Property array.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "getProperties" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_long( mode );

                _output.write_string( name );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // PropertiesHelper.read builds the Property array from the reply; it is the same
                // helper setProperties uses to write one.
                final Property[] _result_ =
                    CtsComponents.PropertiesHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/setProperties:1.0
    //
    public void
    setProperties( final int mode,
                   final String name,
                   final Property[] props )
    {

        // Sends a mode, a name and a whole Property array in one request, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "setProperties" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_long( mode );

                _output.write_string( name );

                // The Property array is written last through PropertiesHelper, matching the
                // parameter order of the operation.
                CtsComponents.PropertiesHelper.write( _output, props );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/check:1.0
    //
    public void
    check( final String servant,
           final byte[] id )
    {

        // Sends a servant string and a byte array, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "check" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( servant );

                // The byte array is written through BCD.BinaryHelper rather than a plain octet
                // call, so how it is laid out on the wire is up to that helper; it follows the
                // servant string.
                BCD.BinaryHelper.write( _output, id );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/close:1.0
    //
    public void
    close( final String name )
    {

        // Sends one name string and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                // The operation here is named close, like the request.close in finally, but the
                // two are separate: this string chooses the remote operation, while the call in
                // finally only releases the local request object.
                request = __request( "close" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/receive:1.0
    //
    public Message[]
    receive( final String name,
             final int max,
             final int timeout,
             final int options )
    {

        // Sends a name and three ints and reads the reply as a Message array through
        // MessageSeqHelper.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "receive" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                // max, timeout and options are all written with write_long, so swapping any two
                // would compile and marshal without complaint while delivering swapped values;
                // they must stay in this order.
                _output.write_long( max );

                _output.write_long( timeout );

                _output.write_long( options );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The returned array comes straight from MessageSeqHelper.read and may hold any
                // number of messages the reply contains.
                final Message[] _result_ =
                    CtsComponents.MessageSeqHelper.read(_input);
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/recover:1.0
    //
    public void
    recover( final String name )
    {

        // Sends one name string and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "recover" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/call:1.0
    //
    public void
    call( final String name,
          final String role )
    {

        // Sends a name and a role string, in that order, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "call" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                _output.write_string( role );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/lock:1.0
    //
    public void
    lock( final String name,
          final MessageKey id )
    {

        // Sends a name string and a MessageKey, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "lock" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                // The key is written through MessageKeyHelper after the name, as the last
                // argument.
                MessageKeyHelper.write( _output, id );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/unlock:1.0
    //
    public void
    unlock( final String name,
            final MessageKey id,
            final boolean undo )
    {

        // Sends the same name and key as lock, plus a boolean, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "unlock" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                MessageKeyHelper.write( _output, id );

                // The boolean undo is written last, after the key, as a single CORBA boolean.
                _output.write_boolean( undo );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/add:1.0
    //
    public void
    add( final String name,
         final Message message )
    {

        // Sends a name string and a whole Message, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "add" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                MessageHelper.write( _output, message );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/insert:1.0
    //
    public boolean
    insert( final String name,
            final Message message )
    {

        // Sends the same name and Message as add but reads a boolean result back.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "insert" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                MessageHelper.write( _output, message );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The boolean from the reply is returned as read.
                final boolean _result_ = _input.read_boolean();
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/insert2:1.0
    //
    public boolean
    insert2( final String name,
             final Message message )
    {

        // Marshals the same name and Message as insert and also reads a boolean; only the
        // operation name given to __request differs.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "insert2" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                MessageHelper.write( _output, message );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                final boolean _result_ = _input.read_boolean();
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/delete:1.0
    //
    public boolean
    delete( final String name,
            final MessageKey id )
    {

        // Sends a name and a MessageKey and reads a boolean result.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "delete" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                // Only the key is sent, through MessageKeyHelper, not a whole Message as in
                // delete2.
                MessageKeyHelper.write( _output, id );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                final boolean _result_ = _input.read_boolean();
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/delete2:1.0
    //
    public void
    delete2( final String name,
             final Message message )
    {

        // Unlike delete, which sends only a MessageKey, this sends a whole Message through
        // MessageHelper and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "delete2" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                MessageHelper.write( _output, message );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/notify:1.0
    //
    public void
    notify( final MessageListener listener,
            final String origin,
            final Message key )
    {

        // This method takes three parameters, so it overloads rather than overrides
        // Object.notify(), which is final and takes none; calling it makes a remote request and
        // has nothing to do with monitor waits.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "notify" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                // The listener is written first through MessageListenerHelper, ahead of the origin
                // string and the message.
                MessageListenerHelper.write( _output, listener );

                _output.write_string( origin );

                // The parameter named key is a full Message, so it is written with MessageHelper,
                // not MessageKeyHelper.
                MessageHelper.write( _output, key );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/running:1.0
    //
    public void
    running( final String name )
    {

        // Sends one name string and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "running" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_string( name );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/insertProps:1.0
    //
    public void
    insertProps( final int mode,
                 final String name,
                 final String value )
    {

        // Sends an int mode and two strings, name then value, and returns nothing.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "insertProps" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                // mode comes first as a 32-bit long, as in every props operation here, followed by
                // the two strings.
                _output.write_long( mode );

                _output.write_string( name );

                _output.write_string( value );

                request.invoke();

                return;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/updateProps:1.0
    //
    public boolean
    updateProps( final int mode,
                 final String name,
                 final String value )
    {

        // Sends the same mode, name and value as insertProps but reads a boolean result back.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "updateProps" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_long( mode );

                _output.write_string( name );

                _output.write_string( value );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The boolean from the reply is returned as read.
                final boolean _result_ = _input.read_boolean();
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }


    //
    // IDL:CtsComponentsInternal/MessageServiceSystem/deleteProps:1.0
    //
    public boolean
    deleteProps( final int mode,
                 final String name )
    {

        // Sends a mode and a name, without a value, and reads a boolean result.
        for( int i = 1;; ++i )
        {
            com.sybase.CORBA._Request request = null;

            try
            {
                request = __request( "deleteProps" );

                org.omg.CORBA.portable.OutputStream _output =
                    request.getOutputStream();

                _output.write_long( mode );

                _output.write_string( name );

                request.invoke();

                org.omg.CORBA.portable.InputStream _input =
                    request.getInputStream();

                // The boolean from the reply is returned as read.
                final boolean _result_ = _input.read_boolean();
                return _result_;
            }
            catch( org.omg.CORBA.TRANSIENT _e )
            {
                if ( i == 10 )
                    throw _e;
            }
            catch( com.sybase.CORBA.UserException _une )
            {
                throw new org.omg.CORBA.UNKNOWN( _une.type );
            }
            finally
            {
                if ( request != null )
                    request.close();
            }
        }

    }



    // Constructor
    _st_MessageServiceSystem( ObjectRef ref )
    {
        // Passes the remote interface's repository id string together with an existing ObjectRef
        // to the base class. The string must match the IDL name and version exactly, since CORBA
        // uses repository ids to identify the interface type.
        super( "IDL:CtsComponentsInternal/MessageServiceSystem:1.0",
               ref );
    }
} // class _st_MessageServiceSystem
