package com.sybase.xml.xql.opt;

import com.sybase.xml.xql.qexec.AndOp;
import com.sybase.xml.xql.qexec.CompareAllOp;
import com.sybase.xml.xql.qexec.CompareOp;
import com.sybase.xml.xql.qexec.EmptyOp;
import com.sybase.xml.xql.qexec.ExecutionContext;
import com.sybase.xml.xql.qexec.GroupOp;
import com.sybase.xml.xql.qexec.IndexOp;
import com.sybase.xml.xql.qexec.IntersectOp;
import com.sybase.xml.xql.qexec.NotOp;
import com.sybase.xml.xql.qexec.OrOp;
import com.sybase.xml.xql.qexec.PlanOp;
import com.sybase.xml.xql.qexec.ResultContext;
import com.sybase.xml.xql.qexec.ScanOp;
import com.sybase.xml.xql.qexec.SetDifferenceOp;
import com.sybase.xml.xql.qexec.UnionOp;
import com.sybase.xml.xql.qexec.UnionOrderOp;
import com.sybase.xml.xql.qp.AttributeNameOp;
import com.sybase.xml.xql.qp.CompOp;
import com.sybase.xml.xql.qp.ComparisionOp;
import com.sybase.xml.xql.qp.ElementNameOp;
import com.sybase.xml.xql.qp.FilterOp;
import com.sybase.xml.xql.qp.FunctionOp;
import com.sybase.xml.xql.qp.LiteralOp;
import com.sybase.xml.xql.qp.NumOp;
import com.sybase.xml.xql.qp.QueryOp;
import com.sybase.xml.xql.qp.SubscriptOp;
import com.sybase.xml.xql.qp.TreeAndOp;
import com.sybase.xml.xql.qp.TreeIntersectOp;
import com.sybase.xml.xql.qp.TreeNotOp;
import com.sybase.xml.xql.qp.TreeOrOp;
import com.sybase.xml.xql.qp.TreeUnionOp;
import com.sybase.xml.xql.qp.UnaryChildOp;
import com.sybase.xml.xql.store.StoreContext;
import com.sybase.xml.xql.utils.Assert;
import com.sybase.xml.xql.utils.Path;
import com.sybase.xml.xql.utils.XmlTrace;

import java.util.Enumeration;
import java.util.Hashtable;

/**
* Optimized Algebraic Tree representation is converted to an execution plan. 
*/

public class Translate {
  ExecutionContext ec;
  /**
   * Created once per Translate, so every operator built by this object, across all xlate calls,
   * draws from one slot sequence.
   */
  ResultContext rc = new ResultContext();
  StoreContext sc;
  /**
   * A second result of resolvePaths: the last named element node folded into the resolved paths,
   * or null when an attribute ended the path or the @* case ran. Callers read it right after the
   * call, so no other resolvePaths call may run in between.
   */
  QueryOp lastNode;
  /**
   * Copies the whole plan tree depth first. Every copy takes its slots from the given
   * ResultContext, and recursion stops at null children.
   */
  private PlanOp Clone(PlanOp op, ResultContext rc) {
    PlanOp cl;
    PlanOp p;
    cl = op.Clone(rc);
    if ((p = op.getLH()) != null)
      cl.setLH(Clone(p, rc));
    if ((p = op.getRH()) != null)
      cl.setRH(Clone(p, rc));
    return cl;
  }

