/*
 * Writes text to a temporary file and has the SyInterfacesDriver constructor read it, which must
 * either accept the whole file or throw IOException. One file mixes two layouts. The first is a
 * server line followed by tab-indented "service tcp ether host port" entries. The second is a
 * bracketed section with service=TCP,host,port lines. Comment and blank lines sit between them.
 */
package com.sybase.ddlgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server directory file reader, in both of its layouts. */
public class SyInterfacesDriverTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Each call makes a new temporary file, which the rule deletes after the test.
	 */
	private SyInterfacesDriver read(String text) throws Exception {
		File f = dir.newFile();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return new SyInterfacesDriver(f.getPath());
	}

	@Test
	public void bothLayouts() throws Exception {
		// SRC carries extra fields after its name, and the file holds "##" and ";" comment lines
		// and an empty line, all of which must be accepted.
		SyInterfacesDriver d = read("## servers\nSRC 3 5\n\tmaster tcp ether hosta 4100\n"
		    + "\tquery tcp ether hostb 4101\n\nTGT\n\tmaster tcp ether hostc 5000\n"
		    + "; a comment\n[WIN]\nmaster=TCP,hostd,6000\nquery=TCP,hoste,6001\n");
		// Servers are reported in the order they appear in the file.
		assertEquals("[SRC, TGT, WIN]", Arrays.toString(d.getServers()));
		// the client's (query) address, else the first one
		assertEquals("hostb", d.getEntry("SRC").getHost());
		assertEquals("4101", d.getEntry("SRC").getPort());
		assertEquals("hostc:5000", d.getEntry("TGT").getHost() + ":" + d.getEntry("TGT").getPort());
		assertEquals("hoste:6001", d.getEntry("WIN").getHost() + ":" + d.getEntry("WIN").getPort());
		// An unknown server gives null, not an exception.
		assertNull(d.getEntry("NOSUCH"));
	}

	@Test
	public void badLines() throws Exception {
		// The bad cases are: an entry before any server, a non-numeric port, an unclosed section
		// header, and an entry with too few fields.
		String[] bad = { "\tquery tcp ether host 4100\n", "SRC\n\tquery tcp ether host port\n",
		    "[SRC\nquery=TCP,host,1\n", "SRC\n\tquery tcp\n" };
		for (String text : bad)
			try {
				read(text);
				fail(text);
			} catch (IOException e) {
				// the file is refused
			}
	}
}
