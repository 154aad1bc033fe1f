/*
 * Static helpers that show modal JOptionPane dialogs, with titles and button labels looked up
 * through Global.Msg. Each helper passes a fresh JFrame as the parent, except YesYesToAllNoCancel,
 * which passes null. The question helpers and Input loop until the user gives a real answer.
 * Closing the window (CLOSED_OPTION), or a null result from the input box, simply shows the dialog
 * again, so callers never see a dismissed dialog.
 */
package com.sybase.sybmigration;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class PopUpDialog 
{
    /**
     * Each of the three type codes selects both the localized title and the JOptionPane icon used
     * in OK.
     */
    public static final int INFORMATION = 0;
    public static final int WARNING = 1;
    public static final int ERROR = 2;

    public static final void OK(int type, String message) 
    {
	String title;
	
	switch (type) 
	{
	case INFORMATION:
	    title = Global.Msg.getMsg("GUI_TITLE_INFORMATION");
	    JOptionPane.showMessageDialog(new JFrame(), message, title, 
					  JOptionPane.INFORMATION_MESSAGE);
	    break;
	    
	case WARNING:
	    title = Global.Msg.getMsg("GUI_TITLE_WARNING");
	    JOptionPane.showMessageDialog(new JFrame(), message, title, 
					  JOptionPane.WARNING_MESSAGE);
	    break;
	    
	case ERROR:
	    title = Global.Msg.getMsg("GUI_TITLE_ERROR");
	    JOptionPane.showMessageDialog(new JFrame(), message, title, 
					  JOptionPane.ERROR_MESSAGE);
	    break;
	    
	default:
	    // An unknown type code shows no dialog at all.
	    break; 
	}
    }  // OK()

    public static final boolean YesNo(String message) 
    {
	String title;
	int result = JOptionPane.CLOSED_OPTION;
	
	title = Global.Msg.getMsg("GUI_TITLE_QUESTION");
	
	// Closing the window returns CLOSED_OPTION, which re-shows the question.
	while (result == JOptionPane.CLOSED_OPTION) 
	{
	    result = JOptionPane.showConfirmDialog(new JFrame(), 
						   message, title,
						   JOptionPane.YES_NO_OPTION,
						   JOptionPane.QUESTION_MESSAGE);
	}
	
	// Only YES gives true; NO gives false.
	if (result == JOptionPane.YES_OPTION)
	{
	    return true;
	}
	else
	{
	    return false;
	}
    }  // YesNo()


    public static final boolean OKCancel(String message) 
    {
	String title;
	int result = JOptionPane.CLOSED_OPTION;
	
	title = Global.Msg.getMsg("GUI_TITLE_QUESTION");
	
	while (result == JOptionPane.CLOSED_OPTION) 
	{
	    result = JOptionPane.showConfirmDialog(new JFrame(), 
						   message, title,
						   JOptionPane.OK_CANCEL_OPTION,
						   JOptionPane.QUESTION_MESSAGE);
	}
	
	// Only OK gives true; Cancel gives false.
	if (result == JOptionPane.OK_OPTION)
	{
	    return true;
	}
	else
	{
	    return false;
	}
    }  // OKCancel()

    public static final String Input(String message) 
    {
	String returnValue = null;
	
	// showInputDialog returns null on Cancel or close, so the prompt repeats. An empty string is
	// accepted and returned.
	while (returnValue == null) 
	{

	    returnValue = JOptionPane.showInputDialog(new JFrame(), message);
	}
	
	return returnValue;
    }  // Input()

    public static final int YesYesToAllNoCancel(String message) 
    {
	String title;
	int result = JOptionPane.CLOSED_OPTION;
	
	title = Global.Msg.getMsg("GUI_TITLE_QUESTION");
	// The array order sets the return values of YesYesToAllNoCancel.
	String choice[] = new String[4];
	choice[0] = Global.Msg.getMsg("GUI_YES");
	choice[1] = Global.Msg.getMsg("GUI_YESTOALL");
	choice[2] = Global.Msg.getMsg("GUI_NO");
	choice[3] = Global.Msg.getMsg("GUI_CANCEL");
	while (result == JOptionPane.CLOSED_OPTION) 
	{
	    // With a custom options array, showOptionDialog returns the chosen index: 0 yes, 1 yes to
	    // all, 2 no, 3 cancel. It returns -1 (CLOSED_OPTION) only when the window is closed.
	    result = JOptionPane.showOptionDialog(null, message, title,
						  JOptionPane.YES_NO_CANCEL_OPTION,
						  JOptionPane.QUESTION_MESSAGE,
						  null, choice, choice[0]);
	}
	
	return result;
    }
}
