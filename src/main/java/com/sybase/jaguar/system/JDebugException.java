/*
 * A user exception whose message is its reason field; toString prefixes the class name.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.UserException;

/**
 * IDL:Jaguar/JDebugException:1.0, a user exception with its reason.
 */
public final class JDebugException 
	extends UserException 
{
	/**
	 * Null after the no-argument constructor; getMessage then returns null, and toString ends in
	 * the text null.
	 */
	public String reason;

	public JDebugException
	 ()
	 {
	 } // ctor

	public JDebugException
	(
		String _reason
	)
	{
		reason = _reason;
	} // ctor

	public String getMessage()
	{
		return reason;
	} 
    
    public String toString() 
    {
        return new StringBuffer("com.sybase.jaguar.system.JDebugException: ").
	   append(getMessage()).toString();
    }

} // JDebugException
