package com.sybase.tds;

import java.io.UnsupportedEncodingException;

/*
** Holds the bytes of a VARCHAR together with the name of the encoding
** used to turn them into a String.
*/
public class SrvVarCharData
{

    private byte[] _bytes;
    private String _encoder;

    public SrvVarCharData( byte[] bytes, String encoder )
    {
	_bytes = bytes;
	_encoder = encoder;	
    }

    /**
     * Decodes again on every call and throws if the stored encoding name is unsupported.
     */
    public String getString() throws UnsupportedEncodingException
    {
	return new String(_bytes, _encoder);
    }

    public byte[] getBytes()
    {
	// Returns the stored array itself, so caller changes show up in later getString results.
	return _bytes;
    }
}
