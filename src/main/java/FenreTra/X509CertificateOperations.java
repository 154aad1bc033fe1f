/*
 * Declares the operations of a remote certificate object. It is loaded from encoded bytes or from
 * another certificate, checked for validity against the present or a given MJD.Date, and queried
 * for its fields, extensions, digests and public-key parts. Its signature is verified against
 * another certificate or raw key bytes. Loading can fail with parsing or encoding errors, and the
 * validity checks tell an expired certificate apart from one not yet valid.
 */
package FenreTra;

import MJD.Date;

public abstract interface X509CertificateOperations
{
	public abstract void setCertificateData (byte[] value)
		throws CertificateParsingException,
		CertificateEncodingException;
	
	public abstract void setCertificate (X509Certificate cert)
		throws CertificateParsingException,
		CertificateEncodingException;
	
	/**
	 * Both validity checks declare the same two exceptions and differ only in whether the moment
	 * is supplied.
	 */
	public abstract void checkCurrentValidity ()
		throws CertificateExpiredException,
		CertificateNotYetValidException;
	
	public abstract void checkValidity (Date date)
		throws CertificateExpiredException,
		CertificateNotYetValidException;
	
	public abstract int getVersion ();
	
	public abstract byte[] getSerialNumber ();
	
	public abstract String getIssuerDN ();
	
	public abstract String getSubjectDN ();
	
	public abstract Date getNotBefore ();
	
	public abstract Date getNotAfter ();
	
	public abstract byte[] getTBSCertificate ()
		throws CertificateEncodingException;
	
	public abstract byte[] getSignature ();
	
	public abstract String getSigAlgName ();
	
	public abstract String getSigAlgOID ();
	
	public abstract byte[] getSigAlgParams ();
	
	public abstract byte[] getIssuerUniqueID ();
	
	public abstract byte[] getSubjectUniqueID ();
	
	public abstract boolean[] getKeyUsage ();
	
	public abstract int getBasicConstraints ();
	
	/**
	 * Taking X509Certificate rather than Object makes this an overload, not an override of
	 * Object.equals; a Java class implementing the interface already satisfies hashCode and
	 * toString through Object.
	 */
	public abstract boolean equals (X509Certificate obj);
	
	public abstract int hashCode ();
	
	public abstract byte[] getEncoded ()
		throws CertificateEncodingException;
	
	/**
	 * Both verify overloads declare the validity exceptions along with the encoding, algorithm,
	 * key and signature ones.
	 */
	public abstract void verify (X509Certificate key)
		throws CertificateExpiredException,
		CertificateNotYetValidException,
		CertificateEncodingException,
		NoSuchAlgorithmException,
		InvalidKeyException,
		SignatureException;
	
	public abstract void verify (byte[] key)
		throws CertificateExpiredException,
		CertificateNotYetValidException,
		CertificateEncodingException,
		NoSuchAlgorithmException,
		InvalidKeyException,
		SignatureException;
	
	public abstract String toString ();
	
	public abstract byte[] getMD5Digest ();
	
	public abstract byte[] getSHA1Digest ();
	
	public abstract byte[] getModulus ();
	
	public abstract byte[] getPublicExponent ();
	
	/**
	 * The two OID list getters declare NoExtensionException, while the single-OID lookup declares
	 * NoSuchExtensionException.
	 */
	public abstract String[] getCriticalExtensionOIDs ()
		throws NoExtensionException;
	
	public abstract String[] getNonCriticalExtensionOIDs ()
		throws NoExtensionException;
	
	public abstract byte[] getExtensionValue (String oid)
		throws NoSuchExtensionException;
	
	public abstract boolean hasUnsupportedCriticalExtension ();
	
	public abstract CertInfo getCertInfo ();
	
}
