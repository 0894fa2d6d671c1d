/*
 * Converts _CorbaPageHelper paging values to and from CORBA streams and Any values, and describes
 * them as a struct TypeCode. The wire order is page and limit as 32-bit longs, then sort and order
 * as wide strings. read and write must keep this order in step. The TypeCode is built lazily and
 * cached.
 */
package com.taltatro.corba.common.data;

public final class _CorbaPageHelperHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		// Built once on first use; the members match the read and write order: page, limit, sort,
		// order.
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_struct_tc(_CorbaPageHelperHelper.id(), "_CorbaPageHelper", new org.omg.CORBA.StructMember[]
					{
							new org.omg.CORBA.StructMember("page", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null),
							new org.omg.CORBA.StructMember("limit", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null),
							new org.omg.CORBA.StructMember("sort", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("order", org.omg.CORBA.ORB.init().create_wstring_tc(0), null)
					});
		return _type;
	}

	public static void insert (org.omg.CORBA.Any any, com.taltatro.corba.common.data._CorbaPageHelper s)
	{
		any.type(type ());
		write (any.create_output_stream (), s);
	}

	public static com.taltatro.corba.common.data._CorbaPageHelper extract (org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	/**
	 * The repository id names CorbaPageHelper without the leading underscore that the Java type
	 * and the TypeCode name carry.
	 */
	public static String id()
	{	return "IDL:com/taltatro/corba/common/data/CorbaPageHelper:1.0";
	}

	/**
	 * Reads the two longs before the two strings; for example, page 2 and limit 20 come off the
	 * stream before sort and order.
	 */
	public static _CorbaPageHelper read (org.omg.CORBA.portable.InputStream in)
	{
		_CorbaPageHelper result = new _CorbaPageHelper ();
		result.page = in.read_long();
		result.limit = in.read_long();
		result.sort = in.read_wstring();
		result.order = in.read_wstring();
		return result;
	}

	/**
	 * The order must mirror read, or page and limit would swap or the strings would be misread.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream out, _CorbaPageHelper s)
	{
		out.write_long( s.page );
		out.write_long( s.limit );
		out.write_wstring( s.sort );
		out.write_wstring( s.order );
	}

}
