package com.sybase.jisql;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;

class ImageFrame extends JFrame {

    private Image _imageToDisplay;

    /*
     * This class creates a frame and displays an image on it.
     */

    ImageFrame() {

        setSize(300, 300);

    }

    private String localize(String in) {

        HandleMessages _messages = Jisql._messages;
        return _messages.getLocalized(in);

    }

    /**
     * This method is for displaying the image itself into the frame. It also takes care of some of the errors that can
     * happen here.
     */
    
    public void paint(Graphics g) {

        try {

            // The frame is the image observer, so it is repainted as the image loads.
            g.drawImage(_imageToDisplay, 0, 0, this);

        } catch (Exception e) {

            // Drawing errors are reported in the current connection window.
            ConnWindow _window = Jisql._jisqlInst.getCurrentWindow();
            HandleMessages _messages = Jisql._messages;
            _window.openErrorWindow(e, localize("JEI08"));

        }

    }

    /**
     * Set the image in imageFrame to be displayed in the center of the window.
     */
    
    protected void setImage(Image newImage, String title) {

        // Until this is called there is no image, and the frame is only sized, not shown.
        _imageToDisplay = newImage;
        setTitle(title);
        show();
        repaint();
        show();

    }

    /**
     * Paints the frame directly instead of going through the default update.
     */
 
    public void update(Graphics g) {

        // update goes straight to paint and draws nothing of its own first.
        paint(g);

    }

}
