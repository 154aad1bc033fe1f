package com.sybase.xml.xql.opt;

import com.sybase.xml.xql.qp.QueryOp;
import com.sybase.xml.xql.utils.Assert;

/*
 **
 * Class: Transform
 * Purpose:
 *  Transformations of the parse tree are done here.
 */

public class Transform {
  
  /**
   * Rewrites the tree in place and returns the same root.
   */
  public QueryOp Xform(QueryOp rootop) {
    XformTree(rootop);
    return rootop;
  }
  
  /**
   * Folds a GROUP's right subtree into its left subtree and detaches it, unless the right side is
   * an ELEMENTREF (type 10).
   */
  private void XformGroup(QueryOp op) {
    QueryOp lh = op.getLH();
    QueryOp rh = op.getRH();
    
    // If RHS is ELEMENTREF, there isnt anything further to process
    if (rh != null && rh.getType() == 10)
      return;
      
    insertTree(lh,rh);
    op.setRH(null);
  }
  
  private void XformTree(QueryOp op) {
    
    if  (op == null)
      return;

    switch (op.getType()) {
      
    case 19: // GROUP
      // Runs before the recursion so the inserted subtree is visited too. The right side is not
      // walked afterwards.
      XformGroup(op);
      XformTree(op.getLH());
      break;
    default:
      XformTree(op.getLH());
      XformTree(op.getRH());
    }
  }
  
  private boolean illegalOp(QueryOp op) {
    boolean ret;

    switch (op.getType()) {
    case 1:
    case 15:
      // These operators cant have any other children.
      ret = true;
      break;
    default:
      ret = false;
    }
    return ret;
  }
  
  /**
   * Attaches ins at the first free child slot found by descending op. Through the default branch,
   * the same ins object can end up under several branches.
   */
  private void insertTree(QueryOp op, QueryOp ins) {
    
    if (op == null || ins==null)
      return;
    // For the following opcodes, recursively insert tree

    if (op.getType() == 6) { // ELEMENTNODE
      
      if (op.getLH() == null)
        op.setLH(ins);
      else if (op.getLH().getType() == 11) {
        if (op.getRH() == null)
          op.setRH(ins);
        else
          insertTree(op.getRH(),ins);
      } else {
        Assert.assert__2(this,op.getRH() == null, "RHS is not null when tree is ELEMENTNODE");
        insertTree(op.getLH(),ins);
      }
    } else if (op.getType() == 19) { // GROUP
      insertTree(op.getLH(),ins);
    } else if ((op.getType() == 8)) {
      if (op.getLH()==null)
        op.setLH(ins);
      else
        insertTree(op.getLH(),ins);
    } else {
      // Types 1 and 15 take no children; ins is dropped with a message instead.
      if (ins != null && illegalOp(op)) {
        // Internal check to detect potential bug
        System.out.println("Illegal query where the operator is not allowed to have any children");
      } else {
        insertTree(op.getLH(),ins);
        insertTree(op.getRH(),ins);
      }
    }
  }
}
