/*
 * Converts VCICorbaException to and from CORBA streams and Any values, and describes its wire
 * layout as a TypeCode. write puts out the repository id, the error code and the message sequence,
 * in that order, and read takes them back in the same order. The TypeCode is built once on first
 * use and kept in a static field; insert and the holder both rely on it.
 */
package com.taltatro.corba.common;

import com.taltatro.corba.common.data.stringSeqHelper;

public final class VCICorbaExceptionHelper
{
	/**
	 * Cached TypeCode, filled on the first call to type().
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		// Builds an exception TypeCode with a wide-string code (bound 0 means unbounded) and a
		// string-sequence message, then reuses it.
		if (_type == null)
			_type = org.omg.CORBA.ORB.init().create_exception_tc(VCICorbaExceptionHelper.id(), "VCICorbaException", new org.omg.CORBA.StructMember[]
					{
							new org.omg.CORBA.StructMember("error_code", org.omg.CORBA.ORB.init().create_wstring_tc(0), null),
							new org.omg.CORBA.StructMember("error_message", stringSeqHelper.type(), null)
					});
		return _type;
	}

	public static void insert (org.omg.CORBA.Any any, com.taltatro.corba.common.VCICorbaException s)
	{
		any.type(type ());
		write (any.create_output_stream (), s);
	}

	public static com.taltatro.corba.common.VCICorbaException extract (org.omg.CORBA.Any any)
	{
		return read (any.create_input_stream ());
	}

	public static String id()
	{	return "IDL:com/taltatro/corba/common/VCICorbaException:1.0";
	}

	public static VCICorbaException read (org.omg.CORBA.portable.InputStream in)
	{
		VCICorbaException result = new VCICorbaException ();
		// The stream must begin with this exception's repository id, as written by write; any
		// other id raises MARSHAL before any field is read.
		if (!in.read_string().equals(id()))
			throw new org.omg.CORBA.MARSHAL("wrong id");
		result.error_code = in.read_wstring();
		result.error_message = stringSeqHelper.read(in);
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream out, VCICorbaException s)
	{out.write_string(id());
		out.write_wstring( s.error_code );
	stringSeqHelper.write(out,s.error_message);
	}

}
