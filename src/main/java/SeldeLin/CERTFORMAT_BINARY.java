/*
 * Holds the constant 0, the counterpart to CERTFORMAT_BASE64's 1.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTFORMAT_BINARY:1.0
//
public interface CERTFORMAT_BINARY {
    public static final int value = (int)0L;
}