  /**
   * True when the walk must stop: a null node, a type 5 node, or a node that needs no group.
   */
  private boolean endGroupSearch(PlanOp op) {
    boolean v = false;
    if (op != null) {
      if (op.getType() == 5)
        // the search stops at this operator
        v = true;
      else if (!isGroupNeeded(op)) v = true;

    }
    else // if the node is null
      v = true;
    return v;
  }
  // generates the plan for N paths internally in a similar
  // manner to simple linear query, paths generated for predicates
  // are associated with 
  // the pathoperator and optimized accroding to context
  private PlanOp generateUnionOrderOp(Path[] paths, QueryOp op) {
    // Entries of paths are overwritten in place, so the caller's array holds the shortened paths
    // afterwards.
    QueryOp[] prefixQt = null;
    QueryOp prefixqt;
    boolean pushedOn = false;
    if (op != null) {
      // Paths of type 2 get no stripping and no per path prefix.
      if (paths[0].getPathType() == 2) {
        // nothing is pushed for this path type
      } else if ((op.getType() == 6) && 
                                   !(((ElementNameOp)op).getElementName().equals("*"))) {
         // this will be for element following a 
         // descedant relation and simple.
         // strip the element name from the end of every path
         String elquery = ((ElementNameOp)op).getElementName();
         // Folds the element that resolvePaths appended back out, so xlateTree can add it again
         // with its predicates. Example: "/a/b/c" with element "c" gives pos 5 and the new path
         // "/a/b".
         for (int i = 0; i < paths.length; i++) {
           String src = paths[i].toString();
           if (src.endsWith(elquery)) {
             int pos = src.lastIndexOf(elquery);
             paths[i] = new Path(src.substring(0, pos-1));
           }
           else 
             // some thing is terribly wrong here 
             System.out.println("This can't happen. Suffix is not matching the last element");
         }
      } else {
        // When the node's left child is type 19, the grouping node is translated against every
        // path instead of op.
        if ((op.getLH() != null) && (op.getLH().getType() == 19)) {
          pushedOn = true;   

        }        
        else {
          // make a copy for each of the paths in the array.
          pushedOn = true; // all paths will be pushed on afterwards
           // Splits off the last step of each path as its own ElementNameOp that takes op's
           // children. Example: "/a/b" gives indx 2, the path "/a" and the element "b".
           prefixQt = new QueryOp[paths.length];
          for (int i = 0; i < paths.length; i++) {     
           String src = paths[i].toString();
           int indx = src.lastIndexOf("/");
           String dst = src.substring(indx+1, src.length());
           paths[i] = new Path(src.substring(0, indx));
           prefixQt[i] = new ElementNameOp(dst);
           prefixQt[i].setLH(op.getLH());
           prefixQt[i].setRH(op.getRH());
          }       
      }
    }
    }
    // A single path needs no union. With op null it is a plain scan.
    if (paths.length == 1) {
      PlanOp result;  
      if (op != null) {
        if ((op.getLH()!= null) && (op.getLH().getType() == 19) && pushedOn) {      
          prefixqt = op.getLH();          
        }  else if (pushedOn) {
          prefixqt = prefixQt[0];
        }
        else 
          prefixqt = op;
        result = xlateTree(paths[0], 
                   new ScanOp(paths[0], rc.nextResultSlot()), prefixqt);
      } else
        result = new ScanOp(paths[0], rc.nextResultSlot());
      return result;
    } else {
      PlanOp op0 =null;
      PlanOp op1 =null;
      PlanOp newOp0 = null;
      Path p1 = paths[0];
      Path p2 = paths[1];
      if (op != null) {
        if ((op.getLH() != null) && (op.getLH().getType() == 19) && pushedOn) {
          prefixqt = op.getLH();      
        }  else if (pushedOn) {
              prefixqt = prefixQt[0];
        }
        else 
          prefixqt = op;
        op0 = xlateTree(p1, 
             new ScanOp(p1, rc.nextResultSlot()), prefixqt);
        if ((op.getLH()!= null) && (op.getLH().getType() == 19) && pushedOn) {        
          prefixqt = op.getLH();      
        }  else if (pushedOn) {
            prefixqt = prefixQt[1];
        }
        else 
          prefixqt = op;
        op1 = xlateTree(p2, 
           new ScanOp(p2, rc.nextResultSlot()), prefixqt);

      }
      else {
        op0 = new ScanOp(p1, rc.nextResultSlot());
        op1 = new ScanOp(p2, rc.nextResultSlot());             
      }
      // Each ScanOp and each UnionOrderOp takes its own slot. With op null, n paths use 2n-1
      // slots.
      UnionOrderOp uo = new UnionOrderOp(op0, op1, rc.nextResultSlot());
      for (int i = 2; i < paths.length; i++) {
        Path p3 = paths[i];
        if (op != null) {
         if ((op.getLH() != null) && (op.getLH().getType() == 19) && pushedOn) {
           prefixqt = op.getLH();       
         }  else if (pushedOn) { 
             prefixqt = prefixQt[i];
         }
         else
           prefixqt = op;
         newOp0 = xlateTree(p3, 
            new ScanOp(p3, rc.nextResultSlot()), prefixqt);
        }
        else
         newOp0 = new ScanOp(p3, rc.nextResultSlot());
        // Each later path becomes the left input over the union built so far. With three paths
        // this gives UnionOrderOp(p2, UnionOrderOp(p0, p1)).
        uo = new UnionOrderOp(newOp0, uo, rc.nextResultSlot());
      }
      return uo;
    }
  }
  // this method inserts group operator as required under 
  // the internal tree of a set operation and at the right position
  private void insertGroupForSet(PlanOp pnode, Path scanPath) {

    // find the group insertion point in the tree
    if (endGroupSearch(pnode)) return;
    PlanOp pn = null;
    // Boolean children are turned into set operators before the recursion, so the recursion and
    // the insertion check below only see set operators there.
    if (isBooleanOperation(pnode.getLH())) {
      pn = replaceBooleanWithSet(pnode.getLH(), scanPath);
      pnode.setLH(pn);
    }
    insertGroupForSet(pnode.getLH(), scanPath);
    if(isBooleanOperation(pnode.getRH())) {
      pn = replaceBooleanWithSet(pnode.getRH(), scanPath);
      pnode.setRH(pn);                 
    }
    insertGroupForSet(pnode.getRH(), scanPath);
    // This runs after both subtrees, so groups are placed bottom up.
    if (isGroupInsertionPoint(pnode)) 
      insertGroupOperator(pnode, scanPath);                             
  }
  /**
   * Takes three result slots: one for the scan over scanPath and two for the group.
   */
  private GroupOp insertGroupNode(PlanOp path, Path scanPath) { 
    ScanOp scan = new ScanOp(scanPath, rc.nextResultSlot());      
    return new GroupOp(scan, path, rc.nextResultSlot(), rc.nextResultSlot());
  }
  // inserts a group operator at the specifed node with the path operator
  // as passed as paramentre
  private void insertGroupOperator(PlanOp pn, Path path) {

    // Callers reach this only through isGroupInsertionPoint, which already requires a set
    // operator.
    Assert.assert__2(this, isSetOperation(pn), "Group insertion parent is not a SET operator");

    // A child that is already a set operator keeps its own result. Only the other children are
    // wrapped in a group.
    if (isSetOperation(pn.getLH())) {      
      // do nothing for now
    } else {
      GroupOp gp = insertGroupNode(pn.getLH(), path);
      pn.setLH(gp);

    }
    if (isSetOperation(pn.getRH())) {
      // do nothing for now
    } else {
      GroupOp gp = insertGroupNode(pn.getRH(), path);                        
      pn.setRH(gp);
    }
  }
  // predicate to qulify a query operator as a boolean operator 
  // and, or, not
  private boolean isBooleanOperation(PlanOp p1) {
    if (p1 != null) {
      if ((p1.getType() == 11) ||
         (p1.getType() == 12) ||
         (p1.getType() == 13))
        return true;
    }    
    return false;
  }
 // predicate for a comparison node
  private boolean isComparisonPeriod(QueryOp qt) {
    // True only for a type 5 node whose left child is a bare "." element with no children.
    boolean done = false;
    if (qt.getType() == 5) {
      if (qt.getLH().getType() == 6) {
        ElementNameOp el = (ElementNameOp) qt.getLH();
        if (el.getElementName().equals(".")) {
          if ((el.getLH() == null) && (el.getRH() == null))
            done = true;
        }                  
      }                
    }
    return done;
  }
  //is the given node a groupinsertionpoint
  private boolean isGroupInsertionPoint(PlanOp  qt) {
    // True when at least one child is not a set operator. A null child counts as not a set
    // operator.
    boolean done = false;
    // if a set node has a child which is not a set operation, 
    // the node is a insertion point
    if (isSetOperation(qt)) 
      if (!isSetOperation(qt.getLH()) || !isSetOperation(qt.getRH()))
        done = true;
    return done;
  }
  // does the operator need a group as a result
  private boolean isGroupNeeded(PlanOp pnode) {
    // Type 10 is a set operator but never needs a group of its own.
    if ((isSetOperation(pnode) || isBooleanOperation(pnode))
           && (!(pnode.getType() == 10))) return true;
    else 
        return false;
  }
  //is the given operator a set operator
  private boolean isSetOperation(PlanOp pnode) {
    if (pnode != null) {
       if ((pnode.getType() == 7)
               || (pnode.getType() == 2)              
               || (pnode.getType() == 8)
               || (pnode.getType() == 10)) 
          return true;
       else 
         return false;
    }
    else
         return false;
  }
  // tells whether the comparison operator can be pushed into the
  // scan path as predicate info, in all other cases the node will 
  // be kept as comparision
  private boolean pushComparison(CompOp op) {
    // Relational codes 2, 8 and any others are not pushed and stay a separate CompareOp.
    switch(op.getOp()) {
      case 1 :
      case 3 :
      case 4 :
      case 5 :
      case 6 :
      case 7 :
      case 9 :
      case 10 :
      case 11 :
      case 12 : 
         return true;
      default :
         return false;
    }
  }
  // a boolean operator underneath a comparision 
  // in the parttern tree needs to be 
  // replaced with set operator and the replacing 
  // operator would need a group
  private PlanOp 
         replaceBooleanWithSet(PlanOp pnode, Path scanPath) {
 
    PlanOp ab = null;
    PlanOp op = null;
    // The new set operator takes pnode's primary result slot, so whatever reads that slot gets the
    // set result instead.
    if (pnode.getType() == 11) {
      op = new IntersectOp(pnode.getLH(), pnode.getRH(), 
                                   pnode.result.getPrimary(), scanPath);       
    } else if (pnode.getType() == 12) {
      op = new UnionOp(pnode.getLH(), pnode.getRH(), 
                            pnode.result.getPrimary());                                                       
    } else if (pnode.getType() == 13) {
      // Type 13 becomes every node on scanPath minus the grouped left side. A boolean left child
      // first gets groups inserted under pnode.
      ScanOp scan = new ScanOp(scanPath, rc.nextResultSlot());                       
      if (isBooleanOperation(pnode.getLH())) {
        insertGroupForSet( pnode, scanPath);
        ab = pnode.getLH();  
      } 
      else                                    
        ab = new GroupOp(scan, pnode.getLH(), rc.nextResultSlot(), rc.nextResultSlot());

      op = new SetDifferenceOp(new ScanOp(scanPath, rc.nextResultSlot()), ab, 
                                 pnode.result.getPrimary(), scanPath);                      
    } else {         
      // Any other type gives null.
      op = null;  
      System.out.println("Unhandled case in replaceBooleanwithSet");
    }
    return op;

  }
  // resolves a path expression and returns 
  // the physical result.
  private Path[] resolvePaths(Path pth, int pathFlags, QueryOp qt) {
    // pathFlags is 8 when called from xlateDescendant, 17 from xlateAllChildren and 18 from
    // xlateAllAttributes. The recursion below reuses the same codes.
    Path p3 = null;    
    QueryOp op = qt;
    QueryOp prevNode = qt;
    Path[] paths = null;
    // With 17, qt is the "*" node itself, so the walk starts at its left child.
    int pflags = pathFlags;
    // move the pointer so that we can handle the abberivated notation
    if (pflags == 17) 
        op = op.getLH();         
    // collect the leading element and attribute names into a path
    while (op != null) {     
      // Named elements, including comment and PI nodes, are appended until a wildcard or any other
      // node type is reached.
      if ((op.getType() == 6) && 
         (!((ElementNameOp)op).getElementName().equals("*"))) {
        if (p3 == null)
          p3 = new Path();
        if (((ElementNameOp)op).isComment()) {
              p3.concatComment();
        } else if (((ElementNameOp)op).isPI()) {
           p3.concatPI();
        }

        else
           p3.concat(((ElementNameOp)op).getElementName());      
  
      } else if ((op.getType() == 1) && 
              (!((AttributeNameOp)op).getAttributeName().equals("*")) ) {
        // A named attribute always ends the path. prevNode becomes null, so lastNode ends up null.
        if (p3 == null)
          p3 = new Path();
        p3.concatAttribute(((AttributeNameOp)op).getAttributeName());          
        op = op.getLH();
        prevNode = null;
        break;
      } else {
        break;
      }
      prevNode = op;
      op = op.getLH();
    } // while loop terminates
    // all resolved paths  for a wild card node
    if (pflags == 8)
        paths = sc.resolveDescendant(pth, p3);
    else if (pflags == 17)  
        paths = sc.resolveChildren(pth, p3);
    else {
        // With 18, p3 is ignored: all attributes under pth are returned and lastNode is cleared.
        paths = sc.resolveAllAttributes(pth);
        
        if (XmlTrace.isTraceOn("T106"))
        // getting to allattributes with rest of the tree 
        // is some thing terribly wrong
              Assert.assert__2(this, pflags == 18, 
                                    "Incorrect opType passed to resolvePaths.");
        lastNode = null; 
        return paths;
    }
    
    // a remaining wild card or descendant node is resolved again
    // for every path found so far
    if ((op != null) && (paths != null) ) {
        // An element "*" maps to 17 and an attribute "*" maps to 18. Type 8 keeps 8.
        int flags =  op.getType();
        if ((flags == 6) && 
          (((ElementNameOp)op).getElementName().equals("*")))  
           flags = 17;
        else if ((flags == 1) &&
              (((AttributeNameOp)op).getAttributeName().equals("*")))
           flags = 18;
                
        if ((flags == 17) || 
        (flags == 8) || 
        (flags == 18)) {
          // collect the distinct paths of every sub resolution
          Hashtable hashtable = new Hashtable();              
          // With 17 the wildcard node itself is passed on, because the recursive call skips past
          // it. The other codes pass its left child.
          for (int i = 0; i < paths.length; i++) {
           Path result[] = resolvePaths(paths[i], flags, 
                ((flags == 17) ? op : op.getLH()));
           if (result != null) {
           for (int j = 0; j < result.length; j++)
             if (!hashtable.containsKey(result[j].toString()))
              hashtable.put(result[j].toString(), result[j]);              
          }
          }
        // Hashtable.elements() does not keep insertion order, so the merged paths come back in no
        // fixed order. An empty merge gives null.
        if (!hashtable.isEmpty()) {
          paths = new Path[hashtable.size()];
          int n = 0;  
          Enumeration elements = hashtable.elements();
          while (elements.hasMoreElements()) {
          paths[n++]=(Path)elements.nextElement();
          }
           
       } else
         paths = null;
      } else {
        if (paths != null) {
          if (XmlTrace.isTraceOn("T106")) {
          // the id of last node in recursion must be same as the 
          // input for this the invarient. 
            if (lastNode != null)
              Assert.assert__2(this, lastNode == op, 
              "Resolving Descendant or * Paths resulted incositent query tree node");
          }
          
          // Records the last consumed node only after a resolution that found paths.
          lastNode = prevNode;      
        }
      }
    } else {
      if (paths != null) 
        lastNode = prevNode;
    }
    return paths;
  }
  // translates the path expression into executable physical tree
  public ExecutionContext xlate(QueryOp qt, StoreContext sc) {
    // Must be set before translation, because resolvePaths reads sc.
    this.sc = sc;
    // initialize path to to start node
    Path pth = new Path();
    // The whole query starts from an empty path with no prefix plan.
    PlanOp plan = xlateTree(pth, null, qt);
    if (plan != null) {
      ec = new ExecutionContext();
      ec.setResultContext(rc);
      ec.setPlan(plan);
      ec.setStoreContext(sc);
      if (XmlTrace.isTraceOn("T307")) {
        System.out.println("The translated tree is ");
        plan.print();
        System.out.println("End translated tree");
      }
    }
    else 
    {
      System.out.println("A Null plan");
      return null;
    }
    return ec;
  }
  // handles the @* attribute wild card
  private PlanOp xlateAllAttributes(Path pth, PlanOp pn, QueryOp qt) {
    PlanOp plan = null;
    Path p1 = null;
    Path[] p4 = null;
    PlanOp pnode1;
    pnode1 =  pn;
    // if there is some thing else than plain scan node 
    // give up from optimization
    if ((pn != null) && (pn.getType() != 1)) {
      plan = null;
      System.out.println("Preceding plan is not a simple plan. Not handled");
    } else {

      // The else branches bind so that, with no prefix plan, a null path or "/" becomes null. With
      // a bare scan the scan's path is used instead.
      if (pn == null)
       if ((pth != null) &&  !(pth.equals(new Path("/"))))
         p1 = pth;
      else
        p1 = null;
        else
      p1 = ((ScanOp) pnode1).getPath(); 
        // 18 ignores the query node, so null is passed.
        p4 = resolvePaths(p1, 18, null);
        if (p4 != null)
          plan = generateUnionOrderOp(p4, null);
        else {
        if (lastNode != null) 
           plan = xlateTree(pth, new EmptyOp(rc.nextResultSlot()), lastNode);
        else 
           plan = new EmptyOp(rc.nextResultSlot());
      }
    }
    // Checked only when trace T106 is on.
    if(XmlTrace.isTraceOn("T106"))
      Assert.assert__2(this, qt.getLH() == null, "@* Attribute node is not the last node in the path");
    return plan;
  }
  // this handles the wild card nodes other than the attributes
  private PlanOp xlateAllChildren(Path pth, PlanOp pn, QueryOp qt) {
    PlanOp plan = null;
    Path p1 = null;
    Path[] p4 = null;
    QueryOp nd = null;
    PlanOp pnode1 = pn;
    // if there is some thing else than plain scan node 
    // give up from optimization
    if ((pn != null) && (pn.getType() != 1)) {
      plan = null;
      System.out.println("Preceding plan is not a simple plan. Not handled ");
    } else {
      if (pn == null)
       if ((pth != null) &&  !(pth.equals(new Path("/"))))
         p1 = pth;
      else
        p1 = null;
      else
      p1 = ((ScanOp) pnode1).getPath(); 
      // a node left from an earlier resolution must not be re-translated
      lastNode = null;
      p4 = resolvePaths(p1, 17, qt);           
  
      if (p4 != null) {
        // A lastNode that is not an element is not re-translated, so the wildcard node qt is used
        // instead.
        if ((lastNode != null) && (lastNode.getType() != 6))
            nd = qt;
        else
            nd = lastNode;
        plan = generateUnionOrderOp(p4, nd);
      } else {
        if (lastNode != null) 
           plan = xlateTree(pth, new EmptyOp(rc.nextResultSlot()), lastNode);
        else 
           plan = new EmptyOp(rc.nextResultSlot());
      }
    }
    return plan;
  }
  // And operator in predicates 
  private PlanOp xlateAnd(Path pth, PlanOp pn, TreeAndOp qt) {
    QueryOp op0 = qt.getLH();
    QueryOp op1 = qt.getRH();
    // Both sides are translated from the same pth with no prefix plan, so each side gets its own
    // scan.
    PlanOp newOp0 = xlateTree(pth, null, op0);
    PlanOp newOp1 = xlateTree(pth, null, op1);
    return new AndOp(newOp0, newOp1, rc.nextResultSlot(), pth);
  }
  // aattribute name can be part of predicate context or 
  // standalone first ignore the context is null 

