/*
 * An IDL struct of five string fields sent with calls: an authorization token, a language code, a
 * trace id, a system token and a request time. Every field starts as an empty string.
 */
package com.taltatro.corba.common.data;

public final class AuthorizationInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public java.lang.String authorizationToken = "";
	public java.lang.String vciLanguageCode = "";
	public java.lang.String logTraceId = "";
	public java.lang.String authorizationSystemToken = "";
	/**
	 * The request time is held as a string, matching the wide-string type given to it in
	 * AuthorizationInfoHelper.
	 */
	public java.lang.String requestTimeLong = "";
	public AuthorizationInfo() { }

	/**
	 * Assigns each argument as given, so null arguments stay null.
	 */
	public AuthorizationInfo(java.lang.String authorizationToken, java.lang.String vciLanguageCode, java.lang.String logTraceId, java.lang.String authorizationSystemToken, java.lang.String requestTimeLong)
	{
		this.authorizationToken = authorizationToken;
		this.vciLanguageCode = vciLanguageCode;
		this.logTraceId = logTraceId;
		this.authorizationSystemToken = authorizationSystemToken;
		this.requestTimeLong = requestTimeLong;
	}
}
