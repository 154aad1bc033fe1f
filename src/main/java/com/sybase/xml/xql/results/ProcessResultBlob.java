/*
 * Replays a serialized query result byte array as WriteContext events, so one blob can feed either
 * the DOM builder or the string writer. processBlob reads a header: an int count, then one int
 * start offset per result. It passes a stream over each result's byte range to processSCNode,
 * which dispatches on the record's type byte. Element-like records go to processNode, which
 * recurses depth-first through child records. Exceptions are printed and swallowed, so a truncated
 * blob yields partial output.
 */
package com.sybase.xml.xql.results;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class ProcessResultBlob 
{
	/**
	 * Top-level attribute and runtime results are each wrapped in an element of this name.
	 */
	public static final String AttrResultElement = "xql_attribute";
    public static final String AttrName = "Attr_Name";
    public static final String AttrValue = "Attr_Value";
    
    /**
     * A lone attribute result has no owning element, so it becomes its own element. With the
     * string writer, name id and value 7 give a tab-indented <xql_attribute Attr_Name="id"
     * Attr_Value="7"></xql_attribute>.
     */
    private static void processAttribute(String attrName, String attrVal, WriteContext WriteCtx)
    {
        WriteCtx.startElement(AttrResultElement);
        WriteCtx.startAttribute(AttrName,attrName);
        WriteCtx.startAttribute(AttrValue,attrVal);
        WriteCtx.endAttributeList();
        WriteCtx.endElement();
    }

    public static void processBlob(byte[] resultBlob, WriteContext WriteCtx)
    {
        DataInputStream dis = null;
        int [] offsets = null;
        int resultSetSize = 0;
        int numElements = 0;

         try
         {
             // the blob starts with the element count followed by the offset of each element
             ByteArrayInputStream bis = new ByteArrayInputStream(resultBlob);
             dis = new DataInputStream(bis);
             resultSetSize = resultBlob.length;
             numElements = dis.readInt();
			 offsets = new int[numElements];
			 for(int i=0;i<numElements;i++)
				offsets[i] = dis.readInt();
			 dis.close();
			 bis.close();

			 // startDocument and endDocument bracket the loop, so the xql_result root is written
			 // even when the count is zero.
			 WriteCtx.startDocument();
			 for(int i = 0;i<numElements;i++)
			 {
				int chunkSize = 0;
				// Each result ends where the next one starts, and the last runs to the end of the
				// array. With count 2, offsets 12 and 40 and a 70-byte blob, the sizes are 28 and
				// 30.
				if( i < (numElements - 1))	 
					chunkSize = offsets[i+1] - offsets[i];
				else
					chunkSize = resultSetSize - offsets[i];
				ByteArrayInputStream elemBis = new ByteArrayInputStream(resultBlob,offsets[i],chunkSize);
				DataInputStream dis1 = new DataInputStream(elemBis);
				ProcessResultBlob.processSCNode(dis1,WriteCtx);
				dis1.close();
				elemBis.close();
			 }
			 WriteCtx.endDocument();
         }
         catch(Exception e)
         {
             e.printStackTrace();
         }
    }

    /**
     * numChildren is the child count of the record just read, and subTreeVal is that record's
     * stored value; subTreeVal is used only when the name is syb_xmlvalue.
     */
    private static void processNode(DataInputStream dis,String name,int numChildren,String subTreeVal,WriteContext WriteCtx)
    {
        String shortVal = null;
        int [] offsets = null;
        boolean firstPass = false;

        try
        {
            int childCount = 0;

            // A syb_xmlvalue node becomes plain text, and the method returns before its offset
            // table or children are read.
            if( name.equals("syb_xmlvalue") ) 
            {
                WriteCtx.characters(subTreeVal);
                return;
            }

            // For syb_root no element is written, so its children go straight under the document
            // root.
            if( !name.equals("syb_root") ) 
            {
                firstPass = false;
                WriteCtx.startElement(name);
            }
            else
                firstPass = true;
	    	
	    	for (int i = 0;i<numChildren;i++)
			{
				offsets = new int[numChildren];
			}
			
			for(int i = 0; i<numChildren;i++)
				offsets[i]  = dis.readInt();
            
            short RTinfo;

            for (int i=0; i < numChildren; i++) 
            {
                // Each child record is laid out as a short runtime-info value, a type byte, a UTF
                // name, an int child count, then a UTF value when the flag is set.
                RTinfo = dis.readShort();
                byte type = dis.readByte();
                String nodeName = dis.readUTF();
                int numDoConje = dis.readInt();
                // bit 2 of the runtime info marks a stored value
                if( (RTinfo & 2) == 2 ) 
                    shortVal = dis.readUTF(); 
        
                // Attributes are appended while the start tag is open; setting firstPass to false
                // makes the next non-attribute child close the tag first.
                if (type == 2) 
                {
                    // attribute
                    WriteCtx.startAttribute(nodeName,shortVal);
                    firstPass = false;
                }
                else 
                {
                	// The first content child closes the start tag once, with endAttributeList.
                	if (firstPass == false)
        			{
        				WriteCtx.endAttributeList();
        				firstPass = true;
        			}
        			childCount += 1;
                	// Element children recurse with their own child count, consuming the stream
                	// depth-first. Types other than 1, 3, 4 and 5 that reach this branch are
                	// counted but write nothing.
                	if (type == 1) 
                    {
						// element
						processNode(dis, nodeName, numDoConje, shortVal,WriteCtx);
                    }
					else
					if (type == 3) 
                    {
						// leaf node
						WriteCtx.characters(shortVal);
					}
                    else 
                    if (type == 5) 
                    {
                        // comment
                        WriteCtx.comment(shortVal);
                    }
                    else 
                    if (type == 4) 
                    {
                        // processing instruction
                        WriteCtx.processingInstruction(nodeName, shortVal);
                    }
                }
            }

        	// With no content children the start tag is still open, so it is closed here. The
        	// string writer then gives <a x="1"></a> for an element with one attribute.
        	if (childCount == 0) 
				WriteCtx.endAttributeList();

            if( !name.equals("syb_root") ) 
            {
                WriteCtx.endElement();
            }
       } 
       catch (Exception e) 
       {
           e.printStackTrace();
       }
    }

    /**
     * Unlike processAttribute, the record's own name becomes the attribute name.
     */
    private static void processRuntimeNode(String attrName, String attrVal,WriteContext WriteCtx)
    {
        WriteCtx.startElement(AttrResultElement);
        WriteCtx.startAttribute(attrName,attrVal);
        WriteCtx.endAttributeList();
        WriteCtx.endElement();
    }

    /**
     * Reads one top-level record from a stream positioned at its start; SybXqlResult.getXML also
     * calls it on its cursor stream.
     */
    public static void processSCNode(DataInputStream dis,WriteContext WriteCtx)
    {
        int chunkSize = 0;
        byte SType = -1;
        String shortSval = null;
        String subTreeVal = null;
        String shortName = null;

        try
        {
            chunkSize = 0;
            // The runtime-info short is skipped, so whether a stored value is read depends only on
            // the type.
            dis.readShort();
            SType = dis.readByte();
            shortName = dis.readUTF();
            chunkSize = dis.readInt();
        	
            if (SType == 1) 
            {
                // element
                processNode(dis, shortName, chunkSize, subTreeVal,WriteCtx);
            }
            else 
            if (SType == 2) 
            {
                // attribute
                shortSval = dis.readUTF();
                processAttribute(shortName, shortSval, WriteCtx);
            } 
            else 
            if (SType == 6) 
            {
                // runtime node
                shortSval = dis.readUTF(); 
                processRuntimeNode(shortName, shortSval,WriteCtx);
            } 
            else 
            if (SType == 5) 
            {
                // comment
                shortSval = dis.readUTF();
                WriteCtx.comment(shortSval);
            } 
            else
            if (SType == 4) 
            {
                // processing instruction
                shortSval = dis.readUTF();
                WriteCtx.processingInstruction(shortName,shortSval);
            }
            else 
            if (SType == 0) 
            {
                processNode(dis,shortName,chunkSize,subTreeVal,WriteCtx);
            }
            else
            if (SType == 3) 
            {
                // leaf node
                shortSval = dis.readUTF();
                // The leaf's stored value is passed on, but processNode writes it only when the
                // name is syb_xmlvalue.
                processNode(dis,shortName,chunkSize,shortSval,WriteCtx);
            }
            else
            {
                System.out.println("Encountered an unexpected type of top level node");
            }
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
   }
}
