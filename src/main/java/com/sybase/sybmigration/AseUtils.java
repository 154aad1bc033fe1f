/*
 * Gives the migration code a per-thread gateway to a database server, plus static helpers for
 * qualified and quoted object names. Instance methods get a connection through getConn: a
 * MigrationToolThread that asks for the main connection gets the shared mainConn, and every other
 * thread gets its own lazily opened Conn kept in a ThreadLocal. The three exec overloads run SQL
 * on that connection and retry deadlocks outside a transaction. Query helpers build SQL in a
 * per-thread StringBuffer from getBuf, and helpers that need another database call useDb, then
 * switch back to the name it returned in a finally block. The static helpers split, join, quote
 * and unquote names such as db.owner.table without touching the server.
 */
package com.sybase.sybmigration;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A utility class containing low-level methods that require a database connection
 */
public class AseUtils
{
	//Connection params used for getConn().  
	//Not used if instantiated with a Conn object.
	private String hostPort         = null;
    private String loginName        = null;
    private String passwd           = null;
    /**
     * When not null, every connection opened by the constructor or by getConn runs use on this
     * database right after opening, and setCurDb(null) falls back to it.
     */
    private String initdb           = null;
   //Set whether switching to the initdb on connect was successful.
	private boolean initDbSuccessful = true;
    
	/**
	 * Holds one Conn per thread. The constructor fills the constructing thread's slot, and other
	 * threads fill theirs on their first getConn call, so only mainConn is ever handed to more
	 * than one thread.
	 */
	private ThreadLocal connHolder  = new ThreadLocal();//could be several threads 
	/**
	 * getConn returns this to any MigrationToolThread whose isUsingMainConn() is true, so such
	 * threads share one connection instead of opening their own.
	 */
	private Conn mainConn           = null;//The first connection made
	
	/**
	 * Holds the StringBuffer that getBuf hands out. Each getBuf call on a thread clears the same
	 * object, so a helper that calls another buffer-using helper must do so before it starts
	 * filling the buffer or after it has finished with it.
	 */
	private ThreadLocal bufHolder = new ThreadLocal();//could be multiple threads using it
	
	/**
	 * partitionTable, unpartitionTable, emptyTable and getRowCount put the ON text before a
	 * statement whose table name contains a double quote and the OFF text after it, so the quoted
	 * name is read as an identifier only for that batch.
	 */
	public static final String QUOTED_IDENTIFIER_ON  = " set quoted_identifier on ";
	public static final String QUOTED_IDENTIFIER_OFF = " set quoted_identifier off ";	
	public static final String BEGIN_TRAN   = "\nbegin tran\n";
	public static final String COMMIT_TRAN  = "\ncommit tran\n";
    public static final String ROLLBACK_TRAN = "\nrollback tran\n";
	/**
	 * setAllowUpdates sends one of these after reading the current setting, and only when the
	 * setting differs from the one requested.
	 */
	public static final String ALLOW_UPDATES_ON = "\nexec sp_configure " +
			"'allow updates to system tables', 1\n";
    public static final String ALLOW_UPDATES_OFF = "\nexec sp_configure " +
			"'allow updates to system tables', 0\n";
    /**
     * DELIMITER separates the parts of a qualified name and DQUOTE marks quoted identifiers in all
     * the name helpers below. SQUOTE is the quote that escapeLiteral doubles.
     */
    public static final String DELIMITER = ".";
    public static final String DQUOTE = "\"";
    public static final String SQUOTE = "'";
	/**
	 * setDbOption passes one of these as the last argument of each sp_dboption call it builds.
	 */
	private static final String TRUE = "true";
	private static final String FALSE = "false";
	//transaction modes
	private static final int UNCHAINED = 0;
    private static final int CHAINED   = 0x10;
    private static final int ANYMODE = 0x20;
	/**
	 * addUser holds this per-instance lock around sp_adduser, so threads sharing this object run
	 * that procedure one at a time. The isUserExists check made before it is outside the lock.
	 */
	private Object addUserLock = new Object();
   /**   
	* This is the constructor used mostly when the AseUtils is 
	* used by the application in addition to the migration tool. 
	* Specifies that this AseUtils object must create a new thread connection
	* when needed.    
	* @param hostPort    host:port of server
	* @param loginName   login
	* @param passwd      password
	* @throws MigrationException
	*/
    public AseUtils(String hostPort, String loginName, String passwd)
    throws MigrationException
    {
        // Same as the four-argument form with no initial database, so no use statement runs after
        // connecting.
        this(hostPort, loginName, passwd, null);
    }//public AseUtils(String, String, String)

   /**   
	* This is the constructor used mostly when the AseUtils is 
	* used by the application in addition to the migration tool. 
	* Specifies that this AseUtils object must create a new thread connection
	* when needed.    
	* @param hostPort    host:port of server
	* @param loginName   login
	* @param passwd      password
	* @param initdb      if not null, name of the initdb
	* @throws MigrationException
	*/
    public AseUtils(String hostPort, String loginName, String passwd, String initdb) 
    throws MigrationException
    {
        // Builds the JDBC URL by prefixing hostPort, so host:4100 gives jdbc:sybase:Tds:host:4100.
        // getConn uses the same prefix for the per-thread connections it opens later.
        Conn newConn = new Conn(new StringBuffer("jdbc:sybase:Tds:").append(hostPort).toString(),
                                           loginName, passwd);  
        // The initial database is given to the Conn and also switched to below. A failed switch
        // does not abort construction; it is recorded in initDbSuccessful, which
        // isInitDbSuccessful reports.
        newConn.setInitDb(initdb);
        try 
        {
            newConn.open();            
        }
        catch (SQLException e)
        {
			// Login and connect failures are turned into MigrationExceptions keyed on the server
			// error code, as mapped by checkConnectionException.
			throw checkConnectionException(e, hostPort);
        }

		//setInitDb returns false if the initdb could not be used
		initDbSuccessful = setInitDb(newConn, initdb);

        // Only the constructing thread gets this connection through connHolder. Other threads open
        // their own in getConn with the credentials stored just below, and this first connection
        // is also kept as mainConn.
        connHolder.set(newConn);        
        this.hostPort   = hostPort;
        this.loginName  = loginName;
        this.passwd     = passwd;
        this.initdb     = initdb;
        mainConn        = newConn;
    }//public AseUtils(String, String, String, ...)

   /**   
	* This is the constructor used by the migration tool.    
	* @param mainConn    A connection object used by all threads.
	* @throws MigrationException
	*/
    public AseUtils(Conn mainConn) throws MigrationException
    {
	    // A null connection is rejected here rather than failing later inside getConn.
	    if (mainConn == null)
	    	throw new MigrationException("ERR_NULL_CONN");
	        
        try 
        {
            // The caller's connection is opened here. The hostPort, loginName and passwd fields
            // stay null for an object built this way.
            mainConn.open();
        }
        catch (SQLException e)
        {
			throw checkConnectionException(e, hostPort);			
        }
        
        // The given connection serves the constructing thread directly and, as mainConn, any
        // MigrationToolThread that asks for the main connection.
        connHolder.set(mainConn);        
        this.mainConn       = mainConn;
    }//public AseUtils(Conn conn)

   /**   
	* Sets the current user of this thread's connection to the given user.
	* @param user   user alias
	* @return false if connection has been lost
	*/
	public boolean setCurUser(String user)
	{
		Conn conn = null;
		
		// A connection that cannot be obtained is reported as false instead of an exception.
		// Otherwise the result is whatever Conn.setInitUser returns for this thread's connection.
		try	{	conn = getConn();	}
			catch (SQLException e)	{	return false;	}
		
		return conn.setInitUser(user);
	}//public boolean setCurUser(String user)
	
   /**   
	* Sets the current database of this thread's connection to the given database.
	* @param db  your database name
	* @return false if connection has been lost or db could not be used
	*/
	public boolean setCurDb(String db)
	{
		Conn conn = null;
		
		try	{	conn = getConn();	}
			catch (SQLException e)	{	return false;	}
		
		// A null db falls back to the initdb given at construction. If that is also null,
		// setInitDb runs nothing and returns true.
		if (db == null)
			db = initdb; 	  //allows one to specify the default db, 
						  //without setting the current db
		if (setInitDb(conn, db))
		{
			// The database is recorded on the connection only after use succeeded, so a failed
			// switch leaves the connection's stored database unchanged.
			conn.setInitDb(db);
			return true;
		}
		else return false;
	}//public boolean setCurDb(String db)

   /**   
	* Switches to new Init database.
	* @param conn Current Connection object
	* @param db   Database to which you want to connect
	* @return false if the database could not be used
	*/
	private static boolean setInitDb(Conn conn, String db)
	{
		// A null db runs nothing and counts as success. Any SQLException from use becomes false
		// instead of propagating, so constructors and getConn keep a connection whose default
		// database could not be entered.
		boolean success = true;
		if (db != null)
        	try {   conn.exec("use ".concat(db));   }
        	catch	(SQLException e){ success = false;	}
		return success;
	}//private static boolean setInitDb(Conn conn, String db)
	

	/**
	 * Reports the result of the latest use-initdb attempt. getConn overwrites the flag each time
	 * it opens a connection for a new thread, so with several threads it reflects the last
	 * connection opened.
	 */
	public boolean isInitDbSuccessful()
	{
		return initDbSuccessful;
	}
	
   /**   
	* Tells this connection whether it is in a tran or not
	* @param inTran true/false
	*/
	public void setInTran(boolean inTran)
	{
		
		Conn conn = null;
		
		// The flag lives on this thread's Conn and is read back by isInTran, which the exec
		// overloads check to decide whether to retry on deadlock. If no connection can be
		// obtained, the call does nothing.
		try
			{ conn = getConn(); }
			catch(SQLException e)
			{  return; }
		
		if (conn != null)	conn.setInTran(inTran);
		
	}//public void setInTran(boolean inTran)
	
   /**   
	* Checks this object's connection whether it believes it is in a tran or not
	* @return true if this' connection believes it is in a tran
	*/
	public boolean isInTran()
	{
		Conn conn = null;
		
		// A connection that cannot be obtained is reported as not in a transaction.
		try
			{ conn = getConn(); }
			catch(SQLException e)
			{  return false; }
		
		if (conn != null) return conn.isInTran();

		return false;
		}//public boolean isInTran()

   /**   
	* Close the connection for this AseUtils object.
	* 
	*/
	public void closeConnection()
	{
		// Closes only the calling thread's connection from connHolder. A thread with no connection
		// returns at once, and errors while closing are ignored.
		Conn conn = (Conn)connHolder.get();
		
		if (conn == null) return;
		try
		{
			conn.close();
		}
		catch (SQLException e){ }
	}
	
    /**
     * Delegates to closeConnection and swallows any exception, since an exception thrown from
     * finalize is ignored by the runtime anyway.
     */
    protected void finalize()
    {
    	try {    closeConnection();}
		catch (Exception e) {;}
    }
    /**
     * Chooses the connection for the current thread. A MigrationToolThread that reports
     * isUsingMainConn() always gets mainConn. Any other thread gets its connection from
     * connHolder, opened on first use from the hostPort, loginName and passwd fields and switched
     * to initdb. A failure to open propagates as SQLException, which the boolean helpers above
     * turn into false.
     */
    protected Conn getConn() throws SQLException
	{
		Conn conn=null;
		//need to maintain thread associations with connections
		Thread thread = Thread.currentThread();
		
		if (thread instanceof MigrationToolThread &&
								((MigrationToolThread)thread).isUsingMainConn())
		{
			return mainConn;
		}

		conn = (Conn)connHolder.get();
		// On the first call from this thread, the new connection is opened and its use-initdb
		// result stored before it is cached, so later calls from the same thread reuse it without
		// reconnecting.
		if (conn == null)
		{
			//open a new connection for this thread
			conn = new Conn(new StringBuffer("jdbc:sybase:Tds:").append(hostPort).toString(),
									   loginName, passwd);
			if (conn != null)
			{
				conn.open();
				initDbSuccessful = setInitDb(conn, initdb);
				connHolder.set(conn);
			}
		}
    	return conn;
	}
	
	/**
	 * Returns this thread's reusable buffer emptied, created with room for 100 characters on first
	 * use. Because every call clears the same object, a caller's half-built SQL is lost if it
	 * calls another getBuf user in between.
	 */
	protected StringBuffer getBuf()
	{
		StringBuffer buf = (StringBuffer)bufHolder.get();
		if (buf == null){
			buf = new StringBuffer(100);
			bufHolder.set(buf);
		}else buf.setLength(0);
		return buf;
	}//protected StringBuffer getBuf()

   /**   
	* Execute the given SQL and return results.
	* Retries on deadlock unless in a transaction.
	*   
	* @return the results of the SQL execution
	* @param sql the SQL String to execute
	* @throws SQLException
	*/
    public ArrayList exec(String sql, int stc)
    throws SQLException
    {
		// Callers read the result as a list of rows, each an ArrayList of column values; for
		// example, ((ArrayList)list.get(0)).get(0) is the first value of the first row.
		ArrayList result;
        Conn conn = getConn();
		int ctr=0;
		
		// Inside a transaction the statement runs once, and any error, deadlock included, goes
		// straight to the caller, which owns the transaction.
		if (isInTran())
			return conn.exec(sql, stc);

		// Only error code 1205 is retried, as the deadlock log key shows. ctr counts failures, so
		// the first four deadlocks are logged and retried and the fifth is thrown, giving at most
		// five attempts.
		for (;;)
		{
			try
			{
				result = conn.exec(sql, stc);
				break;
			}
			catch (SQLException e)
			{
				if (e.getErrorCode() != 1205)
					throw e;
				if (++ctr < 5)
					//deadlock.  Try again
					Global.MsgWriter.writeLnToLog(1, "ERR_DEADLOCK_RETRY", e, sql);
				else 
					throw e;
			}
		}//for (;;)

		return result;
    }//public ArrayList exec(String sql, int stc)

   /**   
	* Execute the given SQL and return results.
	* Retries on deadlock unless in a transaction.
	*   
	* @return the results of the SQL execution
	* @param sql the SQL String to execute
	* @param resetBuff if true reuse buffer
	* @throws SQLException
	*/
    public ArrayList exec(String sql, boolean resetBuff)
    throws SQLException
    {
		ArrayList result;
        Conn conn = getConn();
		int ctr=0;

		// Uses the same deadlock rule as exec(String, int): one attempt inside a transaction and
		// up to five outside; resetBuff is passed through to Conn.exec unchanged.
		if (isInTran())
			return conn.exec(sql, resetBuff);

		for (;;)
		{
			try
			{
				result = conn.exec(sql, resetBuff);
				break;
			}
			catch (SQLException e)
			{
				if (e.getErrorCode() != 1205)
					throw e;
				if (++ctr < 5)
					//deadlock.  Try again
					Global.MsgWriter.writeLnToLog(1, "ERR_DEADLOCK_RETRY", e, sql);
				else 
					throw e;
			}
		}//for (;;)

		return result;
    }//public ArrayList exec(String sql, boolean resetBuff)

   /**   
	* Executes the given SQL and returns its result as a string.
	* Retries on deadlock unless in a transaction.
	*   
	* @return the result of the SQL execution
	* @param sql
	* @throws SQLException
	*/
    public String exec(String sql)
    throws SQLException
    {
		// Returns the result as one String, which callers compare or parse directly. For example,
		// getDbSizeInMb parses it as an int, and isRemoteServerExists trims it and compares it
		// with 0. Retries follow the same five-attempt rule as the list forms.
		String result;
        Conn conn = getConn();
		int ctr=0;
		
		if (isInTran())
			return conn.exec(sql);

		for (;;)
		{			
			try
			{
				result = conn.exec(sql);
				break;
			}
			catch (SQLException e)
			{
				if (e.getErrorCode() != 1205)
					throw e;
				if (++ctr < 5)
					//deadlock.  Try again
					Global.MsgWriter.writeLnToLog(1, "ERR_DEADLOCK_RETRY", e, sql);
				else
					throw e;
			}
		}//for (;;)

		return result;
    }//public String exec(String sql)

	
	
