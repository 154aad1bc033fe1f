/*
 * Fetches the creation script of a named database object through a per-thread DDLGenerator, then
 * splits, cleans and classifies that script. getDDL writes the object type and name into a
 * thread-local argument array (server, login, password, database, type, name, filter, charset),
 * passes it to a thread-local generator, checks the output, and for tables and procedures appends
 * replication setup commands read from the system catalogs. Static helpers split a script into
 * batches at "go" lines, strip leading comments and print statements, tokenize text, name the
 * first command of a batch, and turn non-check constraints of a create table into alter table
 * statements. setDb and setUser change only the calling thread's arguments, so they must run on
 * the same thread as the getDDL call they should affect.
 */
package com.sybase.sybmigration;

import com.sybase.ddlgen.DDLGenerator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class DDLHelper {

    // CMD types
    public static final String DEFAULT           = "D";
    /**
     * These codes are passed as the -T value to the generator and are compared with cmdType in
     * getDDL and isMainBatch; the default -F value built in getDDLGenArgs lists the TRIGGER,
     * INDEX, KEY_CONSTRAINT and FOREIGN_KEY codes.
     */
    public static final String RULE              = "R";
    public static final String UDD                 = "UDD";
    public static final String TABLE               = "U";
    public static final String INDEX               = "I";
    public static final String VIEW                = "V";
    public static final String SPROC               = "P";
    public static final String TRIGGER             = "TR";
    public static final String DB                  = "DB";
    public static final String SERVER              = "SVR";
    public static final String FOREIGN_KEY         = "RI";
    public static final String KEY_CONSTRAINT      = "KC";



    // indices of the ddlgen cmd args array
    public static final int SERVER_ARG = 0;
    public static final int LOGIN_ARG = 1;
    public static final int PASSWD_ARG =  2;
    public static final int DB_ARG = 3;
    public static final int TYPE_ARG = 4;
    public static final int NAME_ARG = 5;
    public static final int FILTER_ARG = 6;
    public static final int CHARSET_ARG = 7;
    /**
     * Sizes the argument array; getDDLGenArgs fills every slot from 0 to 7, so
     * getDDLGenArgsAsString never meets a null entry.
     */
    public static final int MAX_DDLGEN_ARGS = 8;


    // special command types
    public static final int UNKNOWN = -1;
    /**
     * Results of getFirstCommandType: UNKNOWN when no pattern matches, PRINT when nothing is left
     * after comments and print statements are stripped.
     */
    public static final int CREATE_DEFAULT = 0; 
    public static final int CREATE_RULE = 1;
    public static final int CREATE_UDD = 2;
    public static final int CREATE_TABLE = 3;
    public static final int CREATE_NC_INDEX = 4;
    public static final int CREATE_VIEW = 5;
    public static final int CREATE_SPROC = 6;
    public static final int CREATE_TRIGGER = 7;
    public static final int GRANT_REVOKE = 8;
    public static final int USEDB = 9;
    public static final int SETUSER = 10;
    public static final int ALTER_TABLE_FK = 11;
    public static final int ALTER_TABLE_PK = 12;
    public static final int ALTER_TABLE_UK = 13;
    public static final int ALTER_TABLE_PTN = 14;
    public static final int ALTER_TABLE_UNPTN = 15;
    public static final int ALTER_TABLE = 16;
    public static final int SP_BINDEFAULT = 17;
    public static final int SP_BINDRULE = 18;
    public static final int PLACE_OBJECT = 19;
    public static final int CREATE_PROXY = 20;
    public static final int SET_QUOTED = 21;
    public static final int SP_FOREIGNKEY = 22;
    public static final int SP_PRIMARYKEY = 23;
    public static final int SP_COMMONKEY = 24;
    public static final int SP_BINDCACHE = 25;
    public static final int SP_CACHESTRATEGY = 26;
    public static final int PRINT = 27;
    public static final int CREATE_CL_INDEX = 28;

    /**
     * Both are matched against lowercased text: CNSTR as the first word of a table-level item,
     * CHECK as the start of the text that follows the constraint name.
     */
    private static final String CHECK = "check";
    private static final String CNSTR = "constraint";
	

	private String server = null;
	private String loginuser = null;
	private String passwd = null;
	/**
	 * Each thread gets its own argument array and its own generator, so one DDLHelper can be
	 * shared by threads without their database, type and name settings overwriting each other.
	 */
	private ThreadLocal ddlgenArgsHolder = new ThreadLocal();
	private ThreadLocal ddlgenHolder = new ThreadLocal();
	

	public DDLHelper(String server, String loginuser, String passwd)
	{
		this.server = server;
		this.loginuser = loginuser;
		this.passwd = passwd;
	}

	public String getServerHostPort()
	{
		return server;
	}
	
	public void setDb(String db)
	{
		// Edits the array in place; the change reaches the generator only when getDDL next calls
		// setParams.
		String args[] = getDDLGenArgs();
		args[DB_ARG] = new StringBuffer("-D").
							  append(db).toString();
		return;
	}

	public void setUser(String user)
	{
		String args[] = getDDLGenArgs();
		// Leaves a trailing dot so getDDL appends the object name, e.g. setUser("dbo") then
		// getDDL("U", "t1") sends "-Ndbo.t1". After that the slot no longer ends with a dot, so a
		// later getDDL replaces it with just the name unless setUser is called again.
		args[NAME_ARG] = new StringBuffer("-N").
							   append(user).
							   append(".").toString();
		return;
	}


	protected String[] getDDLGenArgs()
	{
		// Built lazily on the first call from each thread and then reused, so edits made by setDb,
		// setUser and getDDL persist between calls on that thread.
		String [] pa = (String [])ddlgenArgsHolder.get();
		if (pa == null)
		{
			pa = new String[MAX_DDLGEN_ARGS];
			pa[SERVER_ARG] = new StringBuffer("-S").append(server).toString();
			pa[LOGIN_ARG] = new StringBuffer("-U").append(loginuser).toString();
			pa[PASSWD_ARG] = new StringBuffer("-P").append(passwd).toString();
			// default values for the other args
			pa[DB_ARG] = new StringBuffer("-D").append("master").toString();
			pa[TYPE_ARG] = new StringBuffer("-T").append("U").toString();
			pa[NAME_ARG] = new StringBuffer("-N").append("%").toString();
			pa[FILTER_ARG] = new StringBuffer("-F").append("TR,I,KC,RI").toString();
			pa[CHARSET_ARG] = new StringBuffer("-J").append(Global.ClientCharset).toString();

			ddlgenArgsHolder.set(pa);
		}
		return pa;
	}

	protected DDLGenerator getDDLGen() throws MigrationException
	{
		DDLGenerator d = null;
		// The generator is constructed once per thread from the arguments current at that moment;
		// later calls reuse it until releaseDDLGen clears the slot.
		d = (DDLGenerator)ddlgenHolder.get();
		if (d == null)
		{
			try
			{
				d = new DDLGenerator(getDDLGenArgs());
				ddlgenHolder.set(d);
			}
			catch (Exception ex)
			{
				// The error detail uses the masked argument string so the password is not
				// included.
				throw new MigrationException("ERR_DDLGEN_NEW", ex, getDDLGenArgsAsString(false));
			}
		}
		return d;
	}

	public String getDDLGenArgsAsString(boolean showPasswd)
	{
		String s = "";
		String [] args = getDDLGenArgs();

		// Each argument is preceded by a space, so the result starts with one; with showPasswd
		// false the password slot keeps its "-P" prefix and always shows six asterisks, e.g. "
		// -Ssrv -Usa -P****** -Dmaster -TU -N% -FTR,I,KC,RI -J...".
		for (int i = 0; i < args.length; i++)
		{
			if ((i == PASSWD_ARG) && (!showPasswd))
			{
				s = new StringBuffer(s).append(new StringBuffer(" ").append(args[i].
					   substring(0,2)).
					   append("******").toString()).toString();
			}
			else
			{
				s = new StringBuffer(s).append(new StringBuffer(" ").append(args[i])).
					  toString();
				  
			}
		}
		return s;
	}

	public void releaseDDLGen()
	{
		// Clears only the calling thread's generator; the argument array stays, so the database
		// and owner settings survive and the next getDDLGen builds a fresh generator from them.
		ddlgenHolder.set(null);
	}	

	protected void finalize()
	{
		releaseDDLGen();
	}	

	public String getDDL(String db, String cmdType, String cmdName) throws MigrationException
	{
		// setDb must run before the two-argument getDDL, which reads the database back out of the
		// argument array.
		setDb(db);
		return getDDL(cmdType, cmdName);
	}

	public String getDDL(String cmdType, String cmdName) throws MigrationException
	{
		String s = null;
		Global.MsgWriter.debugWriteLnRaw(4, "in getDDL");

		// The generator is fetched first so that on its first creation it takes the arguments as
		// they were; setParams below then pushes the updated type and name.
		DDLGenerator d = getDDLGen();
		String[] args = getDDLGenArgs();

		args[TYPE_ARG] = new StringBuffer("-T").append(cmdType).toString();
		
		// append the name to the owner prefix left by setUser(), if any;
		// otherwise replace the name arg
		if (args[NAME_ARG].endsWith("."))
		{
			args[NAME_ARG] = new StringBuffer(args[NAME_ARG]).append(cmdName).toString();
		}
		else
		{
			args[NAME_ARG] = new StringBuffer("-N").append(cmdName).toString();
		}


		Global.MsgWriter.debugWriteLnRaw(4, "do setParams");
		d.setParams(args);

		try
		{
			Global.MsgWriter.debugWriteLnRaw(4, "do generateDDL");
			s = d.generateDDL();
		}
		catch (Exception ex)
		{
			throw new MigrationException("ERR_DDLGEN_GENERATE", ex, getDDLGenArgsAsString(false));
		}
		Global.MsgWriter.debugWriteLnRaw(4, "done generateDDL");
		
		// Null or whitespace-only output is treated as a failure rather than as an empty script.
		if ((s == null) || (s.trim().length() == 0))
		{
			throw new MigrationException("ERR_DDLGEN_RETURN_NO_DDL", getDDLGenArgsAsString(false));
		}
		// if the DDL generation failed, an error is returned
		if (s.startsWith("The specified Compiled Object Item not found in the Server"))
		{
			throw new MigrationException("ERR_DDLGEN_RETURN_ERROR",
										 s,
										 getDDLGenArgsAsString(false));
		}

		// if a table or proc get any sybase replication DDL
		Global.MsgWriter.debugWriteLnRaw(4, "get Rep DDL if required");
		String rep = "";
		// Drops the "-D" prefix to recover the database name, e.g. "-Dpubs2" gives "pubs2".
		String db = args[DB_ARG].substring(2);

		if (cmdType.equals(TABLE))
		{
			rep = getRepTableDDL(db, cmdName);
		}
		else if (cmdType.equals(SPROC))
		{
			rep = getRepProcDDL(db, cmdName);
		}

		// rep stays empty for object types other than TABLE and SPROC, so their DDL is returned
		// unchanged.
		s = new StringBuffer(s).append(rep).toString();
		Trace.writeLnToLogRaw(6, new StringBuffer("DDL:\n").append(s).toString());
		Global.MsgWriter.debugWriteLnRaw(4, "done getting DDL");
		return s;
	}

    /**
     * Matches when s starts with word and the match is followed either by the end of s or by a
     * delimiter from isDdlDelimiter: with fix_case true, "GO" and "go 2" match "go" but "gone"
     * does not. s is not trimmed, so leading whitespace makes the result false.
     */
    public static boolean isFirstWord(String s, String word, boolean fix_case)
	{
        String s1 = null;
        String s2 = null;
        if (fix_case)
        {
            s1 = s.toLowerCase();
            s2 = word.toLowerCase();
        }
        else
        {
            s1 = s;
            s2 = word;
        }

        if (!s1.startsWith(s2))
            return false;

        // true only for exact word
        if (s1.length() == s2.length())
        {
            return true;
        }

        // true if the fist char following the word is 
        // whitespace or delimiter
        if (isDdlDelimiter(s1.charAt(s2.length())))
        {
            return true;
        }

        return false;
    }

	public static boolean isFirstWord(String s, String word)
	{
		return isFirstWord(s, word, true);
	}

	/**
	 * Lines are collected into the current batch until a "go" line closes it; a "go" with nothing
	 * before it adds an empty batch, and text after the last "go" is not added as a batch.
	 */
	public static String[] getBatches(String ddl) throws MigrationException
	{
		if ((ddl == null) || (ddl.length() == 0))
		{
			throw new MigrationException("ERR_DDLGEN_PARSE", ddl);
		}
	
		Global.MsgWriter.debugWriteLnRaw(4, "in getBatches");
		ArrayList al = new ArrayList();
		String l = null;
		StringBuffer currBatch = new StringBuffer();
		BufferedReader r = new BufferedReader(new StringReader(ddl));
		while (true)
		{
			try
			{
				l = r.readLine();
			}
			catch (IOException ex)
			{
				throw new MigrationException("ERR_DDLGEN_PARSE", ex, ddl);
			}
			if (l == null)
			{
				break; // eof
			}
			// An "exit" line stops reading at once, discarding any lines of the batch not yet
			// closed by "go".
			if (isFirstWord(l, "exit"))
			{
				break; // eof
			}
            if (isFirstWord(l, "go"))
			{
				// end of batch
				al.add(currBatch.toString());
				currBatch.setLength(0);
				Global.MsgWriter.debugWriteLnRaw(4, "end of batch");
			}
			else
			{
				currBatch.append(new StringBuffer(l).append("\n").toString());
				Global.MsgWriter.debugWriteLnRaw(4, "got a line");
			}
		}
		try
		{
			r.close();
		}
		catch (IOException e)
		{
		}
		int size = al.size();

		// no commands at all
		if (size == 0)
		{
			// A script with no "go" line yields no batches and is rejected just like an empty one.
			throw new MigrationException("ERR_DDLGEN_PARSE", ddl);
		}
			
		Global.MsgWriter.debugWriteLnRaw(4, "return from getBatches");
		return (String[])al.toArray(new String[size]);
	}


	public static String removeLeadingComments(String ddl)
	{
		if ((ddl == null) || (ddl.length() == 0))
		{
			return ddl;
		}

		ddl = ddl.trim();
		int commentBeg = 0;

		while (true)
		{
			if (ddl.startsWith("/*", commentBeg))
			{
				commentBeg = ddl.indexOf("*/", commentBeg);
	
				if (commentBeg == -1)
				{
					// comment end not found
					return null; 
				}
				ddl = ddl.substring(commentBeg + 2).trim();
				commentBeg = 0;
				continue;
			}
	
			if (ddl.startsWith("--", commentBeg))
			{
				// comment ends at the end of this line
				int lineEnd = ddl.indexOf("\n");
				if (lineEnd == -1)
				{
					// the rest is all comment
					return "";
				}
				commentBeg = lineEnd + 1;
				ddl = ddl.substring(commentBeg).trim();
				commentBeg = 0;
				continue;
			}
			break;
		}

		return ddl.substring(commentBeg);
	}
	
	
	/**
	 * Single quotes are not delimiters, so a word directly followed by a single quote is not
	 * matched by isFirstWord.
	 */
	public static boolean isDdlDelimiter(char c)
	{
		if (Character.isWhitespace(c) || (c == ',') || (c == '(') || (c == ')') || (c == '"'))
		{
			return true;
		}	
		return false;
	}

	public static String getFirstToken(String s)
	{
		return getNthToken(s, 0);
	}

	public static String getLastToken(String s)
	{
		return getNthToken(s, -1);
	}

	/**
	 * Tokens are whitespace-separated and are quoted strings with their quotes, or runs of
	 * characters up to a delimiter in which embedded double-quoted parts stay whole; a delimiter
	 * character itself starts a token, so "a, b" splits into "a", "," and "b". n = 0 gives the
	 * first token; n = -1 never breaks the loop, so start and end are left on the last token.
	 */
	public static String getNthToken(String s, int n)
	{
		if ((s == null) || (s.length() == 0))
		{
			return null;
		}
		s = s.trim();
		int count =	0;
		int start = 0;
		int end = 0;
		int l = s.length();
		while (end < l)
		{
			if (Character.isWhitespace(s.charAt(end)))
			{
				end++;
				continue;
			}

			start = end;

			if (s.startsWith("\"", start))
			{
				// For "print 'x', 'y'" with n = 1, the quote at index 6 is closed at index 8, so
				// end is 9 and the token is "'x'".
				end = s.indexOf("\"", start + 1)+ 1;
			}
			else if (s.startsWith("'", start))
			{
				end = s.indexOf("'", start + 1) + 1;
			}
			else
			{
				// not a quoted token. do the char-by-char thing
				end = start + 1;
				while (end < l)
				{
					char c = s.charAt(end);

					// detect and handle quoted parts inside the token
					if (c == '"')
					{
						end = s.indexOf("\"", end + 1);
						if (end == -1)
						{
							// An unclosed double quote inside an unquoted token makes the whole
							// lookup return null.
							return null;
						}
						++end;
						continue;
					}

					if (isDdlDelimiter(c))   
					{
						break;
					}
					++end;
				}
			}
			if (end == 0)
			{
				// unclosed quote: the token runs to the end
				end = l;
			}

			if (count == n)
			{
				break;
			}
			++count;
		}

		if ((count != n) && (n != -1))
		{
			return null;
		}

		return s.substring(start, end);
	}

	/**
	 * Strips leading comments and then each print statement with all its comma-separated
	 * arguments: "print 'a', 'b' create table t" drops "'a'", sees the comma, drops "'b'", and
	 * leaves "create table t". Comments after each print are stripped before the next test.
	 */
	public static String removeLeadingPrints(String ddl)
	{
		if ((ddl == null) || (ddl.length() == 0))
		{
			return ddl;
		}

		ddl = removeLeadingComments(ddl);

		while (isFirstWord(ddl, "print"))
		{
			// Skips the five letters of "print" and the one delimiter after it.
			String s = ddl.substring(6).trim();
			String t = "";

			while (true)
			{
				t = getFirstToken(s);
				int l = t.length();
				String r = s.substring(l).trim();
				// if the rest begins with a comma, there are more strings to print
				if (r.startsWith(","))
				{
					s = r.substring(1).trim();
					continue;
				}
				ddl = r;
				break;
			}
			// strip comments before the next command
			ddl = removeLeadingComments(ddl);
		}
		return ddl;
	}

	
	public static int getFirstCommandType(String ddl)
	{
		return getFirstCommandType(ddl, null);
	}

	/**
	 * Looks at the first command after comments and prints and maps its leading keywords to one of
	 * the command type constants. When args is not null, an "alter table ... add constraint" also
	 * adds the constraint name to it.
	 */
	public static int getFirstCommandType(String ddl, ArrayList args)
	{
		ddl = removeLeadingPrints(ddl);
		if ((ddl == null) || (ddl.length() == 0))
		{
			return PRINT;
		}

		if (isFirstWord(ddl, "create"))
		{
			ddl = ddl.substring(7).trim();
			if (isFirstWord(ddl, "default"))
			{
				return CREATE_DEFAULT;
			}
			else if (isFirstWord(ddl, "rule"))
			{
				return CREATE_RULE;
			}
			else if (isFirstWord(ddl, "table"))
			{
				return CREATE_TABLE;
			}
			else if (isFirstWord(ddl, "existing"))
			{
				return CREATE_PROXY;
			}
			else if (isFirstWord(ddl, "proxy_table"))
			{
				return CREATE_PROXY;
			}
			else if (isFirstWord(ddl, "view"))
			{
				return CREATE_VIEW;
			}
			else if (isFirstWord(ddl, "proc"))
			{
				return CREATE_SPROC;
			}
			else if (isFirstWord(ddl, "procedure"))
			{
				return CREATE_SPROC;
			}
			else if (isFirstWord(ddl, "trigger"))
			{
				return CREATE_TRIGGER;
			}
			else if (isFirstWord(ddl, "nonclustered"))
			{
				return CREATE_NC_INDEX;
			}
			else if (isFirstWord(ddl, "unique"))
			{
				// "unique clustered index i on t(c)" loses "unique" and its delimiter, leaves
				// "clustered index ...", and gives CREATE_CL_INDEX; any other word after "unique"
				// gives CREATE_NC_INDEX.
				return isFirstWord(ddl.substring(7).trim(), "clustered") ? CREATE_CL_INDEX : CREATE_NC_INDEX;
			}
			else if (isFirstWord(ddl, "index"))
			{
				return CREATE_NC_INDEX;
			}
			else if (isFirstWord(ddl, "clustered"))
			{
				return CREATE_CL_INDEX;
			}
			else if (isFirstWord(ddl, "unique"))
			{
				ddl = ddl.substring(7).trim();
				if (isFirstWord(ddl, "nonclustered"))
				{
					return CREATE_NC_INDEX;
				}
				else if (isFirstWord(ddl, "clustered"))
				{
                    return CREATE_CL_INDEX;
				}
			}	
			// else fall through
		}
		else if (isFirstWord(ddl, "alter"))
		{
			ddl = ddl.substring(6).trim();
			if (isFirstWord(ddl, "table"))
			{
				// strip "table" and the table name
				ddl = ddl.substring(6).trim();
				// Removes the table name and the delimiter after it: "t add constraint pk primary
				// key (c)" becomes "add constraint pk primary key (c)", which later gives
				// ALTER_TABLE_PK with "pk" added to args.
				ddl = ddl.substring(getFirstToken(ddl).length() + 1).trim();

				if (isFirstWord(ddl, "partition"))
				{
					return ALTER_TABLE_PTN;
				}
				else if (isFirstWord(ddl, "unpartition"))
				{
					return ALTER_TABLE_UNPTN;
				}
				else if (isFirstWord(ddl, "add"))
				{
					// strip "add", then "constraint" and the constraint name
					ddl = ddl.substring(4).trim();
					if (isFirstWord(ddl, "constraint"))
					{
						ddl = ddl.substring(11).trim();
						String name = getFirstToken(ddl);
						ddl = ddl.substring(name.length() + 1).trim();

						int t = ALTER_TABLE;
						if (isFirstWord(ddl, "foreign"))
						{
							t = ALTER_TABLE_FK;
						}
						else if (isFirstWord(ddl, "primary"))
						{
							t = ALTER_TABLE_PK;
						}
						else if (isFirstWord(ddl, "unique"))
						{
							t = ALTER_TABLE_UK;
						}
					
						if (args != null)
						{
							// don't bother to parse it, but get the cnst name
							args.add(name);
						}
						return t;
					}
				}
				// Any other alter table form, including "add" without "constraint", is reported as
				// a plain ALTER_TABLE.
				return ALTER_TABLE;
			}
			// else fall through anyway
		}
		else
		{
			if (isFirstWord(ddl, "grant") || isFirstWord(ddl, "revoke"))
			{
				return GRANT_REVOKE;
			}
			
			if (isFirstWord(ddl, "use"))
			{
				return USEDB;
			}
			if (isFirstWord(ddl, "setuser"))
			{
				return SETUSER;
			}
			// A "set" other than quoted_identifier drops only its keyword and falls through to the
			// system procedure checks below.
			if (isFirstWord(ddl, "set"))
			{
				ddl = ddl.substring(4).trim();
				if (isFirstWord(ddl, "quoted_identifier"))
				{
					return SET_QUOTED;
				}
			}
			else if (isFirstWord(ddl, "exec"))
			{
				// Dropping "exec" lets "exec sp_bindrule ..." be classified like "sp_bindrule
				// ...".
				ddl = ddl.substring(5).trim();
			}
			// else fall through
		}

		// These procedure names are matched case-sensitively, unlike the keywords above.
		if (isFirstWord(ddl, "sp_bindefault", false))
		{
			return SP_BINDEFAULT;
		}
		if (isFirstWord(ddl, "sp_bindrule", false))
		{
			return SP_BINDRULE;
		}
		if (isFirstWord(ddl, "sp_placeobject", false))
		{
			return PLACE_OBJECT;
		}
		if (isFirstWord(ddl, "sp_addtype", false))
		{
			return CREATE_UDD;
		}

		if (isFirstWord(ddl, "sp_foreignkey", false))
		{
			return SP_FOREIGNKEY;
		}

		if (isFirstWord(ddl, "sp_primarykey", false))
		{
			return SP_PRIMARYKEY;
		}

		if (isFirstWord(ddl, "sp_commonkey", false))
		{
			return SP_COMMONKEY;
		}
		
		if (isFirstWord(ddl, "sp_bindcache", false))
		{
			return SP_BINDCACHE;
		}

		if (isFirstWord(ddl, "sp_cachestrategy", false))
		{
			return SP_CACHESTRATEGY;
		}

		return UNKNOWN;
	}
	
	// if the given type can be the first batch of an object
	public static boolean isMainBatch(int ddlcmdtype, String cmdType)
	{
		// An object's first batch must be the command that creates that kind of object: a proxy
		// create counts for TABLE, and both index kinds plus primary key and unique constraints
		// added by alter table count for INDEX.
		switch (ddlcmdtype)
		{
			case CREATE_DEFAULT:
				if (cmdType.equals(DEFAULT))
					return true;
				break;
			case CREATE_RULE: 
				if (cmdType.equals(RULE))
					return true;
				break;
			case CREATE_UDD: // known as UDD
				if (cmdType.equals(UDD))
					return true;
				break;
			case CREATE_TABLE:
			case CREATE_PROXY:
				if (cmdType.equals(TABLE))
					return true;
				break;
			case CREATE_NC_INDEX:
			case ALTER_TABLE_PK:
			case ALTER_TABLE_UK:
			case CREATE_CL_INDEX:
				if (cmdType.equals(INDEX))
					return true;
				break;
        	case ALTER_TABLE_FK:
				if (cmdType.equals(FOREIGN_KEY))
					return true;
				break;
			case CREATE_VIEW:
				if (cmdType.equals(VIEW))
					return true;
				break;
			case CREATE_SPROC:
				if (cmdType.equals(SPROC))
					return true;
				break;
			case CREATE_TRIGGER:
				if (cmdType.equals(TRIGGER))
					return true;
				break;
			default:
				break;
		}
		return false;
	}

	// remove all constraints except check constraints from a create table statement
	public static String removeConstraintFromCreateTable(String ddl)
	{
		// Copies the text up to the column list's "(", then scans characters while tracking quote
		// state and paren depth; each item ends at a top-level comma or at the closing paren. An
		// item starting with "constraint" is dropped unless the text after its name starts with
		// "check": "create table t (a int, constraint pk primary key (a))" keeps "a int,", drops
		// the constraint, and turns that comma into ")", giving "create table t (a int)".
		ddl = ddl.trim();
		StringBuffer newDDL = new StringBuffer("");
		String lowerDDL2 = ddl.toLowerCase();
		// NOTE the 12 == "create table"
		int prev = 0;
		int curr = 0;
		// The column list opens at the first "(" after the create table keywords; everything up to
		// and including it is copied unchanged.
		curr = lowerDDL2.indexOf("(", 12);
		curr++;
		newDDL.append(ddl.substring(prev, curr));
		prev = curr;
		
		boolean inDoubleQuotes = false;
		boolean inSingleQuotes = false;
		int groupDepth = 0;
		char currChar = ' ';
		String lowerDDL = null;
		while (true)
		{
			currChar = lowerDDL2.charAt(curr);
			if (inSingleQuotes)
			{
				if (currChar ==  '\'')
				{
					// A doubled quote inside a literal is an escaped quote, so it is skipped and
					// the literal stays open.
					if (lowerDDL2.charAt(curr + 1) ==  '\'')
					{
						++curr;
					}
					else
					{
						inSingleQuotes = !inSingleQuotes;
					}
				}
			}
			else if (inDoubleQuotes)
			{
				if (currChar ==  '"')
				{
					if (lowerDDL2.charAt(curr + 1) ==  '"')
					{
						++curr;
					}
					else
					{
						inDoubleQuotes = !inDoubleQuotes;
					}
				}
			}
			else 
			{
				if (currChar ==  '"')
				{
					inDoubleQuotes = !inDoubleQuotes;
				}
				else if (currChar ==  '\'')
				{
					inSingleQuotes = !inSingleQuotes;
				}
				else if (currChar ==  '(')
				{
					++groupDepth;
				}
				// end of a column/constraint item: a top level comma or the closing paren
				else if ((currChar ==  ')' && --groupDepth < 0) || (currChar ==  ',' && groupDepth == 0))
				{
					// The item includes its closing comma or paren, so a kept item carries its own
					// separator into the output.
					++curr;

					lowerDDL = lowerDDL2.substring(prev, curr).trim();
					if (!isFirstWord(lowerDDL, CNSTR))
					{
						newDDL.append(ddl.substring(prev, curr));
					}
					else
					{
						String name = null;
						lowerDDL = lowerDDL.substring(CNSTR.length() + 1).trim();
						if (lowerDDL.startsWith("\""))
						{
							// skip the quoted constraint name
							name = lowerDDL.substring(lowerDDL.indexOf("\"", 1) + 1).trim();
						}
						else if (lowerDDL.startsWith("'"))
						{
							// skip the quoted constraint name
							name = lowerDDL.substring(lowerDDL.indexOf("'", 1) + 1).trim();
						}
						else 
						{
							// unquoted constraint name: skip it and take the next token
							StringTokenizer st = new StringTokenizer(lowerDDL);
							st.nextToken();
							name = st.nextToken();
						}

						// keep check constraints in the create table, drop all other
						// constraints & keys
						if (name.startsWith(CHECK))
						{
							newDDL.append(ddl.substring(prev, curr));	
						}
						else if (groupDepth < 0)
						{
							// change the final comma to the close parens
							newDDL.setCharAt(newDDL.length() - 1, ')');
						}
					}
					prev = curr;
					if (groupDepth < 0)
					{
						// Whatever follows the closing paren of the column list is copied
						// unchanged.
						newDDL.append(ddl.substring(prev));
						return newDDL.toString();
					}
					continue;
				}
			}				
			++curr;
		}
	}


	// return all constraints except check constraints of a create table
	// statement as alter table statements
	public static ArrayList getConstraintsFromCreateTable(String ddl)
	{
		// Returns null unless getFirstCommandType reports CREATE_TABLE; it takes the table name
		// from the text between index 12 and the first "(" and scans the items the same way as
		// removeConstraintFromCreateTable.
		int cmdType = getFirstCommandType(ddl);
		if (cmdType != CREATE_TABLE)
		{
			return null;
		}

		ddl = ddl.trim();
		ArrayList al = new ArrayList();
		int curr = 0;
		String lowerDDL = ddl.toLowerCase();
		boolean inDoubleQuotes = false;
		boolean inSingleQuotes = false;
		curr = lowerDDL.indexOf("(", 12);
		String tbl = ddl.substring(12, curr).trim();
		String base = new StringBuffer("alter table ").append(tbl).append(" add ").toString();
		curr++;
		int prev = curr;
		int groupDepth = 0;
		char currChar = ' ';
		String lowerTk = null;
		while (true)
		{
			currChar = lowerDDL.charAt(curr);
			if (inSingleQuotes)
			{
				if (currChar ==  '\'')
				{
					if (lowerDDL.charAt(curr + 1) ==  '\'')
					{
						++curr;
					}
					else
					{
						inSingleQuotes = !inSingleQuotes;
					}
				}
			}
			else if (inDoubleQuotes)
			{
				if (currChar ==  '"')
				{
					if (lowerDDL.charAt(curr + 1) ==  '"')
					{
						++curr;
					}
					else
					{
						inDoubleQuotes = !inDoubleQuotes;
					}
				}
			}
			else 
			{
				if (currChar ==  '"')
				{
					inDoubleQuotes = !inDoubleQuotes;
				}
				else if (currChar ==  '\'')
				{
					inSingleQuotes = !inSingleQuotes;
				}
				else if (currChar ==  '(')
				{
					++groupDepth;
				}
				// end of a column/constraint item: a top level comma or the closing paren
				else if ((currChar ==  ')' && --groupDepth < 0) || ((currChar ==  ',') && (groupDepth == 0)))
				{
					++curr;
					lowerTk = lowerDDL.substring(prev, curr).trim();
					if (isFirstWord(lowerTk, CNSTR))
					{
						String name = null;
						lowerTk = lowerTk.substring(CNSTR.length() + 1).trim();
						if (lowerTk.startsWith("\""))
						{
							name = lowerTk.substring(lowerTk.indexOf("\"", 1) + 1).trim();
						}
						else if (lowerTk.startsWith("'"))
						{
							name = lowerTk.substring(lowerTk.indexOf("'", 1) + 1).trim();
						}
						else 
						{
							// unquoted constraint name: skip it and take the next token
							StringTokenizer st = new StringTokenizer(lowerTk);
							st.nextToken();
							name = st.nextToken();
						}

						if (!name.startsWith(CHECK))
						{
							// The item's trailing comma or paren is cut off with curr - 1; for the
							// sample above this gives "alter table t add  constraint pk primary
							// key (a)", with the item's leading space kept.
							al.add(new StringBuffer(base).append(ddl.substring(prev, curr -1)).
														  toString());
						}
					}
					prev = curr;
					if (groupDepth < 0)
					{
						return al;
					}
					continue;
				}
			}
			++curr;
		}
	}


	// double single quotes so the value can be placed inside a quoted SQL literal
	private static String escapeQuotes(String s)
	{
		if (s == null)
		{
			return null;
		}
		return s.replace("'", "''");
	}

	/**
	 * Switches to the object's database, emits replication commands as go-separated batches, and
	 * in finally switches back to the database that useDb reported as current. Each command is
	 * wrapped between a setuser for the table owner and a plain setuser that resets it.
	 */
	protected String getRepTableDDL(String db, String tbl) throws MigrationException
	{
        StringBuffer sb = new StringBuffer("");
        // Stays "master" if useDb fails, so the finally block then switches to master.
        String currDb = "master";
        String tblLit = escapeQuotes(tbl);
        try
        {
            currDb = Global.SrcAseUtils.useDb(db);

            // get replication status of the table
            ArrayList statuses = Global.SrcAseUtils.exec(new StringBuffer("select (sysstat2 & 4096) from sysobjects where type = 'U' and id = object_id('").append(tblLit).append("') ").append("and ((sysstat & -32768)) != 0").toString(), 1);
            if (statuses != null && statuses.size() > 0)
            {
                sb.append(new StringBuffer("setuser '").append(
                    Global.SrcAseUtils.exec(new StringBuffer("select user_name(uid) from sysobjects where id = object_id('").append(
                    tblLit).append("')").toString())).append("'").append("\n").
                    toString());
                sb.append("go\n");
                for (int i = 0; i < statuses.size(); i++)
                {
                    Integer status = new Integer(((ArrayList)statuses.get(i)).get(0).toString());
                    if (status.intValue() == 0)
                    {
                        sb.append(new StringBuffer("exec sp_setreptable '").
                              append(tblLit).append("', true, owner_off").
                              append("\n").toString());
                        sb.append("go\n");
                    }
                    else
                    {
                        sb.append(new StringBuffer("exec sp_setreptable '").
                              append(tblLit).append("', true, owner_on").
                              append("\n").toString());
                        sb.append("go\n");
                    }
                }
                sb.append("setuser\n");
                sb.append("go\n");
            }

            // get replication status of the columns
            ArrayList colstatuses = Global.SrcAseUtils.exec(new StringBuffer("select A.name, (A.status & 3) from syscolumns A, sysobjects B where A.id = B.id and B.id = object_id('").append(tblLit).append("') ").append("and B.type = 'U' ").append("and (B.sysstat & -32768) != 0 ").append("and ((A.type = 34 or A.type = 35) ").append("       or (A.type = 36 and (A.xstatus & 1) != 0))").toString(), 2);
            if (colstatuses != null && colstatuses.size() > 0)
            {
                sb.append(new StringBuffer("setuser '").append(
                    Global.SrcAseUtils.exec(new StringBuffer("select user_name(uid) from sysobjects where id = object_id('").append(
                    tblLit).append("')").toString())).append("'").append("\n").
                    toString());
                sb.append("go\n");
                for (int i = 0; i < colstatuses.size(); i++)
                {
					// Column names are escaped too, since they are placed inside quoted literals.
					String col = escapeQuotes(((ArrayList)colstatuses.get(i)).get(0).toString());
                    Integer status = new Integer(((ArrayList)colstatuses.get(i)).get(1).toString());
					if (status.intValue() == 0) 
					{
                        sb.append(new StringBuffer("exec sp_setrepcol '").
                              append(tblLit).append("', '").append(col).append(
                              "', 'do_not_replicate'").append("\n").toString());	
						sb.append("go\n");				
					}
					else if (status.intValue() == 1) 
					{
                        sb.append(new StringBuffer("exec sp_setrepcol '").
                              append(tblLit).append("', '").append(col).append(
                              "', 'always_replicate'").append("\n").
                              toString());
						sb.append("go\n");				
					}
					else if (status.intValue() == 2) 
					{
                        sb.append(new StringBuffer("exec sp_setrepcol '").
                              append(tblLit).append("', '").append(col).append(
                              "', 'replicate_if_changed'").append("\n").
                              toString());
						sb.append("go\n");				
                    }
                }
                sb.append("setuser\n");
                sb.append("go\n");
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        finally
        {
            Global.SrcAseUtils.useDb(currDb);
        }
        return sb.toString();
    }

	/**
	 * Works like getRepTableDDL but reads two masked flags for the procedure: a nonzero first flag
	 * selects 'function' instead of 'table', and a nonzero second flag selects 'log_sproc' instead
	 * of 'log_current', giving one of four sp_setrepproc forms.
	 */
	protected String getRepProcDDL(String db, String proc) throws MigrationException
	{
        StringBuffer sb = new StringBuffer("");
        String currDb = "master";
        String procLit = escapeQuotes(proc);
        try
        {
            currDb = Global.SrcAseUtils.useDb(db);
            ArrayList statuses = Global.SrcAseUtils.exec(new StringBuffer("select (sysstat & 64), (sysstat2 & 8388608) from sysobjects where type = 'P' and id = object_id('").append(procLit).append("') ").append("and ((sysstat & -32768) != 0)").toString(), 2);
            if (statuses != null && statuses.size() > 0)
            {
                sb.append(new StringBuffer("setuser '").append(
                    Global.SrcAseUtils.exec(new StringBuffer("select user_name(uid) from sysobjects where id = object_id('").append(
                    procLit).append("')").toString())).append("'").append("\n").
                    toString());
                sb.append("go\n");
                for (int i = 0; i < statuses.size(); i++)
                {
                    Integer status = new Integer(((ArrayList)statuses.get(i)).get(0).toString());
                    Integer status2 = new Integer(((ArrayList)statuses.get(i)).get(1).toString());
                    if (status.intValue() != 0 && status2.intValue() != 0) 
					{
                        sb.append(new StringBuffer("exec sp_setrepproc '").
                              append(procLit).append("', 'function', 'log_sproc'").
                              append("\n").toString());
						sb.append("go\n");
					} 
					else if (status.intValue() != 0 && status2.intValue() == 0) 
					{
                        sb.append(new StringBuffer("exec sp_setrepproc '").
                              append(procLit).append("', 'function', 'log_current'").
                              append("\n").toString());
						sb.append("go\n");
					} 
					else if (status.intValue() == 0 && status2.intValue() != 0) 
					{
                        sb.append(new StringBuffer("exec sp_setrepproc '").
                              append(procLit).append("', 'table', 'log_sproc'").
                              append("\n").toString());
						sb.append("go\n");
					} 
					else if (status.intValue() == 0 && status2.intValue() == 0) 
					{
                        sb.append(new StringBuffer("exec sp_setrepproc '").
                              append(procLit).append("', 'table', 'log_current'").
                              append("\n").toString());
						sb.append("go\n");
					}
                }
                sb.append("setuser\n");
                sb.append("go\n");
            }
        }
        catch (SQLException e)
        {
            throw new MigrationException(e);
        }
        finally
        {
            // Runs on success and on failure, so the source connection is always switched back
            // after the lookup.
            Global.SrcAseUtils.useDb(currDb);
        }
        return sb.toString();
	}   
}
