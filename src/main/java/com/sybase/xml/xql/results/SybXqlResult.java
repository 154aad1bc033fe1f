package com.sybase.xml.xql.results;

import com.sybase.xml.xql.store.SybMemXmlStream;
import com.sybase.xml.xql.utils.SybXqlException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Document;

/** This Class represents the mechanism to read the result obtained from applying an XQuery
 * Expression on the XML. Contains the result of the query as a byte array and exposes API
 * to read that byte array into a set of results. Also exposes API to read results as
 * Strings, integers, Doubles etc.
 **/

public class SybXqlResult implements Serializable
{
	private byte[] blobResult;
	private boolean initialized = false;
	/**
	 * Absolute start of each result element within blobResult; next() reads this table from the
	 * header.
	 */
	private int[] offsets;
	/**
	 * One-based index of the current element. It is 0 before iteration or after reset, so the
	 * current element starts at offsets[curElem - 1].
	 */
	private int curElem = 0;
	private int numElem;
    private SybMemXmlStream sybis;
    private DataInputStream dis;

	public static final int ELMEMENT = 1;
	public static final int ATTRIBUTE = 2;
	public static final int LEAFNODE = 3;

	/**
	 * Creates a result set over the given result blob.
	 * @param bytes
	 */
	public SybXqlResult(byte[] bytes)
	{
		blobResult = bytes;
	}

	/**
	 * Creates an empty result set.
	 */
	public SybXqlResult() throws IOException
	{
            // Writes only a zero element count, which next() and processBlob read as an empty
            // result.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(0);
			blobResult = baos.toByteArray();
	}

	/**
	 * @param _name name of the attribute.
	 * @return always null, implementation not supported.
	 * @throws SybXqlException
	 */
	public SybXqlResult getAttribute(String _name) throws SybXqlException
	{
		return null;
	}

	/**
	 * @return value of the result elements, if a 
	 * solitary byte.
	 * @throws SybXqlException implementation not supported.
	 */
	public byte getByte() throws SybXqlException
	{
		return getBytes()[0];
	}

	/**
	 * @return value of the result elements, in a 
	 * byte array.
	 * @throws SybXqlException implementation not supported.
	 */

	public byte[] getBytes() throws SybXqlException
	{
		return new byte[0]; 
	}

	/** This method returns the result DOM tree, which the API
	 * user can use to programmatically access different 
	 * elements of the result. 
	 * @return org.w3c.dom.Document Object
	 * @throws SybXqlException
	 */

	public Document getDOM() throws SybXqlException
	{
		// Always renders the whole blob, whatever the cursor position.
		WriteContextDomImpl WriteCntDomImpl = new WriteContextDomImpl();
		ProcessResultBlob.processBlob(blobResult,WriteCntDomImpl);
		return WriteCntDomImpl.getDOM();
	}

	/**
	 * @return the current date
	 * implementation not supported
	 * @throws SybXqlException
	 */

	public Date getDate() throws SybXqlException
	{
		return new Date(); 
	}

	/**
	 * Returns the value of the current result as a double.
	 * @return the value of result as a double
	 * @throws SybXqlException the value cannot be read or
	 * converted to a double.
	 * 
	 */
	public double getDouble() throws SybXqlException
	{
		// getValue consumes the current element's record from the stream. If the conversion fails,
		// the stream is put back at the element's start before the exception is thrown.
		String val = this.getValue();
		Double temp;
		try
		{
			if (val == null)
				throw new NumberFormatException();
			temp =  Double.valueOf(val);
		}
		catch (NumberFormatException e)
		{
			String msg = "Error in retrieving value as a Double";
			  try
			  {
				sybis.seek(offsets[curElem - 1]);
			  }
			  catch(Exception ex)
			  {
			  }
			  throw (new SybXqlException(msg));
		}
		return temp.doubleValue(); 
	}

	/**
	 * Returns the value of the current result as a float.
	 *  
	 * @throws SybXqlException the value cannot be read or
	 * converted to a float.
	 *
	 */
	public float getFloat() throws SybXqlException
	{
		// Same rewind on conversion failure as getDouble.
		String val = this.getValue();
		Float temp;
		try
		{
			if (val == null)
				throw new NumberFormatException();
			temp =  Float.valueOf(val);
		}
		catch (NumberFormatException e)
		{
			String msg = "Error in retrieving value as a Float";
			  try
			  {
				sybis.seek(offsets[curElem - 1]);
			  }
			  catch(Exception ex)
			  {
			  }
			  throw (new SybXqlException(msg));
		}
		return temp.floatValue(); 
	}

	/**
	 * Returns the value of the current result as an int.
	 * 
	 * @throws SybXqlException the value cannot be read or
	 * converted to an integer.
	 *
	 */

	public int getInt() throws SybXqlException
	{
		// Same rewind on conversion failure as getDouble.
		String val = this.getValue();
		Integer temp;
		try
		{
			temp =  Integer.valueOf(val);
		}
		catch (NumberFormatException e)
		{
			String msg = "Error in retrieving value as an Integer";
			  try
			  {
				sybis.seek(offsets[curElem - 1]);
			  }
			  catch(Exception ex)
			  {
			  }
			  throw (new SybXqlException(msg));
		}
		return temp.intValue(); 
	}

	/**
	 * 
	 * @return the value of the current result as a String
	 * @throws SybXqlException the value cannot be read, or
	 * the result is not a leaf node element.
	 */
	public String getString() throws SybXqlException
	{
		 return this.getValue(); 
	}