   /**
  	* find the index of the closing quote string
	* @param str the string that has quotes in it
	* @param quote quote such as "'" or "\""
	* @param openingIdx  The index of the quote at the beginning of this string
	* @return the closing quote string index.
	*/
    public static int getClosingQuoteStrIdx(String str, String quote, int openingIdx)
    {
    	//find the first occurrence
    	int idx1 = str.indexOf(quote, openingIdx+1);
    	// Two adjacent quotes are an escaped quote inside the identifier, so the loop steps past
    	// each pair. Example: for the string "a""b".c with its opening quote at 0, idx1 is 2 and
    	// idx2 is 3, so the pair is skipped; then idx1 is 5 and idx2 is -1, and 5 is returned as
    	// the closing quote.
    	int idx2 = str.indexOf(quote, idx1+1);    
    	while (idx2 == idx1 + 1)
    	{
    		//double-quoted quotestring(s) found.  So skip those.
    		idx1 = str.indexOf(quote, idx2+1);
    		idx2 = str.indexOf(quote, idx1+1);
    	}
    	//idx1 indices the next quoteString
    	return idx1;
    }//public static int getClosingQuoteStrIdx(String str, String quote, int idx)
    
  	
   /**
  	* find the index of the opening quote string
	* @param str the string that has quotes in it
	* @param quote quote such as "'" or "\""
	* @param closingIdx  The index of the quote at the end of this string
	* @return the opening quote string index.
	*/
    public static int getOpeningQuoteStrIdx(String str, String quote, int closingIdx)
    {
    	//find the first occurrence
    	int idx1 = str.lastIndexOf(quote, closingIdx-1);
    	// Scans backwards the same way as getClosingQuoteStrIdx, skipping adjacent quote pairs;
    	// the idx2 >= 0 test ends the loop once no earlier quote exists. Example: for
    	// tempdb.dbo."my quoted table" with closingIdx at the last character, idx1 is the quote at
    	// 11 and idx2 is -1, so 11 is returned.
    	int idx2 = str.lastIndexOf(quote, idx1-1);    
    	while (idx2 >= 0 && idx1 == idx2 + 1)
    	{
    		//double-quoted quotestring(s) found.  So skip those.
    		idx1 = str.lastIndexOf(quote, idx2-1);
    		idx2 = str.lastIndexOf(quote, idx1-1);
    	}
    	//idx1 indices the previous quoteString
    	return idx1;
    }//public static int getOpeningQuoteStrIdx(String str, String quote, int idx)
   
   /**
  	* In the oldstr, replace the appearance of double occurance 
  	* of the quotestring with a single occurance of the quotestring.
  	* So: oldStr = dude, I said ''Hello''
  	* Then, for a quoteString "'", the new string will return as:
  	* 			dude, I said 'Hello'
	* @param oldStr the string that has quotes in it
	* @return String the new string with quote errors, returns null if found unquoted quote.
	*/
	public static String halveQuoteStrInString(String oldStr, String quoteStr)
	{
    	int idx       = 0;
    	int prevIdx   = 0;
    	StringBuffer buf = null;
    	// The doubled form, for example two single quotes when quoteStr is one, is searched for
    	// first to decide whether any work is needed.
    	String doubleQuoteStr = new StringBuffer(String.valueOf(quoteStr)).append(quoteStr).toString();
    	    
    	if (oldStr == null) return oldStr;
		else	//check if this string has any quoteString
			idx = oldStr.indexOf(doubleQuoteStr);
		// With no doubled pair, a lone quote makes the string invalid and null is returned; a
		// string with no quote at all comes back unchanged.
		if (idx == -1)
		{
			if (oldStr.indexOf(quoteStr) != -1) //so we have a unquoted quotestring
				return null;
			else 	return oldStr;
		}

		//some quotestrings found.  So let's replace them
		
		buf = new StringBuffer(oldStr.length());
		// Each pass copies up to and including the first quote of a pair and skips the second.
		// Example: for a''b, idx is 1, so a' is copied and prevIdx becomes 3; no further quote is
		// found, and the tail b completes a'b.
		while (idx >= 0)
		{
			buf.append(oldStr.substring(prevIdx, idx+1));
			//skip the second quote of the pair
			prevIdx = idx+2;
			idx = oldStr.indexOf(quoteStr, prevIdx);
		}//while (idx >=0)
		//copy the rest after the last quote
		if (prevIdx < oldStr.length())
			buf.append(oldStr.substring(prevIdx));

    	return buf.toString();
	}//public static String halveQuoteStrInString(String oldStr)

   /**
  	* This method replaces the appearance of the quoteString with 2 of itself
  	* e.g. doubleQuoteStrInString("Dude, 'I said Hello' ", "'")
  	* will return   "Dude, ''I said Hello'' "
	* @param oldStr the string that has quoteString(s) in it.
	* @param quoteStr the quoteString
	* @return String the new string doubled quotestrings
	*/
	public static String doubleQuoteStrInString(String oldStr, String quoteStr)
	{
    	int idx       = 0;
    	int prevIdx   = 0;
    	StringBuffer buf = null;
    	    
    	if (oldStr == null)
			return oldStr;
		else	//check if this string has any quoteStr
		{
			// A null or quote-free string is returned as the same object without building a
			// buffer.
			idx = oldStr.indexOf(quoteStr);
			if (idx == -1) return oldStr;
		}
		
		//some quotestrings found.  So let's double them
		buf = new StringBuffer(oldStr.length());
		// Each quote found is copied and then appended once more. Example: for it's with a single
		// quote, idx is 2, so it' plus one more quote is emitted; the scan resumes at 3 and the
		// tail s gives it''s.
		while (idx >= 0)
		{
			//copy what you have till here
			buf.append(oldStr.substring(prevIdx, idx+1));
			//copy the quotestr again.
			buf.append(quoteStr);
			prevIdx = idx+1;
			idx = oldStr.indexOf(quoteStr, prevIdx);
		}
		//copy the rest after the last quote
		buf.append(oldStr.substring(prevIdx));

    	return buf.toString();
    }//public static String doubleQuoteStrInString(String oldStr, String quoteStr)

   /**
  	* Doubles the single quotes of a value that is placed in a string literal.
	* @param value the literal value
	* @return the value with single quotes doubled
	*/
	private static String escapeLiteral(String value)
	{
		// Applied wherever a value is placed between single quotes in the SQL built below, so ab'c
		// becomes ab''c inside the literal.
		return doubleQuoteStrInString(value, SQUOTE);
	}
    
   /**
  	* Convert a list of strings to a comma separated string of list items.
	* @param list the list of strings
	* @return String the new string with items separated by ",".
	*/
    public static String getCommaSeparatedList(String[] list)
    {
    	// No quote string is given, so items are joined exactly as they are.
    	return getCommaSeparatedList(list, null);
    }//public static String getCommaSeparatedList(String[] list)
    
   /**
  	* Convert a list of strings to a comma separated string of list items.
	* Add the given quoteStr around single items.
	* @param list the list of strings
	* @param quoteStr the quote string to add around each item
	* @return String the new string with items separated by ",".
	*/
    public static String getCommaSeparatedList(String[] list, String quoteStr)
    {
	   // A null list yields null, and an empty array yields an empty string.
	   int len = list == null ? 0 : list.length;
	   
	   if (list == null) return null;
	   if (len == 0) return "";
	   
	   // Five characters per item is only the starting capacity; StringBuffer grows as needed.
	   int bufSize = len * 5;
	   StringBuffer buf = new StringBuffer(bufSize);
	   boolean isQuoting = false;
	   if (quoteStr != null && quoteStr.length() > 0) 
	   		isQuoting = true;
	   
	   for (int i = 0; i < len; i++)
	   {
		   // Example: the items a and b'c with a single quote as quoteStr give 'a', 'b''c'. Quotes
		   // inside an item are doubled only when the item contains one, and items are separated
		   // by a comma and a space.
		   if (isQuoting)
		   {   buf.append(quoteStr);
			   if (list[i].indexOf(quoteStr) != -1)
			   		buf.append(doubleQuoteStrInString(list[i], quoteStr));
			   else buf.append(list[i]);
			   //close the quotestr
			   buf.append(quoteStr);
		   }else buf.append(list[i]);
		   if (i != len-1)
		   		buf.append(", ");
	   }//for (i < len)
	   return buf.toString();
    }//public static String getCommaSeparatedList(String[] list, String quoteStr)

   /**
  	* Check if the name (table/column..etc) contains double quotes
	* @param name the name to check
	* @return boolean 	true is name is quoted, false if not
	*/
    public static boolean isNameQuoted(String name)
	{
		// A double quote anywhere counts, so db."t" and "db".t both qualify. Callers use this to
		// decide whether to wrap the statement in QUOTED_IDENTIFIER_ON and QUOTED_IDENTIFIER_OFF.
		if (name.indexOf(DQUOTE) != -1)	return true;
    	else	return false;
	}//public static boolean isNameQuoted(String name)

    //same as getQualifiedName(db, owner, null, name, false)
    public static String getQualifiedName(String db, String owner, String name)
    {
        return getQualifiedName(db, owner, null, name, false);
    }
    
   /**
  	* Same as getQualifiedName(String db, String owner, String member, String name)
  	* where the member Name (column) is not needed.
	* @param db a Sybase Database name
	* @param owner an owner name
	* @param  name the object name
	* @quotedName   whether the returned name should be enclosed in double quotes
	* @return String DBName.ownerName.name.idx etc...
	*/
	public static String getQualifiedName(String db, String owner,
								String name, boolean quotedName)
	{
		return getQualifiedName(db, owner, null, name, quotedName);
	}//getQualifiedName(String db, String owner, String name)
		
   /**
  	* returns a Sybase Qualified name for the given parameters. Only the last name
	* parameter is required.
	* @param db a Sybase Database name
	* @param owner an owner name
	* @param member the member Name (column)
	* @param  name the object name
	* @return String DBName.ownerName.name.idx etc...
	*/
    public static String getQualifiedName(String db, String owner,
											String memberName, String name)
	{
		 return getQualifiedName(db, owner, memberName, name, false);
	}//getQualifiedName(String db, String owner, String memberName, String name)
    
   /**
  	* returns a Sybase Qualified name for the given parameters. Only the last name
	* parameter is required.
	* @param db a Sybase Database name
	* @param owner an owner name
	* @param member the member Name (column)
	* @param  name the object name
    * @quotedName   whether empty qualifier parts are kept as leading dots
	* @return String DBName.ownerName.name.idx etc...
	*/
    public static String getQualifiedName(String db, String owner,
									String memberName, String name, boolean quotedName)
    {
        StringBuffer qualifiedName = new StringBuffer();
        // Becomes true once a db or owner part has been written, so a missing owner after a db
        // still gets its dot. Examples: db, owner, name gives db.owner.name; db with a null owner
        // gives db..name; a null db with owner o gives o.name; all parts null gives name when
        // quotedName is false and ..name when it is true.
        boolean useLeadingDot = false;

	
		//use leading dot only if quoted name which requires explicitly 
		//setting the name and rely on default server behavior for unquoted names
		if (db != null && db.length() > 0)
		{	qualifiedName.append(db).
						  append(AseUtils.DELIMITER);
			useLeadingDot = true;
		}else if (quotedName)
			qualifiedName.append(AseUtils.DELIMITER);
		if (owner != null)
		{
			// An owner already in quotes has its inner quotes doubled by getValidNameQ; an
			// unquoted owner is copied as is.
			if (owner.startsWith(AseUtils.DQUOTE))
				qualifiedName.append(AseUtils.getValidNameQ(owner));
			else
				qualifiedName.append(owner);
									  
			qualifiedName.append(AseUtils.DELIMITER);
			useLeadingDot = true;
		}else if (useLeadingDot || quotedName)
			qualifiedName.append(AseUtils.DELIMITER);


		// A member part sits between the owner and the name; for example, member table and name
		// idx give db.owner.table.idx. The member and the name always pass through getValidNameQ.
		if (memberName != null)
		{
			qualifiedName.append(AseUtils.getValidNameQ(memberName)).
						  append(AseUtils.DELIMITER);
		}

		qualifiedName.append(AseUtils.getValidNameQ(name));
		
        return qualifiedName.toString();
    }//public static String getQualifiedName(...)
	
   /**
  	* returns the name part of the given name (quoted or unquoted)
	* @param name a name that may or may not be a qualified
	* @return String name part of the given name
	*/

    public static String getName(String name)
    {
        String slimName = "";
        int lastDotIdx = -1;

		// A name ending in a double quote may contain dots inside the quotes, so the opening quote
		// of the last part is located instead of the last dot. The part keeps its quotes, so
		// tempdb.dbo."my quoted table" gives "my quoted table".
		if (name.endsWith(AseUtils.DQUOTE))
		{	//find the last possibly quoted quoteStr
			lastDotIdx = AseUtils.getOpeningQuoteStrIdx(name,
									AseUtils.DQUOTE,
									name.length()-1);
			slimName = name.substring(lastDotIdx);
		}else //just find the last dot and get all the rest
		{
			// For an unquoted name, everything after the last dot is returned, so dbo.mytable.idx
			// gives idx; a name with no dot is returned whole.
			lastDotIdx = name.lastIndexOf(AseUtils.DELIMITER);
			if (lastDotIdx == -1) //then the given name IS the last name
				slimName = name;
			else slimName = name.substring(lastDotIdx+1);
		}
       
        return slimName;
    }//public static String getName(String qualifiedName)

   /**
  	* Determines the qualifier part of the given qualified name (quoted or unquoted),
	* i.e. everything before the name part, including the trailing delimiter.
	* @param qualifiedName  the qualified name, either quoted or unquoted
	* @return DBName.ownerName.memberName. quoted or unquoted as given
	*/
    public static String getQualifier(String qualifiedName)
    {
		return getQualifier(qualifiedName, false);
	}

   /**
  	* Determines the qualifier part of the given qualified name (quoted or unquoted),
	* i.e. everything before the name part, including the trailing delimiter.
	* @param qualifiedName  the qualified name, either quoted or unquoted
	* @param quotedName  not used
	* @return DBName.ownerName.memberName. quoted or unquoted as given
	*/
    public static String getQualifier(String qualifiedName, boolean quotedName)
    {
        int smallLen = getName(qualifiedName).length();

		// Cuts the name part off the end and keeps the trailing dot: dbo.mytable.idx gives
		// dbo.mytable., and an unqualified name gives an empty string.
		return qualifiedName.substring(0, qualifiedName.length()-smallLen);
	}//public static String getQualifier(String qualifiedName, boolean quotedName)


   /**
  	* Get the parts of a qualified name as an arrayList of Strings. Parts are
	* returned in the order in which they appear, and preserve quoting, if used, of the
	* qualified name.
	* @param qualifiedName name to check
	* @return ArrayList of name parts
	*/
	
	public static ArrayList getNameParts(String qualifiedName)
	{
		ArrayList nList = new ArrayList();
		//return  0 to the number of parts preserving double-quotes
		if (qualifiedName == null || qualifiedName.length() == 0) return nList;
		int openingIdx   = -1;
		int startIdx     = 0;
		int endIdx       = 0;

		openingIdx =  qualifiedName.indexOf(AseUtils.DQUOTE);

		// With no quotes, the name is split on every dot and empty parts are kept, so a..b gives
		// a, empty, b and .mytable.idx gives empty, mytable, idx.
		if (openingIdx == -1)
		{	startIdx = 0;
			endIdx   = qualifiedName.indexOf(AseUtils.DELIMITER);
			for ( ; endIdx != -1;
						startIdx = endIdx+1,
						endIdx = qualifiedName.indexOf(AseUtils.DELIMITER, startIdx))
				nList.add(new String(qualifiedName.substring(startIdx,endIdx)));
			//we have the rest to the end
			nList.add(new String(qualifiedName.substring(startIdx)));
			return nList;
		}
		
		//so we    have a quoteStr, now we need to find out where it ends
		//add the unquoted to the front (without the delimiter before the quote)
		if (openingIdx > 0)
			nList.addAll(getNameParts(
								qualifiedName.substring(0, openingIdx-1)));

		//so grab the quoted names from here
		startIdx   = openingIdx;
		// The unquoted prefix before the first quote is split recursively, without the dot that
		// precedes the quote. The quoted part is then added whole, quotes included, and whatever
		// follows its closing quote and dot is split recursively. Example: tempdb.dbo."my quoted
		// table".idx gives tempdb, dbo, "my quoted table" and idx.
		endIdx     = getClosingQuoteStrIdx(qualifiedName, AseUtils.DQUOTE, startIdx);
		nList.add(qualifiedName.substring(startIdx, endIdx+1));
		//skip the delimiter after the closing quote
		if (endIdx+1 < qualifiedName.length())
			nList.addAll(getNameParts(
								qualifiedName.substring(endIdx+2)));
		return nList;
		
	}//getNameParts(String qualifiedName)
	
   /**
  	* Is the given name qualified? Has more than 1 part.
	* @param qualifiedName name to check
	* @param toProcId  if true, any name with more than 1 part counts as qualified,
	*                  even if the qualifier parts are empty
	* @return true if qualified
	*/
	
	public static boolean isNameQualified(String qualifiedName, boolean toProcId)
	{
		if (qualifiedName == null) return false;
		int len;
		qualifiedName = qualifiedName.trim();
		
		len = qualifiedName.length();
		int nameLen =0, nParts=0;
		if (len == 0) return false;
		
		//first find the number of name parts
		ArrayList nameParts = getNameParts(qualifiedName);
		nParts = nameParts.size();
		// Parts come from getNameParts, so dots inside quotes do not count. With toProcId, a name
		// such as .t (two parts, the first empty) is qualified. Without it, at least one part
		// before the last must be non-empty, so .t is not qualified but a.t is.
		if (nParts <= 1) return false;
		
		if (toProcId) return true;
		
		for (int i = 0; i < nParts-1; i++)
		{
			nameLen = ((String)nameParts.get(i)).length();
			if (nameLen > 0) return true;
		}
		
		return false;
	}//isNameQualified(String qualifiedName, boolean toProcId)
	
