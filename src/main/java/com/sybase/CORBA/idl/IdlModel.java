/*
 * Splits IDL text into tokens with one regular expression, dropping comments and preprocessor
 * lines, then walks the tokens by recursive descent. scope reads modules and interfaces,
 * interfaceBody reads operations, and statement gathers one declaration at a time. Each interface,
 * exception and operation found is recorded under its scoped name in decls, and in text order in
 * order. All parsing happens in the constructor. The shared cursor pos is advanced by every
 * reader, and past the end next and peek return "}", so every loop ends.
 */
package com.sybase.CORBA.idl;

import com.sybase.jaguar.system.LookupError;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The plainest reading of an IDL text for the repository: its modules, interfaces, exceptions and
 * the interfaces' operations with their parameters and raises lists, by scoped name (M::I::op).
 * Other declarations (types, constants, attributes) are skipped.
 */
class IdlModel
{
    /** A declaration: for an interface its operations, for an operation what it raises. */
    static class Decl
    {
        /**
         * The kind is "interface", "operation" or "exception"; modules are never recorded and
         * serve only as name prefixes.
         */
        String kind;
        /**
         * For an interface this holds its operation names; for an operation, its raised exception
         * names as written; for an exception it stays empty.
         */
        List members = new ArrayList();
        /**
         * Holds rows {mode, type, name} for an operation's parameters and stays empty for every
         * other kind.
         */
        List params = new ArrayList();

        Decl(String kind)
        {
            this.kind = kind;
        }
    }

    /**
     * The alternatives in order are a line comment, a block comment, a preprocessor line, a string
     * literal, a character literal, an identifier that may be scoped (::M::T), a number, and any
     * other single character. DOTALL lets block comments span lines, and MULTILINE anchors ^ at
     * each line start.
     */
    private static final Pattern TOKEN = Pattern.compile(
        "//[^\\n]*|/\\*.*?\\*/|^\\s*#[^\\n]*|\"(\\\\.|[^\"])*\"|'(\\\\.|[^'])*'|(::)?[A-Za-z_][A-Za-z0-9_]*(::[A-Za-z_][A-Za-z0-9_]*)*|[0-9.]+|\\S",
        Pattern.DOTALL | Pattern.MULTILINE);

    /** Declarations inside an interface that are not operations. */
    private static final List SKIPPED = java.util.Arrays.asList(
        "typedef", "struct", "union", "enum", "const", "attribute", "readonly", "native");

    /** The declarations by scoped name, in text order. */
    Hashtable decls = new Hashtable();
    /**
     * Records the insertion order of decls' keys, which Hashtable does not keep; named relies on
     * it.
     */
    private List order = new ArrayList();
    private List tokens = new ArrayList();
    /**
     * The index of the next unread token.
     */
    private int pos;

    IdlModel(String idl)
    {
        Matcher m = TOKEN.matcher(idl);
        while (m.find())
            if (!m.group().startsWith("//") && !m.group().startsWith("/*") && !m.group().trim().startsWith("#"))
                tokens.add(m.group());
        scope("");
    }

    /** The declarations of a kind under a module, as scoped names. */
    String[] named(String module, String kind)
    {
        List result = new ArrayList();
        for (Object name : order)
            if (((String)name).startsWith(module + "::") && ((Decl)decls.get(name)).kind.equals(kind))
                result.add(name);
        return (String[])result.toArray(new String[0]);
    }

    Decl find(String name, String kind) throws LookupError
    {
        Decl d = (Decl)decls.get(name);
        // A name recorded under another kind counts as missing; for example, asking for an
        // exception's name as an operation raises LookupError.
        if (d == null || !d.kind.equals(kind))
            throw new LookupError("no " + kind + " " + name);
        return d;
    }

    private String next()
    {
        // Returning "}" at the end makes a truncated text read as if all its open blocks were
        // closed.
        return pos < tokens.size() ? (String)tokens.get(pos++) : "}";
    }

    private String peek()
    {
        return pos < tokens.size() ? (String)tokens.get(pos) : "}";
    }

    private Decl add(String name, String kind)
    {
        Decl d = new Decl(kind);
        decls.put(name, d);
        order.add(name);
        return d;
    }

    /** Reads declarations up to the closing brace of a module (or the end of the text). */
    private void scope(String prefix)
    {
        while (pos < tokens.size() && !peek().equals("}")) {
            List s = statement();
            // A lone token or an empty statement, such as a stray ';', declares nothing.
            if (s.size() < 2)
                continue;
            String first = (String)s.get(0), name = (String)s.get(1);
            // abstract and local only qualify the keyword after them, so dropping them lets
            // "abstract interface I {" read like "interface I {".
            if (first.equals("abstract") || first.equals("local")) {
                s.remove(0);
                first = (String)s.get(0);
                name = (String)s.get(1);
            }
            if (first.equals("exception"))
                add(prefix + name, "exception");
            else if (first.equals("module") && s.get(s.size() - 1).equals("{")) {
                scope(prefix + name + "::");
                // The nested scope stops at its '}'; endBlock consumes that brace, so the outer
                // loop does not stop there too.
                endBlock();
            }
            else if (first.equals("interface") && s.get(s.size() - 1).equals("{")) {
                // The interface is registered before its body is read, so it comes before its
                // operations in order.
                interfaceBody(prefix + name, add(prefix + name, "interface"));
                endBlock();
            }
        }
    }

