package jcs.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class contains String utility methods, which are useful when
 * you are defining other classes, simple Java program mains etc.
 */

public class StringUtil {

	private StringUtil() {		// Prevent instantiation
	} 
	///////////////////////////////////////////////////////////////////
	//
	// String utils for organizing arguments, making queries etc.
	//
	///////////////////////////////////////////////////////////////////
	/**
	 * doCommandArgs is a method to convert a string of arguments
	 * to an array of values.
	 * <pre>
	 * Called as:      doCommandArgs (args, argTags, argVals)
	 *     args:       Standard Java input args (i.e. String[] args)
	 *     argTags:    String array of argument options recognized 
	 *                 (e.g. "-S", "-U", "-P", etc.) 
	 *     argVals:    String array of argument values, in corresponding
	 *                 order to argTags array values.  (Must be same
	 *                 length as argTags.)
	 * returns:    void
	 * </pre>
	 * Note: There is an extension to the command line method
	 *       of flag/value pairs.  An argument value may be
	 *       placed on the same argv element as its flag, e.g.
	 *       <br>  java foo -Uuser -Ppassword
	 *       <br>  java foo -ufile1 -vfile2
	 * 
	 */
	public static void doCommandArgs (String[] args, String[] argTags, 
	                               String[] argVals) throws Exception {
		boolean recognized;

		if (argTags.length != argVals.length)
			throw new Exception("\nInternal error:  argTags and argVals must be same length\n");
		// Tags are matched by prefix in argTags order, and the first match wins. A value may
		// follow on the same element ("-Ssrv") or in the next element ("-S", "srv"). A flag given
		// last with no value leaves its argVals entry unchanged.
		for (int i=0; i < args.length; i++) {
			recognized = false;
			for (int j=0; j < argTags.length; j++) {
				if (args[i].startsWith (argTags[j])) {
					recognized = true;
					if (args[i].length() > argTags[j].length()) {
						argVals [j] = args [i].substring(argTags[j].length(), 
						                              args[i].length());
					} else if (args.length > i+1) {
						// The next element is taken as the value even if it starts with a tag, and
						// it is then skipped by the outer loop.
						argVals [j] = args [++i];
					}
					break;
				}
			}
			// Any element that matches no tag prefix aborts parsing, including stray values.
			if (!recognized)
				throw new Exception("Unrecognized arg tag ("+args[i]+")");
		}
	}
	/*
	 * Returns true if string arg is null, or empty after trimming whitespace.
	 */
	public static boolean isNothing (String val) {
		if ((val == null) || (val.trim().equals("")))
			return true;
		return false;
	}
	public static String validateArg (String val, String validList, String exceptionText)
	                      throws IllegalArgumentException {
		// Membership is a substring test on validList. For example, "put" is accepted against
		// "putstring | getstring". The value is returned trimmed and lowercased.
		val = ((val!=null)?val.trim().toLowerCase():"");
		validList = (validList!=null?validList:"");
		exceptionText = (exceptionText!=null?exceptionText:"");

		if (val.equals("") || (validList.indexOf (val) == -1))
			throw new IllegalArgumentException (exceptionText + val);
		else
			return val;
	}