   /**
  	* return the name part of the given qualifiedName. The given qualifiedName
	* may be a partially qualified. Returns an empty string if the desired
	* part is missing. 
	* for exmaple: t1 can return  t1;
	*              sa.t1 can return sa or t1
	*              pdb.sa.t1 can return pdb, sa or t1
	* @param qualifiedName name to check
	* @param index the name index from last to first
	* @return the name part, or "" if missing
	*/
	public static String getNamePart(String qualifiedName, int index)
	{
		if (qualifiedName == null) return "";
		int len;
		qualifiedName = qualifiedName.trim();
		
		len = qualifiedName.length();
		int nParts=0;
		String value = "";
		if (len == 0) return "";
		
		//first find the number of name parts
		ArrayList nameParts = getNameParts(qualifiedName);
		nParts = nameParts.size();
		// index counts from the end after trimming. For pdb.sa.t1, index 0 gives t1, 1 gives sa, 2
		// gives pdb, and 3 or more gives an empty string, as does a null or blank name.
		if (nParts <= index) return "";

		value= (String)nameParts.get(nParts-index-1);

		return value;
	}//public static String getNamePart(String qualifiedName, int index)
	

   /**
  	* return the db part of the given qualifiedName (quoted or NOT quoted)
	* @param qualifiedName a name that may or may not be a qualified
	* @return String db part of the given name
	*/

    public static String getDb(String qualifiedName)
    {
		return getDb(qualifiedName, false);
	}//public static String getDb(String qualifiedName)

   /**
  	* return the db part of the given qualifiedName (quoted or NOT quoted)
	* @param qualifiedName a name that may or may not be a qualified
	* @param hasServer true if the qualifiedName has one more trailing part
	* @return String db part of the given name
	*/

    public static String getDb(String qualifiedName, boolean hasServer)
    {
		// The database is the third part from the end (index 2), or the fourth when hasServer says
		// one more part follows it. So pdb.sa.t1 gives pdb, and pdb.sa.t1.idx with hasServer true
		// also gives pdb.
		int revIndex = 2;

		if (hasServer)
			revIndex = 3;
		
		return getNamePart(qualifiedName, revIndex);
	}//public static String getDb(String qualifiedName, boolean hasServer)


   /**
  	*  return the owner part of the given qualifiedName
	* @param qualifiedName a name that may or may not be qualified
	* @return String owner part of the given name
	*/

    public static String getOwner(String qualifiedName)
    {
		return getOwner(qualifiedName, false);
	}//public static String getOwner(String qualifiedName)

   /**
  	*  return the owner part of the given qualifiedName
	* @param qualifiedName a name that may or may not be qualified
	* @param hasServer true if the qualifiedName has one more trailing part
	* @return String owner part of the given name
	*/

    public static String getOwner(String qualifiedName, boolean hasServer)
    {
		// The owner is index 1 from the end, or 2 with hasServer: pdb.sa.t1 gives sa, and
		// pdb.sa.t1.idx with hasServer true also gives sa.
		int revIndex = 1;

		if (hasServer)
			revIndex = 2;
		return getNamePart(qualifiedName, revIndex);
	}//public static String getOwner(String qualifiedName, boolean hasServer)


   /**
  	*  return the table part of the given qualifiedName
	* @param qualifiedName a name that may or may not be qualified
	* @return String table part of the given name
	*/

    public static String getTable(String qualifiedName)
    {
		// Returns the second part from the end, which is the table when the name ends in a member
		// such as an index; tempdb.dbo.mytable.idx gives mytable.
		return getNamePart(qualifiedName, 1);
	}//public static String getTable(String qualifiedName)
	
   /**
  	* Retrieves the Sybase version number (from 'select @@version')
	* @return String version
	*/
	
	public String getVersionNumber()
	throws SQLException
	{
		int head = 0, tail = 0;
		String sql = "select @@version";

		String version = exec(sql);

		//start from first instance of 'Adaptive Server', then go to the first '/'
		head = version.indexOf("Adaptive Server");
		// The version is the text between the first two slashes after the literal search phrase,
		// so phrase/A.B.C/rest gives A.B.C. If the phrase is absent, indexOf returns -1 and the
		// search starts from the beginning of the string.
		head = version.indexOf("/",head) + 1;
		tail = version.indexOf("/",head);

		version = version.substring(head, tail);

		return version;
	}//public String getVersionNumber()
	
   /**
  	* Retrieves the Sybase major version number 
	* @return String major version
	*/
	public String getMajorVersionNumber()
	throws SQLException
	{
		int idx = -1;

		String version = getVersionNumber();
		//idx gets 2nd appearnce of "."
		idx = version.indexOf(".",version.indexOf(".")+1);
		if (idx != -1)
			version =  version.substring(0,idx);
		return version;
	}//public String getMajorVersionNumber()
		
   /**
  	* Retrieves the Sybase version string (from 'select @@version')
	* @return String version
	*/
	
	public String getVersion()throws SQLException
	{
		String sql = "select @@version";

		return exec(sql);
	}
	
   /**
  	* Retrieves the Sybase page size (from 'select @@maxpagesize')
	* @return page size
	*/
	
	public int getPagesize()throws SQLException
	{
		String sql = "select @@maxpagesize";
  
		String pgsize = exec(sql);
		//select @@maxpagesize returns page size in bytes 
		 return Integer.parseInt(pgsize);
	}
	
   /**
  	* Retrieves the Sybase default language
	* @return String Language
	*/
	
	public String getDefaultLanguage()throws SQLException
	{
		String sql = "select @@language";
  
		return exec(sql);
	}

   /**
  	* Retrieves the value of the given expression, e.g. a global variable
	* @param name   expression to select, such as @@version
	* @return String value
	*/
	
	public String getGlobalValue(String name)
	throws SQLException
	{
		StringBuffer buf = getBuf();
		// name goes into the SQL unchanged, so any expression the server can select works, such as
		// @@servername.
		buf.append("select "+name);
		return exec(buf.toString());

	}//public String getGlobalValue(String name)
	
   /**
  	* Retrieves a given database's total size.
	* @param   dbId   the id of the database
	* @return Size in MB
	* @throws SQLException
	*/
	
	public int getDbSizeInMb(int dbId)
	throws SQLException
	{
		StringBuffer sql = getBuf();
		// Sums the database's page allocations and converts them to MB: 2048 pages of 2048 bytes
		// give 2048 * 2048 / 1048576 = 4.
		sql.append("select sum(size) * @@maxpagesize /(1024*1024) ").
			append(" from master.dbo.sysusages where dbid = ").append(dbId);
		String sqlStr = sql.toString();

		String dbSizeStr = exec(sqlStr);
		return Integer.parseInt(dbSizeStr);
	}//public int getDbSizeInMb(int dbId)
	
	
   /**
  	* Retrieves a given database's total size.
	* @param   dbName   the name of the database
	* @return Size in MB
	* @throws SQLException
	*/
	
	public int getDbSizeInMb(String dbName)
	throws SQLException	{ return getDbSizeInMb(getDbId(dbName));  }
	
   /**
  	* Retrieves the minimum database size (size of the model database).
	* @return Size in MB
	* @throws SQLException
	*/
	
	public int getMinDbSizeInMb()
	throws SQLException	{ return getDbSizeInMb("model");   }
	
   /**
  	* Retrieves the Sybase server name (from 'select @@servername')
	* @return String Server Name
	*/
	
	public String getLocalServerName()throws SQLException
	{
		String sql = "select @@servername";

		return exec(sql);
	}
	
   /**
  	* Retrieves the Sybase server's network name (from @@servername and master.sysservers)
	* @return String Server net name
	*/
	
	public String getLocalServerNetName()
	throws SQLException
	{
		StringBuffer buf = getBuf();
		// The sysservers lookup runs only when this first query yields non-blank text; otherwise
		// the empty net name is returned without a second query.
		String sql = "select @@servername where @@servername != null";
		String localServerName     = exec(sql).trim();
		String localServerNetName   ="";

		if (localServerName.length() > 0)
		{
			buf.append("select srvnetname from master.dbo.sysservers ").
				append("where srvname = '").
				append(escapeLiteral(localServerName)).append("'");
			localServerNetName = exec(buf.toString()).trim();
		}
        return localServerNetName;
	}//public String getLocalServerNetName()

   /**
  	* Retrieves the user name of the current user in the given database.
	* @param dbName database name in which the user name is requested
	* @return String user name of the current user
	*/
	
	public String getCurUserNameInDb(String dbName)
	throws SQLException
	{
		String prevDb, userName ="";
		String sql = "select user_name()";
		// null means either that the database could not be entered or that user_name() failed. The
		// finally block switches back to the previous database on both the success and failure
		// paths.
		prevDb = useDb(dbName);
		if (prevDb == null)	/*no access to that database */
			{	return null;	}
		
		try{
			userName = exec(sql);
		}catch (SQLException se){
			return null;
		}finally{
			useDb(prevDb);
		}
		
        return userName;
	}//public String getCurUserNameInDb(String dbName)
        
   /**
  	* Retrieves the run value of the named configuration parameter.
  	* Uses value2 if set, otherwise value.
	* @return String Config Value
	*/
	
	public String getRunValue(String paramName)
	throws SQLException
	{
		StringBuffer buf = getBuf();

		// value2 is taken when it is set; otherwise the numeric value is converted to char(32),
		// and the result is trimmed. The parameter name is matched as a prefix through like.
		buf.append("select isnull(value2, convert(char(32),value)) ").
			append(" from master.dbo.syscurconfigs where config = ").
			append(" (select config from master.dbo.sysconfigures ").
			append(" where name like '").append(escapeLiteral(paramName)).append("%') ");
		return exec(buf.toString()).trim();
	}//public String getRunValue(String paramName)

	
   /**
  	* checks whether all server info is transferable
	*/
	public boolean isDirectServerInfoMigrationAllowed()
	throws SQLException
	{
		// Returns false as soon as any counted login or any remote server other than the excluded
		// ones exists; both checks pass null to mean any.
		if (isLoginExists(null) || isRemoteServerExists(null)){
			return false;
		}
		return true;
	}
   /**
  	* checks whether a the given remote server exists (not SYB_EJB or SYB_BACKUP)
	* @param srvname server name pattern to check, if null 
	* we check whether there exists at least 1
	*/
	public boolean isRemoteServerExists(String srvname)
	throws SQLException
	{
		StringBuffer buf = getBuf();

		if (srvname == null)
		{//we check for any remote servers
			// The any-server check leaves out srvid 0 and the SYB_BACKUP and SYB_EJB entries. A
			// given name is matched with like, so % and _ act as wildcards.
			buf.append("select count(*) from master.dbo.sysservers ").
				append(" where srvid != 0 and srvname not in  ('SYB_BACKUP', 'SYB_EJB')");
		}else
		{
			buf.append("select count(*) from master.dbo.sysservers ").append(" where srvname like '").
				append(escapeLiteral(srvname)).append("'");
		}
					
		// The server exists unless the trimmed count text is exactly 0.
		if (exec(buf.toString()).trim().equals("0"))
			return false;

		return true;
	}//public boolean isRemoteServerExists(String srvname)
 
   /**
  	* checks whether the given login exists, using suser_id() if needValue
	* @param loginname of interest
	*/
	public boolean isLoginExists(String loginname, boolean needValue)
	throws SQLException
	{
		// Without needValue, the count-based check below is used. With it, suser_id() must find
		// the exact login name rather than a like pattern, and any returned row means it exists.
		if (! needValue)
			return isLoginExists(loginname);
		StringBuffer buf = getBuf();
		buf.append("select 1 where suser_id('").
			append(escapeLiteral(loginname)).append("') != null");
		ArrayList list = exec(buf.toString(), 1);
		if (list.size() > 0) return true;
		else return false;
	}//public boolean isLoginExists(String loginname, needValue)
	
	
   /**
  	* checks whether a the a given login name exists
	* @param loginname of interest, null means any login
	*/
	public boolean isLoginExists(String loginname)
	throws SQLException
	{
		StringBuffer buf = getBuf();

		if (loginname == null)
		{//we check for any logins
			// For null, the count minus 2 is compared with 0, so a server with exactly two logins
			// reports none. For a name, only suids above 2 are searched, and the name is a like
			// pattern.
			buf.append("select count(*) -2 from master.dbo.syslogins");
					
		}else
               //skip the first two logins
			buf.append("select count(*) from master.dbo.syslogins ").append(" where suid > 2 and name like '").
				append(escapeLiteral(loginname)).append("'");
			
		if (exec(buf.toString()).trim().equals("0"))
			return false;

		return true;
	}//public boolean isLoginExists(String loginname
	
   /**
  	* checks whether a the given login or any login (if login name is null)
  	* exists in the given given database (could be null, current database)
	* @param loginname of interest, null means any login
	*/
	public boolean isUserExists(String db, String loginname)
	throws SQLException
	{
		// A null db becomes an empty prefix, so the query reads .dbo.sysusers of the current
		// database. The count is read as an Integer from the first row's first column, and suids
		// up to 2 are left out.
		if (db == null)	db = "";
		StringBuffer buf = getBuf();
		buf.append("select count(*) from ").append(db).
			append(".dbo.sysusers where suid > 2");
		if (loginname != null)
			buf.append(" and name like '").append(escapeLiteral(loginname)).
			append("'");
		
		ArrayList list = exec(buf.toString(), 1);
		int val = ((Integer)((ArrayList)list.get(0)).get(0)).intValue();
		if (val == 0)
			return false;

		return true;
	}//public boolean isUserExists(String loginname)
	
   /**
  	* Add the given user name to the given database 
	* checks if exists. Returns
	* @param db to add the user to
	* @param userName to add to db
	* @return false if exists
	*/
	public boolean addUser(String db, String userName)
	throws SQLException
	{
		String prevDb=null;
		// Returns false without changing anything when the user already exists. A non-null db is
		// entered first and the previous database restored in finally; with a null db the user is
		// added in the current database.
		if (isUserExists(db, userName))
			return false;

		if (db != null)
			prevDb = useDb(db);
		
		// The buffer is taken only after isUserExists has finished, because that method uses the
		// same per-thread buffer.
		StringBuffer buf = getBuf();
		buf.append("exec sp_adduser '")
			.append(escapeLiteral(userName)).append("'");
		//serialize sp_adduser calls
		try{
			synchronized (addUserLock) {
				exec(buf.toString(), 1);
			}
		}finally{
				if (prevDb != null)	useDb(prevDb);		
		}
		return true;
	}//public boolean addUser(String db, String)
	
   /**
  	* checks whether the current user has a specific role
	* @param role name to verify
	* @return false if empty or null
	*/
	public boolean hasRole(String role)
	throws SQLException
	{
		
		// An empty or null role is false without a query; otherwise proc_role must return exactly
		// 1.
		if (role == null || role.length() == 0) return false;
		String val = exec
			(new StringBuffer("select proc_role('").
				append(escapeLiteral(role)).append("')").toString());

		if (val.equals("1")) //then it is 
			return true;
		
		return false;
	}//public String hasRole(String role)

	
   /**
  	* sets up a remote server name, given host name and port
	* @param srvname server name to create
	* @param hostport host name and port to use for the address
	*/
	public boolean setupRemoteServer(String srvname, String hostport)
	throws SQLException
	{
		
		// Both arguments are trimmed before any check, so neither may be null.
		srvname = srvname.trim();//trim any whitespace
		hostport = hostport.trim();//trim any whitespace
		StringBuffer buf = getBuf();
		
		buf.append("select srvnetname from master.dbo.sysservers where srvname = '").append(escapeLiteral(srvname)).
			append("'");
		String srvNet = exec(buf.toString()).trim();
		// An existing entry is left unchanged. The result is true only if its network name already
		// equals hostport, so a name already registered for another address gives false.
		if (srvNet.length() != 0)
		{
			if (srvNet.equals(hostport))
				return true;
			else
				return false;
		}

		
		// sp_addserver runs from master. The previous database is restored even if it fails, and
		// the SQLException still reaches the caller.
		String prevDb = useDb("master");

		if (prevDb == null)	return false;

		buf.setLength(0);
		buf.append("exec sp_addserver @lname='").append(escapeLiteral(srvname)).
			append("'");
		if (hostport != null)
			buf.append(", @pname ='").append(escapeLiteral(hostport)).append("'");

		try {
				exec(buf.toString(), 1);
		}finally {
				useDb(prevDb);
		}
		
		return true;
	}//public String setupRemoteServer(String srvname, String hostport)
	
