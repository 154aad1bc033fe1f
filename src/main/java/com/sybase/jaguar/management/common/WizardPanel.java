package com.sybase.jaguar.management.common;

import java.awt.Image;

 /** Interfaces used to build wizards. */

public interface WizardPanel {
	/** Returns true if the back button should be enabled for this wizard panel. */
	public abstract boolean allowBack();
	/** Returns true if the cancel button should be enabled for this wizard panel. */
	public abstract boolean allowCancel();
	/** Returns true if the finish button should be enabled for this wizard panel. */
	public abstract boolean allowFinish();
	/** Returns true if the help button should be enabled for this wizard panel. */
	public abstract boolean allowHelp();
	/** Returns true if the next button should be enabled for this wizard panel. */
	public abstract boolean allowNext();
	/** Called when the back button is pressed; returns true to move back. */
	public abstract boolean doBack();
	
	/** Called when the cancel button is pressed; returns true to close the wizard. */
	public abstract boolean doCancel();
	/** Called when the finish button is pressed; returns true to complete the wizard. */
	public abstract boolean doFinish();
	/** Called when the help button is pressed for this wizard panel. */
	public abstract boolean doHelp();
	/** Called when the next button is pressed; returns true to move forward. */
	public abstract boolean doNext();
	/** Returns a description string for this wizard panel. */
	public abstract String getDescription();
	/** Returns an image for this wizard panel. */
	public abstract Image getImage();
	/** Returns a title string for this wizard panel. */
	public abstract String getTitle();
	/** Prepares this wizard panel for display. */
	public abstract void prepare();
}
