/*
 * A Streamable holder for CorbaDataGrid, used for out and inout values, that passes stream work
 * and the TypeCode to CorbaDataGridHelper.
 */
package com.taltatro.corba.common.data;

public final class CorbaDataGridHolder
       implements org.omg.CORBA.portable.Streamable
{
  public com.taltatro.corba.common.data.CorbaDataGrid value;

  public CorbaDataGridHolder()
  {
  }

  public CorbaDataGridHolder(CorbaDataGrid initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with a grid decoded from the stream.
   */
  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = CorbaDataGridHelper.read(in);
  }

  /**
   * Encodes the held grid in the helper's field order.
   */
  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    CorbaDataGridHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return CorbaDataGridHelper.type();
  }

}
