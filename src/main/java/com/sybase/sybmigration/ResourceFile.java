/*
 * Reads a sectioned key=value resource file into one server table (srvdata) and a list of
 * per-database tables (dbdata_list), checks the values, and resolves the source and target server
 * addresses into Global. The setup, migrate/validate, report and template methods then read those
 * tables to drive Global.Session. With the file-name constructor, processFile must run first,
 * because it fills both tables. Unless a template file is requested, modes 2 to 4 also get each
 * DDL list string replaced by an ArrayList, which later code casts back. The no-argument
 * constructor instead rebuilds the tables from Global.Session, so saveResourceFile can write them
 * out through toString. Lookups go through getAttribute, which checks srvdata before the database
 * table, so a server-section value shadows a database-section one.
 */
package com.sybase.sybmigration;

import com.sybase.ddlgen.SyInterfacesEntry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ResourceFile represents the Resource file associated with the migration
 * session.
 */

public class ResourceFile {

	// Section for server attributes
	final static String SERVER = "server";
	// Section for database attributes
	final static String DATABASE = "database";

	// List of server attributes
	final static String SOURCE_ASE = "source_ase";
	final static String SOURCE_ASE_LOGIN = "source_ase_login";
	final static String SOURCE_ASE_PASSWORD = "source_ase_password";
	final static String TARGET_ASE = "target_ase";
	final static String TARGET_ASE_LOGIN = "target_ase_login";
	final static String TARGET_ASE_PASSWORD = "target_ase_password";
	final static String REPOSITORY_SIZE = "repository_database_size";
	final static String REPOSITORY_DEVICE = "repository_device";
	final static String MIGRATE_SERVER_DATA = "migrate_server_data";

	// List of database attributes
	final static String SRC_DB_NAME = "source_database_name";
	final static String TGT_DB_NAME = "target_database_name";
	final static String MIGRATE_DATABASE_DATA = "migrate_database_data";
	final static String WORK_DB_SIZE = "work_database_size";
	final static String WORK_DEVICE = "work_database_device";
	final static String COPY_THREAD = "data_copy_thread";
	final static String CREATE_INDEX_THREAD = "create_index_thread";
	final static String WORK_THREAD = "work_thread";
	final static String U_CREATE_LIST = "table_create_list";
	final static String U_CREATE_LIST_FROM_SQL = "table_create_list_from_sql";
	final static String U_MIGRATE_LIST = "table_migrate_list";
	final static String U_MIGRATE_LIST_FROM_SQL = "table_migrate_list_from_sql";
	final static String UDD_CREATE_LIST = "user_defined_type_create_list";
	final static String UDD_CREATE_LIST_FROM_SQL = "user_defined_type_create_list_from_sql";
	final static String D_CREATE_LIST = "default_create_list";
	final static String D_CREATE_LIST_FROM_SQL = "default_create_list_from_sql";
	final static String R_CREATE_LIST = "rule_create_list";
	final static String R_CREATE_LIST_FROM_SQL = "rule_create_list_from_sql";
	final static String V_CREATE_LIST = "view_create_list";
	final static String V_CREATE_LIST_FROM_SQL = "view_create_list_from_sql";
	final static String TR_CREATE_LIST = "trigger_create_list";
	final static String TR_CREATE_LIST_FROM_SQL = "trigger_create_list_from_sql";
	final static String I_CREATE_LIST = "index_create_list";
	final static String I_CREATE_LIST_FROM_SQL = "index_create_list_from_sql";
	final static String P_CREATE_LIST = "store_procedure_create_list";
	final static String P_CREATE_LIST_FROM_SQL = "store_procedure_create_list_from_sql";
	final static String RC_CREATE_LIST = "referential_constraint_create_list";
	final static String RC_CREATE_LIST_FROM_SQL = "referential_constraint_create_list_from_sql";

	/**
	 * The order here is the order toString writes attributes in. isAttribute also tests each entry
	 * as a case-insensitive prefix of a line to decide whether the line starts a new attribute, so
	 * a name missing from this array makes its line a parse error.
	 */
	final static String all_attribute_list[] = { 
		SOURCE_ASE, SOURCE_ASE_LOGIN, SOURCE_ASE_PASSWORD,
		TARGET_ASE, TARGET_ASE_LOGIN, TARGET_ASE_PASSWORD,
		REPOSITORY_SIZE, REPOSITORY_DEVICE, MIGRATE_SERVER_DATA, 
		SRC_DB_NAME, TGT_DB_NAME, MIGRATE_DATABASE_DATA, WORK_DB_SIZE, WORK_DEVICE,
		COPY_THREAD, CREATE_INDEX_THREAD, WORK_THREAD,
		U_CREATE_LIST, U_CREATE_LIST_FROM_SQL, U_MIGRATE_LIST, U_MIGRATE_LIST_FROM_SQL, 
		UDD_CREATE_LIST, UDD_CREATE_LIST_FROM_SQL, 
		D_CREATE_LIST, D_CREATE_LIST_FROM_SQL, 
		R_CREATE_LIST,R_CREATE_LIST_FROM_SQL,
		V_CREATE_LIST, V_CREATE_LIST_FROM_SQL,
		TR_CREATE_LIST, TR_CREATE_LIST_FROM_SQL,
		I_CREATE_LIST, I_CREATE_LIST_FROM_SQL, 
		P_CREATE_LIST, P_CREATE_LIST_FROM_SQL,
		RC_CREATE_LIST, RC_CREATE_LIST_FROM_SQL,
	};
	// Each entry is <DDL list attribute>, <DDL list from SQL attribute>,
	// <migration task keyword>
	final static String attribute_ddl_list[][] = {
		{ D_CREATE_LIST, D_CREATE_LIST_FROM_SQL, "D", },
		{ R_CREATE_LIST,R_CREATE_LIST_FROM_SQL, "R",},
		{ UDD_CREATE_LIST, UDD_CREATE_LIST_FROM_SQL, "UDD", },
		{ U_CREATE_LIST, U_CREATE_LIST_FROM_SQL,  "U", },
		{ U_MIGRATE_LIST,U_MIGRATE_LIST_FROM_SQL, "DAT", },
		{ I_CREATE_LIST, I_CREATE_LIST_FROM_SQL, "I", },
		{ RC_CREATE_LIST, RC_CREATE_LIST_FROM_SQL, "RI", },
		{ V_CREATE_LIST, V_CREATE_LIST_FROM_SQL, "V", },
		{ P_CREATE_LIST, P_CREATE_LIST_FROM_SQL, "P", },
		{ TR_CREATE_LIST, TR_CREATE_LIST_FROM_SQL, "TR", },
	};

	/**
	 * Path given to the one-argument constructor; processFile opens it, and several error messages
	 * quote it.
	 */
	String filename;

	// Hashtable for server attribute values
	Hashtable srvdata = null; 

	// Vector for Hashtables that contain database attribute values
	Vector dbdata_list = new Vector(); 

	/**
	 * Class constructor to create the representation of the resource setup file.
	 * 
	 * @param filename name of the RS file
	 */
	public ResourceFile(String filename) {
		// The no-argument constructor never sets this field; only this constructor does.
		this.filename = new String(filename);
	}
	
	/**
	 * Create internal representation of the resource file
	 * 
	 * @return true if the resource file is processed successfully.
	 */

