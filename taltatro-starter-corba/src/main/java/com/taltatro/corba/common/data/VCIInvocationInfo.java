/*
 * Holds one caller record as a CORBA struct: identity, client machine and locale strings, plus
 * lists of groups, roles and extra attributes.
 */
package com.taltatro.corba.common.data;

/**
 * 调用者信息，客户端拦截器放在service context（2130771713）里随每次请求发出
 */
public final class VCIInvocationInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public VCIInvocationInfo() { }
	public java.lang.String clientIPInfo = "";
	public java.lang.String clientMachine = "";
	public java.lang.String clientOS = "";
	public java.lang.String clientOSUser = "";
	public java.lang.String email = "";
	public java.lang.String language = "";
	public java.lang.String secretGrade = "";
	public java.lang.String trueName = "";
	public java.lang.String userID = "";
	public java.lang.String userName = "";
	/**
	 * The constructor leaves these null, and stringSeqHelper.write reads their length, so each
	 * array needs a value before the struct is written.
	 */
	public java.lang.String groupIDs[];
	public java.lang.String groupNames[];
	public java.lang.String roleIDs[];
	public java.lang.String roleNames[];
	public java.lang.String extAttribs[];
}
