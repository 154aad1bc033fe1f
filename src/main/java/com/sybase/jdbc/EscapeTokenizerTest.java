/*
 * Runs one EscapeTokenizer over a QUERY string from the test properties and compares the tokens it
 * yields with expected values, also taken from the properties: a text, an escape, a second text, a
 * second escape and a final text. Expected escapes are named by type strings, which stringToType
 * and typeToString map to and from integer codes. Any mismatch, and any unknown type name or code,
 * clears the _pass flag. That flag decides whether run() reports pass or fail before calling
 * stop().
 */
package com.sybase.jdbc;

import java.sql.SQLException;
import java.sql.Statement;

import testdriver.JdbcTest;
import testdriver.TestDriver;

public class EscapeTokenizerTest extends JdbcTest
{
    public boolean threadsafe()
    {
	return false;
    }

    public String testPurpose()
    {
	return "test the EscapeTokenizer class";
    }

    /**
     * Starts true and is only ever cleared, by run() or by the two mapping helpers.
     */
    boolean _pass = true;

    public void run()
    {
	String query = (String)_props.get("QUERY");
	// new Boolean(String) is true only for "true" in any letter case, so a missing SYNTAX_OK acts
	// as false and a tokenizer exception is then not a failure.
	boolean syntaxOk = new Boolean((String)_props.get("SYNTAX_OK")).booleanValue();
	String firstText = (String)_props.get("FIRST_TEXT");
	String firstEscapeType = (String)_props.get("FIRST_ESCAPE_TYPE");
	String firstEscapeBody = (String)_props.get("FIRST_ESCAPE_BODY");
	String secondText = (String)_props.get("SECOND_TEXT");
	String secondEscapeType = (String)_props.get("SECOND_ESCAPE_TYPE");
	String secondEscapeBody = (String)_props.get("SECOND_ESCAPE_BODY");
	String thirdText = (String)_props.get("THIRD_TEXT");


	// Breaking out of this labeled block skips all comparisons and goes straight to the pass/fail
	// report.
	tokens:
	try 
	{
	    Statement stmt = getStatement();
	    EscapeTokenizer tokenizer = new EscapeTokenizer((SybStatement) stmt, 
							    query);

	    Object token1 = tokenizer.next();
	    String firstTextActual;
	    Escape firstEscape;
	    // A text token or null is taken as the first text and the token after it as the escape; if
	    // the first token is already an Escape, the preceding text is recorded as the empty string
	    // rather than null.
	    if ((token1 == null) || (token1 instanceof String))
	    {
		firstTextActual = (String) token1;
		token1 = tokenizer.next();
		firstEscape = (Escape) token1;
	    }
	    else if (token1 instanceof Escape)
	    {
		firstTextActual = "";
		firstEscape = (Escape) token1;
	    } 
	    else
	    {
		TestDriver.error("EscapeTokenizer.next() returned neither string nor escape");
		_pass = false;
		break tokens;
	    }

	    Object token2 = tokenizer.next();
	    String secondTextActual;
	    Escape secondEscape;
	    if ((token2 == null) || (token2 instanceof String))
	    {
		secondTextActual = (String) token2;
		token2 = tokenizer.next();
		secondEscape = (Escape) token2;
	    }
	    else if (token2 instanceof Escape)
	    {
		secondTextActual = "";
		secondEscape = (Escape) token2;
	    } 
	    else
	    {
		TestDriver.error("EscapeTokenizer.next() returned neither string nor escape");
		_pass = false;
		break tokens;
	    }
		
 	    // The token after the second escape is cast directly to String as the final text.
 	    String thirdTextActual = (String) tokenizer.next();
	    
	    // Null-aware equality: a null actual text matches only a null expected value, and a
	    // non-null one must equal the expected string.
	    if (((firstTextActual == null) && (firstText != null)) ||
		((firstTextActual != null) && (!firstTextActual.equals(firstText))))
	    {
		TestDriver.error("first text -- expected '" + firstText + "', got '" + firstTextActual + "'");
		_pass = false;
	    }
	    // A missing escape passes only when no type is expected; otherwise both the type code and
	    // the body must match.
	    if (firstEscape == null)
	    {
		if (firstEscapeType != null)
		{
		    TestDriver.error("first escape should have been" +
				     "null but was not");
		    _pass = false;
		}
	    }
	    else if ((firstEscape.getType() != stringToType(firstEscapeType)) || 
		(!firstEscape.getBody().equals(firstEscapeBody)))
	    {
		TestDriver.error("first escape -- expected type " + 
				 firstEscapeType + ", body '" + firstEscapeBody + "'; " + 
				 "got type " + typeToString(firstEscape.getType()) + 
				 ", body '" + firstEscape.getBody() + "'");
		_pass = false;
	    }
	    if (((secondTextActual == null) && (secondText != null)) ||
		((secondTextActual != null) && (!secondTextActual.equals(secondText))))
	    {
		TestDriver.error("second text -- expected '" + secondText + 
				 "', got '" + secondTextActual + "'");
		_pass = false;
	    }
	    if (secondEscape == null)
	    {
		if (secondEscapeType != null)
		{
		    TestDriver.error("second escape should have been" +
				     "null but was not");
		    _pass = false;
		}
	    }
	    else if ((secondEscape.getType() != stringToType(secondEscapeType)) 
		|| (!secondEscape.getBody().equals(secondEscapeBody)))
	    {
		TestDriver.error("second escape -- expected type " + 
				 secondEscapeType + ", body '" + secondEscapeBody + "'; " + 
				 "got type " + typeToString(secondEscape.getType()) + 
				 ", body '" + secondEscape.getBody() + "'");
		_pass = false;
	    }
	    if (((thirdTextActual == null) && (thirdText != null)) ||
		((thirdTextActual != null) && (!thirdTextActual.equals(thirdText))))
	    {
		TestDriver.error("third text -- expected '" + thirdText + 
				 "', got '" + thirdTextActual + "'");
		_pass = false;
	    }
	}
	catch (SQLException e)
	{
	    // A SQLException for which checkException(e, "JZ0S8") returns true fails the test; any
	    // other one fails it only when SYNTAX_OK was true, so an expected rejection of a bad query
	    // passes.
	    if (checkException(e, "JZ0S8"))
	    {
		_pass = false;
	    }
	    else if (syntaxOk)
	    {
		TestDriver.error("escape tokenizer found a syntax error in" +
				 " the following perfectly good string: '" + 
				 query + "'");
		_pass = false;
	    }
	}

	if (_pass)
	{
	    TestDriver.testPassed(this);
	}
	else
	{
	    TestDriver.testFailed(this);
	}

	stop();
    }

