/*
 * Exercises the ORB's Any, CDR stream and object reference handling with generated helpers. A
 * nested OperationDescription goes into an Any, is written after a long and read back whole;
 * extraction is shown to check the Any's TypeCode; and references are turned into IOR strings and
 * back, with malformed strings refused with BAD_PARAM. The tests share only the ORB field.
 */
package com.sybase.CORBA;

import static org.junit.Assert.*;

import FenreTra.CertInfoHelper;
import FenreTra.OctetSeqHelper;
import FenreTra.SSLCallbackHelper;
import FenreTra.StringSeqHelper;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ExceptionDescription;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.OperationDescriptionHelper;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ORBTest
{
    private final org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

    /**
     * A struct with an enum, sequences, aliases, nested structs and TypeCodes goes into an Any,
     * through a stream as an Any, and out again.
     */
    @Test
    public void helperValueRoundTripsThroughAny()
    {
        // Fills every kind of member: TypeCodes for the result and the exception, an enum mode, a
        // string sequence, a parameter whose type_def is null, and nested description structs.
        OperationDescription op = new OperationDescription("getPin", "IDL:FenreTra/SSLCallback/getPin:1.0",
            "IDL:FenreTra/SSLCallback:1.0", "1.0", CertInfoHelper.type(), OperationMode.OP_ONEWAY,
            new String[] { "ctx" },
            new ParameterDescription[] { new ParameterDescription("retry",
                orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean), null, ParameterMode.PARAM_INOUT) },
            new ExceptionDescription[] { new ExceptionDescription("UserAbortedException",
                "IDL:FenreTra/UserAbortedException:1.0", "IDL:FenreTra:1.0", "1.0", SSLCallbackHelper.type()) });
        Any any = orb.create_any();
        OperationDescriptionHelper.insert(any, op);

        OutputStream out = orb.create_output_stream();
        out.write_long(7); // the Any starts unaligned
        out.write_any(any);
        // The input stream reads the bytes just written, so the long must be read first before the
        // Any.
        InputStream in = out.create_input_stream();
        assertEquals(7, in.read_long());
        Any copy = in.read_any();

        OperationDescription back = OperationDescriptionHelper.extract(copy);
        assertEquals("IDL:FenreTra/SSLCallback/getPin:1.0", back.id);
        assertTrue(back.result.equal(CertInfoHelper.type()));
        assertEquals(OperationMode.OP_ONEWAY, back.mode);
        assertArrayEquals(new String[] { "ctx" }, back.contexts);
        assertEquals(ParameterMode.PARAM_INOUT, back.parameters[0].mode);
        // A null interface reference inside the struct survives the trip as null.
        assertNull(back.parameters[0].type_def);
        assertTrue(back.exceptions[0].type.equal(SSLCallbackHelper.type()));
        // Any.equal compares TypeCode and value, so the whole struct must match, not only the
        // fields checked above.
        assertTrue(copy.equal(any));
    }

    @Test
    public void extractChecksTheType()
    {
        Any any = orb.create_any();
        StringSeqHelper.insert(any, new String[] { "a", "b" });
        assertArrayEquals(new String[] { "a", "b" }, StringSeqHelper.extract(any));
        // Both types are sequences, yet the octet helper must raise BAD_OPERATION rather than read
        // the string elements.
        try {
            OctetSeqHelper.extract(any); // a sequence too, of other elements
            fail();
        }
        catch (org.omg.CORBA.BAD_OPERATION e) {
        }
    }

    @Test
    public void referencesRoundTripThroughStrings()
    {
        // Wraps a reference parsed from an iiop URL with an explicit type id, so the IOR written
        // next carries that id, the host and port, and the object key.
        ObjectRef ref = new ObjectRef("IDL:FenreTra/SSLCallback:1.0",
            (ObjectRef)orb.string_to_object("iiop://127.0.0.1:9000/FenreTraInternal/SSLCallback"));
        String ior = orb.object_to_string(ref);
        assertTrue(ior.startsWith("IOR:"));
        ObjectRef back = (ObjectRef)orb.string_to_object(ior);
        assertEquals("IDL:FenreTra/SSLCallback:1.0", back.getTypeId());
        assertEquals("127.0.0.1:9000", back.getProfile().getEndpoint());
        // The object key is the URL path after the port and its slash.
        assertEquals("FenreTraInternal/SSLCallback", new String(back.getObjectKey()));
        // its own type needs no call to the server
        assertTrue(back._is_a("IDL:FenreTra/SSLCallback:1.0"));
        // A null reference makes a string that reads back as null.
        assertNull(orb.string_to_object(orb.object_to_string(null)));
        // The scheme, a missing port and key, an empty port, and IOR text with non-hex digits must
        // each raise BAD_PARAM.
        for (String bad : new String[] { "corbaloc::x", "iiop://host", "iiop://host:/key", "IOR:zz" }) {
            try {
                orb.string_to_object(bad);
                fail(bad);
            }
            catch (org.omg.CORBA.BAD_PARAM e) {
            }
        }
    }
}
