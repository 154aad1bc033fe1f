/*
 * Declares one operation, isMember, which takes session info and a role name and answers with a
 * boolean.
 */
package FenreTra;

public abstract interface RoleServiceOperations
{

  public abstract boolean isMember (FenreTra.SessionInfo sess, String roleName);
}
