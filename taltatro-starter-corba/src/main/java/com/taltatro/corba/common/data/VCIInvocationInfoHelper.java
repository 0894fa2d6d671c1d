/*
 * Marshals VCIInvocationInfo over CORBA streams. write emits the ten wide strings and then the
 * five string sequences in declaration order, and read consumes that same order into a new object.
 * type() describes the same layout as a struct TypeCode. The streams carry no field names, so the
 * three member lists must stay in step; moving one field shifts every later value. extract decodes
 * an Any through read, which is how JacorbServerInitializer turns a decoded service context into a
 * record.
 */
package com.taltatro.corba.common.data;

public final class VCIInvocationInfoHelper
{
	/**
	 * Null until the first type() call, which builds the TypeCode and then reuses it on later
	 * calls.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// A bound of 0 gives an unbounded wide string, which the ten string members share.
			org.omg.CORBA.TypeCode ws = org.omg.CORBA.ORB.init().create_wstring_tc(0);
			_type = org.omg.CORBA.ORB.init().create_struct_tc(VCIInvocationInfoHelper.id(), "VCIInvocationInfo", new org.omg.CORBA.StructMember[]
					{
							new org.omg.CORBA.StructMember("clientIPInfo", ws, null),
							new org.omg.CORBA.StructMember("clientMachine", ws, null),
							new org.omg.CORBA.StructMember("clientOS", ws, null),
							new org.omg.CORBA.StructMember("clientOSUser", ws, null),
							new org.omg.CORBA.StructMember("email", ws, null),
							new org.omg.CORBA.StructMember("language", ws, null),
							new org.omg.CORBA.StructMember("secretGrade", ws, null),
							new org.omg.CORBA.StructMember("trueName", ws, null),
							new org.omg.CORBA.StructMember("userID", ws, null),
							new org.omg.CORBA.StructMember("userName", ws, null),
							new org.omg.CORBA.StructMember("groupIDs", stringSeqHelper.type(), null),
							new org.omg.CORBA.StructMember("groupNames", stringSeqHelper.type(), null),
							new org.omg.CORBA.StructMember("roleIDs", stringSeqHelper.type(), null),
							new org.omg.CORBA.StructMember("roleNames", stringSeqHelper.type(), null),
							new org.omg.CORBA.StructMember("extAttribs", stringSeqHelper.type(), null)
					});
		}
		return _type;
	}

	public static com.taltatro.corba.common.data.VCIInvocationInfo extract (org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	public static String id()
	{	return "IDL:com/taltatro/corba/common/data/VCIInvocationInfo:1.0";
	}

	/**
	 * 与write、type()的顺序一致
	 */
	public static VCIInvocationInfo read (org.omg.CORBA.portable.InputStream in)
	{
		VCIInvocationInfo result = new VCIInvocationInfo ();
		result.clientIPInfo = in.read_wstring();
		result.clientMachine = in.read_wstring();
		result.clientOS = in.read_wstring();
		result.clientOSUser = in.read_wstring();
		result.email = in.read_wstring();
		result.language = in.read_wstring();
		result.secretGrade = in.read_wstring();
		result.trueName = in.read_wstring();
		result.userID = in.read_wstring();
		result.userName = in.read_wstring();
		// Each sequence arrives as a count followed by that many wide strings, so after a read
		// these arrays are non-null, though possibly empty.
		result.groupIDs = stringSeqHelper.read(in);
		result.groupNames = stringSeqHelper.read(in);
		result.roleIDs = stringSeqHelper.read(in);
		result.roleNames = stringSeqHelper.read(in);
		result.extAttribs = stringSeqHelper.read(in);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream out, VCIInvocationInfo s)
	{
		out.write_wstring( s.clientIPInfo );
		out.write_wstring( s.clientMachine );
		out.write_wstring( s.clientOS );
		out.write_wstring( s.clientOSUser );
		out.write_wstring( s.email );
		out.write_wstring( s.language );
		out.write_wstring( s.secretGrade );
		out.write_wstring( s.trueName );
		out.write_wstring( s.userID );
		out.write_wstring( s.userName );
	// The sequences follow the strings, as read expects them.
	stringSeqHelper.write(out,s.groupIDs);
	stringSeqHelper.write(out,s.groupNames);
	stringSeqHelper.write(out,s.roleIDs);
	stringSeqHelper.write(out,s.roleNames);
	stringSeqHelper.write(out,s.extAttribs);
	}

}
