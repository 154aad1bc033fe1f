/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a push button that shows a picture and a label, the label left of, right of or under the
 * picture (java.awt.Label.LEFT, RIGHT, CENTER), inside the given insets. A click while it is
 * enabled sends an ActionEvent to its listeners; a disabled button is greyed.
 */
package powersoft.powerj.ui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class PictureButton extends PictureBox {

	private static final int GAP = 4;

	private String label = "";
	private int labelPosition = Label.RIGHT;
	private Insets insets = new Insets(2, 2, 2, 2);
	private boolean pressed;
	private ActionListener actionListener;

	public PictureButton() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		repaint();
	}

	public void setLabelPosition(int position) {
		labelPosition = position;
		repaint();
	}

	public void setInsets(Insets insets) {
		this.insets = (Insets) insets.clone();
		repaint();
	}

	public synchronized void addActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	public synchronized void removeActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}

	@SuppressWarnings("deprecation")
	public void enable() {
		super.enable();
		repaint();
	}

	@SuppressWarnings("deprecation")
	public void disable() {
		super.disable();
		pressed = false;
		repaint();
	}

	protected void processMouseEvent(MouseEvent e) {
		if (isEnabled()) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				pressed = true;
				repaint();
			} else if (e.getID() == MouseEvent.MOUSE_RELEASED && pressed) {
				pressed = false;
				repaint();
				ActionListener listener = actionListener;
				if (contains(e.getPoint()) && listener != null) {
					listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, label));
				}
			}
		}
		super.processMouseEvent(e);
	}

	public void paint(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		g.setColor(getBackground() == null ? Color.lightGray : getBackground());
		g.fill3DRect(0, 0, width, height, !pressed);
		int x = insets.left;
		int y = insets.top;
		int innerWidth = width - insets.left - insets.right;
		int innerHeight = height - insets.top - insets.bottom;
		FontMetrics fm = g.getFontMetrics();
		int labelWidth = label.isEmpty() ? 0 : fm.stringWidth(label);
		Dimension pic = imageSize();
		g.setColor(isEnabled() ? getForeground() : Color.gray);
		if (labelPosition == Label.CENTER) {
			drawImage(g, x, y, innerWidth, innerHeight - fm.getHeight(), Label.CENTER);
			g.drawString(label, x + (innerWidth - labelWidth) / 2, y + innerHeight - fm.getDescent());
		} else {
			int textY = y + (innerHeight + fm.getAscent() - fm.getDescent()) / 2;
			boolean labelLeft = labelPosition == Label.LEFT;
			drawImage(g, labelLeft ? x + innerWidth - pic.width : x, y, pic.width, innerHeight, Label.LEFT);
			g.drawString(label, labelLeft ? x : x + pic.width + GAP, textY);
		}
		if (!isEnabled()) {
			g.setColor(new Color(192, 192, 192, 128));
			g.fillRect(0, 0, width, height);
		}
	}

	public Dimension getPreferredSize() {
		Dimension pic = imageSize();
		FontMetrics fm = getFontMetrics(fontOf(this));
		int labelWidth = label.isEmpty() ? 0 : fm.stringWidth(label);
		int width;
		int height;
		if (labelPosition == Label.CENTER) {
			width = Math.max(pic.width, labelWidth);
			height = pic.height + fm.getHeight();
		} else {
			width = pic.width + GAP + labelWidth;
			height = Math.max(pic.height, fm.getHeight());
		}
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}
}
