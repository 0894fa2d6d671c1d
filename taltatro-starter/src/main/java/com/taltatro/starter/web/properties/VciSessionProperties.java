/*
 * Holds the "session" settings that Spring binds from configuration: how session data is stored,
 * the database platform, whether stored sessions are cleared at start-up, the default language
 * code, and several timeout and timer values. The three string defaults come from getValue() of
 * REDIS, ORACLE and ZH_CN in the project's enums. Everything is read and written through plain
 * getters and setters.
 */
package com.taltatro.starter.web.properties;

import com.taltatro.starter.web.annotation.config.VciConfigField;
import com.taltatro.starter.web.enumpck.DataBaseEnum;
import com.taltatro.starter.web.enumpck.LangCodeEnum;
import com.taltatro.starter.web.enumpck.SessionStorageTypeEnum;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Spring fills each field through its setter from a property under "session.", with relaxed names
 * such as session.default-lang-code accepted. A field with no matching property keeps its
 * initializer.
 */
@Configuration
@ConfigurationProperties(prefix = "session")
public class VciSessionProperties {

	/**
	 * session存储的方式 jdk,redis
	 */
	private String sessionInfoStorageType = SessionStorageTypeEnum.REDIS.getValue();

	/**
	 * 数据库依附的数据库平台 Oracle,MySql
	 */
    @VciConfigField(name = "databasePlatform", title = "数据库的类型" ,model = "public")
    private String databasePlatform = DataBaseEnum.ORACLE.getValue();

	/**
	 * 框架启动时候，清空session登录信息
	 */
	private Boolean clearSessionOnStart = false;

	/**
	 * 默认的语言模式
	 */
    private String defaultLangCode = LangCodeEnum.ZH_CN.getValue();

	/**
	 * These three have no initializer, so they stay false, 0 and 0 unless configured.
	 */
	private boolean checkSessionTimeout;
	private int sessionInterval;
	private int sessionRemind;
	/**
	 * Defaults to 10 when neither session.sessionIdlTime nor session.session-idl-time is set.
	 */
	private int sessionIdlTime = 10;
    private boolean deleteSessionInTimer = false;

    public int getSessionIdlTime() {
		return this.sessionIdlTime;
	}

	public void setSessionIdlTime(int sessionIdlTime) {
		this.sessionIdlTime = sessionIdlTime;
	}

	public String getSessionInfoStorageType() {
		return this.sessionInfoStorageType;
	}

	public void setSessionInfoStorageType(String sessionInfoStorageType) {
		this.sessionInfoStorageType = sessionInfoStorageType;
	}

	public String getDatabasePlatform() {
		return databasePlatform;
	}

	public void setDatabasePlatform(String databasePlatform) {
		this.databasePlatform = databasePlatform;
	}

	public String getDefaultLangCode() {
		return defaultLangCode;
	}

	public void setDefaultLangCode(String defaultLangCode) {
		this.defaultLangCode = defaultLangCode;
	}

	/**
	 * Unboxes the Boolean field. It starts false and the setter takes a primitive, so it always
	 * holds a value when read through these accessors.
	 */
	public boolean isClearSessionOnStart() {
		return this.clearSessionOnStart;
	}

	public void setClearSessionOnStart(boolean clearSessionOnStart) {
		this.clearSessionOnStart = clearSessionOnStart;
	}
	public boolean isCheckSessionTimeout() {
		return checkSessionTimeout;
	}

	public void setCheckSessionTimeout(boolean checkSessionTimeout) {
		this.checkSessionTimeout = checkSessionTimeout;
	}

	public int getSessionInterval() {
		return sessionInterval;
	}

	public void setSessionInterval(int sessionInterval) {
		this.sessionInterval = sessionInterval;
	}

	public int getSessionRemind() {
		return sessionRemind;
	}

	public void setSessionRemind(int sessionRemind) {
		this.sessionRemind = sessionRemind;
	}

	public boolean isDeleteSessionInTimer() {
		return deleteSessionInTimer;
	}

	public void setDeleteSessionInTimer(boolean deleteSessionInTimer) {
		this.deleteSessionInTimer = deleteSessionInTimer;
	}

	@Override
	public String toString() {
		return "VciSessionProperties{" +
				"sessionIdlTime=" + sessionIdlTime +
				", sessionInfoStorageType='" + sessionInfoStorageType + '\'' +
				", databasePlatform='" + databasePlatform + '\'' +
				", clearSessionOnStart=" + clearSessionOnStart +
				", defaultLangCode='" + defaultLangCode + '\'' +
				'}';
	}
}
