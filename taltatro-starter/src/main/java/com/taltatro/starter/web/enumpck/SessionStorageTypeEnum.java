/*
 * Names two storage kinds, redis and database, each with a display label. Its lookups ignore case,
 * and forValue falls back to REDIS.
 */
package com.taltatro.starter.web.enumpck;

public enum SessionStorageTypeEnum implements BaseEnum{
	REDIS("redis", "缓存"),
	DATABASE("database", "数据库");

	private String value;
	private String text;

	public String getValue() {
		return value;
	}
	public String getText() {
		return text;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setText(String text) {
		this.text = text;
	}

	private SessionStorageTypeEnum(String value, String text) {
		this.value = value;
		this.text = text;
	}

	/**
	 * Scans all constants; unmatched or null text returns an empty string.
	 */
	public static String getValueByText(String text) {
		for (SessionStorageTypeEnum wenum : values()) {
			if (wenum.getText().equalsIgnoreCase(text))
				return wenum.getValue();
		}
		return "";
	}

	/**
	 * Unmatched or null code returns an empty string rather than a default.
	 */
	public static String getTextByValue(String value) {
		for (SessionStorageTypeEnum wenum : values()) {
			if (wenum.getValue().equalsIgnoreCase(value))
				return wenum.getText();
		}
		return "";
	}

	/**
	 * An unknown or null code falls back to REDIS, so a misspelling such as "databse" silently
	 * selects REDIS instead of failing.
	 */
	public static SessionStorageTypeEnum forValue(String value) {
		for (SessionStorageTypeEnum wenum : values()) {
			if (wenum.getValue().equalsIgnoreCase(value))
				return wenum;
		}
		return SessionStorageTypeEnum.REDIS;
	}
}
