package com.sybase.jaguar.management.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/** Implements a wizard (assistant). It takes as input a vector of
 * <code>WizardPanel</code> instances and implements scrolling between them
 * using back, next, finish, cancel, and help buttons. */
public class WizardFrame extends JFrame {
	
	/** A reference to the frame */
	private Frame frame;
	
	/** Panel with the buttons */
	protected JPanel buttonsPanel;
	
	/** JButtons */
	protected JButton cancelButton;
	protected JButton backButton;
	protected JButton nextButton;
	protected JButton finishButton;
	protected JButton helpButton;
	
	/** Current frame state */
	private int currentState;
	private String frameTitle;
	
	/** Vector of wizard panels */
	private Vector panels = new Vector();

	/** Flag to determine if wizard completed or user cancelled */
	protected boolean gotToEnd = false;
	
	/** Constructs a WizardFrame object. */
	protected WizardFrame() {
		currentState = 0;
		frame = this;
		setupLayout();
	}
	
	/** Constructs a WizardFrame object.
	 * @param panels vector of wizard panels this assistant will manage. */
	public WizardFrame(Vector panels) {
		// this() builds the buttons first. Panels must be present before show, because refresh
		// reads the current panel.
		this();
		setPanels(panels);
	}

	/** Adds a component to the wizard.
	 * @param component the wizard panel to be added */
	public void addComponent(WizardPanel component) {
		panels.addElement(component);
	}

	public void cancelAction() {
		WizardPanel panel = getCurrentPanel();	
		
		// The cancel flow has two gates: allowCancel, then doCancel. Disposing leaves gotToEnd
		// false, so didComplete reports a cancel.
		if (!panel.allowCancel())
			return;
		
		if (panel.doCancel())
			this.dispose();
	}
	
