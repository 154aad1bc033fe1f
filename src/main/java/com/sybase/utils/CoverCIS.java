package com.sybase.utils;

/**
* Cover all methods of cacheable input stream
*/
class CoverCIS extends CacheableInputStream
{
    /**
    * Does nothing; this stub doesn't cache
    */
    public void cache()
    {
	// Empty, so the abstract CacheableInputStream can be instantiated and its concrete methods
	// exercised.
	return;
    }

    public void clear()
    {
	return;
    }


}
