/*
 * Converts CorbaDataGrid to and from CORBA streams and Any values, and describes it as a struct
 * TypeCode. On the wire the order is total as a 32-bit long, then code and msg as wide strings,
 * then data as a string sequence through stringSeqHelper. The TypeCode is built lazily, cached,
 * and lists the members in the same order.
 */
package com.taltatro.corba.common.data;

public final class CorbaDataGridHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		// Built once and reused; the data member takes its TypeCode from stringSeqHelper so both
		// describe the sequence the same way.
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_struct_tc(CorbaDataGridHelper.id(), "CorbaDataGrid", new org.omg.CORBA.StructMember[]
					{
							new org.omg.CORBA.StructMember("total", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null),
							new org.omg.CORBA.StructMember("code", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("msg", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("data", stringSeqHelper.type(), null)
					});
		return _type;
	}

	public static void insert (org.omg.CORBA.Any any, com.taltatro.corba.common.data.CorbaDataGrid s)
	{
		any.type(type ());
		write (any.create_output_stream (), s);
	}

	public static com.taltatro.corba.common.data.CorbaDataGrid extract (org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	public static String id()
	{	return "IDL:com/taltatro/corba/common/data/CorbaDataGrid:1.0";
	}

	/**
	 * Fields are read in the order write emits them: total, code, msg, data.
	 */
	public static CorbaDataGrid read (org.omg.CORBA.portable.InputStream in)
	{
		CorbaDataGrid result = new CorbaDataGrid ();
		result.total = in.read_long();
		result.code = in.read_wstring();
		result.msg = in.read_wstring();
		result.data = stringSeqHelper.read(in);
		return result;
	}

	/**
	 * The order must match read; the data sequence goes last.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream out, CorbaDataGrid s)
	{
		out.write_long( s.total );
		out.write_wstring( s.code );
		out.write_wstring( s.msg );
	stringSeqHelper.write(out,s.data);
	}

}
