/*
 * Pairs one attribute name with its value; both start as empty strings.
 */
package com.taltatro.corba.framework.data;

/**
 * 属性名和属性值
 */
public final class AttributeValue
	implements org.omg.CORBA.portable.IDLEntity
{
	public AttributeValue() { }
	public java.lang.String attrName = "";
	public java.lang.String attrVal = "";
}
