/*
 * Checks rules that need no visible window. handleCmdLine turns arguments into named properties.
 * HistoryVector keeps the newest entries up to a size that can change.
 * PrinterAscii.fitStringInWidth cuts a word into pieces to fit a width.
 */
package com.sybase.jisql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Properties;

import org.junit.Test;

/**
 * The rules the window rests on that need no display: command-line parsing, the history
 * buffer's size and the cutting of printed cells.
 */
public class JisqlRulesTest {

    @Test
    public void commandLineOptionsAndValuesThatLookLikeOptions() {
        // "-P" is followed by another option, so the password is empty. "-C" is followed by "-I",
        // so the default property file name is used.
        Properties p = new CommandLine().handleCmdLine(new String[] { "-U", "sa", "-P", "-S",
            "localhost:5000", "-Z", "Deutsch", "-C", "-I", "select 1", "-d", "-L", "system" });
        assertEquals("sa", p.getProperty("USER"));
        // a missing password value leaves the next option to be parsed
        assertEquals("", p.getProperty("PASSWORD"));
        assertEquals("localhost:5000", p.getProperty("SERVER"));
        // any of the three names of a language gives its Java form
        assertEquals("de", p.getProperty("LANGUAGE"));
        // so does a -C without a file: the default name, and -I is still read
        assertEquals(System.getProperty("user.name") + ".prp", p.getProperty("PROPFILE"));
        assertEquals("select 1", p.getProperty("INPUT"));
        // -d sets DEBUG to "true", and "-L system" gives "notMetal".
        assertEquals("true", p.getProperty("DEBUG"));
        assertEquals("notMetal", p.getProperty("LOOK_AND_FEEL"));

        // A bare argument that is no option is ignored; options not given stay unset.
        p = new CommandLine().handleCmdLine(new String[] { "-C", "my.prp", "stray" });
        assertEquals("my.prp", p.getProperty("PROPFILE"));
        assertNull(p.getProperty("USER"));
    }

    @Test
    public void historyKeepsTheNewestEntriesUpToItsSize() {
        HistoryVector h = new HistoryVector();
        h.setHistBufferSize(3);
        // With a size of 3, five additions keep q3, q4 and q5.
        for (int i = 1; i <= 5; i++)
            h.addElement("q" + i);
        assertEquals("[q3, q4, q5]", h.toString());

        // shrinking drops the oldest
        h.setHistBufferSize(2);
        assertEquals("[q4, q5]", h.toString());

        // 0 means no limit, and a limit set afterwards trims down to it
        h.setHistBufferSize(0);
        for (int i = 6; i <= 9; i++)
            h.addElement("q" + i);
        // The buffer holds q4 and q5 plus q6 to q9, which makes 6 entries.
        assertEquals(6, h.size());
        h.setHistBufferSize(4);
        assertEquals("[q6, q7, q8, q9]", h.toString());
    }

    @Test
    public void aWordWiderThanTheColumnIsCutWithoutLosingCharacters() {
        // The metrics come from an unshown label, so no display is needed. The width allows six
        // monospaced letters, so the 26-letter word must be cut, and the pieces joined must give
        // it back whole.
        FontMetrics fm = new javax.swing.JLabel().getFontMetrics(new Font("Monospaced", Font.PLAIN, 12));
        String word = "abcdefghijklmnopqrstuvwxyz";
        String[] pieces = PrinterAscii.fitStringInWidth(word, fm, fm.stringWidth("abcdef"));
        assertEquals(word, String.join("", pieces));
    }
}
