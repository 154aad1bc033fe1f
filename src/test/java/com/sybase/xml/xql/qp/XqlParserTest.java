/*
 * Parses query strings with XqlParser and renders each QueryOp tree as compact text through shape,
 * then compares that with the expected text. Malformed queries must throw SybXqlException instead.
 * shape walks the tree recursively: it prints a node's label and, when the node has children, its
 * LH child and then its RH child in parentheses.
 */
package com.sybase.xml.xql.qp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sybase.xml.xql.utils.SybXqlException;

import java.util.Iterator;

import org.junit.Test;

/**
 * The parser's rules: the tree shapes that Transform and Translate walk, operator binding,
 * words that are operators or names, comparison codes and literals, subscripts, and errors.
 */
public class XqlParserTest {

    /** the tree as text: node(LH,RH) */
    private static String shape(QueryOp op) {
	// An absent child renders as nothing, so a node that has only an RH child prints as x(,rh).
	if (op == null)
	    return "";
	String s;
	switch (op.getType()) {
	case QueryOp.ELEMENTNAMEOP: s = ((ElementNameOp) op).getElementName(); break;
	case QueryOp.ATTRIBUTENAMEOP: s = "@" + ((AttributeNameOp) op).getAttributeName(); break;
	case QueryOp.UNARYCHILDOP: s = "/"; break;
	case QueryOp.UNARYDESCENDANTOP: s = "//"; break;
	case QueryOp.FILTEROP: s = "filter"; break;
	case QueryOp.LITERALOP: s = "'" + ((LiteralOp) op).getVal() + "'"; break;
	case QueryOp.NUMBEROP: s = "#" + ((NumOp) op).getVal(); break;
	case QueryOp.ANDOP: s = "and"; break;
	case QueryOp.OROP: s = "or"; break;
	case QueryOp.NOTOP: s = "not"; break;
	case QueryOp.UNIONOP: s = "union"; break;
	case QueryOp.INTERSECTOP: s = "intersect"; break;
	case QueryOp.GROUPINGOP: s = "group"; break;
	case QueryOp.FUNCTIONOP:
	    FunctionOp f = (FunctionOp) op;
	    // A function prints its name from toString followed by its first parameter, or nothing
	    // when it has none, as in text() or element(b).
	    s = f.toString() + "(" + (f.getParam(0) == null ? "" : f.getParam(0)) + ")";
	    break;
	case QueryOp.COMPARISIONOP:
	    ComparisionOp c = (ComparisionOp) op;
	    // compareTypeToString gives the quantifier (any or all) and relOp.getOp a numeric code, so
	    // = under any prints as any1.
	    s = c.compareTypeToString() + c.relOp.getOp();
	    break;
	case QueryOp.SUBSCRIPTOP:
	    s = "sub";
	    // Each range prints as [from..to]; a single subscript 0 prints as [0..0].
	    for (Iterator i = ((SubscriptOp) op).getRangeList().iterator(); i.hasNext();) {
		Range r = (Range) i.next();
		s += "[" + r.from + ".." + r.to + "]";
	    }
	    break;
	// Unhandled types print their numeric type, so the mismatch shows in the failure message.
	default: s = "?" + op.getType();
	}
	// Leaves print bare, so an element name prints as just b.
	if (op.getLH() == null && op.getRH() == null)
	    return s;
	String rh = (op.getRH() == null) ? "" : "," + shape(op.getRH());
	return s + "(" + shape(op.getLH()) + rh + ")";
    }

    /** each case is a query and the shape of its tree */
    private static void check(String[][] cases) throws SybXqlException {
	for (int i = 0; i < cases.length; i++)
	    assertEquals(cases[i][0], cases[i][1], shape(new XqlParser(cases[i][0]).parse()));
    }

