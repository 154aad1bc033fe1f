/*
 * Streamable holder for a byte array that delegates reading, writing and the TypeCode to
 * _otid_t_tid_seqHelper.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.TypeCode;

final public
class _otid_t_tid_seqHolder implements org.omg.CORBA.portable.Streamable {
  public _otid_t_tid_seqHolder() {
  }

  public byte[] value;

  public _otid_t_tid_seqHolder(byte[] s) {
    value = s;
  }

  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = _otid_t_tid_seqHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out) {
    _otid_t_tid_seqHelper.write(out, value);
  }

  public TypeCode _type() {
    return _otid_t_tid_seqHelper.type();
  }

}
