/*
 * Declares the operations of a remote object cache: set up with a server address, it finds, gets,
 * stores and removes ObjectData entries by StorageKey, builds and logs replies for a key, and
 * takes messages through onMessage.
 */
package com.sybase.CORBA.cts;

import CtsComponents.Message;
import CtsComponents.ObjectData;
import CtsComponents.StorageKey;

/**
 * IDL:CtsComponentsInternal/ObjectCacheSystem:1.0, a cache of stored objects that listens to
 * messages.
 */
public interface ObjectCacheSystem extends org.omg.CORBA.Object
{
    public void init(String sfsServerAddr);

    public boolean find(StorageKey key1);

    public ObjectData get(StorageKey key, ObjectData ackData);

    public void put(StorageKey key, ObjectData value);

    public void remove(StorageKey key, ObjectData ackData);

    public ObjectData getReply(StorageKey key, String arsServerReply, ObjectData cacheListener);

    public void logReply(StorageKey key, String arsServerReply, ObjectData objectPurge);

    public void onMessage(Message msg);
}
