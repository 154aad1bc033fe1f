/*
 * Exposes the int code 1 through the interface's value constant.
 */
package SeldeLin;

public interface PBEWithSHA1And3KeyTripleDESCBC
{
  public static final int value = (int)(1L);
}
