/*
 * Declares the operations a ServertoJava reference offers: releasing connections by package and
 * pool, beginning, committing and rolling back transactions keyed by server and cuid, reading and
 * setting a connection's isolation method, reading counters, runGC, runSessionInvalidator, memory
 * figures, XA resource names and a host's IP address. None of them declares a user exception.
 */
package com.sybase.jaguar.system;

import org.omg.CORBA.IntHolder;

/**
 * Operations of the ServertoJava interface
 */
public interface ServertoJavaOperations
{
	public void JCMReleaseConn(java.lang.String package1, java.lang.String pool);
	public void JJDBCBeginTransaction(java.lang.String server, java.lang.String cuid);
	public void JJDBCCommitTransaction(java.lang.String server, java.lang.String cuid);
	public void JJDBCRollbackTransaction(java.lang.String server, java.lang.String cuid);
	public int JCMgetCounter(java.lang.String file, short counter);
	public int JCMrefresh(java.lang.String file);
	public void runGC();
	public void runSessionInvalidator();
	public int getFreeMem();
	public int getTotalMem();
	public int JJDBCGetHDBC(java.lang.String server, java.lang.String cuid);
	public int JJDBCGetJIField(java.lang.String server);
	public int JJDBCGetConnIsolationMethod( String server, String cuid );
	public void JJDBCSetConnIsolationMethod( String server, String cuid, int level );
    public String[] JCMgetXAResourceNames();
	/**
	 * callJTASwitch returns extra results through its IntHolder status and xidseqHolder arguments,
	 * the only out parameters in this interface.
	 */
	public void callJTASwitch(short switchType, int arg2, xid xid_var, int arg3, java.lang.String string, IntHolder status, xidseqHolder xids);
	public java.lang.String getHostIP(java.lang.String hostName);
	
}
