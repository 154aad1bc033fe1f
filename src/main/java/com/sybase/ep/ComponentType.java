/*
 * Describes one kind of managed component by id, name, description and container flag; the
 * instances sit in the ALL_TYPES table of the implemented ComponentTypes interface, whose
 * constants this class uses directly.
 */
package com.sybase.ep;

public class ComponentType implements ComponentTypes
  {
    protected String _id;
    protected String _name;
    protected String _description;
    protected boolean _isContainer;

    public ComponentType(String id, String name, String description, boolean isContainer)
      {
	_id = id;
	_name = name;
	_description = description;
	_isContainer = isContainer;
      }

    public static String getAgentManagerTypeId()
      {
	return HOST;
      }
       
    
    public String getDescription()
      {
	return _description;
      }

    public String getId()
      {
	return _id;
      }

    public String getName()
      {
	return _name;
      }

    /**
     * An index past the end (5 or more) gives null, and a negative one throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ComponentType getNextType(int i)
      {
	if(i < ALL_TYPES.length)
	  {
	    return ALL_TYPES[i];
	  }
	else
	  {
	    return null;
	  }
      }

    public boolean isContainer()
      {
	return _isContainer;
      }
  }
