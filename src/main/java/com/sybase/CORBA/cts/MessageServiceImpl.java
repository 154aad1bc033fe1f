/*
 * Keeps every queue, topic, property and role in static maps guarded by the
 * MessageServiceImpl.class monitor, which open fills from JdbcStorageImpl once per process. send,
 * publish, move and insert all end in add, which keys the message, stores it for a persistent
 * queue and wakes threads blocked in receive. receive takes messages off the waiting map in key
 * order, either for good or into the locked map; unlock, recover and close settle the locked ones.
 * Every path that drops a message goes through removed, so a persistent queue's stored copy leaves
 * with it. The delivery thread calls run, which calls running and then deliver per queue, pushing
 * messages to listeners through receive and unlock.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;
import CtsComponents.MessageKey;
import CtsComponents.MessageListener;
import CtsComponents.MessageListenerHelper;
import CtsComponents.MessageQueue;
import CtsComponents.ObjectContext;
import CtsComponents.ObjectData;
import CtsComponents.Property;
import CtsComponents.StorageKey;

import com.sybase.jaguar.server.Jaguar;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The message service. One service per server process: every servant works on the same queues
 * and topics, held in memory. A queue keeps its waiting messages in key order, the messages taken
 * from it and not yet acknowledged (locked), its selectors (the topics it subscribes to) and its
 * listeners (references of MessageListener objects, as strings). A topic is a name that messages
 * are published to: each queue with a selector that matches gets a copy. Queues and topics have
 * properties (kept in the database, see JdbcStorageImpl); a queue whose property "persistent" is
 * "true" also keeps its messages there, and gets them back when the service starts again.
 * <p>
 * The int argument of getNames, getStatistics, the roles and the properties says whether the name
 * is a QUEUE or a TOPIC. A queue named by send, publish's selectors or a listener is made when it
 * is missing; receiving from, listing or closing a queue that does not exist raises
 * OBJECT_NOT_EXIST.
 */
public class MessageServiceImpl
{
    public static final int QUEUE = 0;
    public static final int TOPIC = 1;

    /** receive's option: keep the messages locked until they are acknowledged (unlock). */
    public static final int ACKNOWLEDGE = 1;

    /** The statistics that getStatistics answers, by number. */
    public static final short WAITING = 0, LOCKED = 1, ADDED = 2, RECEIVED = 3, LISTENERS = 4;

    /** The setting (a system property) with the URL of the queue component's references. */
    public static final String QUEUE_URL_SETTING = "cts.queue.url";

    /** The name under which the service's delivery runs in the thread manager. */
    static final String DELIVERY = "CtsComponents/MessageService";

    /**
     * The property name that persistent tests for the value "true".
     */
    private static final String PERSISTENT = "persistent";
    /**
     * With the kind appended, this gives the storage groups of the properties, "#props0" for
     * queues and "#props1" for topics.
     */
    private static final String PROPS = "#props";

    /** A queue and its counters. */
    static class Queue
    {
        String name;
        /**
         * Keyed by message key and sorted, so receive and list go from the lowest key up.
         */
        TreeMap<Integer, Message> waiting = new TreeMap<Integer, Message>();
        /**
         * Messages taken by receive with ACKNOWLEDGE or by lock, keyed like waiting, until unlock,
         * recover or delete settles them.
         */
        TreeMap<Integer, Message> locked = new TreeMap<Integer, Message>();
        ArrayList<String> selectors = new ArrayList<String>();
        ArrayList<String> listeners = new ArrayList<String>();
        /**
         * added counts each add to the queue; received counts each message receive took, including
         * ones later put back.
         */
        long added, received;

        Queue(String name)
        {
            this.name = name;
        }
    }

    /**
     * Sorted by name, so getNames answers in order.
     */
    private static TreeMap<String, Queue> _queues;
    /**
     * Each topic's array holds one counter: how many messages were published to it.
     */
    private static TreeMap<String, long[]> _topics;
    /**
     * Keyed by kind and name joined as text: kind 1 and name "news" give "1news".
     */
    private static Map<String, Property[]> _props;
    /**
     * Same keys as _props; kept only in memory.
     */
    private static Map<String, ArrayList<String>> _roles;
    private static JdbcStorageImpl _storage;
    /**
     * The last key handed out; open raises it to the greatest stored key so new keys stay above
     * every stored one.
     */
    private static int _lastKey;
    /**
     * One counter shared by both kinds, so queue and topic numbers never repeat each other.
     */
    private static int _lastName;
    /**
     * Per thread, because a connection is served in one thread.
     */
    private static final ThreadLocal<String> _opened = new ThreadLocal<String>();

