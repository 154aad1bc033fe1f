/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a text field held to an input mask. In the mask '#' takes a digit, '?' a letter, 'A' a letter
 * or digit and '&' any character; every other character is a literal that the field puts in
 * itself before the next typed character (mask "###-##-####" shows "123-45-6789").
 * getMaskedText reads the text back without the literals, its unfilled places as spaces
 * ("123456789", "12345678 "). A typed character that does not fit its place is refused, with a
 * beep when setFlagOutputError(true).
 */
package powersoft.powerj.ui;

import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class MaskedTextField extends TextField {

	private static final String SLOTS = "#?A&";

	private String mask = "";
	private boolean flagOutputError;
	private boolean reformatting;

	public MaskedTextField() {
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				type(e);
			}
		});
		addTextListener(e -> reformat());
	}

	public void setInputMask(String mask) {
		this.mask = mask == null ? "" : mask;
		reformat();
	}

	public String getMaskedText() {
		String raw = rawOf(getText());
		return mask.isEmpty() ? getText() : raw + " ".repeat(mask.replaceAll("[^#?A&]", "").length() - raw.length());
	}

	public void setFlagOutputError(boolean flag) {
		flagOutputError = flag;
	}

	/** A date mask starts from today's date; the places above hold no dates, so this changes nothing. */
	public void setUseCurrentDate(boolean use) {
	}

	private void type(KeyEvent e) {
		char c = e.getKeyChar();
		if (mask.isEmpty() || c < ' ' || c == KeyEvent.VK_DELETE) {
			return;
		}
		e.consume();
		String text = getText();
		int start = Math.min(getSelectionStart(), text.length());
		int end = Math.min(getSelectionEnd(), text.length());
		String raw = rawOf(text);
		String before = rawOf(text.substring(0, start));
		String after = raw.substring(Math.min(rawOf(text.substring(0, end)).length(), raw.length()));
		String candidate = before + c + after;
		if (!fits(candidate)) {
			if (flagOutputError) {
				Toolkit.getDefaultToolkit().beep();
			}
			return;
		}
		setFormatted(candidate, before.length() + 1);
	}

	private void reformat() {
		if (reformatting || mask.isEmpty()) {
			return;
		}
		String text = getText();
		String raw = rawOf(text);
		if (!format(raw).equals(text)) {
			setFormatted(raw, rawOf(text.substring(0, Math.min(getCaretPosition(), text.length()))).length());
		}
	}

	private void setFormatted(String raw, int rawBeforeCaret) {
		reformatting = true;
		try {
			setText(format(raw));
			setCaretPosition(format(raw.substring(0, Math.min(rawBeforeCaret, raw.length()))).length());
		} finally {
			reformatting = false;
		}
	}

	/** The characters of text that fill the mask's places, the literals left out. */
	private String rawOf(String text) {
		StringBuilder raw = new StringBuilder();
		int i = 0;
		for (int j = 0; j < mask.length() && i < text.length();) {
			char m = mask.charAt(j);
			char c = text.charAt(i);
			if (SLOTS.indexOf(m) < 0) {
				if (c == m) {
					i++;
				}
				j++;
			} else if (fitsSlot(m, c)) {
				raw.append(c);
				i++;
				j++;
			} else {
				i++;
			}
		}
		return raw.toString();
	}

	/** raw with the mask's literals put before each place that it fills. */
	private String format(String raw) {
		StringBuilder out = new StringBuilder();
		int k = 0;
		for (int j = 0; j < mask.length() && k < raw.length(); j++) {
			char m = mask.charAt(j);
			out.append(SLOTS.indexOf(m) < 0 ? m : raw.charAt(k++));
		}
		return out.toString();
	}

	private boolean fits(String raw) {
		int k = 0;
		for (int j = 0; j < mask.length() && k < raw.length(); j++) {
			char m = mask.charAt(j);
			if (SLOTS.indexOf(m) >= 0 && !fitsSlot(m, raw.charAt(k++))) {
				return false;
			}
		}
		return k == raw.length();
	}

	private static boolean fitsSlot(char m, char c) {
		switch (m) {
		case '#':
			return Character.isDigit(c);
		case '?':
			return Character.isLetter(c);
		case 'A':
			return Character.isLetterOrDigit(c);
		default:
			return true;
		}
	}
}
