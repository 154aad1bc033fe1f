package com.sybase.tds;

import java.io.IOException;

/**
 * This class' subclasses write datatype-specific data to the TDS output
 * stream.  This may prove to be a useful base class for writing any Java
 * objects to a Sybase server.
 */
public abstract class SrvTypeFormatter
{
    /**
    ** Format information for this datatype
    **/
    protected SrvFormatToken _format;

    /**
    ** Capability token information for this datatype
    **/
    protected SrvCapabilityToken _cap;

    /**
	* Constructor copies a specific TYPE_FMT token and a capability token
	* into this class' data members
	*/
    public SrvTypeFormatter(SrvFormatToken parmFormat,
			    SrvCapabilityToken parmCap)
    {
	// Stores the references as given; the formatter shares the caller's token objects rather than
	// copying them.
	this._format = parmFormat;
	this._cap = parmCap;
    }

    /**
    ** Abstract method to send the value and its data. This method should 1st
    ** write a header to the TDSOutputStream, then write the value/data.  The
    ** purpose of this method is to make the writing of datastreams apparently
    ** transparent to the user.
    */
    public abstract void sendDataStream( TdsOutputStream tos ) throws IOException;

    /**
    **Method that sets the given formatter as the formatter for its respective
    **REGPARAM/ROW_FMT token
    */
    protected void setFormatter(Token owner, SrvTypeFormatter formatter)
    {
	// The owner must be a SrvParamsToken or a SrvRowToken. Any other Token type fails the cast
	// with ClassCastException, and a null owner reaches setFormatter on null.
	if (owner instanceof SrvParamsToken)
	    ((SrvParamsToken)owner).setFormatter(formatter);
	else
	    ((SrvRowToken)owner).setFormatter(formatter);
    }
}
