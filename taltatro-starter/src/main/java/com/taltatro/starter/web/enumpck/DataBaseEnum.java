/*
 * Maps database kinds to a lowercase string code and a display label. The static helpers scan
 * every constant and match case-insensitively in either direction.
 */
package com.taltatro.starter.web.enumpck;

/**
 * 数据库枚举
 */
public enum DataBaseEnum implements BaseEnum {
	MYSQL("mysql", "MYSQL"),
	ORACLE("oracle", "ORACLE"),
	POSTGRESQL("postgresql", "POSTGRESQL"),
	DB2("db2", "DB2"),
	SQL_SERVER("mssql", "SQL_SERVER"),
	DM("dm", "达梦"),
	OCEAN_BASE("oceanbase", "阿里巴巴OceanBase"),
	SQLITE("sqlite", "SQLITE");

	private String value;
	private String text;

	public String getValue() {
		return value;
	}

	/**
	 * Changes the code on the shared constant for every caller, and the lookups below then match
	 * the new code.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	private DataBaseEnum(String value, String text) {
		this.value = value;
		this.text = text;
	}

	/**
	 * Scans all constants; text that matches no label, including null, yields an empty string.
	 */
	public static String getValueByText(String text) {
		for (DataBaseEnum wenum : values()) {
			if (wenum.getText().equalsIgnoreCase(text))
				return wenum.getValue();
		}
		return "";
	}

	public static String getTextByValue(String value) {
		for (DataBaseEnum wenum : values()) {
			if (wenum.getValue().equalsIgnoreCase(value))
				return wenum.getText();
		}
		return "";
	}

	/**
	 * Unlike the text lookups, an unknown or null value falls back to ORACLE rather than empty:
	 * "MSSQL" gives SQL_SERVER, but "mssql2" gives ORACLE.
	 */
	public static DataBaseEnum forValue(String value) {
		for (DataBaseEnum wenum : values()) {
			if (wenum.getValue().equalsIgnoreCase(value))
				return wenum;
		}
		return DataBaseEnum.ORACLE;
	}
}
