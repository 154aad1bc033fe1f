/*
 * Forwards each string-definition operation to a remote object through the wrapped stub. Every
 * method builds a request named for the operation or attribute accessor, writes any argument,
 * invokes, decodes the reply and closes the request in finally on each attempt. A TRANSIENT
 * failure retries with a fresh request, up to ten tries in all; user exceptions become UNKNOWN
 * carrying their type.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;

class _st_StringDef extends com.sybase.CORBA.ObjectRef implements org.omg.CORBA.StringDef
{
_st_StringDef(ObjectRef stub)
{
  super("IDL:omg.org/CORBA/StringDef:1.0", stub);
}
public org.omg.CORBA.DefinitionKind def_kind()
{
  // i counts attempts from 1 and only a caught TRANSIENT loops back, so the tenth TRANSIENT is
  // rethrown instead of retried.
  for (int i = 1;; i++)
  {
    com.sybase.CORBA._Request _req = null;
    try
    {
      _req = __request("_get_def_kind");
      _req.invoke();
      // The DefinitionKind helper decodes the reply from the request's input stream.
      org.omg.CORBA.DefinitionKind __result = org.omg.CORBA.DefinitionKindHelper.read(_req.getInputStream());
      return __result;
    }
    catch (TRANSIENT e)
    {
      if (i == 10)
        throw e;
    }
    catch (com.sybase.CORBA.UserException e)
    {
      throw new UNKNOWN(e.type);
    }
    finally
    {
      // This runs after a return, a rethrow or a retried TRANSIENT, so each attempt closes its own
      // request before the next is built.
      if (_req != null)
        _req.close();
    }
  }
}
public void destroy()
{
  for (int i = 1;; i++)
  {
    com.sybase.CORBA._Request _req = null;
    try
    {
      _req = __request("destroy");
      _req.invoke();
      return; // for void functions.
    }
    catch (TRANSIENT e)
    {
      if (i == 10)
        throw e;
    }
    catch (com.sybase.CORBA.UserException e)
    {
      throw new UNKNOWN(e.type);
    }
    finally
    {
      if (_req != null)
        _req.close();
    }
  }
}
public TypeCode type()
{
  for (int i = 1;; i++)
  {
    com.sybase.CORBA._Request _req = null;
    try
    {
      _req = __request("_get_type");
      _req.invoke();
      org.omg.CORBA.TypeCode __result = _req.getInputStream().read_TypeCode();
      return __result;
    }
    catch (TRANSIENT e)
    {
      if (i == 10)
        throw e;
    }
    catch (com.sybase.CORBA.UserException e)
    {
      throw new UNKNOWN(e.type);
    }
    finally
    {
      if (_req != null)
        _req.close();
    }
  }
}
public int bound()
{
  for (int i = 1;; i++)
  {
    com.sybase.CORBA._Request _req = null;
    try
    {
      _req = __request("_get_bound");
      _req.invoke();
      // The IDL unsigned long lands in a Java int, so a bound above Integer.MAX_VALUE reads back
      // negative.
      int __result = _req.getInputStream().read_ulong();
      return __result;
    }
    catch (TRANSIENT e)
    {
      if (i == 10)
        throw e;
    }
    catch (com.sybase.CORBA.UserException e)
    {
      throw new UNKNOWN(e.type);
    }
    finally
    {
      if (_req != null)
        _req.close();
    }
  }
}
public void bound(int val)
{
  for (int i = 1;; i++)
  {
    com.sybase.CORBA._Request _req = null;
    try
    {
      _req = __request("_set_bound");
      // The new bound is written before invoke so it travels inside the request.
      _req.getOutputStream().write_ulong(val);
      _req.invoke();
      return; // for void functions.
    }
    catch (TRANSIENT e)
    {
      if (i == 10)
        throw e;
    }
    catch (com.sybase.CORBA.UserException e)
    {
      throw new UNKNOWN(e.type);
    }
    finally
    {
      if (_req != null)
        _req.close();
    }
  }
}
}