	/** Returns the type of XML Node the result Cursor given
	 * by the ResultSet point to. 
	 * @return the node type of the current result
	 * @throws SybXqlException
	 */
	public int getType() throws SybXqlException
	{
		int nodeType;
		try
		{
			// Reads only the short and the type byte of the record header; the seek below undoes
			// this read.
			dis.readShort();
			nodeType = dis.readByte();
			// restore the position to the start of the current element
			sybis.seek(offsets[curElem > 0 ? curElem - 1 : 0]); 
			return nodeType;
		}
		catch (IOException e)
		{
			try
			{
				sybis.seek(offsets[curElem -1]); 
			}
			catch (Exception ex)
			{
			}
		}
		throw (new SybXqlException("Error reading ResultSet "));
	}

	/**
	 * Parses the current element's child records from the stream position that next() set. Every
	 * child must carry a stored value. The first leaf-node child's value is returned, otherwise
	 * the last child's. Example: an attribute child "x" followed by a leaf child "5" returns "5".
	 * With no children the node's own value is returned, or null when it carries none.
	 */
	private String getValue() throws SybXqlException
	{
		int type;
		int[] childOffsets;
		String shortSval = null;
		short RTinfo;
		try
		{
			int chunkSize;
			RTinfo = dis.readShort();
			dis.readByte();
			dis.readUTF();
			chunkSize = dis.readInt();
			// a node that carries its own value (an attribute, a runtime value) has it here
			if((RTinfo & 2) == 2)
				shortSval = dis.readUTF();
			childOffsets = new int[chunkSize];
			for(int i = 0; i<chunkSize;i++)
				 childOffsets[i]  = dis.readInt();
			for(int i = 0; i<chunkSize;i++)
			{
				RTinfo = dis.readShort();
				type = dis.readByte();
				dis.readUTF();
				dis.readInt();
				// bit 2 of the runtime info marks a stored value
				if((RTinfo & 2) != 2)
				{
					// Rewinds before throwing so another getter can still read the element.
					sybis.seek(offsets[curElem-1]);
						throw new SybXqlException("Value can be retrieved out of only leaf node elements");
				}
				shortSval = dis.readUTF();
				if (type == LEAFNODE) 
				{
					return shortSval;
				}
			}
			return shortSval;
		}
		catch (IOException e)
		{
			String msg = "Error reading Value as String";
			  try
			  {
				sybis.seek(offsets[curElem - 1]);
			  }
			  catch(Exception ex)
			  {
			  }
			  throw (new SybXqlException(msg));
		}
	}

	/**
	 * Returns the whole result as XML if iteration has not started,
	 * otherwise the XML of the current result element.
	 * 
	 * @throws SybXqlException
	 *
	 */

	public String getXML() throws SybXqlException
	{
		WriteContextStringImpl strImpl = null;
		strImpl = new WriteContextStringImpl();
		// Before next() the whole blob is rendered. After it, only the current element is
		// rendered, and the stream is left past that element.
		if( curElem == 0)
			ProcessResultBlob.processBlob(blobResult, strImpl);
		else
			ProcessResultBlob.processSCNode(dis, strImpl);
		return strImpl.toString(); 
	}

	/** Tells the caller if the Result Cursor points to the first
	 * element of the retrieved Result.
	 */

	public boolean isFirst() throws SybXqlException
	{
		if( curElem == 0)
			throw (new SybXqlException("Iteration has not started on the Result Set"));
		if( curElem == 1)
			return true;
		else
			return false;
	}
	
	/** Tells the caller if the result Cursor points to the last
	 * element of the retrieved Result.
	 */

	public boolean isLast() throws SybXqlException
	{
		if( curElem == 0)
			throw (new SybXqlException("Iteration has not started on the Result Set"));
		// curElem is one-based, so it equals numElem at the last element.
		if( curElem == numElem)
			return true;
		else
			return false;
	}
	/**
	 * Not supported; does nothing.
	 */
	public void last() throws SybXqlException
	{
		
	}

	
	/** Advances to the next result element in the result set. 
	 * If next() is called and if there are no more result elements,
	 * a boolean value of false is returned.
	 */
	public boolean next() throws SybXqlException
	{
		try
		{
			// On the first call the header is read once: the element count, then the offsets
			// table.
			if(initialized == false)
			{
				sybis = new SybMemXmlStream(this.blobResult);
				dis = new DataInputStream(sybis);
				numElem = dis.readInt();
				curElem = 0;
				// For an empty result the streams are closed, and because curElem equals numElem,
				// later calls also return false.
				if( numElem == 0)
				{	
					initialized = true;
					dis.close();
					sybis.close();
					return false;
				}
				offsets = new int[numElem];
				for (int i = 0;i<numElem;i++)
				{
					offsets[i] = dis.readInt();
				}
				initialized = true;
			}
			if(curElem == numElem)
				return false;
			else
			{
				// Positions the stream at the next element, then counts it as current. With three
				// elements, next() returns true three times, then false.
				sybis.seek(offsets[curElem]);
				if( curElem <= numElem)
					curElem += 1;
				return true;
			}
		}
		catch(IOException e)
		{
			throw (new SybXqlException("Error reading result Set"));
		}
	}

	/**
	 * Resets the cursor to the beginning of the result set.
	 */ 
	public void reset()
	{
		// Only the cursor and the stream position are reset; the header stays loaded, so the next
		// call to next() returns the first element again. If next() was never called there is no
		// stream, and the exception is printed.
		try
		{
			sybis.seek(offsets[0]);
			this.curElem = 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
