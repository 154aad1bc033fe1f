/*
 * Marshals a CertInfo as a CORBA struct of 28 strings and builds its struct TypeCode. read and
 * write walk the fields in one fixed order, because a CDR struct carries no field names or count,
 * only the values back to back. type() lists the same names in the same order, and insert and
 * extract rely on it. The TypeCode is built on first use and cached in _type.
 */
package FenreTra;

/*
* CertInfoHelper.java
* Helper class for : CertInfo
* static helper methods to deal with it
*/
abstract public class CertInfoHelper
{

	/**
	 * Filled by type() on its first call; after that every caller gets the same instance.
	 */
	public static org.omg.CORBA.TypeCode _type = null;








	/**
	 * Consumes 28 strings in declaration order into a fresh CertInfo; each read_string starts
	 * where the previous one stopped, so the order of these assignments is the wire layout.
	 */
	public static CertInfo read(org.omg.CORBA.portable.InputStream in)
	{
		CertInfo r = new CertInfo();



		// Index 0 of the struct; under CDR a string is a ulong length that counts the terminating
		// NUL, then the characters and NUL, so "US" is sent as length 3 then U, S, NUL.
		r.subjectCountry = in.read_string();



		r.subjectState = in.read_string();



		r.subjectLocality = in.read_string();



		r.subjectOrg = in.read_string();



		r.subjectOrgUnit = in.read_string();



		r.subjectEmailID = in.read_string();



		r.subjectCommonName = in.read_string();



		r.issuerCountry = in.read_string();



		r.issuerState = in.read_string();



		r.issuerLocality = in.read_string();



		r.issuerOrg = in.read_string();



		r.issuerOrgUnit = in.read_string();



		r.issuerCommonName = in.read_string();



		// Index 13 of 28; the count matches the _members0 index used in type().
		r.certFingerPrint = in.read_string();



		r.serialNum = in.read_string();



		r.fromDate = in.read_string();



		r.toDate = in.read_string();



		r.version = in.read_string();



		r.signAlgo = in.read_string();



		r.subjectPubKeyInfoModulus = in.read_string();



		r.subjectPubKeyInfoExponent = in.read_string();



		r.extnNetscapeCertType = in.read_string();



		r.extnNetscapeComment = in.read_string();



		r.extnStdKeyUsage = in.read_string();



		r.extnStdBasicConstraints = in.read_string();



		r.extnStdAuthorityKeyID = in.read_string();



		r.extnStdSubjectKeyID = in.read_string();



		// Last field, index 27; nothing else of this struct follows it on the wire.
		r.signature = in.read_string();



		return r;
	}
	/**
	 * Writes the same 28 fields in the same order that read consumes them; changing either side
	 * alone misaligns every field after the change.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, CertInfo r)
	{
		// The substitute has all 28 fields null, and those nulls are passed to write_string
		// unchanged.
		if (r == null) r = new CertInfo(); //we have to send at least empty object




		// Index 0, paired with the first read_string in read.
		out.write_string(r.subjectCountry);




		out.write_string(r.subjectState);




		out.write_string(r.subjectLocality);




		out.write_string(r.subjectOrg);




		out.write_string(r.subjectOrgUnit);




		out.write_string(r.subjectEmailID);




		out.write_string(r.subjectCommonName);




		out.write_string(r.issuerCountry);




		out.write_string(r.issuerState);




		out.write_string(r.issuerLocality);




		out.write_string(r.issuerOrg);




		out.write_string(r.issuerOrgUnit);




		out.write_string(r.issuerCommonName);




		out.write_string(r.certFingerPrint);




		out.write_string(r.serialNum);




		out.write_string(r.fromDate);




		out.write_string(r.toDate);




		out.write_string(r.version);




		out.write_string(r.signAlgo);




		out.write_string(r.subjectPubKeyInfoModulus);




		out.write_string(r.subjectPubKeyInfoExponent);




		out.write_string(r.extnNetscapeCertType);




		out.write_string(r.extnNetscapeComment);




		out.write_string(r.extnStdKeyUsage);




		out.write_string(r.extnStdBasicConstraints);




		out.write_string(r.extnStdAuthorityKeyID);




		out.write_string(r.extnStdSubjectKeyID);




		// Index 27, the final string of the struct.
		out.write_string(r.signature);



	}
	/**
	 * Builds a struct TypeCode with 28 string members on the first call and caches it in _type;
	 * insert tags an Any with it and extract compares against it.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			// The array size must equal the number of fields; each slot below is filled before
			// create_struct_tc sees it.
			org.omg.CORBA.StructMember _members0[] = new org.omg.CORBA.StructMember[28];

			// Each member is a name plus a TypeCode, and the slot index must match the field
			// position used in read and write.
			_members0[0] = new org.omg.CORBA.StructMember();
			_members0[0].name = "subjectCountry";

			// Every member uses the primitive string TypeCode, matching the read_string and
			// write_string calls.
			_members0[0].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[1] = new org.omg.CORBA.StructMember();
			_members0[1].name = "subjectState";

			_members0[1].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[2] = new org.omg.CORBA.StructMember();
			_members0[2].name = "subjectLocality";

			_members0[2].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[3] = new org.omg.CORBA.StructMember();
			_members0[3].name = "subjectOrg";

			_members0[3].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[4] = new org.omg.CORBA.StructMember();
			_members0[4].name = "subjectOrgUnit";

			_members0[4].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[5] = new org.omg.CORBA.StructMember();
			_members0[5].name = "subjectEmailID";

			_members0[5].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[6] = new org.omg.CORBA.StructMember();
			_members0[6].name = "subjectCommonName";

			_members0[6].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[7] = new org.omg.CORBA.StructMember();
			_members0[7].name = "issuerCountry";

			_members0[7].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[8] = new org.omg.CORBA.StructMember();
			_members0[8].name = "issuerState";

			_members0[8].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[9] = new org.omg.CORBA.StructMember();
			_members0[9].name = "issuerLocality";

			_members0[9].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[10] = new org.omg.CORBA.StructMember();
			_members0[10].name = "issuerOrg";

			_members0[10].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[11] = new org.omg.CORBA.StructMember();
			_members0[11].name = "issuerOrgUnit";

			_members0[11].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[12] = new org.omg.CORBA.StructMember();
			_members0[12].name = "issuerCommonName";

			_members0[12].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[13] = new org.omg.CORBA.StructMember();
			_members0[13].name = "certFingerPrint";

			_members0[13].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[14] = new org.omg.CORBA.StructMember();
			_members0[14].name = "serialNum";

			_members0[14].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[15] = new org.omg.CORBA.StructMember();
			_members0[15].name = "fromDate";

			_members0[15].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[16] = new org.omg.CORBA.StructMember();
			_members0[16].name = "toDate";

			_members0[16].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[17] = new org.omg.CORBA.StructMember();
			_members0[17].name = "version";

			_members0[17].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[18] = new org.omg.CORBA.StructMember();
			_members0[18].name = "signAlgo";

			_members0[18].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[19] = new org.omg.CORBA.StructMember();
			_members0[19].name = "subjectPubKeyInfoModulus";

			_members0[19].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[20] = new org.omg.CORBA.StructMember();
			_members0[20].name = "subjectPubKeyInfoExponent";

			_members0[20].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[21] = new org.omg.CORBA.StructMember();
			_members0[21].name = "extnNetscapeCertType";

			_members0[21].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[22] = new org.omg.CORBA.StructMember();
			_members0[22].name = "extnNetscapeComment";

			_members0[22].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[23] = new org.omg.CORBA.StructMember();
			_members0[23].name = "extnStdKeyUsage";

			_members0[23].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[24] = new org.omg.CORBA.StructMember();
			_members0[24].name = "extnStdBasicConstraints";

			_members0[24].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[25] = new org.omg.CORBA.StructMember();
			_members0[25].name = "extnStdAuthorityKeyID";

			_members0[25].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[26] = new org.omg.CORBA.StructMember();
			_members0[26].name = "extnStdSubjectKeyID";

			_members0[26].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);

			_members0[27] = new org.omg.CORBA.StructMember();
			_members0[27].name = "signature";

			_members0[27].type = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);


			// Combines the repository id from id(), the name CertInfo and the 28 members; once
			// set, _type is returned without rebuilding.
			_type = orb.create_struct_tc(id(), "CertInfo", _members0);
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, CertInfo r)
	{
		// The Any supplies its own output stream; the struct is written into it, then read back
		// into the Any together with type(), so the Any ends up holding the marshaled fields
		// tagged with the CertInfo TypeCode.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, r);
		any.read_value(out.create_input_stream(), type());
	}

	public static CertInfo extract(org.omg.CORBA.Any any)
	{
		// TypeCode.equal must hold before reading; an Any of any other type raises BAD_OPERATION
		// instead of being decoded as strings.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_OPERATION();
		return read(any.create_input_stream());
	}


	public static String id()
	{
		// Returned as the TypeCode id, so it is part of what extract compares.
		return "IDL:FenreTra/CertInfo:1.0";
	}

}
