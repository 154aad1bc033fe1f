package com.sybase.xml.xql.store;

import com.sybase.xml.xql.utils.Assert;
import com.sybase.xml.xql.utils.SybXmlBadDataException;
import com.sybase.xml.xql.utils.XmlTrace;

import java.io.DataInputStream;
import java.io.IOException;

import sybase.aseutils.SybXmlStream;

/**
 * Converts the Objects into a form than can be used by  
 * the XML Query Processor
 */
public class SybNode {

    short sybstatus;

    byte sybnodetype;

    byte sybsubnodetype;

    int syboid;

    int sybpoid;

    String sybname;

    String sybvalue;

    /**
     * Layout: short status, byte type, byte subtype, int oid, int parent oid, UTF name, then a UTF
     * value only when the leaf bit (2) is set. Non-leaf nodes keep sybvalue null.
     */
    public SybNode(DataInputStream dis) throws IOException {

        sybstatus = dis.readShort();
        sybnodetype = dis.readByte();
        sybsubnodetype = dis.readByte();
        syboid = dis.readInt();

        sybpoid = dis.readInt();
        sybname = dis.readUTF();

        if ((sybstatus & SybDocHdlr.NODE_IS_LEAF_NODE) == SybDocHdlr.NODE_IS_LEAF_NODE)
            sybvalue = dis.readUTF();

        if (XmlTrace.isTraceOn("T210"))
            PrintSybnode();
    }

    public SybNode(short status, byte type, byte subnodetype, int oid,
            int poid, String name, String value) {

        sybstatus = status;
        sybnodetype = type;
        sybsubnodetype = subnodetype;
        syboid = oid;
        sybpoid = poid;
        sybname = name;
        sybvalue = value;
        if (XmlTrace.isTraceOn("T203") || XmlTrace.isTraceOn("T209"))
            PrintSybnode();
    }

    public SybNode(short status, byte type, byte subnodetype, int oid,
            int poid, String name) {

        // This form stores no value, so it rejects a status with the leaf bit, which readers would
        // expect to be followed by a value.
        Assert.assert__2(this, (status & SybDocHdlr.NODE_IS_LEAF_NODE) != 2,
                new String("Incorrect node formation "));
        sybstatus = status;
        sybnodetype = type;
        sybsubnodetype = subnodetype;
        syboid = oid;
        sybpoid = poid;
        sybname = name;
        if (XmlTrace.isTraceOn("T203") || XmlTrace.isTraceOn("T209"))
            PrintSybnode();
    }

    void PrintSybnode() {
        System.out.println("Printing SybNode contents for Oid " + syboid + ":");
        System.out.println("Status: " + sybstatus);
        System.out.println("Node type: " + sybnodetype);
        System.out.println("Sub Node type: " + sybsubnodetype);
        System.out.println("Node ID: " + syboid);
        System.out.println("Parent Node id: " + sybpoid);
        System.out.println("Node name: " + sybname);
        if ((sybstatus & SybDocHdlr.NODE_IS_LEAF_NODE) == SybDocHdlr.NODE_IS_LEAF_NODE) {
            System.out.println("Node Value: " + sybvalue);
        }

        System.out.println();
    }

    /**
     * Seeks fis and then reads through is, so is must read from fis. Synchronized on the class so
     * that the seek and the read are not split by another call. Returns null for a node without
     * the leaf bit.
     */
    public  synchronized static String getDataValue(SybXmlStream fis,
            DataInputStream is, int curOffset) throws SybXmlBadDataException {

        SybNode tnode;
        try {
            fis.seek(curOffset);
            tnode = new SybNode(is);
        } catch (Exception e) {
            e.printStackTrace();
            // Any seek or read failure is reported as SybXmlBadDataException.
            throw new SybXmlBadDataException("Error getting data value");
        }

        return tnode.sybvalue;

    }

    /**
     * Method to return the name of the node
     */
    public String getName() {

        return sybname;
    }

    /**
     * Method to return the node type of the node
     */
    public byte getNodeType() {

        return sybnodetype;
    }

    /**
     * Method to return the oid of the node
     */
    public int getOid() {

        return syboid;
    }

    /**
     * Method to return the parent oid of the node
     */
    public int getPoid() {

        return sybpoid;
    }

    /**
     * Method to return the status of the node
     */
    public short getStatus() {

        return sybstatus;
    }

    /**
     * Method to return the subnode type of the node
     */
    public byte getSubNodeType() {

        return sybsubnodetype;
    }

    /**
     * Method to return the sybvalue of the node
     */
    public String getValue() {

        return sybvalue;
    }

}
