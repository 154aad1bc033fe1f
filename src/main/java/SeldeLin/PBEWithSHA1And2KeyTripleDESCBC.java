/*
 * Exposes the int code 2 through the interface's value constant.
 */
package SeldeLin;

public interface PBEWithSHA1And2KeyTripleDESCBC
{
  public static final int value = (int)(2L);
}
