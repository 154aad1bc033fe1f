/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a push button that shows a picture inside the given insets, placed for a label left of, right
 * of or under it (java.awt.Label.LEFT, RIGHT, CENTER); the forms give it no label text. A click
 * while it is enabled sends an ActionEvent to its listeners; a disabled button is greyed.
 */
package powersoft.powerj.ui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class PictureButton extends PictureBox {

	private int labelPosition = Label.RIGHT;
	private Insets insets = new Insets(2, 2, 2, 2);
	private boolean pressed;
	private ActionListener actionListener;

	public PictureButton() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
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
					listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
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
		int picturePosition = labelPosition == Label.LEFT ? Label.RIGHT
				: labelPosition == Label.RIGHT ? Label.LEFT : Label.CENTER;
		drawImage(g, insets.left, insets.top, width - insets.left - insets.right,
				height - insets.top - insets.bottom, picturePosition);
		if (!isEnabled()) {
			g.setColor(new Color(192, 192, 192, 128));
			g.fillRect(0, 0, width, height);
		}
	}
}