	/**
	 * sqlSubstring extracts up to <b>length</b> characters of a string,
	 * starting at the 1-based position startPos,
	 * using the following algorithm:
	 *   If startPos <= 0, the characters before position 1 are counted but
	 *   not returned. If the substring reaches past the end of the string, it
	 *   ends at the last character of the string. If length is negative, raise
	 *   an exception.
	 *
	 * This closely mimics the sql substring(string,start,length) function.
	 * 
	 * <pre>
	 * Called as:   sqlSubstring (str, startPos, length)
	 *      str:       String 
	 *      startPos:  integer start position (indicating where substring should begin)
	 *      length:    integer number of characters to extract
	 * returns:   The extracted String (null if str is null)
	 * throws:    Exception if length is negative
	 * </pre>
 	 * 
	 */
	public static String sqlSubstring (String str, int startPos, int length) 
													    		throws Exception {
		int j = startPos; 
		int k = length;
		// The length is computed before the null check so that a null str cannot fail here.
		int lenStr = (str == null) ? 0 : str.length();
		// i is the 1-based end position, exclusive. For example, ("abcdef", 2, 3) gives i=5 and
		// returns "bcd". ("abcdef", 0, 3) gives i=3, clamps j to 1 and returns "ab".
		int i = j+k;		// emulate SQL substring function args

		if (str == null)
			return null;
		else if (i < j)		// emulate SQL substring function args
			throw new Exception ("sqlSubstring: end less than start");
		else if ((j > lenStr) || (i < 1)) 
			return "";
		else {				// for all cases
			if (j < 1)		// emulate SQL substring function args
				j = 1;
			if (i > lenStr+1)		// emulate SQL substring function args		
				i = lenStr+1;
			// Converting from 1-based inclusive-start and exclusive-end to Java's 0-based indices
			// subtracts 1 from both.
			return str.substring(j-1,i-1);	// Java subString args emulated
		}
	}

		/**
	 * Concatenate an exception's stacktrace into a String.
	 * 
	 * <pre>
	 * Called as:   String str = stackTrace2String (ex)
	 *      ex:       Exception object from which a String 
	 *                representation of the stacktrace is needed.
	 * returns:       The String object containing the stacktrace.
	 * </pre>
	 */
	public static String stackTrace2String (Exception ex)  {
		StringWriter sw = new StringWriter();
		ex.printStackTrace (new PrintWriter (sw));
		return sw.toString();
	}

	/**
	 * Returns an "entityized" copy of the supplied string.
	 * 
	 * <pre>
	 * Called as:   String entityized = entityize (toEntityize);
	 *      toEntityize:    The String object that you want to entityize.
	 * returns:       The entityized String (null if toEntityize is null).
	 * </pre>
	 */
	public static String entityize (String toEntityize)  {

		if (toEntityize == null)
			return null;

		// Each character's index in entities selects the replacement at the same index in
		// entityVals, so both must stay in the same order.
		String entities = "<>&\"'";
		String[] entityVals = 
			{"&lt;", "&gt;", "&amp;", "&quot;", "&apos;" };
		StringBuffer oSB = new StringBuffer (1000);

		// Each input character is examined once. An existing "&lt;" therefore becomes "&amp;lt;"
		// rather than being left as it is.
		for (int i=0; i < toEntityize.length(); i++) {
			int indx = entities.indexOf (toEntityize.substring (i, i+1));
			if (indx == -1)
				oSB.append (toEntityize.substring (i, i+1));
			else 
				oSB.append (entityVals[indx]);
		}
		return oSB.toString();
	}

	/**
	 * Returns an unentityized (or decoded) copy of the supplied string.
	 * 
	 * <pre>
	 * Called as:   String decoded = deEntityize (toDeEntityize);
	 *      toDeEntityize:    The String object that you want to decode.
	 * returns:       The decoded String (null if toDeEntityize is null).
	 * </pre>
	 */
	public static String deEntityize (String toDeEntityize) throws Exception {

		if (toDeEntityize == null)
			return null;

		StringBuffer oSB = new StringBuffer (1000);
		int srchFrom = 0;
		int indx = 0;
		String c = "";
		// The loop ends when srchFrom reaches endPos, or when the tail copy sets it past endPos.
		int endPos = toDeEntityize.length();

		while (srchFrom < endPos) {
			indx = toDeEntityize.indexOf ("&", srchFrom);
			if (indx == -1) {
				oSB.append (toDeEntityize.substring(srchFrom));
				srchFrom = endPos+1;
			} else {
				oSB.append (toDeEntityize.substring(srchFrom, indx));
				// c holds up to 6 characters starting at the "&". The 1-based indx+1 corresponds
				// to Java index indx. Shorter entities are tested against a prefix of c, and all
				// matches ignore case.
				c = StringUtil.sqlSubstring (toDeEntityize, indx+1, 6);
				if (c.toLowerCase().equals ("&apos;")) {
					oSB.append ("'");
					srchFrom = indx+6;
				} else if (c.toLowerCase().equals ("&quot;")) {
					oSB.append ("\"");
					srchFrom = indx+6;
				} else if (StringUtil.sqlSubstring(c, 1, 5).toLowerCase().equals ("&amp;")) {
					oSB.append ("&");
					srchFrom = indx+5;
				} else if (StringUtil.sqlSubstring(c, 1, 4).toLowerCase().equals ("&gt;")) {
					oSB.append (">");
					srchFrom = indx+4;
				} else if (StringUtil.sqlSubstring(c, 1, 4).toLowerCase().equals ("&lt;")) {
					oSB.append ("<");
					srchFrom = indx+4;
				} else { // is just an "&"
					oSB.append ("&");
					srchFrom  = indx+1;
				}
			}
		}
		return oSB.toString();
	}

