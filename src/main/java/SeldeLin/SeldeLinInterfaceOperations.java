/*
 * Declares the operations a SeldeLinInterface reference offers: module and token discovery, login,
 * certificate and key management, the test CA, digests, Base64, profiles and PKCS12 import and
 * export. Each returns a boolean, and all but GetErrMsg report a code through a trailing IntHolder
 * err. Other results come back in the value fields of Holder arguments. GetTokenContext fills the
 * int sessionID that most later calls take. Calls without a sessionID, such as GetModules, the
 * Base64 pair and GetSCLProfiles, need no context.
 */
package SeldeLin;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public interface SeldeLinInterfaceOperations
{
  /**************************************************
     Module Functions
  **************************************************/;
  /**
   * Has no err holder; it takes a sessionID and writes the message text into errorMsg.
   */
  boolean GetErrMsg(int sessionID, StringHolder errorMsg);

  /**
   * Needs no sessionID; a name it returns is the kind of moduleName that GetTokens and
   * GetTokenContext take.
   */
  boolean GetModules(NAMESHolder moduleNames, IntHolder err);

  boolean GetTokens(String moduleName, NAMESHolder tokenNames, IntHolder err);

  /**
   * Turns a module name and a token name into a sessionID, written to the IntHolder, for the calls
   * that take an int sessionID.
   */
  boolean GetTokenContext(String moduleName, String tokenName, IntHolder sessionID, IntHolder err);

  boolean GetUserCertificates(int sessionID, LABELSHolder certificateLabels, IntHolder err);

  boolean GetCACertificates(int sessionID, LABELSHolder certificateLabels, IntHolder err);

  boolean GetOtherCertificates(int sessionID, LABELSHolder certificateLabels, IntHolder err);

  /**
   * The PIN arrives as bytes with a separate pinLength, and nothing in this interface ties that
   * length to pin.length.
   */
  boolean Login(int sessionID, byte pin[], int pinLength, int state, IntHolder err);

  boolean Logout(int sessionID, IntHolder err);

  /**************************************************
     Certificate Functions
  **************************************************/;
  /**
   * These calls address certificates and keys by String label; RenameLabel replaces oldLabel with
   * newLabel.
   */
  boolean RenameLabel(int sessionID, String oldLabel, String newLabel, IntHolder err);

  boolean GetCATrustInfo(int sessionID, String label, IntHolder trust, IntHolder err);

  boolean GetTrustedCAs(int sessionID, LABELSHolder certificateLabels, IntHolder err);

  boolean GetPrivateKeys(int sessionID, LABELSHolder privateKeys, IntHolder err);

  /**************************************************
     Key and Certificate Generation
  **************************************************/;
  boolean GetMaxRSAKeySize(int sessionID, IntHolder keySize, IntHolder err);

  /**
   * GenerateKeyPair, GenCertRequest, GetPrivateKeyInfo and GetCertInfo each have a second overload
   * that adds a sensitive argument, a boolean here and a BooleanHolder in the two Get calls.
   */
  boolean GenerateKeyPair(int sessionID, int keySize, String szLabel, IntHolder err);

  boolean GenerateKeyPair(int sessionID, int keySize, boolean sensitive, String szLabel, IntHolder err);

  boolean GenCertRequest(int sessionID, int keySize, String szLabel, CERTREQINFO reqCert, StringHolder certReq, IntHolder err);

  boolean GenCertRequest(int sessionID, int keySize, boolean sensitive, String szLabel, CERTREQINFO reqCert, StringHolder certReq, IntHolder err);

  /**
   * Takes the certificate bytes with a separate certLen and returns a label through the pszLabel
   * StringHolder.
   */
  boolean InstallCert(int sessionID, byte[] pszCert, int certLen, StringHolder pszLabel, IntHolder err);

  boolean ModifyCATrustInfo(int sessionID, String label, int nNewTrustLevel, IntHolder err);

  /**************************************************
     Login and Pin Change
  **************************************************/;
  /**
   * Both passwords arrive as byte arrays with their own lengths, so each length is independent of
   * its array.
   */
  boolean ChangePin(int sessionID, byte pszOldPassword[], int nOldPWLen, byte pszNewPassword[], int nNewPWLen, IntHolder err);

  /**************************************************
     SCI Functions
  **************************************************/;
  boolean ModuleInfo(int sessionID, MODULEINFOHolder info, IntHolder err);

  boolean TokenInfo(int sessionID, TOKENINFOHolder info, IntHolder err);

  boolean GetPrivateKeyInfo(int sessionID, String pszKeyLabel, StringHolder keyInfo, IntHolder err);
  
  boolean GetPrivateKeyInfo(int sessionID, String pszKeyLabel, BooleanHolder sensitive, StringHolder keyInfo, IntHolder err);

  boolean GetCertInfo(int sessionID, String pszCertLabel, CERTINFOHolder certInfo, IntHolder err);
  
  boolean GetCertInfo(int sessionID, String pszCertLabel, BooleanHolder sensitive, CERTINFOHolder certInfo, IntHolder err);

  boolean VerifyCert(int sessionID, String pszCertLabel, StringHolder result, IntHolder err);

  boolean DeleteCert(int sessionID, String pszCertLabel, IntHolder err);

  boolean DeletePrivateKey(int sessionID, String pszLabel, IntHolder err);

  boolean DeleteCertAndPrivateKey(int sessionID, String pszCertLabel, IntHolder err);

  boolean GenerateTestCA(int sessionID, byte pszPin[], IntHolder err);

  /**
   * Returns the new certificate bytes in pCert. The two GenerateAndSaveCertSignedByTestCA
   * overloads below return no bytes and differ in taking nLifetimeDays or else keySize plus
   * sensitive.
   */
  boolean GenerateCertSignedByTestCA(int sessionID, byte pszCAPassword[], String pszCertLabel,
                                     int prvKeyLocation, int keyClassFlags, int nLifetimeDays, BINARYHolder pCert, IntHolder err);

  boolean GenerateAndSaveCertSignedByTestCA(int sessionID, byte pszCAPassword[], CERTREQINFO pReqCert, String pszNewLabel,
                                            int prvKeyLocation, int keyClassFlags, int nLifetimeDays, IntHolder err);

  boolean GenerateAndSaveCertSignedByTestCA(int sessionID, byte pszCAPassword[], CERTREQINFO pReqCert, String pszNewLabel,
                                            int keySize, boolean sensitive, int prvKeyLocation, int keyClassFlags, IntHolder err);

  boolean GetCert(int sessionID, String pszLabel, int keyClass, BINARYHolder pBuf, IntHolder err);

  /************************
     Module Functions
  ***********************/;
  boolean InitUserPin(int sessionID, byte pszNewPin[], int nNewPinLen, IntHolder err);

  /*********************************************
     
     Test CA Functions
  *********************************************/;
  boolean RemoveTestCA(int sessionID, byte[] pszPassword, IntHolder err);

  /*********************************************
     
     Cert Thumbprint Functions
  *********************************************/;
  /**
   * Returns the digest as bytes in a BINARYHolder along with its algorithm name, while
   * GetCertificateByDigest takes a digest as a String.
   */
  boolean GetCertificateDigest(int sessionID, String certLabel, StringHolder algorithm, BINARYHolder digest, IntHolder err);

  boolean GetCertificateByDigest(int sessionID, String digest, StringHolder certLabel, IntHolder err);

  /**************************************************
     Base64 Functions
  **************************************************/;
  /**
   * The Base64 pair takes no sessionID: encode turns bytes into a String, and decode fills a
   * BINARYHolder.
   */
  boolean Base64Encode(byte[] pinput, StringHolder poutput, IntHolder err);

  boolean Base64Decode(String pinput, BINARYHolder poutput, IntHolder err);

  boolean ReleaseTokenContext(int sessionID, IntHolder err);

  /**************************************************
     SCL Profiles
  **************************************************/;
  /**
   * Profile names come back as a String[] in SCLPROFILESHolder; GetSCLProfileInfo fills descr for
   * a single profile name.
   */
  boolean GetSCLProfiles(SCLPROFILESHolder profileNames, IntHolder err);

  boolean GetSCLProfileInfo(String szProfile, StringHolder descr, IntHolder err);

  /**************************************************
     Entrust functions
  **************************************************/
  boolean ImportPKCS12CertAndKey(int sessionID, byte pfx[], boolean bSensitive,
                                 boolean bDecrypt, byte szPwd[], byte szKeyLabel[],
                                 LABELSHolder certLabels, IntHolder err);

  /**
   * The label here is a byte array, unlike the String labels elsewhere. fmt, outputFmt, pbeAlgo
   * and nIterations are all int, so swapping them still compiles. The exported bytes come back in
   * buf.
   */
  boolean ExportPKCS12CertAndKey(int sessionID, boolean bLabelIsCert, byte szLabel[],
                                 byte szPwd[], String szNewLabel, boolean bSensitive,
                                 boolean bExtractable, int fmt, int outputFmt,
                                 int pbeAlgo, int nIterations, BINARYHolder buf, IntHolder err);

  boolean IsEntrustAvailable(IntHolder err);

  boolean SetPrivateKeySensitivity(int sessionID, String label, IntHolder err);

  /**
   * Fills an int[] through PBEALGOSHolder; its elements are the same Java type as the pbeAlgo
   * argument of ExportPKCS12CertAndKey.
   */
  boolean GetAvailablePbeAlgorithms(int sessionID, PBEALGOSHolder algorithms, IntHolder err);

  boolean IsEntrustCMSAvailable(StringHolder info, IntHolder err);

  /**
   * Takes the user name and password as Strings, unlike the byte-array PINs and passwords above,
   * and returns a label through certLabel.
   */
  boolean GenerateAndSaveEntrustCert(int sessionID, int keySize, boolean sensitive,
                                     String szLabel, CERTREQINFO reqCert, String szProfile,
                                     String szUsername, String szPassword, StringHolder certLabel,
                                     IntHolder err);

  boolean VerifyEntrustCert(int sessionID, String label, 
          String szProfile, StringHolder result, StringHolder info, IntHolder err);
}
