/*
 * Turns XQL text into a query tree in two passes. tokenize first fills parallel arrays of kind,
 * text and start position, ending with one T_END. A recursive descent over cur then builds the
 * tree, one method per grammar level, each returning its subtree with cur left on the first token
 * it did not consume. The atRoot flag is the only other state: it is saved and restored around
 * filters, groups and later path steps, so that only a path standing at query level gets a
 * UnaryChildOp root. Every error throws SybXqlException with the offset of the current token.
 */
package com.sybase.xml.xql.qp;

import com.sybase.xml.xql.utils.SybXqlException;

/**
 * Hand-written parser of XQL query text into the query tree that opt/Transform rewrites and
 * opt/Translate walks. Grammar, loosest binding first:
 *
 *   query      := and ( ("or" | "$or$") and )*                           TreeOrOp
 *   and        := not ( ("and" | "$and$") not )*                         TreeAndOp
 *   not        := ("not" | "$not$") not | union                          TreeNotOp
 *   union      := intersect ( ("|" | "union" | "$union$") intersect )*   TreeUnionOp
 *   intersect  := comparison ( ("intersect" | "$intersect$") comparison )*   TreeIntersectOp
 *   comparison := [ "any" | "all" | "$any$" | "$all$" ] path [ relop value ]  ComparisionOp
 *   value      := 'text' | "text" | number | path                        LiteralOp, NumOp
 *   path       := "/" [ steps ] | "//" steps | steps
 *   steps      := step ( ("/" | "//") step )*
 *   step       := name | "*" | "." | "@" name | "@*" | function | "(" query ")"
 *                 followed by [ query ] filters and at most one [ n, a to b, -1 ] subscript
 *   relop      := = != < <= > >= $eq$ $ne$ $lt$ $le$ $gt$ $ge$ $ieq$ $ine$ $ilt$ $ile$ $igt$ $ige$
 *
 * Tree shapes: a step's next step hangs in its LH; when the step has filters or a subscript
 * they take its LH (FilterOp, its RH the next filter or the SubscriptOp) and the next step goes
 * to its RH. "//" inside a path is a UnaryDescendantOp whose LH is the rest of the path. An
 * absolute path is a UnaryChildOp whose LH is the path; a leading "//" is a UnaryDescendantOp
 * under it. A relative path outside any filter starts at the document root, so it is rooted the
 * same way, and so is each path in a group that starts such a path. A GroupingOp holds the
 * grouped query in its LH and what follows it (a subscript, filters or the rest of the path) in
 * its RH, which Transform moves into the group.
 */
public class XqlParser
{
    /* token kinds */
    static final int T_END = 0;
    /**
     * tokenize always ends the arrays with one T_END, and the parser stops on it, so kind() can
     * read kinds[cur] unchecked.
     */
    static final int T_NAME = 1;
    static final int T_KEYWORD = 2;   // $word$
    static final int T_STRING = 3;
    static final int T_NUMBER = 4;
    static final int T_RELOP = 5;
    static final int T_SLASH = 6;
    static final int T_DSLASH = 7;
    static final int T_LBRACKET = 8;
    static final int T_RBRACKET = 9;
    static final int T_LPAREN = 10;
    static final int T_RPAREN = 11;
    static final int T_AT = 12;
    static final int T_STAR = 13;
    static final int T_DOT = 14;
    static final int T_COMMA = 15;
    static final int T_BAR = 16;

    /**
     * Parallel to FUNCTION_TYPES: the name at index i maps to the type at index i, as
     * parseFunction looks them up.
     */
    private static final String[] FUNCTIONS = {
	"attribute", "element", "node", "textnode", "text", "rawtext", "value" };
    private static final int[] FUNCTION_TYPES = {
	FunctionOp.ATTRIBUTE, FunctionOp.ELEMENT, FunctionOp.NODE, FunctionOp.TEXTNODE,
	FunctionOp.TEXT, FunctionOp.RAWTEXT, FunctionOp.VALUE };

    /**
     * Words that may stand between dollar signs as relational operators, each mapped to the code
     * at the same index of RELOP_CODES.
     */
    private static final String[] RELOPS = {
	"eq", "ne", "lt", "le", "gt", "ge", "ieq", "ine", "ilt", "ile", "igt", "ige" };
    private static final int[] RELOP_CODES = {
	CompOp.EQUAL, CompOp.NOTEQUAL, CompOp.LESSTHAN, CompOp.LESSTHANEQUAL,
	CompOp.GREATERTHAN, CompOp.GREATERTHANEQUAL, CompOp.IEQUAL, CompOp.INEQUAL,
	CompOp.ILT, CompOp.ILTEQUAL, CompOp.IGT, CompOp.IGTEQUAL };

