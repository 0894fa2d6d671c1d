/*
 * A CORBA user exception that carries an error code and a list of message strings.
 * VCICorbaExceptionHelper supplies its repository id and moves both fields to and from a stream.
 */
package com.taltatro.corba.common;

public final class VCICorbaException
	extends org.omg.CORBA.UserException
{
	
	public VCICorbaException()
	{
		super(VCICorbaExceptionHelper.id());
	}
  /**
  *错误码
  */
	public java.lang.String error_code = "";
  /**
  *错误信息
  */
	public java.lang.String error_message[];

	public VCICorbaException(java.lang.String _reason, java.lang.String error_code, java.lang.String[] error_message)
	{
		// The exception message is the repository id followed directly by the reason, with no
		// separator between them.
		super(VCICorbaExceptionHelper.id() + ""  + _reason);
		this.error_code = error_code;
		this.error_message = error_message;
	}

	/**
	 * Sets only the two fields and does not pass the repository id up as the message.
	 */
	public VCICorbaException(java.lang.String error_code, java.lang.String[] error_message)
	{
		this.error_code = error_code;
		this.error_message = error_message;
	}
}
