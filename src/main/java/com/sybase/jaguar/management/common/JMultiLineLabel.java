package com.sybase.jaguar.management.common;

import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/** Provides a read-only, multi-line text area. */
public class JMultiLineLabel extends JTextArea {
	public JMultiLineLabel() {
		init();
	}

	public JMultiLineLabel(String str) {
		super(str);
		init();
	}

	private void init() {
		setEditable(false);
		setBorder(null);
		setFont(new Font("System", Font.PLAIN, 12));
		// Selected text keeps the normal foreground, and the selection colour matches the
		// background, so selection shows no visible highlight.
		setSelectedTextColor(getForeground());
		setBackground(UIManager.getColor("Panel.background"));
		setSelectionColor(UIManager.getColor("Panel.background"));

		setLineWrap(true);
		setWrapStyleWord(true);
		// Get rid of keystroke for it activating a button
		getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
	}

	/** Returns whether or not the component is focus traversable. */
	public boolean isFocusTraversable() {
		// Tabbing skips this component.
		return false;
	}
}
