/*
 * Prints a JTable over as many pages as needed by cutting it into vertical strips of columns that
 * fit the page width and horizontal bands of whole rows that fit the page height. run lays the
 * table out in a frame so it has a real size, then hands this object to a PrinterJob. On the first
 * print callback, getPageInfo measures the page and table once and caches the strip edges, band
 * height and page count in fields that later callbacks reuse. Each page index maps to one band and
 * one strip, and printTablePart paints the header and that slice using translation and clipping,
 * then adds a page label and a border.
 */
package com.sybase.jisql;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.RepaintManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Print the output for each connection
 */

public class Printer implements Printable, Runnable {
    /**
     * Set after the first getPageInfo call; from then on the layout is fixed for this Printer, so
     * the Graphics and PageFormat of that first call decide it.
     */
    boolean _pageinfoCalculated = false;
    JTable _table;
    /**
     * Cumulative x offsets of the strip edges, starting at 0, with one more entry than there are
     * strips.
     */
    int[] _subTableSplit = null;
    int _subTableSplitSize = 0;
    int _totalNumPages = 0;
    int _prevPageIndex = 0;
    int _subPageIndex = 0;
    int _fontHeight = 0;
    /**
     * _heightOnFullPage is the table height printed per page, always a whole number of rows;
     * _height is the full table height.
     */
    double _heightOnFullPage, _headerHeight,
              _pageWidth, _pageHeight, _height;

    String _title;
    /**
     * Constructor
     */
    public Printer(JTable table, String title) {
        _table = table;
        _title = title;
    }

    private void getPageInfo(Graphics g, PageFormat pageFormat) {
        _subTableSplit = null;
        _subTableSplitSize = 0;
        _subPageIndex = 0;
        _prevPageIndex = 0;
        _fontHeight = g.getFontMetrics().getHeight();
        JTableHeader tableHeader = _table.getTableHeader();
        tableHeader.setReorderingAllowed(true);
        double headerWidth = tableHeader.getWidth();
        _headerHeight = tableHeader.getHeight() + _table.getRowMargin();
        _pageHeight = pageFormat.getImageableHeight();
        _pageWidth = pageFormat.getImageableWidth();
        _height = _table.getHeight();
        double tableWidth = _table.getColumnModel().getTotalColumnWidth();
        double rowHeight = _table.getRowHeight() + _table.getRowMargin();
        
        // Leaves room for the header and for two text lines at the bottom for the page label, then
        // rounds down to whole rows. Example: imageable height 720, header 20, font height 12, row
        // height 17 gives 720-20-24 = 676, floor(676/17) = 39 rows, 663 points.
        _heightOnFullPage = (int)(_pageHeight - _headerHeight - _fontHeight*2);
        _heightOnFullPage = Math.floor(_heightOnFullPage / rowHeight) * rowHeight;
        
        /* vertical split */
        // Find out split columns for subtables
        TableColumnModel tableColumnModel = tableHeader.getColumnModel();
        int columns = tableColumnModel.getColumnCount();
        int columnMargin = tableColumnModel.getColumnMargin();
    
        
        int[] temp = new int[columns+1];
        temp[0] = 0;
        
        int length = 0;
        _subTableSplitSize = 0;
        
        // Greedy packing: columns join the current strip while they fit, and a column that would
        // overflow closes the strip at its accumulated width and starts the next one. Example with
        // width 500, margin 1 and columns 300, 300, 100: strips close at 301 and 702, giving {0,
        // 301, 702}.
        for(int i=0; i<columns; i++) {
            int columnWidth = tableColumnModel.getColumn(i).getWidth();
            // check if we can fit this into page limits
            if( (length + columnWidth + columnMargin) > _pageWidth) {
                temp[_subTableSplitSize+1] = temp[_subTableSplitSize] + length;
                _subTableSplitSize++;
                length = columnWidth;
            }
            else {
                length+= columnWidth + columnMargin;
            }
        }
        // Closes the last, partly filled strip; a table with no columns produces no strip.
        if( length > 0) {
            temp[_subTableSplitSize+1] = temp[_subTableSplitSize] + length;
            _subTableSplitSize++;
        }
        
        // Turns the strip count into a boundary count, so the number of strips is
        // _subTableSplitSize-1 everywhere below.
        _subTableSplitSize++;
        _subTableSplit = new int[_subTableSplitSize];
        for(int i=0; i<_subTableSplitSize; i++) {
            _subTableSplit[i] = temp[i];
        }
            
        // horizontal split
        _totalNumPages = (int)(_height/_heightOnFullPage);
        // A leftover partial band counts only if it holds at least one row. Example: height 1500
        // with 663 per page gives 2 full bands and 174 left over, so 3 bands.
        if( _height %_heightOnFullPage >= rowHeight)
            _totalNumPages++;
    
        // Each band is printed once per strip; with no columns the total becomes 0, so print
        // reports no pages.
        _totalNumPages *= (_subTableSplitSize-1);

        _pageinfoCalculated = true;
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        Graphics2D g2 = (Graphics2D)g;
    
        if (!_pageinfoCalculated) {
        	this.getPageInfo(g, pageFormat);
        }
        
        g2.setColor(Color.black);
        // Valid page indexes run from 0 to one less than the total.
        if (pageIndex >= _totalNumPages) {
            return Printable.NO_SUCH_PAGE;
        }
    
        // The printing system may render one page index more than once, so the strip counter
        // advances only when the index changes. The strip printed is taken from pageIndex itself
        // below, so pages requested out of order still get their own strip.
        if(_prevPageIndex != pageIndex) {
            _subPageIndex++;
            if( _subPageIndex == _subTableSplitSize-1) {
                _subPageIndex = 0;
            }
        }
        
        // Moves the origin to the printable area so drawing starts at its top-left corner.
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // now we perform our rendering
        
        int rowIndex = pageIndex / (_subTableSplitSize-1);
        // Pages cover all strips of a band before moving down: with 2 strips, index 0 is band 0
        // strip 0, index 1 is band 0 strip 1, and index 2 is band 1 strip 0.
        int columnIndex = pageIndex % (_subTableSplitSize-1);
        printTablePart(g2, pageFormat, rowIndex, columnIndex);
        _prevPageIndex = pageIndex;
        return Printable.PAGE_EXISTS;
    }

