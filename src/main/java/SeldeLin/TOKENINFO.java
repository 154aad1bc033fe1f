/*
 * Declares a plain IDL struct of twelve public String fields, each null until set.
 */
package SeldeLin;

public final class TOKENINFO  implements org.omg.CORBA.portable.IDLEntity
{
  public String TokenName = null;
  public String SlotDesc = null;
  public String SlotMfr = null;
  public String SlotHwVer = null;
  public String SlotFwVer = null;
  public String Model = null;
  public String SerialNum = null;
  public String TokenMfr = null;
  public String TokenHwVer = null;
  public String TokenFwVer = null;
  public String LoginType = null;
  public String State = null;
  /**
   * Leaves every field null so the caller can fill the fields one by one.
   */
  public TOKENINFO ()
  {
  }

  /**
   * Arguments map one to one onto the fields in declaration order; because all are String, a
   * swapped pair still compiles.
   */
  public TOKENINFO (String _TokenName, String _SlotDesc, String _SlotMfr, String _SlotHwVer, String _SlotFwVer, String _Model, String _SerialNum, String _TokenMfr, String _TokenHwVer, String _TokenFwVer, String _LoginType, String _State)
  {
    TokenName = _TokenName;
    SlotDesc = _SlotDesc;
    SlotMfr = _SlotMfr;
    SlotHwVer = _SlotHwVer;
    SlotFwVer = _SlotFwVer;
    Model = _Model;
    SerialNum = _SerialNum;
    TokenMfr = _TokenMfr;
    TokenHwVer = _TokenHwVer;
    TokenFwVer = _TokenFwVer;
    LoginType = _LoginType;
    State = _State;
  }
}
