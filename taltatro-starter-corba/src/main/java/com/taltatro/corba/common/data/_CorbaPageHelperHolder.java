/*
 * A Streamable holder for _CorbaPageHelper, used for out and inout values, that passes stream work
 * and the TypeCode to _CorbaPageHelperHelper.
 */
package com.taltatro.corba.common.data;

public final class _CorbaPageHelperHolder
       implements org.omg.CORBA.portable.Streamable
{
  public com.taltatro.corba.common.data._CorbaPageHelper value;

  public _CorbaPageHelperHolder()
  {
  }

  public _CorbaPageHelperHolder(_CorbaPageHelper initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with a paging object decoded from the stream.
   */
  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = _CorbaPageHelperHelper.read(in);
  }

  /**
   * Encodes the held value in the helper's field order.
   */
  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    _CorbaPageHelperHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return _CorbaPageHelperHelper.type();
  }

}
