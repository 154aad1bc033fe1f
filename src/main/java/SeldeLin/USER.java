/*
 * Exposes one integer constant, value, set to 1, to its callers.
 */
package SeldeLin;

public interface USER
{
    final static int value = 1;
}
