/*
 * Marshals a String array as a counted sequence of wide strings, and builds the matching alias
 * TypeCode once, on first use.
 */
package com.taltatro.corba.common.data;

/**
 * wstring 的序列（IDL: typedef sequence&lt;wstring&gt; stringSeq）
 */
public final class stringSeqHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_alias_tc(stringSeqHelper.id(), "stringSeq", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_wstring_tc(0)));
		return _type;
	}

	public static String id()
	{	return "IDL:com/taltatro/corba/common/data/stringSeq:1.0";
	}

	public static java.lang.String[] read (org.omg.CORBA.portable.InputStream in)
	{
		// The count is read as a signed 32-bit value; a negative count makes this allocation throw
		// NegativeArraySizeException.
		java.lang.String[] result = new java.lang.String[in.read_long()];
		for (int i = 0; i < result.length; i++)
			result[i] = in.read_wstring();
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream out, java.lang.String[] s)
	{
		// The count comes from the array's length, so passing a null array throws
		// NullPointerException here.
		out.write_long( s.length );
		for (int i = 0; i < s.length; i++)
			out.write_wstring( s[i] );
	}

}
