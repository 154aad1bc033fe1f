/*
 * Grows an array by reflection: a new array of the same component type, IncVal slots longer,
 * receives a copy of the old elements at its front.
 */
package com.sybase.xml.xql.utils;

import java.lang.reflect.Array;

public class ArrayUtils {

    static public Object arrayExpand(Object inArray, int IncVal )
    {
     	if(!inArray.getClass().isArray())
	    return null;
	Class type = inArray.getClass().getComponentType();
	int length = Array.getLength(inArray);
	Object targetArray = Array.newInstance(type,length+IncVal);
	try{
	    System.arraycopy(inArray, 0, targetArray, 0, length);
	}
	catch(ArrayIndexOutOfBoundsException e) {
	    e.printStackTrace();
	    return null;
	}
	return targetArray;
    }


}
