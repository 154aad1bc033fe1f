package com.sybase.jisql;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Simple class for printing strings and JTables through an AWT print job.
 */
public class PrinterAscii implements Runnable {

    /**
     * Determine that the width of the column should be computed automatically to be the maximum width of all values (headers included) in
     * that column
     */
    protected static final int VARIABLE_WIDTH = -1;

    /**
     * The width has been left unspecified, so it will be set to the remaining width on the page once all other columns have their widths
     * defined
     */
    protected static final int REMAINING_WIDTH = -2;

    /**
     * Inner class to cover information for a particular subpage that has been printed on
     */
    class PagePrintInfo {
        /**
         * Number of the main page to which this particular part belongs
         */
        protected int mainPage = 1;

        /**
         * Sub page number that corresponds to the placement of this part on the main page
         */
        protected int subPage = 1;

        /**
         * Starting X position for printing on this page
         */
        protected int startScreenX = 0;

        /**
         * Starting Y position for printing on this page
         */
        protected int startScreenY = 0;

        /**
         * Usual start and end rows and columns like a result set, valid for tables
         */
        protected int startTableRow = 0;

        protected int startTableColumn = 0;

        /**
         * The end row and end column are inclusive.
         */
        protected int endTableRow = 0;

        protected int endTableColumn = 0;

        protected int numRowsOnPage = 0;

        /**
         * Store information such as the height of the header, so that lines can also be printed relative to the header
         */
        protected int headerOffsetY = 0;

        /**
         * Used only by text parts: the lines placed on this page and the distance between their
         * baselines.
         */
        protected String[] text;
        protected int lineHeight;

        /**
         * public constructor of the object.
         * 
         * @param mainPage
         *            Main page to which this particular part belongs
         * @param subPage
         *            subPage that corresponds to this part
         * @param startScreenX
         *            X value within parts of a table.
         * @param startScreenY
         *            Y value within parts of a table.
         */
        protected PagePrintInfo(int mainPage, int subPage, int startScreenX,
                int startScreenY) {
            this.mainPage = mainPage;
            this.subPage = subPage;
            this.startScreenX = startScreenX;
            this.startScreenY = startScreenY;
        }
    }

    /**
     * Inner class to cover the primary requirement of storage of text strings along with their desired location and size.
     */
    protected class TextPrint extends PrintCommand {
        protected Color _textColor = Const.DEFAULT_TEXT_COLOR;
        protected Color _lineColor = Const.DEFAULT_TABLE_LINE_COLOR;

        public Font _font;

        public FontMetrics _fontMetrics;

        public String _text;

        /**
         * A text print object solely needs to know about a string of text to be displayed as well as its associated Font object.
         * 
         * @param text
         *            the text that is to be printed
         * @param font
         *            the font object used to print the text.
         */
        public TextPrint(Font font, String text) {
            this._font = font;
            this._text = text;
            // These metrics come from the default toolkit, not from the print job's Graphics, and
            // all layout widths and heights use them.
            this._fontMetrics = Toolkit.getDefaultToolkit()
                    .getFontMetrics(font);
        }
    }

    /**
     * Inner class to cover the display of JTables.
     */
    class TablePrint extends PrintCommand {

        // Default values for optional/extra parameters
        protected Color _textColor = Const.DEFAULT_TEXT_COLOR;

        protected Color _lineColor = Const.DEFAULT_TABLE_LINE_COLOR;

        /**
         * Field initializers run in declaration order, so this picks up the _textColor value set
         * above. Moving it above _textColor would leave it null.
         */
        protected Color _separatorLineColor = _textColor;

        protected int _lineThickness = 1;

        protected int _separatorLineThickness = 1;

        protected Font _dataFont = Const.TABLE_DATA;

        protected Font _columnHeadingFont = Const.TABLE_COLUMN;

        // Required values for printing
        protected String[][] _data;

        protected String[] _columnNames;

        protected int[] _columnWidths;

        // Platform dependant values
        protected FontMetrics _dataFontMetrics;

        protected FontMetrics _headerFontMetrics;

        // Values to compute when computing size
        protected int _tablePageWidth;

        protected int[] _computedColumnWidths;

        protected int[] _columnPageNumber;

        protected int[] _columnStartX;

        protected int[] _columnEndX;

        protected int[] _linesPerRow;

        protected int[] _rowPageNumber;

        protected int[] _rowStartY;

        protected int[] _rowEndY;

        /**
         * INSTANCE CONSTRUCTION WITH DEFAULT SETTINGS. Parameters used: DEFAULT_TEXT_COLOR, DEFAULT_TABLE_LINE_COLOR
         * 
         * @param table
         *            The table whose column names and cell values are printed
         */
        protected TablePrint(JTable table) {

            // Cell values are copied into this object's own String array, so later trimming does
            // not touch the table model. Every value must be a String or null for the cast to
            // succeed.
            String[][] data = new String[table.getRowCount()][table
                    .getColumnCount()];
            String[] columnNames = new String[table.getColumnCount()];
            int[] columnWidths = new int[table.getColumnCount()];

            for (int j = 0; j < table.getColumnCount(); j++) {
                columnNames[j] = table.getColumnName(j);
                columnWidths[j] = VARIABLE_WIDTH;
            }

            for (int i = 0; i < table.getRowCount(); i++) {
                for (int j = 0; j < table.getColumnCount(); j++) {
                    data[i][j] = (String) table.getValueAt(i, j);
                }
            }

            // Assign data, columnNames, columnWidths
            this._data = data;
            this._columnNames = columnNames;
            this._columnWidths = columnWidths;

            this._dataFontMetrics = Toolkit.getDefaultToolkit()
                    .getFontMetrics(_dataFont);
            this._headerFontMetrics = Toolkit.getDefaultToolkit()
                    .getFontMetrics(_columnHeadingFont);
        }
    }

