/*
 * Works out a queue name for each call and passes the call to the service with it. name() takes
 * the name set by ctsCreate or bind and otherwise falls back to the queue the service opened last.
 * A call made before either of those, with no getMessageQueue before it, raises BAD_INV_ORDER.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;
import CtsComponents.MessageKey;

/**
 * The queue component: one client's use of one queue of the message service. The server binds
 * the instance to its queue when it creates it (ctsCreate, with the queue's name as appName);
 * otherwise it serves the queue that getMessageQueue last opened over the same connection (bind
 * fixes that one). Messages that it receives stay locked until acknowledge, or go back with
 * recover or close.
 */
public class MessageQueueImpl extends ComponentImpl
{
    private String _name;

    public MessageQueueKey ctsCreate(String appName, int pid, byte[] signature)
    {
        // The queue is opened at the service before its name is kept; the returned key holds the
        // same name.
        _service.getMessageQueue(appName, "", 0);
        _name = appName;
        return new MessageQueueKey(appName);
    }

    public void ctsPostCreate(String appName, int pid, byte[] signature)
    {
    }

    public void bind()
    {
        // Once bound, queues opened later no longer change which queue this instance serves.
        _name = name();
    }

    private String name()
    {
        String name = _name != null ? _name : MessageServiceImpl.opened();
        if (name == null)
            throw new org.omg.CORBA.BAD_INV_ORDER("no queue: getMessageQueue first");
        return name;
    }

    public void acknowledge(MessageKey key)
    {
        _service.unlock(name(), key, false);
    }

    public void close()
    {
        _service.close(name());
    }

    /**
     * The waiting messages of the queue id (this instance's queue when id is empty).
     */
    public Message[] list(String id, MessageKey startKey, int size)
    {
        // A non-empty id names another queue; only an empty id needs this instance's own name.
        return _service.list(id.length() > 0 ? id : name(), "", startKey, size);
    }

    public Message[] receive(int size, int ms)
    {
        // Receives in ACKNOWLEDGE mode, so each message stays with the instance until acknowledge,
        // recover or close deals with it.
        return _service.receive(name(), size, ms, MessageServiceImpl.ACKNOWLEDGE);
    }

    public void recover()
    {
        _service.recover(name());
    }
}
