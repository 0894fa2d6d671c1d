/*
 * Gives the CORBA repository id that identifies the VCIError type.
 */
package com.taltatro.corba.common;

public final class VCIErrorHelper
{
	public static String id()
	{	return "IDL:com/taltatro/corba/common/VCIError:1.0";
	}

}
