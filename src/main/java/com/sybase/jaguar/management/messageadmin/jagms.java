/*
 * Starts the program by building a MainForm flagged as the main form; main runs the start, run and
 * end steps in that order, and only the run step does any work.
 */
package com.sybase.jaguar.management.messageadmin;

public class jagms 
{

	public static void main(String[] args)
	{
		jagms appl = new jagms();
		appl.StartApp(args);
		appl.RunApp(args);
		appl.EndApp(args);
	}

	public void StartApp(String[] args)
	{
	}

	public void RunApp(String[] args)
	{
		MainForm mainFrm;
		mainFrm = CreateMainForm();
	}

	public void EndApp(String[] args)
	{
	}

	public MainForm CreateMainForm()
	{
		MainForm mainFrm = new MainForm();
		mainFrm.setMainForm(true);
		try	
		{
			// A failure while building the form is printed, and the form is still returned.
			mainFrm.create();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mainFrm;
	}

}
