/*
 * A CORBA user exception with an error code and a list of message strings, whose repository id
 * comes from VCIErrorHelper.id().
 */
package com.taltatro.corba.common;

public final class VCIError
	extends org.omg.CORBA.UserException
{
	public VCIError()
	{
		super(VCIErrorHelper.id());
	}
  /**
  *错误码
  */
	public java.lang.String error_code = "";
  /**
  *错误信息
  */
	public java.lang.String error_message[];

	public VCIError(java.lang.String _reason, java.lang.String error_code, java.lang.String[] error_message)
	{
		// The exception message is the repository id with the reason appended directly after it.
		super(VCIErrorHelper.id() + ""  + _reason);
		this.error_code = error_code;
		this.error_message = error_message;
	}

	/**
	 * Sets only the two fields and does not pass the id up as the message.
	 */
	public VCIError(java.lang.String error_code, java.lang.String[] error_message)
	{
		this.error_code = error_code;
		this.error_message = error_message;
	}
}