   /**
  	* ensures that the given remote server is reachable.
	* @param serverOrNet server Alias or host name, as given
	* isServerName true if the given parameter is a name
	* @return boolean true if the remote server can be accessed
	*/
	public boolean validateRemoteServer(String serverOrNet, boolean isServerName)
	throws SQLException
	{
		// Resolves serverOrNet to a server name, then checks whether the server can be reached:
		// first by a remote procedure call and, if that fails, by creating a proxy table in tempdb
		// over the remote sysobjects. A server entry added here for the check is dropped again
		// before returning.
		String remoteServer = serverOrNet;
		boolean created = false;
		
		StringBuffer buf = getBuf();
		boolean passed = true;


		//first we need to map the hostport to a server name
		if (!isServerName)
		{
			//lookup the server name in sysservers
			buf.append("select srvname from master.dbo.sysservers where srvnetname = '").
				append(escapeLiteral(serverOrNet)).append("'");
			// The server is looked up by network address. With no match, a temporary name built
			// from Global.Repository.getNextId() is registered, and created makes the end of the
			// method drop it again.
			remoteServer = exec(buf.toString()).trim();
			//server may not exist at all
			if (remoteServer.length()  == 0)
			{
				remoteServer = "mtrs$"+String.valueOf(Global.Repository.getNextId());
				created      = true;
				// setupRemoteServer takes this thread's buffer and clears it, which is why buf is
				// cleared again before each later statement.
				if (!setupRemoteServer(remoteServer, serverOrNet))
					return false;
			}
		}//if (isServerName)

		//try a remote procedure call first
		buf.setLength(0);
		// The server name goes inside single quotes through escapeLiteral. Any failure of this
		// call, whatever its cause, moves on to the proxy-table test.
		buf.append("exec '")
			.append(escapeLiteral(remoteServer))
			.append("...sp_serveroption'");
			
		try {
			 exec(buf.toString(), 1);
			 passed = true;
		}catch (SQLException e) {
			passed = false;
		}//if it did not succeed
		 
		 if (!passed)
		 {
			//let's try to get around in another way.
		 	buf.setLength(0);
		 	// A fresh tempdb table name comes from getNextId. It is dropped first in case a table
		 	// by that name is left over, and a failing drop is ignored.
		 	buf.append("tempdb..").append("mtpt$")
			 .append(String.valueOf(Global.Repository.getNextId()));
		 	String tempTable = buf.toString();

			try {
				buf.setLength(0);
				buf.append("drop table ").append(tempTable);
				exec(buf.toString(), 1);
			}catch (SQLException e) { }//ignore bad drops

			//create a proxy table on the remote sysobjects
			buf.setLength(0);
			buf.append("create proxy_table ").
				append(tempTable).append(" at '").append(escapeLiteral(remoteServer)).
				append(".tempdb.dbo.sysobjects'");

			try {
				exec(buf.toString(), 1);
				passed = true;
			}catch (SQLException se) {
				
				//the create may report an error while the proxy table
				//is still usable, so try to select from it
				try {
					// The create may fail while the table is still usable, so passed is decided by
					// whether a count can be read through it.
					exec("select count(*) from "+tempTable);
					passed = true;
				}catch (SQLException e) { 
					passed = false;
				}
			}//didn't create a proxy_table			

			//now delete the temp table we created silently
			//we may not have created it
			try {
				// This drop runs whether or not the create worked, and its failure is ignored, so
				// the result depends only on passed.
				buf.setLength(0);
				buf.append("drop table ").append(tempTable);
				exec(buf.toString(), 1);
			}catch (SQLException e) { }//ignore bad drops

		}//switching to the second approach
			
		//drop the server we added
		if (created)
		{
			
			try {
					buf.setLength(0);
					// Removes the temporary server entry registered above; a failure here is
					// ignored and does not change the result.
					buf.append("sp_dropserver ").append(remoteServer);
				 	exec(buf.toString(), 1);
			}catch (SQLException e) {
			}//undo even if we can't drop is ok
		}//if (created)

		return passed;
	 
	}//public boolean validateRemoteServer(String hostport)
	
	
   /**
  	* Returns the current database that this object is connected to.
	* @return String database name or null if not available
	*/
	public String getCurDb()
	{
		String sql    = null;
		String curDb = null;
		
		// Any SQLException becomes null, which useDb treats as failure.
		try { 
			sql = ("select db_name()");
			curDb = exec(sql);
		}catch (SQLException e)	{
			curDb = null; 
		}
		return curDb;
	}//public String getCurDb()

   /**
  	* Returns database id of the given DB.
	* @return database id, 0 if not found
	*/
	public int getDbId(String db)
	throws SQLException
	{
		int dbId = 0;
		StringBuffer buf = getBuf();
		// isnull maps an unknown name to 0, and the value is read as an Integer from the first
		// row's first column.
		buf.append("select isnull(db_id('").
			append(escapeLiteral(db)).append("'),0)");
		ArrayList list = exec(buf.toString(), 1);
		
		dbId = ((Integer)((ArrayList)list.get(0)).get(0)).intValue();

		return dbId;
	}//public int getDbId(String db)

   /**
  	* Finds whether a database exists.
	* @return false if not exist
	*/
	public boolean isDbExists(String db)
	throws SQLException
	{
		int dbId = getDbId(db);
		if (dbId == 0)
			return false;
		return true;
	}//public boolean isDbExists(String db)
		

   /**
  	* Use the Database. Return null if can't be switched
	* @return previousdb
	*/
	public String useDb(String db)
	{
		// Returns the database to go back to: the current name when the switch worked or was not
		// needed, and null when the current name cannot be read or use fails. Callers keep this
		// value and pass it back in a finally block to restore the previous database. The db name
		// is placed after use without quoting.
		String curDb = getCurDb();
		
		if (curDb == null)
			return null;
		
		if (curDb.equals(db)) /*already set*/
			return curDb;
		
		try {
			/*switch to new database. return previous connection on success*/
			exec(new StringBuffer("use ").append(db).toString());
			return curDb;
		}catch (SQLException e) {/*can't access that db */}
		
		return null;
	}//public String useDb(String db)


   /**
  	* is the given name is valid
	* @return true if valid
	*/
	public boolean isValidName(String newName)
		throws SQLException
	{
		StringBuffer buf = getBuf();
		
		//single quotes are doubled since the name is passed as a literal
		buf.append("select valid_name('").
			append(doubleQuoteStrInString(newName, "'")).
			append("')");
		ArrayList list = exec(buf.toString(), 1);
	
		// valid_name returns 0 for a name that needs quoting; any other value counts as valid.
		int val = ((Integer)((ArrayList)list.get(0)).get(0)).intValue();
		if (val == 0)
			return false;
		return true;
	}//public boolean isValidName(String newName)
	
   /**
  	* Gets the given name in valid name format.
	* @return the newName in double quotes if not valid
	*/
	public String getValidName(String newName)
		throws SQLException
	{
		if (newName == null) return newName;
		// An invalid name is wrapped in double quotes with any inner double quotes doubled, so my
		// table becomes "my table"; a valid or null name comes back unchanged. getBuf is called
		// only after isValidName has finished with the same buffer.
		if (!isValidName(newName))
		{
			StringBuffer buf = getBuf();
			buf.append(DQUOTE);
			buf.append(doubleQuoteStrInString(newName, DQUOTE)); //always use double quote.
			buf.append(DQUOTE);
			newName = buf.toString();
		}
		return newName;
	}//public String getValidName(String name)

   /**
  	* Gets the given name in valid name format if has to be put in double quotes.
	* does NOT check whether it is already in correct name. Thus it assumes that
	* if name starts with AseUtils.DQUOTE,  then the last one is also at the end
	* also double quotes quote strings appropriately.
	* @return the newName in double quotes if not valid
	*/
	public static String getValidNameQ(String name)
	{
		// Only names starting with a double quote are changed. The first and last characters are
		// taken as the enclosing quotes and the inner quotes are doubled, so "a"b" becomes "a""b".
		// The name must be non-null and, if it starts with a quote, at least two characters long
		// for the substring to work.
		if (name.startsWith(AseUtils.DQUOTE))
		{
			//strip the enclosing quotes and double the inner ones
			String tempStr = name.substring(1,name.length()-1);
			StringBuffer buf = new StringBuffer();
			buf.append(AseUtils.DQUOTE);
			buf.append(doubleQuoteStrInString(tempStr, AseUtils.DQUOTE)); //always use double quote.
			buf.append(AseUtils.DQUOTE);
			name = buf.toString();
		}//
		return name;
	}//public String getValidNameQ(String newName)

   /**
  	* Gets the trimmed name as a double quoted string literal for comparisons;
	* a name that starts with a double quote gets its quotes doubled.
	* @return the name with double quotes surrounding it.
	*/
	public static String getCompareStrForValidNameQ(String name)
	{
		StringBuffer buf = new StringBuffer();
		String tempStr = name.trim();
		buf.append(AseUtils.DQUOTE);
		// Builds a double-quoted literal for comparison with the case expressions in the index and
		// type queries, which wrap names rejected by valid_name in double quotes. The name is
		// trimmed first; abc becomes "abc". A quoted name such as "x y" gets an extra quote on
		// each side plus the outer pair, giving """x y""", whose doubled quotes stand for single
		// ones, so it matches the stored form "x y".
		if (tempStr.startsWith(AseUtils.DQUOTE))
		{
			buf.append(AseUtils.DQUOTE).
			append(tempStr).
			append(AseUtils.DQUOTE);
		}else
		{
			buf.append(tempStr);
		}
		buf.append(AseUtils.DQUOTE);

		return buf.toString();
	}//public String getCompareStrForValidNameQ(String name)

   /**
  	* Convert a quoted name with doubled inner quotes back to single inner quotes,
	* i.e. ""name"" format to "name"
	* @return the converted name
	*/
	public static String getNameInQFormat(String name)
	{
		StringBuffer buf = null;
		if (name == null) return name;
		// Reverses getValidNameQ for a quoted name: "a""b" loses its enclosing quotes, the inner
		// pair is halved to a"b, and the quotes are put back, giving "a"b". A null name or one not
		// starting with a double quote comes back unchanged.
		if (name.startsWith(AseUtils.DQUOTE))
		{
			//strip the enclosing quotes and halve the inner ones
			buf = new StringBuffer();
			buf.append(AseUtils.DQUOTE);
			buf.append(halveQuoteStrInString(
				name.substring(1,
					name.length()-1), AseUtils.DQUOTE)); //always use double quote.
			buf.append(AseUtils.DQUOTE);
			name = buf.toString();
		}//
		return name;
	}//public String getNameInQFormat(String newName)

   /**
  	* Process the name to see it is a procId in the group or now. This assumes that
	* the name is valid with respect to quotes. Meaning if it starts with a " it ends
	* with one also
	* @param qualifiedName is a possible proc group name
	* @param startsWithQuote determines whether it would start with quote or not
	* @return  the concrete procId of the processName, (aka 1,2,3..procs) and -1 if not 
	* a concrete procedure.
	*/
	public static int getProcNumber(String qualifiedName, boolean startsWithQuote)
	{
		
		int endIdx = -1;
		int procId = 0;

		// With startsWithQuote and a leading quote, the number must follow a semicolon placed
		// right after the closing quote, so "a;b";3 gives 3 and the semicolon inside the quotes is
		// ignored. Otherwise the last semicolon is used, so p;2 gives 2.
		if (startsWithQuote && qualifiedName.startsWith(AseUtils.DQUOTE))
		{
			endIdx = AseUtils.getClosingQuoteStrIdx(qualifiedName,
										AseUtils.DQUOTE, 0);
			if (endIdx == -1)
				return -1;
			
			else	endIdx++;//closing quote found.  Then ';' should follow
			//no procId if the closing quote isn't followed by ;
			if (endIdx >= qualifiedName.length() || qualifiedName.charAt(endIdx) != ';')
				return -1;
		}else	endIdx = qualifiedName.lastIndexOf(";");

		// With no semicolon the result is -1. Text after the semicolon that is not an integer, as
		// in p;x, also gives -1 through the caught exception.
		if (endIdx == -1)
			return -1;

		try	{procId = Integer.parseInt(qualifiedName.substring(endIdx+1));}
		catch (Exception e) { return -1; }

		return procId;
	}//public int getProcNumber(...)
	
   /**
  	* returns the object Id query string for the given name parts
	* @param db database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @return the object_id query piece
	*/
	public static String getObjectIdQueryStrV(String db, String owner, String name)
	throws SQLException
	{
		StringBuffer buf = new StringBuffer();
		//select the objectid

		buf.append(" object_id(");

		// Unlike the L form, the parts here are SQL expressions joined with + when the query runs.
		// db @d, owner @o and name @n give object_id(@d + '.' + '"' +@o + '".' + @n), which wraps
		// the owner in double quotes inside the built string. A null owner with a db gives @d +
		// '.' + '.' + @n.
		if (db != null) 
		{
			buf.append(db).
			append(" + '").append(DELIMITER).append("' + "); 
		}

		if (owner != null) {
			buf.append("'").append(DQUOTE).
				append("' +").append(owner).
				append(" + '").append(DQUOTE).
				append(DELIMITER).append("' + ");
		}else if (db != null) 
			buf.append("'").append(DELIMITER).append("' + ");

		buf.append(name).
			append(") ");
			
		return buf.toString();
	}//public static String getObjectIdQueryStrV(String db, String owner, String name)
	
   /**
  	* returns the object Id query string for the given name parts
	* @param db database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @return the object_id query piece
	*/
	public static String getObjectIdQueryStrL(String db, String owner, String name)
	throws SQLException
	{
		StringBuffer buf = new StringBuffer();
		//select the objectid

		buf.append(" object_id('");

		// Builds a single literal: pdb, sa and t1 give object_id('pdb."sa".t1'); a null owner with
		// a db gives 'pdb..t1'; db and owner both null give 't1'. Each part has its single quotes
		// doubled, and the query helpers below embed this text as the id to match.
		if (db != null) {
			buf.append(escapeLiteral(db)).
			append(".");
		}

		if (owner != null) {
			buf.append("\"").append(escapeLiteral(owner)).append("\".");
		}else if (db != null) buf.append(".");

		buf.append(escapeLiteral(name)).
			append("') ");
			
		return buf.toString();
	}//public static String getObjectIdQueryStrL(String db, String owner, String name)
	

	
   /**
  	* Gets the given object (table) Id
	* @param db Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name 
	* @return the object id, -1 if not found
	*/
	public int getObjectId(String db, String owner, String name)
	throws SQLException
	{
		
		int objId = -1;
		
		//select the objectid
		StringBuffer buf = getBuf();

		// isnull turns a missing object into -1, read as an Integer from the first row's first
		// column.
		buf.append("select isnull(").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(",-1)");

		ArrayList list = exec(buf.toString(), 1);
	
		objId = ((Integer)((ArrayList)list.get(0)).get(0)).intValue();
		
		return objId;
	}//public int getObjectId(...)

   /**
  	* Gets the object id for the given qualified name
	* @param qualifiedName  name such as dbname.dbo.tablename
	* @return the object-id identified by the given name, -1 if not found
	*/
	public int getObjectId(String qualifiedName)
	throws SQLException
	{
		
		int objId = -1;
		String db    = null, owner = null, name=null;
		
		
		if (qualifiedName == null) return -1;
		qualifiedName = qualifiedName.trim();
		
		int len = qualifiedName.length();
		
		int nameParts=0;
		
			
		if (len == 0) return -1;
		
		
		//first find the number of name parts
		ArrayList nameList = getNameParts(qualifiedName);
		nameParts = nameList.size();
		// Parts are taken from the end: the last is the name, the one before it the owner, and the
		// one before that the db, with an empty part turned into null. Example: pdb..t1 gives db
		// pdb, owner null and name t1, so the query uses 'pdb..t1'. Parts before the third from
		// the end are ignored.
		if (nameParts > 2)
		{
			db = (String)nameList.get(nameParts-3);
			if (db.length() == 0)	db = null;
		}
		if (nameParts > 1)
		{
			owner = (String)nameList.get(nameParts-2);
			if (owner.length() == 0)	owner = null;
		}

		name = (String)nameList.get(nameParts-1);
		
		
		//select the objectid
		StringBuffer buf = getBuf();

		buf.append("select isnull(").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(",-1)");

		ArrayList list = exec(buf.toString(), 1);
	
		objId = ((Integer)((ArrayList)list.get(0)).get(0)).intValue();
		

		return objId;
	}//public int getObjectId(String qualifiedName)
	
   /**
  	* Check to see if the object represented by given name parts exist
	* (name is a table name ..)
	* @return  true/false
	*/
	public boolean isObjectExists(String db, String owner, String name)
	throws SQLException
	{
		int objId = getObjectId(db, owner, name);
		if (objId == -1)
			return false;
		return true;
	}//public boolean isObjectExists(...)
	
   /**
  	* Check to see if the object identified by the given qualified name exists
	* @return  true/false
	*/
	public boolean isObjectExists(String qualifiedName)
	throws SQLException
	{
		
		String db    = null, owner = null, name=null;
		
		if (qualifiedName == null) return false;
		qualifiedName = qualifiedName.trim();
		
		int len = qualifiedName.length();
		
		int nameParts=0;
		
			
		if (len == 0) return false;
		
		
		//first find the number of name parts
		ArrayList nameList = getNameParts(qualifiedName);
		nameParts = nameList.size();
		// Splits the name the same way as getObjectId(String); a null or blank name gives false.
		if (nameParts > 2)
		{
			db = (String)nameList.get(nameParts-3);
			if (db.length() == 0)	db = null;
		}
		if (nameParts > 1)
		{
			owner = (String)nameList.get(nameParts-2);
			if (owner.length() == 0)	owner = null;
		}

		name = (String)nameList.get(nameParts-1);
		
		return isObjectExists(db, owner, name);
	}//public boolean isObjectExists(qualifiedName)
	