    private ObjectContext _context;

    public MessageServiceImpl()
    {
        open();
    }

    /**
     * The service's state, loaded from the database the first time: the properties of queues and
     * topics, and the messages of the persistent queues.
     */
    static synchronized void open()
    {
        // _storage is set only at the end of a first load, so later calls return at once.
        if (_storage != null)
            return;
        _queues = new TreeMap<String, Queue>();
        _topics = new TreeMap<String, long[]>();
        _props = new LinkedHashMap<String, Property[]>();
        _roles = new LinkedHashMap<String, ArrayList<String>>();
        JdbcStorageImpl storage = new JdbcStorageImpl();
        storage.init(null);
        // Registering the stored properties also makes each named queue or topic, so they show up
        // in getNames even before any message.
        for (int kind = QUEUE; kind <= TOPIC; kind++)
            for (Map.Entry<String, ObjectData> e : storage.list(PROPS + kind, null).entrySet())
                known(kind, e.getKey(), e.getValue().props);
        // Set before the messages are read, so persistent and later calls see a loaded service.
        _storage = storage;
        for (String name : _props.keySet().toArray(new String[0]))
            if (name.startsWith(QUEUE + "") && persistent(name.substring(1)))
                for (Map.Entry<String, ObjectData> e : storage.list(name.substring(1), null).entrySet()) {
                    ObjectData d = e.getValue();
                    int key = Integer.parseInt(e.getKey());
                    queue(name.substring(1), true).waiting.put(key, new Message(new MessageKey(key), d.props,
                        new String(d.data, StandardCharsets.UTF_8)));
                    _lastKey = Math.max(_lastKey, key);
                }
    }

    /**
     * The service's database.
     */
    static JdbcStorageImpl storage()
    {
        open();
        return _storage;
    }

    /**
     * With make false, a missing queue raises OBJECT_NOT_EXIST; with make true, it is created
     * empty.
     */
    private static Queue queue(String name, boolean make)
    {
        Queue q = _queues.get(name);
        if (q == null && make)
            _queues.put(name, q = new Queue(name));
        if (q == null)
            throw new org.omg.CORBA.OBJECT_NOT_EXIST("no queue " + name);
        return q;
    }

    /**
     * Always makes a missing topic, with a counter of 0.
     */
    private static long[] topic(String name)
    {
        long[] t = _topics.get(name);
        if (t == null)
            _topics.put(name, t = new long[1]);
        return t;
    }

    private static boolean persistent(String queue)
    {
        return "true".equals(property(QUEUE, queue, PERSISTENT));
    }

    private static String property(int kind, String name, String property)
    {
        // kind + name is text concatenation, as in _props's keys; a name without properties gives
        // null.
        Property[] props = _props.get(kind + name);
        for (int i = 0; props != null && i < props.length; i++)
            if (props[i].name.equals(property))
                return props[i].value;
        return null;
    }

    private static StorageKey storageKey(String queue, int key)
    {
        // Pads the key to ten digits, so 42 is stored as "0000000042"; open reads it back with
        // Integer.parseInt.
        return new StorageKey(queue, String.format("%010d", key));
    }

    public void setObjectContext(ObjectContext context)
    {
        _context = context;
    }

    public void unsetObjectContext()
    {
        _context = null;
    }

    /**
     * A reference to the queue component (at the URL of the setting cts.queue.url, by default
     * iiop://127.0.0.1:9000/CtsComponents/MessageQueue) for the queue name, made when missing;
     * role joins its roles. The queue component serves the queue that getMessageQueue last
     * opened over the same connection. msgs is not used.
     */
    public MessageQueue getMessageQueue(String name, String role, int msgs)
    {
        // The queue is made under the monitor. The thread-local name and the reference are set
        // outside it, since they touch no shared map.
        synchronized (MessageServiceImpl.class) {
            queue(name, true);
            if (role != null && role.length() > 0)
                addRole(QUEUE, name, role);
        }
        _opened.set(name);
        return MessageQueueObjectHelper.narrow(org.omg.CORBA.ORB.init().string_to_object(
            System.getProperty(QUEUE_URL_SETTING, "iiop://127.0.0.1:9000/CtsComponents/MessageQueue")));
    }

