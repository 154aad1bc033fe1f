/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a panel framed by an etched line with its title in the top edge; the children sit where
 * the form places them.
 */
package powersoft.powerj.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

public class GroupBox extends Panel {

	private String text = "";

	public void setText(String text) {
		this.text = text == null ? "" : text;
		repaint();
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int top = fm.getHeight() / 2;
		int width = getWidth() - 1;
		int height = getHeight() - 1;
		g.setColor(Color.gray);
		g.drawRect(0, top, width - 1, height - top - 1);
		g.setColor(Color.white);
		g.drawRect(1, top + 1, width - 1, height - top - 1);
		if (!text.isEmpty()) {
			g.setColor(getBackground());
			g.fillRect(6, 0, fm.stringWidth(text) + 4, fm.getHeight());
			g.setColor(getForeground());
			g.drawString(text, 8, fm.getAscent());
		}
		super.paint(g);
	}
}
