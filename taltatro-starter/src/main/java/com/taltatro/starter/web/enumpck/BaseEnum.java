/*
 * Contract for enums that pair a string code with a display text.
 */
package com.taltatro.starter.web.enumpck;

public interface BaseEnum {
	String getValue();
	String getText();
}
