/*
 * Lists language codes in underscore locale form, such as en_US, each with a display name. It
 * converts between code and name case-insensitively.
 */
package com.taltatro.starter.web.enumpck;

import com.taltatro.starter.web.annotation.VciEnum;

@VciEnum(name = "langCode", text = "语言代码")
public enum LangCodeEnum implements BaseEnum {
	EN_US("en_US", "英语"),
	ZH_CN("zh_CN", "简体中文"),
	ZH_TW("zh_TW", "繁体中文");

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

	private LangCodeEnum(String value, String text) {
		this.value = value;
		this.text = text;
	}

	/**
	 * Returns an empty string when no display name matches, including for null.
	 */
	public static String getValueByText(String text) {
		for (LangCodeEnum wenum : values()) {
			if (wenum.getText().equalsIgnoreCase(text))
				return wenum.getValue();
		}
		return "";
	}

	/**
	 * Matching ignores case, so "ZH_cn" yields ZH_CN's text; unknown codes give an empty string.
	 */
	public static String getTextByValue(String value) {
		for (LangCodeEnum wenum : values()) {
			if (wenum.getValue().equalsIgnoreCase(value))
				return wenum.getText();
		}
		return "";
	}
}
