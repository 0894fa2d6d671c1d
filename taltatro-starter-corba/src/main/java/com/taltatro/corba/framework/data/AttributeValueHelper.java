/*
 * Marshals an AttributeValue as two wide strings, name then value, with no count or tag, so read
 * must take them in exactly that order.
 */
package com.taltatro.corba.framework.data;

/**
 * IDL生成的 AttributeValue 序列的Helper调用 id、read 和 write
 */
public final class AttributeValueHelper
{
	public static String id()
	{	return "IDL:com/taltatro/corba/framework/data/AttributeValue:1.0";
	}

	public static AttributeValue read (org.omg.CORBA.portable.InputStream in)
	{
		AttributeValue result = new AttributeValue ();
		result.attrName = in.read_wstring();
		result.attrVal = in.read_wstring();
		return result;
	}

	public static void write (org.omg.CORBA.portable.OutputStream out, AttributeValue s)
	{
		out.write_wstring( s.attrName );
		out.write_wstring( s.attrVal );
	}

}
