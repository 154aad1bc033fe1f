package com.sybase.xml.xql.pp;

/**
 * Place holder class that is used for building the index
 * for an xml document.
 */

public class IndexEntry {
  protected String fullpath;
  protected byte nodetype;
  protected NOIDOffsetPair NOIDoffsetlist;

  /**
   * IndexEntry()
   *
   */
  public IndexEntry(int size,byte type,String fullpath,byte nodetype) {
    this.fullpath = fullpath;
    this.nodetype = nodetype;
    this.NOIDoffsetlist = new NOIDOffsetPair(size,type);
  }
}
