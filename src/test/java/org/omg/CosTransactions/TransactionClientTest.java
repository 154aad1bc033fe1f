/*
 * Checks the transaction service's client classes against one servant class, TransactionServant,
 * registered under five object keys with different repository ids. The test goes from the control
 * to its coordinator and registers a resource. It then replays completion through the recovery
 * coordinator that comes back. Finally it expects rollback_only to raise Inactive and commit(true)
 * to raise TransactionRolledBack. Since every key shares one servant, the servant chooses its
 * answer by operation name alone, and an unlisted operation raises BAD_OPERATION.
 */
package org.omg.CosTransactions;

import static org.junit.Assert.*;

import com.sybase.CORBA.HostSkeleton;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * The transaction service client: from a transaction's control to its coordinator and terminator,
 * a resource registered with the coordinator, the coordinator's Inactive, and a commit that the
 * service rolls back raising TransactionRolledBack.
 */
public class TransactionClientTest
{
    /**
     * Prefix from HostSkeleton.start that the servant extends into references; it is set before
     * any request is made.
     */
    static String url;

    public static class TransactionServant implements HostSkeleton.Servant
    {
        public String invoke(String op, InputStream in, OutputStream out)
        {
            switch (op) {
            case "get_coordinator": out.write_Object(ORB.init().string_to_object(url + "Tx/Coordinator")); break;
            case "get_terminator": out.write_Object(ORB.init().string_to_object(url + "Tx/Terminator")); break;
            case "get_transaction_name": out.write_string("tx-1"); break;
            case "register_resource":
                // The resource reference is read only to consume it; every registration gets the
                // same Tx/Recovery reference.
                in.read_Object();
                out.write_Object(ORB.init().string_to_object(url + "Tx/Recovery"));
                break;
            case "replay_completion":
                // A nil reference, which read_Object gives as null, yields StatusUnknown; the test
                // sends a real resource and expects StatusPrepared.
                StatusHelper.write(out, in.read_Object() == null ? Status.StatusUnknown : Status.StatusPrepared);
                break;
            // Returns HostSkeleton.userException's result with Inactive's repository id instead of
            // null, so the reply carries that exception and the client raises Inactive.
            case "rollback_only": return HostSkeleton.userException(out, "IDL:omg.org/CosTransactions/Inactive:1.0");
            case "commit":
                // The argument is report_heuristics: true makes the servant answer
                // TransactionRolledBack, and false gives a normal, empty reply.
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
        // Coordinator, Terminator, Resource and Recovery share TransactionServant; only their
        // repository ids differ, so the client's type checks see each one as its own interface.
        url = HostSkeleton.start("Tx/Control", "IDL:omg.org/CosTransactions/Control:1.0", TransactionServant.class,
            "Tx/Coordinator", "IDL:omg.org/CosTransactions/Coordinator:1.0", TransactionServant.class,
            "Tx/Terminator", "IDL:omg.org/CosTransactions/Terminator:1.0", TransactionServant.class,
            "Tx/Resource", "IDL:omg.org/CosTransactions/Resource:1.0", TransactionServant.class,
            "Tx/Recovery", "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0", TransactionServant.class);
        Control control = ControlHelper.narrow(ORB.init().string_to_object(url + "Tx/Control"));
        Coordinator coordinator = control.get_coordinator();
        assertEquals("tx-1", coordinator.get_transaction_name());
        Resource resource = ResourceHelper.narrow(ORB.init().string_to_object(url + "Tx/Resource"));
        // register_resource returns the Tx/Recovery reference, and replay_completion on it with a
        // non-nil resource gives StatusPrepared.
        assertEquals(Status.StatusPrepared, coordinator.register_resource(resource).replay_completion(resource));
        // fail() runs only if rollback_only returns normally; catching Inactive ends this check.
        try {
            coordinator.rollback_only();
            fail();
        }
        catch (Inactive e) {
        }
        Terminator terminator = control.get_terminator();
        // false takes the servant's normal path, so no exception is expected here.
        terminator.commit(false);
        try {
            terminator.commit(true);
            fail();
        }
        catch (TransactionRolledBack e) {
        }
    }
}