    /**
     * The position of a character here picks its kind in SINGLE_KINDS; for example '@' is at index
     * 4, giving T_AT.
     */
    private static final String SINGLES = "[]()@*.,|";
    private static final int[] SINGLE_KINDS = {
	T_LBRACKET, T_RBRACKET, T_LPAREN, T_RPAREN, T_AT, T_STAR, T_DOT, T_COMMA, T_BAR };

    /**
     * Kept whole so every error message can quote the query.
     */
    private String query;

    /* the tokens, filled by tokenize() */
    private int[] kinds;
    /**
     * For a relational operator this holds its CompOp code as decimal text; for a string, the
     * contents without the quotes.
     */
    private String[] texts;
    /**
     * The character offset where each token starts, used by error messages and by the blank test
     * in isPrefix.
     */
    private int[] positions;
    private int numTokens;

    /* the current token; atRoot while a relative path starts at the document root */
    private int cur;
    /**
     * True only at query level; it is cleared inside filters, grouped absolute paths and path
     * steps after the first, and restored on the way out so that a later operand sees the outer
     * value again.
     */
    private boolean atRoot;

    public XqlParser(String query)
    {
	this.query = query;
    }

    /**
     * Parses the whole query; any text left over is an error.
     */
    public QueryOp parse() throws SybXqlException
    {
	// tokenize replaces the arrays, so parse can be called again on the same parser.
	tokenize();
	cur = 0;
	atRoot = true;
	QueryOp tree = parseOr();
	// For example "a ]" parses "a" and then stops on the ']'.
	if (kind() != T_END)
	    error("unexpected '" + texts[cur] + "'");
	return tree;
    }

    /* the binary operators, loosest first; "not" binds between "and" and "union" */
    private static final int OR = 0;
    private static final int AND = 1;
    private static final int UNION = 2;
    private static final int INTERSECT = 3;

    private QueryOp parseOr() throws SybXqlException
    {
	return parseBinary(OR);
    }

    /**
     * Parses operands joined by the operator of the level, left to right.
     */
    private QueryOp parseBinary(int level) throws SybXqlException
    {
	// Left-associative: "a or b or c" builds Or(Or(a, b), c).
	QueryOp lh = parseOperand(level);
	while (isBinary(level)) {
	    // Steps past the operator token itself.
	    cur++;
	    QueryOp op;
	    if (level == OR)
		op = new TreeOrOp();
	    else if (level == AND)
		op = new TreeAndOp();
	    else if (level == UNION)
		op = new TreeUnionOp();
	    else
		op = new TreeIntersectOp();
	    op.setLH(lh);
	    op.setRH(parseOperand(level));
	    lh = op;
	}
	return lh;
    }

    private boolean isBinary(int level)
    {
	switch (level) {
	case OR:
	    return isOperator("or");
	case AND:
	    return isOperator("and");
	case UNION:
	    return kind() == T_BAR || isOperator("union");
	default:
	    return isOperator("intersect");
	}
    }

    /**
     * Each level's operand is the next tighter level: OR takes AND operands, UNION takes INTERSECT
     * operands, and INTERSECT takes comparisons.
     */
    private QueryOp parseOperand(int level) throws SybXqlException
    {
	if (level == OR)
	    return parseBinary(AND);
	if (level == UNION)
	    return parseBinary(INTERSECT);
	if (level == INTERSECT)
	    return parseComparison();
	// the operand of "and"
	if (isPrefix("not")) {
	    cur++;
	    QueryOp op = new TreeNotOp();
	    // The operand of "not" is again an AND operand, so "not not a" nests two TreeNotOps, and
	    // "not a | b" gives Not(Union(a, b)).
	    op.setLH(parseOperand(AND));
	    return op;
	}
	return parseBinary(UNION);
    }

