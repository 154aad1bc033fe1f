/*
 * Exposes the int code 4 through the interface's value constant.
 */
package SeldeLin;

public interface PBEWithSHA1And40BitRC2CBC
{
  public static final int value = (int)(4L);
}
