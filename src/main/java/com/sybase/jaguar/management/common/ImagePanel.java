/*
 * Swing panel whose preferred size is the image's size and which draws the image at its top-left
 * corner.
 */
package com.sybase.jaguar.management.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** A panel that paints the image it is given, as large as the image. */
public class ImagePanel extends JPanel {

	private Image image;

	public ImagePanel(Image image) {
		this.image = image;
		ImageIcon icon = new ImageIcon(image); // waits until the image is loaded
		// ImageIcon reports a width or height of -1 for an image that couldn't be loaded, so max
		// keeps the size at zero.
		setPreferredSize(new Dimension(Math.max(icon.getIconWidth(), 0), Math.max(icon.getIconHeight(), 0)));
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Passing the panel as observer makes it repaint as more of the image arrives.
		g.drawImage(image, 0, 0, this);
	}
}
