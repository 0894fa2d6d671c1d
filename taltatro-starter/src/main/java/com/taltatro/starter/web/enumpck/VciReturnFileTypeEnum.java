/*
 * Pairs returned file kinds with a lowercase code and a display label. Its lookups ignore case and
 * return empty or null when nothing matches.
 */
package com.taltatro.starter.web.enumpck;

public enum VciReturnFileTypeEnum implements BaseEnum {
	TXT("txt", "文本文件"),
	PDF("pdf", "PDF文件"),
	IMAGE("image", "图片");

	private String value;
	private String text;

	VciReturnFileTypeEnum(String value, String text) {
		this.value = value;
		this.text = text;
	}

	/**
	 * Scans all constants; unmatched or null text returns an empty string.
	 */
	public static String getValueByText(String text) {
		for (VciReturnFileTypeEnum wenum : values()) {
			if (wenum.getText().equalsIgnoreCase(text))
				return wenum.getValue();
		}
		return "";
	}

	public static String getTextByValue(String value) {
		for (VciReturnFileTypeEnum wenum : values()) {
			if (wenum.getValue().equalsIgnoreCase(value))
				return wenum.getText();
		}
		return "";
	}

	/**
	 * Unlike DataBaseEnum and SessionStorageTypeEnum, an unknown code yields null here rather than
	 * a default constant, so callers must check for null.
	 */
	public static VciReturnFileTypeEnum forValue(String value) {
		for (VciReturnFileTypeEnum wenum : values()) {
			if (wenum.getValue().equalsIgnoreCase(value))
				return wenum;
		}
		return null;
	}


	public String getValue() {
		return value;
	}

	/**
	 * Changes the code on the shared constant, which affects every later lookup.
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
}