   /**
  	* Returns the name of the clustered index on a table
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @return name of the index, null if not found
	*/
	public String getClusteredIndexName(String db, String owner, String name)
	throws SQLException
	{
		// A null db becomes an empty prefix, so the current database's sysindexes is read. A row
		// counts when indid is 1 or bit 512 of status2 is set; the first matching row's name is
		// returned, or null when there is none.
		if (db == null)	db = "";
		StringBuffer buf = getBuf();
		//select the objectid
		buf.append("select name from ").
			append(db).append(".dbo.sysindexes where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and (indid = 1 or status2 & 512 > 0)");
		ArrayList list = exec(buf.toString(), 1);
		
		if (list.size() > 0)
			return (String)((ArrayList)list.get(0)).get(0);
			
		return null;
	}//public String getClusteredIndexName(...)


   /**
  	* Returns whether the index on the given table is a clustered index.
	* @param name name part of a tablename
	* @return true if clustered, false if not found
	*/
	public boolean isIndexClustered(String db, String owner, String name,
									String indexName)
	throws SQLException
	{
		//select the objectid
		StringBuffer buf = getBuf();

		buf.append("select 1 from ").
			append(db).append(".dbo.sysindexes where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and (indid = 1 or status2 & 512 > 0)");

		// A given index name is put in quoted form by getValidNameQ and then turned into a
		// comparison literal. The query wraps a stored name in double quotes when bit 2 of status2
		// is set and valid_name rejects it, so both sides compare in the same quoted form.
		if (indexName != null)
		{
			String qName = AseUtils.getValidNameQ(indexName);
			qName = AseUtils.getCompareStrForValidNameQ(qName);
			buf.append(" and case when ((status2 & 2 != 0) and valid_name(name) = 0) then ").
				append(" '\"' + name  + '\"' else name end  = ").append(qName);
		}

		ArrayList list = exec(buf.toString(), 1);

		
		if (list.size() > 0) return true;
			
		return false;
	}//public boolean isIndexClustered(String db, String owner, String name, String indexName)

   /**
  	* Returns whether the index on the given table exists. If no indexName is given
	* then return true if any index (clustered or non-clustered) exists on that table.
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @param indexName index to check for.
	* @return true if found
	*/
	public boolean isIndexExists(String db, String owner, String name,
									String indexName)
	throws SQLException
	{
		//select the objectid
		StringBuffer buf = getBuf();

		// indid between 1 and 254 takes every index row, so with no indexName any one of them
		// makes the result true.
		buf.append("select 1 from ").
			append(db).append(".dbo.sysindexes where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and indid between 1 and 254");

		if (indexName != null)
		{
			String qName = AseUtils.getValidNameQ(indexName);
			qName = AseUtils.getCompareStrForValidNameQ(qName);
			buf.append(" and case when ((status2 & 2 != 0) and valid_name(name) = 0) then ").
				append(" '\"' + name  + '\"' else name end  = ").append(qName);
		}

		ArrayList list = exec(buf.toString(), 1);

		if (list.size() > 0) return true;
			
		return false;
	}//public boolean isIndexExists(String db, String owner, String name, String indexName)


   /**
  	* Returns whether the given table has an index created by a constraint. If no
	* constraintName is given then return true if any such index exists on that table.
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @param constraintName constraint to check for.
	* @param indexNameQuoted is the index name already quoted
	* @return true if found
	*/
	public boolean isIndexConstraint(String db, String owner,
									String name,
									 String constraintName,
									 boolean indexNameQuoted)
	throws SQLException
	{
		
		if (constraintName != null)
		{
			String qName = null;
			// An already quoted name only needs its inner quotes doubled. An unquoted one is
			// checked against the server by getValidName, which quotes it if needed; this must
			// happen before getBuf, because getValidName uses the same per-thread buffer.
			if (indexNameQuoted)
				qName = AseUtils.getValidNameQ(constraintName);
			else qName = getValidName(constraintName);
			//check if we need double quotes
			constraintName = AseUtils.getCompareStrForValidNameQ(qName);
		}

		//select the objectid
		StringBuffer buf = getBuf();

		// Only index rows with bit 2 of status2 set are considered. The name test wraps stored
		// names that valid_name rejects in double quotes, matching the literal built above.
		buf.append("select 1 from ").
			append(db).append(".dbo.sysindexes where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and indid between 1 and 254 and status2 & 2 != 0 ");
					
		if (constraintName != null)
		{
			buf.append(" and case when (valid_name(name) = 0) then ").
				append(" '\"' + name  + '\"' else name end  = ").append(constraintName);
		}

		ArrayList list = exec(buf.toString(), 1);
		if (list.size() > 0) return true;
		return false;
	}//public boolean isIndexConstraint(String db, String owner, ... )

   /**
  	* Is any index exists for that table
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @return true if any index exists
	*/
	public boolean isIndexExistsForTable(String db, String owner, String name)
	throws SQLException
	{
		
		//select the objectid
		StringBuffer buf = getBuf();

		buf.append("select count(*) from ").
			append(db).append(".dbo.sysindexes where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and indid between 1 and 254 ");


		String count = exec(buf.toString()).trim();
		// A blank or 0 count gives false; the count is read as text through exec(String).
		if (count.length() == 0 || count.equals("0"))
			return false;

		return true;
	}//public boolean isIndexExistsForTable(String db, String owner, String name)


   /**
  	* Returns whether the given database has objects with active access rules
	* @param db the database to check for
	* @return true/false
	*/
	public boolean isDbWithActiveAccessRule(String db)
	throws SQLException
	{
		StringBuffer buf = getBuf();

		// The maximum of the masked sysstat2 bit over objects with id above 100 is 0 only when no
		// such object has the bit set.
		buf.append("select max(sysstat2 & 0x01000000) from ").
			append(db).append(".dbo.sysobjects where id > 100");;
		
		if (exec(buf.toString()).trim().equals("0"))
			return false;
					
		return true;
	}//public boolean isDbWithActiveAccessRule(String db)
	
   /**
  	* Returns whether the given database has entries in sysxtypes
	* @param db the database to check for
	* @return true/false
	*/
	public boolean isDbWithXtype(String db)
	throws SQLException
	{
		StringBuffer buf = getBuf();

		// Any row in the database's sysxtypes makes the result true.
		buf.append("select count(*) from ").
			append(db).append(".dbo.sysxtypes");
		
		if (exec(buf.toString()).trim().equals("0"))
			return false;
					
		return true;
	}//public boolean isDbWithXtype(String db)

	
   /**
  	* Returns whether the given table has an access rule
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @return true/false
	*/
	public boolean isTableWithAccessRule(String db, String owner, String name)
	throws SQLException
	{
		
		StringBuffer buf = getBuf();

		// Reads the same sysstat2 bit as isDbWithActiveAccessRule, for one object; exactly 0 gives
		// false.
		buf.append("select sysstat2 & 0x01000000 from ").
			append(db).append(".dbo.sysobjects where id = ").
			append(getObjectIdQueryStrL(db, owner, name));
		
		if (exec(buf.toString()).trim().equals("0"))
			return false;
					
		return true;
	}//public boolean isTableWithAccessRule(String db, String owner, ... )

   /**
  	* Returns whether the given table has an enabled trigger within the sysstat2 param
	* in the sysobjects extended info. So, a disabled trigger will NOT be detected.
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @return true/false
	*/
	public boolean isTriggerEnabledForTable(String db, String owner, String name)
	throws SQLException
	{
		
		StringBuffer buf = getBuf();

		// Each term is the sign of a trigger id times 1 minus the sign of that trigger type's
		// disable bit, so it adds 1 only for a trigger that exists and is enabled. Example: an
		// enabled insert trigger (1 * (1 - 0) = 1) and a disabled delete trigger (1 * (1 - 1) = 0)
		// sum to 1, giving true; only a sum of exactly 0 gives false.
		buf.append("select sign(instrig) * (1- sign(sysstat2 & 0x00100000)) +")
			.append(" sign(deltrig) * (1- sign(sysstat2 & 0x00200000)) +")
			.append(" sign(updtrig) * (1- sign(sysstat2 & 0x00400000)) from ").
			append(db).append(".dbo.sysobjects where id = ").
			append(getObjectIdQueryStrL(db, owner, name));
		
		if (exec(buf.toString()).trim().equals("0"))
			return false;
					
		return true;
	}//public boolean isTriggerEnabledForTable(String db, String owner, ... )


   /**
  	* Returns whether the given table has a trigger
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @param triggerName to check for, could be null to check for any
	* @return true if found
	*/
	public boolean isTriggerExistsForTable(String db, String owner,
											String name, String triggerName)
	throws SQLException
	{
		//select the objectid
		StringBuffer buf = getBuf();
		String trgName;

		// A null trigger name becomes the like pattern %, which matches any trigger; a given name
		// is trimmed and is also used as a like pattern.
		if (triggerName == null)
			trgName = "%";
		else trgName = triggerName.trim();

		//Trigger is associated with a table
		//and is one of the types
		buf.append("select 1 from ")
			.append(db).append(".dbo.sysobjects t, ")
			.append(db).append(".dbo.sysobjects tr ")
			.append("where t.id = ").append(getObjectIdQueryStrL(db, owner, name))
			.append(" and tr.name like '").append(escapeLiteral(trgName)).append("' ")
			.append("and tr.id in (t.seltrig, t.updtrig, t.deltrig, t.instrig) ");
	
		
		// A row comes back when an object with a matching name has its id stored in one of the
		// table's four trigger columns.
		ArrayList list = exec(buf.toString(), 1);
		if (list.size() > 0) return true;
		
		return false;
	}//public boolean isTriggerExistsForTable(String db, String owner, ... )
	
   /**
  	* Returns whether the given table has an xtype column
	* @param db  database part of a tablename
	* @param owner owner part of a tablename
	* @param name name part of a tablename
	* @return true/false
	*/
	public boolean isTableWithXtypeColumn(String db, String owner, String name)
	throws SQLException
	{
		//select the objectid
		StringBuffer buf = getBuf();

		buf.append("select count(*) from ").
			append(db).append(".dbo.syscolumns where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and xtype != 0");

		
		// Counts the table's columns with a non-zero xtype; a blank or 0 count means none.
		String count = exec(buf.toString()).trim();

		if (count.length() == 0 || count.equals("0"))
			return false;
				
		return true;
	}//public boolean isTableWithXtypeColumn(String db, String owner, ... )
    
   /**
  	* Returns whether the given uddName exists in the database
	* @param db  database part of a UDD
	* @param name name part of a UDD
	* @return true/false
	*/
	public boolean isUDDExists(String db, String name)
	throws SQLException
	{
		// name is trimmed and must not be null. The type name is compared through getValidNameQ
		// and getCompareStrForValidNameQ, so an unquoted abc is matched as the literal "abc". A
		// null db reads the current database's systypes.
		String udd = name.trim();
		
		if (db == null) db = "";

		String uddName = AseUtils.getCompareStrForValidNameQ(AseUtils.getValidNameQ(udd));
		
		//select the objectid
		StringBuffer buf = getBuf();

		buf.append("select 1 from ").
			append(db).append(".dbo.systypes where name = ").append(uddName);

		ArrayList list = exec(buf.toString(), 1);
		if (list.size() > 0) return true;
				
		return false;
	}//public boolean isUDDExists(String db, String name)
	
	
   /**
  	* Returns whether a given proc group OR concrete proc exists
	* @param db  database part the procedure
	* @param owner owner part of the procedure
	* @param name name part of the procedure
	* @param number of procedure to lookup. If negative, then this
	*              assumes this is a procedure group.
	* @return true/false
	*/
	public boolean isProcedureExists(String db, String owner, String name, int number)
	throws SQLException
	{
		
		if (db == null) db = "";

		//select the objectid
		StringBuffer buf = getBuf();

		buf.append("select 1 from ").
			append(db).append(".dbo.sysprocedures where sequence = 0 and id = ")
			.append(getObjectIdQueryStrL(db, owner, name));
		// sequence = 0 keeps one row per procedure number. A negative number matches any member of
		// the group, while 0 or more must match that number exactly.
		if (number >= 0)
			buf.append(" and number = ").append(number);

		ArrayList list = exec(buf.toString(), 1);
		if (list.size() > 0) return true;
				
		return false;

	}//public boolean isProcedureExists(String db, String owner, ... )

   /**
  	* Returns the names of the procedures in the group of the given procedure,
	* each with its number appended. Such as:
	*		GroupedProc;1
	*		GroupedProc;2
	*  @return array of names, null if none found
	*/
	public String[]
		getProcNamesInGroup(String db, String owner, String procName)
	throws SQLException
	{
		
		if (db == null) db = "";
		//select the objectid
		StringBuffer buf = getBuf();

		// Each name is built on the server: procedure p with numbers 1 and 2 gives rows p;1 and
		// p;2. procName serves both as the literal prefix and as the name part of the object id.
		buf.append("select '")
			.append(escapeLiteral(procName))
			.append(";' + convert(varchar,number) from ")
			.append(db).append(".dbo.sysprocedures where sequence = 0 and id = ")
			.append(getObjectIdQueryStrL(db, owner, procName));

		int i=0, len = 0;
		ArrayList list = exec(buf.toString(), 1);
		len = list.size();
		//lets figure out how many names there are
		if (len == 0) return null;
		String[] results = new String[len];

		for (i = 0; i < len; i++)
		{
			results[i] = (String)((ArrayList)list.get(i)).get(0);
		}//while more rows

		return results;
	}//public String[] getProcNamesInGroup( ....


   /**
  	* getDependObjects() returns dependent objects on this table
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table that we are looking on
	* @param number is the procedure number if provided, else -1
	* @param skipProcs  if True do not return procedure dependants.
	* @return rows of owner, name and depnumber; null if none or no access.
    */
	public ArrayList 
		getDependObjects(String db, String owner, String name, 
							int number, boolean skipProcs)
	throws SQLException
	{
		
		StringBuffer buf = null;
		// The query runs from inside db. If db cannot be entered, null is returned without a
		// query; otherwise the previous database is restored in finally after the query.
		String prevDb = useDb(db);

		//no access to that database
		if (prevDb == null) return null; 

		buf = getBuf();

		ArrayList list = null;

		// Each row holds the dependent object's owner name, its name wrapped in double quotes when
		// valid_name rejects it, and its depnumber. A number of 0 or more restricts matches to
		// that procedure number, skipProcs leaves out objects of type P, and an empty result
		// becomes null.
		buf.append("select user_name(o.uid), ")
			.append("case when (valid_name(o.name) = 0)")
			.append(" then '\"' + o.name + '\"' else o.name end, d.depnumber from ").append(db).
			append(".dbo.sysobjects o, ")
			.append(db).append(".dbo.sysdepends d where o.id = d.depid and d.id = ")
			.append(getObjectIdQueryStrL(db, owner, name));
		if (number >= 0)
			buf.append(" and d.number = ").append(number);
		if (skipProcs)
			buf.append(" and o.type != 'P'");
		
		try{
			list = exec(buf.toString(), 1);
		} finally { useDb(prevDb); }
	
		if (list.size() == 0)  return null;
		
		
		return list;
	}//public ArrayList getDependObjects(String name ...)


   /**
  	* isTableWithIdentity() returns whether this user table
  	* contains an identity column 
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table that we are looking on
	* @return true/false (whether table is with identity)
    */
	public boolean	isTableWithIdentity(String db, String owner, String name)
	throws SQLException
	{

		StringBuffer buf = getBuf();

		// Only type U objects qualify, and bit 64 of sysstat2 is the flag this method reads as
		// having an identity column.
		buf.append("select 1 from ").append(db).
			append(".dbo.sysobjects where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and sysstat2 & 64 != 0 and type = 'U'");

		ArrayList list = exec(buf.toString(), 1);
        if (list.size() > 0)
            return true;
		return false;
	}//public boolean	isTableWithIdentity(String db, String owner, String name)
	
   /**
  	* isTableWithAutoIdentity() returns whether this user table
  	* has an automatically created identity column
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table that we are looking on
	* @return true/false (whether tablename is autoidentity created table)
    */
	public boolean 
		isTableWithAutoIdentity(String db, String owner, String name)
	throws SQLException
	{

		StringBuffer buf = getBuf();

		// Adds to the identity test a join to syscolumns that requires a column named
		// SYB_IDENTITY_COL with bit 2 of its status set.
		buf.append("select 1 from ").append(db).
			append(".dbo.sysobjects o, ").append(db).
			append(".dbo.syscolumns c where o.id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and o.sysstat2 & 64 != 0").
			append(" and o.type = 'U'").
			append(" and o.id = c.id and c.name = 'SYB_IDENTITY_COL' ").
			append(" and c.status & 2 != 0");
	
		ArrayList list = exec(buf.toString(), 1);
        if (list.size() > 0) return true;
		
		return false;
	}//isTableWithAutoIdentity(String db, String owner, String name)

