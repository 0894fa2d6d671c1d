/*
 * A Streamable holder that lets a VCICorbaException act as an out or inout value, delegating all
 * stream and type work to VCICorbaExceptionHelper.
 */
package com.taltatro.corba.common;

public final class VCICorbaExceptionHolder
       implements org.omg.CORBA.portable.Streamable
{
  public com.taltatro.corba.common.VCICorbaException value;

  public VCICorbaExceptionHolder()
  {
  }

  public VCICorbaExceptionHolder(VCICorbaException initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with a fresh instance decoded from the stream.
   */
  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = VCICorbaExceptionHelper.read(in);
  }

  /**
   * Encodes the current value with the helper's field order.
   */
  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    VCICorbaExceptionHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return VCICorbaExceptionHelper.type();
  }

}