	public boolean processFile() {

		// Turns false on the first parse error. Each such error also breaks out of the read loop,
		// so the value and required-attribute checks are then skipped.
		boolean rc = true;
		BufferedReader in = null;
		String line;
		// Name of the attribute being collected; it survives across the continuation lines read by
		// the inner loop.
		String temp_attribute = null;
		// Stays null until the first [..] header, which is how an attribute placed before any
		// section is detected and rejected.
		String section = null;
		// one attribute value can span multiple lines
		StringBuffer temp_value = new StringBuffer();
		// The hashtable for the current database
		Hashtable current_dbdata = null;
		
		// Existence, type and readability are checked before opening so that each failure gets its
		// own message instead of a generic I/O exception.
		File fd = new File(filename);
		if (!fd.exists() ) {
           Global.MsgWriter.writeLn(2, "ERR_RSFILE_NOT_EXIST",
								  filename);
			return false;
		}
		if (!fd.isFile() ) {
           Global.MsgWriter.writeLn(2, "ERR_NOT_FILE",
									filename);
			return false;
		}
		if ( !fd.canRead() ) {
           Global.MsgWriter.writeLn(2, "ERR_FILE_READ",
									filename);
			return false;
		}

		try {
			in = new BufferedReader(new FileReader(filename));
			// At the top of the outer loop, line holds a line not yet handled. The attribute
			// branch's inner loop reads ahead and leaves the next header or attribute line in
			// line, so the outer loop does not call readLine at its end.
			line = in.readLine();

			while (line != null) {
				// Trimming first lets indented headers, comments and attributes be recognised by
				// their first character.
				line = new String(line.trim());

				// Skip blank line and commented line
				if ((line.length() == 0) || (line.charAt(0) == '#')) {
					// The loop does not advance by itself, so every branch that continues must
					// read the next line first.
					line = in.readLine();
					continue;
				}

				// This is section line?
				if (line.charAt(0) == '[') {
                    // The section name is the text between '[' and the first ']', lowercased, so
                    // "[Database]" becomes "database". A header with no ']' makes substring throw,
                    // which the generic catch reports before returning false.
                    section = new String (line.substring(1, line.indexOf("]")).toLowerCase());

					if (section.equals(SERVER)) {
						// Each [server] header starts a fresh table of defaults, so values from an
						// earlier [server] section are dropped.
						srvdata = createDefaultServerHashtable();
					} else if (section.equals(DATABASE)) {
						// A database table is only added to the list when the next [database]
						// header arrives; the last one is added after the loop ends.
						if (current_dbdata != null)
							dbdata_list.addElement(current_dbdata);
						current_dbdata = createDefaultDatabaseHashtable();
					} else {
						// An unknown section name stops parsing at once.
						Global.MsgWriter.writeLn(2,
								"ERR_RS_INVALID_SECTION", section);
						rc = false; 
						break;
					}

					line = in.readLine();
					continue;
				}
				
				// This is attribute line?
				if (!isAttribute(line)) {
					// A line that is neither blank, a comment, a header nor a known attribute
					// prefix is an error.
					Global.MsgWriter.writeLn(2,
						 "ERR_RS_EXECT_ATR", line);
					rc = false;
					break;
				}

				// Initialized for next attribute parsing
				temp_value.setLength(0);
				// Get the index of the equal sign
				int equal_index = line.indexOf("=") - 1;
				// If cannot find index for equal sign
				if (equal_index <= 0) {
					// equal_index is the position just before '='. For "target_ase = x", indexOf
					// gives 11 and equal_index 10, the name becomes "target_ase" after trimming,
					// and the value text starts at 12 as " x". A line with no '=' gives -2 and
					// lands here.
					Global.MsgWriter.writeLn(2,
						     "ERR_RS_EXPECT_EQL", line);
					rc = false;
					break;
				} 

				// Get attribute token, it must a string before an equal sign, and this is
				// was the syntax of an attribute line
				temp_attribute = new String (line.substring(0, equal_index+1).toLowerCase().trim());
				// Get attribute's VALUE token if it is on the same line of
				// attribute's token
				temp_value.append(line.substring(equal_index + 2));

				// This check runs after the name is extracted so the message can cite both the
				// attribute and the file.
				if (section == null) {
					Global.MsgWriter.writeLn(2,
						     "ERR_RS_ATR_HAS_NO_SECTION", temp_attribute, filename);
					rc = false;
					break;
				}
				
				// Retrieve all token line if attribute is on multiple line
				while (true) {
					// Reads the lines that may continue the value. The loop ends on end of file or
					// on the next header or attribute line, storing the collected value in either
					// case.
					line = in.readLine();
					if ( line == null) {
						// End of file: store the attribute and its value
						if (section.equals(SERVER)) {
							// Server attributes go straight into srvdata. Database attributes
							// first go through insertDDL, which handles the paired list and
							// list-from-SQL keys and returns false for every other key.
							srvdata.put(temp_attribute, temp_value.toString().trim());
						} else if (!insertDDL(current_dbdata,
											  temp_attribute,
											  temp_value.toString().trim())) {
							current_dbdata.put(temp_attribute,
											   temp_value.toString().trim());
						}
						break;
					}
					// Any non-blank, non-comment line that is not a header or attribute is
					// appended after Global.NEWLINE. So "table_create_list=a," followed by a line
					// "b" gives the value "a," NEWLINE "b".
					line = new String(line.trim());
					// Blank and '#' lines inside a multi-line value are skipped without being
					// appended.
					if ((line.length()==0) || (line.charAt(0)=='#') ) {
						continue;
					} 
					
					//  if found a new section line or attribute line
					if ((line.charAt(0) == '[') || (isAttribute(line)) ) {
						// Finish reading attribute and value, found new section
						// put the token found in to the appropriated responding
						if (section.equals(SERVER)) {
							// Same storing rule as at end of file. The header or attribute line
							// just read stays in line for the outer loop to handle.
							srvdata.put(temp_attribute, temp_value.toString().trim());
						} else if (!insertDDL(current_dbdata,
											  temp_attribute,
											  temp_value.toString().trim())) {
							current_dbdata.put(temp_attribute,
											   temp_value.toString().trim());
						}
						break;
					}
					
					// If everything is fine, read on the new line of value token
					temp_value.append(new StringBuffer(Global.NEWLINE).append(line).toString());
				}
			}

			// The reader is closed on the normal path only; the catch blocks return without
			// closing it.
			in.close();

			// Verification and address resolution run only when parsing finished without error.
			if (rc) {
				if (current_dbdata != null) {
					// Adds the final [database] section, which no later header pushed.
					dbdata_list.addElement(current_dbdata);
				}

				// If a value check fails, the required-attribute check is not run at all.
				if(!verifyAllAttributeValues()) return false;
				// Besides checking presence, this call converts DDL list strings to ArrayLists in
				// modes 2 to 4.
				rc = verifyAllRequiredAttributes();

				// the second pass of the resource file checking, 
				// it check for all the extra information other than what 
				// specified in the resource file, like how the ASE was listed
				// in interface file.
				if (rc) {
					// srvdata and source_ase are known to exist here, because
					// verifyAllRequiredAttributes returns true only when [server] held all
					// connection attributes.
					String server = new String (srvdata.get(SOURCE_ASE).toString());
					// a value without ':' is a server name, not a host:port
					if (server.indexOf(':')==-1) { 
						// The ASE was specified by its server name,
						// try to locate the url from interface file
						if (Global.InterfaceDriver == null ) {
							// A bare server name can only be resolved through the interface file,
							// so without a driver the value is rejected as a bad address.
							Global.MsgWriter.writeLn(2,
								"ERR_INCORRECT_URL", server);
							return false; 
						}
						SyInterfacesEntry sie = Global.InterfaceDriver.getEntry(server);
						if (sie==null) {
							// The message names the file that was searched: Global.IFile if it is
							// non-empty, otherwise Global.IFILE.
							Global.MsgWriter.writeLn(2, "ERR_ASE_NOT_EXIST_IFILE",
													 server, Global.IFile.length() > 0 ? Global.IFile : Global.IFILE);
							return false;
						}
						// We were supplied with a valid interface file which have
						// the host information that we needed
						String host = Utils.getIPByName(sie.getHost());
						// The port is taken as the entry gives it; only the host is resolved to an
						// IP address.
						String port = sie.getPort();
						if (host == null) {
							Global.MsgWriter.writeLn(2, "ERR_IFILE_HOST_NOT_EXIST",
													 sie.getHost(), server);
							return false;
						}
						// We got the IP and port of the ASE
						Global.SrcSrvURL = new StringBuffer(host).append(":").append(port).toString();
						// The network name is set only when the server was given by name; the
						// setup messages and the replication report's generated SQL use it.
						Global.SrcSrvNetName = server;
						
					} else {
						// A host:port value is normalised by formatHostPort, and null means it
						// could not be parsed. The second call repeats the work to get the value
						// stored.
						if (Utils.formatHostPort(server)==null) {
							Global.MsgWriter.writeLn(2,
								"ERR_INCORRECT_URL", server);
							return false; 
						}

						Global.SrcSrvURL = Utils.formatHostPort(server);
					}

					// The target server goes through the same name-or-address resolution as the
					// source and fills the Tgt fields of Global.
					server = new String (srvdata.get(TARGET_ASE).toString());
					if (server.indexOf(':')==-1) { 

						if (Global.InterfaceDriver == null ) {
							Global.MsgWriter.writeLn(2,
								"ERR_INCORRECT_URL", server);
							return false; 
						}

						SyInterfacesEntry sie = Global.InterfaceDriver.getEntry(server);
						if (sie==null) {
							Global.MsgWriter.writeLn(2, "ERR_ASE_NOT_EXIST_IFILE",
													 server, Global.IFile.length() > 0 ? Global.IFile : Global.IFILE);
							return false;
						}

						// sie is a valid interface file entry
						String host = Utils.getIPByName(sie.getHost());
						String port = sie.getPort();
						if (host == null) {
							Global.MsgWriter.writeLn(2, "ERR_IFILE_HOST_NOT_EXIST",
													 sie.getHost(), server);
							return false;
						}

						Global.TgtSrvURL = new StringBuffer(host).append(":").append(port).toString();
						Global.TgtSrvNetName = server;
						
					} else {
						if (Utils.formatHostPort(server)==null) {
							Global.MsgWriter.writeLn(2,
								"ERR_INCORRECT_URL", server);
							return false; 
						}

						Global.TgtSrvURL = Utils.formatHostPort(server);
					}

					// Login and password are copied into Global, where every later
					// getMigrationSession call reads them.
					Global.SrcSrvLogin = new String (srvdata.get(SOURCE_ASE_LOGIN).toString());
					Global.SrcSrvPassword = new String (srvdata.get(SOURCE_ASE_PASSWORD).toString());
					Global.TgtSrvLogin = new String (srvdata.get(TARGET_ASE_LOGIN).toString());
					Global.TgtSrvPassword = new String (srvdata.get(TARGET_ASE_PASSWORD).toString());
				}
			}
			
		} catch (FileNotFoundException e) {
			// Open failures that happen after the up-front checks are reported here.
			Global.MsgWriter.writeLn(2, e);
			return false;
		} catch (Exception e) {
			Utils.processException(e);
			return false;
		}
		
		// Reports the parse result when verification was skipped, or the required-attribute result
		// when it ran.
		return rc;
	}

	/**
	 * Serialises the tables back into resource-file form: a [server] block, then one [database]
	 * block per table, with keys in all_attribute_list order and absent keys skipped. updateLogin
	 * runs first, so the connection attributes written are the resolved Global values, not the
	 * text that was read. A DDL list already converted to an ArrayList is written through the
	 * list's own toString.
	 */
	public String toString() {
		StringBuffer rs_output = new StringBuffer();

		// Overwrites the connection attributes in srvdata from Global before writing.
		updateLogin();
		// Generate server setting.
		if (srvdata != null) {
			rs_output.append(new StringBuffer("[server]").append(Global.NEWLINE).toString());
			for ( int i=0; i<all_attribute_list.length; i ++ ) {
				// Only keys present in the table are written. Since the default tables already
				// hold device and thread values, those keys are written even when the file never
				// set them.
				if (srvdata.get(all_attribute_list[i]) != null ) 
					rs_output.append(new StringBuffer(all_attribute_list[i]).append("=").
									 append(srvdata.get(all_attribute_list[i])).
									 append(Global.NEWLINE).toString());
			}
		}

		// A blank line separates the server block from the first database block.
		rs_output.append(Global.NEWLINE);

		// Generate all database setting.
		if (dbdata_list.size() != 0) {
			for ( int i=0; i<dbdata_list.size(); i++) {
				// Database tables are written in the order their sections appeared in the file.
				Hashtable td = (Hashtable)dbdata_list.elementAt(i);
				rs_output.append(new StringBuffer("[database]").append(Global.NEWLINE).toString());
				for (int j=0; j<all_attribute_list.length;j ++) {
					if (td.get(all_attribute_list[j])!=null) {
						rs_output.append(new StringBuffer(all_attribute_list[j]).append("=").
										 append(td.get(all_attribute_list[j])).
										 append(Global.NEWLINE).toString());
					}
				}
				rs_output.append(Global.NEWLINE);
			}
		}

		return rs_output.toString();
	}


	// Verify that all the attributes required by the current mode are present.
	private boolean verifyAllRequiredAttributes() {
		
		int i;
		int j;
		boolean rc = true;
		Hashtable t;

		// connection infor should always appeared in every mode
		if (srvdata==null) { 
			// No [server] section was read, so no connection information exists.
			Global.MsgWriter.writeLn(
				               2,
						       "ERR_RS_NO_LOGIN_INFO",
						       filename);
			rc = false;
		}
		// isAttributeSet with srvdata as the table reduces to a check of srvdata alone. When
		// srvdata is null, each of the six attributes is also reported missing.
		String [] conn_attribute_list = { SOURCE_ASE, SOURCE_ASE_LOGIN,
										  SOURCE_ASE_PASSWORD, TARGET_ASE,
										  TARGET_ASE_LOGIN, TARGET_ASE_PASSWORD} ;
		for (i=0; i<conn_attribute_list.length; i++) {
			if (!isAttributeSet(srvdata, conn_attribute_list[i])) {
				Global.MsgWriter.writeLn(
					               2,
						       "ERR_RS_MISSING_ATR",
						       conn_attribute_list[i], filename);
				rc = false;
			}
		}

		// The rc guard ensures srvdata and both server values exist before toString is called. The
		// comparison is an exact string match of the values as written in the file.
		if (rc && srvdata.get(SOURCE_ASE).toString().equals(srvdata.get(TARGET_ASE).toString())) {
			Global.MsgWriter.writeLn(2,"ERR_SAME_ASE", srvdata.get(SOURCE_ASE).toString());
			rc = false;
		} 

		// When generating a template, only the connection checks apply, and the per-mode checks
		// and DDL list conversion are skipped.
		if(Global.TemplateFile.length() != 0) return rc;

		// Mode 1 is the mode doSetupSession opens its session with. Each database section must
		// name both databases and a work database size, while a file with no database sections
		// passes.
		if (Global.Mode == 1)  {
			if (dbdata_list.size()!=0) {
				String setup_attribute_list[] = {
									 SRC_DB_NAME, TGT_DB_NAME, WORK_DB_SIZE
				};
				
				for (i=0; i<dbdata_list.size(); i++) {
					t = (Hashtable)dbdata_list.elementAt(i);
					for (j=0; j<setup_attribute_list.length; j++) {
						// isAttributeSet also consults srvdata, so a value placed under [server]
						// satisfies a database requirement.
						if (!isAttributeSet(t, setup_attribute_list[j])) {
							Global.MsgWriter.writeLn(
										   2,
										   "ERR_RS_MISSING_ATR",
										   setup_attribute_list[j], filename);
							rc = false;
						}
					}
				}
			}
			
			
		} else if ( (Global.Mode == 2) || (Global.Mode == 3) || (Global.Mode == 4) ) {
			// Modes 2 to 4 need at least one database section, and each one must name both
			// databases.
			if (dbdata_list.size()!=0) {
				String migrate_attribute_list[] = {
					SRC_DB_NAME, TGT_DB_NAME
				};

				for (i=0; i<dbdata_list.size(); i++) {
					t = (Hashtable)dbdata_list.elementAt(i);
					for (j=0; j<migrate_attribute_list.length; j++) {
						if (!isAttributeSet(t, migrate_attribute_list[j])) {
							Global.MsgWriter.writeLn(
										   2,
										   "ERR_RS_MISSING_ATR",
										   migrate_attribute_list[j], filename);
							rc = false;
						}
					}
					for (j=0; j<attribute_ddl_list.length; j++) {
						if (isAttributeSet(t, attribute_ddl_list[j][0])) {
							// split the separated items into an array
							String T =(String)(t.get(attribute_ddl_list[j][0])); 
							T = T.trim();
							
							try {
								// The trimmed value is split on space, comma, colon, tab, carriage
								// return and line feed, so names may be spread over the
								// continuation lines collected by processFile.
								ArrayList clist = Utils.StringtoStringArray(T," ,:\t\n\r");
								// The String value is replaced in place by the ArrayList.
								// doMigrateValidateSession and doStatusReport cast this key to
								// ArrayList, so this conversion must have run before either of
								// them.
								t.put(attribute_ddl_list[j][0],clist);
							} catch (MigrationException me) {
								 Global.MsgWriter.writeLn(2,me);
								 rc =false;
							}
							catch (Exception le) {
								Utils.processException(le);
								rc= false;
							}
						}
					}
				}
			} else {
				// Migrate, validate and report runs with no database section fail here.
				Global.MsgWriter.writeLn(
										 2,
										 "ERR_RS_NO_TASK",
										 filename);
				rc = false;
			}
		}

		return rc;
	}

