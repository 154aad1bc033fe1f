package jcs.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class FileUtil {

	/**
	 * Utility methods for loading files to/from a database.
	 * 
	 * Can be called as:
	 * 
	 * Usage: java jcs.util.FileUtil 
	 *    -S server -A [putstring | putstream]
	 *                -I input-file-name   -Q sql-insert-statement
	 *  or: java jcs.util.FileUtil
	 *    -S server -A [getstring | getstream]
	 *                -O output-file-name  -Q sql-query-statement
	 */


	private FileUtil() {		// Prevent instantiation
	} 
	public static void main(String[] args) {
		
		// Positions in argTags fix the positions in argVals: 0 is -A, 1 is -S, 2 is -I, 3 is -O
		// and 4 is -Q.
		String[] argTags = { "-A", "-S", "-I", "-O", "-Q"
		 };
		String[] argVals = { "", "", "", "", ""
		 };
		String action, 
		       server="", 
		       inFname="", 
		       outFname="", 
		       sql="";
			
		try {					

			// Get command line args
			StringUtil.doCommandArgs (args, argTags, argVals);
			// The action is trimmed and matched case-insensitively. An absent -A leaves "", which
			// falls to the IllegalArgumentException branch and prints usage.
			action = argVals[0].trim().toLowerCase();
			server = argVals[1];
			inFname = argVals[2];
			outFname = argVals[3];
			sql = argVals[4];

			if (action.equals ("putstring"))
				putString    (inFname, sql, server);
			else if (action.equals ("getstring")) 
				getString    (outFname, sql, server);
			else if (action.equals ("putstream")) 
				putStream    (inFname, sql, server);
			else if (action.equals ("getstream")) 
				getStream    (outFname, sql, server);
			else 
				throw new IllegalArgumentException ();
			
		} catch (IllegalArgumentException ex) {
			System.out.println (new StringBuffer()
				.append("\nInvalid arguments: ").append(ex.getMessage()).append ("\n")
				.append("Usage:  java jcs.util.FileUtil -S server -A [putstring | putstream]\n")
				.append("                 -I input-file-name   -Q sql-insert-statement \n")
				.append(" or:     java jcs.util.FileUtil -S server -A [getstring | getstream]\n ")
				.append("                 -O output-file-name  -Q sql-query ")
				.toString ());
			return;
		} catch (Exception ex) {
			System.out.println("\nException:");
			ex.printStackTrace();
			return;
		}
	}
	
	
	//////////////////////////////////////////////////////////////
	//
	// Put files to, get files from Database using Strings
	//
	// This is suitable for small files-- putStream, getStream
	// may be needed for large files
	//
	//////////////////////////////////////////////////////////////
	public static void putString (String inFname, String sql, String server) 
														  throws Exception {		
		
		String instr = file2String (inFname);
		Connection conn = ExecSql.connectTo (server);
		PreparedStatement ps = conn.prepareStatement (sql);
		// The whole file goes in as parameter 1, so the statement needs at least one placeholder.
		ps.setObject (1, instr);
		ps.executeUpdate();

	}
	public static void getString (String outFname, String sql, String server) 
														  throws Exception {		
				
		ResultSet rs = ExecSql.query (sql, server);
		try {
			if (rs.next()) {
				// The cast requires the first column to come back as a String.
				String outStr = (String) rs.getObject (1);
				if (outStr == null)
					throw new Exception ("Select returned null");

				string2File (outFname, outStr);
			} else {
				throw new Exception ("Select returned no rows");
			}
		
			// The extra-row check runs only after the output file has already been written.
			if (rs.next())
				throw new Exception ("Select returned more than one row");
		} finally {
			ExecSql.closeAll (rs);
		}
	}

	//////////////////////////////////////////////////////////////
	//
	// Put files to, get files from Database using Streams
	//
	//////////////////////////////////////////////////////////////
	public static void putStream (String inFname, String sql, String server) 
														  throws Exception {

		Connection conn = ExecSql.connectTo (server);
		PreparedStatement ps = conn.prepareStatement (sql);

		InputStream is = new FileInputStream (inFname);
		// The file is passed as an ASCII stream, with -1 given as its length.
		ps.setAsciiStream (1, is, -1);
		
		ps.executeUpdate();

	}

	public static void getStream (String outFname, String sql, String server) 
														  throws Exception {
		ResultSet rs = ExecSql.query (sql, server);
		try {
			if (rs.next()) {
				InputStream is = rs.getAsciiStream (1);
				FileOutputStream os = new FileOutputStream (outFname);
				// The column is copied in 100-byte chunks, and only the numBytes actually read from
				// each chunk are written.
				byte[] b = new byte[100];
				  int  numBytes;

				if (is == null)
					throw new Exception ("Select returned null stream");

				while ((numBytes = is.read (b)) != -1) {
					os.write (b, 0, numBytes);
				}
			} else {
				throw new Exception ("Select returned no rows");
			}
		
			// The extra-row check runs only after the output file has already been written.
			if (rs.next())
				throw new Exception ("Select returned more than one row");
		} finally {
			ExecSql.closeAll (rs);
		}
	}

	////////////////////////////////////////////////
	//
	// Utility functions
	//
	////////////////////////////////////////////////
	public static String file2String (String fname) throws Exception {

		FileInputStream is = new FileInputStream (fname);
		InputStreamReader rd = new InputStreamReader (is);
		StringWriter os = new StringWriter();
		char[] b = new char[128];
		int numChars;

		while ((numChars = rd.read (b)) != -1) {
			// The file is decoded as one stream with the platform default charset and copied
			// in chunks of up to 128 characters.
			os.write (b,0,numChars);
		}
		is.close();
		return os.toString();

	}

	public static void string2File (String fname, String str) throws Exception {

		OutputStreamWriter os = new OutputStreamWriter (new FileOutputStream (fname));
		StringReader is = new StringReader (str);
		char[] c = new char[128];
		int numChars;

		while ((numChars = is.read (c, 0, 128)) != -1) {
			// Characters are encoded as one stream with the platform default charset, copied in
			// chunks of up to 128.
			os.write (c,0,numChars);
		}
		os.close();
	}

}