   /**
  	* isProxyTable() returns whether this user table
  	* is a proxy table
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table that we are looking on
	* @return true if it is a proxy
    */
	public boolean isProxyTable(String db, String owner, String name)
	throws SQLException
	{

		StringBuffer buf = getBuf();

		// A type U object with bit 1024 of sysstat2 set counts as a proxy table;
		// setExistingProxyTable changes only rows that pass this same test.
		buf.append("select 1 from ").
			append(db).
			append(".dbo.sysobjects where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and sysstat2 & 1024 != 0 and type = 'U'");

		ArrayList list = exec(buf.toString(), 1);
        if (list.size() > 0) return true;

		return false;
	}//isProxyTable(String name)

   /**
  	* isExistingProxyTable() returns whether this user table
  	* is an existing proxy table
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table that we are looking on
	* @return true if it is a proxy
    */
	public boolean isExistingProxyTable(String db, String owner, String name)
	throws SQLException
	{

		StringBuffer buf = getBuf();

		// Bit 2048 is the flag that setExistingProxyTable sets and clears.
		buf.append("select 1 from ").
			append(db).append(".dbo.sysobjects where id = ").
			append(getObjectIdQueryStrL(db, owner, name)).
			append(" and sysstat2 & 2048 != 0 and type = 'U'");

		ArrayList list = exec(buf.toString(), 1);
        if (list.size() > 0) return true;

		return false;
	}//isExistingProxyTable(String name)

   /**
  	* setExistingProxyTable() sets or unsets the existing proxy bit (2048) of
	* sysobjects.sysstat2 for a proxy table.
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table that we are looking on
	* @return true if the table was modified
    */
	public boolean setExistingProxyTable(String db, String owner, String name,
										 boolean isProxy)
	throws SQLException
	{

		boolean prevReset = false;
		int recs = 0;
		
		// Updates to system tables are turned on before the update. The returned flag says whether
		// this call switched them on, and only then are they switched off again in finally, so a
		// setting that was already on is left alone.
		prevReset = setAllowUpdates(true);

		StringBuffer buf = getBuf();

		buf.append("update ").
			append(db).
			append(".dbo.sysobjects set sysstat2 = sysstat2 ");
			// With isProxy true the update ORs in 2048, and with false it ANDs the bit out with
			// ~2048. The batch ends with select @@rowcount, so the number of changed rows comes
			// back as the first value.
			if (isProxy)
				buf.append(" | 2048 ");
			else buf.append(" & ~2048 ");
			buf.append(" where id = ").append(getObjectIdQueryStrL(db, owner, name))
			.append(" and sysstat2 & 1024 != 0 ")
			.append("and type = 'U' \n select @@rowcount");

		ArrayList list = null;

		try{
			list = exec(buf.toString(), 1);
		}finally
		{	if (prevReset == true)	setAllowUpdates(false);	}	
		
        // Zero changed rows means no matching proxy table, so the result is false.
        recs = ((Integer)((ArrayList)list.get(0)).get(0)).intValue();

		if (recs > 0) return true;

		return false;
	}//setExistingProxyTable(...)

   /**
  	* getConcreteId() returns concreteId recorded for the given db, owner, name
	* parameters.
    */
	public String getConcreteId(String db, String owner, String name)
	throws SQLException
	{
		StringBuffer buf = getBuf();

		// Reads sysobjects.loginame for the object, skipping null values; null is returned when no
		// row matches.
		buf.append("select loginame from ").
			append(db).
			append(".dbo.sysobjects where loginame != null and id = ").
			append(getObjectIdQueryStrL(db, owner, name));

		ArrayList list = exec(buf.toString(), 1);
		if (list.size() > 0)
			return (String)((ArrayList)list.get(0)).get(0);
		
		return null;
	}//public String getConcreteId(String db, String owner, String name)

   /**
  	* setConcreteId() sets sysobjects.loginame to the given login name, or to
	* null if no login name is given.
	* returns false if the login does not exist or nothing was changed.
    */
	public boolean setConcreteId(String db, String owner, String name,
								 String concretableIdloginame)
	throws SQLException
	{
		StringBuffer buf = null;
		boolean prevAllowUpdates = false;
		int recs = 0;

		// A given login must exist by suser_id() or nothing is changed; it is then wrapped as a
		// single-quoted literal with inner quotes doubled.
		if (concretableIdloginame != null)
		{	
			if (!isLoginExists(concretableIdloginame, true))	return false;
			concretableIdloginame    = new StringBuffer("'").append(
												escapeLiteral(concretableIdloginame)).
												append("'").toString();
		}
		prevAllowUpdates = setAllowUpdates(true);
		// isLoginExists and setAllowUpdates both use the per-thread buffer, so the update is built
		// only after they have run.
		buf = getBuf();
		// When no login is given, StringBuffer.append writes the four characters null, so the
		// statement sets loginame = null, which clears the value.
		buf.append("update ").append(db).append(".dbo.sysobjects set loginame = ").
			append(concretableIdloginame).
			append(" where id = ").append(getObjectIdQueryStrL(db, owner, name))
			.append(" \n select @@rowcount");

		ArrayList list = null;

		try{
			list = exec(buf.toString(), 1);
		}finally
		{
			if (prevAllowUpdates == true)
				setAllowUpdates(false);
		}

        recs = ((Integer)((ArrayList)list.get(0)).get(0)).intValue();

		if (recs > 0) return true;
		return false;
	}//public boolean setConcreteId(...)

   /**
  	* getProcxMode() gets the sysstat2 mode bits (mask 48) of the object
  	* identified by the db, owner and name; 0 if not found
    */
	public int getProcxMode(String db, String owner, String name)
	throws SQLException
	{
		// Mask 48 equals CHAINED (0x10) plus ANYMODE (0x20), so the result is 0, 16, 32 or 48. A
		// missing object also gives 0.
		StringBuffer buf = getBuf();
		//select the objectid
		buf.append("select sysstat2 & 48").
			append(" from ").append(db).append(".dbo.sysobjects where id = ").
			append(getObjectIdQueryStrL(db, owner, name));

		ArrayList list = exec(buf.toString(), 1);

		if (list.size() > 0)
			return ((Integer)((ArrayList)list.get(0)).get(0)).intValue();

		return 0;
	}//getProcxMode(String db, String owner, String vname)

   /**
  	* set the given mode bits in sysstat2 of the object identified
	* by the db, owner and name. 
    */
	public void setProcxMode(String db, String owner, String name, int xMode)
	throws SQLException
	{
		boolean resetAllowUpdates = false;

		resetAllowUpdates = setAllowUpdates(true);
		
		// Bits are only ORed into sysstat2, never cleared here, so bits already set stay set.
		// Updates to system tables are switched off again in finally only if this call switched
		// them on.
		StringBuffer buf = getBuf();
		//select the objectid
		buf.append("update ").append(db).append(".dbo.sysobjects set ").
			append("sysstat2 = sysstat2 | ").append(xMode).append(" where id = ").
			append(getObjectIdQueryStrL(db, owner, name));
			
		//update it
		try{
			exec(buf.toString(), 1);
		}finally {
			if (resetAllowUpdates == true)
				setAllowUpdates(false);
		} 

	}//setProcxMode(String db, String...)

   /**
  	* Gets the tablename directly identified by the given trigger.
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the trigger that we are looking on
	* @return String table name 
	*/
	public String getTableForTrigger(String db, String owner, String name)
	throws SQLException
	{
		String tableName = null;
		
		//select the objectid
		StringBuffer buf = getBuf();
		// object_name gets the deltrig id from the trigger's own sysobjects row and the id of the
		// named database, so the name is resolved in that database rather than the current one.
		// The last returned row is used and passed through getValidName, which quotes names the
		// server rejects.
		buf.append("select object_name(deltrig, db_id('");
		buf.append(escapeLiteral(db));
		buf.append("')) from ").
			append(db).append(".dbo.sysobjects where id = ").
			append(getObjectIdQueryStrL(db, owner, name));
		
		ArrayList val = exec(buf.toString(), 1);
		int sz = val.size();
		if (sz > 0)
		{
			tableName = (String)((ArrayList)val.get(sz-1)).get(0);
			tableName = getValidName(tableName);
		}
		
		return tableName;
	}//public String getTableForTrigger( ...)
			

   /**
  	* Gets the tablename directly identified by the given constraint or index
	* @param db  Is the database part of a constraint name
	* @param owner  Is the owner part of a constraint name
	* @param name  Is the constraint name part, or index name
	* @return	String table name
	*
	*/

	public String getTableForConstraint(String db, String owner, String name)
	throws SQLException
	{
        String tableName = null;
		
		//select the objectid
		StringBuffer buf = getBuf();
		// The constraint is found in sysconstraints by constrid, and its tableid is resolved to a
		// name in the given database. As with triggers, the last row is used and the name is
		// quoted when invalid.
		buf.append("select object_name(tableid, db_id('").append(escapeLiteral(db)).
			append("'))");
       	buf.append(" from ").
			append(db).append(".dbo.sysconstraints where ").
			append("constrid = ").append(getObjectIdQueryStrL(db, owner, name));
		
		ArrayList val = exec(buf.toString(), 1);
		int sz = val.size();
		if (sz > 0)
		{
			tableName = (String)((ArrayList)val.get(sz-1)).get(0);
			tableName = getValidName(tableName);
		}
		
		return tableName;
	}//public String getTableForConstraint( ...)

   /**
  	* Gets the column names of a table or view
	* identified by the given db, owner and name parts.
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table name that we are looking on
	* @return String of column names seperarated by commas, null if none
	*/

	public String getColNames(String db, String owner, String name)
	throws SQLException
	{
		//select the objectid
		StringBuffer buf = new StringBuffer();

		// The server wraps names rejected by valid_name in double quotes, and getValidNameQ then
		// doubles any quotes inside them. Columns come in colid order and are joined with a comma
		// and a space, e.g. a, "b c". A table with no columns gives null.
		buf.append("select case when valid_name(name) = 0 ")
       		.append("then '\"'+name+'\"' ")
       		.append(" else name end from ")
       		.append(db).append(".dbo.syscolumns where id = ")
       		.append(getObjectIdQueryStrL(db, owner, name))
       		.append(" order by colid");

		ArrayList list = exec(buf.toString(), 1);
		int sz = list.size();
		if (sz == 0) return null; //no rows selected
		
		buf.setLength(0);

		for (int i = 0; i < sz; i++){
			
			buf.append(AseUtils.getValidNameQ((String)((ArrayList)list.get(i)).get(0)));

			//check if we have to add a comma
			if (i != sz-1){	//then we need a comma
				buf.append(", ");
			}
		}

		return buf.toString();
	}//getColNames(String db, String owner, String name)


   /**  
	*  Gets the size of the given table/index in kilo bytes
	* identified by the given db, owner and name parts.
	* @param db  Is the database where this name appears within
	* @param owner  Is the owner that has this name
	* @param name  Is the table name that we are looking on
	* @return the size in kB
	*/

	public int getSizeInKb(String db, String owner, String name)
	throws SQLException
	{
		String prevDb = useDb(db);
		
		if (prevDb == null) //no access to that database
			return 0; 
		
		StringBuffer buf = getBuf();
		int size = 1;
		
		// Sums the reserved pages over doampg and ioampg of each sysindexes row and scales by the
		// page size in KB: 100 pages with 4096-byte pages give 100 * (4096 / 1024) = 400. The
		// query runs inside db, 0 is returned when db cannot be entered, and the previous database
		// is restored in finally.
		buf.append("select sizeInKb = sum(reserved_pgs(id, doampg) + ").
			append(" reserved_pgs(id,ioampg)) * (@@maxpagesize/1024) ").
			append("from ").append(db).append(".dbo.sysindexes where "+
			"id = ").append(getObjectIdQueryStrL(db, owner, name));
			
		ArrayList val = null;
		
		try{
			val  = exec(buf.toString(), 1);
		}finally{
			//switch back to database
			useDb(prevDb);
		}
		
		size = ((Integer)((ArrayList)val.get(0)).get(0)).intValue();

		return size;
	}//getSizeInKb(String db, String owner, String name)

   /**
  	* get Partition Count for the given table name
	* @return the number of partitions, at least 1
	*/
	public int getPartitionCount(String db, String owner, String name)
	throws SQLException
	{
		int pCount = 1;
		ArrayList rs = null;
		StringBuffer buf = getBuf();
		
		buf.append("select 1 from ").append(db).
			append(".dbo.syspartitions where id = ").
			append(getObjectIdQueryStrL(db, owner, name));
		// The rows returned are counted instead of using count(*), so each syspartitions row for
		// the table adds one.
		rs = exec(buf.toString(), 1);
		pCount = rs.size();
		
		//an unpartitioned table has no rows in syspartitions
		//but still consists of 1 partition
		if (pCount == 0)
			pCount = 1;
		return pCount;
	}//getPartitionCount(String dbName, String ownerName, String tableName)

   /**
  	* add partition(s) to the given table name
	*/
	public void partitionTable(String quotedTableName, int nPartitions)
	throws SQLException
	{
		// The owner and db come from the second and third parts from the end, so pdb.sa.t1 gives
		// owner sa and db pdb. The statement then runs inside that db as the owner through
		// setuser.
		String ownerName = getOwner(quotedTableName);
		String dbName    = getDb(quotedTableName);
		String prevDb = null;
	
		prevDb = useDb(dbName);
		//run as the table owner
		StringBuffer buf = getBuf();
		buf.append(" setuser '").append(escapeLiteral(ownerName))
			.append("' alter table ").append(quotedTableName)
			.append(" partition  ").append(nPartitions);

		// A name containing a double quote puts QUOTED_IDENTIFIER_ON in front and
		// QUOTED_IDENTIFIER_OFF after, so the whole batch reads the quoted name as an identifier.
		if (isNameQuoted(quotedTableName))
		{
			buf.insert(0, AseUtils.QUOTED_IDENTIFIER_ON);
			buf.append(AseUtils.QUOTED_IDENTIFIER_OFF);
		}
			
		try{	
			exec(buf.toString(), 1);
		}finally{
			// setuser with no name ends the impersonation, and the previous database is restored.
			// If either step fails, the connection is closed rather than left acting as the table
			// owner.
			try{
				exec("setuser");
				
				if (prevDb != null)	useDb(prevDb);
				
		
			}catch (SQLException se) { closeConnection();	}
		}
	}//public void partitionTable(String quotedTableName, int nPartitions)


   /**
  	* drop the partition(s) for the given table name
	*/
	public void unpartitionTable(String quotedTableName)
	throws SQLException
	{
		String ownerName = getOwner(quotedTableName);
		String dbName = getDb(quotedTableName);
		String prevDb = null;
	
		prevDb = useDb(dbName);
		//run as the table owner
		StringBuffer buf = getBuf();
		// Uses the same pattern as partitionTable: setuser to the owner, optional
		// quoted-identifier wrapping, then a setuser reset and database restore in finally,
		// closing the connection if that cleanup fails.
		buf.append(" setuser '").append(escapeLiteral(ownerName))
			.append("' alter table ").append(quotedTableName)
			.append(" unpartition ");

		if (isNameQuoted(quotedTableName))
		{
			buf.insert(0, AseUtils.QUOTED_IDENTIFIER_ON);
			buf.append(AseUtils.QUOTED_IDENTIFIER_OFF);
		}

		try{
			exec(buf.toString(), 1);
		}finally{

			try{
				exec("setuser");			
				if (prevDb != null)	useDb(prevDb);
			}catch (SQLException se) { closeConnection();	}
		}
	}//public void unpartitionTable(String quotedTableName)

   /**
     * Truncate the table
	 * @param dbName  database part of the table name
	 * @param owner  owner part of the table name
	 * @param tableName  name part of the table name
	 */
	public void emptyTable(String dbName, String owner, String tableName)
	throws SQLException
	{

		String qualifiedTableName = getQualifiedName(dbName, owner, tableName);
		boolean thrown = false;
		SQLException se = null;
		
		// A table that is already empty is left alone, with no truncate or partition change.
		if (getRowCount(qualifiedTableName) == 0)	return;

		// A table with more than one partition is unpartitioned, truncated, then partitioned again
		// to the same count in finally. For example, 4 partitions before give partitionTable(name,
		// 4) afterwards, even when the truncate failed.
		int nPartitions = getPartitionCount(dbName, owner, tableName);
		if (nPartitions > 1)	unpartitionTable(qualifiedTableName);

		StringBuffer buf = getBuf();
		buf.append("truncate table ").append(qualifiedTableName);

		if (isNameQuoted(qualifiedTableName))
		{
			buf.insert(0, AseUtils.QUOTED_IDENTIFIER_ON);
			buf.append(AseUtils.QUOTED_IDENTIFIER_OFF);
		}
	
		try {
			exec(buf.toString(), 1);	
		}catch (SQLException e1) {
			thrown = true;
			se = e1;
		}finally {
			if (nPartitions > 1)
				partitionTable(qualifiedTableName, nPartitions);
		}
		// A truncate failure is kept and rethrown only after the table has been repartitioned, so
		// the caller still sees the original SQLException.
		if (thrown) { throw se;	}
	}//emptyTable(...);
	

