/*
 * Declares every operation the message service offers remotely, with the same parameters and
 * results as MessageServiceImpl, which implements them. Some parameter names here differ from the
 * implementation's: the implementation's meanings hold. In getStatistics, addRole and removeRole,
 * the first int is QUEUE or TOPIC and the next string is the queue or topic name. addListener and
 * removeListener take the listener's reference as a string. move takes the source queue first and
 * the target last. publish and send take the topic or queue name first, and call takes the
 * listener reference second. getProperties, setProperties and the props operations take the kind
 * as mode.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;
import CtsComponents.MessageKey;
import CtsComponents.MessageListener;
import CtsComponents.MessageQueue;
import CtsComponents.Property;

/**
 * IDL:CtsComponentsInternal/MessageServiceSystem:1.0, the message service as its clients (the
 * administration window, the senders and the queues) reach it. MessageServiceImpl does the work;
 * see it for each operation's meaning.
 */
public interface MessageServiceSystem extends org.omg.CORBA.Object
{
    public MessageQueue getMessageQueue(String name, String role, int msgs);
    /**
     * The first argument is QUEUE or TOPIC and the second is the name, as getStatistics in the
     * implementation reads them.
     */
    public double[] getStatistics(int queue, String role, short[] stats);
    public String[] getNames(int queue);
    public void addRole(int queue, String role, String user);
    public String[] getRoles(int queue, String name);
    public void removeRole(int queue, String role, String user);
    public void addListener(String name, String role);
    public String[] getListeners(String name);
    public void removeListener(String name, String role);
    public void addSelector(String name, String selector);
    public String[] getSelectors(String name);
    public void removeSelector(String name, String selector);
    public void setSelectors(String name, String[] selectors);
    public String getUniqueName(int queue);
    public MessageKey getMessageKey();
    public Message[] list(String name, String role, MessageKey id, int max);
    /**
     * Moves from the first name to the last one.
     */
    public boolean move(String role, MessageKey id, String name);
    public void publish(String role, Message message, int wait);
    public void send(String role, Message message, int wait);
    public Property[] getProperties(int mode, String name);
    public void setProperties(int mode, String name, Property[] props);
    public void check(String servant, byte[] id);
    public void close(String name);
    public Message[] receive(String name, int max, int timeout, int options);
    public void recover(String name);
    public void call(String name, String role);
    public void lock(String name, MessageKey id);
    public void unlock(String name, MessageKey id, boolean undo);
    public void add(String name, Message message);
    public boolean insert(String name, Message message);
    public boolean insert2(String name, Message message);
    public boolean delete(String name, MessageKey id);
    public void delete2(String name, Message message);
    public void notify(MessageListener listener, String origin, Message key);
    public void running(String name);
    public void insertProps(int mode, String name, String value);
    public boolean updateProps(int mode, String name, String value);
    public boolean deleteProps(int mode, String name);
}
