package com.sybase.CORBA.idl;

/**
 * Static parsing helpers over a token list of Definition entries. List.EMPTY marks the end of
 * input: reading from it throws EOF, while running out in the middle of a construct is a
 * SyntaxError.
 */
class IDL
{
  // returns the first definition in the list...
  static Definition first(List defs) throws EOF
  {
    if(defs==List.EMPTY)
      throw new EOF();
    return (Definition)defs.head();
  }



  // returns the first definition in the list,
  // with NO NAMES... (pseudo def)...
  static Definition firstNoName(List defs) throws EOF
  {
    Definition i = first(defs);
	// Only the name is dropped; file, line, comment and prefix come from the first token.
	Definition def = new Definition(i._file, i._line, "", i._comment);
	def._prefix = i._prefix;
	return def;
  }



  // returns the rest of the list (after skipping first element)...
  static List next(List defs) throws EOF, SyntaxError
  {
    if(defs==List.EMPTY)
      throw new EOF();
    List rest = defs.tail();
    // next never returns EMPTY. If a token needs more input after it but ends the list, that is a
    // SyntaxError, not EOF.
    if(rest==List.EMPTY)
      throw new SyntaxError(defs, "unexpected EOF");
    return rest;
  }



  // if the first element of the list equals s, then
  // skip it, otherwise it is an error...
  static List skip(List defs, String s) throws EOF, SyntaxError
  {
    if(startsWith(defs, s))
	  return s.equals(";") ? defs.tail() : next(defs);
    throw new ExpectError(defs, s);
  }



  // returns whether first element of defs starts with s
  static boolean startsWith(List defs, String s) throws EOF
  {
    return first(defs).is(s);
  }



  // returns an exception type
  static Definition exceptionType(List defs, Definition scope)
                        throws EOF, SyntaxError
  {
    Definition t = type(defs, scope, false);
	// Undefined is accepted, so a name that is not yet defined passes here.
	if(!(t instanceof ExceptionDef) && !(t instanceof Undefined))
	  throw new ExpectError(defs, "exception type");
	return t;
  }



  // returns a parameter type
  static Definition parameterType(List defs, Definition scope)
                        throws EOF, SyntaxError
  {
    Definition type = type(defs, scope, false);
	if(type instanceof ExceptionDef)
	  throw new ExpectError(defs, "parameter type");
	return type;
  }



  // returns the type at the head of the list, or an error if it is not one
  static Definition type(List defs, Definition scope, boolean complex)
                throws EOF, SyntaxError
  {
    Definition def = first(defs), t = null;
	// Strips the two leading colons, e.g. "::MJD::Date" becomes "MJD::Date", so the scoped form
	// matches the built-in names below. This rewrites the name of the token in the list itself.
	if(def._name.startsWith("::BCD::") || def._name.startsWith("::MJD::"))
	  def._name = def._name.substring(2);
	// Any dotted name is taken as a Java type. This check runs before the keywords are tested.
	if(def._name.indexOf('.')!=-1)
	  t = new TypeJava(def._file, def._line, def._name);
	else if(def.is("long"))
	{
	  // One-token lookahead, and def now holds the next token. "long long" and "long double" move
	  // defs onto the second keyword; a plain "long" leaves defs where it is.
	  def = first(next(defs));
	  if(def.is("long"))
	  {
	    t = new TypeLongLong(def._file, def._line);
		defs = next(defs);
	  }
	  else if(def.is("double"))
	  {
	    t = new TypeLongDouble(def._file, def._line);
		defs = next(defs);
	  }
	  else
	    t = new TypeLong(def._file, def._line);
	}
	else if(def.is("unsigned"))
	{
	  def = first(next(defs));
	  if(def.is("short"))
	  {
	    t = new TypeUShort(def._file, def._line);
		defs = next(defs);
	  }
	  else if(def.is("long"))
	  {
	    // "unsigned long long" moves defs two tokens on, "unsigned long" one. Either way the final
	    // next(defs) consumes the last keyword.
	    def = first(next(next(defs)));
	    if(def.is("long"))
		{
	      t = new TypeULongLong(def._file, def._line);
		  defs = next(next(defs));
		}
		else
		{
		  t = new TypeULong(def._file, def._line);
		  defs = next(defs);
		}
	  }
	  else
	    throw new ExpectError(defs, "IDL unsigned integer type");
	}
	else if(def.is("short"))
	  t = new TypeShort(def._file, def._line);
	else if(def.is("float"))
	  t = new TypeFloat(def._file, def._line);
	else if(def.is("double"))
	  t = new TypeDouble(def._file, def._line);
	else if(def.is("boolean"))
	  t = new TypeBoolean(def._file, def._line);
	else if(def.is("octet"))
	  t = new TypeOctet(def._file, def._line);
	else if(def.is("char"))
	  t = new TypeChar(def._file, def._line);
	else if(def.is("string"))
	{
	  // 0 means unbounded. The result of skip is discarded, so defs stays on ">" and the shared
	  // next(defs) at the end moves past it.
	  int max = 0;
	  if(startsWith(next(defs), "<"))
	  {
	    Constant size = bounds(next(next(defs)), "string maximum", scope);
        max = Integer.parseInt(size._value);
		defs = size.after();
		skip(defs, ">");
	  }
	  t = new TypeString(def._file, def._line, max);
	}
	else if(def.is("wchar"))
	  t = new TypeWChar(def._file, def._line);
	else if(def.is("wstring"))
	{
	  int max = 0;
	  if(startsWith(next(defs), "<"))
	  {
	    Constant size = bounds(next(next(defs)), "wstring maximum", scope);
        max = Integer.parseInt(size._value);
		defs = size.after();
		skip(defs, ">");
	  }
	  t = new TypeWString(def._file, def._line, max);
	}
	else if(def.is("fixed"))
	{
	  // fixed and sequence are accepted only when complex is true.
	  if(!complex)
	    throw new ExpectError(defs, "IDL type -- 'fixed' is invalid in this context");
	  Constant digits = bounds(skip(next(defs), "<"), "fixed digits", scope),
	           scale = bounds(skip(digits.after(), ","), "fixed scale", scope);
      defs = scale.after();
      skip(defs, ">");
	  // Both values already passed bounds, so they are positive. parseShort still throws
	  // NumberFormatException above 32767.
	  short di = Short.parseShort(digits._value), sc = Short.parseShort(scale._value);
	  t = new FixedDef(defs, scope, di, sc);
	  t._name = Definition.uniqueName()+"_fixed";
	}
	else if(def.is("sequence"))
	{
	  if(!complex)
	    throw new ExpectError(defs, "IDL type -- 'sequence' is invalid in this context");
	  // The element type is parsed with complex true, so sequences may nest.
	  Definition type = type(skip(next(defs), "<"), scope, true);
	  defs = type._after;
	  int max = 0;
	  Constant size = null;
	  if(startsWith(defs, ","))
	  {
	    size = bounds(next(defs), "sequence maximum", scope);
        max = Integer.parseInt(size._value);
		defs = size.after();
	  }
	  skip(defs, ">");
	  t = new SequenceDef(defs, scope, type, max, size);
	  t._name = Definition.uniqueName()+"_seq";
    }
	else if(def.is("Object"))
	  t = new TypeObject(def._file, def._line);
	else if(def.is("any"))
	  t = new TypeAny(def._file, def._line);
	else if(def.is("MJD::Date"))
	  t = new TypeDate(def._file, def._line);
	else if(def.is("MJD::Time"))
	  t = new TypeTime(def._file, def._line);
	else if(def.is("MJD::Timestamp"))
	  t = new TypeTimestamp(def._file, def._line);
	else if(def.is("BCD::Binary"))
	  t = new TypeBinary(def._file, def._line);
	else if(def.is("BCD::Decimal"))
	  t = new TypeDecimal(def._file, def._line);
	else if(def.is("BCD::Money"))
	  t = new TypeMoney(def._file, def._line);
	else if(scope!=null)
	{
	  // Lookup errors are rethrown at the position of this token.
	  try
	  {
	    t = scope.find(def);
      }
      catch(SyntaxError e)
      { throw new SyntaxError(def, e.getMessage()); }
      // Attributes, constants, modules and operations resolve but are not types, so they end in
      // the "IDL type" error. With a null scope, every non-built-in name is an error.
      if(t instanceof AttributeDef || t instanceof ConstDef
          || t instanceof ModuleDef || t instanceof OperationDef)
    	t = null;
    }
    if(t==null)
      throw new ExpectError(defs, "IDL type");
	// Every branch leaves defs on the last token of the type. This moves past it and throws
	// SyntaxError if nothing follows.
	t._after = next(defs);
	return t;
  }



