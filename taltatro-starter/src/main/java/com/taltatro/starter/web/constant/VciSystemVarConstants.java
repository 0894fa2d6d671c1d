/*
 * Defines placeholder tokens for current-user and current-time variables, a map from each token to
 * a display name, and a resolver that reads the current session into token-to-value pairs.
 * SYSTEM_VAR_KEYS and the name map cover the same fourteen tokens. The name map is static but only
 * the constructor fills it, so it stays empty until an instance is created. getSystemVarValueMap
 * needs no instance and reads the session again on every call.
 */
package com.taltatro.starter.web.constant;

import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.web.util.VciDateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 系统变量常量类
 *
 */
public class VciSystemVarConstants {

	/**
	 * 当前用户主键OID
	 */
	public static final String CURRENTUSER_OID = "#CURRENTUSER.OID#";
	/**
	 * 当前用户ID
	 */
	public static final String CURRENTUSER_ID = "#CURRENTUSER.ID#";
	/**
	 * 当前时间
	 */
	public static final String CURRENTTIME = "#CURRENTTIME#";
	/**
	 * 当前日期
	 */
	public static final String CURRENTDATE = "#CURRENTDATE#";
	/**
	 * 当前日期时间
	 */
	public static final String CURRENTDATETIME = "#CURRENTDATETIME#";
	/**
	 * 当前用户姓名
	 */
	public static final String CURRENTUSER_NAME = "#CURRENTUSER_NAME#";
	/**
	 * 当前用户密级
	 */
	public static final String CURRENTUSER_SECRETGRADE = "#CURRENTUSER.SECRETGRADE#";
	/**
	 * 当前用户机器密级
	 */
	public static final String CURRENTUSER_IP_SECRET = "#CURRENTUSER.IPSECRET#";
	/**
	 * 当前业务单元ID
	 */
	public static final String CURRENTUSER_BUSINESS_UNIT = "#CURRENTUSER.BUSINESSUNIT#";
	/**
	 * 当前业务单元名称
	 */
	public static final String CURRENTUSER_BUSINESS_UNIT_NAME = "#CURRENTUSER.BUSINESSUNITNAME#";
	/**
	 * 当前部门主键
	 */
	public static final String CURRENTUSER_GROUPOID = "#CURRENTUSER.GROUPOID#";
	/**
	 * 当前部门名称
	 */
	public static final String CURRENTUSER_GROUPNAME = "#CURRENTUSER.GROUPNAME#";
	/**
	 * 当前用户邮件地址
	 */
	public static final String CURRENTUSER_EMAIL = "#CURRENTUSER.EMAIL#";
	/**
	 * 当前用户角色
	 */
	public static final String CURRENTUSER_ROLENAME = "#CURRENTUSER.ROLENAME#";


	/**
	 * Running the constructor again puts the same fourteen keys, and HashMap overwrites them, so
	 * the map stays at fourteen entries.
	 */
	public VciSystemVarConstants() {
		// 设置系统变量
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTTIME, "当前时间");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTDATE, "当前日期");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTDATETIME, "当前日期时间");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_OID, "当前用户主键");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_ID, "当前用户账户");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_NAME, "当前用户姓名");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_SECRETGRADE, "当前用户密级");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_IP_SECRET, "当前用户的机器密级");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_GROUPOID, "当前用户的部门的主键");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_GROUPNAME, "当前用户所属部门名称");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_EMAIL, "当前用户邮件地址");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_ROLENAME, "当前用户所属角色名称");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_BUSINESS_UNIT, "当前用户所属业务单元主键");
		SYSTEM_VAR_KEYNAMEMAP.put(CURRENTUSER_BUSINESS_UNIT_NAME, "当前用户所属业务单元");
	}

	/**
	 * 系统变量key
	 */
	public static final String[] SYSTEM_VAR_KEYS = { CURRENTUSER_OID,
			CURRENTUSER_ID, CURRENTDATE, CURRENTTIME, CURRENTDATETIME,CURRENTUSER_GROUPOID, CURRENTUSER_NAME,
			CURRENTUSER_SECRETGRADE, CURRENTUSER_GROUPNAME, CURRENTUSER_EMAIL, CURRENTUSER_ROLENAME, CURRENTUSER_IP_SECRET,
			CURRENTUSER_BUSINESS_UNIT, CURRENTUSER_BUSINESS_UNIT_NAME };
	/**
	 * 系统变量名称map
	 */
	public static final Map<String, String> SYSTEM_VAR_KEYNAMEMAP = new HashMap<String, String>();

	/**
	 * 获取系统变量实际值Map
	 * @return
	 */
	public static Map<String, String> getSystemVarValueMap() {
		// A new map is built on each call, so a caller may change it without affecting later
		// calls.
		Map<String, String> systemVarMap = new HashMap<String, String>();
		SessionInfo sessionInfo = VciBaseUtil.getCurrentUserSessionInfo();
		// With no session the map comes back empty rather than null, so a lookup of any token
		// returns null.
		if (sessionInfo != null) {
			// HashMap accepts null values, so a session getter that returns null leaves its token
			// present but mapped to null.
			systemVarMap.put(CURRENTUSER_OID, sessionInfo.getUserOid());
			systemVarMap.put(CURRENTUSER_ID, sessionInfo.getUserId());
			systemVarMap.put(CURRENTUSER_NAME, sessionInfo.getUserName());
			// Date-time uses VciDateUtil's default format. The next two lines use fixed patterns:
			// the date is a four-digit year, month and day joined by hyphens, and the time is
			// 24-hour hours, minutes and seconds joined by colons.
			systemVarMap.put(CURRENTDATETIME, VciDateUtil.getNowString());
			systemVarMap.put(CURRENTDATE, VciDateUtil.getNowString("yyyy-MM-dd"));
			systemVarMap.put(CURRENTTIME, VciDateUtil.getNowString("HH:mm:ss"));
			systemVarMap.put(CURRENTUSER_SECRETGRADE, sessionInfo.getUserSecret());
			systemVarMap.put(CURRENTUSER_GROUPNAME, sessionInfo.getDeptName());
			systemVarMap.put(CURRENTUSER_GROUPOID, sessionInfo.getDeptOid());
			systemVarMap.put(CURRENTUSER_EMAIL, sessionInfo.getEmail());
			// Role names are the values of the session's role map joined with commas; for example,
			// values admin and auditor give admin,auditor. An empty map gives an empty string, and
			// the order follows the map's iteration order.
			systemVarMap.put(CURRENTUSER_ROLENAME, Optional.ofNullable(sessionInfo.getRolesName().values()).orElseGet(() -> new ArrayList<>()).stream().collect(Collectors.joining(",")));
			systemVarMap.put(CURRENTUSER_IP_SECRET, sessionInfo.getIpSecret());
			// Both business-unit tokens take their values from the session's org fields, the oid
			// here and the name on the next line.
			systemVarMap.put(CURRENTUSER_BUSINESS_UNIT, sessionInfo.getOrgsOid());
			systemVarMap.put(CURRENTUSER_BUSINESS_UNIT_NAME, sessionInfo.getOrgsName());
		}
		// Entries are stored directly into the map, so each value reflects the session at the
		// moment of this call.
		return systemVarMap;
	}

}