    private QueryOp parseComparison() throws SybXqlException
    {
	// 0 means a plain comparison with neither any nor all.
	int compareType = 0;
	if (isPrefix("any")) {
	    cur++;
	    compareType = ComparisionOp.ANY;
	}
	else if (isPrefix("all")) {
	    cur++;
	    compareType = ComparisionOp.ALL;
	}
	QueryOp lh = parsePath();
	if (kind() != T_RELOP) {
	    if (compareType != 0)
		error("comparison expected after any or all");
	    return lh;
	}
	CompOp relOp = new CompOp();
	// The token text already holds the CompOp code that tokenize chose.
	relOp.setOp(Integer.parseInt(texts[cur]));
	cur++;

	QueryOp rh;
	// The right side is a string, a number, or else a path; in "a = b" the b is parsed as a path
	// and is rooted when atRoot holds.
	if (kind() == T_STRING) {
	    rh = new LiteralOp(texts[cur]);
	    cur++;
	}
	else if (kind() == T_NUMBER) {
	    rh = new NumOp(Float.parseFloat(texts[cur]));
	    cur++;
	}
	else
	    rh = parsePath();

	ComparisionOp cmp = new ComparisionOp();
	cmp.setOp(relOp);
	if (compareType != 0)
	    cmp.setCompareType(compareType);
	cmp.setLH(lh);
	cmp.setRH(rh);
	return cmp;
    }

    private QueryOp parsePath() throws SybXqlException
    {
	// A lone "/" with no step after it yields a UnaryChildOp without an LH.
	if (kind() == T_SLASH) {
	    cur++;
	    QueryOp root = new UnaryChildOp();
	    // Cleared so that a group as the first step, as in "/(a | b)", does not root its inner
	    // paths a second time.
	    boolean wasRoot = atRoot;
	    atRoot = false;
	    if (startsStep())
		root.setLH(parseSteps());
	    atRoot = wasRoot;
	    return root;
	}
	if (kind() == T_DSLASH) {
	    cur++;
	    QueryOp root = new UnaryChildOp();
	    QueryOp desc = new UnaryDescendantOp();
	    boolean wasRoot = atRoot;
	    atRoot = false;
	    // "//" must have a step after it; parseSteps reports "path step expected" otherwise.
	    desc.setLH(parseSteps());
	    atRoot = wasRoot;
	    root.setLH(desc);
	    return root;
	}
	if (!startsStep())
	    error("path expected");
	// A group is not wrapped in a root, because its inner paths were each rooted while atRoot
	// held: "(a | b)" gives Group(Union(Child(a), Child(b))).
	boolean grouped = (kind() == T_LPAREN);
	QueryOp steps = parseSteps();
	if (atRoot && !grouped) {
	    // a query's own context is the document root
	    QueryOp root = new UnaryChildOp();
	    root.setLH(steps);
	    return root;
	}
	return steps;
    }

    /**
     * Parses a step, its filters and subscript, and the rest of the path after it.
     */
    private QueryOp parseSteps() throws SybXqlException
    {
	// Kept so that the error can name the token that begins the step.
	int start = cur;
	QueryOp step = parseStep();
	int type = step.getType();
	QueryOp predicates = parsePredicates();

	if (predicates != null) {
	    // For example "@id[1]", "text()[x]" or ".[1]" fail here.
	    if (type == QueryOp.ATTRIBUTENAMEOP || type == QueryOp.FUNCTIONOP
		|| (type == QueryOp.ELEMENTNAMEOP
		    && ((ElementNameOp) step).getElementName().equals(".")))
		error("no filter or subscript allowed after '" + texts[start] + "'");
	}

	QueryOp rest = null;
	if (kind() == T_SLASH || kind() == T_DSLASH) {
	    boolean descendant = (kind() == T_DSLASH);
	    // For example "@a/b" fails here.
	    if (type == QueryOp.ATTRIBUTENAMEOP || type == QueryOp.FUNCTIONOP)
		error("an attribute or function ends a path");
	    if (type == QueryOp.GROUPINGOP && predicates != null)
		error("no path allowed after a filtered or subscripted group");
	    cur++;
	    // The steps after the first are relative to it, so they must not be rooted.
	    boolean root = atRoot;
	    atRoot = false;
	    rest = parseSteps();
	    atRoot = root;
	    // "a//b" gives a with LH UnaryDescendantOp(b).
	    if (descendant) {
		QueryOp desc = new UnaryDescendantOp();
		desc.setLH(rest);
		rest = desc;
	    }
	}

	// The group's LH already holds the grouped query; a filtered or subscripted group may have no
	// path after it, so at most one of predicates and rest is set, and RH takes whichever it is.
	if (type == QueryOp.GROUPINGOP) {
	    // Transform moves filters into the group's paths, where a subscript would count per parent
	    if (predicates != null && predicates.getType() == QueryOp.FILTEROP
		&& last(predicates).getType() == QueryOp.SUBSCRIPTOP)
		error("a group takes either filters or a subscript");
	    step.setRH((predicates != null) ? predicates : rest);
	}
	else if (predicates != null) {
	    // "a[x]/b" gives a with LH Filter(x) and RH b.
	    step.setLH(predicates);
	    step.setRH(rest);
	}
	else
	    step.setLH(rest);
	return step;
    }

