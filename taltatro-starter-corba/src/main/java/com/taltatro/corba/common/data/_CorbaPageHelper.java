/*
 * Holds one paging request; page and limit start at zero, and sort and order start as empty
 * strings.
 */
package com.taltatro.corba.common.data;

/**
 * corba的分页对象（IDL名为CorbaPageHelper），page和limit是32位的IDL long
 */
public final class _CorbaPageHelper
	implements org.omg.CORBA.portable.IDLEntity
{
	public _CorbaPageHelper() { }
	public int page;
	public int limit;
	public java.lang.String sort = "";
	public java.lang.String order = "";
}
