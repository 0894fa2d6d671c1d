/*
 * Contract for enums that pair an integer code with a display text.
 */
package com.taltatro.starter.web.enumpck;

public interface BaseEnumInt {
	int getValue();
	String getText();
}
