/*
 * Builds a student-services login applet. It lays out a fixed form and looks up five remote EJB
 * homes through one named naming context. After a student logs in, it enables three buttons; each
 * creates a remote session component and opens a form for it. create() must run first:
 * createTheForm builds the widgets and resolves the homes, then SVU_objectCreated loads images,
 * hides the new-user group, disables the service buttons and fills the major list. Handlers share
 * the student fields and the three form references, which logout and destroy use to close open
 * forms.
 */
package com.sybase.jaguar.sample.svu;

import java.applet.Applet;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

import powersoft.powerj.event.EventData;

/**
 * Registers itself as the action and item listener of its own widgets, so every button and
 * checkbox event comes back to actionPerformed or itemStateChanged on this object.
 */
class SVU extends Applet implements  
	ActionListener,
	ItemListener
{
	
	/**
	 * Mirrors the state of checkbox_newLogin; cb_login_actionPerformed reads it to choose between
	 * creating a new student and validating an existing one.
	 */
	boolean 		newLogin;
	SVULogin 		login;
	SVUBookstore	bookstore;
	SVUFinance 		finance;
	SVUEnrollment 	enrollment;
	SVUMetaData 	metadata;
	/**
	 * Remote student record for the current session, set by either login branch; its primary key,
	 * names and major are copied into ssn, name and major.
	 */
	StudentEntity 	student;
	String 			name;
	/**
	 * Holds the trimmed primary key of the logged-in student, set through setId and passed to the
	 * finance component as its id.
	 */
	String 			ssn;
	/**
	 * Starts as an empty string rather than null, so getCourse returns a usable value before
	 * setCourse is ever called.
	 */
	String 			course = "";
	String 			major = "";
	
	/**
	 * Each form reference is set when its service button is pressed and is never cleared;
	 * cb_logout_actionPerformed and SVU_objectDestroyed destroy whichever ones are non-null.
	 */
	FinancialForm 		Fform;
	EnrollmentForm 		Eform;
	BookstoreForm		Bform;

	/**
	 * Converts layout units to pixels from the current font. Horizontal units are a quarter of the
	 * average character width and vertical units are a quarter of half the font height. Example:
	 * if the 52-letter alphabet measures 370 pixels, the integer division gives 7, so fw is 7.0
	 * and x=40 maps to round(7*40/4)=70. With a height of 16, fh is 8.0 and y=20 maps to 40. With
	 * no font metrics every result is 0.
	 */
	public java.awt.Rectangle DURectangle(int x, int y, int w, int h) {
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		FontMetrics fm = getFontMetrics(getFont());
		// The division is between two ints, so the average width is truncated before it is widened
		// to double; 370/52 yields 7, not about 7.12.
		double fw = (fm != null ? fm.stringWidth(alphabet) / alphabet.length() : 0);
		double fh = (fm != null ? fm.getHeight() / 2.0 : 0.0);
		return new java.awt.Rectangle((int)Math.round(fw * (double)x / 4.0),
								(int)Math.round(fh * (double)y / 4.0),
								(int)Math.round(fw * (double)w / 4.0),
								(int)Math.round(fh * (double)h / 4.0));
	}

	/**
	 * Positions a component in layout units, shifting it by the container's top-left insets so it
	 * clears the border or group-box frame. The applet itself is sized without the shift, and a
	 * null insets argument places the component at the raw converted origin.
	 */
	public void DUPositionComponent(java.awt.Component comp, int x, int y, int w, int h, java.awt.Insets formInsets) {
		java.awt.Rectangle rect = DURectangle(x, y, w, h);
		if (comp != this && formInsets != null) {
			rect.x += formInsets.left;
			rect.y += formInsets.top;
		}
		comp.setBounds(rect);
	}

	/**
	 * When true, destroy ends the whole JVM; an applet embedded in a page leaves it false unless
	 * setMainForm is called.
	 */
	protected boolean __mainForm;
	public void setMainForm(boolean isMainForm) { __mainForm = isMainForm; }
	public boolean isMainForm() { return __mainForm; }
	protected powersoft.powerj.ui.PictureButton pictbttn_financial = new powersoft.powerj.ui.PictureButton();
	protected powersoft.powerj.ui.PictureButton pictbttn_enrollment = new powersoft.powerj.ui.PictureButton();
	protected powersoft.powerj.ui.PictureButton pictbttn_bookstore = new powersoft.powerj.ui.PictureButton();
	protected powersoft.powerj.ui.PictureBox pictb_1 = new powersoft.powerj.ui.PictureBox();
	protected java.awt.Label label_1 = new java.awt.Label();
	protected powersoft.powerj.ui.GroupBox groupb_1 = new powersoft.powerj.ui.GroupBox();
	protected java.awt.TextField textf_firstName = new java.awt.TextField();
	protected java.awt.TextField textf_address = new java.awt.TextField();
	protected java.awt.TextField textf_city = new java.awt.TextField();
	protected java.awt.TextField textf_state = new java.awt.TextField();
	protected java.awt.TextField textf_zip = new java.awt.TextField();
	protected java.awt.Label label_4 = new java.awt.Label();
	protected java.awt.Label label_5 = new java.awt.Label();
	protected java.awt.Label label_6 = new java.awt.Label();
	protected java.awt.Label label_7 = new java.awt.Label();
	protected java.awt.Label label_8 = new java.awt.Label();
	protected java.awt.Choice choice_1 = new java.awt.Choice();
	protected java.awt.Label label_10 = new java.awt.Label();
	protected java.awt.TextField textf_lastName = new java.awt.TextField();
	protected java.awt.Label label_2 = new java.awt.Label();
	protected java.awt.Label label_3 = new java.awt.Label();
	protected java.awt.Checkbox checkbox_newLogin = new java.awt.Checkbox();
	protected java.awt.Label label_9 = new java.awt.Label();
	protected java.awt.Button cb_login = new java.awt.Button();
	protected java.awt.List lb_1 = new java.awt.List();
	protected java.awt.Button cb_logout = new java.awt.Button();
	protected powersoft.powerj.ui.MaskedTextField mtextf_ssn = new powersoft.powerj.ui.MaskedTextField();
	/**
	 * Named naming context shared by all five home lookups; it is configured and connected in
	 * createTheForm before any lookup.
	 */
	protected powersoft.powerj.jaguar.InitialContext jctx_1 = new powersoft.powerj.jaguar.InitialContext();
	/**
	 * Each home stays null if its lookup fails in createTheForm; the login and service handlers
	 * call create or find on these homes later.
	 */
	protected StudentEntityHome studenthome = null;
	protected SVUMetaDataHome svumetadatahome = null;
	protected SVUBookstoreHome svubookstorehome = null;
	protected SVUEnrollmentHome svuenrollmenthome = null;
	protected SVUFinanceHome svufinancehome = null;

	/**
	 * Builds the whole widget tree, positions every component in layout units, connects the naming
	 * context and resolves the five EJB homes. Each widget is set up in its own try block, so one
	 * failing widget prints a stack trace and the rest are still built. A context without javax
	 * naming throws out of this method, and then create never reaches SVU_objectCreated.
	 */
	private boolean createTheForm ()
		throws java.lang.Exception
	{	
		java.awt.Container contentPane;
		java.awt.Font defaultFont;
		boolean retval=true;
		java.awt.Insets formInsets;
		// The applet is its own content pane (see getContentPane), so every component here is
		// added directly to the applet.
		contentPane = getContentPane();
		// The font is set before the insets are copied and before any DUPositionComponent call,
		// because DURectangle measures the current font; a different font would change every
		// converted position.
		defaultFont = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
		setFont(defaultFont);
		// The insets are copied once, and that copy is added to every top-level child's position.
		formInsets = (java.awt.Insets)contentPane.getInsets().clone();
		contentPane.setBackground(java.awt.Color.lightGray);
		contentPane.setForeground(java.awt.Color.black);
		powersoft.powerj.ui.ResizePercentLayout layout = new powersoft.powerj.ui.ResizePercentLayout();
		contentPane.setLayout(layout);
		contentPane.add(pictbttn_financial);
		contentPane.add(pictbttn_enrollment);
		contentPane.add(pictbttn_bookstore);
		contentPane.add(pictb_1);
		contentPane.add(label_1);
		// The group box gets its own layout, and its twelve children are added to the group box
		// rather than the applet. Their coordinates are therefore relative to the box and are
		// shifted by groupb_1_insets, not formInsets.
		powersoft.powerj.ui.ResizePercentLayout groupb_1_layout = new powersoft.powerj.ui.ResizePercentLayout();
		((java.awt.Container)groupb_1).setLayout(groupb_1_layout);
		contentPane.add(groupb_1);
		((java.awt.Container)groupb_1).add(textf_firstName);
		((java.awt.Container)groupb_1).add(textf_address);
		((java.awt.Container)groupb_1).add(textf_city);
		((java.awt.Container)groupb_1).add(textf_state);
		((java.awt.Container)groupb_1).add(textf_zip);
		((java.awt.Container)groupb_1).add(label_4);
		((java.awt.Container)groupb_1).add(label_5);
		((java.awt.Container)groupb_1).add(label_6);
		((java.awt.Container)groupb_1).add(label_7);
		((java.awt.Container)groupb_1).add(label_8);
		((java.awt.Container)groupb_1).add(choice_1);
		((java.awt.Container)groupb_1).add(label_10);
		contentPane.add(textf_lastName);
		contentPane.add(label_2);
		contentPane.add(label_3);
		contentPane.add(checkbox_newLogin);
		contentPane.add(label_9);
		contentPane.add(cb_login);
		contentPane.add(lb_1);
		contentPane.add(cb_logout);
		contentPane.add(mtextf_ssn);
		// Passing this skips the inset shift in DUPositionComponent, so the applet is sized to 410
		// by 331 layout units from its own origin.
		DUPositionComponent(this, 0, 0, 410, 331, formInsets);
			// The name given here must match the one passed to findByName below; every home lookup
			// finds this context by that string.
			jctx_1.create("SVU.jctx_1");

			jctx_1.setUseJavaxNaming(true);
			jctx_1.setInitialCtxName("com.sybase.ejb.InitialContextFactory");
			// The user and password come from applet parameters when present; otherwise fixed
			// defaults are used.
			jctx_1.setUser(getParameter("USER") != null ? getParameter("USER") : "jagadmin");
			jctx_1.setPassword(getParameter("PASSWORD") != null ? getParameter("PASSWORD") : "");
			// URL has no default, so a page without a URL parameter passes null to the context.
			jctx_1.setURL(getParameter("URL"));
	 	
			try {
				pictbttn_financial.addActionListener(this);
				// The three service buttons share the same row (y=260) and are placed right to
				// left: financial at 270, enrollment at 145, bookstore at 20.
				DUPositionComponent(pictbttn_financial, 270, 260, 115, 21, formInsets);
				pictbttn_financial.setInsets(new java.awt.Insets(5, 5, 5, 5));
				((java.awt.Component)pictbttn_financial).setFont(defaultFont);
				((java.awt.Component)pictbttn_financial).setBackground(java.awt.Color.white);
				((java.awt.Component)pictbttn_financial).setForeground(java.awt.Color.black);
				pictbttn_financial.setEnabled(true);
				((java.awt.Component)pictbttn_financial).setVisible(true);
				// The size is set again after positioning, from a rectangle at origin 0,0, so
				// width and height are the converted 115 by 21 units regardless of the inset shift
				// applied to the position.
				java.awt.Rectangle pictbttn_financial_size_rect = DURectangle(0, 0, 115, 21);
				((java.awt.Component)pictbttn_financial).setSize(pictbttn_financial_size_rect.width, pictbttn_financial_size_rect.height);
				pictbttn_financial.setLabelPosition(java.awt.Label.RIGHT);
			} catch (java.lang.Exception e_pictbttn_financial) {
				e_pictbttn_financial.printStackTrace();
			}
			try {
				pictbttn_enrollment.addActionListener(this);
				DUPositionComponent(pictbttn_enrollment, 145, 260, 116, 21, formInsets);
				pictbttn_enrollment.setInsets(new java.awt.Insets(5, 5, 5, 5));
				((java.awt.Component)pictbttn_enrollment).setFont(defaultFont);
				((java.awt.Component)pictbttn_enrollment).setBackground(java.awt.Color.white);
				((java.awt.Component)pictbttn_enrollment).setForeground(java.awt.Color.black);
				pictbttn_enrollment.setEnabled(true);
				((java.awt.Component)pictbttn_enrollment).setVisible(true);
				java.awt.Rectangle pictbttn_enrollment_size_rect = DURectangle(0, 0, 116, 21);
				((java.awt.Component)pictbttn_enrollment).setSize(pictbttn_enrollment_size_rect.width, pictbttn_enrollment_size_rect.height);
				pictbttn_enrollment.setLabelPosition(java.awt.Label.RIGHT);
			} catch (java.lang.Exception e_pictbttn_enrollment) {
				e_pictbttn_enrollment.printStackTrace();
			}
			try {
				pictbttn_bookstore.addActionListener(this);
				DUPositionComponent(pictbttn_bookstore, 20, 260, 115, 21, formInsets);
				pictbttn_bookstore.setInsets(new java.awt.Insets(5, 5, 5, 5));
				((java.awt.Component)pictbttn_bookstore).setFont(defaultFont);
				((java.awt.Component)pictbttn_bookstore).setBackground(java.awt.Color.white);
				((java.awt.Component)pictbttn_bookstore).setForeground(java.awt.Color.black);
				pictbttn_bookstore.setEnabled(true);
				((java.awt.Component)pictbttn_bookstore).setVisible(true);
				java.awt.Rectangle pictbttn_bookstore_size_rect = DURectangle(0, 0, 115, 21);
				((java.awt.Component)pictbttn_bookstore).setSize(pictbttn_bookstore_size_rect.width, pictbttn_bookstore_size_rect.height);
				pictbttn_bookstore.setLabelPosition(java.awt.Label.RIGHT);
			} catch (java.lang.Exception e_pictbttn_bookstore) {
				e_pictbttn_bookstore.printStackTrace();
			}
			try {
				// The picture box takes the top band of the form; its image is assigned later in
				// SVU_objectCreated, once the code base is known.
				DUPositionComponent(pictb_1, 25, 9, 356, 117, formInsets);
				((java.awt.Component)pictb_1).setFont(defaultFont);
				((java.awt.Component)pictb_1).setBackground(java.awt.Color.lightGray);
				((java.awt.Component)pictb_1).setForeground(java.awt.Color.black);
				((java.awt.Component)pictb_1).setEnabled(true);
				((java.awt.Component)pictb_1).setVisible(true);
				java.awt.Rectangle pictb_1_size_rect = DURectangle(0, 0, 356, 117);
				((java.awt.Component)pictb_1).setSize(pictb_1_size_rect.width, pictb_1_size_rect.height);
				pictb_1.setImagePosition(java.awt.Label.LEFT);
			} catch (java.lang.Exception e_pictb_1) {
				e_pictb_1.printStackTrace();
			}
			try {
				DUPositionComponent(label_1, 25, 130, 236, 17, formInsets);
				label_1.setText("Welcome to Sybase University, please sign in below....");
				label_1.setAlignment(java.awt.Label.LEFT);
				label_1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
				label_1.setBackground(java.awt.Color.lightGray);
				label_1.setForeground(java.awt.Color.black);
				label_1.setEnabled(true);
				label_1.setVisible(true);
			} catch (java.lang.Exception e_label_1) {
				e_label_1.printStackTrace();
			}
			// The group box font and insets are held in locals so its children can be placed even
			// if the group box block fails. In that case groupb_1_insets stays null and the
			// children are placed without an inset shift.
			java.awt.Font groupb_1_defaultFont = defaultFont;
			java.awt.Insets groupb_1_insets = null;
			try {
				DUPositionComponent(groupb_1, 205, 151, 190, 104, formInsets);
				groupb_1.setText("New User");
				((java.awt.Component)groupb_1).setFont(groupb_1_defaultFont);
				((java.awt.Component)groupb_1).setBackground(java.awt.Color.lightGray);
				((java.awt.Component)groupb_1).setForeground(java.awt.Color.black);
				((java.awt.Component)groupb_1).setEnabled(true);
				((java.awt.Component)groupb_1).setVisible(true);
				// The insets are read only after the group box has its text and font, so they
				// reflect the frame that will be drawn around its title.
				groupb_1_insets = ((java.awt.Container)groupb_1).getInsets();
			} catch (java.lang.Exception e_groupb_1) {
				e_groupb_1.printStackTrace();
			}
			try {
				// Group-box rows step by about 17 units (13, 30, 47, 65, 87); labels sit at x=15
				// and fields at x=65 on the same row.
				DUPositionComponent(textf_firstName, 65, 13, 100, 13, groupb_1_insets);
				textf_firstName.setFont(groupb_1_defaultFont);
				textf_firstName.setBackground(java.awt.Color.white);
				textf_firstName.setForeground(java.awt.Color.black);
				textf_firstName.setEnabled(true);
				textf_firstName.setVisible(true);
			} catch (java.lang.Exception e_textf_firstName) {
				e_textf_firstName.printStackTrace();
			}
			try {
				DUPositionComponent(textf_address, 65, 30, 100, 13, groupb_1_insets);
				textf_address.setFont(groupb_1_defaultFont);
				textf_address.setBackground(java.awt.Color.white);
				textf_address.setForeground(java.awt.Color.black);
				textf_address.setEnabled(true);
				textf_address.setVisible(true);
			} catch (java.lang.Exception e_textf_address) {
				e_textf_address.printStackTrace();
			}
			try {
				DUPositionComponent(textf_city, 65, 47, 100, 13, groupb_1_insets);
				textf_city.setFont(groupb_1_defaultFont);
				textf_city.setBackground(java.awt.Color.white);
				textf_city.setForeground(java.awt.Color.black);
				textf_city.setEnabled(true);
				textf_city.setVisible(true);
			} catch (java.lang.Exception e_textf_city) {
				e_textf_city.printStackTrace();
			}
			try {
				DUPositionComponent(textf_state, 65, 65, 30, 13, groupb_1_insets);
				textf_state.setFont(groupb_1_defaultFont);
				textf_state.setBackground(java.awt.Color.white);
				textf_state.setForeground(java.awt.Color.black);
				textf_state.setEnabled(true);
				textf_state.setVisible(true);
			} catch (java.lang.Exception e_textf_state) {
				e_textf_state.printStackTrace();
			}
			try {
				DUPositionComponent(textf_zip, 125, 65, 40, 13, groupb_1_insets);
				textf_zip.setFont(groupb_1_defaultFont);
				textf_zip.setBackground(java.awt.Color.white);
				textf_zip.setForeground(java.awt.Color.black);
				textf_zip.setEnabled(true);
				textf_zip.setVisible(true);
			} catch (java.lang.Exception e_textf_zip) {
				e_textf_zip.printStackTrace();
			}
			try {
				DUPositionComponent(label_4, 15, 13, 45, 13, groupb_1_insets);
				label_4.setText("First Name");
				label_4.setAlignment(java.awt.Label.LEFT);
				label_4.setFont(groupb_1_defaultFont);
				label_4.setBackground(java.awt.Color.lightGray);
				label_4.setForeground(java.awt.Color.black);
				label_4.setEnabled(true);
				label_4.setVisible(true);
			} catch (java.lang.Exception e_label_4) {
				e_label_4.printStackTrace();
			}
			try {
				DUPositionComponent(label_5, 15, 30, 46, 13, groupb_1_insets);
				label_5.setText("Address");
				label_5.setAlignment(java.awt.Label.LEFT);
				label_5.setFont(groupb_1_defaultFont);
				label_5.setBackground(java.awt.Color.lightGray);
				label_5.setForeground(java.awt.Color.black);
				label_5.setEnabled(true);
				label_5.setVisible(true);
			} catch (java.lang.Exception e_label_5) {
				e_label_5.printStackTrace();
			}
			try {
				DUPositionComponent(label_6, 15, 47, 40, 13, groupb_1_insets);
				label_6.setText("City");
				label_6.setAlignment(java.awt.Label.LEFT);
				label_6.setFont(groupb_1_defaultFont);
				label_6.setBackground(java.awt.Color.lightGray);
				label_6.setForeground(java.awt.Color.black);
				label_6.setEnabled(true);
				label_6.setVisible(true);
			} catch (java.lang.Exception e_label_6) {
				e_label_6.printStackTrace();
			}
			try {
				DUPositionComponent(label_7, 15, 65, 40, 13, groupb_1_insets);
				label_7.setText("State");
				label_7.setAlignment(java.awt.Label.LEFT);
				label_7.setFont(groupb_1_defaultFont);
				label_7.setBackground(java.awt.Color.lightGray);
				label_7.setForeground(java.awt.Color.black);
				label_7.setEnabled(true);
				label_7.setVisible(true);
			} catch (java.lang.Exception e_label_7) {
				e_label_7.printStackTrace();
			}
			try {
				DUPositionComponent(label_8, 105, 65, 16, 13, groupb_1_insets);
				label_8.setText("ZIP");
				label_8.setAlignment(java.awt.Label.LEFT);
				label_8.setFont(groupb_1_defaultFont);
				label_8.setBackground(java.awt.Color.lightGray);
				label_8.setForeground(java.awt.Color.black);
				label_8.setEnabled(true);
				label_8.setVisible(true);
			} catch (java.lang.Exception e_label_8) {
				e_label_8.printStackTrace();
			}
			try {
				// Starts empty; SVU_objectCreated fills it with majors from the metadata
				// component, and the new-login branch reads the selected item.
				DUPositionComponent(choice_1, 65, 87, 100, 12, groupb_1_insets);
				choice_1.setFont(groupb_1_defaultFont);
				choice_1.setBackground(java.awt.Color.white);
				choice_1.setForeground(java.awt.Color.black);
				choice_1.setEnabled(true);
				choice_1.setVisible(true);
			} catch (java.lang.Exception e_choice_1) {
				e_choice_1.printStackTrace();
			}
			try {
				DUPositionComponent(label_10, 15, 87, 40, 12, groupb_1_insets);
				label_10.setText("Major");
				label_10.setAlignment(java.awt.Label.LEFT);
				label_10.setFont(groupb_1_defaultFont);
				label_10.setBackground(java.awt.Color.lightGray);
				label_10.setForeground(java.awt.Color.black);
				label_10.setEnabled(true);
				label_10.setVisible(true);
			} catch (java.lang.Exception e_label_10) {
				e_label_10.printStackTrace();
			}
			try {
				// Last name and SSN sit outside the group box because both login paths read them;
				// only new users need the fields inside the box.
				DUPositionComponent(textf_lastName, 95, 165, 96, 14, formInsets);
				textf_lastName.setFont(defaultFont);
				textf_lastName.setBackground(java.awt.Color.white);
				textf_lastName.setForeground(java.awt.Color.black);
				textf_lastName.setEnabled(true);
				textf_lastName.setVisible(true);
			} catch (java.lang.Exception e_textf_lastName) {
				e_textf_lastName.printStackTrace();
			}
			try {
				DUPositionComponent(label_2, 45, 165, 45, 13, formInsets);
				label_2.setText("Last Name");
				label_2.setAlignment(java.awt.Label.LEFT);
				label_2.setFont(defaultFont);
				label_2.setBackground(java.awt.Color.lightGray);
				label_2.setForeground(java.awt.Color.black);
				label_2.setEnabled(true);
				label_2.setVisible(true);
			} catch (java.lang.Exception e_label_2) {
				e_label_2.printStackTrace();
			}
			try {
				DUPositionComponent(label_3, 45, 186, 35, 13, formInsets);
				label_3.setText("SSN");
				label_3.setAlignment(java.awt.Label.LEFT);
				label_3.setFont(defaultFont);
				label_3.setBackground(java.awt.Color.lightGray);
				label_3.setForeground(java.awt.Color.black);
				label_3.setEnabled(true);
				label_3.setVisible(true);
			} catch (java.lang.Exception e_label_3) {
				e_label_3.printStackTrace();
			}
			try {
				// The item listener lets itemStateChanged show or hide the new-user group box when
				// the checkbox is toggled.
				checkbox_newLogin.addItemListener(this);
				DUPositionComponent(checkbox_newLogin, 35, 243, 10, 10, formInsets);
				checkbox_newLogin.setFont(defaultFont);
				checkbox_newLogin.setBackground(java.awt.Color.lightGray);
				checkbox_newLogin.setForeground(java.awt.Color.black);
				checkbox_newLogin.setEnabled(true);
				checkbox_newLogin.setVisible(true);
			} catch (java.lang.Exception e_checkbox_newLogin) {
				e_checkbox_newLogin.printStackTrace();
			}
			try {
				DUPositionComponent(label_9, 55, 238, 90, 17, formInsets);
				label_9.setText("I need a new login");
				label_9.setAlignment(java.awt.Label.LEFT);
				label_9.setFont(defaultFont);
				label_9.setBackground(java.awt.Color.lightGray);
				label_9.setForeground(java.awt.Color.black);
				label_9.setEnabled(true);
				label_9.setVisible(true);
			} catch (java.lang.Exception e_label_9) {
				e_label_9.printStackTrace();
			}
			try {
				cb_login.addActionListener(this);
				DUPositionComponent(cb_login, 120, 208, 70, 18, formInsets);
				cb_login.setLabel("Login");
				cb_login.setFont(defaultFont);
				cb_login.setBackground(java.awt.Color.lightGray);
				cb_login.setForeground(java.awt.Color.black);
				cb_login.setEnabled(true);
				cb_login.setVisible(true);
			} catch (java.lang.Exception e_cb_login) {
				e_cb_login.printStackTrace();
			}
			try {
				// Full-width status list at the bottom of the form; setMessage inserts each
				// message at the top of this list.
				DUPositionComponent(lb_1, 15, 290, 380, 26, formInsets);
				lb_1.setFont(defaultFont);
				lb_1.setBackground(java.awt.Color.lightGray);
				lb_1.setForeground(java.awt.Color.black);
				lb_1.setEnabled(true);
				lb_1.setVisible(true);
			} catch (java.lang.Exception e_lb_1) {
				e_lb_1.printStackTrace();
			}
			try {
				cb_logout.addActionListener(this);
				DUPositionComponent(cb_logout, 40, 208, 70, 18, formInsets);
				cb_logout.setLabel("Logout");
				cb_logout.setFont(defaultFont);
				cb_logout.setBackground(java.awt.Color.lightGray);
				cb_logout.setForeground(java.awt.Color.black);
				// Logout starts disabled and is enabled only after a successful login.
				cb_logout.setEnabled(false);
				cb_logout.setVisible(true);
			} catch (java.lang.Exception e_cb_logout) {
				e_cb_logout.printStackTrace();
			}
			try {
				// Each # in the mask is one digit, so the field holds 9 digits with two dashes;
				// the login handler reads it with getMaskedText.
				mtextf_ssn.setInputMask("###-##-####");
				DUPositionComponent(mtextf_ssn, 95, 186, 96, 13, formInsets);
				mtextf_ssn.setUseCurrentDate(true);
				mtextf_ssn.setFlagOutputError(true);
				((java.awt.Component)mtextf_ssn).setFont(defaultFont);
				((java.awt.Component)mtextf_ssn).setBackground(java.awt.Color.white);
				((java.awt.Component)mtextf_ssn).setForeground(java.awt.Color.black);
				((java.awt.Component)mtextf_ssn).setEnabled(true);
				((java.awt.Component)mtextf_ssn).setVisible(true);
			} catch (java.lang.Exception e_mtextf_ssn) {
				e_mtextf_ssn.printStackTrace();
			}
		// Every top-level child is registered with layout and every group-box child with
		// groupb_1_layout; a child must be registered with the layout of the container that holds
		// it.
		layout.setResizePercent(pictbttn_financial, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(pictbttn_enrollment, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(pictbttn_bookstore, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(pictb_1, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(label_1, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(groupb_1, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(textf_firstName, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(textf_address, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(textf_city, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(textf_state, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(textf_zip, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(label_4, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(label_5, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(label_6, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(label_7, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(label_8, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(choice_1, new java.awt.Rectangle(0, 0, 0, 0));
			groupb_1_layout.setResizePercent(label_10, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(textf_lastName, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(label_2, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(label_3, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(checkbox_newLogin, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(label_9, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(cb_login, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(lb_1, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(cb_logout, new java.awt.Rectangle(0, 0, 0, 0));
		layout.setResizePercent(mtextf_ssn, new java.awt.Rectangle(0, 0, 0, 0));
			// The context is connected once here; each lookup below calls connect again and treats
			// a false return as a failed lookup for that home.
			jctx_1.connect();

		// Each lookup finds the shared context by name. A context without javax naming throws out
		// of this method. A connect or lookup failure is printed and leaves that home null, and
		// the next lookup still runs.
		powersoft.powerj.jaguar.InitialContext jctxt_studenthome = powersoft.powerj.jaguar.InitialContext.findByName("SVU.jctx_1");
		if (jctxt_studenthome != null) {
			if (!jctxt_studenthome.getUseJavaxNaming()) {
				throw new powersoft.powerj.jaguar.InitialContextException("EJBs require javax.naming to be specified.");
			}
			try {
				if (!jctxt_studenthome.connect()) {
					throw new powersoft.powerj.jaguar.InitialContextException("ORB not connected");
				}
				studenthome = (StudentEntityHome) jctxt_studenthome.lookup("StudentEntity");
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		powersoft.powerj.jaguar.InitialContext jctxt_svumetadatahome = powersoft.powerj.jaguar.InitialContext.findByName("SVU.jctx_1");
		if (jctxt_svumetadatahome != null) {
			if (!jctxt_svumetadatahome.getUseJavaxNaming()) {
				throw new powersoft.powerj.jaguar.InitialContextException("EJBs require javax.naming to be specified.");
			}
			try {
				if (!jctxt_svumetadatahome.connect()) {
					throw new powersoft.powerj.jaguar.InitialContextException("ORB not connected");
				}
				svumetadatahome = (SVUMetaDataHome) jctxt_svumetadatahome.lookup("SVUMetaData");
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		powersoft.powerj.jaguar.InitialContext jctxt_svubookstorehome = powersoft.powerj.jaguar.InitialContext.findByName("SVU.jctx_1");
		if (jctxt_svubookstorehome != null) {
			if (!jctxt_svubookstorehome.getUseJavaxNaming()) {
				throw new powersoft.powerj.jaguar.InitialContextException("EJBs require javax.naming to be specified.");
			}
			try {
				if (!jctxt_svubookstorehome.connect()) {
					throw new powersoft.powerj.jaguar.InitialContextException("ORB not connected");
				}
				svubookstorehome = (SVUBookstoreHome) jctxt_svubookstorehome.lookup("SVUBookstore");
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		powersoft.powerj.jaguar.InitialContext jctxt_svuenrollmenthome = powersoft.powerj.jaguar.InitialContext.findByName("SVU.jctx_1");
		if (jctxt_svuenrollmenthome != null) {
			if (!jctxt_svuenrollmenthome.getUseJavaxNaming()) {
				throw new powersoft.powerj.jaguar.InitialContextException("EJBs require javax.naming to be specified.");
			}
			try {
				if (!jctxt_svuenrollmenthome.connect()) {
					throw new powersoft.powerj.jaguar.InitialContextException("ORB not connected");
				}
				svuenrollmenthome = (SVUEnrollmentHome) jctxt_svuenrollmenthome.lookup("SVUEnrollment");
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		powersoft.powerj.jaguar.InitialContext jctxt_svufinancehome = powersoft.powerj.jaguar.InitialContext.findByName("SVU.jctx_1");
		if (jctxt_svufinancehome != null) {
			if (!jctxt_svufinancehome.getUseJavaxNaming()) {
				throw new powersoft.powerj.jaguar.InitialContextException("EJBs require javax.naming to be specified.");
			}
			try {
				if (!jctxt_svufinancehome.connect()) {
					throw new powersoft.powerj.jaguar.InitialContextException("ORB not connected");
				}
				svufinancehome = (SVUFinanceHome) jctxt_svufinancehome.lookup("SVUFinance");
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}

		// Always true when reached; failures either throw out of the method or leave a home null
		// instead of changing retval.
		return retval;
	}

	/**
	 * Entry point that builds the form and then runs the post-creation setup; SVU_objectCreated
	 * runs only if createTheForm returns without throwing.
	 */
	public boolean create ()
		throws java.lang.Exception
	{	
		boolean retval = true;
		retval = retval && createTheForm();
		SVU_objectCreated(new EventData(this));
		return retval;
	}

	public void start () {
	}

	public void stop () {
	}

	/**
	 * Synchronized so the form cleanup in SVU_objectDestroyed cannot run twice at once. As a main
	 * form, the applet then removes its peer, runs finalization and exits the JVM with status 0;
	 * embedded, it returns after closing its forms.
	 */
	public synchronized void destroy () {
		SVU_objectDestroyed(new EventData(this));
		if (isMainForm()) {
			removeNotify();
			System.gc();
			System.runFinalization();
			System.exit(0);
		}
	}

	/**
	 * Wraps an old-style AWT Event in an AWTEvent and hands it to the applet's standard
	 * processing; the false return reports the event as not consumed.
	 */
	private boolean defaultHandleEvent(java.awt.Event event) {
		defaultProcessEvent(new powersoft.powerj.event.AWTEvent(event));
		return false;
	}

	private void defaultProcessEvent(java.awt.AWTEvent event) {
		super.processEvent(event);
	}

	/**
	 * Dispatches by comparing the source with each widget reference. Only components that
	 * registered this object with addActionListener can appear here; any other source goes to
	 * unhandledEvent.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) {
		Object eventTarget;
		eventTarget = event.getSource();
		if(eventTarget == pictbttn_financial) {
			pictbttn_financial_actionPerformed(event);
		}
		else if(eventTarget == pictbttn_enrollment) {
			pictbttn_enrollment_actionPerformed(event);
		}
		else if(eventTarget == pictbttn_bookstore) {
			pictbttn_bookstore_actionPerformed(event);
		}
		else if(eventTarget == cb_login) {
			cb_login_actionPerformed(event);
		}
		else if(eventTarget == cb_logout) {
			cb_logout_actionPerformed(event);
		}
		else {
			unhandledEvent("java.awt.event.ActionListener", "actionPerformed", event);
		}
	}

	public void itemStateChanged(java.awt.event.ItemEvent event) {
		Object eventTarget;
		eventTarget = event.getSource();
		if(eventTarget == checkbox_newLogin) {
			checkbox_newLogin_itemStateChanged(event);
		}
		else {
			unhandledEvent("java.awt.event.ItemListener", "itemStateChanged", event);
		}
	}

	public SVU() {
		super();
	}

	/**
	 * Overrides processEvent only to forward to the superclass through defaultProcessEvent, so
	 * normal AWT listener dispatch still happens.
	 */
	public void processEvent(java.awt.AWTEvent event) {
		defaultProcessEvent(event);
	}

	/**
	 * Intentionally does nothing, so events from unexpected sources are dropped without error.
	 */
	private void unhandledEvent(String listenerName, String methodName, Object event) {
	}

	/**
	 * Returns the applet itself, so createTheForm adds its components directly to the applet.
	 */
	public java.awt.Container getContentPane() {
		return this;
	}

	public String getCourse()
	{
	    return this.course;
	}

	public void setCourse(String __newValue)
	{
	    course = __newValue;
	}

	/**
	 * Maps a button name to a widget and enables or disables it. Names are matched
	 * case-sensitively against four fixed strings, and any other name changes nothing. A null name
	 * throws NullPointerException from equals.
	 */
	public void enableButton(String button, boolean state)
	{
	if (button.equals("financial")){
		pictbttn_financial.enable(state);
		}
	else if (button.equals("enrollment")){
		pictbttn_enrollment.enable(state);
		}
	else if (button.equals("bookstore")){
		pictbttn_bookstore.enable(state);
		}
	else if (button.equals("logout")){
		cb_logout.enable(state);
		}
	return;
	}

	/**
	 * Returns the method.prefix applet parameter when present, otherwise SVU.
	 */
	public java.lang.String getPrefix() {
		return getParameter("method.prefix") != null ? getParameter("method.prefix") : "SVU"; 
	}

	public String getId()
	{
	    return this.ssn;
	}

	public void setId(String newValue)
	{
	    // Trims surrounding whitespace before storing, so ids taken from padded remote fields
	    // compare cleanly; a null argument throws NullPointerException.
	    ssn = newValue.trim();
	}

	public String getMajor()
	{
	    return this.major;
	}

	public void setMajor(String __newValue)
	{
	    major = __newValue.trim();
	}

	public String getName()
	{
	    return this.name;
	}

	public void setName(String newValue)
	{
	    // Called with first and last name joined by a space, so the stored name has no leading or
	    // trailing blanks even if either part is padded.
	    name = newValue.trim();
	}

	public boolean getNewLogin()
	{
	    return this.newLogin;
	}

	public void setNewLogin(boolean newValue)
	{
	    this.newLogin = newValue;
	}

	

	public void setMessage(java.lang.String message) {
			// Inserting at index 0 keeps the newest message at the top. A handler that posts
			// several messages therefore shows them in reverse order, the last one on top.
			lb_1.addItem(message, 0);
	}

	/**
	 * Runs once after the widgets exist. It loads four images from the code base, hides the
	 * new-user group box, disables the service buttons until login and focuses the SSN field. It
	 * then creates the metadata component and fills the major list from its result set. Each stage
	 * catches its own errors and reports them to the status list, so the final success message is
	 * always posted.
	 */
	private boolean SVU_objectCreated (powersoft.powerj.event.EventData event)
	{
		try {
	    	// Image URLs are built by appending a fixed path to the applet's code base; a
	    	// malformed result lands in the MalformedURLException handler and leaves the remaining
	    	// images unset.
	    	pictbttn_bookstore.setImage(new java.net.URL(
	        	getCodeBase().toString() +
	         	"/com/sybase/jaguar/sample/svu/bkstore.gif" ));
	    	pictbttn_enrollment.setImage(new java.net.URL(
	        	getCodeBase().toString() +
	         	 "/com/sybase/jaguar/sample/svu/enrolltitle1.gif" ));
	    	pictbttn_financial.setImage(new java.net.URL(
	        	getCodeBase().toString() +
	         	"/com/sybase/jaguar/sample/svu/financetitle.gif" ));
	    	pictb_1.setImage(new java.net.URL(
	        	getCodeBase().toString() +
	         	"/com/sybase/jaguar/sample/svu/title.gif" ));
	        //we only want to show the NEW LOGIN gb when needed
	        groupb_1.show(false);
	        //we will wait before enabling until logged in
	        pictbttn_bookstore.disable();
	        pictbttn_enrollment.disable();
	        pictbttn_financial.disable();
	        mtextf_ssn.requestFocus();
	        ((java.awt.TextComponent) mtextf_ssn).selectAll();
	 	}
	 	catch(java.net.MalformedURLException mue) {
		 	setMessage(
		    	"Unable to load images from " + getCodeBase().toString() );
		 	setMessage(mue.getMessage());
	 	}
	 	catch(java.lang.Exception e) {
			setMessage("Unexpected error loading applet");
			setMessage(e.getMessage());
	 	}
	    
		/***********************************************************************
			Instantiate the Metadata server for future use
		 **********************************************************************/
		try {
		    // metadata stays null if creation fails; the majors query below then runs against that
		    // null reference.
		    metadata = svumetadatahome.create();
		}
		catch (CreateException ce) {
			setMessage("Component Not Created " + ce.getMessage());
		}
		catch (RemoteException re) {
			setMessage("System Error " + re.getMessage());
	    	re.printStackTrace();
        }

		try {
		    // The remote result set is converted to a JDBC ResultSet. Each row adds its first
		    // column to the major list in row order, so duplicate rows appear twice.
		    RenteFen.ResultSet trs = metadata.getMajors();
		    java.sql.ResultSet rs = com.sybase.CORBA.jdbc11.SQL.getResultSet(trs);
		    while (rs.next()){
				choice_1.addItem(rs.getString(1));
		    }
		    rs.close();
		    rs = null;
		}
		catch (java.sql.SQLException sqle) {
			setMessage("Error building list of majors");
			setMessage(sqle.getMessage());
		
		}
		catch (RemoteException re) {
			setMessage("Remote Exception " + re.getMessage());
		}

	    setMessage("Applet started successfully");
	    
		
		
		// The false return is not used by create.
		return false;
	}

	/**
	 * Closes any forms opened during the session. The financial form gets handleSubmit before
	 * destroy, so its pending data is handled while the form still exists.
	 */
	private boolean SVU_objectDestroyed (powersoft.powerj.event.EventData event)
	{
		System.out.println("Destroying SVU Windows");
		if (Fform!=null) {
			Fform.handleSubmit();
			Fform.destroy();
		}
		if (Eform!= null) {
			Eform.destroy();
		}
		if (Bform!= null) {
			Bform.destroy();
		}
		
		return false;
	}

	/**
	 * Disables the button first, so a second click cannot start another component while this one
	 * is being created. It then creates a finance component, gives it the logged-in student's id
	 * and opens FinancialForm with this applet as parent. Any failure in creation, the remote call
	 * or form construction re-enables the button so the user can try again.
	 */
	private void pictbttn_financial_actionPerformed (java.awt.event.ActionEvent event)
	{
		enableButton("financial",false);
		try {
		    finance = svufinancehome.create();
		    // Passes the trimmed primary key stored at login; before any login this is null.
		    finance.setId(getId());
		    
		    // Fform is assigned before create runs, so a form that fails during create is still
		    // referenced and will be submitted and destroyed on logout.
		    Fform= new FinancialForm();
		    Fform.setParent(this);
		    Fform.setComponent(finance);
			try 
			{
				Fform.create();
			} catch (Exception e) {
				setMessage("Unable to instantiate Financial Services Form");
				setMessage(e.getMessage());
				enableButton("financial", true);
			}
			
		}	
		catch (CreateException ce) {
			setMessage("Unable to create component.  Goodbye. " + ce.getMessage());
			enableButton("financial", true);
		}
		catch (RemoteException re) {
			setMessage("Remote Exception " + re.getMessage());
			enableButton("financial", true);
		}
		
	}
	
	/**
	 * Same pattern as the financial handler: disable, create the remote enrollment component,
	 * attach it and open the form, re-enabling on any failure. Eform is constructed before the
	 * remote create, so it is non-null even when component creation fails, and logout will still
	 * destroy it.
	 */
	private void pictbttn_enrollment_actionPerformed (java.awt.event.ActionEvent event)
	{
		enableButton("enrollment",false);
		Eform = new EnrollmentForm();
		Eform.setParent(this);
		
		try {
		    enrollment = svuenrollmenthome.create();			
		    Eform.setComponent(enrollment);
		
		    Eform.setParent(this);

			try 
			{
		    	// A failure here is caught by the inner handler, so the outer catch blocks see
		    	// only errors from the remote create and setComponent.
		    	Eform.create();

				} catch (Exception e) {
				setMessage("Unable to Instantiate Enrollment Form");
				setMessage(e.getMessage());
				enableButton("enrollment", true);
			}


		}
		catch (RemoteException re) {
			setMessage("Remote Exception " + re.getMessage());
			enableButton("enrollment", true);
		}
		catch (CreateException ce) {
			setMessage("Unable to create component.  Goodbye. " + ce.getMessage());
			enableButton("enrollment", true);
		}
		catch (Exception e) {
			setMessage("Unknown Error " + e.getMessage());
			enableButton("enrollment", true);
		} 
	
	}
	
	/**
	 * Opens the bookstore form the same way, except that the parent is set after the component is
	 * attached; the general Exception catch covers errors outside the two checked types.
	 */
	private void pictbttn_bookstore_actionPerformed (java.awt.event.ActionEvent event)
	{
		enableButton("bookstore",false);
		Bform = new BookstoreForm();
		try {
			bookstore = svubookstorehome.create();
			Bform.setComponent(bookstore);
			Bform.setParent(this);

			try {
	    		Bform.create();
	    		
	    	} catch (Exception e) {
				setMessage("Unable to Instantiate Bookstore Form");
				setMessage(e.getMessage());
				enableButton("bookstore", true);
			}
			
		}
		catch (RemoteException re) {
			setMessage("Remote Exception " + re.getMessage());
			enableButton("bookstore", true);
		}
		catch (CreateException ce) {
			setMessage("Unable to create component.  Goodbye " + ce.getMessage());
			enableButton("bookstore", true);
		}
		catch (Exception e) {
			setMessage("Unknown Exception " + e.getMessage());
			enableButton("bookstore", true);
		}
	}
	
	/**
	 * Keeps three things in step with the checkbox: group box visibility, the newLogin flag read
	 * by the login handler, and a prompt in the status list. The two branches differ only in the
	 * prompt text.
	 */
	private boolean checkbox_newLogin_itemStateChanged (java.awt.event.ItemEvent event)
	{
		boolean checked = checkbox_newLogin.getState();
		if (checked) {
		    groupb_1.show(checked);
		    setNewLogin(checked);
		    setMessage("Please enter new login information above");
		}
		else  {
		    groupb_1.show(checked);
		    setNewLogin(checked);
		    setMessage("Please enter Last Name and Student Id");
		}
		return false;
	}

	/**
	 * Performs one of two login paths chosen by newLogin. Both end, on success, by copying key,
	 * name and major from the student record, then enabling the three service buttons and logout
	 * and disabling login and the checkbox. Any failure leaves the controls as they were and posts
	 * messages instead.
	 */
	private boolean cb_login_actionPerformed (java.awt.event.ActionEvent event)
	{
		/********************************************************************
			Check to see what the current login value of the checkbox is
				(is the user requesting a new login)
		********************************************************************/
		setMessage("Login initiated......");
	    boolean isLogin = false;
	    if (getNewLogin()==true) {
	        setMessage("Creating new login");
			String firstname, lastname, address, city, state, 
				zip,major,ssn;
	        
			firstname	= textf_firstName.getText();
			lastname	= textf_lastName.getText();
			address		= textf_address.getText();
			city		= textf_city.getText();
			state		= textf_state.getText();
			zip			= textf_zip.getText();
			major		= choice_1.getSelectedItem();
			// The masked text includes the dashes, so a complete entry is 11 characters such as
			// 123-45-6789; this string is also the student's primary key.
			ssn			= mtextf_ssn.getMaskedText();
			boolean success = false;
			try {
				// An unfilled mask position is checked as a trailing space, and a leading zero is
				// rejected. Both cases throw into the catch below. A short entry posts three
				// messages: the specific reason, then the generic error, then the exception text,
				// and the last of these shows on top.
				if (ssn.endsWith(" ")){
				    setMessage("SSN Must be 9 digits long, please try again");
				    throw new Exception("SSN Must be 9 digits long");
				    }
				else if (ssn.startsWith("0")) {
				    setMessage("Invalid SSN, may not start with a 0!");
				    throw new Exception("SSN Must not start with a 0!");
				    }
				else{
					// Creates the remote student with the masked SSN as key and the selected
					// major; a null selection is passed as is when the major list is empty.
					student = studenthome.create(ssn ,firstname, lastname, address, city, state, zip, major);
				}
				
				setMessage("New user added");
				// The key is read back from the created record rather than reused from ssn, so the
				// stored id matches what the server holds.
				setId((String) student.getPrimaryKey());
				setName(student.getFirstName() + " " + student.getLastName());
				setMajor(student.getMajor());
				
			    setMessage("User Info loaded");
				setMessage(getName() + " has been logged in");
				
			    label_1.setText("Thank you for loggin in!");
		    
			    pictbttn_bookstore.enable();
			    pictbttn_enrollment.enable();
			    pictbttn_financial.enable();
			    cb_login.disable();
			    cb_logout.enable();
			    checkbox_newLogin.disable();
			}
			catch (Exception e) {
				setMessage("Unexpected Error adding new login");
				setMessage(e.getMessage());
			
			}
		}
		else {
// Old user logging in	
			setMessage("Validating Login");
			try {
//				findByPrimaryKey takes a string
		    	student = studenthome.findByPrimaryKey(mtextf_ssn.getMaskedText());
		    	// Both names are trimmed and compared case-insensitively, so 'smith ' typed
		    	// against a stored 'Smith' passes. A mismatch throws a FinderException, which
		    	// reports the same failure as a missing record.
		    	if (!textf_lastName.getText().trim().equalsIgnoreCase(student.getLastName().trim())) {
		    		throw new FinderException("Last name does not match");
		    	}
			    setMessage("Login Validated");

				setId((String) student.getPrimaryKey());
				setName(student.getFirstName() + " " + student.getLastName());
				setMajor(student.getMajor());
			    
			    setMessage("User Info loaded");
				setMessage(getName() + " has been logged in");
			    label_1.setText("Thank you for logging in!");
			    pictbttn_bookstore.enable();
			    pictbttn_enrollment.enable();
			    pictbttn_financial.enable();
			    cb_login.disable();
			    cb_logout.enable();
			    checkbox_newLogin.disable();
			}
			catch (FinderException fe) {
				setMessage("No Such Login was found");
				setMessage(fe.getMessage());
			}
			catch (RemoteException re) {
				setMessage("Unknown error loading user info");
				setMessage(re.getMessage());
			}
			catch (Exception e) {
				setMessage("Unexpected error checking login");
				setMessage(e.getMessage());
			}
		}
		
		return false;
	}

	/**
	 * Destroys any open forms in the same order as SVU_objectDestroyed, submitting the financial
	 * form first. It then asks the browser to show the applet's own page again, and that reload is
	 * the only reset; the fields and button states are not changed here.
	 */
	private boolean cb_logout_actionPerformed (java.awt.event.ActionEvent event)
	{
		if (Fform!=null) {
			Fform.handleSubmit();
			Fform.destroy();
		}
		if (Eform!= null) {
			Eform.destroy();
		}
		if (Bform!= null) {
			Bform.destroy();
		}
		
		getAppletContext().showDocument(getDocumentBase());
		return false;
	}

}
