/*
 * Label that paints its own background behind the text, white or the tree selection colour
 * depending on isSelected, plus a focus border when hasFocus is set, before JLabel draws icon and
 * text on top.
 */
package com.sybase.sybmigration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class TreeLabel
    extends JLabel
{
boolean isSelected;
boolean hasFocus;

      public void paint( Graphics g )
      {
        String str;
        if ( (str = getText()) != null) {
          if (str.length() > 0) {
            if (isSelected)
              g.setColor(UIManager.getColor("Tree.selectionBackground"));
            else
              g.setColor(Color.white);
  		    Dimension d = getPreferredSize();
            int imageOffset = 0;
            Icon currentI = getIcon();
            // The fill starts after the icon and all but one pixel of the icon-text gap; a
            // 16-pixel icon with gap 4 gives offset 19.
            if (currentI != null)
              imageOffset = currentI.getIconWidth() + Math.max(0, getIconTextGap() - 1);
            g.fillRect(imageOffset,0,d.width - 1 - imageOffset, d.height);
            if (hasFocus) {
              g.setColor(UIManager.getColor("Tree.selectionBorderColor"));
              g.drawRect(imageOffset,0,d.width - 1 - imageOffset, d.height  - 1);
            }
          }
        }
        super.paint(g);
      }

      public Dimension getPreferredSize()
      {
        // Three extra pixels of width leave room for the fill and border drawn in paint.
        Dimension retDimension = super.getPreferredSize();
        if (retDimension != null)
		  retDimension = new Dimension(retDimension.width + 3, retDimension.height);
		return retDimension;
      }

      public void setSelected(boolean isSelected)
      {
        this.isSelected = isSelected;
      }

      public void setFocus(boolean hasFocus)
      {
        this.hasFocus = hasFocus;
      }
}