  private PlanOp xlateAttributeName(Path pth, PlanOp pn,
      AttributeNameOp qt) {
    PlanOp plan = null;
    Path p2 = null;
    if (qt.getAttributeName().equals("*")) {
      plan = xlateAllAttributes(pth, pn, qt);
    } else {
      //context should be correct to do this
      if ((pn == null) || 
        ((pn.getType() == 1) &&  
                     (pn.getLH() == null) && (pn.getRH() == null))) {   
     // Only a missing prefix plan or a bare scan gives a plan. Any other prefix leaves null.
     p2 = pth.Clone().concatAttribute(qt
           .getAttributeName());      
      plan = new ScanOp(p2, rc.nextResultSlot());
      }
    }

    return plan;
  }
  // straight forward comparision without predicates
  private PlanOp xlateComparison(Path path, PlanOp pn, ComparisionOp qt) {
    QueryOp op0 = qt.getLH();
    QueryOp op1 = qt.getRH();
    PlanOp newOp0 = xlateTree(path, null, op0);
    PlanOp newOp1 = null;
    float dval = 0;
    String sval = null;
    PlanOp plan;
    // A type 16 right side is a NumOp constant compared as a float.
    if (op1.getType() == 16) {       
      dval = ((NumOp) op1).getVal();         
      plan = new CompareOp(newOp0, null, qt, dval, rc.nextResultSlot());
    }  else if (op1.getType() == 12) {
      sval = ((LiteralOp) op1).getVal();
      PlanOp op = null;
      // Pushing into the scan needs the left side to be a plain scan, and is turned off by trace
      // T309.
      if ((newOp0.getType() == 1) && 
              !XmlTrace.isTraceOn("T309")) {
         if (pushComparison(qt.relOp)) {
         // the comparison is pushed into the scan path
         ScanOp scanOp = (ScanOp) newOp0;
         Path p = scanOp.getPath();
         // This writes the predicate into the scan's own Path, so the scan itself filters.
         p.setPredicateInfo(true, qt.relOp, (LiteralOp) op1);
         plan = scanOp;
         } else
            plan = new CompareOp(newOp0, op, qt, sval, rc.nextResultSlot()); 
      } else {
      plan = new CompareOp(newOp0, op, qt, sval, rc.nextResultSlot()); 
      }
    }
    else {       
      newOp1 = xlateTree(path, null, op1); 
      plan = new CompareOp(newOp0, newOp1, qt, rc.nextResultSlot());
    }
    // Compare type 2 wraps the plan once per level from the scan path up to path. Example: path
    // "/a" and scan "/a/b/c" give a CompareAllOp over groups on "/a/b", and then another over
    // groups on "/a".
    if (qt.getCompareType() == 2) {
    // change to CompareAll Operator
       if (newOp0.getType() == 1) {
          ScanOp scanOp = (ScanOp) newOp0;
          Path pt1 = scanOp.getPath();
          Path pt2 = path;
          while (!pt2.equals(pt1)) {          
            Path pt   = pt1.getParent(); 
            // A path of type 2 stops the climb early.
            if (pt1.getPathType() == 2) {
              break;
            }
            else {
            ScanOp op = new ScanOp(pt,rc.nextResultSlot());
            GroupOp op2 = new GroupOp(op, plan, rc.nextResultSlot(), rc.nextResultSlot());
            CompareAllOp ca = new CompareAllOp(op2, pt1, rc.nextResultSlot());
            pt1 = pt;  
            plan = ca;
            } 
          }          
       }  else {
            System.out.println("Complex path not supported on the LHS of ALL");
            plan = new EmptyOp(rc.nextResultSlot());
       }
    }
    return plan;
  }

