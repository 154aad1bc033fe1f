/*
 * Plain data record of 28 public String fields with no behavior of its own; CertInfoHelper reads,
 * writes and describes it field by field in declaration order.
 */
package FenreTra;

/**
 * IDLEntity is a marker interface only and adds no methods.
 */
final public class CertInfo implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Declaration order here, subjectCountry as index 0 through signature as index 27, matches
	 * CertInfoHelper.read, write and the StructMember array in type(); a new or moved field must
	 * change all four places together or values land in the wrong field on the other side.
	 */
	public java.lang.String subjectCountry;
	public java.lang.String subjectState;
	public java.lang.String subjectLocality;
	public java.lang.String subjectOrg;
	public java.lang.String subjectOrgUnit;
	public java.lang.String subjectEmailID;
	public java.lang.String subjectCommonName;
	public java.lang.String issuerCountry;
	public java.lang.String issuerState;
	public java.lang.String issuerLocality;
	public java.lang.String issuerOrg;
	public java.lang.String issuerOrgUnit;
	public java.lang.String issuerCommonName;
	public java.lang.String certFingerPrint;
	public java.lang.String serialNum;
	/**
	 * Dates are kept as strings; nothing in this class or its helper parses or checks them.
	 */
	public java.lang.String fromDate;
	public java.lang.String toDate;
	public java.lang.String version;
	public java.lang.String signAlgo;
	public java.lang.String subjectPubKeyInfoModulus;
	public java.lang.String subjectPubKeyInfoExponent;
	public java.lang.String extnNetscapeCertType;
	public java.lang.String extnNetscapeComment;
	public java.lang.String extnStdKeyUsage;
	public java.lang.String extnStdBasicConstraints;
	public java.lang.String extnStdAuthorityKeyID;
	public java.lang.String extnStdSubjectKeyID;
	public java.lang.String signature;

	/**
	 * Leaves every field null; CertInfoHelper.read starts from this and assigns each field, and
	 * CertInfoHelper.write uses it as the substitute when given null.
	 */
	public CertInfo()
	{
	}


	/**
	 * All 28 parameters are Strings taken by position, so two swapped arguments still compile;
	 * their order matches the field order.
	 */
	public CertInfo(
		java.lang.String _subjectCountry,
		java.lang.String _subjectState,
		java.lang.String _subjectLocality,
		java.lang.String _subjectOrg,
		java.lang.String _subjectOrgUnit,
		java.lang.String _subjectEmailID,
		java.lang.String _subjectCommonName,
		java.lang.String _issuerCountry,
		java.lang.String _issuerState,
		java.lang.String _issuerLocality,
		java.lang.String _issuerOrg,
		java.lang.String _issuerOrgUnit,
		java.lang.String _issuerCommonName,
		java.lang.String _certFingerPrint,
		java.lang.String _serialNum,
		java.lang.String _fromDate,
		java.lang.String _toDate,
		java.lang.String _version,
		java.lang.String _signAlgo,
		java.lang.String _subjectPubKeyInfoModulus,
		java.lang.String _subjectPubKeyInfoExponent,
		java.lang.String _extnNetscapeCertType,
		java.lang.String _extnNetscapeComment,
		java.lang.String _extnStdKeyUsage,
		java.lang.String _extnStdBasicConstraints,
		java.lang.String _extnStdAuthorityKeyID,
		java.lang.String _extnStdSubjectKeyID,
		java.lang.String _signature)
	{

		subjectCountry = _subjectCountry;
		subjectState = _subjectState;
		subjectLocality = _subjectLocality;
		subjectOrg = _subjectOrg;
		subjectOrgUnit = _subjectOrgUnit;
		subjectEmailID = _subjectEmailID;
		subjectCommonName = _subjectCommonName;
		issuerCountry = _issuerCountry;
		issuerState = _issuerState;
		issuerLocality = _issuerLocality;
		issuerOrg = _issuerOrg;
		issuerOrgUnit = _issuerOrgUnit;
		issuerCommonName = _issuerCommonName;
		certFingerPrint = _certFingerPrint;
		serialNum = _serialNum;
		fromDate = _fromDate;
		toDate = _toDate;
		version = _version;
		signAlgo = _signAlgo;
		subjectPubKeyInfoModulus = _subjectPubKeyInfoModulus;
		subjectPubKeyInfoExponent = _subjectPubKeyInfoExponent;
		extnNetscapeCertType = _extnNetscapeCertType;
		extnNetscapeComment = _extnNetscapeComment;
		extnStdKeyUsage = _extnStdKeyUsage;
		extnStdBasicConstraints = _extnStdBasicConstraints;
		extnStdAuthorityKeyID = _extnStdAuthorityKeyID;
		extnStdSubjectKeyID = _extnStdSubjectKeyID;
		signature = _signature;
	}
}