    /** Reads the operations and exceptions of an interface up to its closing brace. */
    private void interfaceBody(String iface, Decl decl)
    {
        while (pos < tokens.size() && !peek().equals("}")) {
            List s = statement();
            int paren = s.indexOf("(");
            if (s.isEmpty())
                continue;
            String first = (String)s.get(0);
            if (first.equals("exception")) {
                add(iface + "::" + s.get(1), "exception");
                continue;
            }
            // This skips attributes, types and constants, and any statement without a name before
            // '('.
            if (paren < 1 || SKIPPED.contains(first))
                continue;
            // The operation name is the token just before '(', so "oneway void ping()" gives ping
            // and "long add(in long a)" gives add.
            String op = (String)s.get(paren - 1);
            decl.members.add(op);
            Decl d = add(iface + "::" + op, "operation");
            int close = closing(s, paren);
            // Each parameter is split at top-level commas; its first token is the mode, its last
            // the name, and the tokens between form the type.
            for (List p : split(s.subList(paren + 1, close))) {
                if (p.size() < 2)
                    continue;
                // Joins the type tokens and removes the spaces around <, > and commas; for
                // example, "in sequence < long , 10 > s" gives the type sequence<long,10>.
                String type = String.join(" ", p.subList(1, p.size() - 1)).replaceAll(" ?([<>,]) ?", "$1");
                d.params.add(new String[] { (String)p.get(0), type, (String)p.get(p.size() - 1) });
            }
            int raises = s.indexOf("raises");
            // A raises list must come after the parameter list. Its entries start after the '(' at
            // raises + 1, and each entry is joined back into one name.
            if (raises > close)
                for (List p : split(s.subList(raises + 2, closing(s, raises + 1))))
                    d.members.add(String.join(" ", p));
        }
    }

    /** The tokens of one declaration, up to its ';' or an opening '{' (which is kept). */
    private List statement()
    {
        List s = new ArrayList();
        while (pos < tokens.size()) {
            String t = next();
            if (t.equals(";"))
                break;
            s.add(t);
            // A '{' in any other statement, such as a struct, enum or exception body, has its
            // block skipped, which leaves "{ }" in the statement, so body members never look like
            // declarations and exceptions get no members.
            if (t.equals("{")) {
                String kind = (String)s.get(0);
                // For module, interface and their qualifiers the '{' ends the statement, and the
                // caller reads the body.
                if (kind.equals("module") || kind.equals("interface") || kind.equals("abstract") || kind.equals("local"))
                    break;
                skipBlock();
                s.add("}");
            }
        }
        return s;
    }

    /** Skips a brace block whose '{' was just read. */
    private void skipBlock()
    {
        // Counts nesting from the brace already read and stops at the matching '}' or at the end
        // of the tokens.
        for (int depth = 1; depth > 0 && pos < tokens.size(); ) {
            String t = next();
            depth += t.equals("{") ? 1 : t.equals("}") ? -1 : 0;
        }
    }

    /** Reads the '}' and ';' that end a module or an interface. */
    private void endBlock()
    {
        next();
        // The '}' is always read; the ';' after it is read only when present.
        if (peek().equals(";"))
            next();
    }

    private static int closing(List s, int open)
    {
        // Returns the index of the ')' that matches the '(' at open, or s.size() when it is
        // unclosed.
        for (int i = open + 1, depth = 1; i < s.size(); i++) {
            Object t = s.get(i);
            depth += t.equals("(") ? 1 : t.equals(")") ? -1 : 0;
            if (depth == 0)
                return i;
        }
        return s.size();
    }

    /** Splits a token list at its commas outside <...>. */
    private static List<List> split(List s)
    {
        List<List> parts = new ArrayList();
        List part = new ArrayList();
        int depth = 0;
        for (Object t : s) {
            // Counting < and > keeps the comma of a type such as sequence<long,10> inside one
            // part.
            depth += t.equals("<") ? 1 : t.equals(">") ? -1 : 0;
            if (t.equals(",") && depth == 0) {
                parts.add(part);
                part = new ArrayList();
            }
            else
                part.add(t);
        }
        // A trailing empty part is dropped, so an empty list yields no parts; empty parts between
        // two commas are kept.
        if (!part.isEmpty())
            parts.add(part);
        return parts;
    }
}