	/**
	 * Lowercases the whole line and tests whether it starts with any known attribute name.
	 * "SOURCE_ASE_LOGIN=sa" matches, and so would a longer unknown key that begins with a known
	 * one.
	 */
	private boolean isAttribute (String A) {

		for (int i=0; i<all_attribute_list.length; i++) {
			if (A.toLowerCase().startsWith(all_attribute_list[i])) 
				return true;
		}
		return false;
	}

	/**
	 * Checks srvdata first, then h, which may be null. A key is therefore "set" for a database
	 * whenever [server] holds it.
	 */
	private boolean isAttributeSet (Hashtable h, String A) {

		if ( (srvdata!=null) && (srvdata.get(A)!=null) ) return true;
		if ( (h!=null) && (h.get(A)!=null) ) return true;
		return false;
	}

	/**
	 * Verify if the attribute is set to YES or NO
	 * @param h the hashtable
	 * @param A key of the value to check
	 * @return True if the attribute value is YES or NO
	 */
	private boolean isAttributeYesNo (Hashtable h, String A) {
		
		// An absent attribute passes, so this check only constrains values that were given. " Yes
		// " and "NO" pass; "y" fails.
		if ( h.get(A)!=null) {
			String T = h.get(A).toString().trim();
			if (T.equalsIgnoreCase("yes") || T.equalsIgnoreCase("no")) 
				return true;
			else 
				return false;
		}
		
		return true;
	}
	
	/**
	 * creation the default values of the server hashtable
	 * @return Hashtable that contains the default information
	 */
	
	private Hashtable createDefaultServerHashtable () {
		// Every table created from a [server] header starts with these two values, so both keys
		// are present unless a later line replaces them.
		Hashtable T = new Hashtable();
		T.put(REPOSITORY_DEVICE, "default");
		T.put(MIGRATE_SERVER_DATA, "yes");
		return T;
	}
	
	private Hashtable createDefaultDatabaseHashtable () {
		// Per-database defaults: device "default", 5 copy threads, 10 work threads and 1 index
		// thread. Later code that checks these keys for null finds them set whenever the table
		// came from a [database] header.
		Hashtable T = new Hashtable();
		
		T.put(WORK_DEVICE,"default");
		T.put(COPY_THREAD,String.valueOf(5));
		T.put(WORK_THREAD,String.valueOf(10));
		T.put(CREATE_INDEX_THREAD,String.valueOf(1));
		return T;
	}


	/**
	 * Verifying if an attribute in a hashtable has a
	 * positive integer value
	 * @param h the hashtable
	 * @param A the key value to check in the hashtable
	 * @return Boolean indicating whether the attribute value has a positive integer value
	 */

	private boolean isAttributeNumber (Hashtable h, String A) {
		// An absent key passes. A present value must parse as an int greater than zero, so "0",
		// "-3" and "12x" all fail.
		Integer i;
		
		if ( h.get(A)!=null) {
			try {
				i = new Integer(h.get(A).toString().trim());
				if (i.intValue()<=0) return false;
			} catch (NumberFormatException nfe) {
				return false;
			} catch (Exception e ) {
				Utils.processException(e);
				return false;
			}
		}

		return true;
	}

	/**
	 * Verifies that all the attributes in the resource file have valid values
	 * @return whether the resource file contain correct values for all the attributes
	 */

	private boolean verifyAllAttributeValues() {
		// The [server] table is also checked for database-level number and yes/no attributes,
		// because getAttribute lets a server value override every database's own value.
		boolean rc = true;
		int i;
		Hashtable h;

		if ( srvdata!=null) {
			if (!isAttributeNumber(srvdata, REPOSITORY_SIZE)) {
				Global.MsgWriter.writeLn(
					               2,
						       "ERR_RS_ATR_VALUE_NUMBER",
						       REPOSITORY_SIZE);
				rc = false;
			}
			
			if (!isAttributeYesNo(srvdata,MIGRATE_SERVER_DATA)) {
				Global.MsgWriter.writeLn(
							 2,
							 "ERR_RS_ATR_VALUE_YN",
							 MIGRATE_SERVER_DATA);
				rc = false;
			}

			if (!isAttributeYesNo(srvdata,MIGRATE_DATABASE_DATA)) {
				Global.MsgWriter.writeLn(
							 2,
							 "ERR_RS_ATR_VALUE_YN",
							 MIGRATE_DATABASE_DATA);
				rc = false;
			}
			
			if (!isAttributeNumber(srvdata, WORK_DB_SIZE)) {
				Global.MsgWriter.writeLn(
					               2,
						       "ERR_RS_ATR_VALUE_NUMBER",
						       WORK_DB_SIZE);
				rc = false;
			}
			if (!isAttributeNumber(srvdata, COPY_THREAD)) {
				Global.MsgWriter.writeLn(
					               2,
						       "ERR_RS_ATR_VALUE_NUMBER",
						       COPY_THREAD);
				rc = false;
			}
			
			if (!isAttributeNumber(srvdata, CREATE_INDEX_THREAD)) {
				Global.MsgWriter.writeLn(
					               2,
						       "ERR_RS_ATR_VALUE_NUMBER",
						       CREATE_INDEX_THREAD);
				rc = false;
			}

			if (!isAttributeNumber(srvdata, WORK_THREAD)) {
				Global.MsgWriter.writeLn(
							 2,
							 "ERR_RS_ATR_VALUE_NUMBER",
							 WORK_THREAD);
				rc = false;
			}
		} 

		// Each database table gets the same value checks plus the system-database and name-match
		// rules in checkRestrictedPath.
		if (dbdata_list.size() != 0) {
			for ( i=0; i<dbdata_list.size(); i++ ) {
				h = (Hashtable)dbdata_list.elementAt(i);

				if (!isAttributeYesNo(h,MIGRATE_DATABASE_DATA)) {
					Global.MsgWriter.writeLn(
								 2,
								 "ERR_RS_ATR_VALUE_YN",
								 MIGRATE_DATABASE_DATA);
					rc = false;
				}
				
				if (!isAttributeNumber(h, WORK_DB_SIZE)) {
					Global.MsgWriter.writeLn(
								 2,
								 "ERR_RS_ATR_VALUE_NUMBER",
								 WORK_DB_SIZE);
					rc = false;
				}
				if (!isAttributeNumber(h, COPY_THREAD)) {
					Global.MsgWriter.writeLn(
								 2,
								 "ERR_RS_ATR_VALUE_NUMBER",
								 COPY_THREAD);
					rc = false;
				}
				if (!isAttributeNumber(h, CREATE_INDEX_THREAD)) {
					Global.MsgWriter.writeLn(
								 2,
								 "ERR_RS_ATR_VALUE_NUMBER",
								 CREATE_INDEX_THREAD);
					rc = false;
				}
				if (!isAttributeNumber(h, WORK_THREAD)) {
					Global.MsgWriter.writeLn(
								 2,
								 "ERR_RS_ATR_VALUE_NUMBER",
								 WORK_THREAD);
					rc = false;
				}
				// checkRestrictedPath reports its own messages; only its result is folded into rc.
				if (!checkRestrictedPath(h)) {
					rc = false;
				}
			}
		}
		return rc;
	}

	/**
	 * srvdata wins over h. If [server] sets work_thread=4 and a database section sets 8, this
	 * returns 4 for that database.
	 */
	private Object getAttribute (Hashtable h, String A) {
		if ((srvdata!=null)&&(srvdata.get(A)!=null)) 
			return srvdata.get(A);
		if ( (h!=null) &&(h.get(A)!=null)) 
			return h.get(A);
		return null;
	}
	
	/**
	 * h must be non-null; the caller owns the table being filled.
	 */
	private void setAttribute (Hashtable h , String K, String V) {

		h.put(K,V);
	}

	/**
	 * Opens a mode 1 session, takes the setup lock (overriding it when Global.Force is set), and
	 * adds a path for each database pair whose two databases both exist. It then sizes each path's
	 * work database and the repository against the session's estimates, sets the server-info
	 * choice, and runs doSessionSetup. Any check failure returns false before doSessionSetup is
	 * reached.
	 */
	public boolean doSetupSession() {
		String sdb = null;
		String tdb = null;
		String device;
		int db_size, repdb_size, copy_thread, index_thread;
		
		try {
			Global.Session = MigrationSession.getMigrationSession(Global.SrcSrvURL,
								     Global.TgtSrvURL,
								     Global.SrcSrvLogin,
								     Global.SrcSrvPassword,
								     Global.TgtSrvLogin,
								     Global.TgtSrvPassword,
								     1);

			// The session itself decides whether this login may run setup.
			if (!Global.Session.isSetupModeAllowed()) {
				Global.MsgWriter.writeLn(2,
							 "ERR_NO_SETUP_PERMISSION");
				return false;
			}

			// With Force, the two-argument setSetupMode call is used and an override message is
			// printed first; without it, an existing lock makes setup fail with a hint to
			// override.
			if (Global.Force) {
				Global.MsgWriter.writeLn(1,
							 "MSG_OVERRIDE_SETUP_LOCK");
				if (!Global.Session.setSetupMode(true, true)) {
					Global.MsgWriter.writeLn(2,
								 "ERR_CANT_SET_SETUP_MODE",
								 Global.SrcSrvNetName,
								 Global.TgtSrvNetName);
					return false;
				}
			} else {
				if (!Global.Session.setSetupMode(true)) {
					Global.MsgWriter.writeLn(2,
							 "ERR_NEED_OVERRIDE_LOCK",
							 Global.SrcSrvNetName,
							 Global.TgtSrvNetName);
					return false;
				}
			}

			boolean set_path = false;
			Hashtable current_dbdata;
			if (dbdata_list.size() != 0) {
				for (int i=0; i<dbdata_list.size(); i++) {
					current_dbdata = (Hashtable) dbdata_list.elementAt(i);
					sdb = (String) getAttribute(current_dbdata,
									SRC_DB_NAME);
					tdb = (String) getAttribute(current_dbdata,
									TGT_DB_NAME);

					try {
						// A pair whose source or target database is missing is skipped with a
						// message rather than failing the run.
						if (!Global.SrcAseUtils.isDbExists(sdb)) {
							Global.MsgWriter.writeLn(1, 
								"MSG_SKIP_PATH_SRC_DB", sdb, tdb);
							continue;
						}
						if (!Global.TgtAseUtils.isDbExists(tdb)) {
							Global.MsgWriter.writeLn(1, 
								"MSG_SKIP_PATH_TGT_DB", sdb, tdb);
							continue;
						}
					} catch (SQLException sqle) {
						// Wrapping the SQLException routes it to the MigrationException handler
						// below, which reports it and returns false.
						throw new MigrationException(sqle);
					}
					device = (String) getAttribute(current_dbdata, WORK_DEVICE);

					// These fallbacks match the defaults in createDefaultDatabaseHashtable and
					// only apply if the key is absent.
					copy_thread = 5;
					index_thread = 1; 
					if (getAttribute(current_dbdata, COPY_THREAD) != null)
						copy_thread = Integer.parseInt(getAttribute(current_dbdata, COPY_THREAD).toString());
					if (getAttribute(current_dbdata, CREATE_INDEX_THREAD) != null)
						index_thread = Integer.parseInt(getAttribute(current_dbdata, CREATE_INDEX_THREAD).toString());

					// addPath returns the session's size estimate for this path's work database,
					// which is then the lower bound for work_database_size.
					repdb_size = Global.Session.addPath(sdb, tdb,
										            copy_thread, index_thread);
					set_path = true;

					// With no size given, the estimate itself is used. A given size below the
					// estimate aborts the whole setup, so with an estimate of 200 a size of 150
					// fails and 250 is used as given.
					if (getAttribute(current_dbdata,
									 WORK_DB_SIZE) == null) {
						Global.Session.setDeviceForPath(sdb, tdb,
     										            device, repdb_size);
					} else {
						db_size = Integer.parseInt(getAttribute(current_dbdata, WORK_DB_SIZE).
												  toString());
						if (db_size < repdb_size) {
							Global.MsgWriter.writeLn(
										 2,
										 "ERR_WORKDB_MIN_SIZE",
										 MigrationSession.getPathKey(sdb, tdb),
										 String.valueOf(repdb_size));
							return false;
						} else {
							Global.Session.setDeviceForPath(sdb, tdb,
     										            device, db_size);
						}
					}
				}
			} // if dbdata_list.size != 0
			// Reached when there are no database sections or every pair was skipped.
			if (!set_path) {
				Global.MsgWriter.writeLn(2,
							 "ERR_NO_PATH_TO_SETUP");
				return false;
			}

			device = (String) getAttribute(srvdata, REPOSITORY_DEVICE);

			// The repository estimate is read after all paths are added, since it covers them.
			repdb_size = Global.Session.getEstAdditionalRepositorySpaceInMb();

			// As with work databases, a given repository size below the estimate fails, and an
			// absent one takes the estimate.
			if ((getAttribute(srvdata, REPOSITORY_SIZE) == null)) {
				Global.Session.setRepositoryDevice (device, repdb_size);
			} else {
				db_size = Integer.parseInt(getAttribute(srvdata, REPOSITORY_SIZE).
											   toString());
				if ( db_size < repdb_size) {
					Global.MsgWriter.writeLn(
								 2,
								 "ERR_REP_MIN_SIZE",
								 String.valueOf(repdb_size));
					return false;
				}
				Global.Session.setRepositoryDevice (device, db_size);
			}

			// Passes 0 when the attribute is absent, 1 for yes and 2 for anything else. If the
			// session disallows the setting, the attribute is ignored with a message.
			if (getAttribute(srvdata, MIGRATE_SERVER_DATA) == null) {
				Global.Session.setMigrateServerInfo(0);
			} else {
				if (Global.Session.isAllowedToSetMigrateServerInfo()) {
					if (isYes(getAttribute(srvdata, MIGRATE_SERVER_DATA))) {
						Global.Session.setMigrateServerInfo(1);
					} else {
						Global.Session.setMigrateServerInfo(2);
					}
				} else {
					Global.MsgWriter.writeLn(1,
								 "ERR_IGNORE_ATR", MIGRATE_SERVER_DATA);
				} 
			}
			
			Global.Session.doSessionSetup();
					   

		} catch (MigrationException m) {
			Global.MsgWriter.writeLn(2, m);
			return false;
		} catch (Exception e) {
			Utils.processException(e);
			return false;
		}

		return true;
	}

