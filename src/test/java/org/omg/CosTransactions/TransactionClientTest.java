package org.omg.CosTransactions;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The transaction service client: from a transaction's control to its coordinator and terminator,
 * a commit that the service rolls back raising TransactionRolledBack.
 */
public class TransactionClientTest
{
    static String url;

    public static class TransactionServant implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            switch (op) {
            case "get_coordinator": out.write_Object(ORB.init().string_to_object(url + "Tx/Coordinator")); break;
            case "get_terminator": out.write_Object(ORB.init().string_to_object(url + "Tx/Terminator")); break;
            case "get_transaction_name": out.write_string("tx-1"); break;
            case "commit":
                if (in.read_boolean())
                    return HostSkeleton.userException(out, "IDL:omg.org/CosTransactions/TransactionRolledBack:1.0");
                break;
            default: throw new org.omg.CORBA.BAD_OPERATION(op);
            }
            return null;
        }
    }

    @Test
    public void controlLeadsToCoordinatorAndTerminator() throws Exception
    {
        url = HostSkeleton.start("Tx/Control", "IDL:omg.org/CosTransactions/Control:1.0", TransactionServant.class,
            "Tx/Coordinator", "IDL:omg.org/CosTransactions/Coordinator:1.0", TransactionServant.class,
            "Tx/Terminator", "IDL:omg.org/CosTransactions/Terminator:1.0", TransactionServant.class);
        Control control = ControlHelper.narrow(ORB.init().string_to_object(url + "Tx/Control"));
        assertEquals("tx-1", control.get_coordinator().get_transaction_name());
        Terminator terminator = control.get_terminator();
        terminator.commit(false);
        try {
            terminator.commit(true);
            fail();
        }
        catch (TransactionRolledBack e) {
        }
    }
}
