/*
 * Holds the constant 8, the highest of the three power-of-two CERTTYPE values.
 */
package SeldeLin;

//
// IDL:SeldeLin/CERTTYPE_NETSCAPE:1.0
//
public interface CERTTYPE_NETSCAPE {
    public static final int value = (int)8L;
}