  // translates a descendant node into an ordered union of
  // the resolved paths, relative to the prefix
  private PlanOp xlateDescendant(Path path, PlanOp pn, QueryOp qt) {
    PlanOp plan = null;
    Path p1 = null;
    Path[] p4 = null;
    QueryOp nd = null;
    PlanOp pnode1 = null;
    pnode1 = pn;
    if ((pn != null) && (pn.getType() != 1))
    {
      System.out.println("Unhandled case : Prefixplan is not simple");
      plan = null;
    } else {
      if (pn == null)
       if ((path != null) &&  !(path.equals(new Path("/"))))
         p1 = path;
      else
        p1 = null;
      else
      p1 = ((ScanOp) pnode1).getPath();
      // Descendant resolution starts below the descendant node, with its left child.
      lastNode = null;
      p4 = resolvePaths(p1, 8, qt.getLH());  
      if (p4 != null) {
      if ((lastNode != null) && (lastNode.getType() != 6))
            nd = qt;
        else
            nd = lastNode;
        plan = generateUnionOrderOp(p4, nd);
      } else {
      if (lastNode != null) {
         plan = xlateTree(path, new EmptyOp(rc.nextResultSlot()), lastNode);
         } else 
         plan = new EmptyOp(rc.nextResultSlot());
      }
    }
    return plan;
  }

