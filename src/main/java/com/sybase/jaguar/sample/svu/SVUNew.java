/*
 * Runs the SVU form as a standalone window: main wraps the panel in a frame, realizes the frame so
 * its insets are known, initializes the form, then sizes and shows the frame.
 */
package com.sybase.jaguar.sample.svu;

import java.awt.Dimension;
import java.awt.Insets;

/**
 * SVUNew is the main window application
 *
 */
public class SVUNew extends SVU
{
    public SVUNew()
    {
        super();
    }

    public void createAppletForm()
    {
        try
        {
            create();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void init()
    {
        super.init();
        addNotify();
        createAppletForm();
    }

    public static void main(String args[])
    {
        SVUNew  svuNew = new SVUNew();
        _SVUNew_frame   frame = new _SVUNew_frame();

        frame.add(svuNew);
        frame.addNotify();

        Insets  is = frame.getInsets();
        svuNew.setMainForm(true);
        svuNew.init();

        svuNew.setLocation(is.left, is.top);
        Dimension   d = svuNew.getSize();
        // Example: a 400x300 panel with left 4 and top 23 insets yields a 404x323 frame.
        d.width += is.left;
        d.height += is.top;
        frame.setSize(d);

        frame.setVisible(true);
    }
}
