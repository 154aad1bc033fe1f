/*
 * Checks that the resource file reader fills the shared Global settings from a well-formed file
 * and returns false for each of several malformed ones. Before each test Global is reset to
 * migrate mode with a fresh message writer, and a server directory file maps the name SRC to
 * localhost port 9170, which processFile uses to turn server names into addresses.
 */
package com.sybase.sybmigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybase.ddlgen.SyInterfacesDriver;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The resource file reader (ResourceFile.processFile) on good and bad files. */
public class ResourceFileTest {

	/**
	 * A per-test rule, so every test starts with new files.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The source is given by its directory name and the target as host:port; both must resolve.
	 */
	private static final String SERVER = "[server]\nsource_ase = SRC\nsource_ase_login = sa\n"
	    + "source_ase_password =\ntarget_ase = localhost:9171\ntarget_ase_login = sa\n"
	    + "target_ase_password = secret\n";

	@Before
	public void messages() throws Exception {
		Global.clear();
		Global.Msg = new Message("com.sybase.sybmigration.lang.messages");
		Global.LogFile = new File(dir.getRoot(), "log").getPath();
		Global.ResourceFile = "x";
		Global.MsgWriter = new MessageWriter();
		Global.Mode = Global.MIGRATION_MODE;
		// The URLs start empty, so the assertions see only what processFile sets.
		Global.SrcSrvURL = "";
		Global.TgtSrvURL = "";
		File ifile = dir.newFile("interfaces");
		write(ifile, "SRC\n\tquery tcp ether localhost 9170\n");
		Global.InterfaceDriver = new SyInterfacesDriver(ifile.getPath());
	}

	private static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	private boolean process(String text) throws Exception {
		File f = dir.newFile();
		write(f, text);
		// Each call writes to a new, uniquely named file in the folder.
		return new ResourceFile(f.getPath()).processFile();
	}

	@Test
	public void goodFile() throws Exception {
		File f = dir.newFile("good.rs");
		write(f, "# comment\n" + SERVER + "\n[database]\nsource_database_name = shop\n"
		    + "target_database_name = shop\ntable_create_list = dbo.a, dbo.b\n   dbo.c\n"
		    + "[database]\nsource_database_name = db2\ntarget_database_name = db2\n"
		    + "data_copy_thread = 3\n");
		ResourceFile rs = new ResourceFile(f.getPath());
		assertTrue(rs.processFile());
		// Both URLs are expected with the host resolved to an IP address: SRC becomes that address
		// with port 9170.
		String host = Utils.getIPByName("localhost");
		assertEquals(host + ":9170", Global.SrcSrvURL);
		assertEquals("SRC", Global.SrcSrvNetName);
		assertEquals(host + ":9171", Global.TgtSrvURL);
		assertEquals("secret", Global.TgtSrvPassword);
		String s = rs.toString();
		// a value runs on over the lines that follow it; lists are read in migrate mode
		assertTrue(s, s.contains("table_create_list=[dbo.a, dbo.b, dbo.c]"));
		// A second [database] section is read as well; toString shows its values, db2 and 3
		// threads.
		assertTrue(s, s.contains("source_database_name=db2") && s.contains("data_copy_thread=3"));
	}

	/**
	 * Each case changes one thing in an otherwise valid file, and processFile must return false.
	 */
	@Test
	public void badFiles() throws Exception {
		// a server that the server directory file lacks
		assertFalse(process(SERVER.replace("= SRC", "= NOSUCH") + "[database]\n"
		    + "source_database_name = shop\ntarget_database_name = shop\n"));
		// a required attribute missing
		assertFalse(process(SERVER.replace("target_ase = localhost:9171\n", "")
		    + "[database]\nsource_database_name = shop\ntarget_database_name = shop\n"));
		// an attribute outside any section
		assertFalse(process("source_ase = SRC\n" + SERVER));
		// an unknown section
		assertFalse(process(SERVER + "[tables]\n"));
		// a line that is no attribute
		assertFalse(process(SERVER + "[database]\nsource_database_name = shop\nhello\n"));
		// the same server twice
		assertFalse(process(SERVER.replace("localhost:9171", "SRC") + "[database]\n"
		    + "source_database_name = shop\ntarget_database_name = shop\n"));
		// a size that is no number
		assertFalse(process(SERVER + "repository_database_size = big\n[database]\n"
		    + "source_database_name = shop\ntarget_database_name = shop\n"));
		// migrate mode without a database section
		assertFalse(process(SERVER));
	}
}