  // slightly complex than attribute name, 
  // not enough context to do good optimization here

  private PlanOp xlateElementName(Path pth, PlanOp pn,
      ElementNameOp qt) {
    QueryOp op0 = qt.getLH();
    QueryOp op1 = qt.getRH();
    PlanOp plan = null;
    ScanOp scan = null;
    PlanOp op2;    
    Path p1 = pth;
    // what if the event is * at this level
    // we come here only if it is connected to the leaves
    // hence we have to prefix it with arg path
    if (qt.getElementName().equals("*"))
      return xlateAllChildren(pth, pn, qt);
  // "." terminates the recursion
    else if (qt.getElementName().equals(".")) {
      // "." keeps the current context: its left child is translated with the same prefix, and a
      // bare "." is a scan of pth. A "." with only a right child gives null.
      if (op0 != null)
      plan = xlateTree(pth, pn, op0);    
      else if ((op0 == null) && (op1 == null))
      plan = new ScanOp(pth, rc.nextResultSlot());
      return plan;
    }
    
    else {
      // Only a missing prefix plan or a bare scan extends the path. A type 9 prefix is returned
      // unchanged.
      if ((pn == null) || ((pn.getType() ==
       1) && (pn.getLH() == null) && (pn.getRH() == null))) {
        p1 = pth.Clone().concat(qt.getElementName());
      scan = new ScanOp(p1, rc.nextResultSlot());        
        plan = scan;
      } else if (pn.getType() != 9)
         System.out.println("Unhandled case in ElementName Operator");
      else
         // no change in the scope 
         return pn;
    }
    if (op0 != null) {
    
      op2 = xlateTree(p1, scan, op0);
      // A filter or subscript left child with a right sibling is intersected with that sibling
      // grouped over the same scan, using mode 3.
      if ((op0.getType() == 11) ||
            (op0.getType() == 10))
      // if left child of the current node is a filter or subscript
      {
        if (op1 != null){
        PlanOp op3 = xlateTree(p1, scan, op1);
        GroupOp groupOp2 = new GroupOp(scan, op3, rc.nextResultSlot(), 
                                   rc.nextResultSlot());
        IntersectOp interOp = new IntersectOp(op2, groupOp2, rc.nextResultSlot(), p1);
        interOp.setMode(3);
        plan = interOp;
      } else
          plan = op2;
      } else 
          plan = op2;
    }
    return plan;
  }
    // filter is easy and need less code
 private PlanOp xlateFilter(Path pth, PlanOp pn, FilterOp qt) {
    QueryOp op0 = qt.getLH();
    QueryOp op1 = qt.getRH();
    PlanOp plan = null;
    PlanOp op2;
    // The predicate is translated against a fresh scan of pth, not against pn.
    op2 = xlateTree(pth, new ScanOp(pth, rc.nextResultSlot()), op0);     
    // A boolean root is first turned into a set operator, then groups are inserted under it. Any
    // other root is wrapped in a single group.
    if (isBooleanOperation(op2))
       op2 = replaceBooleanWithSet(op2, pth);
    if (isGroupNeeded(op2)) 
       insertGroupForSet(op2, pth);      
    else { 
       GroupOp groupOp2 = insertGroupNode(op2, pth);
       // the parent node is group operator
       op2 = groupOp2;
    }                        
    // A following filter or subscript is translated with the original prefix and intersected with
    // mode 1.
    if ((op1 != null) &&  ((op1.getType() == 11) ||
            (op1.getType() == 10))) {   
        PlanOp op3 = xlateTree(pth, pn, op1);
        IntersectOp interOp = new IntersectOp(op2, op3, rc.nextResultSlot(), pth);
        interOp.setMode(1);
        op2 = interOp;
    } 
    plan = op2;
    return plan;    
  }
  // functions are not handled yet, but this handles functional nodes
  private PlanOp xlateFunction(Path path, PlanOp pn, FunctionOp qt) {
    QueryOp op0 = qt.getLH();
    ScanOp scanOp;
    PlanOp plan = null;
    Path p2;
     // The cases that print "TBD", and any code not listed, return null.
     switch (qt.getFunctionType()) {
        case 1 :
            System.out.println("TBD");
            break;
        case 2 :
            // Cases 2 and 5 only work with no prefix or a bare scan. They append parameter 0 as an
            // attribute or as an element.
            if ((pn == null) || ((pn.getType() ==  
             1) && (pn.getLH() == null) && (pn.getRH() == null))) {   
              String str = qt.getParam(0);
              Path ph = path.Clone().concatAttribute(str);      
              plan = new ScanOp(ph, rc.nextResultSlot());
            }            
            break;

        case 4 :
             System.out.println("TBD");
            break;
        case 5 :
             if ((pn == null) || ((pn.getType() == 1)
              &&(pn.getLH() == null) && (pn.getRH() == null))) {   
                String str = qt.getParam(0);               
                p2 = path.Clone().concat(str);
                plan = new ScanOp(p2, rc.nextResultSlot());
             }
             break;
        case 6 :
            System.out.println("TBD");
            break;
        case 7 :
        case 21 :
        case 22 :
        case 23 :  
             scanOp = new ScanOp(path, rc.nextResultSlot());
             plan = scanOp;
            if (op0 != null) {
               plan = xlateTree(path, scanOp, qt.getLH());
            } 
             break;
        case 8 :
            System.out.println("TBD");
             break;
         case 9:
             scanOp = new ScanOp(path, rc.nextResultSlot());
             // Case 9 is like 7 and 21 to 23, with a text restriction added to the scan.
             scanOp.setTextRestriction();
             plan = scanOp;
            if (op0 != null) {
               plan = xlateTree(path, scanOp, qt.getLH());
            }
             break;
        case 10 :
            System.out.println("TBD");
            break;
        case 11:
            System.out.println("TBD");
            break;

    } // end switch case of
    return plan;
  } 

