/*
 * Pairs each constant with the Boolean it stands for, read through getValue.
 */
package com.taltatro.starter.web.enumpck;

/**
 * 是否
 */
public enum BooleanEnum {
	TRUE(true),
	FALSE(false);

	private Boolean value;

	public Boolean getValue() {
		return value;
	}

	private BooleanEnum(Boolean value) {
		this.value = value;
	}
}
