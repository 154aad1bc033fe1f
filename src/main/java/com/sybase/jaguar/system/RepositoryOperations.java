/*
 * Declares the calls a Repository reference supports: listing and querying entries by directory,
 * path and type, reading and writing file contents from an offset, defining, copying, moving and
 * removing entries, and managing IDL text. Lookups report failure with LookupError and changes
 * with UpdateError; type, exists and sync declare neither.
 */
package com.sybase.jaguar.system;

/**
 * Java mapping of IDL interface Repository
 */
public interface RepositoryOperations
{
	public String[] exceptions(String dir) throws LookupError;
	public String[] interfaces(String dir) throws LookupError;
	public String[][] parameters(String path) throws LookupError;
	public String[] operations(String path) throws LookupError;
	public String type(String path);
	public boolean exists(String path, String type);
	public String[][] items(String path, String type) throws LookupError;
	public Property[] lookup(String type, String query) throws LookupError;
	/**
	 * files and sync also hand back a list through the ListHolder argument.
	 */
	public String[] files(String dir, String type, String[] arg, ListHolder lh) throws LookupError;
	public void put(String path, int offset, byte[] data, boolean is_zip) throws UpdateError;
	public void define(String type, String path, Property[] details) throws UpdateError;
	public void sync(String server,String path, String[] files, ListHolder lh);
	public byte[] get(String path, int offset, int size) throws LookupError;
	public void remove(String path, String type) throws UpdateError;
	public void copy( String from, String to, String type ) throws UpdateError;
	public void move( String from, String to, String type) throws UpdateError;
	public void defineIDL(String path, String idl) throws UpdateError;
	public void removeIDL(String path) throws UpdateError;
	public void saveIDL(boolean start) throws UpdateError;
	public String lookupIDL(String path) throws LookupError;

} // RepositoryOperations