  // grouping node, optionally followed by a subscript
  private PlanOp xlateGroup(Path pth, PlanOp pn, QueryOp qt) {
    PlanOp op2;
    boolean useIndex = false;
    if (qt.getRH() != null) {
      // Only a type 10 right child is allowed, as the assert below enforces.
      useIndex = (qt.getRH().getType() == 10) ? true : false;      
    }
    op2 = xlateTree(pth, pn, qt.getLH()); 
    Assert.assert__2(this, ((qt.getRH() == null) || useIndex), 
                       "Can't have a non null RHS for a grouping operator ");    
    if (useIndex) {    
      // A type 10 node always translates to an IndexOp, so this cast holds. The index takes the
      // grouped plan as its input, using mode 1.
      IndexOp index = (IndexOp) xlateTree(pth, pn, qt.getRH());
      index.setMode(1);
      index.setLH(op2);
      return index;
    } else 
      return xlateTree(pth, pn, qt.getLH());          
  
  }
  // translate for intersection operator

  private PlanOp xlateIntersect(Path pth, PlanOp pn, TreeIntersectOp qt) {
    QueryOp op0 = qt.getLH();
    QueryOp op1 = qt.getRH();
    PlanOp newOp0 = xlateTree(pth, null, op0);
    PlanOp newOp1 = xlateTree(pth, null, op1);
    return new IntersectOp(newOp0, newOp1, rc.nextResultSlot(), pth);
  }
  private PlanOp xlateNot(Path pth, PlanOp pn, TreeNotOp qt) {
    QueryOp op0 = qt.getLH();
    PlanOp bn = null;
    bn = xlateTree(pth, null, op0); 
    return new NotOp(bn, rc.nextResultSlot(), pth);
  }