	/** To allow escape shortcut */
	protected JRootPane createRootPane() {
        // JFrame calls this during its own construction, before this class's fields are set. The
        // listener only reaches them later, when Escape runs the same checks as the Cancel button.
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
				cancelAction();
			}
        };
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        JRootPane rootPane = new JRootPane();
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
	}
	
	/** Returns true if the wizard completed successfully, or false
	 * if the user cancelled it. */
	public boolean didComplete() {
		return gotToEnd;
	}
	
	public void finishAction() {
		WizardPanel panel = getCurrentPanel();
		
		if (!panel.allowFinish())
			return;
		
		// The frame is hidden, not disposed, so the caller can still query didComplete.
		if (panel.doFinish()) {
			gotToEnd = true;
			setVisible(false);
		}
	}
	
	/** Returns the current wizard panel. */
	protected WizardPanel getCurrentPanel() {
		// Throws ArrayIndexOutOfBoundsException when panels is empty or currentState is out of
		// range.
		return (WizardPanel)panels.elementAt(currentState);
	}

	/** Returns a reference to the frame. */
	public Frame getFrame() {
		return frame;
	}
	
	/** Returns the index of the given wizard panel. */
	protected int getIndexOf(WizardPanel panel) {
		return panels.indexOf(panel);
	}
	
	/** Goes one panel backward from the current wizard panel. */
    public void goBackward() {
		WizardPanel panel = getCurrentPanel();
		
		if (!panel.allowBack())
			return;
		
		if (panel.doBack()) {
			// Not bounded here. Index 0 depends on refresh disabling Back; the last index depends
			// on the panel refusing Next.
			currentState--;
			refresh();
		}
	}
	
	/** Goes one panel forward from the current wizard panel. */
    public void goForward() {
		WizardPanel panel = getCurrentPanel();
		
		if (!panel.allowNext())
			return;
		
		if (panel.doNext()) {
			currentState++;
			refresh();
		}
	}

	public void helpAction() {
		WizardPanel panel = getCurrentPanel();	
		
		if (!panel.allowHelp())
			return;
		
		panel.doHelp();
	}
		
	/** Refreshes the wizard with the current panel. */
	private void refresh() {
		// Rebuilds the whole content pane on every move, reusing the same buttonsPanel.
		updateFrameTitle();
		WizardPanel panel = getCurrentPanel();
		JPanel mainPanel = new JPanel();
		
		mainPanel.setLayout(new BorderLayout());
		cancelButton.setEnabled(panel.allowCancel());
		backButton.setEnabled(panel.allowBack());
		nextButton.setEnabled(panel.allowNext());
		finishButton.setEnabled(panel.allowFinish());
		helpButton.setEnabled(panel.allowHelp());
			
		// -- Small adjustments
		
		if (currentState == 0) {
			// On the first panel Back is always disabled, whatever allowBack returns.
			backButton.setEnabled(false);
		}
		
		// -- End small adjustments
		
		getContentPane().removeAll();
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(mainPanel, BorderLayout.CENTER);
		contentPanel.add(buttonsPanel, BorderLayout.SOUTH);
		
        Image image = panel.getImage();
        if (image != null) {
            ImagePanel imagePanel = new ImagePanel(image);
            contentPanel.add(imagePanel, BorderLayout.WEST);
        }
        
		// prepare runs before the panel is added and the pane validated.
		getCurrentPanel().prepare();
        mainPanel.add(BorderLayout.CENTER, (JComponent)getCurrentPanel());
		getContentPane().add(BorderLayout.CENTER,contentPanel);		 
		getContentPane().validate();
	}
	
	/*
	 * Sets the enabled or disabled states of the wizard buttons from the
	 * current panel.
	 */
	public void refreshButtons() {
	    // Unlike refresh, this does not force Back off on the first panel.
	    WizardPanel panel = getCurrentPanel();
	    cancelButton.setEnabled(panel.allowCancel());
	    backButton.setEnabled(panel.allowBack());
	    nextButton.setEnabled(panel.allowNext());
	    finishButton.setEnabled(panel.allowFinish());
	    helpButton.setEnabled(panel.allowHelp());
	}
	
	/**
	 * Sets the label on the back button of the wizard dialog.
	 * By default this is set to "< Back"
	 *
	 * @param newText  text to use as the back button label
	 */
	public void setBackButtonText(String newText) {
		backButton.setText(newText);
    }

	/**
	 * Sets the label on the cancel button of the wizard dialog.
	 * By default this is set to "Cancel"
	 *
	 * @param newText  text to use as the cancel button label
	 */
	public void setCancelButtonText(String newText) {
		cancelButton.setText(newText);
	}
	
	/** Sets the current state (the current wizard panel). */
	protected void setCurrentState(int newState) {
		// Takes effect only at the next refresh or show.
		currentState = newState;
	}

	/**
	 * Sets the label on the Finish button of the wizard dialog.
	 * By default this is set to "Finish"
	 *
	 * @param newText  text to use as the Finish button label
	 */
	public void setFinishButtonText(String newText) {
		finishButton.setText(newText);
	}
	
	/**
	 * Sets the label on the help button of the wizard dialog.
	 * By default this is set to "Help"
	 *
	 * @param newText  text to use as the Help button label
	 */
	public void setHelpButtonText(String newText) {
		helpButton.setText(newText);
	}
	
	/**
	 * Sets the label on the Next button of the wizard dialog.
	 * By default this is set to "Next >"
	 *
	 * @param newText  text to use as the Next button label
	 */
	public void setNextButtonText(String newText) {
		nextButton.setText(newText);
	}
	
	/** Sets the vector of wizard panels managed by this assistant. */
	protected void setPanels(Vector newPanels) {
		// Replaces the vector without resetting currentState or refreshing.
		panels = newPanels;
	}
	
	/** Sets the title of this frame. */
	public void setTitle(String newTitle) {
		// Kept so updateFrameTitle can append the panel title to it.
		frameTitle = newTitle;
		super.setTitle(newTitle);
	}
	
	/** Sets the layout for the UI. */
	private void setupLayout () {
		getContentPane().setLayout(new BorderLayout());

		// ----------------------------------------------------------
		// -- bottom buttons
		// ----------------------------------------------------------
		
		helpButton = new JButton(CommonResources.getString("cmnHelpButton", "Help"));
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {helpAction();}
		});
		cancelButton = new JButton(CommonResources.getString("cmnCancelButton", "Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {cancelAction();}
		});
		backButton = new JButton(CommonResources.getString("cmnBackButton", "< Back"));
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {goBackward();}
		});
		nextButton = new JButton(CommonResources.getString("cmnNextButton", "Next >"));
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {goForward();}
		});
		finishButton = new JButton(CommonResources.getString("cmnFinishButton", "Finish"));
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {finishAction();}
		});
		
		// Help sits on the left; Cancel, Back, Next and Finish sit on the right.
		buttonsPanel = new JPanel(new BorderLayout());
		buttonsPanel.setBorder(new EmptyBorder(10,0,10,0));
		
		Container left = Box.createHorizontalBox();
		Container right = Box.createHorizontalBox();
		
		left.add(Box.createHorizontalStrut(25));
		left.add(helpButton);
		left.add(Box.createHorizontalStrut(15));		
		
		right.add(Box.createHorizontalStrut(15));		
		right.add(cancelButton);		
		right.add(Box.createHorizontalStrut(5));		
		right.add(backButton);
		right.add(Box.createHorizontalStrut(5));		
		right.add(nextButton);
		right.add(Box.createHorizontalStrut(5));		
		right.add(finishButton);		
		right.add(Box.createHorizontalStrut(5));		
		
		buttonsPanel.add(left, BorderLayout.WEST);
		buttonsPanel.add(right, BorderLayout.EAST);
	}
	
	public void show() {
		// Builds the first panel and sets button states before the frame appears.
		refresh();
		super.show();
	}
	
	/** Updates the title of the frame. */
	protected void updateFrameTitle() {
		WizardPanel panel = getCurrentPanel();
		
		String panelTitle = panel.getTitle();
		
		// A null or empty panel title shows the frame title alone. Otherwise both are joined, e.g.
		// "Setup - Options".
		if (panel.getTitle() == null || panel.getTitle().length() == 0) {
			super.setTitle(frameTitle);
		} else {
			super.setTitle(frameTitle + " - " + panelTitle);
		}
	}
}