    // escape type codes as reported by Escape.getType()
    int stringToType(String s)
    {
	// Maps a script type name to its code, CALL through OUTER_JOIN as 1 through 8; an unrecognized
	// name is logged, clears _pass and returns -1. A null name throws NullPointerException at the
	// first equals.
	if (s.equals("CALL"))
	{
	    return 1;
	}
	if (s.equals("RETURN_CALL"))
	{
	    return 2;
	}
	if (s.equals("DATE"))
	{
	    return 3;
	}
	if (s.equals("TIME"))
	{
	    return 4;
	}
	if (s.equals("TIMESTAMP"))
	{
	    return 5;
	}
	if (s.equals("FUNCTION"))
	{
	    return 6;
	}
	if (s.equals("LIKE_ESCAPE"))
	{
	    return 7;
	}
	if (s.equals("OUTER_JOIN"))
	{
	    return 8;
	}
	TestDriver.error("illegal escape type specified in test script: " +
			 s);
	_pass = false;
	return -1;
    }

    /**
     * Inverse of stringToType, called only while building a mismatch message; an unknown code is
     * logged, clears _pass and yields "UNKNOWN".
     */
    String typeToString(int t)
    {
	if (t == 1)
	{
	    return "CALL";
	}
	if (t == 2)
	{
	    return "RETURN_CALL";
	}
	if (t == 3)
	{
	    return "DATE";
	}
	if (t == 4)
	{
	    return "TIME";
	}
	if (t == 5)
	{
	    return "TIMESTAMP";
	}
	if (t == 6)
	{
	    return "FUNCTION";
	}
	if (t == 7)
	{
	    return "LIKE_ESCAPE";
	}
	if (t == 8)
	{
	    return "OUTER_JOIN";
	}
	TestDriver.error("illegal escape type seen: " +
			 t);
	_pass = false;
	return "UNKNOWN";
    }

    static
    {
	TestDriver.registerUnitTest(new EscapeTokenizerTest());
    }
}
