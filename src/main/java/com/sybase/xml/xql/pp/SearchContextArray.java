/*
 * Holds a plain int array of node ids or offsets, together with a type byte and a SybStore
 * reference. The array comes from one of three constructors: a fixed size filled with -999, a copy
 * drained from a SearchContext, or a caller's array taken as given. After that, getValue and
 * setValue read and write single slots.
 */
package com.sybase.xml.xql.pp;

import com.sybase.xml.xql.store.SybStore;
import com.sybase.xml.xql.utils.SybXmlInternalException;

public class SearchContextArray
{
    private int[]  NoidOrOffset;
    private SybStore storeinfo;
    private byte   ArrayType;



    public SearchContextArray(int size, byte type) throws SybXmlInternalException
    {
        // Only type 2 is accepted here; any other type throws before any field is set.
        if(type != 2)
        {
            throw new SybXmlInternalException("Error Instantiating SearchContextArray");
        }

        ArrayType   = type;
        storeinfo   = null;
        NoidOrOffset    = new int[size];
        // -999 marks unfilled slots; it is the same value getNext returns at the end of a set.
        for(int i = 0;i < size;i++)
            NoidOrOffset[i] = -999;
    }

    public SearchContextArray(SearchContext core)throws SybXmlInternalException
    {
        // An empty context is rejected because the array is sized from core.size().
        if(core.isEmpty())
            throw new SybXmlInternalException("Error Instantiating SearchContextArray");
        int count = 0;
        // core must be a SybDompp, otherwise the cast throws ClassCastException.
        ArrayType = ((SybDompp)core).getSCType();
            storeinfo = ((SybDompp)core).storeinfo;
            this.NoidOrOffset = new int[ core.size() ];
            int temp = 0;
            // Reads values until the end marker; core.size() must be at least the number of values
            // returned, or the store overruns the array.
            while( ( temp = core.getNext() ) != -999){
                this.NoidOrOffset[count] = temp;
                count+=1;
            }
    }

    public SearchContextArray(SearchContext core, int[] values, byte Type) throws SybXmlInternalException
    {
        ArrayType = Type;
        storeinfo = ((SybDompp)core).storeinfo;
        int counter = values.length;
            // The caller's array is stored as is, so setValue writes are visible through the
            // caller's reference.
            NoidOrOffset = values;
    }

    public final byte getArrayType()
    {
        return ArrayType;
    }

    public final int[] getNoidOrOffsetArray()
    {
        return NoidOrOffset;
    }

    public final SybStore getStoreInfo()
    {
        return storeinfo;

    }

    public final int getValue(int slot)
    {
        return NoidOrOffset[slot];
    }

    public final void print()
    {
        System.out.println("Type: "+getArrayType());

        if(getStoreInfo() == null)
            System.out.println("StoreInfo is null");

        int nOffsetArray[] = getNoidOrOffsetArray();

        if(nOffsetArray != null)
        {
            int size = nOffsetArray.length;
            System.out.println("The "+ size +" elements are ");

            for(int i = 0; i < nOffsetArray.length; i++)
            {
                System.out.print(" "+getValue(i) +" ");
                // Breaks the line after every tenth value, at i = 9, 19 and so on.
                if((i % 10) == 9)
                    System.out.println("");
            }
            System.out.println("");
        }
    }

    public final void setValue(int value, int slot)
    {
        NoidOrOffset[slot] = value;
    }
}