	/**
	 * O must be non-null. Only "yes" in any case, after trimming, counts; every other value,
	 * including "y", is false.
	 */
	private boolean isYes (Object O) {

		if (O.toString().toLowerCase().trim().equals("yes"))
			return true;
		else
			return false;
	}


	/**
	 * Run the migration or validation for every database path listed
	 * in the resource file
	 * @return true if the Validate or Migrate is successful and
	 *         false if any error occurs
	 */

	public boolean doMigrateValidateSession() {

		int i, j;
		MigrationPath mpath = null;
		String sdb = null;
		String tdb = null;
		Hashtable h = null;

		try {
			// Only modes 2 and 3 reach the body; mode 2 migrates and mode 3 validates, as chosen
			// further down.
			if ((Global.Mode != 2) && (Global.Mode != 3)) {
				Global.MsgWriter.writeLnRaw(2,
									 "Internal Error: doMigrateValidateSession() not run with migrate nor validate session.");
				return false;
			}
			Global.MsgWriter.writeLn(0, "MSG_LOGIN_TO_ASE");

			// The session is opened with the current mode and must already be set up with paths,
			// or the run stops.
			Global.Session = MigrationSession.getMigrationSession(Global.SrcSrvURL,
								     Global.TgtSrvURL,
								     Global.SrcSrvLogin,
								     Global.SrcSrvPassword,
								     Global.TgtSrvLogin,
								     Global.TgtSrvPassword,
								     Global.Mode);

			if (Global.Session.isSetupModeNeeded()) {
				Global.MsgWriter.writeLn(2,
							 "ERR_SETUP_NOT_DONE");
				return false;
			}

			if (Global.Session.getPaths() == null) {
				Global.MsgWriter.writeLn(2,
							 "ERR_NO_SETUP_PATH");
				return false;
		    }

			if (dbdata_list.size() != 0) {
				boolean sourceHasRole = false, targetHasRole = false;

				try {
					// Role checks run once, before the loop, and apply to every database pair.
					sourceHasRole = Global.SrcAseUtils.hasRole("sa_role");
					targetHasRole = Global.TgtAseUtils.hasRole("sa_role");

				} catch (SQLException sqle) {
					Global.MsgWriter.writeLn(2,"ERR_CHECK_HAS_ROLE","sa_role");
					return false;
				} catch (Exception e) {
					Utils.processException(e);
					return false;
				}
				for (i=0; i<dbdata_list.size(); i++) {
					h = (Hashtable)dbdata_list.elementAt(i);
					sdb = (String)getAttribute(h, SRC_DB_NAME);
					tdb = (String)getAttribute(h, TGT_DB_NAME);

					try {
						// A missing database skips the pair with a message; SQL errors during
						// these checks end the whole run.
						if (!Global.SrcAseUtils.isDbExists(sdb)) {
                            Global.MsgWriter.writeLn(1, "MSG_SKIP_PATH_SRC_DB", sdb, tdb);
							continue;
						}
						if (!Global.TgtAseUtils.isDbExists(tdb)) {
                            Global.MsgWriter.writeLn(1, "MSG_SKIP_PATH_TGT_DB", sdb, tdb);
							continue;
						}

						// Without sa_role the login must own the database
						if (!sourceHasRole && !Global.SrcAseUtils.getDbOwner(sdb).equals(Global.SrcSrvLogin))  {
                            Global.MsgWriter.writeLn(1, "MSG_SKIP_PATH_SRC_LOGIN", sdb, tdb, Global.SrcSrvLogin);
							continue;
						}
						
						// Without sa_role on the target, the target login must own the target
						// database, or the pair is skipped.
						if (!targetHasRole && !Global.TgtAseUtils.getDbOwner(tdb).equals(Global.TgtSrvLogin))  {
                            Global.MsgWriter.writeLn(1, "MSG_SKIP_PATH_SRC_LOGIN", sdb, tdb, Global.TgtSrvLogin);
							continue;
						}
						
					} catch (SQLException sqle) {
					    Global.MsgWriter.writeLn(2, sqle);
						return false;
					} catch (Exception e) {
						Utils.processException(e);
						return false;
					}


					// The pair must have been added by an earlier setup run; if not, it is
					// reported and skipped.
					mpath = Global.Session.getPath(sdb, tdb);

					if (mpath == null) {
						Global.MsgWriter.writeLn(2,
									 "ERR_PATH_NOT_SETUP",
									 MigrationSession.getPathKey(sdb, tdb));
						continue;
					}

					// A path that refuses migration supplies its own message and is skipped.
					if (mpath.getMigrationNotAllowedMessage()!=null) {
						Global.MsgWriter.writeLn(2,
						mpath.getMigrationNotAllowedMessage());
						continue;
					}

					// Locks the path for this run. Force overrides an existing lock, and failing
					// to lock ends the run rather than skipping the pair.
					if (Global.Force) {
						Global.MsgWriter.writeLn(1,
								 "MSG_OVERRIDE_MIGRATE_LOCK");
						if (!mpath.setSelectedForMigration(true, true)) {
							Global.MsgWriter.writeLn(2,
								 "ERR_SET_SELECTED_FOR_PATH",
								 mpath.getPathName());
							return false;
						}
					} else {
						if (!mpath.setSelectedForMigration(true)) {
							Global.MsgWriter.writeLn(2,
								 "ERR_NEED_OVERRIDE_PATH_LOCK",
								 mpath.getPathName());
							return false;
						}
					}

					// If the attribute is absent, the path keeps its own setting. A refused yes
					// only produces a message and does not stop the run.
					if (getAttribute(h, MIGRATE_DATABASE_DATA) != null) {
						if (isYes((String)getAttribute(h, MIGRATE_DATABASE_DATA))) {
							if (!mpath.setMigrateDbInfo(true)) {
								Global.MsgWriter.writeLn(1,
											 "ERR_CANT_DO_MIG_VAL_DB_DATA", sdb);
							}
						} else {
							mpath.setMigrateDbInfo(false);
						}
					}

					// The default table sets work_thread to 10, so this usually applies unless the
					// table came from somewhere other than a [database] header.
					if (getAttribute(h, WORK_THREAD) != null)
						mpath.setWorkThreads(Integer.parseInt(getAttribute(h,
									WORK_THREAD).toString()));
					
                    Global.MsgWriter.writeLn(0, "MSG_ADD_TASK_REP", sdb);

					// For each task type, a non-empty explicit list wins: "<ALL_OBJECTS>" as its
					// first item adds every object of the type, and otherwise each item is added
					// by name. continue then skips the SQL form. Only when there is no list does
					// the list-from-SQL value apply, as "<ALL_OBJECTS>" or as a query handed to
					// addMigrationTaskFromSQL.
					for (j=0; j<attribute_ddl_list.length; j++) {
						if (isAttributeSet(h, attribute_ddl_list[j][0])) {
							// This cast relies on verifyAllRequiredAttributes having turned the
							// value into an ArrayList.
							ArrayList l = (ArrayList)getAttribute(h, attribute_ddl_list[j][0]);
							if (l.size()>0) {
								if (l.get(0).toString().trim().equals("<ALL_OBJECTS>")) {
									mpath.addAllMigrationTasks(attribute_ddl_list[j][2]);
								} else {
									for (int k=0; k<l.size(); k++) {
										mpath.addMigrationTask(attribute_ddl_list[j][2],l.get(k).toString());
									}
								}
								continue;
							}
						}
						String Tmp = (String)getAttribute(h, attribute_ddl_list[j][1]);
						if ( (Tmp!=null) && (Tmp.length()>0)) {
							if (Tmp.trim().equals("<ALL_OBJECTS>"))
								mpath.addAllMigrationTasks(attribute_ddl_list[j][2]);
							else
								mpath.addMigrationTaskFromSQL(attribute_ddl_list[j][2],Tmp.trim());
						}
					}

					// Selection is recorded after all tasks are added and before migration or
					// validation starts.
					mpath.recordMigrationSelection(); // Explicitly record the migration selection

					// With trace flag 8, the work runs on a controller thread that is watched
					// here; otherwise doMigration or doValidation runs inline.
					if (Trace.isSet(8)) {
						MigrationControllerThread mct = new MigrationControllerThread(mpath, i);
						mct.start();

						// counter counts exceptions in the watch loop and is reset whenever the
						// thread is seen alive. After the sixth exception the loop gives up and
						// goes on to the success check.
						int counter = 0;
						while (true) {
							try {
								while (true) {
									if (mct.isAlive()) {
										try {
											// Waits up to 5000 ms per round and logs a debug line
											// each round the thread is still running.
											mct.join(5000);
										} catch (InterruptedException ie) {}
									}
										
									if(!mct.isAlive()) {
										Global.MsgWriter.debugWriteLnRaw(4, "controller done");
										break;
									}
				
									Global.MsgWriter.debugWriteLnRaw(4, "controller still alive");
									counter = 0;
								}
								break;
							} catch (Exception e) {
								counter ++;
								Global.MsgWriter.debugWriteLnRaw(4, new StringBuffer("controller status check exception:").append(e).toString());
								if (counter>5) {
									Global.MsgWriter.debugWriteLnRaw(4, "abort check loop");
									break;
								}
							}
						}

						// The thread's stored exception is rethrown so the outer catch blocks
						// report it and return false.
						if(!mct.isSuccessful()) {
							throw mct.getException();
						}

						mct = null;
						if (Global.Mode == 2) {
							Global.MsgWriter.writeLn(0,
											 "MSG_MIGRATE_DB_OBJECT_DONE",
											 sdb);
						} else {
							Global.MsgWriter.writeLn(0,
											 "MSG_VALIDATE_DB_OBJECT_DONE",
											 sdb);
						}
					} else {
						// Mode 2 migrates and mode 3 validates; in either case the next pair is
						// processed only after this one finishes.
						if (Global.Mode == 2) {
							mpath.doMigration();
							Global.MsgWriter.writeLn(0,
											 "MSG_MIGRATE_DB_OBJECT_DONE",
											 sdb);
						} else {
							mpath.doValidation();
							Global.MsgWriter.writeLn(0,
											 "MSG_VALIDATE_DB_OBJECT_DONE",
											 sdb);
						}
					}
				}
						
				
			}
		} catch (MigrationException m) {
			Global.MsgWriter.writeLn(2, m);
			return false;
		} catch (Exception e) {
			Utils.processException(e);
			return false;
		}

		
		return true;
	}
	
