/*
 * Parses an IDL file with the Preprocessor into a FileDef tree, then walks that tree to produce
 * generated source text. readIDL prepends each parsed file to modules and publishes the shared
 * Options through the static Definition._options. generateBORImpl and getBORIntfDefs locate the
 * SAP and BOR modules through findModule and fill caller-supplied Vectors with names and sources.
 * Both reuse one Options object, replacing its generator, cw and props fields between steps.
 * Without a prior readIDL they find no module and return false. print and printTokens dump the
 * parsed tree or the token list to standard output.
 */
package com.sybase.CORBA.idl;

import java.io.BufferedReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class AIIdl
{
	/**
	 * Parsed FileDef trees, newest first because readIDL prepends each one; findModule and print
	 * walk this list in that order.
	 */
	List     modules = List.EMPTY;
	/**
	 * Token list from the most recent readIDL call, read only by printTokens.
	 */
	List     tokens = List.EMPTY;
        /**
         * Created lazily by readIDL; later steps overwrite its generator, cw, props and
         * componentName fields in place rather than building new options.
         */
        Options options;
        String  _idlFileName;

	/**
	 * @param filename The idl file whose content will be parsed
	 * @param inc the include directories
	 * @throws Exception when parsing fails
	 */
	public void readIDL( String filename, String[] inc)
	    throws Exception
	{
	    // Reusing an existing Options lets repeated readIDL calls keep earlier include
	    // directories.
	    if ( options == null)
		options = new Options();
	    
	    // Definition reads options through this static field, so every Definition sees the options
	    // of the latest readIDL call.
	    Definition._options = options;
		int includes = inc.length;
	    
	    if ( includes > 0 )
	 	{
			// do this backwards to have the effect of merging and
			// reordering the options.include and inc
	 	   for ( int i=includes-1; i >= 0; i-- )
		    {
		   	      // With inc {"a","b"} and an existing include list L, the loop prepends "b" and
		   	      // then "a", giving a, b, L, so the caller's order is kept and comes ahead of
		   	      // earlier entries.
		   	      options.include = new List(inc[i], options.include);  
		    }
            	  
	 	}

	    Preprocessor pp = new Preprocessor( options, filename);
	    // Members of the resulting FileDef carry their own _file, so they may come from different
	    // source files.
	    Definition def = new FileDef(pp.tokens());
	    tokens = pp.tokens();
	    List list = def._members;

		// Copies onto the FileDef the path of the first top-level member whose path, with
		// backslashes turned into slashes, ends in "/" plus filename; "C:\idl\x.idl" matches
		// filename "x.idl". A member whose path equals filename with no directory does not match,
		// and with no match def._file is left unchanged.
		while ( !list.isEmpty() )
		{
			Definition current = (Definition)list.head();
			
			if ( current._file.replace('\\', '/').endsWith("/" + filename))
			{
			   def._file = 	current._file ;
			   break;
			}
			
			list = list.tail();
		}

		modules = new List(def, modules);
		_idlFileName = filename;
        }
		
	/**
	 * Import lines added to every generated BOR implementation class.
	 */
	static final String[] BORImportClasses= {
		"org.omg.CORBA.*",
		"com.sybase.jaguar.server.Jaguar",
		"com.sybase.jaguar.beans.enterprise.InstanceContext",
    };
    /**
     * Placeholder recorded as the source of each BOR interface instead of generated IDL text.
     */
    public static final String AIIDL_ALREADY_DEFINED =
 	"\n/* Sybase AI: interface definition already defined */\n";

	/**
	 * Generate AI Implementation code for BOR interfaces in IDL
	 * @param implNames return implementation classes names
	 * @param implSources return implementation classes' source codes
	 * @param borIntfNames return BOR interface names
	 * @param borIntfSources return BOR interface sources
	 * @param moduleNames return module names
	 * @param moduleSources return module sources
	 */
	public boolean  generateBORImpl(Vector implNames, Vector implSources, 
		Vector borIntfNames, Vector borIntfSources,
		Vector moduleNames, Vector moduleSources)
		throws Exception 
	{
	    // Returns false before touching any output Vector when either the BOR or the SAP module is
	    // missing.
	    ModuleDef borModule = findModule("BOR");
	    if (borModule == null) {
		System.out.println("AIIdl: can not find BOR Module");
		return false;
	    }
	    
	    ModuleDef sapModule = findModule("SAP");
	    if (sapModule == null) {
		    System.out.println("AIIdl: can not find SAP module");
		    return false;
	    } 
		
	    	Vector borInterfaces = new Vector();
	    	Vector borInfDefs= new Vector();
		List lst;
		// enumerate BOR interfaces
	    	lst = borModule._members;
		Object member;
		Definition def;
		// Only InterfaceDef members are collected; the output name and source Vectors are filled
		// here, so they keep these entries even if a later step returns false.
		while (!lst.isEmpty())
		{
		   member = lst.head();
		   if (member instanceof InterfaceDef)
		   {
		      def = (InterfaceDef)member;
		      borInterfaces.addElement(def._name);	
		      borInfDefs.addElement(def);	
		      borIntfNames.addElement(def._name);
		      borIntfSources.addElement(AIIDL_ALREADY_DEFINED);
		   }
		   lst = lst.tail();
		}
		if( borInterfaces.size() == 0)
		{
		    System.out.println("AIIdl: no interface found in BOR module");
		    return false;
		}
		
		// generate AIImpl for BOR mod
		options.java =true;
		// For an interface named Foo this pass produces class name "FooImpl", component "BOR/Foo"
		// and Java class property "BOR.FooImpl".
		for (int i=0; i < borInterfaces.size(); i++)
		{
			Properties props = new Properties();
			String borInfName = (String)borInterfaces.elementAt(i);
			String implName = borInfName +"Impl";
			String borComponentName = "BOR/" + borInfName;
			System.out.println("generating Implementation code for "
				+ borComponentName);
			props.put("com.sybase.jaguar.component.name", borComponentName);
			// A new Properties object is installed for each interface, so the generator sees only
			// the current interface's settings.
			options.props = props;
			options.componentName = borComponentName;
			props.put("com.sybase.jaguar.component.type", "java");
			props.put("com.sybase.jaguar.component.java.class", "BOR." +
				borInfName + "Impl");
			
			List modulesIn = List.EMPTY;
  		        // A one-element list holding just this interface, so generateAIImpl emits code for
  		        // that interface alone.
  		        List mm = new List(borInfDefs.elementAt(i), modulesIn);

			AIImplRule aiRule = new AIImplRule();

			Date curTime =new Date();
			// The header embeds the current time, so generated source differs from run to run.
			aiRule.setHeader(
				"////////////////////////////////////////////////////////////\n"+
				"// " + borInfName + "Impl.java\n" +
				"// AI for SAP Component Builder\n" + 
				"// Version 3.5 Build 3505\n" +
				"// " + curTime.toString() + "\n" + 
				"////////////////////////////////////////////////////////////\n"
				);
			
			for (int k=0; k<BORImportClasses.length; k++)
				aiRule.addImportClass(BORImportClasses[k]);
			
			// Adds a private field named VE plus the interface name plus OBJ, initialised to null.
			aiRule.addPrivMembers(
				"org.omg.CORBA.Object VE" +  borInfName + "OBJ = null");
		        
			options.generator = new AIJavaGenerator();
			String aiImplSource = ((AIJavaGenerator)options.generator).generateAIImpl(
				mm, options, aiRule);
			// set outputs
			implNames.addElement(implName);
			// implNames and implSources are appended together and stay index-aligned.
			implSources.addElement(aiImplSource);
		}
		
  		// From here on options.generator stays an IDLGenerator after this method returns.
  		options.generator = new IDLGenerator();
 
		// generate the SAP module, then the BOR module, each without its comment
		ModuleDef mod = sapModule ;
		try {
			// Visits the SAP module and then the BOR module, writing each through a fresh
			// StringWriter and CodeWriter placed in options.cw; the results are recorded as
			// "::SAP" and "::BOR".
			while (mod != null) 
			{
				StringWriter w = new StringWriter();
				CodeWriter cw = new CodeWriter(options, w);
				options.cw = cw;
				String keepComment = mod._comment;
				// The comment is blanked only while generating and restored afterwards, so the
				// parsed tree is left as it was.
				mod._comment = "";
				((IDLGenerator)options.generator).generate(mod, options);
				moduleNames.addElement("::" + mod._name);
				moduleSources.addElement(w.toString());			
				mod._comment = keepComment;
				if (mod == sapModule) mod= borModule;
				else mod = null;
		    	}
		}
		catch(Exception e)
		{
		    	// Entries added before the exception stay in the output Vectors even though false
		    	// is returned.
		    	System.err.println("Exception: "+e.toString());
		    	e.printStackTrace();
			return false;
		}
		return true;	
		
	}
	/**
	 * Checks only the direct members of each FileDef, not nested modules, plus any ModuleDef held
	 * at top level; returns the first name match, which comes from the newest file, or null.
	 */
	ModuleDef findModule(String modName)
	{
	    	List currTop = modules;
		ModuleDef modDef;
		Object o;

	     	while (!currTop.isEmpty())
	     	{
			o = currTop.head();
			if ( o instanceof FileDef )
		    	{
		    		// look for the module among the file's top-level members
		    		List tmp = ((FileDef)o)._members;
		    		while (!tmp.isEmpty())
		    		{
		       			Object member = tmp.head();
		       			if (member instanceof ModuleDef)
			   		{
			      			modDef = (ModuleDef)member;
			      			if(modDef._name.equals(modName))
				  		{
							return modDef;
				  		}
		           		}
		       			tmp = tmp.tail();
	    			}
		    	}
		    	else if ( o instanceof ModuleDef )
		    	{
			  	modDef = (ModuleDef)o;
			  	if(modDef._name.equals(modName))
			  	{
					return modDef;
			  	}
		    	}
	    
			currTop = currTop.tail();
	     }
	    
	     return null;
	}

	/**
	 * Unlike generateBORImpl, a missing SAP module is allowed: traversal starts at SAP when
	 * present, otherwise directly at BOR.
	 */
	boolean getBORIntfDefs( Vector borIntfNames, Vector borIntfSources,
		Vector moduleNames, Vector moduleSources)
	{
	    ModuleDef mod, borModule, sapModule;
	    List lst;

	    borModule = findModule("BOR");
	    sapModule = findModule("SAP");

	    if (borModule == null) {
		System.out.println("AIIdl: can not find BOR Module");
		return false;
	    }
	    	    
  	    options.generator = new IDLGenerator();
	    // two levels of modules SAP, BOR
	    try {
	    	mod = sapModule;
	        if (mod==null)
	    		mod = borModule;
		while (mod != null) 
		{
			// The BOR module is written whole as one source named "::BOR", then each of its
			// interfaces is recorded with the placeholder text, and the method returns true at
			// once.
			if (mod == borModule)
			{
			   // generate whole BOR module
			   StringWriter w = new StringWriter();
			   CodeWriter cw = new CodeWriter(options, w);
			   options.cw = cw;
			   String keepComment = mod._comment;
			   mod._comment = "";
			   ((IDLGenerator)options.generator).generate(mod, options);
			   moduleNames.addElement("::BOR");
         		   w.toString();
			   moduleSources.addElement(w.toString());			
			   mod._comment = keepComment;
			   // don't continue to generate next level
			 
			   // separate interface definitions
			   lst = mod._members;
			   Definition def;
			   while (!lst.isEmpty())
			   {
				   def = (Definition)lst.head();
				   if (def instanceof InterfaceDef)
				   {
					def = (InterfaceDef)def;
					borIntfNames.addElement(def._name);
					borIntfSources.addElement(AIIDL_ALREADY_DEFINED);
				   }
				   lst = lst.tail();
			   }    
			   mod = null;        
			   return true; 
			}
			else
			{
	                      // Each SAP member is generated separately into its own StringWriter so
	                      // its text can be recorded under its own name.
	                      lst = mod._members;
			      while (!lst.isEmpty()) 
			      {
				Definition def = (Definition)lst.head();
	   		        StringWriter w = new StringWriter();
			        CodeWriter cw = new CodeWriter(options, w);
			        options.cw = cw;
				// A non-null comment is blanked in the tree itself and is not put back afterwards.
				if (def._comment!= null) def._comment= "";
				// The casts select the generate overload for the runtime type, because Java picks
				// overloads from the static type at compile time.
				if (def instanceof AliasDef)
				{
				    def = (AliasDef)def;
				    ((IDLGenerator)options.generator).generate((AliasDef)def, options);
				}
				else if (def instanceof ArrayDef)
				{
				    def = (ArrayDef)def;
				    ((IDLGenerator)options.generator).generate((ArrayDef)def, options);
				}
				else if (def instanceof AttributeDef)
				{
				    def = (AttributeDef)def;
				    ((IDLGenerator)options.generator).generate((AttributeDef)def, options);
				}
				else if (def instanceof ConstDef)
				{
				    def = (ConstDef)def;
				    ((IDLGenerator)options.generator).generate((ConstDef)def, options);
				}
				else if (def instanceof EnumDef)
				{
				    def = (EnumDef)def;
				    ((IDLGenerator)options.generator).generate((EnumDef)def, options);
				}
				else if (def instanceof ExceptionDef)
				{
				    def = (ExceptionDef)def;
				    ((IDLGenerator)options.generator).generate((ExceptionDef)def, options);
				}
				else if (def instanceof FixedDef)
				{
				    def = (FixedDef)def;
				    ((IDLGenerator)options.generator).generate((FixedDef)def, options);
				}
				else if (def instanceof InterfaceDef)
				{
				    if (mod == borModule) 
				    {
				        def = (InterfaceDef)def;
				        ((IDLGenerator)options.generator).generate((InterfaceDef)def, options);
				    }
				}
				else if (def instanceof SequenceDef)
				{
				    def = (SequenceDef)def;
				    ((IDLGenerator)options.generator).generate((SequenceDef)def, options);
				}
				else if (def instanceof StructDef)
				{
				    def = (StructDef)def;
				    ((IDLGenerator)options.generator).generate((StructDef)def, options);
				}
				else if (def instanceof UnionDef)
				{
				    def = (UnionDef)def;
				    ((IDLGenerator)options.generator).generate((UnionDef)def, options);
				}
				else if (def instanceof Undefined)
				{
				    // undefined entries are skipped entirely
				    lst= lst.tail();
				    // The tail step is done before continue because continue skips the advance at
				    // the end of the loop body.
				    continue;
				}
				else
				{
				    // Any other member type aborts the whole call with false, leaving entries
				    // already added in the output Vectors.
				    System.err.println("unknown type: " + def.toString());
				    return false;
				}
				
			        // Other definitions are recorded with their module prefix, so a struct Foo in
			        // SAP becomes "SAP::Foo", alongside its generated text.
			        if (def instanceof InterfaceDef)
			        {
				    if (mod == borModule)	
				    {
					borIntfNames.addElement(def._name);
					borIntfSources.addElement(w.toString());
				    }
			        } 
				else 
				{
             		           if (mod == borModule)		
					moduleNames.addElement("BOR::"+def._name);
				    else
					moduleNames.addElement("SAP::"+def._name);
				   moduleSources.addElement(w.toString());
				}
				lst= lst.tail();
			    }
			}
			// Moves from SAP to BOR; after BOR the loop ends.
			if (mod == sapModule)		
	    			mod = borModule;
	    		else 	
				mod = null;
		}
	    } 
	    catch(Exception e)
	    {
	    	System.err.println("Exception: "+e.toString());
	    	e.printStackTrace();
		return false;
	    }
	    return true;
	}

	public void print()
	{
	    // Prints each parsed file tree, newest first, starting with no indentation.
	    printModules(modules, "");
	}	
     
	/**
	 * Recursive dump: each nesting level adds four spaces to the prefix, and modules and
	 * interfaces also show their source line.
	 */
	void  printModules(List top, String prefix)
	{
	     Object o;
	     List currTop = top;
	     Definition def;

	     while (!currTop.isEmpty())
	     {
		 o = currTop.head();
		 if ( o instanceof AliasDef )
		 {
		       def = (AliasDef)o;
		       System.out.println(prefix + "AliasDef: " + def._name);
		       printModules(def._members, "    "+prefix);
                 }
	         else if ( o instanceof ArrayDef )
	         {
		       def = (ArrayDef)o;
		       System.out.println(prefix + "ArrayDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof AttributeDef )
	         {
		       def = (AttributeDef)o;
		       System.out.println(prefix + "AttributeDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof ConstDef )
	         {
		       def = (ConstDef)o;
		       System.out.println(prefix + "ConstDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof EnumDef )
	         {
		       def = (EnumDef)o;
		       System.out.println(prefix + "EnumDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof Enumerator )
	         {
		       def = (Enumerator)o;
		       System.out.println(prefix + "Enumerator: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof ExceptionDef )
	         {
		       def = (ExceptionDef)o;
		       System.out.println(prefix + "ExceptionDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof FileDef )
	         {
		       def = (FileDef)o;
		       System.out.println(prefix + "FileDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof FixedDef )
	         {
		       def = (FixedDef)o;
		       System.out.println(prefix + "FixedDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof InterfaceDef )
	         {
		       def = (InterfaceDef)o;
		       System.out.println(prefix + "InterfaceDef: " + 
					  def._name +
                                          " at line " + 
					  def._line);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof ModuleDef )
	         {
		       def = (ModuleDef)o;
		       System.out.println(prefix + "ModuleDef: " + 
					  def._name + " at line " + 
					  def._line);
		       printModules(def._members, "    "+prefix);
	         }
		 else if ( o instanceof OperationDef )
	         {
		       // Operations are shown as three labelled sections, return type, parameters and
		       // raises, each indented eight spaces beneath the operation.
		       OperationDef op = (OperationDef)o;
		       System.out.println(prefix + "OperationDef: " + op._name);
		       System.out.println(prefix + "    returns:");
	               if ( op._return == null )
		       {
		           // A null return type prints an empty line under the returns label.
		           System.out.println("");
		       }else
	               {
	          	  List resultTmp = List.EMPTY;
		          // Wraps the single return definition in a one-element list so printModules can
		          // print it.
		          List result =  new List(op._return, resultTmp);
		          printModules(result, "        "+prefix);
			}
		       System.out.println(prefix + "    parameters:");
		       printModules(op._parameters, "        "+prefix);
		       System.out.println(prefix + "    raises:");
		       printModules(op._raises, "        "+prefix);
		 }
	         else if ( o instanceof ParameterDef )
	         {
		       def = (ParameterDef)o;
		       System.out.println(prefix + "ParameterDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof SequenceDef )
	         {
                       def = (SequenceDef)o;
		       System.out.println(prefix + "SequenceDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof StructDef )
	         {
                       def = (StructDef)o;
		       System.out.println(prefix + "StructDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof StructMemberDef )
	         {
                       def = (StructMemberDef)o;
		       System.out.println(prefix + "StructMemberDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof UnionDef )
	         {
                       def = (UnionDef)o;
		       System.out.println(prefix + "UnionDef: " + def._name);
		       printModules(def._members, "    "+prefix);
	         }
	         else if ( o instanceof UnionMemberDef )
	         {
                       def = (UnionMemberDef)o;
		       System.out.println(prefix + "UnionMemberDef: " + def._name);
		       printModules(def._members, "    "+prefix);
    	         }
		 else 
		 {
		       // Unknown entries are printed without the prefix and their children are not
		       // visited.
		       System.out.println("unknown type: " + o.toString());
		 }
	    
		 currTop = currTop.tail();
	     }
	}
	
	/**
	 * Prints each token's name and line, treating tokens as Definition objects, and flags every
	 * token for which is("module") holds.
	 */
	void  printTokens()
	{
	     List currTop = this.tokens;
	     Definition def;

	     while (!currTop.isEmpty())
	     {
	    	def = (Definition)currTop.head();
		System.out.println(def._name + " " +def._line);
		if (def.is("module"))
		    System.out.println("new Module begin");
		    		
		currTop = currTop.tail();
	     }
	}

        private BufferedReader _idlSource;
	private String _textline;
	private int _textlineno;
}
