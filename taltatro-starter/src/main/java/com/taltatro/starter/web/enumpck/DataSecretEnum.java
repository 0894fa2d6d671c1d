/*
 * Defines data secrecy grades as integer codes 10, 15, 20 and 30, each with a label. The static
 * helpers convert between a code and its label, and they fall back to NONE.
 */
package com.taltatro.starter.web.enumpck;

import com.taltatro.starter.web.annotation.VciEnum;

@VciEnum(name="Enumsecretgrade",text="数据密级",
		description ="默认为非密，内部，秘密，机密；有些单位没有内部，则可以在配置文件中配置vciEnum.Enumsecretgrade.inner=false")
public enum  DataSecretEnum implements BaseEnumInt {
	NONE(10, "非密"),
	INNER(15, "内部"),
	SECRET(20, "秘密"),
	PRIVACY(30, "机密");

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

	private DataSecretEnum(int secret, String secretText) {
		this.value = secret;
		this.text = secretText;
	}

	/**
	 * An unknown code such as 25 falls back to NONE's label rather than empty, so it can't be told
	 * apart from code 10; check isValid first if that matters.
	 */
	public static String getSecretText(int secret) {
		for (DataSecretEnum eu : values()) {
			if (eu.value == secret) {
				return eu.text;
			}
		}
		return NONE.getText();
	}

	/**
	 * Text that matches no label, including null, returns NONE's code 10.
	 */
	public static int  getSecretValueByText(String text) {
		for (DataSecretEnum eu : values()) {
			if (eu.text.equalsIgnoreCase(text)) {
				return eu.value;
			}
		}
		return NONE.getValue();
	}

	/**
	 * True only for the four declared codes.
	 */
	public static boolean isValid(int secret) {
		for (DataSecretEnum eu : values()) {
			if (eu.value == secret) {
				return true;
			}
		}
		return false;
	}
}