	/**
	 * Opens a mode 4 session and prints, for every database section, the reports listed in
	 * Global.Reports. Code 0 prints status, space and replication; codes 1, 2 and 3 print one
	 * report each.
	 */
	public boolean doReportSession() {

		int i, j;
		String sdb = null;
		String tdb = null;
		Hashtable h = null;

		try {
			Global.Session = MigrationSession.getMigrationSession(Global.SrcSrvURL,
								     Global.TgtSrvURL,
								     Global.SrcSrvLogin,
								     Global.SrcSrvPassword,
								     Global.TgtSrvLogin,
								     Global.TgtSrvPassword,
								     4, false);
			if (dbdata_list.size() != 0) {
				try {
					// The results are discarded; these calls only make a failing role query end
					// the run before any report is printed.
					Global.SrcAseUtils.hasRole("sa_role");
					Global.TgtAseUtils.hasRole("sa_role");
				} catch (SQLException sqle) {
					Global.MsgWriter.writeLn(2,"ERR_CHECK_HAS_ROLE","sa_role");
					return false;
				} catch (Exception e) {
					Utils.processException(e);
					return false;
				}

				for (i=0; i<dbdata_list.size(); i++) {
					h = (Hashtable)dbdata_list.elementAt(i);
					sdb = (String)getAttribute(h, SRC_DB_NAME);
					tdb = (String)getAttribute(h, TGT_DB_NAME);

					Global.MsgWriter.writeLn(0, "MSG_GEN_REPORT_DB", sdb, tdb);
					for (j=0; j<Global.Reports.length; j++)  {
						switch (Global.Reports[j]) {
						case 0: 
							doStatusReport(sdb, tdb, h);
							doSpaceEstimationReport(sdb, tdb);
							doReplicationReport(sdb, tdb);
							break;
						case 1:
							doStatusReport(sdb, tdb, h); break;
						case 2: 
							doSpaceEstimationReport(sdb, tdb); break;
						case 3:
							doReplicationReport(sdb, tdb); break;
						// An unknown report code prints an error and moves on to the next code.
						default: Global.MsgWriter.writeLn(2, "ERR_UNKNOWN_REPORT"); break;
						}
					}
				}
			}
		} catch (MigrationException m) {
			Global.MsgWriter.writeLn(2, m);
			return false;
		} catch (Exception e) {
			Utils.processException(e);
			return false;
		}
		
		return true;
	}

	/**
	 * Prints the database-data task status, then one table per task type for the objects selected
	 * by the path's resource attributes. Each part has its own try, so a failure in the first
	 * still lets the object tables print.
	 */
	private void doStatusReport(String sdb, String tdb, Hashtable h) {
		int i, j;
		MigrationPath mpath = null;
		Global.MsgWriter.writeLn(0, "MSG_RUN_STATUS_REPORT");
		Global.MsgWriter.writeLnRaw(0, "---------------------------------------");
		mpath = Global.Session.getPath(sdb,tdb);
		if (mpath == null) {
			Global.MsgWriter.writeLn(2, "ERR_INVALID_PATH", sdb, tdb);
			Global.MsgWriter.writeLnRaw(0, "");
			return;
		}

		// Show Database Object Migration Status
		ArrayList targetList, rowList;
		String txt;
		String type, object;
		Object object2;

		try {
			// ************ print database data report ****************
			targetList = Global.Repository.getDbInfoTaskList(mpath);
			rowList = new ArrayList();

			// Column widths stay in MsgWriter until clearColumn, so every addColumn group is
			// paired with a clearColumn after its rows.
			Global.MsgWriter.addColumn(40);
			Global.MsgWriter.addColumn(15);
			Global.MsgWriter.writeLnRaw(0, "Database Data");

			rowList.clear();
			rowList.add("Type");
			rowList.add("Status");
			Global.MsgWriter.writeRow(rowList);

			rowList.clear();
			rowList.add("----------------------------------------");
			rowList.add("---------------");
			Global.MsgWriter.writeRow(rowList);

			if (targetList!=null && targetList.size()>0) {
				for ( i=0; i< targetList.size(); i++) {
					type = (String)((ArrayList)targetList.get(i)).get(0);
					object2 = ((ArrayList)targetList.get(i)).get(1);
					if (object2 == null) {
						txt = MigrationTask.getStatusDesc(100);
					} else {
						txt = MigrationTask.getStatusDesc(((Integer)object2).intValue());
					}

					rowList.clear();
					rowList.add(type);
					rowList.add(txt);
					Global.MsgWriter.writeRow(rowList);

				}
			}
			Global.MsgWriter.clearColumn();
		} catch (MigrationException m) {
			Global.MsgWriter.writeLn(2, m);
		} catch (Exception e) {
			Utils.processException(e);
		}

		try {
			// ************* print migration object report **************
			for (i=0; i<attribute_ddl_list.length; i++) {
				type = attribute_ddl_list[i][2];
				// get the display name for the type
				object = mpath.getMigrationTaskName(type);

				targetList = null;
				object2 = null;

				// An explicit list takes precedence over the list-from-SQL form, as when tasks are
				// added.
				if (isAttributeSet(h, attribute_ddl_list[i][0])) {
					// explicit object list
					targetList = (ArrayList)getAttribute(h, attribute_ddl_list[i][0]);
				} else if (isAttributeSet(h, attribute_ddl_list[i][1])) {
					object2 = (String)getAttribute(h, attribute_ddl_list[i][1]);
				}
				
				// The SQL form is only honoured as "<ALL_OBJECTS>". Any other query writes a note
				// to the log and leaves targetList null, so no table is printed for that type.
				if (targetList==null && object2!=null) {
					// only the SQL form of the attribute is set
					if (((String)object2).equals("<ALL_OBJECTS>")) {
						targetList=new ArrayList(1);
						ArrayList l = new ArrayList(1);
						l.add("<ALL_OBJECTS>");
						targetList.add(l.get(0));
					} else {
						Global.MsgWriter.writeLnToLogRaw(0,
 "SQL list not supported for object specification. Printing report for all objects.");
						targetList=null;
					}
				}
				// "<ALL_OBJECTS>" as the first item becomes a null filter, which is passed to
				// getObjectList.
				if (targetList!=null) {
					// "<ALL_OBJECTS>" means no filter on the object list
					if (targetList.get(0).toString().trim().equals("<ALL_OBJECTS>"))
						targetList=null;

					// get the migration objects for this type
					targetList = Global.Repository.getObjectList(mpath, type, targetList);

					rowList = new ArrayList();
					Global.MsgWriter.writeLnRaw(0, "");
					Global.MsgWriter.writeLnRaw(0, object);
					// D, R, UDD, U, DAT, V and P rows print owner, name and status. I, RI and TR
					// rows print in the next branch with the table as an extra column.
					if (type.equals("D")
						|| type.equals("R")
						|| type.equals("UDD")
						|| type.equals("U")
					    || type.equals("DAT") ||
						type.equals("V") ||
						type.equals("P") ) {
						Global.MsgWriter.addColumn(15);
						Global.MsgWriter.addColumn(20);
						Global.MsgWriter.addColumn(15);
						rowList.clear();
						rowList.add("Owner");
						rowList.add("Name");
						rowList.add("Status");
						Global.MsgWriter.writeRow(rowList);
						rowList.clear();
						rowList.add("--------------------");
						rowList.add("--------------------");
						rowList.add("---------------");
						Global.MsgWriter.writeRow(rowList);
						if (targetList!=null && targetList.size()>0) {
							for (j=0; j<targetList.size(); j++) {
								// Row layout used here: index 0 name, 1 status (Integer or null),
								// 2 owner.
								object= (String)((ArrayList)targetList.get(j)).get(2);
								object2= ((ArrayList)targetList.get(j)).get(1);
								if (object2 == null)
									txt = MigrationTask.getStatusDesc(100);
								else
									txt = MigrationTask.getStatusDesc(((Integer)object2).intValue());
								
								rowList.clear();
								rowList.add(object);
								rowList.add((String)((ArrayList)targetList.get(j)).get(0));
								rowList.add(txt);
								Global.MsgWriter.writeRow(rowList);								
							}
						}
						Global.MsgWriter.clearColumn();
					} else if (type.equals("I") ||
							   type.equals("RI") ||
							   type.equals("TR")) {
						Global.MsgWriter.addColumn(20);
						Global.MsgWriter.addColumn(20);
						Global.MsgWriter.addColumn(20);
						Global.MsgWriter.addColumn(15);
						rowList.clear();
						rowList.add("Owner");
						rowList.add("Table");
						rowList.add("Name");
						rowList.add("Status");
						Global.MsgWriter.writeRow(rowList);
						rowList.clear();
						rowList.add("--------------------");
						rowList.add("--------------------");
						rowList.add("--------------------");
						rowList.add("---------------");
						Global.MsgWriter.writeRow(rowList);
						if (targetList!=null && targetList.size()>0) {
							for (j=0; j<targetList.size(); j++) {
								// For index, constraint and trigger rows, index 4 holds the table
								// name.
								String TO = (String)((ArrayList)targetList.get(j)).get(2);
								String TB = (String)((ArrayList)targetList.get(j)).get(4);
								String TN = (String)((ArrayList)targetList.get(j)).get(0);
								object2= ((ArrayList)targetList.get(j)).get(1);
								if (object2 == null)
									txt = MigrationTask.getStatusDesc(100);
								else
									txt = MigrationTask.getStatusDesc(((Integer)object2).intValue());
								rowList.clear();
								rowList.add(TO);
								rowList.add(TB);
								rowList.add(TN);
								rowList.add(txt);									
								Global.MsgWriter.writeRow(rowList);								
							}
						}
						Global.MsgWriter.clearColumn();
					}
				}
			}

		} catch (MigrationException m) {
			Global.MsgWriter.writeLn(2, m);
		} catch (Exception e) {
			Utils.processException(e);
		}
		Global.MsgWriter.writeLnRaw(0, "");		
		return;
	}

	/**
	 * Estimates the target size for the source database by counting pages at the target's page
	 * size, converting to MB, and raising the result to the target's minimum database size.
	 */
	private void doSpaceEstimationReport(String sdb, String tdb) {
		int tgtpagesize, page, size;

		Global.MsgWriter.writeLn(0, "MSG_RUN_SPACE_EST_REPORT");
		Global.MsgWriter.writeLnRaw(0, "---------------------------------------");

		try {
			tgtpagesize = Global.TgtAseUtils.getPagesize();

			page = Global.SrcAseUtils.getEstDBSizeForNewPageASE(sdb,tgtpagesize, true);

			// The long cast keeps the product from overflowing int. For example, 51200 pages at
			// 2048 bytes is 104857600 bytes, which is 100 MB.
			size = (int)(((long)page*tgtpagesize)/(1024*1024));
			
			int minsize = Global.TgtAseUtils.getMinDbSizeInMb();

			// The estimate is never printed below the target server's minimum database size.
			if (size<minsize) size = minsize;

			// The page size is shown in KB, so 2048 prints as 2.
			Global.MsgWriter.writeLn(0, "MSG_SPACE_EST", sdb,
						 String.valueOf(tgtpagesize/1024),
						 String.valueOf(size));

		} catch (SQLException sqle) {
			Utils.processException(sqle);
		}
		Global.MsgWriter.writeLnRaw(0, "");
	}

