/*
 * Server-side dispatcher for the message service component, which has 43 operations. invoke maps
 * the operation name to a case number, reads each argument from the CORBA input stream in the
 * caller's order, calls the matching MessageServiceImpl method and, for non-void operations,
 * writes the result to the output stream. It never throws for a failed call: it returns null on
 * success, the class name of anything thrown by reading, the call or writing, or the BAD_OPERATION
 * name when the operation is unknown. create builds the servant instance that is later passed back
 * to invoke.
 */
package com.sybase.CORBA.cts;

import BCD.BinaryHelper;

import CtsComponents.DoubleSeqHelper;
import CtsComponents.Message;
import CtsComponents.MessageHelper;
import CtsComponents.MessageKey;
import CtsComponents.MessageKeyHelper;
import CtsComponents.MessageListener;
import CtsComponents.MessageListenerHelper;
import CtsComponents.MessageQueue;
import CtsComponents.MessageQueueHelper;
import CtsComponents.MessageSeqHelper;
import CtsComponents.ObjectContextHelper;
import CtsComponents.PropertiesHelper;
import CtsComponents.ShortSeqHelper;
import CtsComponents.StringSeqHelper;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_CtsComponents_MessageService {
    /**
     * Holds operation names mapped to cases 0 to 42. The static initializer fills it before any
     * invoke, and after that it is only read. Capacity 86 keeps the 43 entries under the 0.75 load
     * factor, so no rehash occurs.
     */
    private static Hashtable _methods = new Hashtable(86);
    
    static {
        _methods.put("setObjectContext",new Integer(0));
        _methods.put("unsetObjectContext",new Integer(1));
        _methods.put("getMessageQueue",new Integer(2));
        _methods.put("getStatistics",new Integer(3));
        _methods.put("getNames",new Integer(4));
        _methods.put("addRole",new Integer(5));
        _methods.put("getRoles",new Integer(6));
        _methods.put("removeRole",new Integer(7));
        _methods.put("addListener",new Integer(8));
        _methods.put("getListeners",new Integer(9));
        _methods.put("removeListener",new Integer(10));
        _methods.put("addSelector",new Integer(11));
        _methods.put("getSelectors",new Integer(12));
        _methods.put("removeSelector",new Integer(13));
        _methods.put("setSelectors",new Integer(14));
        _methods.put("getUniqueName",new Integer(15));
        _methods.put("getMessageKey",new Integer(16));
        _methods.put("list",new Integer(17));
        _methods.put("move",new Integer(18));
        _methods.put("publish",new Integer(19));
        _methods.put("send",new Integer(20));
        _methods.put("getProperties",new Integer(21));
        _methods.put("setProperties",new Integer(22));
        _methods.put("check",new Integer(23));
        _methods.put("close",new Integer(24));
        _methods.put("receive",new Integer(25));
        _methods.put("recover",new Integer(26));
        _methods.put("call",new Integer(27));
        _methods.put("lock",new Integer(28));
        _methods.put("unlock",new Integer(29));
        _methods.put("add",new Integer(30));
        _methods.put("insert",new Integer(31));
        _methods.put("insert2",new Integer(32));
        _methods.put("delete",new Integer(33));
        _methods.put("delete2",new Integer(34));
        _methods.put("notify",new Integer(35));
        _methods.put("running",new Integer(36));
        _methods.put("insertProps",new Integer(37));
        _methods.put("updateProps",new Integer(38));
        _methods.put("deleteProps",new Integer(39));
        _methods.put("run",new Integer(40));
        _methods.put("start",new Integer(41));
        _methods.put("stop",new Integer(42));
    }
    
    /**
     * Returns a new servant on each call. invoke expects this object back as its servant argument.
     */
    public static Object create() throws Exception {
        return new MessageServiceImpl();
    }
    
    public static String invoke(Object servant,String op,InputStream in,OutputStream out) {
        // The cast runs before any try block, so a wrong servant type throws ClassCastException
        // out of invoke instead of being reported as a string.
        MessageServiceImpl svt = (MessageServiceImpl)servant;
        Integer o = (Integer)_methods.get(op);
        // The case number comes only from the table, so an unknown or differently cased name
        // returns here before any argument is read.
        if (o == null)
            return "org.omg.CORBA.BAD_OPERATION";
        switch (o.intValue()) {
        case 0:
            try {
                svt.setObjectContext(ObjectContextHelper.read(in));
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 1:
            try {
                svt.unsetObjectContext();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 2:
            try {
                // Argument reads must follow the caller's marshalling order: two strings, then a
                // 32-bit IDL long read into a Java int.
                String p0 = in.read_string();
                String p1 = in.read_string();
                int p2 = in.read_long();
                MessageQueue result = svt.getMessageQueue(p0,p1,p2);
                MessageQueueHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 3:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                // The short array is read as one sequence. The double array from getStatistics is
                // written back as a sequence.
                short p2[] = ShortSeqHelper.read(in);
                double result[] = svt.getStatistics(p0,p1,p2);
                DoubleSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 4:
            try {
                int p0 = in.read_long();
                // getNames takes only an int, and its string array goes back through
                // StringSeqHelper.
                String result[] = svt.getNames(p0);
                StringSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 5:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                String p2 = in.read_string();
                svt.addRole(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 6:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                String result[] = svt.getRoles(p0,p1);
                StringSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 7:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                String p2 = in.read_string();
                svt.removeRole(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 8:
            try {
                // The listener operations (cases 8 to 10) take their arguments as strings only,
                // with no object reference on the wire.
                String p0 = in.read_string();
                String p1 = in.read_string();
                svt.addListener(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 9:
            try {
                String p0 = in.read_string();
                String result[] = svt.getListeners(p0);
                StringSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 10:
            try {
                String p0 = in.read_string();
                String p1 = in.read_string();
                svt.removeListener(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 11:
            try {
                String p0 = in.read_string();
                String p1 = in.read_string();
                svt.addSelector(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 12:
            try {
                String p0 = in.read_string();
                String result[] = svt.getSelectors(p0);
                StringSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 13:
            try {
                String p0 = in.read_string();
                String p1 = in.read_string();
                svt.removeSelector(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 14:
            try {
                String p0 = in.read_string();
                // setSelectors takes a whole string sequence, while addSelector and removeSelector
                // take one string each.
                String p1[] = StringSeqHelper.read(in);
                svt.setSelectors(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 15:
            try {
                int p0 = in.read_long();
                String result = svt.getUniqueName(p0);
                // A single string is written directly with write_string and not through a helper.
                out.write_string(result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 16:
            try {
                // getMessageKey reads nothing from the stream and only writes a key.
                MessageKey result = svt.getMessageKey();
                MessageKeyHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 17:
            try {
                String p0 = in.read_string();
                String p1 = in.read_string();
                // The message key sits between the second string and the int, so the reads must
                // stay in this order.
                MessageKey p2 = MessageKeyHelper.read(in);
                int p3 = in.read_long();
                Message result[] = svt.list(p0,p1,p2,p3);
                MessageSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 18:
            try {
                String p0 = in.read_string();
                MessageKey p1 = MessageKeyHelper.read(in);
                String p2 = in.read_string();
                // The boolean result goes back with write_boolean. A failure inside move never
                // reaches this write.
                boolean result = svt.move(p0,p1,p2);
                out.write_boolean(result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 19:
            try {
                String p0 = in.read_string();
                Message p1 = MessageHelper.read(in);
                // publish and send share the same wire layout of string, message and int, so their
                // reads are identical.
                int p2 = in.read_long();
                svt.publish(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 20:
            try {
                String p0 = in.read_string();
                Message p1 = MessageHelper.read(in);
                int p2 = in.read_long();
                svt.send(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 21:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                // The result of getProperties goes straight to the writer without a local
                // variable.
                PropertiesHelper.write(out,svt.getProperties(p0,p1));
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 22:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                // The properties argument is read inline as the last argument, after the long and
                // the string. The stream order is long, string, properties.
                svt.setProperties(p0,p1,PropertiesHelper.read(in));
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 23:
            try {
                String p0 = in.read_string();
                // The byte array is read as a binary sequence through BinaryHelper.
                byte p1[] = BinaryHelper.read(in);
                svt.check(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 24:
            try {
                String p0 = in.read_string();
                svt.close(p0);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 25:
            try {
                String p0 = in.read_string();
                int p1 = in.read_long();
                int p2 = in.read_long();
                int p3 = in.read_long();
                // receive reads one string and then three longs in order. The message array is
                // written back as a sequence.
                Message result[] = svt.receive(p0,p1,p2,p3);
                MessageSeqHelper.write(out,result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 26:
            try {
                String p0 = in.read_string();
                svt.recover(p0);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 27:
            try {
                String p0 = in.read_string();
                String p1 = in.read_string();
                svt.call(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 28:
            try {
                String p0 = in.read_string();
                // lock and unlock read the same string and key first. unlock then reads an extra
                // boolean.
                MessageKey p1 = MessageKeyHelper.read(in);
                svt.lock(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 29:
            try {
                String p0 = in.read_string();
                MessageKey p1 = MessageKeyHelper.read(in);
                boolean p2 = in.read_boolean();
                svt.unlock(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 30:
            try {
                String p0 = in.read_string();
                Message p1 = MessageHelper.read(in);
                svt.add(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 31:
            try {
                String p0 = in.read_string();
                Message p1 = MessageHelper.read(in);
                // insert and insert2 read the same arguments but call different servant methods.
                // Each result is written as a boolean.
                boolean result = svt.insert(p0,p1);
                out.write_boolean(result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 32:
            try {
                String p0 = in.read_string();
                Message p1 = MessageHelper.read(in);
                boolean result = svt.insert2(p0,p1);
                out.write_boolean(result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 33:
            try {
                String p0 = in.read_string();
                MessageKey p1 = MessageKeyHelper.read(in);
                // delete takes a message key and returns a boolean, while delete2 takes a whole
                // message and writes nothing.
                boolean result = svt.delete(p0,p1);
                out.write_boolean(result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 34:
            try {
                String p0 = in.read_string();
                Message p1 = MessageHelper.read(in);
                svt.delete2(p0,p1);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 35:
            try {
                // notify reads an object reference for the listener first, then a string and a
                // message.
                MessageListener p0 = MessageListenerHelper.read(in);
                String p1 = in.read_string();
                Message p2 = MessageHelper.read(in);
                svt.notify(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 36:
            try {
                String p0 = in.read_string();
                svt.running(p0);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 37:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                String p2 = in.read_string();
                // insertProps returns nothing, while updateProps and deleteProps below write back
                // a boolean.
                svt.insertProps(p0,p1,p2);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 38:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                String p2 = in.read_string();
                boolean result = svt.updateProps(p0,p1,p2);
                out.write_boolean(result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 39:
            try {
                int p0 = in.read_long();
                String p1 = in.read_string();
                boolean result = svt.deleteProps(p0,p1);
                out.write_boolean(result);
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 40:
            try {
                // run, start and stop read no arguments and write nothing. Because invoke calls
                // them synchronously, the dispatching call returns only when the servant method
                // returns.
                svt.run();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 41:
            try {
                svt.start();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        case 42:
            try {
                svt.stop();
            } catch (Throwable th) {
                th.printStackTrace(Jaguar.log);
                return th.getClass().getName();
            }
            break;
        // Each table value has a case, so this branch runs only if a name is added without one. It
        // then returns null, as for success.
        default:
            break;
        }
        return null;
    }
}
