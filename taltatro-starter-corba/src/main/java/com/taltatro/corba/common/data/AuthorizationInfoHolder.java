/*
 * A Streamable holder for AuthorizationInfo, used for out and inout values, that passes reading,
 * writing and the TypeCode to AuthorizationInfoHelper.
 */
package com.taltatro.corba.common.data;

public final class AuthorizationInfoHolder
       implements org.omg.CORBA.portable.Streamable
{
  public com.taltatro.corba.common.data.AuthorizationInfo value;

  public AuthorizationInfoHolder()
  {
  }

  public AuthorizationInfoHolder(AuthorizationInfo initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with a new instance decoded from the stream.
   */
  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = AuthorizationInfoHelper.read(in);
  }

  /**
   * Encodes the held value with the helper's field order.
   */
  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    AuthorizationInfoHelper.write(out,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return AuthorizationInfoHelper.type();
  }

}