	/**
	 * For a source database that takes part in replication, lists replicated tables and procedures
	 * whose tasks are not in status 2 or 3, then prints SQL statements to run on the target. The
	 * printed statements depend on warm-standby messages, the secondary truncation point and the
	 * replicate's support objects. Both servers' current databases are switched here and put back
	 * in finally.
	 */
	private void doReplicationReport(String sdb, String tdb) {
		int j,k;
		ArrayList rs, rs1, rs2,rs3;
		String T, T2, T3, T4, T5;
		MigrationPath mpath = null;
		String origdb, typelist[];
		ArrayList notmigratedlist, tlist;
		
		String targetdb = null;
		Global.MsgWriter.writeLn(0, "MSG_RUN_REPL_REPORT");
		Global.MsgWriter.writeLnRaw(0, "---------------------------------------");

		mpath = Global.Session.getPath(sdb,tdb);
		origdb = null;
		targetdb = null;
		rs = new ArrayList();
		rs1 = new ArrayList();

		if (mpath == null) {
			Global.MsgWriter.writeLn(2, "ERR_INVALID_PATH", sdb, tdb);
			Global.MsgWriter.writeLnRaw(0, "");
			return;
		}

		try {
			// useDb returns the database that was current before, so finally can switch back even
			// after an exception.
			origdb = Global.SrcAseUtils.useDb(sdb);
			targetdb = Global.TgtAseUtils.useDb(tdb);

			boolean isPrimary = Global.SrcAseUtils.isPrimary(sdb);
			boolean isReplicate = Global.SrcAseUtils.isReplicate(sdb);
			boolean isRSSD = Global.SrcAseUtils.isRSSD(sdb);

			// A database that is none of primary, replicate or RSSD gets no report.
			if ( !(isPrimary || isReplicate || isRSSD) ) {
			    Global.MsgWriter.writeLn(2,"ERR_NO_REP", sdb);
				Global.MsgWriter.writeLnRaw(0, "");
				return;
			}

			// Each role the source has but the target lacks produces a warning, and the report
			// then continues.
			if (isPrimary && !Global.TgtAseUtils.isPrimary(tdb)) {
			    Global.MsgWriter.writeLn(1, "ERR_NO_PRIMARY_ON_TARGET", sdb, tdb);
			    Global.MsgWriter.writeLnRaw(0, "");
			    Global.MsgWriter.writeLnRaw(0, "");
			}

			if (isReplicate && !Global.TgtAseUtils.isReplicate(tdb)) {
			    Global.MsgWriter.writeLn(1, "ERR_NO_PRIMARY_ON_TARGET", sdb, tdb);
			    Global.MsgWriter.writeLnRaw(0, "");
			    Global.MsgWriter.writeLnRaw(0, "");
			}

			if (isRSSD && !Global.TgtAseUtils.isRSSD(tdb)) {
			    Global.MsgWriter.writeLn(1, "ERR_NO_PRIMARY_ON_TARGET", sdb, tdb);
			    Global.MsgWriter.writeLnRaw(0, "");
			    Global.MsgWriter.writeLnRaw(0, "");
			}

			Global.MsgWriter.writeLn(0, "MSG_CHK_REP_OBJ_MIGRATED");
			notmigratedlist = new ArrayList();
			typelist = new String[2];
			typelist[0] = "U";
			typelist[1] = "P";

			for (k=0; k<typelist.length; k++) {
				// Only types U and P are checked; the sysstat bit test in the query selects which
				// objects are listed.
				T5 = new StringBuffer("select user_name(uid), name from sysobjects where ((sysstat & -32768) != 0) and type = '").append(typelist[k]).append("'").toString();
				
				tlist = Global.SrcAseUtils.exec(T5,2);
				if (tlist.size()<=0) continue;
				rs1.clear();
				for (j=0; j<tlist.size(); j++) {
					// Builds "owner.name" strings, the form getObjectList takes as its filter.
					rs1.add(new StringBuffer(String.valueOf(((ArrayList)tlist.get(j)).get(0))).append(".").append(((ArrayList)tlist.get(j)).get(1)).toString());
				}

				rs = Global.Repository.getObjectList(mpath, typelist[k], rs1);
				String type = mpath.getMigrationTaskName(typelist[k]);

				for (j=0; j<rs.size(); j++)  {
					rs2 = (ArrayList)rs.get(j);
					// Row layout: 2 owner, 0 name, 1 definition status, 4 data status (tables
					// only). A null status is treated as 100.
					T3 = rs2.get(2).toString();
					T4 = rs2.get(0).toString();
					// Get the status of the migration object type definition status
					T = rs2.get(1)==null?null:(rs2.get(1).toString());
					int duptask=0;
					if (T==null) duptask=100;
					else duptask=Integer.parseInt(T);
					// Statuses 2 and 3 are left out; every other status, including the
					// null-derived 100, is listed as not migrated.
					if (duptask != 3
						&& duptask != 2) {
						rs3 = new ArrayList(4);
						rs3.add(type);
						rs3.add(T3);
						rs3.add(T4);
						rs3.add(MigrationTask.getStatusDesc(duptask));
						notmigratedlist.add(rs3);
					}

					// Tables are checked a second time for their data task, under the DAT task
					// name.
					if (typelist[k].equals("U")) {
						// Get the status of the migrate data status
						T = rs2.get(4)==null?null:(rs2.get(4).toString());
						duptask = (T==null)?100:Integer.parseInt(T);
						if (duptask != 3
							&& duptask != 2) {
							rs3 = new ArrayList(4);
							rs3.add(mpath.getMigrationTaskName("DAT"));
							rs3.add(T3);
							rs3.add(T4);
							rs3.add(MigrationTask.getStatusDesc(duptask));
							notmigratedlist.add(rs3);
						}
					}
				}
			}

			// The table is printed only when something was found; otherwise a single all-migrated
			// message is printed.
			if (notmigratedlist.size()>0) {
				Global.MsgWriter.writeLn(1, "WRN_REP_OBJ_NOT_MIGRATED");
				Global.MsgWriter.clearColumn();
				Global.MsgWriter.addColumn(20);
				Global.MsgWriter.addColumn(20);
				Global.MsgWriter.addColumn(20);
				Global.MsgWriter.addColumn(15);
				
				rs1.clear();
				rs1.add("Type");
				rs1.add("Owner");
				rs1.add("Name");
				rs1.add("Status");
				Global.MsgWriter.writeRow(rs1);
				rs1.clear();
				rs1.add("--------------------");
				rs1.add("--------------------");
				rs1.add("--------------------");
				rs1.add("---------------");
				Global.MsgWriter.writeRow(rs1);
				
				for (k=0; k<notmigratedlist.size(); k++) {
					Global.MsgWriter.writeRow((ArrayList)notmigratedlist.get(k));
				}
			} else {
				Global.MsgWriter.writeLn(0, "MSG_REP_OBJ_MIGRATED");
			}
			Global.MsgWriter.writeLnRaw(0, "");
			Global.MsgWriter.writeLnRaw(0, "");			

			Global.MsgWriter.writeLn(0, "MSG_EXEC_SQL_COMMENT");
			Global.MsgWriter.writeLnRaw(0, "===========================================================");
			// start replicate database setting
			Global.MsgWriter.writeLn(0, "MSG_START_SQL_COMMENT", tdb);
			Global.MsgWriter.writeLnRaw(0, new StringBuffer("use '").append(tdb).append("'").toString());			
			Global.MsgWriter.writeLnRaw(0, "");

			// get error message from procedures
			T5 = new StringBuffer("sp_reptostandby '").append(sdb).append("'").toString();				
			// The procedure's output text is searched for message texts fetched with
			// sp_getmessage, each wrapped in single quotes. indexOf > 0 treats a match at position
			// 0 as not found.
			T3 = Global.SrcAseUtils.exec(T5);

			T4 = Global.SrcAseUtils.exec("declare @arg varchar(100) exec sp_getmessage 18415, @arg output select @arg");
     
			if (T3.indexOf(new StringBuffer("'").append(T4).append("'").toString()) > 0) {
				Global.MsgWriter.writeLnRaw(0, "/* Warm Standby */");
				T5 = new StringBuffer("print '").append(Global.Msg.getMsg("MSG_WARM_STB")).append("'").toString();				
				Global.MsgWriter.writeLnRaw(0, T5);
				T5 = new StringBuffer("execute sp_reptostandby '").append(tdb).append("', '").append(T4).append("'").toString();				
				Global.MsgWriter.writeLnRaw(0, T5);
				Global.MsgWriter.writeLnRaw(0, "");
			}

			T4 = Global.SrcAseUtils.exec("declare @arg varchar(100) exec sp_getmessage 18417, @arg output select @arg");
     
			if (T3.indexOf(new StringBuffer("'").append(T4).append("'").toString()) > 0) {
				Global.MsgWriter.writeLnRaw(0, "/* Warm Standby */");
				T5 = new StringBuffer("print '").append(Global.Msg.getMsg("MSG_WARM_STB")).append("'").toString();				
				Global.MsgWriter.writeLnRaw(0, T5);
				T5 = new StringBuffer("execute sp_reptostandby '").append(tdb).append("', '").append(T4).append("'").toString();				
				Global.MsgWriter.writeLnRaw(0, T5);
				Global.MsgWriter.writeLnRaw(0, "");
			}
				
			Global.MsgWriter.writeLnRaw(0, "/* Secondary Truncation Point */");
							
			// Columns 1 and 3 of the first dbcc row drive the truncation statements. Column 1
			// equal to "0" prints a not-set message instead of settrunc valid, and a non-zero
			// column 3 is echoed as the gen_id value.
			rs = Global.SrcAseUtils.exec("dbcc gettrunc",7);
	
			T2 = ((ArrayList)rs.get(0)).get(1).toString().trim();
			T3 = ((ArrayList)rs.get(0)).get(3).toString().trim();

			if (!T2.equals("0"))
				Global.MsgWriter.writeLnRaw(0, "dbcc settrunc('ltm', 'valid')");
			else
				{
					T5 = new StringBuffer("print '").append(Global.Msg.getMsg("MSG_TRNC_NOT_SET")).append("'").toString();
					Global.MsgWriter.writeLnRaw(0, T5);
				}

			if (!T3.equals("0")) {
			    T5 = new StringBuffer("dbcc settrunc('ltm', 'gen_id', ").append(T3).append(")").toString();
				Global.MsgWriter.writeLnRaw(0, T5);
			}
			Global.MsgWriter.writeLnRaw(0, "");
			// check rs_lastcommit and rs_threads lock mode here
			T5 = new StringBuffer("select count(*) name from sysobjects where ((name = 'rs_lastcommit' or name = 'rs_threads') and type = 'U') ")
				.append("or ((name = 'rs_update_lastcommit' or name = 'rs_get_lastcommit' or name = 'rs_update_threads'")
				.append(" or name = 'rs_get_thread_seq' or name = 'rs_initialize_threads') and type = 'P')").toString();
			// The count comes back as text and is compared after trimming; the alter statements
			// print only when all seven objects exist on the target.
			T = Global.TgtAseUtils.exec(T5);
			// both tables and all five procedures must exist on the replicate site
			if (T.trim().equals("7")) {
				Global.MsgWriter.writeLnRaw(0, "/* Alter pseudo row level lock table(s) in replicate database */");
				Global.MsgWriter.writeLnRaw(0, "alter table rs_lastcommit lock datarows");					
				Global.MsgWriter.writeLnRaw(0, "alter table rs_threads lock datarows");							
				Global.MsgWriter.writeLnRaw(0, "");
				Global.MsgWriter.writeLnRaw(0, "");			
			}
			Global.MsgWriter.writeLn(0, "MSG_END_SQL_COMMENT", tdb);
			Global.MsgWriter.writeLnRaw(0, "===========================================================");
			Global.MsgWriter.writeLnRaw(0, "");			
			Global.MsgWriter.writeLnRaw(0, "");			

			// Each role of the source database adds its own block of statements naming the target
			// server's network name and database.
			if (Global.SrcAseUtils.isPrimary(sdb)) {
				Global.MsgWriter.writeLn(0, "MSG_EXEC_PRIMARY_COMMENT");
				Global.MsgWriter.writeLnRaw(0, "===========================================================");
				Global.MsgWriter.writeLn(0, "MSG_START_SQL_COMMENT", tdb);
				T5 = new StringBuffer("resume log transfer from '").append(Global.TgtSrvNetName).append(".").append(tdb).append("'").toString();
				Global.MsgWriter.writeLnRaw(0, T5);
				Global.MsgWriter.writeLnRaw(0, "");			
				Global.MsgWriter.writeLn(0, "MSG_END_SQL_COMMENT", tdb);
				Global.MsgWriter.writeLnRaw(0, "");			
				Global.MsgWriter.writeLnRaw(0, "");			
			}

			if (Global.SrcAseUtils.isReplicate(sdb)) {
				Global.MsgWriter.writeLn(0, "MSG_EXEC_REPLICATE_COMMENT");
				Global.MsgWriter.writeLnRaw(0, "===========================================================");
				Global.MsgWriter.writeLn(0, "MSG_START_SQL_COMMENT", tdb);
				T5 = new StringBuffer("resume connection to '").append(Global.TgtSrvNetName).append(".").append(tdb).append("'").toString();
				Global.MsgWriter.writeLnRaw(0, T5);
				Global.MsgWriter.writeLnRaw(0, "");			
				Global.MsgWriter.writeLn(0, "MSG_END_SQL_COMMENT", tdb);
				Global.MsgWriter.writeLnRaw(0, "");			
				Global.MsgWriter.writeLnRaw(0, "");			
			}

			if (Global.SrcAseUtils.isRSSD(sdb)) {
				Global.MsgWriter.writeLn(0, "MSG_EXEC_RSSD_COMMENT");
				Global.MsgWriter.writeLnRaw(0, "===========================================================");
				Global.MsgWriter.writeLn(0, "MSG_START_SQL_COMMENT", tdb);
				Global.MsgWriter.writeLn(0, "MSG_RSSD_KEY_COMMENT");
				Global.MsgWriter.writeLnRaw(0, "sysadmin hibernate_off <key>");					
				Global.MsgWriter.writeLnRaw(0, "");			
				Global.MsgWriter.writeLn(0, "MSG_END_SQL_COMMENT", tdb);
				Global.MsgWriter.writeLnRaw(0, "");			
				Global.MsgWriter.writeLnRaw(0, "");			
			}

			Global.MsgWriter.writeLnRaw(0, "");

		} catch (Exception e) {
			Utils.processException(e);
		}
		finally {
			// Restores both servers' original databases whether or not the report finished.
			if (origdb != null) Global.SrcAseUtils.useDb(origdb);
			if (targetdb != null) Global.TgtAseUtils.useDb(targetdb);
		}
		Global.MsgWriter.writeLnRaw(0, "");
	}