  // returns a constant bounds def
  static Constant bounds(List defs, String error, Definition scope) throws EOF, SyntaxError
  {
    Definition def = first(defs);
	Constant con = new Constant(defs, new TypeULong(def._file, def._line), scope);
	try
	{
	  // Any failure becomes one ExpectError naming the bound: values parseInt rejects, such as
	  // those above Integer.MAX_VALUE, and values below 1. Errors from the Constant constructor
	  // are outside the try and propagate unchanged.
	  if(Integer.parseInt(con._value) < 1)
	    throw new Exception("not positive");
	}
	catch(Exception e)
	{
      throw new ExpectError(next(defs), "positive integer constant -- "+error);
	}
	return con;
  }



  // creates the appropriate typedef def...
  static Definition typedef(List defs, Definition scope) throws EOF, SyntaxError
  {
    Definition t;
    // if it is a fixed or a sequence then it is a type with a typedef
	// inside followed by name
	if(startsWith(defs, "fixed"))
	{
	  t = type(defs, scope, true);
	  defs = t.after();
	  // The identifier after the type becomes its name, and the typedef must end with ";".
	  t.setName(first(defs)._name);
	  t._after = skip(next(defs), ";");
    }
	else if(startsWith(defs, "sequence"))
	{
	  t = type(defs, scope, true);
	  defs = t.after();
	  t.setName(first(defs)._name);
	  t._after = skip(next(defs), ";");
    }
	else
	{
	  // the DEFAULT case -- an alias type...
	  AliasDef alias = new AliasDef(defs, scope);
	  
	  // if the alias is just an array that was previously an anonymous
	  // array created through a member declaration, then we just turn
	  // off its anonymous state and return it as a typedef instead of
	  // an alias
	  if(alias._type instanceof ArrayDef && alias._type.anonymous())
	  {
		String name = alias._name;
		// Removes the registry entry under the global name of the alias, since the array takes
		// that name.
		Definition._names.remove(Definition.namesKey(alias.globalName()));
		t = alias._type;
		t.setName(name);
		((ArrayDef)t)._anonymous = false;
		t._after = alias.after();

	    // and in the scope, we modify the last members entry to be this
		// def instead of the one created before...
        scope = alias._scope;
		// Replaces the two head entries of the scope's member list with the array.
		scope._members = new List(t, List.drop(2, scope._members));
      }
	  else
	    t = alias;
	}
	
	return t;
  }
}