    private QueryOp parseStep() throws SybXqlException
    {
	QueryOp step = null;
	switch (kind()) {
	case T_NAME:
	    // A name directly followed by "(" is a function call, as in "text()".
	    if (kind(1) == T_LPAREN)
		return parseFunction();
	    step = new ElementNameOp(texts[cur]);
	    cur++;
	    break;
	case T_STAR:
	    step = new ElementNameOp("*");
	    cur++;
	    break;
	case T_DOT:
	    step = new ElementNameOp(".");
	    cur++;
	    break;
	case T_AT:
	    cur++;
	    if (kind() == T_NAME)
		step = new AttributeNameOp(texts[cur]);
	    else if (kind() == T_STAR)
		step = new AttributeNameOp("*");
	    else
		error("attribute name expected after '@'");
	    cur++;
	    break;
	case T_LPAREN:
	    // the grouped query keeps the context of the place where it stands
	    cur++;
	    step = new GroupingOp();
	    // The grouped query is parsed with atRoot as it stands, so inside a filter its relative
	    // paths stay unrooted.
	    step.setLH(parseOr());
	    expect(T_RPAREN, "')'");
	    break;
	default:
	    error("path step expected");
	}
	return step;
    }

    private QueryOp parseFunction() throws SybXqlException
    {
	String name = texts[cur];
	// Stays 0 when no name matches; the loop runs through every entry without stopping early.
	int functionType = 0;
	for (int i = 0; i < FUNCTIONS.length; i++) {
	    if (FUNCTIONS[i].equals(name))
		functionType = FUNCTION_TYPES[i];
	}
	if (functionType == 0)
	    error("unknown function " + name + "()");
	// Skips the function name and its "(".
	cur += 2;
	FunctionOp op = new FunctionOp(functionType);
	// The other functions take no argument, so "text(x)" fails at the expected ')'.
	if (functionType == FunctionOp.ATTRIBUTE || functionType == FunctionOp.ELEMENT) {
	    // the name of the attribute or element, bare or quoted
	    if (kind() != T_NAME && kind() != T_STRING)
		error(name + "() takes a name");
	    // A quoted name arrives with its quotes already stripped by tokenize.
	    op.setParam(0, texts[cur]);
	    cur++;
	}
	expect(T_RPAREN, "')'");
	return op;
    }

    /**
     * Parses the [...] after a step: filters chained through their RH, with the subscript, if
     * any, at the end of the chain. Returns null when there are none.
     */
    private QueryOp parsePredicates() throws SybXqlException
    {
	QueryOp first = null;
	QueryOp last = null;
	SubscriptOp subscript = null;
	// Each bracket pair becomes one link: "a[x][y]" chains Filter(x) with RH Filter(y).
	while (kind() == T_LBRACKET) {
	    cur++;
	    // Lookahead decides: "[2]", "[1, 3]", "[2 to 5]" and "[-1]" are subscripts; a bracket that
	    // opens with anything else is a filter.
	    if (isSubscript()) {
		if (subscript != null)
		    error("only one subscript allowed on a step");
		subscript = new SubscriptOp();
		// "[1, 3 to 5]" adds the ranges 1 to 1 and 3 to 5; the comma test skips the separator
		// before every range after the first.
		do {
		    if (kind() == T_COMMA)
			cur++;
		    Range r = new Range();
		    r.from = parseIndex();
		    r.to = r.from;
		    // "to" is lexed as an ordinary name token.
		    if (kind() == T_NAME && texts[cur].equals("to")) {
			cur++;
			r.to = parseIndex();
		    }
		    subscript.addRange(r);
		} while (kind() == T_COMMA);
	    }
	    else {
		// A filter's paths are relative to its step, not the root.
		boolean root = atRoot;
		atRoot = false;
		QueryOp filter = new FilterOp();
		filter.setLH(parseOr());
		atRoot = root;
		if (first == null)
		    first = filter;
		else
		    last.setRH(filter);
		last = filter;
	    }
	    expect(T_RBRACKET, "']'");
	}
	// The subscript goes to the end of the chain wherever it stood, so "a[1][x]" becomes Filter(x)
	// with RH Subscript(1).
	if (subscript != null) {
	    if (first == null)
		return subscript;
	    last.setRH(subscript);
	}
	return first;
    }