	/**
	 * srvdata must be non-null. The six connection attributes are replaced by the values
	 * processFile resolved into Global, so a server name read from the file is replaced by its
	 * ip:port.
	 */
	private void updateLogin () {
		setAttribute(srvdata,SOURCE_ASE,Global.SrcSrvURL);
		setAttribute(srvdata,SOURCE_ASE_LOGIN,Global.SrcSrvLogin);
		setAttribute(srvdata,SOURCE_ASE_PASSWORD,Global.SrcSrvPassword);
		setAttribute(srvdata,TARGET_ASE,Global.TgtSrvURL);
		setAttribute(srvdata,TARGET_ASE_LOGIN,Global.TgtSrvLogin);
		setAttribute(srvdata,TARGET_ASE_PASSWORD,Global.TgtSrvPassword);
	}

	/**
	 * Builds the data from Global.Session through the no-argument constructor and writes
	 * toString's output to rsFile, replacing any existing content.
	 */
	public static boolean saveResourceFile(String rsFile) {
		File fd = new File(rsFile);
	    BufferedWriter out = null;
		ResourceFile rsobj;

		try {
			// Needs Global.Session to be open, since the constructor reads paths and settings from
			// it.
			rsobj = new ResourceFile();

			out = new BufferedWriter(new FileWriter(rsFile));
			out.write(rsobj.toString());

			out.close();
		} catch (FileNotFoundException fne) {
			Global.MsgWriter.writeLn(2,fne);
			return false;
		} catch (Exception e) {
			Utils.processException(e);
			return false;
		}

		return true;
	}

	/**
	 * Constructor that builds the resource data from the current
	 * migration session.
	 */
	public ResourceFile () {

		// srvdata must exist before updateLogin, which writes into it.
		srvdata = new Hashtable();
		int i;

		updateLogin();
		
		// Session value 1 is written as yes and 2 as no; any other value leaves the attribute out.
		switch (Global.Session.getMigrateServerInfo()) {
		case 1:
			setAttribute(srvdata, MIGRATE_SERVER_DATA, "yes"); break;
		case 2:
			setAttribute(srvdata, MIGRATE_SERVER_DATA, "no"); break;
		default: break;
		}

		// Zero extra repository space leaves repository_database_size out of the file.
		if (Global.Session.getExtraRepositorySpaceInMb()!=0) {
			setAttribute(srvdata, REPOSITORY_SIZE, String.valueOf(Global.Session.getExtraRepositorySpaceInMb())); 
		}
		// Columns read per path row: 0 source database, 1 target database, 2 copy threads, 3 index
		// threads, 5 work size, 6 work device. An empty string leaves that attribute out of the
		// table.
		String[][] all_data = Global.Session.getPathsInfo();
		if (all_data != null ) {
			for (i=0; i<all_data.length; i++) {
				Hashtable T = new Hashtable();

				if (all_data[i][0].length()!=0)
					setAttribute(T, SRC_DB_NAME, all_data[i][0]);
				if (all_data[i][1].length()!=0)
					setAttribute(T, TGT_DB_NAME, all_data[i][1]);
				if (all_data[i][2].length()!=0)
					setAttribute(T, COPY_THREAD, all_data[i][2]);
				if (all_data[i][3].length()!=0)
					setAttribute(T, CREATE_INDEX_THREAD, all_data[i][3]);
				if (all_data[i][6].length()!=0) {
					setAttribute(T, WORK_DEVICE, all_data[i][6]);
				}
				if (all_data[i][5].length()!=0) {
					setAttribute(T, WORK_DB_SIZE, all_data[i][5]);
				}
				dbdata_list.addElement(T);
			}
		}
	}


	/**
	 * Enforces that an explicit list beats its list-from-SQL partner, whatever order they appear
	 * in. A list removes an earlier SQL value with a message, and a SQL value after a list is
	 * skipped with a message. A repeated key replaces the earlier value. Returns false for keys
	 * not in attribute_ddl_list so the caller stores them itself.
	 */
	private boolean insertDDL (Hashtable H, String K, String V) {

		int i;

		for (i=0; i<attribute_ddl_list.length; i++) {
			if (K.equals(attribute_ddl_list[i][0])) {
				if (H.containsKey(attribute_ddl_list[i][1])) {
					H.remove(attribute_ddl_list[i][1]);
					Global.MsgWriter.writeLn(
								   1,
								   "MSG_SKIP_ATR_ALREADY_DEFINE",
								   attribute_ddl_list[i][1], attribute_ddl_list[i][0]);
				}
				H.put(K, V);
				return true;
			} else if (K.equals(attribute_ddl_list[i][1])) {
				if (H.containsKey(attribute_ddl_list[i][0])) {
					Global.MsgWriter.writeLn(
								   1,
								   "MSG_SKIP_ATR_ALREADY_DEFINE",
								   attribute_ddl_list[i][1], attribute_ddl_list[i][0]);
				}
				else {
					H.put(K, V);
				}
				return true;
			} 
		}
		return false;
	}

