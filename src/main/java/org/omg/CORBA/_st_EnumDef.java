/*
 * Client-side proxy that carries out each EnumDef operation as a remote call on the object this
 * reference points to. Every method follows the same steps: create a request named after the
 * operation, write any arguments to its output stream, invoke it, and decode the reply from its
 * input stream. A TRANSIENT failure retries the whole call with a fresh request, for up to ten
 * attempts in total. A user exception is rethrown as UNKNOWN carrying its type, and each request
 * is closed whether the attempt succeeds or fails.
 */
package org.omg.CORBA;

import com.sybase.CORBA.ObjectRef;
import com.sybase.CORBA._Request;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.OutputStream;

class _st_EnumDef extends com.sybase.CORBA.ObjectRef implements EnumDef {
    /**
     * Binds the proxy to the EnumDef repository id, so the superclass knows which interface the
     * remote object is expected to implement.
     */
    _st_EnumDef( ObjectRef spr ) { super( "IDL:omg.org/CORBA/EnumDef:1.0", spr ); }
    /**
     * With i starting at 1, a TRANSIENT exception on attempts 1 through 9 is swallowed and the
     * loop retries immediately. On attempt 10 it is rethrown, so a caller sees at most ten calls.
     * The finally block runs on every attempt, including those that return, so a fresh request is
     * built each time. Attribute reads use the standard "_get_" operation prefix.
     */
    public DefinitionKind def_kind() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_def_kind"); r.invoke(); return DefinitionKindHelper.read(r.getInputStream()); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * No reply data is read, so the method returns right after invoke succeeds.
     */
    public void destroy() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("destroy"); r.invoke(); return; } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    public String id() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_id"); r.invoke(); return r.getInputStream().read_string(); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * The argument must be written to the request before invoke, because invoke sends the request
     * as it stands. Attribute writes use the "_set_" prefix.
     */
    public void id(String id) { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_set_id"); r.getOutputStream().write_string(id); r.invoke(); return; } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    public String name() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_name"); r.invoke(); return r.getInputStream().read_string(); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    public void name(String name) { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_set_name"); r.getOutputStream().write_string(name); r.invoke(); return; } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    public String version() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_version"); r.invoke(); return r.getInputStream().read_string(); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    public void version(String version) { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_set_version"); r.getOutputStream().write_string(version); r.invoke(); return; } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * The helper decodes the returned object reference from the reply stream.
     */
    public Container defined_in() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_defined_in"); r.invoke(); return ContainerHelper.read(r.getInputStream()); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    public String absolute_name() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_absolute_name"); r.invoke(); return r.getInputStream().read_string(); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    public Repository containing_repository() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_containing_repository"); r.invoke(); return RepositoryHelper.read(r.getInputStream()); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * The reply is decoded as a single Description structure through its helper.
     */
    public Description describe() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("describe"); r.invoke(); return DescriptionHelper.read(r.getInputStream()); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * Arguments are written in a fixed order: the container reference first, then the name, then
     * the version. The receiver reads them positionally, so reordering these writes would mismatch
     * the parameters.
     */
    public void move(Container new_container, String new_name, String new_version) { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("move"); OutputStream os = r.getOutputStream(); ContainerHelper.write(os, new_container); os.write_string(new_name); os.write_string(new_version); r.invoke(); return; } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * The TypeCode is read directly from the reply stream, with no helper involved.
     */
    public TypeCode type() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_type"); r.invoke(); return r.getInputStream().read_TypeCode(); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * The enum member names come back as a sequence, decoded by the sequence helper into a String
     * array.
     */
    public String[] members() { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_get_members"); r.invoke(); return EnumMemberSeqHelper.read(r.getInputStream()); } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
    /**
     * The whole array is sent as one sequence and replaces the remote member list, so partial
     * updates require reading, editing and writing the full array.
     */
    public void members(String[] members) { for ( int i = 1; true; ++i ) { _Request r = null; try { r = __request("_set_members"); EnumMemberSeqHelper.write(r.getOutputStream(), members); r.invoke(); return; } catch ( org.omg.CORBA.TRANSIENT e ) { if ( i == 10 ) { throw e; }} catch ( com.sybase.CORBA.UserException e ) { throw new org.omg.CORBA.UNKNOWN(e.type); } finally { if (r != null) { r.close(); }}}}
}
