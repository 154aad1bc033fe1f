/*
 * Builds and shows a help window whose HTML table of contents is read from a language-specific
 * folder under HelpFiles, resolved against the working directory. The constructor registers the
 * frame as its own hyperlink listener, so an activated link goes through hyperlinkUpdate and
 * linkActivated, which queues a PageLoader on the Swing event thread to swap in the target page.
 * Any failure while building the window is reported through the current connection window, and the
 * frame is then never shown.
 */
package com.sybase.jisql;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

public class HelpPanel extends JFrame implements HyperlinkListener {

    private JEditorPane     _html;

    public HelpPanel() {

        HandleMessages _messages = Jisql._messages;

        ActionListener _action = new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                String _command = e.getActionCommand();

                // A JButton with no explicit action command reports its label text, so this
                // matches the localized close label.
                if (_command.equals(_messages.getLocalized("CLOSE"))) {
                    closeHelpPanel();
                }

            }

        };

        ConnWindow _window = Jisql._jisqlInst.getCurrentWindow();
        JPanel _helpPanel = new JPanel();
        setTitle(_messages.getLocalized("HELP_WINDOW_TITLE"));
        getContentPane().add(_helpPanel, "Center");

        try {

            String _langShort = "";
            int _tempCounter = Const.LANGUAGE.length;

            // The first language entry that recognizes the current message language picks the
            // folder; without a match the language segment stays empty.
            for (int i = 0; i < _tempCounter; i++) {
                if (Const.LANGUAGE[i].recognizeLang(_messages.getLanguage())) {
                    _langShort = Const.LANGUAGE[i].getJavaLocale(_messages.getLanguage());
                    break;
                }
            }

            File _file = new File(new StringBuffer("HelpFiles/").append(_langShort).append("/toc.html").toString());
            String urlString = _file.getAbsolutePath();
            // Prefixing the absolute path with file: turns it into a local URL string for the
            // editor pane.
            urlString = new StringBuffer("file:").append(urlString).toString();

            // Throws if the path does not form a valid URL.
            new URL(urlString);

            // This constructor loads the page at once and throws if it cannot be read, which lands
            // in the catch below.
            _html = new JEditorPane(urlString);
            _html.setEditable(false);
            _html.addHyperlinkListener(this);
            JScrollPane scroller = new JScrollPane();
            JViewport vp = scroller.getViewport();
            vp.add(_html);
            getContentPane().add(scroller, "Center");

            JPanel buttonPanel = new JPanel();
            JButton closeButton = new JButton(_messages.getLocalized("CLOSE"));
            // An empty mnemonic string makes charAt throw, which the catch below also reports.
            closeButton.setMnemonic(_messages.getLocalized("CLOSE_MNEMONIC").charAt(0));
            closeButton.addActionListener(_action);
            buttonPanel.add(closeButton);

            getContentPane().add(buttonPanel, "South");

            setSize(700, 500);
            show();

        } catch (Exception e) {
            // The frame is shown only at the end of the try block, so on any failure here it stays
            // hidden.
            _window.openErrorWindow(e, _messages.getLocalized("JEI03"));
        }

    }

    final void closeHelpPanel() {

        dispose();

    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
     */
    
    public void hyperlinkUpdate(HyperlinkEvent e) {

        // Only clicks load pages; entering or leaving a link does nothing.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            linkActivated(e.getURL());
        }

    }

    public void linkActivated(URL url) {

        Cursor cursor = _html.getCursor();
        Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        _html.setCursor(waitCursor);
        // The current cursor travels with the loader so it can be put back later.
        SwingUtilities.invokeLater(new PageLoader(url, cursor));

    }

    class PageLoader implements Runnable {

        URL    _url;
        Cursor _cursor;

        PageLoader(URL url, Cursor cursor) {
            _url = url;
            _cursor = cursor;
        }

        
        public void run() {

            // A link whose target could not form a URL arrives as null, and only the cursor and
            // display are restored.
            if (_url == null) {

                // restore the original cursor
                _html.setCursor(_cursor);

                // Repaint the parent container.
                Container con = _html.getParent();
                con.repaint();

            } else {

                // Keep the current document to fall back on if loading fails.
                HTMLDocument doc = (HTMLDocument) _html.getDocument();
                _html.setContentType("text/html");
                try {
                    _html.setPage(_url);
                } catch (IOException ioe) {
                    // If the new page cannot be read, the document saved above is put back so the
                    // previous page stays visible.
                    _html.setDocument(doc);
                }
            }
        }
    }

}
