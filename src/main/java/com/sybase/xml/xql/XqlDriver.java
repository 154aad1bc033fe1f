package com.sybase.xml.xql;

import com.sybase.xml.xql.store.SybInputStream;
import com.sybase.xml.xql.store.SybMemXmlStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;

/*
 * XqlDriver.java - example program to show usage of Xql class.
 */
public class XqlDriver {
  /**
   * Read while the arguments are parsed, so -debug only makes -infile echo its file name if -debug
   * comes first on the command line.
   */
  public static boolean debug = false;
  public static boolean validate = false;

  /**
   * Options are read in one pass, and each one that takes a value consumes the next argument
   * through ++ii. A trailing option with no value throws ArrayIndexOutOfBoundsException out of
   * main. The mutual-exclusion checks run only after every option has been read.
   */
  public static void main(String[] args) throws Exception {
    // location of xml input file 
    String infile = null;
	
    // location of output file
    String outfile = null;
	
    // XQL query string
    String queryinput = null;
	
    // Parsed XML data stream
    InputStream xmlStream = null;
	
    // Contents of the query input file
    InputStream queryfile = null;
	
    // Results of the query
    String result = null;
	
    // Whether the query returned a non-empty result
    boolean queryResultValue=false;
	
    // An input stream to accept the XML data
    // to be parsed. It can be file or memory 
    // stream
    InputStream infileStream = null;

    // the outfile output stream
    FileOutputStream outFileStream = null;

    // file that contains the query string
    String queryFileName = null;

    // file to put query result in
    String resultFileName = null;

    // the -url command line input value 
    URL urlIn= null;
    // default codeset to resultfile in is UTF-8
    String resultFileEncoding = "UTF8";


    // Read the command line arguments	
    for (int ii = 0; ii < args.length; ii++)
	if (args[ii].equals("-qstring")) {
	    queryinput = args[++ii];
	}
	else if (args[ii].equals("-qfile")) {
	    queryFileName = args[++ii];
	}
	else if (args[ii].equals("-debug")) {
	    debug = true;
	}
	else if (args[ii].equals("-saxparser")) {
	    Xql.setParser(new String(args[++ii]));
	}
	else if (args[ii].equals("-encoding")) {
	    // Handed to Xql at once and also kept as the charset for the result file; without this
	    // option it stays "UTF8".
	    resultFileEncoding = new String(args[++ii]);
	    Xql.setEncoding(resultFileEncoding);
	}
	else if (args[ii].equals("-validate")) {
	    validate = true;
	}
	else if (args[ii].equals("-resultfile")) {
	    resultFileName = new String(args[++ii]);
	}
	else if (args[ii].equals("-outfile")) {
	    outfile = new String(args[++ii]);
	    try {
		// The output file is created or truncated as soon as the option is seen, before the
		// exclusivity checks, so it exists even if the run then exits on a conflict.
		outFileStream = new FileOutputStream(outfile);
	    }
	    catch(IOException ioe) {
		System.out.println("File " + outfile + " is not Found");
		System.exit(1);
	    }
	}
	else if (args[ii].equals("-infile")) {
	    infile = new String(args[++ii]);
	    try {
		infileStream = new FileInputStream(infile);
		if (debug) {
		    System.out.println("The Input file is " + args[ii]);
		}
	    }
	    catch(FileNotFoundException fnf) {
		System.out.println("File " + infile + " is not Found");
		System.exit(1);
	    }
	}
	else if (args[ii].equals("-url")) {
	    // Also sets infile so the stream-forming block below runs. The URL is then read in place
	    // of any -infile stream.
	    infile = new String(args[++ii]);
	    urlIn = new URL(infile);
	}
	else if (args[ii].equals("-help")) {
	    System.out.println("XqlDriver <options> ");
	    System.out.println("<options> are: ");
	    System.out.println("    -qstring:<String> XQL query string.");
	    System.out.println("    -validate:<boolean> true means use a validating parser.");
	    System.out.println("    -infile:<String> input file for xml data.");
	    System.out.println("    -qfile:<String> input file for XQL query.");
	    System.out.println("    -url:<String> input URL for xml data.");
	    System.out.println("    -outfile:<String> output file for parsed xml.");
	    System.out.println("    -resultfile:<String> output file for results.");
	    System.out.println("    -debug: VERY VERBOSE output throughout the session.");
	    System.out.println("    -saxparser: Package name of parser.");
	    System.out.println("    -encoding: Codeset of the query and bytestream in resultfile.");
	    System.out.println("    -help: help on options.");
	    System.out.println("   NOTE: -qstring and  -outfile are mutually exclusive");
	    System.out.println("   NOTE: -qstring and  -qfile are mutually exclusive");
	    System.exit(0);
	}

    // Print the values read from the command line args
    if (debug) {
	if (infile != null) 
	    System.out.println("infile is " + infile);
	if (outfile != null) 
	    System.out.println("outfile is " + outfile);
	if (queryinput != null) 
	    System.out.println("XQL query is " + queryinput);
	if (validate) 
	    System.out.println("Validating Parser being invoked ");
	else
	    System.out.println("NonValidating Parser being invoked ");
    }

    // Option conflicts exit with status 1; parse and write failures exit with -1.
    if (outfile!=null && queryinput!=null ) {
	System.out.println("-qstring and -outfile are mutually exclusive options");
	System.exit(1);
    }
    if (queryinput!=null && queryFileName!=null ) {
	System.out.println("-qstring and -qfile are mutually exclusive options");
	System.exit(1);
    }

    // Form a SybXmlStream
    try {
	if (infile != null ) {
	    SybInputStream syin = new SybInputStream(infileStream);

	    if (urlIn != null ) {
		xmlStream = (InputStream) Xql.parse(urlIn.openStream(),validate);
	    } else if(syin.isSybXmlStream()) {
		xmlStream = infileStream;
	    } else if(syin.isSybXmlData()) {
		// The buffer is sized from available() and filled by a single read.
		byte[] buf = new byte[syin.available()];
		syin.read(buf);
		xmlStream= new SybMemXmlStream(buf);
	    } else {
		xmlStream = (InputStream) Xql.parse(syin,validate);
	    }
	}

        // Also reached when neither -infile nor -url was given, because xmlStream then stays null,
        // so one of the two is required.
        if (xmlStream == null) {
	  System.out.println("Error Forming  SybXmlStream from XML data");
	  System.exit(-1);
	}
    }
    catch(Exception e) {
        System.out.println("Error Parsing  the XML data");
	System.exit(-1);
    }

    // Write the parsed XML stream to the output file
    if ( outFileStream!= null ) {
        try {
	    byte[] buf = new byte[xmlStream.available()];
	    xmlStream.read(buf);
	    outFileStream.write(buf);	
	}
	catch(IOException exc) {
	    System.out.println("Error writing to file " + outfile);
	    System.exit(-1);
	}
    }

    //
    // There are 2 choices:
    // 1) command-line-entered query
    // 2) query contained in a file.
    //
    if (queryinput != null || queryFileName != null) {
	InputStream in = null;
	// Query the stream
	if (queryinput != null) {
	    System.out.println("The query is: " + queryinput);
	    result = Xql.query(queryinput,xmlStream);
	    // assumes that if the query returns false, it
	    // means a value of <xql_result></xql_result>
	    // is returned to this method's caller.
	    queryResultValue= (!(result.equals("<xql_result></xql_result>")));
        } else if (queryFileName != null) {
	    in = new FileInputStream(queryFileName);
	    System.out.println("The query file is: " + queryFileName);
	    result = Xql.query(in, xmlStream);
	    queryResultValue= (!(result.equals("<xql_result></xql_result>")));
        }

	try {
	    // Print the result
	    if (queryResultValue)
	    { 
		System.out.println("Query  returned true and the  result is\n");
		System.out.println(result);
	    }
	    else
		System.out.println("Query  returned false\n");
	} catch(Exception ina) {
	    ina.printStackTrace();
	    System.out.println("Error Querying the XML data");
	}
    }

    if (resultFileName != null) {
        // Holds the raw result text in resultFileEncoding, written even when the query returned
        // false.
        FileOutputStream resultFileStream = new FileOutputStream(resultFileName);
	OutputStreamWriter resultFile;
	resultFile = new OutputStreamWriter(resultFileStream,
					    resultFileEncoding );
	resultFile.write(result);
	resultFile.close();
    }
  }
}