    @Test
    public void pathShapes() throws Exception {
	// Outside filters, a relative path is wrapped in a root / node; filter contents and union
	// operands inside a group get no root. A filter holds its condition as LH and the next filter
	// or subscript as RH, and the following step hangs off the element name as RH.
	check(new String[][] {
	    // a query's relative path starts at the root; one inside a filter does not
	    { "a/b", "/(a(b))" },
	    { "/a[x]/b", "/(a(filter(x),b))" },
	    { "/a[x][0][y]//b", "/(a(filter(x,filter(y,sub[0..0])),//(b)))" },
	    { "//a/@id", "/(//(a(@id)))" },
	    { "a[.//b]", "/(a(filter(.(//(b)))))" },
	    { "a[/b]", "/(a(filter(/(b))))" },
	    { "*/@*", "/(*(@*))" },
	    { "(a | b)/c", "group(union(/(a),/(b)),c)" },
	    { "a/(b|c)[-1]", "/(a(group(union(b,c),sub[-1..-1])))" },
	    { "a/element('b')", "/(a(element(b)))" },
	    { "a[text() = 'x']", "/(a(filter(any1(text(),'x'))))" },
	});
    }

    @Test
    public void operatorBinding() throws Exception {
	// A comparison binds tighter than not, not tighter than and, and and tighter than or;
	// intersect binds tighter than | and $union$. Numbers are held as doubles, so 1 prints as
	// #1.0.
	check(new String[][] {
	    { "a or b and not c = 1", "or(/(a),and(/(b),not(any1(/(c),#1.0))))" },
	    { "a | b intersect c", "union(/(a),intersect(/(b),/(c)))" },
	    { "a = 'x' $union$ b", "union(any1(/(a),'x'),/(b))" },
	    { "(a and b) intersect c", "intersect(group(and(/(a),/(b))),/(c))" },
	});
    }

    @Test
    public void wordsAreOperatorsOnlyWhereOperatorsStand() throws Exception {
	// A keyword directly followed by / or [ is read as an element name. Followed by a space and a
	// path, or written in $...$ form, it is the operator.
	check(new String[][] {
	    { "not/x", "/(not(x))" },
	    { "not /x", "not(/(x))" },
	    { "$not$/x", "not(/(x))" },
	    { "and[or]", "/(and(filter(or)))" },
	    { "a[all b = c]", "/(a(filter(all1(b,c))))" },
	});
    }

    @Test
    public void comparisonCodesAndLiterals() throws Exception {
	// Each comparison spelling maps to the code printed after any: = is 1, != 2, $lt$ 3, <= 4,
	// $ge$ 6 and $ieq$ 15, with $IEQ$ matched regardless of case. Quoted text in either quote
	// style becomes a literal.
	check(new String[][] {
	    { "a $ge$ -2.5", "any6(/(a),#-2.5)" },
	    { "a $IEQ$ \"X y\"", "any15(/(a),'X y')" },
	    { "a != '5'", "any2(/(a),'5')" },
	    { "a <= b", "any4(/(a),/(b))" },
	    { "a $lt$ 5", "any3(/(a),#5.0)" },
	});
    }

    @Test
    public void subscriptRanges() throws Exception {
	// Comma-separated subscripts become ranges in the order written, and a single value n gives
	// n..n.
	check(new String[][] {
	    { "a[1 to 3, -1, 0]", "/(a(sub[1..3][-1..-1][0..0]))" },
	    // a number that does not stand alone starts a filter
	    { "a[b = 1]", "/(a(filter(any1(b,#1.0))))" },
	});
    }

    @Test
    public void malformedQueriesAreRejected() {
	// Each string must fail to parse. Among them are an unclosed bracket or quote, an unknown $xx$
	// code, a non-integer subscript, a step after an attribute, a subscript followed by a filter,
	// and the empty query.
	String[] bad = { "a[", "a/@b/c", "@b[0]", "a[0][1]", "a/foo()", "a = 'x", "a $xx$ b",
			 "(a)[0]/b", "(a)[x][0]", "a[1.5]", "a ] b", "any a", "a # b", "" };
	for (int i = 0; i < bad.length; i++) {
	    try {
		new XqlParser(bad[i]).parse();
		fail("accepted " + bad[i]);
	    } catch (SybXqlException e) {
		// expected
	    }
	}
    }
}
