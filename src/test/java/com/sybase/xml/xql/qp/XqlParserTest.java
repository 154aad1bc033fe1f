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
	    s = f.toString() + "(" + (f.getParam(0) == null ? "" : f.getParam(0)) + ")";
	    break;
	case QueryOp.COMPARISIONOP:
	    ComparisionOp c = (ComparisionOp) op;
	    s = c.compareTypeToString() + c.relOp.getOp();
	    break;
	case QueryOp.SUBSCRIPTOP:
	    s = "sub";
	    for (Iterator i = ((SubscriptOp) op).getRangeList().iterator(); i.hasNext();) {
		Range r = (Range) i.next();
		s += "[" + r.from + ".." + r.to + "]";
	    }
	    break;
	default: s = "?" + op.getType();
	}
	if (op.getLH() == null && op.getRH() == null)
	    return s;
	String rh = (op.getRH() == null) ? "" : "," + shape(op.getRH());
	return s + "(" + shape(op.getLH()) + rh + ")";
    }

    private static String parse(String query) throws SybXqlException {
	return shape(new XqlParser(query).parse());
    }

    @Test
    public void pathShapes() throws Exception {
	// a query's relative path starts at the root; one inside a filter does not
	assertEquals("/(a(b))", parse("a/b"));
	assertEquals("/(a(filter(x),b))", parse("/a[x]/b"));
	assertEquals("/(a(filter(x,filter(y,sub[0..0])),//(b)))", parse("/a[x][0][y]//b"));
	assertEquals("/(//(a(@id)))", parse("//a/@id"));
	assertEquals("/(a(filter(.(//(b)))))", parse("a[.//b]"));
	assertEquals("/(a(filter(/(b))))", parse("a[/b]"));
	assertEquals("/(*(@*))", parse("*/@*"));
	assertEquals("group(union(/(a),/(b)),c)", parse("(a | b)/c"));
	assertEquals("/(a(group(union(b,c),sub[-1..-1])))", parse("a/(b|c)[-1]"));
	assertEquals("/(a(element(b)))", parse("a/element('b')"));
	assertEquals("/(a(filter(any1(text(),'x'))))", parse("a[text() = 'x']"));
    }

    @Test
    public void operatorBinding() throws Exception {
	assertEquals("or(/(a),and(/(b),not(any1(/(c),#1.0))))", parse("a or b and not c = 1"));
	assertEquals("union(/(a),intersect(/(b),/(c)))", parse("a | b intersect c"));
	assertEquals("union(any1(/(a),'x'),/(b))", parse("a = 'x' $union$ b"));
	assertEquals("intersect(group(and(/(a),/(b))),/(c))", parse("(a and b) intersect c"));
    }

    @Test
    public void wordsAreOperatorsOnlyWhereOperatorsStand() throws Exception {
	assertEquals("/(not(x))", parse("not/x"));
	assertEquals("not(/(x))", parse("not /x"));
	assertEquals("not(/(x))", parse("$not$/x"));
	assertEquals("/(and(filter(or)))", parse("and[or]"));
	assertEquals("/(a(filter(all1(b,c))))", parse("a[all b = c]"));
    }

    @Test
    public void comparisonCodesAndLiterals() throws Exception {
	assertEquals("any6(/(a),#-2.5)", parse("a $ge$ -2.5"));
	assertEquals("any15(/(a),'X y')", parse("a $IEQ$ \"X y\""));
	assertEquals("any2(/(a),'5')", parse("a != '5'"));
	assertEquals("any4(/(a),/(b))", parse("a <= b"));
	assertEquals("any3(/(a),#5.0)", parse("a $lt$ 5"));
    }

    @Test
    public void subscriptRanges() throws Exception {
	assertEquals("/(a(sub[1..3][-1..-1][0..0]))", parse("a[1 to 3, -1, 0]"));
	// a number that does not stand alone starts a filter
	assertEquals("/(a(filter(any1(b,#1.0))))", parse("a[b = 1]"));
    }

    @Test
    public void malformedQueriesAreRejected() {
	String[] bad = { "a[", "a/@b/c", "@b[0]", "a[0][1]", "a/foo()", "a = 'x", "a $xx$ b",
			 "(a)[0]/b", "a[1.5]", "a ] b", "any a", "a # b", "" };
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