	/**
	 * Writes Global.TemplateFile as a resource file for the current mode. Mode 1 writes server
	 * settings plus per-database work sizes raised to the session's estimates. Modes 2 and 3 write
	 * server connections plus per-path settings with every DDL list set to "<ALL_OBJECTS>".
	 * Databases come from the file's sections or, when there are none, from the source server
	 * (mode 1) or the session's paths (modes 2 and 3). The file is written only if rc is still
	 * true.
	 */
	public boolean generateTemplateFile () {
		
		boolean rc = true;
		int i, j;
		int estRepSize;
		Hashtable t = null;
		BufferedWriter out = null;
		String sdb = null;
		String tdb = null;
		Vector data = new Vector();
		Object tmp [] = null;

		try {

			Global.MsgWriter.writeLn(0, "MSG_GET_DATA_FOR_TEMPLATE", Global.SrcSrvURL);

			if (Global.Mode == 1) {
				Global.Session = MigrationSession.getMigrationSession(Global.SrcSrvURL,
																  Global.TgtSrvURL,
																  Global.SrcSrvLogin,
																  Global.SrcSrvPassword,
																  Global.TgtSrvLogin,
																  Global.TgtSrvPassword,
																  1);
				
				if (!Global.Session.isSetupModeAllowed()) {
					Global.MsgWriter.writeLn(2,
											 "ERR_NO_SETUP_PERMISSION");
					return false;
				}

				// Data Migration for Server
				String migrate_server_data = "yes";
				// Work database device for repository database
				String repository_device = "default";
				// Size for repository database
				int repository_size = Global.SrcAseUtils.getMinDbSizeInMb();

				if (getAttribute(srvdata, MIGRATE_SERVER_DATA) != null)
					migrate_server_data = (String)getAttribute(srvdata, MIGRATE_SERVER_DATA);

				if (getAttribute(srvdata, REPOSITORY_DEVICE) != null)
					repository_device = (String) getAttribute(srvdata, REPOSITORY_DEVICE);

				if (getAttribute(srvdata, REPOSITORY_SIZE) != null)
				    repository_size = Integer.parseInt(getAttribute(srvdata, REPOSITORY_SIZE).
											  toString());

				if (dbdata_list.size() != 0) {
					for (i=0; i<dbdata_list.size(); i++) {
						sdb = null;
						tdb = null;
						t = (Hashtable) dbdata_list.elementAt(i);

						// A section lacking either database name sets rc false, and rc stays false
						// for every later section, so their database checks and size lines are
						// skipped.
						if (getAttribute(t, SRC_DB_NAME) != null &&
							getAttribute(t, TGT_DB_NAME) != null) {
							sdb = (String)getAttribute(t, SRC_DB_NAME);
							tdb = (String)getAttribute(t, TGT_DB_NAME);
						}
						else {
							Global.MsgWriter.writeLn(
									2,
									"ERR_MISSING_DB_PATH",
									SRC_DB_NAME, TGT_DB_NAME);
							rc = false;
						}

						if (rc) {
							if (!Global.SrcAseUtils.isDbExists(sdb)) {
								Global.MsgWriter.writeLn(2,
										 "ERR_NO_DB", sdb, Global.SrcSrvURL);
								rc = false;
							}
							if (!Global.TgtAseUtils.isDbExists(tdb)) {
								Global.MsgWriter.writeLn(2,
										 "ERR_NO_DB", tdb, Global.TgtSrvURL);
								rc = false;
							}

						}
						
						if (rc) {
							tmp = new Object[6];

							// Work database device for user database
							String work_database_device = "default";
							// Size for work database
							int work_database_size = Global.SrcAseUtils.getMinDbSizeInMb();
							int data_copy_thread = 5;
							int create_index_thread = 1;

							if (getAttribute(t,
										   WORK_DEVICE) != null) {
								work_database_device = (String) getAttribute(t,
														   WORK_DEVICE);
							}
            
							if (getAttribute(t, WORK_DB_SIZE) != null) {
								work_database_size = Integer.parseInt(getAttribute(t, WORK_DB_SIZE).
										 toString());
							}

							if (getAttribute(t, COPY_THREAD) != null)
								data_copy_thread = Integer.parseInt(getAttribute(t, COPY_THREAD).toString());
							if (getAttribute(t, CREATE_INDEX_THREAD) != null)
								create_index_thread = Integer.parseInt(getAttribute(t, CREATE_INDEX_THREAD).toString());

							// addPath registers the pair in the session and returns the estimate
							// that the written work size must reach.
							estRepSize = Global.Session.addPath(sdb, tdb,
												  data_copy_thread,
												  create_index_thread);

							// The written size is the larger of the estimate and the given or
							// default size; an estimate of 300 with a given 200 writes 300.
							work_database_size = estRepSize>work_database_size?estRepSize:work_database_size;
							tmp[0] = "source_database_name="+sdb;
							tmp[1] = "target_database_name="+tdb;
							tmp[2] = "work_database_device="+work_database_device;
							tmp[3] = "work_database_size="+String.valueOf(work_database_size);
							tmp[4] = "data_copy_thread="+String.valueOf(data_copy_thread);
							tmp[5] = "create_index_thread="+String.valueOf(create_index_thread);
							data.add(tmp);
						}
					}
					
					// Read after all paths are added, so the repository estimate covers them all.
					estRepSize = Global.Session.getEstAdditionalRepositorySpaceInMb();

					repository_size = estRepSize>repository_size?estRepSize:repository_size;

				} else {
					String [] dbs = null;
					tmp = null;
					// With no database sections, every source database becomes a pair with the
					// same name on both sides, using settings from srvdata.
					dbs = Global.SrcAseUtils.getDbs();

					for (i=0; i<dbs.length;i++) {
						tmp = new Object[6];
						sdb = dbs[i];
						tdb = dbs[i];

						// Work database device for user database
						String work_database_device = "default";
						// Size for work database
						int work_database_size = Global.SrcAseUtils.getMinDbSizeInMb();

						int data_copy_thread = 5;
						int create_index_thread = 1;

						if (getAttribute(srvdata,
										   WORK_DEVICE) != null) {
							work_database_device = (String) getAttribute(srvdata,
														   WORK_DEVICE);
						}
            
						if (getAttribute(srvdata, WORK_DB_SIZE) != null) {
							work_database_size = Integer.parseInt(getAttribute(srvdata, WORK_DB_SIZE).
										 toString());
						}
            
						if (getAttribute(srvdata, COPY_THREAD) != null)
							data_copy_thread = Integer.parseInt(getAttribute(srvdata, COPY_THREAD).toString());
						if (getAttribute(srvdata, CREATE_INDEX_THREAD) != null)
							create_index_thread = Integer.parseInt(getAttribute(srvdata, CREATE_INDEX_THREAD).toString());
         
						estRepSize = Global.Session.addPath(sdb, tdb,
												  data_copy_thread,
												  create_index_thread);

						work_database_size = estRepSize>work_database_size?estRepSize:work_database_size;
						tmp[0] = "source_database_name="+sdb;
						tmp[1] = "target_database_name="+tdb;
						tmp[2] = "work_database_device="+work_database_device;
						tmp[3] = "work_database_size="+String.valueOf(work_database_size);
						tmp[4] = "data_copy_thread="+String.valueOf(data_copy_thread);
						tmp[5] = "create_index_thread="+String.valueOf(create_index_thread);
						data.add(tmp);
					}
				    estRepSize = Global.Session.getEstAdditionalRepositorySpaceInMb();
					repository_size = estRepSize>repository_size?estRepSize:repository_size;

				}

				if (rc) {
					// An existing template file is replaced.
					out = new BufferedWriter(new FileWriter(Global.TemplateFile));

					String com = Global.Msg.getMsg("MSG_RS_TOP_COMMENT",Global.ResourceFile);
										
					out.write ( com );
					out.write ( Global.NEWLINE ); out.write ( Global.NEWLINE );

					out.write ( new StringBuffer("[server]").append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("source_ase=").append(Global.SrcSrvURL).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("source_ase_login=").append(Global.SrcSrvLogin).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("source_ase_password=").append(Global.SrcSrvPassword).
								append(Global.NEWLINE).toString() );
					out.write ( Global.NEWLINE );
					out.write ( new StringBuffer("target_ase=").append(Global.TgtSrvURL).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("target_ase_login=").append(Global.TgtSrvLogin).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("target_ase_password=").append(Global.TgtSrvPassword).
								append(Global.NEWLINE).toString() );
					out.write ( Global.NEWLINE );
					out.write ( new StringBuffer(REPOSITORY_DEVICE).append("=").append(repository_device).append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer(REPOSITORY_SIZE).append("=").append(String.valueOf(repository_size)).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer(MIGRATE_SERVER_DATA).append("=").append(String.valueOf(migrate_server_data)).
								append(Global.NEWLINE).toString() );

					if (data.size()>0) {
						out.write ( Global.NEWLINE );
						out.write ( new StringBuffer("#").append(Global.NEWLINE).toString() );
						out.write ( new StringBuffer("# Databases").append(Global.NEWLINE).toString() );
						out.write ( new StringBuffer("#").append(Global.NEWLINE).toString() );
					}

					for (i=0; i<data.size(); i++) {
						out.write( Global.NEWLINE );
						out.write( new StringBuffer("[database]").append(Global.NEWLINE).toString() );
						tmp = (Object[])data.elementAt(i);
						for (j=0; j<tmp.length; j++)
							out.write ( new StringBuffer(tmp[j].toString()).append(Global.NEWLINE).toString() );
					}
					
					out.close();
				}
				
			} else if (Global.Mode == 2 || Global.Mode == 3) {

				// Both migrate and validate open the session in mode 2 to read the paths made by
				// setup.
				Global.Session = MigrationSession.getMigrationSession(Global.SrcSrvURL,
																  Global.TgtSrvURL,
																  Global.SrcSrvLogin,
																  Global.SrcSrvPassword,
																  Global.TgtSrvLogin,
																  Global.TgtSrvPassword,
																  2);

				if (dbdata_list.size() != 0) {
					for (i=0; i<dbdata_list.size(); i++) {
						sdb = null;
						tdb = null;
						t = (Hashtable) dbdata_list.elementAt(i);

						if (getAttribute(t, SRC_DB_NAME) != null &&
							getAttribute(t, TGT_DB_NAME) != null) {
							sdb = (String)getAttribute(t, SRC_DB_NAME);
							tdb = (String)getAttribute(t, TGT_DB_NAME);
						}
						else {
							Global.MsgWriter.writeLn(
									2,
									"ERR_MISSING_DB_PATH",
									SRC_DB_NAME, TGT_DB_NAME);
							rc = false;
						}

						if (rc) {
							if (!Global.SrcAseUtils.isDbExists(sdb)) {
								Global.MsgWriter.writeLn(2,
							 "ERR_NO_DB", sdb, Global.SrcSrvURL);
								rc = false;
							}
							if (!Global.TgtAseUtils.isDbExists(tdb)) {
								Global.MsgWriter.writeLn(2,
										 "ERR_NO_DB", tdb, Global.TgtSrvURL);
								rc = false;
							}
						}					

						MigrationPath gp;

						if (rc) {
							gp = Global.Session.getPath(sdb, tdb);
							if (gp==null) {
								Global.MsgWriter.writeLn(2,
										 "ERR_PATH_NOT_SETUP",
										 MigrationSession.getPathKey(sdb, tdb));
								rc = false;
							} else {
								tmp = new Object[4];
								tmp[0] = sdb;
								tmp[1] = tdb;
								if (gp.isMigrateDbInfo())
									tmp[2] = "yes";
								else
									tmp[2] = "no";

								// work_thread comes from the file if set, else 10.
								tmp[3] = getAttribute(t, WORK_THREAD);
								if (tmp[3]==null)
									tmp[3] = String.valueOf(10);
								data.add(tmp);
							}
						}
					}
				} else {
					// With no database sections, every path set up in the session is written; a
					// session with no paths produces no file.
					MigrationPath[] gp = Global.Session.getPaths();
					if (gp != null) {
						for (i=0; i<gp.length; i++) {
							tmp = new Object[4];
							tmp[0] = gp[i].getSrcDb();
							tmp[1] = gp[i].getTgtDb();
							if (gp[i].isMigrateDbInfo())
								tmp[2] = "yes";
							else
								tmp[2] = "no";
							tmp[3] = String.valueOf(10);
							data.add(tmp);
						}
					} else {
						Global.MsgWriter.writeLn(0, "ERR_CANT_GEN_TEMP");
						rc = false;
					}
				}
				if (rc) {
					out = new BufferedWriter(new FileWriter(Global.TemplateFile));
					
					String com = Global.Msg.getMsg("MSG_RS_TOP_COMMENT",Global.ResourceFile);
										
					out.write ( com );
					out.write ( Global.NEWLINE ); out.write ( Global.NEWLINE );

					out.write ( new StringBuffer("[server]").append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("source_ase=").append(Global.SrcSrvURL).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("source_ase_login=").append(Global.SrcSrvLogin).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("source_ase_password=").append(Global.SrcSrvPassword).
								append(Global.NEWLINE).toString() );
					out.write ( Global.NEWLINE );
					out.write ( new StringBuffer("target_ase=").append(Global.TgtSrvURL).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("target_ase_login=").append(Global.TgtSrvLogin).
								append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("target_ase_password=").append(Global.TgtSrvPassword).
								append(Global.NEWLINE).toString() );
					out.write ( Global.NEWLINE );
					out.write ( Global.NEWLINE );

					out.write ( new StringBuffer("#").append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("# Databases").append(Global.NEWLINE).toString() );
					out.write ( new StringBuffer("#").append(Global.NEWLINE).toString() );

					for (i=0; i<data.size(); i++) {
						tmp = (Object [])data.elementAt(i);
						out.write( Global.NEWLINE );
						out.write( new StringBuffer("[database]").append(Global.NEWLINE).toString() );
						out.write( new StringBuffer("source_database_name=").append(tmp[0].toString()).append(Global.NEWLINE).toString());
						out.write( new StringBuffer("target_database_name=").append(tmp[1].toString()).append(Global.NEWLINE).toString());
						out.write( new StringBuffer("migrate_database_data=").append(tmp[2]).append(Global.NEWLINE).toString() );
						out.write( new StringBuffer("work_thread=").append(tmp[3]).append(Global.NEWLINE).toString() );
						// Every DDL list is written as "<ALL_OBJECTS>", selecting all objects of
						// each type until the user edits it.
						for (j=0; j<attribute_ddl_list.length;j ++) {
							out.write( new StringBuffer(attribute_ddl_list[j][0]).append("=<ALL_OBJECTS>").
									   append(Global.NEWLINE).toString() );
						}
					}

					out.close();
				}
			}

			if (rc) {
	          Global.MsgWriter.writeLn(0, "MSG_TEMP_CREATED", Global.TemplateFile);
			}

		} catch (SQLException sqle) {
			Global.MsgWriter.writeLn(2, sqle);
			return false;
		} catch (MigrationException me) {
			Global.MsgWriter.writeLn(2, me);
			return false;
		} catch(FileNotFoundException le) {
			Global.MsgWriter.writeLn(2, le);
			return false;
		} catch(IOException le) {
			Global.MsgWriter.writeLn(2, le);
			return false;
		} catch(Exception le){
			Utils.processException(le);
			return false;
		}

		return rc;
	}

	/**
	 * Rejects master, tempdb, sybsystemprocs and sybsystemdb on either side. When both names are
	 * set they must be equal, so a source "sales" with a target "sales2" fails. Names are looked
	 * up through getAttribute, so [server] values take precedence.
	 */
	private boolean checkRestrictedPath (Hashtable t) {

		String sdb, tdb;
		boolean rc = true;

		sdb = null;
		tdb = null;

		if (isAttributeSet(t, SRC_DB_NAME)) {
			sdb = (String)getAttribute(t, SRC_DB_NAME);
			if (sdb.equals("master") || sdb.equals("tempdb") ||
				sdb.equals("sybsystemprocs") || sdb.equals("sybsystemdb")) {
				Global.MsgWriter.writeLn(2, "ERR_MIG_VAL_DB_NOT_SUPPORTED", sdb);
				rc = false;
			}
		}
		if (isAttributeSet(t, TGT_DB_NAME)) {
			tdb = (String)getAttribute(t, TGT_DB_NAME);
			if (tdb.equals("master") || tdb.equals("tempdb") ||
					tdb.equals("sybsystemprocs") || tdb.equals("sybsystemdb")) {
				Global.MsgWriter.writeLn(2, "ERR_MIG_VAL_DB_NOT_SUPPORTED", tdb);
				rc = false;
			}
		}

		if (sdb!=null && tdb!=null && !sdb.equals(tdb)) {
			Global.MsgWriter.writeLn(2, "ERR_DBNAME_NOT_MATCH", sdb, tdb);
			rc = false;
		}

		return rc;
	}
}
