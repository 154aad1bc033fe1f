/*
 * Runs XqlDriver.main twice over temporary files: first with an XML input and -outfile to write a
 * store file, then with that store file as input and a query. It checks the store's leading magic
 * string, the result file and the text printed to standard output. The run helper swaps System.out
 * for a UTF-8 buffer around each call, so each call's printed text comes back on its own.
 */
package com.sybase.xml.xql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybase.xml.xql.store.SybStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command line job: parse an XML file into a store file, load the store file again and query
 * it, writing the result file; a query that finds nothing says "returned false".
 */
public class XqlDriverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String run(String... args) throws Exception {
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	// The old stream is put back in finally, so a main that throws does not leave later tests
	// printing into this buffer.
	try {
	    XqlDriver.main(args);
	} finally {
	    System.setOut(out);
	}
	return buf.toString("UTF-8");
    }

    @Test
    public void parsesToStoreThenQueriesTheStoredFile() throws Exception {
	File xml = tmp.newFile("shelf.xml");
	Files.write(xml.toPath(), ("<shelf><book id='a'><title>One</title><price>5</price></book>"
				   + "<book id='b'><title>Two</title><price>15</price></book></shelf>")
		    .getBytes(StandardCharsets.UTF_8));
	File store = new File(tmp.getRoot(), "shelf.store");
	File result = new File(tmp.getRoot(), "result.xml");

	run("-infile", xml.getPath(), "-outfile", store.getPath());
	// ISO-8859-1 maps each byte to one char, so the store's leading bytes can be compared with
	// MAGICSTR whatever binary data follows.
	assertTrue(new String(Files.readAllBytes(store.toPath()), StandardCharsets.ISO_8859_1)
		   .startsWith(SybStore.MAGICSTR));

	String out = run("-infile", store.getPath(), "-qstring", "/shelf/book[price > 10]/title",
			 "-resultfile", result.getPath());
	assertTrue(out.contains("returned true"));
	assertEquals("<xql_result>\n\t<title>Two</title>\n</xql_result>",
		     new String(Files.readAllBytes(result.toPath()), StandardCharsets.UTF_8));

	// Without -resultfile the query only prints. The prices 5 and 15 are both below 100, so
	// nothing matches.
	out = run("-infile", store.getPath(), "-qstring", "//book[price > 100]");
	assertTrue(out.contains("Query  returned false"));
    }
}