    /**
     * The queue that getMessageQueue last opened in this thread (the server serves a connection
     * in one thread), or null.
     */
    static String opened()
    {
        return _opened.get();
    }

    /**
     * The statistics that stats asks for (WAITING, LOCKED, ADDED, RECEIVED, LISTENERS) of the
     * queue or topic name; a topic counts the messages published to it as ADDED.
     */
    public double[] getStatistics(int kind, String name, short[] stats)
    {
        double[] r = new double[stats.length];
        synchronized (MessageServiceImpl.class) {
            // For a queue, a missing name raises OBJECT_NOT_EXIST inside queue before the topic
            // test.
            Queue q = kind == QUEUE ? queue(name, false) : null;
            long[] t = kind == QUEUE ? null : _topics.get(name);
            if (q == null && t == null)
                throw new org.omg.CORBA.OBJECT_NOT_EXIST("no topic " + name);
            for (int i = 0; i < stats.length; i++)
                if (q != null)
                    r[i] = stats[i] == WAITING ? q.waiting.size() : stats[i] == LOCKED ? q.locked.size()
                        : stats[i] == ADDED ? q.added : stats[i] == RECEIVED ? q.received
                        : stats[i] == LISTENERS ? q.listeners.size() : 0;
                else
                    r[i] = stats[i] == ADDED ? t[0] : 0;
        }
        return r;
    }

    /**
     * The names of the queues or of the topics, in order.
     */
    public String[] getNames(int kind)
    {
        synchronized (MessageServiceImpl.class) {
            // Copies the keys to an array so the caller never holds a live view of the map.
            return (kind == QUEUE ? _queues : _topics).keySet().toArray(new String[0]);
        }
    }

    public void addRole(int kind, String name, String role)
    {
        synchronized (MessageServiceImpl.class) {
            ArrayList<String> roles = _roles.get(kind + name);
            if (roles == null)
                _roles.put(kind + name, roles = new ArrayList<String>());
            // A role already given is not added twice, so one removeRole takes it off.
            if (!roles.contains(role))
                roles.add(role);
        }
    }

    public String[] getRoles(int kind, String name)
    {
        synchronized (MessageServiceImpl.class) {
            ArrayList<String> roles = _roles.get(kind + name);
            return roles == null ? new String[0] : roles.toArray(new String[0]);
        }
    }

    public void removeRole(int kind, String name, String role)
    {
        synchronized (MessageServiceImpl.class) {
            ArrayList<String> roles = _roles.get(kind + name);
            if (roles != null)
                roles.remove(role);
        }
    }

    /**
     * listener is a MessageListener's reference as a string (iiop://host:port/component or
     * IOR:...). It gets each new message of the queue from the service's delivery, which starts
     * with the first listener.
     */
    public void addListener(String name, String listener)
    {
        synchronized (MessageServiceImpl.class) {
            // Listing a listener makes the queue when it is missing.
            Queue q = queue(name, true);
            if (!q.listeners.contains(listener))
                q.listeners.add(listener);
        }
        // Called on every add, outside the monitor, since starting the thread manager needs no
        // shared map.
        start();
    }

    public String[] getListeners(String name)
    {
        synchronized (MessageServiceImpl.class) {
            // These reads and removals raise OBJECT_NOT_EXIST for a missing queue, where the
            // adding methods make one.
            return queue(name, false).listeners.toArray(new String[0]);
        }
    }

    public void removeListener(String name, String listener)
    {
        synchronized (MessageServiceImpl.class) {
            queue(name, false).listeners.remove(listener);
        }
    }

