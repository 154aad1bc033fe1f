package com.sybase.xml.xql.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class CharsetConverter {
    /**
     * Encodes strConvert in dstCodeset and returns the stream holding the bytes. The stream is
     * never null: for an unsupported codeset it is empty, and other I/O errors are ignored.
     */
    public static ByteArrayOutputStream
    FromUnicodeToDstCodeSet(String strConvert, String dstCodeset) {


    	ByteArrayOutputStream byteArrayOutputStream = null;
    	OutputStreamWriter outStreamWriter = null;
	
		try {

			byteArrayOutputStream = new ByteArrayOutputStream();

			// Bytes reach the stream only when this writer is closed below, which flushes what it
			// has buffered.
			outStreamWriter = new OutputStreamWriter(
						  byteArrayOutputStream, dstCodeset);

			//write to ByteArrayOutputStream
			outStreamWriter.write(strConvert);

			//close outStreamWriter
			outStreamWriter.close();
			
			strConvert = byteArrayOutputStream.toString(dstCodeset);
	
		} catch (UnsupportedEncodingException e1) {
				System.out.println(
						"Unsupported Codeset" + dstCodeset);
		} catch (IOException e2) {
		}	

		return byteArrayOutputStream;
    }
    /* Routine to convert a string to escaped Unicode */
    public static String ToEscapedUnicode(String strConvert) {

	StringBuffer strHexUnicode = null;
	char hex[]= {'0', '1', '2', '3', '4', '5', '6',
		     '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	strHexUnicode = new StringBuffer();

	for (int i=0; i < strConvert.length(); i++) {
	    strHexUnicode.append(String.valueOf("\\u"));

	    /* Add the 1st nibble */
	    int value = strConvert.charAt(i) >> 12;
	    // Shifting and masking with 0x000f keeps one 4-bit digit. Four of them cover the 16-bit
	    // char.
	    int nibble = value & 0x000f;
	    strHexUnicode.append(hex[nibble]);

	    /* Add the 2nd nibble */
	    value = strConvert.charAt(i) >> 8;
	    nibble = value & 0x000f;
	    strHexUnicode.append(hex[nibble]);

	    /* Add the 3rd nibble */
	    value = strConvert.charAt(i) >> 4;
	    nibble = value & 0x000f;
	    strHexUnicode.append(hex[nibble]);

	    /* Add the 4th nibble */
	    value = strConvert.charAt(i);
	    nibble = value & 0x000f;
	    strHexUnicode.append(hex[nibble]);
	}
	return strHexUnicode.toString();
    }
    /* 
     * Convenience routine that encapsulates calls to methods that do
     * conversions from the source code set to escaped Unicode
     */
    public static String ToEscapedUnicodeFromCodeSet(InputStream is,
						     String srcCodeset) {
	// ToEscapedUnicode calls length() on its argument, so a null from decoding here throws
	// NullPointerException.
	return ToEscapedUnicode(ToUnicodeFromSrcCodeSet(is, srcCodeset));
    }
    /* Routine to convert a string from source code set to Unicode*/
    public static String ToUnicodeFromSrcCodeSet(InputStream is,
					      String srcCodeset) {

    	// Reads the whole stream as chars and closes it through the reader. Returns null for an
    	// unsupported codeset or an I/O error.
    	StringBuffer buf;
    	int c;
	
    	buf = new StringBuffer();

		try {
			InputStreamReader inputStreamReader =
				new InputStreamReader(is, srcCodeset);
			
    		Reader bufferReader = new BufferedReader(inputStreamReader);

    		// read() returns -1 at end of stream.
    		while((c = bufferReader.read()) > -1){
    			buf.append((char) c);
    		}
    		//close BufferReader
    		bufferReader.close();

    		return buf.toString();
		} catch(UnsupportedEncodingException e) {
			System.out.println(
						"Unsupported Codeset " + srcCodeset);
		} catch(IOException e2) {
			e2.printStackTrace();
			return null;
		}
		
		/* Reached when the code set is unsupported */
		return null;
    }
    
    /**
     * Returns the UTF-8 encoded length, e.g. "é" gives 2. It returns -1 only if the UTF8 charset
     * is unavailable.
     */
    public static int getUTF8ByteLength(String strUTF16) {
    	byte utf8_bytes[];
    	int byteLen = -1;
    	try {
    		utf8_bytes = strUTF16.getBytes("UTF8");
    		byteLen = utf8_bytes.length;
    	}catch(UnsupportedEncodingException uee) {
    	}
    	return byteLen;
	}
}
