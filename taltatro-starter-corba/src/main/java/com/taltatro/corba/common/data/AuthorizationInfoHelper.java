/*
 * Converts AuthorizationInfo to and from CORBA streams and Any values, and describes it as a
 * struct TypeCode. The five fields go on the wire as wide strings in a fixed order: authorization
 * token, language code, trace id, system token, request time. read and write must keep that order
 * in step, and the TypeCode members list the same order. The TypeCode is built lazily and cached
 * in a static field.
 */
package com.taltatro.corba.common.data;

public final class AuthorizationInfoHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		// Built on the first call and reused afterwards; each member is an unbounded wide string,
		// since bound 0 means no limit.
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_struct_tc(AuthorizationInfoHelper.id(), "AuthorizationInfo", new org.omg.CORBA.StructMember[]
					{
							new org.omg.CORBA.StructMember("authorizationToken", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("vciLanguageCode", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("logTraceId", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("authorizationSystemToken", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("requestTimeLong", org.omg.CORBA.ORB.init().create_wstring_tc(0), null)
					});
		return _type;
	}

	/**
	 * Sets the Any's type first, then writes the fields into its output stream.
	 */
	public static void insert (org.omg.CORBA.Any any, com.taltatro.corba.common.data.AuthorizationInfo s)
	{
		any.type(type ());
		write (any.create_output_stream (), s);
	}

	public static com.taltatro.corba.common.data.AuthorizationInfo extract (org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	public static String id()
	{	return "IDL:com/taltatro/corba/common/data/AuthorizationInfo:1.0";
	}

	/**
	 * No id is read here, unlike the exception helper; the stream holds only the five fields, read
	 * in declaration order.
	 */
	public static AuthorizationInfo read (org.omg.CORBA.portable.InputStream in)
	{
		AuthorizationInfo result = new AuthorizationInfo ();
		result.authorizationToken = in.read_wstring();
		result.vciLanguageCode = in.read_wstring();
		result.logTraceId = in.read_wstring();
		result.authorizationSystemToken = in.read_wstring();
		result.requestTimeLong = in.read_wstring();
		return result;
	}

	/**
	 * The write order must mirror read; swapping two lines would silently swap those fields on the
	 * other side.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream out, AuthorizationInfo s)
	{
		out.write_wstring( s.authorizationToken );
		out.write_wstring( s.vciLanguageCode );
		out.write_wstring( s.logTraceId );
		out.write_wstring( s.authorizationSystemToken );
		out.write_wstring( s.requestTimeLong );
	}

}
