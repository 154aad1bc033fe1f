/*
 * Stand-in for the IDE's UI runtime (package powersoft.powerj, which no registry serves):
 * a component that shows a picture loaded from a URL, placed left, centred or right
 * (java.awt.Label.LEFT, CENTER, RIGHT) and centred from top to bottom.
 */
package powersoft.powerj.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;

public class PictureBox extends Component {

	protected Image image;
	private int imagePosition = Label.CENTER;

	public void setImage(java.net.URL url) {
		image = Toolkit.getDefaultToolkit().getImage(url);
		Toolkit.getDefaultToolkit().prepareImage(image, -1, -1, this);
		repaint();
	}

	public void setImagePosition(int position) {
		imagePosition = position;
		repaint();
	}

	public void paint(Graphics g) {
		drawImage(g, 0, 0, getWidth(), getHeight(), imagePosition);
	}

	public Dimension getPreferredSize() {
		return imageSize();
	}

	/** Draws the picture in the box (x, y, width, height), placed by position. */
	protected void drawImage(Graphics g, int x, int y, int width, int height, int position) {
		Dimension size = imageSize();
		if (size.width == 0) {
			return;
		}
		int left = position == Label.LEFT ? x
				: position == Label.RIGHT ? x + width - size.width : x + (width - size.width) / 2;
		g.drawImage(image, left, y + (height - size.height) / 2, this);
	}

	protected Dimension imageSize() {
		if (image == null) {
			return new Dimension();
		}
		return new Dimension(Math.max(0, image.getWidth(this)), Math.max(0, image.getHeight(this)));
	}
}