    private static QueryOp last(QueryOp filter)
    {
	// Follows RH links to the end of a filter chain.
	while (filter.getRH() != null)
	    filter = filter.getRH();
	return filter;
    }

    private boolean isSubscript()
    {
	// A number followed by anything other than ']', ',' or "to" is left to be parsed as a filter.
	return kind() == T_NUMBER
	    && (kind(1) == T_RBRACKET || kind(1) == T_COMMA
		|| (kind(1) == T_NAME && texts[cur + 1].equals("to")));
    }

    private int parseIndex() throws SybXqlException
    {
	if (kind() != T_NUMBER)
	    error("subscript expected");
	int value = 0;
	// "2.5" lexes as a number but fails here, as does a value outside the int range.
	try {
	    value = Integer.parseInt(texts[cur]);
	}
	catch (NumberFormatException e) {
	    error("a subscript is a whole number");
	}
	cur++;
	return value;
    }

    private boolean startsStep()
    {
	int k = kind();
	return k == T_NAME || k == T_STAR || k == T_DOT || k == T_AT || k == T_LPAREN;
    }

    /**
     * A binary operator word: "word" stands only where an operator may, or "$word$".
     */
    private boolean isOperator(String word)
    {
	// tokenize lower-cases the word between dollar signs, so "$AND$" matches here while a bare
	// "AND" does not.
	return (kind() == T_NAME || kind() == T_KEYWORD) && texts[cur].equals(word);
    }

    /**
     * A prefix word (not, any, all) is an operator when it is "$word$" or when an operand follows
     * it (a path after a blank); otherwise it names an element.
     */
    private boolean isPrefix(String word)
    {
	// "not a" and "not(a)" are the operator; "not" alone or before ']' names an element, and so
	// does "not/a".
	if (!texts[cur].equals(word))
	    return false;
	if (kind() == T_KEYWORD)
	    return true;
	if (kind() != T_NAME)
	    return false;
	int k = kind(1);
	if (k == T_SLASH || k == T_DSLASH)
	    // "not /a" is the operator, "not/a" a path through an element named not
	    return positions[cur + 1] > positions[cur] + word.length();
	return k == T_NAME || k == T_KEYWORD || k == T_LPAREN || k == T_AT || k == T_DOT
	    || k == T_STAR;
    }

    private void expect(int k, String what) throws SybXqlException
    {
	if (kind() != k)
	    error(what + " expected");
	cur++;
    }

    private int kind()
    {
	return kinds[cur];
    }

    private int kind(int ahead)
    {
	// Reads beyond the last token as T_END instead of overrunning the arrays.
	return (cur + ahead < numTokens) ? kinds[cur + ahead] : T_END;
    }

    private void error(String message) throws SybXqlException
    {
	// Every parse error reports the start offset of the current token.
	lexError(positions[cur], message);
    }

    private void lexError(int pos, String message) throws SybXqlException
    {
	throw new SybXqlException("XQL syntax error at position " + pos + ": " + message
				  + " in query " + query);
    }

    private void addToken(int kind, String text, int pos)
    {
	// Grows all three arrays together by doubling; the 17th token grows them from 16 to 32
	// entries.
	if (numTokens == kinds.length) {
	    int[] k = new int[numTokens * 2];
	    String[] t = new String[numTokens * 2];
	    int[] p = new int[numTokens * 2];
	    System.arraycopy(kinds, 0, k, 0, numTokens);
	    System.arraycopy(texts, 0, t, 0, numTokens);
	    System.arraycopy(positions, 0, p, 0, numTokens);
	    kinds = k;
	    texts = t;
	    positions = p;
	}
	kinds[numTokens] = kind;
	texts[numTokens] = text;
	positions[numTokens] = pos;
	numTokens++;
    }