  private PlanOp xlateOr(Path pth, PlanOp pn, TreeOrOp qt) {
    QueryOp op0 = qt.getLH();    
    QueryOp op1 = qt.getRH();
    PlanOp newOp0 = xlateTree(pth, null, op0);
    PlanOp newOp1 = xlateTree(pth, null, op1);
    return new OrOp(newOp0, newOp1, rc.nextResultSlot(), pth);
  }
  private PlanOp xlateSubscript(Path pth, PlanOp pn, SubscriptOp qt) {
     
    return new IndexOp(pth, qt, rc.nextResultSlot());
  }

  private PlanOp xlateTree(Path pth, PlanOp pn, QueryOp qt) {
    PlanOp plan = null;
    // Type 12 and any type not listed give null.
    switch (qt.getType()) {

    case 1:
      plan = xlateAttributeName(pth, pn, (AttributeNameOp) qt);
      break;

    case 5:
      plan = xlateComparison(pth, pn, (ComparisionOp) qt);
      break;
    case 21 :
      plan = xlateAnd(pth, pn, (TreeAndOp) qt);
      break;
    case 22  :
      plan = xlateOr(pth, pn, (TreeOrOp) qt);
      break;
    case 20  :
      plan = xlateNot(pth, pn, (TreeNotOp) qt);
      break;

    case 8:
      plan = xlateDescendant(pth, pn, qt);
      break;
    case 6 :
      plan = xlateElementName(pth, pn, (ElementNameOp) qt);
      break;
    case 11 :
      plan = xlateFilter(pth, pn, (FilterOp) qt);
      break;
    case 15  :
      plan = xlateFunction(pth, pn, (FunctionOp) qt);
      break;
    case 19 :
      plan = xlateGroup(pth, pn, qt);
      break;

    case 10 :
      plan = xlateSubscript(pth, pn, (SubscriptOp) qt);
      break;
    case 12 :
      // should never come here
      plan = null;
      break;
    case 14 :
      plan = xlateIntersect(pth, pn, (TreeIntersectOp) qt);
      break;
    case 13:
      plan = xlateUnion(pth, pn, (TreeUnionOp) qt);
      break;
    case 7 : 
      // The prefix plan is dropped, because this node always restarts from the root.
      plan = xlateUnaryChild(pth, null, (UnaryChildOp)qt);
      break;
    }
    return plan;
  }

  private PlanOp xlateUnaryChild(Path pth, PlanOp pn, UnaryChildOp qt) {
    PlanOp plan;
    // relative to root always
    Path pt = new Path();
    // Always the root "/", whatever pth is.
    pt.concat("/");
    if (qt.getLH() != null) {
       plan = xlateTree(pt, null, qt.getLH());
    }      
    else 
       plan = new ScanOp(pt, rc.nextResultSlot());
    return plan;
  }
  // union
  private PlanOp xlateUnion(Path pth, PlanOp pn, TreeUnionOp qt) {
    QueryOp op0 = qt.getLH();    
    QueryOp op1 = qt.getRH();
    PlanOp newOp0 = xlateTree(pth, null, op0);
    PlanOp newOp1 = xlateTree(pth, null, op1);
    return new UnionOp(newOp0, newOp1, rc.nextResultSlot());
  }

}
