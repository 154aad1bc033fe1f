/*
 * Tests the FileUtil command-line actions and helpers against a docs table, using the server and
 * temporary folder inherited from StandInDatabase. Files are written, stored into the table by one
 * run of main, fetched into another file by a second run, and compared. Further checks cover
 * multibyte text in the file helpers, and the errors and closed connections of a get that does not
 * find exactly one value.
 */
package jcs.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class FileUtilTest extends StandInDatabase {

	@BeforeClass
	public static void database() throws Exception {
		// JUnit runs the superclass's class setup first, so the folder property is already set
		// when the table is created.
		ExecSql.statement("create table docs (id int, body text)", SERVER);
	}

	private static String path(String name) {
		return new File(dir.getRoot(), name).getPath();
	}

	/** A file into a column and back, as strings and as streams, each step a run of its own. */
	@Test
	public void putThenGet() throws Exception {
		String text = "line one\n<two> & \"three\"\n\tend\n";
		FileUtil.string2File(path("in.txt"), text);
		// The action names come in mixed case ("putstring", "GetString"), so main must match them
		// whatever their case.
		FileUtil.main(new String[] {"-S", SERVER, "-A", "putstring", "-I", path("in.txt"),
		    "-Q", "insert into docs (id, body) values (1, ?)"});
		FileUtil.main(new String[] {"-S", SERVER, "-A", "GetString", "-O", path("out1.txt"),
		    "-Q", "select body from docs where id = 1"});
		assertEquals(text, FileUtil.file2String(path("out1.txt")));
		FileUtil.main(new String[] {"-S", SERVER, "-A", "putstream", "-I", path("in.txt"),
		    "-Q", "insert into docs (id, body) values (2, ?)"});
		FileUtil.main(new String[] {"-S", SERVER, "-A", "getstream", "-O", path("out2.txt"),
		    "-Q", "select body from docs where id = 2"});
		assertEquals(text, FileUtil.file2String(path("out2.txt")));
	}

	/** Characters whose bytes or chars straddle a 128 boundary of the copy loops stay whole. */
	@Test
	public void multibyteTextAcrossChunks() throws Exception {
		// The leading "x" shifts the two-byte and surrogate-pair characters so that some of them
		// fall across the 128-unit chunk edges.
		String text = "x" + "\u00e9".repeat(100) + "\ud83d\ude00".repeat(20);
		Files.write(new File(path("mb.txt")).toPath(), text.getBytes());
		// The expected value decodes the same bytes, so the check holds under any default charset.
		assertEquals(new String(text.getBytes()), FileUtil.file2String(path("mb.txt")));
		FileUtil.string2File(path("mb2.txt"), text);
		assertArrayEquals(text.getBytes(), Files.readAllBytes(new File(path("mb2.txt")).toPath()));
	}

	/**
	 * A get needs exactly one row with a value: none or a null writes nothing, two write then throw.
	 * Each get closes its connection.
	 */
	@Test
	public void getNeedsOneRow() throws Exception {
		// Two rows with id 7 are needed for the more-than-one case, and id 8 has a null body; no
		// row has id 6.
		ExecSql.statement("insert into docs (id, body) values (7, 'a')", SERVER);
		ExecSql.statement("insert into docs (id, body) values (7, 'b')", SERVER);
		ExecSql.statement("insert into docs (id, body) values (8, null)", SERVER);
		String[][] cases = {{"select body from docs where id = 6", "Select returned no rows"},
		    {"select body from docs where id = 8", "Select returned null"},
		    {"select body from docs where id = 7 order by body", "Select returned more than one row"}};
		// The count is taken before the failing gets; finding it unchanged at the end shows that
		// each get closed its connection, even when it threw.
		int open = sessions();
		for (int i = 0; i < cases.length; i++) {
			try {
				FileUtil.getString(path("get" + i), cases[i][0], SERVER);
				fail(cases[i][0]);
			} catch (Exception e) {
				assertEquals(cases[i][1], e.getMessage());
			}
		}
		assertFalse(new File(path("get0")).exists() || new File(path("get1")).exists());
		// With order by body the row 'a' is written to get2 before the second row makes the get
		// throw.
		assertEquals("a", FileUtil.file2String(path("get2")));
		FileUtil.getStream(path("get3"), "select body from docs where id = 7 and body = 'b'", SERVER);
		assertEquals(open, sessions());
	}
}
