/*
 * Opens a separate window showing a byte array as hex text produced by HexConverts, with a button
 * that closes it. writeHex builds its own new JFrame rather than showing this one, and its
 * listener hands that new frame to closeFrame for disposal. Labels come from the shared localized
 * messages in Jisql.
 */
package com.sybase.jisql;

import com.sybase.utils.HexConverts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class HexFrame extends JFrame {

    public void closeFrame(JFrame thisFrame) {

        thisFrame.dispose();

    }

    private String localize(String in) {

        return Jisql._messages.getLocalized(in);

    }

    /**
     * This method is for writing out a hexdump. It pops up a frame and displays the hexdump in a text area.
     */
    
    public void writeHex(byte[] newHex, String title) {

        HandleMessages _messages = Jisql._messages;

        JPanel _textPanel = new JPanel();
        JTextArea _hexText = new JTextArea(40, 30);
        JFrame _textFrame = new JFrame(title);

        ActionListener _action = new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // The listener captures the new frame, so each hex window's button closes only its
                // own window.
                closeFrame(_textFrame);

            }

        };

        _textPanel.setLayout(new BorderLayout());
        _hexText.setBackground(Color.lightGray);
        _hexText.setForeground(Color.black);
        // Disabling the area blocks edits to the dump, and the dump is drawn in the disabled text
        // colour.
        _hexText.setEnabled(false);
        _hexText.setLineWrap(true);
        _hexText.append(HexConverts.hexConvert(newHex));
        _textPanel.add("Center", _hexText);
        // The scroll pane wraps the panel holding the text area, so long dumps scroll within the
        // 500 by 300 window.
        JScrollPane _scrollPane = new JScrollPane(_textPanel);
        _textFrame.getContentPane().add("Center", _scrollPane);
        JPanel _buttonPanel = new JPanel();
        JButton _closeButton = new JButton(localize("CLOSE"));
        _closeButton.addActionListener(_action);
        _buttonPanel.add(_closeButton);
        _textFrame.getContentPane().add("South", _buttonPanel);
        _textFrame.setSize(500, 300);
        _textFrame.show();

    }

}