    /**
     * Puts the table in a packed frame, which is not made visible, so it has a real width and
     * height for getPageInfo; auto-resize is off so columns keep their widths. Double buffering is
     * disabled while painting to the printer Graphics. The job runs only if the user accepts the
     * print dialog, and a PrinterException is shown in the current connection window's error
     * display.
     */
    private void print(JTable table) {
          JFrame frame = new JFrame();
          JScrollPane scrollpane = new JScrollPane(table);
          table.getTableHeader();
          JViewport mainViewPort = scrollpane.getViewport( );
          table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
          table.sizeColumnsToFit( JTable.AUTO_RESIZE_OFF );
          mainViewPort.add(table);
          RepaintManager.currentManager(frame).setDoubleBufferingEnabled(false);
          frame.getContentPane().add(scrollpane);
          frame.pack();

        // Only one thread at a time can set up and run a job through this block for the same
        // Printer.
        synchronized( this )
        {

           PrinterJob pj = PrinterJob.getPrinterJob();
           pj.setJobName( _title );
           pj.setPrintable( this );
           if (pj.printDialog()) {
              try{ pj.print(); } 
              catch(java.awt.print.PrinterException e) {
        		Jisql jisql = Jisql._jisqlInst;
        		ConnWindow connWindow = jisql.getCurrentWindow();
        		connWindow.openErrorWindow(e, "");
    		  }
           }
        }
    }

    public void printTablePart(Graphics2D g2,PageFormat pageFormat, int rowIndex, int columnIndex ) {
        // Labels read "Page: band-strip", both counted from 1; _subTableSplitSize is above 1
        // whenever any strip exists, so the strip number appears on every printed page.
        String pageNumber = "Page: " + (rowIndex+1);
        if( _subTableSplitSize > 1) {
            pageNumber += "-" + (columnIndex+1);
        }
    
        int pageLeft = _subTableSplit[columnIndex];
        int pageRight = _subTableSplit[columnIndex+1];
        int pageWidth = pageRight-pageLeft;
        // Drawn roughly centred on the strip, in the bottom area kept free by the two font lines
        // subtracted in getPageInfo.
        g2.drawString(pageNumber, pageWidth/2 - 35, (int)(_pageHeight - _fontHeight));
        
        // The last band may be shorter: with the example figures, band 2 gets min(663, 1500-1326)
        // = 174.
        double clipHeight=Math.min(_heightOnFullPage,	_height-(rowIndex*_heightOnFullPage));
        
        // Shifting left by the strip's start puts that strip's columns at x 0; the clip then
        // limits painting to the strip, first for the header.
        g2.translate(-_subTableSplit[columnIndex], 0);
        g2.setClip(pageLeft, 0, pageWidth, (int)_headerHeight);
        JTableHeader tableHeader = _table.getTableHeader();
        tableHeader.paint(g2);
    
        g2.translate(0.0,_headerHeight);
        // Moves below the header and then up past the bands already printed, so this band's rows
        // start just under the header; the clip uses these shifted coordinates.
        g2.translate(0.0, -_heightOnFullPage * rowIndex);
        g2.setClip(pageLeft, (int)_heightOnFullPage*rowIndex,
            pageWidth, (int)clipHeight);
    
        _table.paint(g2);

        // The border starts at the header's top edge and surrounds the header plus this band's
        // rows.
        double pageTop = _heightOnFullPage * rowIndex - _headerHeight;
        double pageBottom = pageTop + clipHeight + _headerHeight;
        g2.drawRect(pageLeft, (int)pageTop, pageWidth, (int)(clipHeight + _headerHeight));
    }

    public void run() {
             print(_table);
    }

}
