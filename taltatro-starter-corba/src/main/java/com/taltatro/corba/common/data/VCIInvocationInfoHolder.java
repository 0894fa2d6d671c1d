/*
 * Wraps one VCIInvocationInfo as a Streamable so that CORBA out and inout parameters can carry it;
 * reading, writing and the type code all go through VCIInvocationInfoHelper.
 */
package com.taltatro.corba.common.data;

public final class VCIInvocationInfoHolder
       implements org.omg.CORBA.portable.Streamable
{
  public com.taltatro.corba.common.data.VCIInvocationInfo value;

  public VCIInvocationInfoHolder()
  {
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = VCIInvocationInfoHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    VCIInvocationInfoHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return VCIInvocationInfoHelper.type();
  }

}