    class PrintCommand {
        public Vector pages = new Vector();

    }

    /**
     * Margin in whole inches on all four sides.
     */
    private int _margin = 1;

    private PrintJob _pjJob;

    private FontMetrics _fmHeaderName;

    private FontMetrics _fmHeaderDate;

    private FontMetrics _fmFooter;

    private int _x0, _y0;

    private int _xMax, _yMax;

    private int _width, _height;

    private int _currentY = 0;

    private int _currentX = 0;

    private int _totalPagesWide, _totalPagesTall;

    private Frame _frameParent = null;

    private String _reportName = "";

    private JTable _table = null;

    private String _text = null;

    private java.util.Vector printCommands = new Vector();

    public PrinterAscii(Frame parent, String reportName, String text) {

        this._frameParent = parent;
        this._reportName = reportName;
        this._text = text;
    }

    public PrinterAscii(Frame parent, String reportName, JTable table) {

        this._frameParent = parent;
        this._reportName = reportName;
        this._table = table;
    }

    /**
     * Makes one slot per '\n' plus one, and an empty line gives an empty string in its own slot.
     * For example, "a\n\nb" gives {"a", "", "b"}, "a\n" gives {"a", ""} and "" gives {""}. A
     * lone "\n" is handled separately and gives {""}.
     */
    private static String[] breakStringByNewLine(String text) {
        if (text.equals("\n")) {
            String[] bla = { "" };
            return bla;
        }
        int numStrings = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                numStrings++;
            }
        }
        String[] results = new String[numStrings];
        String[] parts = text.split("\n", -1);
        for (int count = 0; count < parts.length && count < numStrings; count++) {
            results[count] = parts[count];
        }
        return results;
    }

    private void computeColumnWidths(TablePrint tp) {
        // Start by determining the columns widths for non zero-width columns
        tp._computedColumnWidths = new int[tp._columnWidths.length];
        for (int i = 0; i < tp._computedColumnWidths.length; i++) {
            // Takes the widest of the header and every data line. A multi-line cell counts each of
            // its trimmed lines separately.
            if (tp._columnWidths[i] == VARIABLE_WIDTH) {
                int max = tp._headerFontMetrics
                        .stringWidth(tp._columnNames[i]);
                for (int j = 0; j < tp._data.length; j++) {
                    if (tp._data[j][i].indexOf('\n') > -1) {
                        String[] cellLines = breakStringByNewLine(tp._data[j][i]);
                        trimDataStrings(cellLines);
                        for (int k = 0; k < cellLines.length; k++) {
                            max = Math.max(max, tp._dataFontMetrics
                                    .stringWidth(cellLines[k]));
                        }
                    }
                    else {
                        max = Math.max(max, tp._dataFontMetrics
                                .stringWidth(tp._data[j][i]));
                    }
                }
                tp._computedColumnWidths[i] = max;
            }
            else if (tp._columnWidths[i] == REMAINING_WIDTH) {
                tp._computedColumnWidths[i] = REMAINING_WIDTH;
            }
            else {
                // A fixed width is never narrower than its header.
                tp._computedColumnWidths[i] = Math.max(tp._columnWidths[i],
                        tp._headerFontMetrics.stringWidth(tp._columnNames[i]));
            }
            // Check that this width is less than the entire width of the page
            if (tp._computedColumnWidths[i] > this._width) {
                tp._computedColumnWidths[i] = this._width;
            }
        }
        // Now compute remaining column sizes and adjust in the case where a
        // value is set to
        // REMAINING_WIDTH

        tp._columnPageNumber = new int[tp._columnWidths.length];
        tp._columnStartX = new int[tp._columnWidths.length];
        tp._columnEndX = new int[tp._columnWidths.length];

        int pos = 0; // position along each page
        int page = 1; // total pages wide

        int x = this._x0; // current x value

        int startColumnNumber = -1;
        int endColumnNumber = -1;

        int countRemainingWidthColumns = 0;
        for (int i = 0; i < tp._columnWidths.length; i++) {
            // Columns are never split across sub pages. The test uses the column width alone, and
            // the gutter is added to pos afterwards.
            if ((pos + tp._computedColumnWidths[i]) > this._width) {

                // Before incrementing to the next page, loop through the
                // current columns and compute width
                if (countRemainingWidthColumns > 0) {
                    // Splits what is left of the sub page evenly among its REMAINING_WIDTH
                    // columns. Each such column widens by space, and every later column on the
                    // same sub page shifts right by space. Integer division drops the remainder:
                    // 100 dots over 3 columns gives 33 each.
                    int space = (this._width - pos)
                            / countRemainingWidthColumns;
                    for (int j = startColumnNumber; j <= endColumnNumber; j++) {
                        if (tp._computedColumnWidths[j] == REMAINING_WIDTH) {
                            tp._computedColumnWidths[j] = space;
                            for (int k = j; k <= endColumnNumber; k++) {
                                if (k > j) {
                                    tp._columnStartX[k] = tp._columnStartX[k]
                                            + space;
                                }
                                tp._columnEndX[k] = tp._columnEndX[k] + space;
                            }
                        }
                    }
                }
                countRemainingWidthColumns = 0;
                startColumnNumber = -1;
                endColumnNumber = -1;
                pos = 0;
                page++;
                x = this._x0;
            }
            if (startColumnNumber == -1) {
                startColumnNumber = i;
            }
            endColumnNumber = i;
            // The REMAINING_WIDTH placeholder (-2) stays in _computedColumnWidths until its sub
            // page is closed. Meanwhile pos and x advance by -2 + lineThickness + 4, which is 3
            // dots at the default thickness of 1, and the end x holds only the gutter until space
            // is added.
            if (tp._computedColumnWidths[i] == REMAINING_WIDTH) {
                countRemainingWidthColumns++;
                tp._columnPageNumber[i] = page;
                tp._columnStartX[i] = x;
                tp._columnEndX[i] = x
                        + (tp._lineThickness + 4);
                pos = pos + tp._computedColumnWidths[i] +
                        tp._lineThickness + 4;
                x = x + tp._computedColumnWidths[i] +
                        tp._lineThickness + 4;
            }
            else {
                // Every column takes its width plus a gutter of lineThickness + 4 dots. With
                // thickness 1 on a 468-dot page, columns of 100 and 200 take 105 and 205, which
                // leaves pos at 310. A further column 200 wide then starts sub page 2 at _x0.
                tp._columnPageNumber[i] = page;
                tp._columnStartX[i] = x;
                tp._columnEndX[i] = x + tp._computedColumnWidths[i] +
                        tp._lineThickness + 4;
                pos = pos + tp._computedColumnWidths[i] +
                        tp._lineThickness + 4;
                x = x + tp._computedColumnWidths[i] +
                        tp._lineThickness + 4;
            }
        }
        // The last sub page is never closed inside the loop, so its REMAINING_WIDTH columns are
        // resolved here.
        if (countRemainingWidthColumns > 0) {
            int space = (this._width - pos) / countRemainingWidthColumns;
            for (int j = startColumnNumber; j <= endColumnNumber; j++) {
                if (tp._computedColumnWidths[j] == REMAINING_WIDTH) {
                    tp._computedColumnWidths[j] = space;
                    for (int k = j; k <= endColumnNumber; k++) {
                        if (k > j) {
                            tp._columnStartX[k] = tp._columnStartX[k] + space;
                        }
                        tp._columnEndX[k] = tp._columnEndX[k] + space;
                    }
                }
            }
        }
        // _totalPagesWide keeps the widest table over all commands. Every main page is printed
        // that many times across.
        if (page > this._totalPagesWide) {
            this._totalPagesWide = page;
        }
        tp._tablePageWidth = page;
    }

    /**
     * Compute the general setup information for sizes
     * 
     * @param tk
     */
    private void computeGeneralSetup(Toolkit tk) {

        Dimension pageSize = this._pjJob.getPageDimension();
        int pageDPI = this._pjJob.getPageResolution();

        // The margin is given in inches
        int marginDots = pageDPI * this._margin;

        this._width = pageSize.width - 2 * marginDots;
        this._height = pageSize.height - 2 * marginDots;
        this._x0 = marginDots;
        this._y0 = marginDots;
        this._yMax = this._y0 + this._height;
        this._xMax = this._x0 + this._width;

        // Need fontmetrics in order to center and right justify things
        this._fmFooter = tk.getFontMetrics(Const.FOOTER);
        this._fmHeaderName = tk.getFontMetrics(Const.HEADER_NAME);
        this._fmHeaderDate = tk.getFontMetrics(Const.HEADER_DATE);
    }

    /**
     * Loop through the elements, call the method for each command.
     */
    private void computeLayout() {

        // Initialize the page total
        this._totalPagesWide = 1;
        this._totalPagesTall = 1;

        // Loop through the vectors
        int numCommands = this.printCommands.size();
        this._currentY = this._y0;
        this._currentX = this._x0;
        for (int i = 0; i < numCommands; i++) {
            Object o = this.printCommands.elementAt(i);
            if (o instanceof TextPrint) {
                this.computePrintSize((TextPrint) o);
            }
            else if (o instanceof TablePrint) {
                this.computePrintSize((TablePrint) o);
            }
        }
    }

    private void computeNeededLines(TablePrint tp) {
        int numberRows = tp._data.length;
        tp._linesPerRow = new int[numberRows];
        tp._rowPageNumber = new int[numberRows];
        tp._rowStartY = new int[numberRows];
        tp._rowEndY = new int[numberRows];

        int pageLineNumber = 1;
        int tempPageNumber = 1;

        // Every newline in a cell starts a new line, and a piece that is
        // wider than the column is wrapped onto further lines. A row needs
        // as many lines as its tallest cell.

        for (int i = 0; i < numberRows; i++) {
            // Starting at 1 means a row is never given fewer than one line.
            int neededLines = 1;
            for (int j = 0; j < tp._computedColumnWidths.length; j++) {
                int localNeededLines = 0;
                String[] cellLines = breakStringByNewLine(tp._data[i][j]);
                for (int counter = 0; counter < cellLines.length; counter++) {
                    String[] wrappedLines = fitStringInWidth(cellLines[counter],
                            tp._dataFontMetrics, tp._computedColumnWidths[j]);
                    localNeededLines += wrappedLines.length;
                }
                neededLines = Math.max(neededLines, localNeededLines);
            }
            tp._linesPerRow[i] = neededLines;
        }

        // Must match what printTableColumnHeadings draws: the header font height, then
        // separatorLineThickness lines starting 1 dot below the heading baseline.
        int headerHeight = tp._headerFontMetrics.getHeight()
                + tp._separatorLineThickness + 1;

        int singleLineHeight = tp._dataFontMetrics.getHeight();
        // Each row gets lineThickness + 4 dots of spacing below its text, and the horizontal grid
        // line is drawn inside that spacing. With a font height of 12, 3 lines and thickness 1, a
        // row is 3 * 12 + 5 = 41 dots tall.
        int lineSpacing = tp._lineThickness + 4;
        int singleLineHeightWithLineSpacing = singleLineHeight + lineSpacing;

        // Loop through all rows and place them one below the other. When a
        // row no longer fits on the current page, the rows collected so far
        // are closed off as a page (one per sub page across the width) and
        // the row starts a new page.

        boolean unassignedDataPage = false;

        int startingRowNumber = 0;
        int startingPageY = 0;
        for (int i = 0; i < numberRows; i++) {
            if (i == 0) {
                // Set the starting row number to 0
                startingRowNumber = 0;
                // startingPageY marks where the header is drawn, and the first row begins
                // headerHeight below it.
                startingPageY = this._currentY; // Y is assigned from current Y
                                                // for the first row
                // The header sits above the first row
                this._currentY = this._currentY + headerHeight;
            }

            // Compute the number of lines remaining on the page given the
            // current Y and the Max Y value
            int linesRemainingOnPage = (this._yMax - this._currentY)
                    / singleLineHeight;

            /**
             * THREE CASES: 1) The current row has enough space to be added to the page. 2) The current row cannot fit on the page AND the
             * previous rows are NOT added to the page. In this case, the current row is added to the next page by itself 3) The current
             * row cannot fit on the next page AND at least one other row is pushed.
             */

            if (tp._linesPerRow[i] <= linesRemainingOnPage) {
                // The current row can fit on the page!
                tp._rowPageNumber[i] = this._totalPagesTall;
                tp._rowStartY[i] = this._currentY;
                this._currentY = this._currentY + (tp._linesPerRow[i]
                        * singleLineHeight + lineSpacing);
                tp._rowEndY[i] = this._currentY;
                // Set unassigned data page to true
                unassignedDataPage = true;
            }
            else {
                // the current row cannot fit on the page.
                if ((i - 1) >= startingRowNumber) {
                    // Roll out the pages for ALL of the previous rows

                    // Loop through all of the sub pages that exist and create a
                    // page for each
                    for (int subPage = 1; subPage <= tp._tablePageWidth; subPage++) {
                        // Create the page print info object. We know the top Y
                        // position,
                        // the
                        // X position changes depending on the sub page, startY
                        // changes by row
                        PagePrintInfo ppi = new PagePrintInfo(
                                this._totalPagesTall, subPage, this._x0,
                                startingPageY);
                        // Set some basic values of rows and columns
                        ppi.startTableRow = startingRowNumber;
                        ppi.endTableRow = i - 1;
                        // Compute start and end table columns
                        int colStart = Integer.MAX_VALUE;
                        int colEnd = Integer.MIN_VALUE;
                        for (int col = 0; col < tp._columnPageNumber.length; col++) {
                            if (tp._columnPageNumber[col] == subPage) {
                                // This column should be on this page. Check to
                                // see if it needs
                                // to contract the
                                // start or end
                                colStart = Math.min(colStart, col);
                                colEnd = Math.max(colEnd, col);
                            }
                        }
                        ppi.startTableColumn = colStart;
                        ppi.endTableColumn = colEnd;
                        tp.pages.addElement(ppi); // The table Object has
                                                  // this object
                    }
                    unassignedDataPage = false;
                }

                // Now that we've closed off all of the previous pages, we can
                // handle the
                // single row that could NOT fit on the page
                // The starting row, then becomes the current value of I
                startingRowNumber = i;
                this._totalPagesTall++;
                // Consider this page to have come to an end. Reset the starting
                // Y coordinate
                this._currentY = this._y0;
                startingPageY = this._currentY;

                tp._rowPageNumber[i] = this._totalPagesTall;

                // Print the current header on this page as well
                this._currentY = this._currentY + headerHeight;

                tp._rowStartY[i] = this._currentY;
                this._currentY = this._currentY + (tp._linesPerRow[i]
                        * singleLineHeight + lineSpacing);
                tp._rowEndY[i] = this._currentY;
                unassignedDataPage = true;
            }
        }

        // Close off the rows placed since the last page break
        if (unassignedDataPage) {
            for (int subPage = 1; subPage <= tp._tablePageWidth; subPage++) {
                PagePrintInfo ppi = new PagePrintInfo(this._totalPagesTall,
                        subPage, this._x0, startingPageY);
                ppi.startTableRow = startingRowNumber;
                ppi.endTableRow = tp._data.length - 1;
                // Compute start and end table columns
                int colStart = Integer.MAX_VALUE;
                int colEnd = Integer.MIN_VALUE;
                for (int col = 0; col < tp._columnPageNumber.length; col++) {
                    if (tp._columnPageNumber[col] == subPage) {
                        // This column should be on this page. Check to see if
                        // it needs to contract the
                        // start or end
                        colStart = Math.min(colStart, col);
                        colEnd = Math.max(colEnd, col);
                    }
                }
                ppi.startTableColumn = colStart;
                ppi.endTableColumn = colEnd;
                tp.pages.addElement(ppi); // The table Object has this object
            }
        }
    }

    /**
     * Compute the starting positions of the printed information
     * 
     * @param tp
     */
    private void computePrintSize(TablePrint tp) {
        // Trim everything
        trimDataStrings(tp._data);

        // First compute column sizes
        computeColumnWidths(tp);

        // Use column sizes to determine linespacing and header offset
        computeNeededLines(tp);
    }

    private void computePrintSize(TextPrint tp) {
        String[] lines = breakStringByNewLine(tp._text);
        int lineHeight = tp._fontMetrics.getHeight();

        int lastCharacterNewLineOffset = 0;
        // If the text does not end with '\n', its last line is not counted when advancing Y, and
        // _currentX moves past that line so the next command continues on it. For "ab\ncd", Y
        // moves down one line and X moves right by the width of "cd".
        if (tp._text.length() > 0
                && tp._text.charAt(tp._text.length() - 1) != '\n') {
            lastCharacterNewLineOffset = 1;
        }

        int currentLine = 0;
        while (currentLine < lines.length) {

            int remainingLineCount = lines.length - currentLine;
            // Counts whole lines left between _currentY and _yMax. When this is 0, an empty part
            // is recorded and the text moves on to the next page.
            int linesRemainingOnPage = (this._yMax - this._currentY)
                    / lineHeight;

            if (remainingLineCount <= linesRemainingOnPage) {
                // The remaining lines fit on the page!
                String[] currentPageLines = new String[remainingLineCount];
                for (int j = 0; j < remainingLineCount; j++) {
                    currentPageLines[j] = lines[currentLine + j];
                }
                // Text parts always use sub page 1, so they are printed only on the first page
                // across.
                PagePrintInfo ppi = new PagePrintInfo(this._totalPagesTall, 1,
                        this._currentX, this._currentY);
                ppi.text = currentPageLines;
                ppi.lineHeight = lineHeight;
                tp.pages.addElement(ppi);
                // Increment the Y positions; since we are dealing with just
                // lines, we don't need
                // to increment the pages tall
                this._currentY = this._currentY + (remainingLineCount
                        - lastCharacterNewLineOffset)
                        * lineHeight;
                currentLine = currentLine + remainingLineCount;
            }
            else {
                // Retrieve the largest number of lines possible for the page
                String[] currentPageLines = new String[linesRemainingOnPage];
                for (int j = 0; j < linesRemainingOnPage; j++) {
                    currentPageLines[j] = lines[currentLine + j];
                }
                PagePrintInfo ppi = new PagePrintInfo(this._totalPagesTall, 1,
                        this._currentX, this._currentY);
                ppi.text = currentPageLines;
                ppi.lineHeight = lineHeight;
                tp.pages.addElement(ppi);
                // Increment the current line number
                currentLine = currentLine + linesRemainingOnPage;
                this._totalPagesTall++;
                // Reset the values
                this._currentY = this._y0;
                // Continuation pages start at the left margin. Only the first line of a text can
                // start at the _currentX left by an earlier command.
                this._currentX = this._x0;
            }
        }
        // If the text did not end with a newline, following output continues
        // on the same line after it
        if (lastCharacterNewLineOffset == 1) {
            this._currentX = this._currentX
                    + tp._fontMetrics.stringWidth(lines[lines.length - 1]);
        }
        else {
            this._currentX = this._x0;
        }

    }

    /**
     * Word-wraps one line into pieces for a column of the given width. The whole string is the
     * only piece when its width is at most width. Otherwise the break falls at the last space
     * whose prefix is strictly narrower than width, and that space is dropped. A word with no
     * usable space before it is cut by characters where the prefix reaches width. For example, if
     * "the quick" fits but "the quick brown" does not, the result is {"the quick", "brown"}.
     */
    public static String[] fitStringInWidth(String text, FontMetrics fm,
            int width) {
        if (fm.stringWidth(text) <= width) {
            String[] result = { text };
            return result;
        }
        // The text will need to be broken up.
        Vector v = new Vector();
        int maxPosition = text.length();
        int currentPosition = 0;
        // Continue to add elements of text to the vector until current
        // position
        // extends the max position
        while (currentPosition < maxPosition) {
            // Find the next token until we reach a token where the total
            // string width exceeds
            // the width given. Search for the next token that exactly
            // exceeds,
            // place that value in the list, then repeat search. Do not
            // include lastGrabPosition.
            // Since this doesn't matter if we don't stop because the last
            // token exactly
            // matches the width
            int grabPosition = currentPosition, lastGrabPosition = grabPosition;
            boolean stringNotPlaced = true;
            // The rest of the text fits, so it becomes the final piece.
            if (fm.stringWidth(text.substring(currentPosition)) <= width) {
                v.addElement(text.substring(currentPosition));
                break;
            }
            else {
                while (stringNotPlaced) {
                    // lastGrabPosition remembers the furthest space whose prefix is still narrower
                    // than width.
                    grabPosition = text.indexOf(' ', lastGrabPosition + 1);
                    if (grabPosition > -1) {
                        if (fm.stringWidth(text.substring(currentPosition,
                                grabPosition)) < width) {
                            lastGrabPosition = grabPosition;
                        }
                        else {
                            // Unless there has been no last grab position,
                            // add
                            // this to the vector list
                            if (lastGrabPosition > currentPosition) {
                                v.addElement(text.substring(currentPosition,
                                        lastGrabPosition));
                                currentPosition = lastGrabPosition + 1;
                                stringNotPlaced = false;
                            }
                            else {
                                // Even the first word reaches the width, so it is cut by
                                // characters at the first prefix that reaches width.
                                for (int j = currentPosition + 1; j < grabPosition
                                        && stringNotPlaced; j++) {
                                    if (fm.stringWidth(text.substring(
                                            currentPosition, j)) >= width) {
                                        int end = Math.max(j - 1, currentPosition + 1);
                                        v.addElement(text.substring(
                                                currentPosition, end));
                                        stringNotPlaced = false;
                                        currentPosition = end;
                                    }
                                }
                                // If not placed yet, just place the rest of
                                // the
                                // string
                                if (stringNotPlaced) {
                                    v.addElement(text.substring(currentPosition));
                                    stringNotPlaced = false;
                                    currentPosition = maxPosition;
                                }
                            }
                        }
                    }
                    else {
                        // No further space: if an earlier space was found,
                        // break the string there
                        if (lastGrabPosition != currentPosition) {
                            v.addElement(text.substring(currentPosition,
                                    lastGrabPosition));
                            stringNotPlaced = false;
                            currentPosition = lastGrabPosition + 1;
                        }
                        else {
                            // There is no next token... just place the
                            // whole while
                            // we're here
                            for (int j = currentPosition + 1; j < maxPosition
                                    && stringNotPlaced; j++) {
                                if (fm.stringWidth(text.substring(
                                        currentPosition, j)) >= width) {
                                    int end = Math.max(j - 1, currentPosition + 1);
                                    v.addElement(text.substring(
                                            currentPosition, end));
                                    stringNotPlaced = false;
                                    currentPosition = end;
                                }
                            }
                            if (stringNotPlaced) {
                                v.addElement(text.substring(currentPosition));
                                stringNotPlaced = false;
                                currentPosition = maxPosition;
                            }
                        }
                    }
                }
            }
        }
        String[] results = new String[v.size()];
        for (int i = 0; i < v.size(); i++) {
            results[i] = v.elementAt(i).toString();
        }
        return results;
    }

    /**
     * Check to see if a given print command exists on the specific page
     * 
     * @param pc
     *            The print command that corresponds to the page
     * @param mainPage
     *            the page we wish to print on
     * @param subPage
     *            Modifer of the page number (across if there is a width break)
     * @return the print info of the command for that page, or null if the command is not on it
     */
    private PagePrintInfo isPrintCommandOnPage(PrintCommand pc, int mainPage,
            int subPage) {
        // Returns the first part recorded for this main page and sub page, or null if the command
        // has none there.
        int numPagesCommandOn = pc.pages.size();
        // If the command is on the current page, return the object
        for (int i = 0; i < numPagesCommandOn; i++) {
            PagePrintInfo ppi = (PagePrintInfo) pc.pages.elementAt(i);
            if (ppi.mainPage == mainPage && ppi.subPage == subPage) {
                return ppi;
            }
        }
        return null;
    }

    /**
     * General print command that adds a text string to the list of objects to print These objects will be parsed out to fit how they
     * should actually be displayed
     * 
     * @param font
     *            The font used to print the text
     * @param text
     *            The text to be printed.
     */
    protected void print(Font font, String text) {
        TextPrint tp = new TextPrint(font, text);
        this.printCommands.addElement(tp);
    }

    protected void print(JTable table) {
        TablePrint tp = new TablePrint(table);
        this.printCommands.addElement(tp);
    }

    private void printFinalized() {
        Toolkit tk = this._frameParent.getToolkit();
        Properties propPrint = new Properties();

        synchronized (propPrint) {
            // getPrintJob shows the platform print dialog and returns null when it is cancelled,
            // in which case layout is skipped.
            this._pjJob = tk.getPrintJob(this._frameParent, "", propPrint);
        }

        if (this._pjJob != null) {
            this.computeGeneralSetup(tk);
            this.computeLayout();
        }
    }

    /**
     * Print a footer centered with the page centered at the bottom of the page, I am assuming that we will only print one string and
     * that this string is the page number. Line Graphic is also drawn.
     * 
     * @param g
     *            the graphics object to use for printing
     * @param pageNumber
     *            the page number indicator (could be a dash for widths)
     */
    private void printFooter(Graphics g, String pageNumber) {
        int x, y;
        x = this._x0;
        // The footer baseline sits one footer-line height below the printable area, inside the
        // bottom margin. The rule is drawn along the area's bottom edge.
        y = this._y0 + this._height + this._fmFooter.getHeight();
        int stringwidth = this._fmFooter.stringWidth(pageNumber);
        x = this._x0 + (this._width - stringwidth) / 2;
        g.setFont(Const.FOOTER);
        g.setColor(Const.DEFAULT_TEXT_COLOR);
        g.drawString(pageNumber, x, y);
        y = this._y0 + this._height;
        g.drawLine(this._x0, y, this._x0 + this._width, y);
    }

    public void printHardCopy() {
        // First setup all of the positions of all of the print commands
        this.printFinalized();
        int numPrintCommands = this.printCommands.size();

        // Loop through the pages tall
        for (int y = 1; y <= this._totalPagesTall; y++) {
            // Loop through the pages wide
            for (int x = 1; x <= this._totalPagesWide; x++) {
                // Each getGraphics call starts a new printed page, and dispose below finishes it.
                // Pages go out row by row: all sub pages of main page 1, then those of main page
                // 2.
                Graphics g = this._pjJob.getGraphics();
                this.printHeader(g);
                // Print every command that has a part on this page
                for (int i = 0; i < numPrintCommands; i++) {
                    PrintCommand pc = (PrintCommand) this.printCommands
                            .elementAt(i);

                    // This command has already been mapped to its pages,
                    // use the already generated page info for this page

                    PagePrintInfo ppi = this.isPrintCommandOnPage(pc, y, x);
                    if (ppi != null) {
                        if (pc instanceof TextPrint) {
                            this.printTextPrintCommand((TextPrint) pc, ppi, g);
                        }
                        else if (pc instanceof TablePrint) {
                            this.printTableColumnHeadings((TablePrint) pc,
                                    ppi, g);
                            this.printTableText((TablePrint) pc, ppi, g);
                            this.printTableLines((TablePrint) pc, ppi, g);
                        }
                    }
                }
                // With more than one page across, the footer shows the main page and then the sub
                // page, e.g. "2 - 3".
                if (this._totalPagesWide > 1) {
                    this.printFooter(g, new StringBuffer(String.valueOf(y))
                            .append(" - ").append(x).toString());
                }
                else {
                    this.printFooter(g, Integer.toString(y));
                }
                g.dispose();
            }
        }
        if (this._pjJob != null)
            this._pjJob.end();
    }

    /**
     * Print the header of the page. Will consist of a small line that identifies the report name (or application name), and a small
     * line that lists the current date and time. Includes a line graphic below the heading to separate heading from page.
     * 
     * @param g
     *            the graphics object to use
     */
    private void printHeader(Graphics g) {
        // Formats a long date with a short time in the default time zone, right-aligned to the
        // printable width. The date is computed again for every page.
        DateFormat df = DateFormat.getDateTimeInstance(
                DateFormat.LONG, DateFormat.SHORT);
        df.setTimeZone(TimeZone.getDefault());
        String reportDate = df.format(new Date());
        // The header is drawn in the top margin, with its baseline 1 dot above the printable area.
        // The rule is drawn on that same baseline.
        int headerY = this._y0 - 1;
        g.setFont(Const.HEADER_NAME);
        g.setColor(Const.DEFAULT_TEXT_COLOR);
        g.drawString(this._reportName, this._x0, headerY);
        g.setFont(Const.HEADER_DATE);
        int w = this._fmHeaderDate.stringWidth(reportDate);
        g.drawString(reportDate, this._x0 + this._width - w, headerY);
        g.drawLine(this._x0, headerY, this._x0 + this._width, headerY);
    }

    private void printTableColumnHeadings(TablePrint tp, PagePrintInfo ppi,
            Graphics g) {
        g.setFont(tp._columnHeadingFont);
        g.setColor(tp._textColor);
        int fontHeight = tp._headerFontMetrics.getHeight();
        int xEnd = Integer.MIN_VALUE; // Max value used to draw separator lines
                                      // across the width of the page
        for (int i = ppi.startTableColumn; i <= ppi.endTableColumn; i++) {
            // drawString takes a baseline, so adding fontHeight puts the top of the heading at
            // startScreenY.
            g.drawString(tp._columnNames[i], tp._columnStartX[i],
                    ppi.startScreenY + fontHeight);
            xEnd = Math.max(xEnd, tp._columnEndX[i]);
        }
        ppi.headerOffsetY = fontHeight;

        // Draw the separator line under the header
        if (tp._separatorLineThickness > 0) {
            g.setColor(tp._separatorLineColor);
            for (int i = 0; i < tp._separatorLineThickness; i++) {
                int y = ppi.startScreenY + fontHeight + 1 + i;
                // Separator lines run from the left margin to the end of the last column on this
                // sub page, starting 1 dot below the heading baseline.
                g.drawLine(this._x0, y, xEnd, y);
            }
            ppi.headerOffsetY += tp._separatorLineThickness + 1;
        }
    }

    private void printTableLines(TablePrint tp, PagePrintInfo ppi, Graphics g) {
        if (tp._lineThickness == 0) {
            // Do not draw lines
            return;
        }
        g.setColor(tp._lineColor);

        // Vertical lines are drawn first. We need to compute the range of the
        // vertical lines first by getting the bounding box of the rows,
        // then following the column start and endpoints
        int y0 = Integer.MAX_VALUE;
        int y1 = Integer.MIN_VALUE;
        // Finds the vertical extent with min and max rather than relying on row order.
        for (int i = ppi.startTableRow; i <= ppi.endTableRow; i++) {
            y0 = Math.min(y0, tp._rowStartY[i]);
            y1 = Math.max(y1, tp._rowEndY[i]);
        }

        // Vertical
        for (int j = ppi.startTableColumn + 1; j <= ppi.endTableColumn; j++) {
            // Vertical lines sit in the gutter before every column except the first, lineThickness
            // + 2 dots left of the column's start.
            int x = tp._columnStartX[j] - tp._lineThickness - 2;
            for (int n = 0; n < tp._lineThickness; n++) {
                g.drawLine(x + n, y0, x + n, y1);
            }
        }
        // Horizontal
        int x0 = Integer.MAX_VALUE;
        int x1 = Integer.MIN_VALUE;
        for (int i = ppi.startTableColumn; i <= ppi.endTableColumn; i++) {
            x0 = Math.min(x0, tp._columnStartX[i]);
            x1 = Math.max(x1, tp._columnEndX[i]);
        }
        for (int j = ppi.startTableRow + 1; j <= ppi.endTableRow; j++) {
            // Each horizontal line fills the lineThickness dots just above the next row's start,
            // inside the previous row's spacing. No line is drawn above the first row or below the
            // last row on the page.
            int y = tp._rowStartY[j] - tp._lineThickness;
            for (int n = 0; n < tp._lineThickness; n++) {
                g.drawLine(x0, y + n, x1, y + n);
            }
        }
    }

    private void printTableText(TablePrint tp, PagePrintInfo ppi, Graphics g) {
        g.setFont(tp._dataFont);
        g.setColor(tp._textColor);
        int fontHeight = tp._dataFontMetrics.getHeight();

        // Print the contents of each cell on this page
        for (int i = ppi.startTableRow; i <= ppi.endTableRow; i++) {
            for (int j = ppi.startTableColumn; j <= ppi.endTableColumn; j++) {
                int x = tp._columnStartX[j];
                // Y is a bit harder to figure out because of the line breaks
                // involved
                int y = tp._rowStartY[i];
                // Wrapping here must use the same newline split and column width as
                // computeNeededLines. If the two differ, the drawn lines no longer match the
                // height reserved for the row and run into the next row.
                String[] cellLines = breakStringByNewLine(tp._data[i][j]);
                for (int oc = 0; oc < cellLines.length; oc++) {
                    String[] wrappedLines = fitStringInWidth(cellLines[oc],
                            tp._dataFontMetrics, tp._computedColumnWidths[j]);
                    for (int ic = 0; ic < wrappedLines.length; ic++) {
                        // The first baseline is one font height below the row start, and each
                        // wrapped piece moves down one more line.
                        y = y + fontHeight;
                        g.drawString(wrappedLines[ic], x, y);
                    }
                }
            }
        }
    }

    private void printTextPrintCommand(TextPrint tp, PagePrintInfo ppi,
            Graphics g) {
        g.setFont(tp._font);
        g.setColor(tp._textColor);
        int fontHeight = ppi.lineHeight;
        for (int i = 0; i < ppi.text.length; i++) {
            // Only the first line of a part starts at startScreenX; the rest start at the left
            // margin.
            int x = this._x0;
            if (i == 0) {
                x = ppi.startScreenX;
            }
            // Null slots from breakStringByNewLine are printed as empty lines, and the replacement
            // is written back into ppi.text.
            if (ppi.text[i] == null)
                ppi.text[i] = "";
            g.drawString(ppi.text[i], x, ppi.startScreenY
                    + (i + 1) * fontHeight);
        }
    }

    /**
     * Call the print subroutines
     */
    public void run() {
        // A table takes priority; the text is printed only when no table was given.
        if (this._table != null) {
            this.print(this._table);
        }
        else {
            // Text is printed in the table data font.
            this.print(Const.TABLE_DATA, this._text);
        }
        this.printHardCopy();
    }

    /**
     * This is assumed to be only for tables. We won't include it in the inner class. This is used to get rid of white space in the
     * tables. We do not trim the Header names.
     * 
     * @param data
     */
    private static void trimDataStrings(String[] data) {
        // Trims in place. computePrintSize trims the table copy before widths are measured, and
        // column names are never trimmed.
        for (int i = 0; i < data.length; i++) {
            data[i] = data[i].trim();
        }
    }

    private static void trimDataStrings(String[][] data) {
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                data[i][j] = data[i][j].trim();
            }
        }
    }
}