	/**
	 * Returns a String object of the contents of an input stream.
	 * 
	 * <pre>
	 * Called as:   String out = stream2String (InputStream)
	 *      InputStream:    The InputStream object from which you need a String representation.
	 * returns:       The String object containing the stream contents (null if stream is null).
	 * </pre>
	 */
	public static String stream2String (InputStream is) throws Exception {

		if (is == null)
			return null;

		byte[] b = new byte[1000];
		int  numChars;
		ByteArrayOutputStream bos = new ByteArrayOutputStream (1000);

		while ((numChars = is.read (b)) != -1) {
			// Chunks of up to 1000 bytes are collected and then decoded together with the
			// platform default charset.
			bos.write (b, 0, numChars);
		}
		return bos.toString();
	}

	/**
	 * Returns an InputStream object made from the contents of a string.
	 * 
	 * <pre>
	 * Called as:   InputStream is = string2Stream (String)
	 *      String:    The String object for which you need a stream representation.
	 * returns:       The InputStream over the string's bytes (null if string is null).
	 * </pre>
	 */
	public static InputStream string2Stream (String str) throws Exception {

		if (str == null)
			return null;
		// The string is encoded with the platform default charset.
		return new ByteArrayInputStream (str.getBytes());
	}

	/**
	 * Returns a string that is the string passed to it <b>count</b>
	 * times, in otherwords, multiplies <b>count</b> times by 
	 * string passed as <b>strVal</b>.
	 * 
	 * <pre>
	 * Called as:   String str1 = multiply (10,  "a")
	 *      count:    The number of times to multiple strVal.
     *      strVal:   The String to be multiplied.
	 * returns:       The String object containing the multiplied strVal.
	 * </pre>
	 */
	public static String multiply (int count, String strVal) {

		if (strVal == null)
			return null;

		StringBuffer oSB = new StringBuffer (1000);

		// A count of zero or less returns "".
		for (int i=0; i < count; i++) {
			oSB.append (strVal);
		}
		return oSB.toString();
	}
	public static String multiply (String strVal, int count) {
		return multiply (count, strVal);
	}
	/**
	 * Creates a String object of <b>size</b> characters by repeated
	 * concatenation of strVal
	 * 
	 * <pre>
	 * Called as:   String str1 = genString (100, "bycatch")
	 *      size:    The number of characters to be in return string
     *      strVal:  The string pattern to repeat
	 * returns:      The String object containing the size characters
	 * </pre>
	 */
	public static String genString (int size, String strVal) {

		if (strVal == null)
			return null;
		int rpt = strVal.length();
		if ((rpt == 0)|| (size <= 0))
			return "";

		StringBuffer oSB = new StringBuffer (1000);

		// This appends whole copies while one more still fits, then pads with a prefix. For size
		// 10 and "abc" the lengths are 3, 6 and 9, then "a" is added, giving "abcabcabca".
		while (oSB.length() <= size-rpt) {
			oSB.append (strVal);
		}
		oSB.append (strVal.substring(0,size-oSB.length()));
		return oSB.toString();

	}
	public static String genString (String strVal, int size) {
		return genString (size, strVal);
	}

}
