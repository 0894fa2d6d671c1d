/*
 * Defines personnel secrecy grades as integer codes 10, 20 and 30 with labels. The static helpers
 * convert between code and label and fall back to NONE.
 */
package com.taltatro.starter.web.enumpck;

import com.taltatro.starter.web.annotation.VciEnum;

/**
 * 人员密级枚举
 */
@VciEnum(name="usersecurityenum",text="人员密级",description="用户，人员的密级")
public enum  UserSecretEnum implements BaseEnumInt {
	NONE(10, "内部"),
	SECRET(20, "一般"),
	PRIVACY(30, "重要");

	private int value;
	private String text;

	@Override
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	private UserSecretEnum(int secret, String secretText) {
		this.value = secret;
		this.text = secretText;
	}

	/**
	 * Unknown codes fall back to NONE's label, including 15, which is valid in DataSecretEnum but
	 * absent here.
	 */
	public static String getSecretText(int secret) {
		for (UserSecretEnum eu : values()) {
			if (eu.value == secret) {
				return eu.text;
			}
		}
		return NONE.getText();
	}
	/**
	 * Accepts only 10, 20 or 30.
	 */
	public static boolean isValid(int secret) {
		for (UserSecretEnum eu : values()) {
			if (eu.value == secret) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unmatched or null text yields NONE's code 10.
	 */
	public static int  getSecretValueByText(String text) {
		for (UserSecretEnum eu : values()) {
			if (eu.text.equalsIgnoreCase(text)) {
				return eu.value;
			}
		}
		return NONE.getValue();
	}

}