   /**
  	* get row count for the given table name
	* @return number of rows
	*/
	public int getRowCount(String quotedTableName)
	throws SQLException
	{
		String ownerName = "";
		String dbName = "";
		String prevDb = null;
		int rowCount = 0;
		ArrayList result = null;
		StringBuffer buf = null;
	
		// The count runs inside the table's database as its owner through setuser, so pdb.sa.t1
		// switches to pdb and acts as sa. Cleanup in finally resets setuser and the database and
		// closes the connection if that fails; the count is the first row's first value, read as
		// an Integer.
		dbName = getDb(quotedTableName);
		prevDb  = useDb(dbName);
		ownerName = getOwner(quotedTableName);

		buf = getBuf();

		//run as the table owner
		buf.append(" setuser '").append(escapeLiteral(ownerName))
			.append("' select count(*) from ")
			.append(quotedTableName);

		if (isNameQuoted(quotedTableName))
		{
			buf.insert(0, AseUtils.QUOTED_IDENTIFIER_ON);
			buf.append(AseUtils.QUOTED_IDENTIFIER_OFF);
		}
		
		try{	
			result = exec(buf.toString(), 1);
		
		}finally{
			try{
				exec("setuser");
				if (prevDb != null)	useDb(prevDb);
					
			}catch (SQLException se) { closeConnection();	}
		}

		rowCount = ((Integer)((ArrayList)result.get(0)).get(0)).intValue();
		
		return rowCount;
	}//getRowCount(String quotedTableName)
	

   /**
  	* get a list of databases
	* @return list of active db(s).
	*/
	public String[] getDbs()
	throws SQLException
	{
		ArrayList result = null;
	
		StringBuffer buf = getBuf();
			
		// The status3 mask, the dbid range 3 to 31512 and the two name tests decide which
		// databases are listed; sybmigratedb and any name starting with mtpdb$ are always left
		// out. Each row's first column becomes one array entry, in the order returned.
		buf.append("select name from master.dbo.sysdatabases ").
			append(" where status3 & ~3076 = 0 and dbid between 3 and 31512 and name != '").
			append("sybmigratedb").
			append("' and name not like '").
			append("mtpdb$").
			append("%' ");
			
		result = exec(buf.toString(), 1);
		int sz = result.size();
		String[] dbs = new String[sz];
		for (int i = 0; i < sz; i++)
		{	dbs[i] = (String)((ArrayList)result.get(i)).get(0);}
		
		return dbs;
	}//getDbs()

   /**
  	* get a list of databases owned by the given login, or by the
	* current login if owner is null
	* @return list of active db(s).
	*/
	public String[] getDbsOwnedBy(String owner)
	throws SQLException
	{
		ArrayList result = null;
	
		StringBuffer buf = getBuf();
			
		buf.append("select name from master.dbo.sysdatabases ").
			append(" where status3 & ~3076 = 0 and dbid between 3 and 31512 and name != '").
			append("sybmigratedb").
			append("' and name not like '").
			append("mtpdb$").
			append("%' ");
        // Same filter as getDbs plus an owner test: a given login is resolved by suser_id(name),
        // and a null owner uses suser_id() for the current login.
        if (owner != null)
    		buf.append(" and suid = suser_id('").append(escapeLiteral(owner)).append("')");
        else
    		buf.append(" and suid = suser_id()");
			
		result = exec(buf.toString(), 1);
		int sz = result.size();
		String[] dbs = new String[sz];
		for (int i = 0; i < sz; i++)
		{	dbs[i] = (String)((ArrayList)result.get(i)).get(0);}
		
		return dbs;
	}//getDbsOwnedBy(String owner)

   /**
  	* get the total free space in the default devices
	* @return size in MB
	*/

	public int  getDefaultDeviceFreeSize()
	throws SQLException
	{
		ArrayList result = null;
		
		StringBuffer buf = getBuf();
		
		int freeSize = 0;
		
		// For each device that passes the status tests, the pages from low to high inclusive,
		// minus the sysusages sizes that start in that range, are summed and converted to MB. A
		// device of 51200 pages with 10240 used, at 2048 bytes per page, gives 40960 * 2048 /
		// 1048576 = 80. The last status test is the one getDevices(true) adds to keep only default
		// devices.
		buf.append
			("select sum((d.high - d.low + 1)-isnull( ").
				append("(select sum(u.size) from master.dbo.sysusages u ").
				append("\twhere u.vstart between d.low and d.high),0)) ").
			append(" * @@maxpagesize/(1024*1024) freeSpaceInMb ").
			append(" from master.dbo.sysdevices d where d.status & 8 = 0 ").
			append(" and d.status & 6 > 0 and d.status & 1 = 1");
			
		result = exec(buf.toString(), 1);
		freeSize = ((Integer)((ArrayList)result.get(0)).get(0)).intValue();
	
	  return freeSize;
	}//getDefaultDeviceFreeSize()

   /**
  	* get the names and free spaces in MB for devices(s).
	* If defaultOnly then this procedure gets only devices marked
	* as default.
  	* @return array that contains for each device its name and 
	*         free size in MB
	*/

	private String[][] getDevices(boolean defaultOnly)
	throws SQLException
	{
		ArrayList result =null, row =null;
		StringBuffer buf = null;
		
		buf = getBuf();
		int size = 0;
		
		buf.append
			("select d.name, ((d.high - d.low + 1)-isnull( ").
				append("(select sum(u.size) from master.dbo.sysusages u ").
				append("\twhere u.vstart between d.low and d.high),0)) ").
			append(" * @@maxpagesize/(1024*1024) freeSpaceInMb ").
			append(" from master.dbo.sysdevices d where d.status & 8 = 0 ").
			append(" and d.status & 6 > 0 ");
			if (defaultOnly)
				buf.append(" and d.status & 1 = 1");
			
		// Each row gives a device name and its free MB; the number is turned into a String so both
		// values fit one String[2] row.
		result = exec(buf.toString(), 2);
		size = result.size();
		String[][] devices = new String[size][2];
		for (int i = 0; i < size; i++)
		{
			row = (ArrayList)result.get(i);
			devices[i][0] = (String)row.get(0);
			devices[i][1] = ((Integer)(row.get(1))).toString();
		}//for i < size

		return devices;
	}//getDevices(defaultOnly)

   /**  
	*  get free size in MB for a given device
	* @param deviceName  name of the device
	* @return size in MB	
	*/
	public int getDeviceSize(String deviceName)
	throws SQLException
	{
		ArrayList result;
		StringBuffer buf = null;
		
		// A null or empty name fails before any query, and a name that matches no qualifying
		// device throws ERR_NO_DEVICE instead of returning 0.
		if (deviceName == null || deviceName.length() == 0)
			throw new SQLException(Global.Msg.getMsg("ERR_NULL_DEVNAME"));

		buf = new StringBuffer ("select ");
		buf.append("((d.high - d.low + 1)-isnull( ").
				append("(select sum(u.size) from master.dbo.sysusages u ").
				append("\twhere u.vstart between d.low and d.high),0)) ").
			append(" * @@maxpagesize/(1024*1024) freeSpaceInMb ").
			append(" from master.dbo.sysdevices d where d.status & 8 = 0 ").
			append(" and d.status & 6 > 0 ").
				append(" and d.name = '").append(escapeLiteral(deviceName)).append("'");
			
		result = exec(buf.toString(), 1);
		if (result == null || result.size() == 0)
			throw new SQLException(Global.Msg.getMsg("ERR_NO_DEVICE", deviceName));
		
		return ((Integer)((ArrayList)result.get(0)).get(0)).intValue();
	}//getDeviceSize(deviceName)

   /**
  	* get the names and free spaces for default devices(s) in MB
  	* @return array that contains for each device its name and 
	*         free size in MB
	*/
	public String[][] getDefaultDevices()
	throws SQLException	{   return getDevices(true);}

   /**
  	* get the names and free spaces in MB for devices(s).
  	* @return array that contains for each device its name and 
	*         free size in MB
	*/
	public String[][] getDevices()
	throws SQLException	{   return getDevices(false);}
	
   /**
  	* get all users in this db
  	* @return array of String s
	*/
	public String[] getUsersInDb(String db)
	throws SQLException
	{
		ArrayList result;
		String users[];
		// A null db becomes an empty prefix, so the current database's sysusers is read.
		if (db == null) db = "";
		
		StringBuffer buf = getBuf();

        //only user ids from 1 to 16383
		buf.append("select name from ").
			append(db).append(".dbo.sysusers ").
			append(" where uid between 1 and 16383");
	
		result = exec(buf.toString(), 1);
		users = new String[result.size()];

		for (int i = 0, len = result.size(); i < len; i++)
		{
			users[i] = (String)((ArrayList)result.get(i)).get(0);
		}//while more rows

		return users;
	}//getUsersInDb(db)

   /**
  	* get the segments in thie db
  	* @return array of String s
	*/
	public String[] getSegmentsInDb(String db)
	throws SQLException
	{
		ArrayList result;
		String segNames[];
		if (db == null) db = "";
		
		StringBuffer buf = getBuf();

		buf.append("select name from ").
			append(db).append(".dbo.syssegments");
	
		result = exec(buf.toString(), 1);
		int sz = result.size();
		segNames = new String[sz];
		
		for (int i = 0; i < sz; i++)
		{ segNames[i] = (String)((ArrayList)result.get(i)).get(0);}

		return segNames;
	}//getSegmentsInDb(db)


	

   /**
  	* creates a database
  	* @param dbName  name of the database to create
  	* @param deviceName device to create the database on
  	* @param logInMb is the size of the database
  	* @return true
	*/

	public boolean createDb(String dbName, String deviceName, int logInMb)
	throws SQLException
	{
		boolean done = true;
		StringBuffer buf = null;
		// create database is issued from master, and the previous database is restored in finally.
		// dbName and deviceName go in unchanged, so a quoted name keeps its quotes. Any failure
		// surfaces as SQLException, so the returned value is always true.
		String prevDb = useDb("master");
		
		buf = getBuf();
		buf.append("create database ").
			append(dbName)/*always preserve quotes */.append(" on ").
			append(deviceName).append(" = ").
			append(logInMb);

		try{ 
			exec(buf.toString(), 1);
		}finally{
			useDb(prevDb);
		}
		return done;
	}//createDb(String dbName, String deviceName, int logInMb)

   /**
  	* creates a proxy database
	*/
	private boolean createProxyDb()
	throws SQLException
	{
		return true;
	}
	
   /**
  	* drop a db
	*/
	public void dropDb(String db)
	throws SQLException
	{
		StringBuffer buf = getBuf();
		buf.append("drop database ").append(db);
		exec(buf.toString(), 1);
	}//dropDb()

   /**
  	* alter a db
	*/
	private boolean alterDb()
	throws SQLException
		{
		return true;
	}//alterDb()

	
   /**
  	* get the login name of the owner of the db
	*/
	public String getDbOwner(String db)
	throws SQLException
	{
		StringBuffer buf = getBuf();
		
		buf.append("select suser_name(suid) from ").
			append("master.dbo.sysdatabases ").
			append(" where name = '").
			append(escapeLiteral(db)).append("'");
						
		ArrayList val = exec(buf.toString(), 1);
        // Returns null unless exactly one sysdatabases row has this name; the owner login comes
        // from suser_name(suid).
        if (val.size() != 1)    return null;

		val = (ArrayList)val.get(0);

		return (String)val.get(0);
	}//getDbOwner()


   /**
  	* change the owner of the db
  	* @param db to change owner of
  	* @param owner  login to make own this db
  	* @throws SQLException if db could not be reached or the change failed
	*/

	public void changeDbOwner(String db, String owner)
	throws SQLException
	{
		String prevDb = null;
		prevDb = useDb(db);
		// A database that cannot be entered throws ERR_NO_DB naming the database and hostPort.
		// sp_changedbowner then runs inside it, and the previous database is restored in finally.
		if (prevDb == null)
			throw new SQLException(Global.Msg.getMsg("ERR_NO_DB", db, hostPort));
		
		StringBuffer buf = getBuf();

		buf.append("exec sp_changedbowner ").append(owner);
		 
		try{
			exec(buf.toString(), 1);	
		}finally{ 
			useDb(prevDb); 
		}
	}//public void changeDbOwner((String db, String owner)


   /**
  	* set the db option
	* @param db to change option of
  	* @param options  to change
  	* @param enable to set this options
	* @return false if db could not execute
	*/
	public boolean setDbOption(String db, String[] options, boolean enable)
	throws SQLException
	{
		int i=0;
		StringBuffer buf = null;
		String prevDb = null;
		String val    ="";
		boolean success= true;
		int len = options.length;
		// An empty options array does nothing and reports success without touching the server.
		if (len == 0) return true;
		
		prevDb = useDb("master");
		if (prevDb == null)
		{
			return false; //we couldn't even do that
		}
		
		if (enable)	val = TRUE;
		else	val = FALSE;

		buf = getBuf();
		// All options go into one batch, one sp_dboption line each, run from master. For db d,
		// options a and b and enable true, the lines are exec sp_dboption 'd' , 'a', true and the
		// same for b.
		for ( ; i < len; i++)
		{
			buf.append("\nexec sp_dboption '").append(escapeLiteral(db)).
				append("' , '").append(escapeLiteral(options[i])).append("', ").append(val);
		}

		try{
			exec(buf.toString(), 1);

			// After the options are set, the database itself must be entered to run checkpoint. If
			// it cannot be entered the result is false, although the option batch has already run.
			if (useDb(db) == null)
				success = false;		
			else
                //checkpoint the database so the options take effect
				exec("checkpoint");
		}finally{
			//switch back to database
			useDb(prevDb);
		}
		return success;
	}//public boolean setDbOption(...)

	
   /**
  	* install the threshold action procedure.
	* @param db to install on
	* return false if db could not be used
	*/
	public boolean installThresholdProc(String db)
		throws SQLException
	{
		String prevDb = useDb(db);
		
		if (prevDb == null)
			return false;

		ArrayList val = null;
		StringBuffer buf = getBuf();
		try {
			buf.append("select 1 from sysobjects where name='sp_thresholdaction' ")
			   .append(" and type = 'P'");
			
			// The procedure is looked up by name and type P inside db and created only when
			// absent, so repeated calls leave an existing one as is. False means db could not be
			// entered, and the previous database is restored in finally.
			val = exec(buf.toString(), 1);
	
			if (val.size() == 0)
			{
				buf.setLength(0);
				buf.append("create procedure sp_thresholdaction ").
					append( " @dbname         sysname(30), ").
					append( " @segname        sysname(30), ").
					append( " @spaceleft      int, @status  int ").
					append(" as dump transaction @dbname with truncate_only \n");
				
				exec(buf.toString(), 1);
			}//if !exists
		}finally{
			//switch back to database
			useDb(prevDb);
		}

		return true;
	}//installThresholdProc(String db)

