/*
 * Client stub that forwards each AliasDef operation to a remote object through the ORB. Each
 * method builds a request named after the operation with __request, writes any arguments to its
 * output stream, invokes it, and reads the result from its input stream. Every method uses the
 * same retry loop: a TRANSIENT failure is retried for up to ten attempts in all, and a vendor
 * UserException is rethrown as UNKNOWN with its type. Names starting with "_get_" or "_set_" read
 * or write IDL attributes; the others are plain operations.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

class _st_AliasDef extends ObjectRef implements AliasDef
{


    /**
     * Wraps an existing reference under the AliasDef repository id by passing both to ObjectRef.
     */
    _st_AliasDef(ObjectRef ref) { super("IDL:omg.org/CORBA/AliasDef:1.0", ref); }

    @Override
    public DefinitionKind def_kind()
    {
    // repcnt counts attempts from 1. If TRANSIENT is thrown on attempts 1 through 9, control falls
    // through to repcnt++ and the loop runs again. On attempt 10 the exception is rethrown, so
    // there are at most ten invocations.
    int repcnt = 1;
    while (true)
    {
	// req is declared outside the try so that finally can close it. It stays null if __request
	// itself throws, which the null check in finally allows for.
	_Request req = null; 
	try
	{
	    req = __request ("_get_def_kind");

	    // The reply stream only holds data once invoke has returned, so getInputStream must come
	    // after this call.
	    req.invoke();

	    return DefinitionKindHelper.read(req.getInputStream());
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    // The signature declares no user exceptions, so any that arrive are mapped to the UNKNOWN
	    // system exception and are not retried.
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    // Runs on success, on rethrow and before each retry, so every attempt releases its request
	    // before the next __request builds a new one.
	    if (req != null)
		req.close();
	}
	// Reached only when a TRANSIENT was caught below the tenth attempt; both the return and the
	// throws leave the loop earlier.
	repcnt++;
    }
    }

    @Override
    public void destroy()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("destroy");

            req.invoke();

	    // The operation returns nothing, so the reply stream is never read.
	    return;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public String id()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_get_id");

            req.invoke();

	    // The attribute comes back as one string read from the reply.
	    InputStream is = req.getInputStream();
	    String returnValue = is.read_string();
	    return returnValue;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public void id(String value)
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_set_id");

	    // The argument is written into this attempt's request before invoke. After a TRANSIENT, a
	    // new request is built and the value is written again, so nothing carries over between
	    // attempts.
	    OutputStream os = req.getOutputStream();
	    os.write_string(value);

	    req.invoke();

	    return;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public String name()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    // Same loop as id(): ten attempts at most, and the request is closed in finally.
	    req = __request ("_get_name");

            req.invoke();

	    InputStream is = req.getInputStream();
	    String returnValue = is.read_string();
	    return returnValue;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public void name(String value)
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_set_name");

	    OutputStream os = req.getOutputStream();
	    os.write_string(value);

	    req.invoke();

	    return;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public String version()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    // The version attribute is read as a single string, like id and name.
	    req = __request ("_get_version");

            req.invoke();

	    InputStream is = req.getInputStream();
	    String returnValue = is.read_string();
	    return returnValue;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public void version(String value)
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    // The new version string is sent as the only argument of the attribute write.
	    req = __request ("_set_version");

	    OutputStream os = req.getOutputStream();
	    os.write_string(value);

	    req.invoke();

	    return;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public Container defined_in()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_get_defined_in");

            req.invoke();

	    // The helper reads an object reference for the enclosing container from the reply.
	    return ContainerHelper.read(req.getInputStream());
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public String absolute_name()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_get_absolute_name");

            req.invoke();

	    // The absolute name is read as a string with no extra parsing on this side.
	    InputStream is = req.getInputStream();
	    String returnValue = is.read_string();
	    return returnValue;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public Repository containing_repository()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_get_containing_repository");

            req.invoke();

	    // Reads the returned Repository reference through its helper.
	    return RepositoryHelper.read(req.getInputStream());
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public Description describe()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("describe");

            req.invoke();

	    // The whole Description is read by DescriptionHelper in one call from the reply stream.
	    return DescriptionHelper.read(req.getInputStream());
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public void move(Container new_container, String new_name, String new_version)
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("move");

	    OutputStream os = req.getOutputStream();
	    // The write order must match the parameter order of the operation (container, then name,
	    // then version), because the receiver reads the arguments in sequence.
	    ContainerHelper.write(os, new_container);
	    os.write_string(new_name);
	    os.write_string(new_version);

	    req.invoke();

	    return;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public TypeCode type()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_get_type");

            req.invoke();

	    // The TypeCode is read straight from the stream with no helper class.
	    return req.getInputStream().read_TypeCode();   
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public IDLType original_type_def()
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_get_original_type_def");

            req.invoke();

	    // Reads the aliased type as an IDLType reference.
	    return IDLTypeHelper.read(req.getInputStream());
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

    @Override
    public void original_type_def(IDLType value)
    {
    int repcnt = 1;
    while (true)
    {
	_Request req = null; 
	try
	{
	    req = __request ("_set_original_type_def");

	    OutputStream os = req.getOutputStream();
	    // IDLTypeHelper writes the reference as the single argument of the attribute write.
	    IDLTypeHelper.write(os, value);

	    req.invoke();

	    return;
	}
	catch (TRANSIENT e)
	{
	    if (repcnt == 10)
		throw e;
	}
	catch (com.sybase.CORBA.UserException ex)
	{
	    throw new UNKNOWN (ex.type);
	}
	finally
	{
	    if (req != null)
		req.close();
	}
	repcnt++;
    }
    }

}
