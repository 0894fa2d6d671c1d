/*
 * An IDL struct for a result grid: a row total, a code, a message and an array of strings for the
 * data.
 */
package com.taltatro.corba.common.data;

public final class CorbaDataGrid
	implements org.omg.CORBA.portable.IDLEntity
{
	public CorbaDataGrid() { }
	/**
	 * Sent as an IDL long, a 32-bit signed value.
	 */
	public int total;
	public java.lang.String code = "";
	public java.lang.String msg = "";
	public java.lang.String data[];

	public CorbaDataGrid(int total, java.lang.String code, java.lang.String msg, java.lang.String[] data)
	{
		this.total = total;
		this.code = code;
		this.msg = msg;
		this.data = data;
	}
}