    /**
     * A selector subscribes the queue to the messages published that match it: conditions
     * name=value (the value may be in single quotes) joined by "and", tested against the message's
     * properties, where "topic" is the topic it is published to: "topic=stock and market='NY'".
     */
    public void addSelector(String name, String selector)
    {
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(name, true);
            // Duplicates are skipped, so publish tests each distinct selector once.
            if (!q.selectors.contains(selector))
                q.selectors.add(selector);
        }
    }

    public String[] getSelectors(String name)
    {
        synchronized (MessageServiceImpl.class) {
            return queue(name, false).selectors.toArray(new String[0]);
        }
    }

    public void removeSelector(String name, String selector)
    {
        synchronized (MessageServiceImpl.class) {
            queue(name, false).selectors.remove(selector);
        }
    }

    public void setSelectors(String name, String[] selectors)
    {
        synchronized (MessageServiceImpl.class) {
            // Replaces the list as given; duplicates in selectors are kept here.
            Queue q = queue(name, true);
            q.selectors.clear();
            for (String s : selectors)
                q.selectors.add(s);
        }
    }

    static boolean matches(String selector, String topic, Property[] props)
    {
        // Splits on "and" in any letter case, surrounded by blanks: "topic=stock and market='NY'"
        // gives "topic=stock" and "market='NY'". An empty selector gives one empty condition,
        // which has no "=" and so never matches.
        for (String condition : selector.trim().split("(?i)\\s+and\\s+")) {
            int eq = condition.indexOf('=');
            if (eq < 0)
                return false;
            String name = condition.substring(0, eq).trim();
            String value = condition.substring(eq + 1).trim();
            // A lone quote (length 1) stays as it is; "'NY'" becomes NY.
            if (value.length() > 1 && value.startsWith("'") && value.endsWith("'"))
                value = value.substring(1, value.length() - 1);
            // The condition name "topic" is compared with the topic argument, not with a property
            // of that name. Any other name takes the first property with that name; a missing
            // property leaves null, which no value equals.
            String actual = name.equals("topic") ? topic : null;
            for (int i = 0; actual == null && props != null && i < props.length; i++)
                if (props[i].name.equals(name))
                    actual = props[i].value;
            if (!value.equals(actual))
                return false;
        }
        return true;
    }

    /**
     * A queue or topic name that is not in use ("queue.1", "topic.2", ...).
     */
    public String getUniqueName(int kind)
    {
        synchronized (MessageServiceImpl.class) {
            String name;
            // Pre-increments the shared counter until the name is free in both maps: after
            // "queue.1" the next TOPIC call gives "topic.2".
            do
                name = (kind == QUEUE ? "queue." : "topic.") + ++_lastName;
            while (_queues.containsKey(name) || _topics.containsKey(name));
            return name;
        }
    }

    /**
     * A new key, greater than every key given before.
     */
    public MessageKey getMessageKey()
    {
        synchronized (MessageServiceImpl.class) {
            // Pre-increment under the monitor: keys start at 1 and are never given twice in this
            // process.
            return new MessageKey(++_lastKey);
        }
    }

    /**
     * Up to max (all when max is 0 or less) waiting messages of the queue, from the key start on
     * (from the first when start is 0), left on the queue. role is not used.
     */
    public Message[] list(String name, String role, MessageKey start, int max)
    {
        synchronized (MessageServiceImpl.class) {
            ArrayList<Message> r = new ArrayList<Message>();
            // tailMap includes the start key itself. The loop still visits every later message but
            // adds only the first max.
            for (Message m : queue(name, false).waiting.tailMap(start == null ? 0 : start.value).values())
                if (max <= 0 || r.size() < max)
                    r.add(m);
            return r.toArray(new Message[r.size()]);
        }
    }

    /**
     * Moves the message with the key id from the queue from (waiting or locked) to the queue to.
     * False when from does not hold it.
     */
    public boolean move(String from, MessageKey id, String to)
    {
        Message m;
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(from, false);
            // Looks in waiting first, then in locked; a key found in neither gives null.
            m = q.waiting.containsKey(id.value) ? q.waiting.remove(id.value) : q.locked.remove(id.value);
            if (m == null)
                return false;
            // The message keeps its key, so add stores it on to under the same key; removed drops
            // the stored copy of from when from is persistent.
            removed(q, m);
            add(to, m);
        }
        return true;
    }

    /**
     * Publishes a copy of the message (each with a new key) to every queue with a selector that
     * the topic and the message's properties match. wait is not used.
     */
    public void publish(String topic, Message message, int wait)
    {
        synchronized (MessageServiceImpl.class) {
            // Counts the publish even when no queue subscribes.
            topic(topic)[0]++;
            for (Queue q : _queues.values().toArray(new Queue[0]))
                for (String selector : q.selectors)
                    if (matches(selector, topic, message.props)) {
                        // The nested getMessageKey and add take the same monitor again, which
                        // Java's reentrant locks allow.
                        add(q.name, new Message(getMessageKey(), message.props, message.text));
                        break;
                    }
        }
    }

    /**
     * Puts the message, with a new key, on the queue (made when missing). wait is not used.
     */
    public void send(String name, Message message, int wait)
    {
        // Any key the caller set is replaced, so repeated sends of one message never collide.
        add(name, new Message(getMessageKey(), message.props, message.text));
    }

    /**
     * The properties of a queue or topic, as the last setProperties (or insertProps) gave them.
     */
    public Property[] getProperties(int kind, String name)
    {
        synchronized (MessageServiceImpl.class) {
            Property[] props = _props.get(kind + name);
            // The stored array itself is returned, not a copy.
            return props == null ? new Property[0] : props;
        }
    }

    /**
     * Sets a queue's or topic's properties (a queue or topic is made when missing) and keeps them
     * in the database. A queue that becomes persistent stores its waiting messages.
     */
    public void setProperties(int kind, String name, Property[] props)
    {
        synchronized (MessageServiceImpl.class) {
            String text = JdbcStorageImpl.text(props);
            // Tries to replace the stored row first and creates one only when none exists; both
            // paths refresh _props and make the queue or topic.
            if (!updateProps(kind, name, text))
                insertProps(kind, name, text);
            if (kind == QUEUE && persistent(name))
                for (Message m : queue(name, true).waiting.values())
                    insert2(name, m);
        }
    }

    /**
     * Raises OBJECT_NOT_EXIST unless the queue exists; id (the caller's signature) is not
     * examined.
     */
    public void check(String name, byte[] id)
    {
        synchronized (MessageServiceImpl.class) {
            queue(name, false);
        }
    }

    /**
     * Ends a client's use of the queue: the messages it took and did not acknowledge go back.
     */
    public void close(String name)
    {
        recover(name);
    }

    /**
     * Takes up to max (all when max is 0 or less) waiting messages from the queue, waiting up to
     * timeout milliseconds for the first one; none came: an empty sequence. With the option
     * ACKNOWLEDGE they stay locked until unlock (or go back with recover), else they are gone.
     */
    public Message[] receive(String name, int max, int timeout, int options)
    {
        // A zero or negative timeout gives end as now and makes no wait, so receive returns only
        // what is waiting.
        long end = System.currentTimeMillis() + Math.max(timeout, 0);
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(name, false);
            try {
                // wait releases the monitor, letting add, recover and unlock put messages in and
                // call notifyAll. The loop recomputes the time left after each wake-up, since a
                // wake-up does not mean a message arrived for this queue.
                for (long left = timeout; q.waiting.isEmpty() && left > 0;
                     left = end - System.currentTimeMillis())
                    MessageServiceImpl.class.wait(left);
            }
            catch (InterruptedException e) {
                // Restores the interrupt flag and goes on to return whatever is waiting, possibly
                // nothing.
                java.lang.Thread.currentThread().interrupt();
            }
            ArrayList<Message> r = new ArrayList<Message>();
            // max 0 or less takes everything; pollFirstEntry takes the lowest key first.
            while (!q.waiting.isEmpty() && (max <= 0 || r.size() < max)) {
                Message m = q.waiting.pollFirstEntry().getValue();
                q.received++;
                r.add(m);
                if ((options & ACKNOWLEDGE) != 0)
                    q.locked.put(m.key.value, m);
                else
                    removed(q, m);
            }
            return r.toArray(new Message[r.size()]);
        }
    }

    /**
     * The queue's locked messages go back to its waiting ones.
     */
    public void recover(String name)
    {
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(name, false);
            // Locked messages return under their own keys, so they sort back among the waiting
            // ones.
            q.waiting.putAll(q.locked);
            q.locked.clear();
            // Wakes receivers blocked on an empty queue, since it may now hold messages.
            MessageServiceImpl.class.notifyAll();
        }
    }

    /**
     * Hands the queue's waiting messages to the listener (a reference as addListener takes it)
     * now.
     */
    public void call(String name, String listener)
    {
        deliver(name, new String[] { listener });
    }

    /**
     * Takes the waiting message id off the queue until unlock; BAD_PARAM when it is not waiting.
     */
    public void lock(String name, MessageKey id)
    {
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(name, false);
            // A message that is already locked is not in waiting, so locking it twice raises
            // BAD_PARAM.
            Message m = q.waiting.remove(id.value);
            if (m == null)
                throw new org.omg.CORBA.BAD_PARAM("no waiting message " + id.value + " on " + name);
            q.locked.put(id.value, m);
        }
    }

    /**
     * Ends the lock of message id: with undo it goes back to the waiting ones, else it is gone
     * (acknowledged).
     */
    public void unlock(String name, MessageKey id, boolean undo)
    {
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(name, false);
            Message m = q.locked.remove(id.value);
            if (m == null)
                throw new org.omg.CORBA.BAD_PARAM("no locked message " + id.value + " on " + name);
            if (undo) {
                q.waiting.put(id.value, m);
                // Only the undo path adds a waiting message, so only it needs to wake receivers.
                MessageServiceImpl.class.notifyAll();
            }
            else
                removed(q, m);
        }
    }

    /**
     * Puts the message on the queue (made when missing) under its own key (a new one when it has
     * none); a persistent queue also stores it.
     */
    public void add(String name, Message message)
    {
        synchronized (MessageServiceImpl.class) {
            // A missing key or key 0 counts as no key, so a new one is drawn.
            if (message.key == null || message.key.value == 0)
                message = new Message(getMessageKey(), message.props, message.text);
            Queue q = queue(name, true);
            // A message with a key already on the queue replaces the older one in waiting.
            q.waiting.put(message.key.value, message);
            q.added++;
            // Stores only after the message is on the queue, so a message that persistent accepts
            // is both in memory and in the database.
            if (persistent(name))
                insert2(name, message);
            MessageServiceImpl.class.notifyAll();
        }
    }

    /**
     * As add, unless the queue holds a message with the same key already: then false.
     */
    public boolean insert(String name, Message message)
    {
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(name, true);
            // Checks locked as well as waiting, so a key held by a client awaiting acknowledgement
            // also counts as taken.
            if (message.key != null && (q.waiting.containsKey(message.key.value)
                                        || q.locked.containsKey(message.key.value)))
                return false;
            add(name, message);
            return true;
        }
    }

    /**
     * Stores the message of the queue in the database; false when it is stored already.
     */
    public boolean insert2(String name, Message message)
    {
        // The stored copy is found by queue name and padded key alone, so a second message with
        // the same key is not stored.
        StorageKey key = storageKey(name, message.key.value);
        // Uses _storage directly; the constructor's open has set it by the time any instance
        // method runs.
        if (_storage.find(key))
            return false;
        _storage.store(key, new ObjectData(message.props, message.text.getBytes(StandardCharsets.UTF_8)));
        return true;
    }

    /**
     * Takes the message id off the queue (waiting or locked); false when the queue does not hold
     * it.
     */
    public boolean delete(String name, MessageKey id)
    {
        synchronized (MessageServiceImpl.class) {
            Queue q = queue(name, false);
            Message m = q.waiting.containsKey(id.value) ? q.waiting.remove(id.value) : q.locked.remove(id.value);
            if (m != null)
                removed(q, m);
            return m != null;
        }
    }

    /**
     * Removes the stored copy of the queue's message from the database, if there is one.
     */
    public void delete2(String name, Message message)
    {
        StorageKey key = storageKey(name, message.key.value);
        // find first avoids the exception for a copy that was never stored; the catch covers a
        // removal between find and remove.
        if (_storage.find(key))
            try {
                _storage.remove(key);
            }
            catch (CtsComponents.RemoveException e) {
                // gone in between: nothing to remove
            }
    }

    private void removed(Queue q, Message m)
    {
        // Non-persistent queues never touch the database.
        if (persistent(q.name))
            delete2(q.name, m);
    }

    /**
     * Hands the message from the queue origin to the listener.
     */
    public void notify(MessageListener listener, String origin, Message message)
    {
        // Calls the listener synchronously; any exception it raises reaches the caller, which
        // deliver catches.
        listener.onMessage(message);
    }

    /**
     * One delivery step for the queue name: its waiting messages go to its listeners.
     */
    public void running(String name)
    {
        String[] listeners;
        synchronized (MessageServiceImpl.class) {
            // Copies the listeners under the monitor and delivers outside it, so remote calls to
            // listeners never hold up other clients.
            listeners = queue(name, false).listeners.toArray(new String[0]);
        }
        if (listeners.length > 0)
            deliver(name, listeners);
    }

    /**
     * Each waiting message of the queue goes to every listener; it is taken off the queue when
     * one of them got it, else it stays for the next delivery.
     */
    private void deliver(String name, String[] listeners)
    {
        // Takes every waiting message with ACKNOWLEDGE, so each is locked while the listeners are
        // called and cannot be taken twice.
        Message[] messages = receive(name, 0, 0, ACKNOWLEDGE);
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        for (Message m : messages) {
            boolean got = false;
            // Every listener is called for every message; a RuntimeException is logged and the
            // next listener is still tried.
            for (String l : listeners)
                try {
                    notify(MessageListenerHelper.narrow(orb.string_to_object(l)), name, m);
                    got = true;
                }
                catch (RuntimeException e) {
                    Jaguar.log.println("listener " + l + " of " + name + ": " + e);
                }
            synchronized (MessageServiceImpl.class) {
                Queue q = queue(name, false);
                // A still-locked message is acknowledged when any listener got it, and put back
                // when none did. If a recover meanwhile moved it back to waiting, it is taken off
                // only when some listener got it.
                if (q.locked.containsKey(m.key.value))
                    unlock(name, m.key, !got);
                else if (got && q.waiting.remove(m.key.value) != null)
                    removed(q, m);
            }
        }
    }

    /**
     * Stores a queue's or topic's properties (as JdbcStorageImpl.text writes them) as new.
     */
    public void insertProps(int kind, String name, String value)
    {
        synchronized (MessageServiceImpl.class) {
            try {
                // create raises CreateException when the properties are already stored; it becomes
                // BAD_PARAM. _props stays as it was, since known runs only after create succeeds.
                _storage.create(new StorageKey(PROPS + kind, name), new ObjectData(JdbcStorageImpl.props(value), null));
            }
            catch (CtsComponents.CreateException e) {
                throw new org.omg.CORBA.BAD_PARAM(e.message);
            }
            known(kind, name, JdbcStorageImpl.props(value));
        }
    }

    /**
     * Replaces a queue's or topic's stored properties; false when none were stored.
     */
    public boolean updateProps(int kind, String name, String value)
    {
        synchronized (MessageServiceImpl.class) {
            StorageKey key = new StorageKey(PROPS + kind, name);
            // With nothing stored, it returns false without touching _props, so setProperties
            // falls back to insertProps.
            if (!_storage.find(key))
                return false;
            _storage.store(key, new ObjectData(JdbcStorageImpl.props(value), null));
            known(kind, name, JdbcStorageImpl.props(value));
            return true;
        }
    }

    private static void known(int kind, String name, Property[] props)
    {
        // Also makes the queue or topic, so a name that has properties always exists.
        _props.put(kind + name, props);
        if (kind == QUEUE)
            queue(name, true);
        else
            topic(name);
    }

    /**
     * Drops a queue's or topic's properties; false when it had none.
     */
    public boolean deleteProps(int kind, String name)
    {
        synchronized (MessageServiceImpl.class) {
            // The in-memory properties go even when nothing was stored, and a queue stops being
            // persistent at once; the queue or topic itself stays.
            _props.remove(kind + name);
            try {
                _storage.remove(new StorageKey(PROPS + kind, name));
                return true;
            }
            catch (CtsComponents.RemoveException e) {
                return false;
            }
        }
    }

    /**
     * One delivery step for every queue that has listeners.
     */
    public void run()
    {
        // getNames returns a copy, so queues made during delivery do not disturb the loop.
        for (String name : getNames(QUEUE))
            running(name);
    }

    /**
     * Starts the delivery: a thread of the thread manager runs it (run) every run interval.
     */
    public void start()
    {
        // The name DELIVERY is what stop uses to find the same thread.
        ThreadManagerImpl.start(DELIVERY, new Runnable() {
            public void run()
            {
                MessageServiceImpl.this.run();
            }
        });
    }

    public void stop()
    {
        new ThreadManagerImpl().stop(DELIVERY);
    }
}