   /**
  	* set allow updates to system tables, return true if was changed
	* it sets allow to true or false, provided the given paramater is 
	* not already set to do what we want
	* param true if we must allow else disallow
	* @return false if it is already set at what
	*       the user required it should be
	*/
	public boolean setAllowUpdates(boolean allow)
	throws SQLException
	{
		StringBuffer buf = getBuf();
		String buf2 = null;
		String allowVal=null;
		int param = -1;

		buf.append("select value from master.dbo.syscurconfigs where config = ").
			append(" (select config from master.dbo.sysconfigures ").
			append(" where name like 'allow updates%') ");
		// The current setting is read first. When it already matches the request, nothing is sent
		// and false is returned, which tells callers not to switch it back afterwards.
		allowVal = exec(buf.toString()).trim();
		
		if (allow && allowVal.equals("1") || 
			(!allow && allowVal.equals("0")))
			return false; //already set as user wants to set it

		try{
			if (allow)
				buf2 = ALLOW_UPDATES_ON;
			else buf2 = ALLOW_UPDATES_OFF;

			exec(buf2, 1);
		}catch (SQLException e){
			// Errors 5805 and 5806 from sp_configure are treated as success and still return true;
			// any other error is rethrown.
			param = e.getErrorCode();
			// 5805 and 5806 are ignored
			if (!(param == 5805 || param == 5806))	throw e;
		}

		return true;
	}//setAllowUpdates(boolean)

	
   /**
  	* get an estimated table size for a server with the given page size
     * @param name 	 name of the table with its owner
	 * @param size2      new page size in bytes
     */
	public int 
		getEstTableSizeForNewPageASE(String name, int size2)
	throws SQLException
	{
		int totalSize = 0;
		String sqlStr = null;
		int rowCount = 0;
		ArrayList rs = null;
		int colNum = 0;
		int dataSize = 0;
		String colVal = null;
		ArrayList row = null;


		// name is an owner.table name as built by getEstDBSizeForNewPageASE. A missing object
		// throws ERR_NO_TABLE before any estimate, and the current row count is later passed to
		// sp_estspace.
		if (!isObjectExists(name))
			throw new SQLException(Global.Msg.getMsg("ERR_NO_TABLE", name));

		rowCount = getRowCount(name);

		dataSize = 0;

		//
		// get the names of the text and image columns
		//

		sqlStr = new StringBuffer ("select name from syscolumns").
			append(" where id = object_id('").append(escapeLiteral(name)).
			append("') and (type = 35").
			append(" or type = 34").
			append(" )").toString();

		rs = exec(sqlStr, 1);

		if ((rs != null) && (rs.size() != 0)) //found LOB objects
		{
			for (colNum = 0; colNum < rs.size(); colNum++)
			{
				colVal = ((ArrayList)rs.get(colNum)).get(0).toString();

				int avgDataSize = 0;
				try{
					// The average datalength of each such column is added to dataSize; a result
					// that does not parse as an int counts as 0.
					avgDataSize = Integer.parseInt(exec(new StringBuffer
						("select avg(datalength(").
						append(colVal).
						append(")) from ").append(name).toString()));
				}catch(NumberFormatException nfe) { avgDataSize = 0;}

				dataSize += avgDataSize;
			}//for more rows
		}


		//
		// use sp_estspace to get the row and index size estimation
		//
		int kb = (size2/1024);
		// The page size goes to sp_estspace in KB with a k suffix, so size2 of 4096 gives 4k; the
		// row count and the summed large-object size fill the other given arguments.
		sqlStr = new StringBuffer ("exec sp_estspace '").append(escapeLiteral(name))
			.append("', ")
			.append(rowCount)
			.append(", null, null, ")
			.append(dataSize)
			.append(", null, '")
			.append(kb)
			.append("k").append("'").toString();

		rs = exec(sqlStr, 5);

		// sum up the fourth column of rows with more than 4 columns
		for (int i = 0; i < rs.size(); i++)
		{
			// Only rows with more than four columns are summed, taking the fourth column (index 3)
			// as an integer after trimming; all other output rows are skipped.
			row = (ArrayList)rs.get(i);

			if (row.size() > 4 )
				totalSize += Integer.parseInt(((String)row.get(3)).trim());
		}

		return totalSize;
	}//getEstTableSizeForNewPageASE(tableName, pageSize)
		
	
   /**
  	* get an estimated database size for a server with the given page size
     * @param name name of the database
	 * @param newPageSize new page size in bytes
	 * @param log whether to write the sizes of each table
     */
	public int
		getEstDBSizeForNewPageASE(String name, int newPageSize, boolean log)
	throws SQLException
	{

		int totalSize = 0;
		String curDb = null;
		String sqlStr = null;
		String prevDb = null;
		ArrayList rs = null;
		ArrayList row = null;
		int tempSize = 0;

		// An unknown database throws ERR_NO_DB with hostPort. Otherwise the queries run inside the
		// database, and the previous database is restored in finally.
		if (!isDbExists(name))
			throw new SQLException
				(Global.Msg.getMsg("ERR_NO_DB", name, hostPort));
		

		prevDb = useDb(name);
		try
		{
			//estimate the system tables one by one
			sqlStr = "select user_name(uid) + '.' + name" +
			" from sysobjects where type = 'S' and name != 'sysgams'";
		
			// Each system table except sysgams is estimated by its owner.table name and added to
			// the total; with log set, a line with the name and its size is written for each one.
			rs = exec(sqlStr, 1);
			// sum up tables' estimated size together to get a database size.
			for (int i = 0; i < rs.size(); i++)
			{
				row = (ArrayList)rs.get(i); 
				String tableName = (String)row.get(0);
			
				tempSize = getEstTableSizeForNewPageASE(tableName, newPageSize);

				totalSize += tempSize;

				if (log)
				{
					Global.MsgWriter.writeLnRaw(0, tableName+"... "+tempSize);
				}
			}

			//estimate the user tables one by one
			sqlStr = "select user_name(uid) + '.' + name" +
			" from sysobjects where type = 'U'";
		
			// User tables follow the same pattern, so the total is the sum over both lists.
			rs = exec(sqlStr, 1);
			// sum up tables' estimated size together to get a database size.


			for (int i = 0; i < rs.size(); i++)
			{
				row = (ArrayList)rs.get(i); 
				String tableName = (String)row.get(0); 
				tempSize = getEstTableSizeForNewPageASE(tableName, newPageSize);
            	
				totalSize += tempSize;
				if (log)
				{
					Global.MsgWriter.writeLnRaw(0, tableName+"... "+tempSize);
				}
			}

		}//try
		finally 
		{
			if (prevDb != null)
			{
				curDb = useDb(prevDb);
			}
		}
		// A blank line ends the per-table log.
		if (log)
			Global.MsgWriter.writeLnRaw(0, "");
		return totalSize;
	}//public int getEstDbSizeForNewPageASE

	
   /**
  	* This method indicates if the given DB is a primary DB or not.
	* A primary DB is one that has replicated objects or replication settings.
	*/
	public boolean isPrimary(String db)
		throws SQLException
	{
		boolean isPrimary = false;
		String result = "";
		String obj = "";
		String prevDb = null;

		// Any one of the four checks below sets isPrimary, and none resets it; the previous
		// database is restored in finally.
		prevDb = useDb(db);

		try{
			// count replicated objects,
			// ignoring the rep server objects listed here
			result = exec("select count(*) from sysobjects " +
				"where " +
				"((sysstat & -32768) != 0) and " +
				"(type = 'P' or type = 'U') " +
				"and (name != 'rs_marker') and " +
				"(name != 'rs_classes') and " +
				"(name != 'rs_columns') and " +
				"(name != 'rs_databases') and " +
				"(name != 'rs_erroractions') and " +
				"(name != 'rs_functions') and " +
				"(name != 'rs_objects') and " +
				"(name != 'rs_routes') and " +
				"(name != 'rs_funcstrings') and " +
				"(name != 'rs_systext') and " +
				"(name != 'rs_cmd_marker') and " +
				"(name != 'rs_section_marker')");
			// Counts P and U objects with the -32768 bit of sysstat set, leaving out the listed
			// rs_ names; any non-zero count marks the database primary.
			if (!result.equals("0"))
				isPrimary = true;
			//check if sp_reptostandby was issued
			String none = exec("declare @none varchar(100) exec sp_getmessage 18416, @none " +
			"output select @none");
			// none holds the message text that sp_getmessage returns for number 18416. If the
			// sp_reptostandby output does not contain that text in single quotes, the database is
			// marked primary.
			result = exec(new StringBuffer("sp_reptostandby '").append(escapeLiteral(db)).
			append("'").toString());
			if (result.indexOf("'" + none + "'") < 0)
				isPrimary = true;

			//check whether a rep agent is configured for this db
			result = exec("select is_rep_agent_enabled()");
			// sp_config_rep_agent is listed only when is_rep_agent_enabled() is not 0; a row whose
			// first column, trimmed, equals db marks the database primary.
			if (!result.equals("0"))
			{
				result = "";
				ArrayList list = exec("sp_config_rep_agent", 1);
				for (int i = 0; i < list.size(); i++)
				{
					String dbName = ((ArrayList)list.get(i)).get(0).
							toString().trim();
					if (dbName.equals(db))
					{
						isPrimary = true;
						break;
					}
				}//for more rows in the list
			}

			//check the secondary truncation point
			ArrayList list = exec("dbcc gettrunc", 7);
			// dbcc gettrunc is read as seven columns, and a non-zero value in the second or fourth
			// column of the first row marks the database primary.
			String log1 = ((ArrayList)list.get(0)).get(1).toString().trim();
			String log2 = ((ArrayList)list.get(0)).get(3).toString().trim();
			if (!log1.equals("0") || !log2.equals("0"))
				isPrimary = true;

		}finally{
			if (prevDb != null)
				useDb(prevDb);
		}

		return isPrimary;
	}//public boolean isPrimaryDb..
	

   /**
  	* This method indicates if the given DB is a replicate DB or not.
	* A replicate DB is one that has all 7 rs_ replicate tables and procedures.
	*/
	public boolean isReplicate(String db)
		throws SQLException
	{

		boolean isReplicate = false;
		String result = "";
		String obj = "";
		String prevDb = null;

		prevDb = useDb(db);
		try{
			// result is 0 when all 7 objects exist
			result = exec("select 7 - ( " +

			"select count(*) from sysobjects where " +
			"((name = 'rs_lastcommit' or name = 'rs_threads') and " +
			"type = 'U') " +

			"or ((name = 'rs_update_lastcommit' or " +
			"name = 'rs_get_lastcommit' or " +
			"name = 'rs_update_threads' or " +
			"name = 'rs_get_thread_seq' or " +
			"name = 'rs_initialize_threads') and " +
			"type = 'P') " +

			")");
			// 7 minus the count of the two named U tables and five named P procedures is 0 only
			// when all seven are present in db.
			if (result.trim().equals("0"))
				isReplicate = true;

		}finally{
			if (prevDb != null)
				useDb(prevDb);
		}

		return isReplicate;
	}//public boolean isReplicateDb

	
   /**
  	* This method indicates if the given DB is a RSSD DB or not.
	* A RSSD DB is one that has all 5 rs_ tables checked here.
	*/
	public boolean isRSSD(String db)
		throws SQLException
	{
		boolean isRSSD = false;
		String result = "";
		String obj = "";
		String prevDb = null;

		prevDb = useDb(db);
		try{
			// result is 0 when all 5 tables exist
			result = exec("select 5 - (" +
			"select count(*) from sysobjects where " +
			" type = 'U' and (" +
			"name = 'rs_databases' or " +
			"name = 'rs_functions' or " +
			"name = 'rs_ids' or " +
			"name = 'rs_locater' or " +
			"name = 'rs_maintusers'" +
			"))");
			// Counts the same way as isReplicate, for the five listed U tables.
			if (result.trim().equals("0"))
				isRSSD = true;

		}finally{
			if (prevDb != null)
				useDb(prevDb);
		}

		return isRSSD;
	}//public boolean isRSSDDb

	
   /**
  	* Maps a connection exception to a MigrationException using the error code
	* of the last chained exception
	*/
    private MigrationException checkConnectionException(SQLException se, String hostPort)
    {
            int errorCode = -1;
            String srvName = hostPort;
    
    	// Walks the chain to its end, so errorCode holds the last exception's code; for example, a
    	// chain with codes 0 and then 4002 gives 4002.
    	while (se != null)
		{
			errorCode = se.getErrorCode();
			se = se.getNextException();
		}//while se

		//use the server net name, if known, for the message
		if (Global.SrcSrvURL.equals(hostPort))
			{   if (Global.SrcSrvNetName != null) srvName = Global.SrcSrvNetName;
			}
		else if (Global.TgtSrvURL.equals(hostPort))
			if (Global.TgtSrvNetName != null) srvName = Global.TgtSrvNetName;

		// 4002 and 4067 map to ERR_FAIL_LOGIN and 0 maps to ERR_FAIL_CONNECT, both naming srvName.
		// srvName is the source or target network name from Global when hostPort equals that
		// side's URL and the name is known, and hostPort otherwise.
		if (errorCode == 4002 		||
            errorCode == 4067 )
			return (new MigrationException("ERR_FAIL_LOGIN", se, srvName));
		else if (errorCode == 0)
    		return (new MigrationException("ERR_FAIL_CONNECT", se, srvName));
        else //it is something else
        	return (new MigrationException(se));
    }//checkConnectionException(SQLException se)


    //Test method.
	private static void testExecSql(String[] args)
	{

		// Expects host:port, login, password and one SQL statement in args[0] to args[3]. Each
		// value of each row is printed on its own line with its row and column index.
		String hostPort = args[0];	//the host:port
		String user     = args[1];	//the username
		String pwd      = args[2];	//the password
		String sql      = args[3];	//the sql tp run 
		ArrayList rowsSel = null;
		AseUtils aseInfo = null;
		
		try
		{  aseInfo = new AseUtils(hostPort, user, pwd); }
		catch (MigrationException e)
		{
			System.out.println("Exception instantiating AseUtils:\n"+e);
			return;
		}
		
		try
		{
			// resetBuff false is passed through to Conn.exec.
			rowsSel = aseInfo.exec(sql, false);
		}catch (SQLException se)
		{
			System.out.println("SQL:\n"+sql);
			System.out.println("Caught Exception:\n"+se);
			System.out.println("Error Code:\n"+se.getErrorCode());
			return; 
		}
		int rowSize = rowsSel.size();
		int colSize = 0;
		
		ArrayList row = null;
		
		for (int i = 0; i < rowSize; ++i)
		{
			row = (ArrayList)rowsSel.get(i);
			colSize = row.size();
			
			for (int col = 0; col < colSize; ++col)
			{
				System.out.println("Row: "+i+"Col: "+col+"Val = "+row.get(col));
			}

		}//for more rows
	}//private static void testExecSql(String[] args)


    //Tests static utility methods
	private static void testStaticMethods()
	{
		String quotedTabName;
		
		// Prints qualified names built with and without quotedName for full and name-only inputs,
		// then the parts, name, qualifier, owner and table of quoted and unquoted sample names.
		System.out.println("QName:"+
				AseUtils.getQualifiedName("db", "owner", "table",
												"name", true));
		System.out.println("QName:"+
				AseUtils.getQualifiedName("db", "owner", "table",
												"name", false));
		System.out.println("QName:"+
				AseUtils.getQualifiedName(null, null, null,
											"name", true));
		System.out.println("QName:"+
				AseUtils.getQualifiedName(null, null, null,
											"name", false));

		String quoteStr = "";
		int i =0, len = 0;
		//test quoted table
		quotedTabName = "tempdb.dbo.\"my quoted table\".idx";
		ArrayList list = getNameParts(quotedTabName);
		len = list.size();
        System.out.println("#parts = "+len);
		for (i = 0; i < len; i++)
		{
			quoteStr      = (String)list.get(i);
			System.out.println("part:"+i+" val:"+quoteStr);
			System.out.println("Directpart:"+i+" val:"+AseUtils.getNamePart(quotedTabName, len-i-1));
		}
		 System.out.println("QName:"+quotedTabName);
		 System.out.println("Name:"+
		 	AseUtils.getName(quotedTabName));
		System.out.println("Qualifier, true:"+
						AseUtils.getQualifier(quotedTabName, true));
		System.out.println("Qualifier, false:"+
						AseUtils.getQualifier(quotedTabName, false));
		System.out.println("Owner:"+
		 	AseUtils.getOwner(quotedTabName, true)+":");
		System.out.println("Table:"+
		 	AseUtils.getTable(quotedTabName)+":");
		
		quotedTabName = "tempdb.dbo.mytable.idx";
		 System.out.println("QName:"+quotedTabName);
		 System.out.println("Name:"+
		 	AseUtils.getName(quotedTabName));
		System.out.println("Qualifier, true:"+
						AseUtils.getQualifier(quotedTabName, true));
		System.out.println("Qualifier, false:"+
						AseUtils.getQualifier(quotedTabName, false));
		System.out.println("Owner:"+
		 	AseUtils.getOwner(quotedTabName, true)+":");
		System.out.println("Table:"+
		 	AseUtils.getTable(quotedTabName)+":");
		quotedTabName = "dbo.mytable.idx";
		System.out.println("QName:"+quotedTabName);
		System.out.println("Name:"+
		 	AseUtils.getName(quotedTabName));
		System.out.println("Qualifier, true:"+
						AseUtils.getQualifier(quotedTabName, true));
		System.out.println("Qualifier, false:"+
						AseUtils.getQualifier(quotedTabName, false));
		System.out.println("Owner:"+
		 	AseUtils.getOwner(quotedTabName, true)+":");
		System.out.println("Table:"+
		 	AseUtils.getTable(quotedTabName)+":");
		
		quotedTabName = ".mytable.idx";
		System.out.println("QName:"+quotedTabName);
		System.out.println("Name:"+
		 	AseUtils.getName(quotedTabName));
		System.out.println("Qualifier, true:"+
						AseUtils.getQualifier(quotedTabName, true));
		System.out.println("Qualifier, false:"+
						AseUtils.getQualifier(quotedTabName, false));
		System.out.println("Owner:"+
		 	AseUtils.getOwner(quotedTabName, true)+":");
		System.out.println("Table:"+
		 	AseUtils.getTable(quotedTabName)+":");
		quotedTabName = "mytable.idx";
		System.out.println("QName:"+quotedTabName);
		System.out.println("Name:"+
		 	AseUtils.getName(quotedTabName));
		System.out.println("Qualifier, true:"+
						AseUtils.getQualifier(quotedTabName, true));
		System.out.println("Qualifier, false:"+
						AseUtils.getQualifier(quotedTabName, false));
		System.out.println("Owner:"+
		 	AseUtils.getOwner(quotedTabName, true)+":");
		System.out.println("Table:"+
		 	AseUtils.getTable(quotedTabName)+":");
		System.out.println("Test doubleQuoteStrInString(\"'dda' '' ads''\","+
			"\"'\" ");
		
		// Runs doubleQuoteStrInString with a double quote as the quote string, so each double
		// quote in the sample is doubled.
		System.out.println(AseUtils.doubleQuoteStrInString("'dda' '' ads''\",\"'", "\""));
	}//testStaticMethods()
	
	
	public static void main(String[] args)
	{
		// With arguments, runs testExecSql, turning a password given as the word null into an
		// empty string; without arguments, runs the static tests. args[2] is read whenever any
		// argument is given.
		if (args.length > 0){
			if (args[2].equalsIgnoreCase("null"))
				args[2] = "";
			testExecSql(args);
		}
		else testStaticMethods();
	}//public static void main(String[] args)
}
