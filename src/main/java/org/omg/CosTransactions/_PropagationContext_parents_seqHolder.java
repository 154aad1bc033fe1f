/*
 * Streamable holder for a TransIdentity array, usable where a value must be filled in by the
 * stream. Reading, writing and the TypeCode all delegate to _PropagationContext_parents_seqHelper.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.TypeCode;

final public
class _PropagationContext_parents_seqHolder implements org.omg.CORBA.portable.Streamable {
  public _PropagationContext_parents_seqHolder() {
  }

  public TransIdentity[] value;

  public _PropagationContext_parents_seqHolder(TransIdentity[] s) {
    value = s;
  }

  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = _PropagationContext_parents_seqHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out) {
    // A null value is sent as an empty sequence.
    _PropagationContext_parents_seqHelper.write(out, value);
  }

  public TypeCode _type() {
    return _PropagationContext_parents_seqHelper.type();
  }

}
