/*
 * A CORBA user exception carrying a reason string, which getMessage returns and toString prefixes
 * with the fully qualified class name.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.UserException;

public final class UpdateError 
	extends UserException 
{
	public String reason;

	public UpdateError
	 ()
	 {
	 } // ctor

	public UpdateError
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
        return new StringBuffer("com.sybase.jaguar.system.UpdateError: ").
	   append(getMessage()).toString();
    }

} // UpdateError