    private static boolean isNameStart(char c)
    {
	return Character.isLetter(c) || c == '_';
    }

    private static boolean isNameChar(char c)
    {
	// '-', '.' and ':' continue a name, so "a-b", "a.b" and "x:y" are each one name token.
	return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ':';
    }

    /**
     * Splits the query into tokens; a relational operator's text is its CompOp code.
     */
    private void tokenize() throws SybXqlException
    {
	kinds = new int[16];
	texts = new String[16];
	positions = new int[16];
	numTokens = 0;
	int len = query.length();
	int i = 0;
	while (i < len) {
	    char c = query.charAt(i);
	    int start = i;
	    if (Character.isWhitespace(c)) {
		i++;
		continue;
	    }
	    if (isNameStart(c)) {
		while (i < len && isNameChar(query.charAt(i)))
		    i++;
		addToken(T_NAME, query.substring(start, i), start);
		continue;
	    }
	    if (Character.isDigit(c)
		|| (c == '-' && i + 1 < len && Character.isDigit(query.charAt(i + 1)))) {
		i++;
		// Dots are taken without limit, so "1.2.3" is one token.
		while (i < len && (Character.isDigit(query.charAt(i)) || query.charAt(i) == '.'))
		    i++;
		addToken(T_NUMBER, query.substring(start, i), start);
		continue;
	    }
	    int single = SINGLES.indexOf(c);
	    if (single != -1) {
		addToken(SINGLE_KINDS[single], String.valueOf(c), start);
		i++;
		continue;
	    }
	    switch (c) {
	    case '\'':
	    case '"':
		// There is no escape: the literal ends at the next quote of the same kind, so 'a"b' holds
		// a double quote.
		int end = query.indexOf(c, i + 1);
		if (end == -1)
		    lexError(start, "unterminated literal");
		addToken(T_STRING, query.substring(i + 1, end), start);
		i = end + 1;
		break;
	    case '$':
		int close = query.indexOf('$', i + 1);
		if (close == -1)
		    lexError(start, "unterminated $ operator");
		// Lower-cased, so "$EQ$" and "$eq$" give the same token.
		String word = query.substring(i + 1, close).toLowerCase();
		i = close + 1;
		int code = 0;
		// A word not found in RELOPS leaves code at 0 and is then tried as a keyword.
		for (int j = 0; j < RELOPS.length; j++) {
		    if (RELOPS[j].equals(word))
			code = RELOP_CODES[j];
		}
		if (code != 0)
		    addToken(T_RELOP, String.valueOf(code), start);
		else if (word.equals("and") || word.equals("or") || word.equals("not")
			 || word.equals("any") || word.equals("all") || word.equals("union")
			 || word.equals("intersect"))
		    addToken(T_KEYWORD, word, start);
		else
		    lexError(start, "unknown operator $" + word + "$");
		break;
	    case '/':
		// Two slashes together are always read as "//", never as two "/" tokens.
		if (i + 1 < len && query.charAt(i + 1) == '/') {
		    addToken(T_DSLASH, "//", start);
		    i += 2;
		}
		else {
		    addToken(T_SLASH, "/", start);
		    i++;
		}
		break;
	    case '=':
		addToken(T_RELOP, String.valueOf(CompOp.EQUAL), start);
		i++;
		break;
	    case '!':
		if (i + 1 < len && query.charAt(i + 1) == '=') {
		    addToken(T_RELOP, String.valueOf(CompOp.NOTEQUAL), start);
		    i += 2;
		}
		else
		    lexError(start, "'=' expected after '!'");
		break;
	    case '<':
	    case '>':
		// "<=" and ">=" take two characters; "<" and ">" take one.
		boolean orEqual = (i + 1 < len && query.charAt(i + 1) == '=');
		int op;
		if (c == '<')
		    op = orEqual ? CompOp.LESSTHANEQUAL : CompOp.LESSTHAN;
		else
		    op = orEqual ? CompOp.GREATERTHANEQUAL : CompOp.GREATERTHAN;
		addToken(T_RELOP, String.valueOf(op), start);
		i += orEqual ? 2 : 1;
		break;
	    default:
		lexError(start, "unexpected character '" + c + "'");
	    }
	}
	// The end token sits at the query's length, so an error at the end reports that offset.
	addToken(T_END, "end of query", len);
    }
}
