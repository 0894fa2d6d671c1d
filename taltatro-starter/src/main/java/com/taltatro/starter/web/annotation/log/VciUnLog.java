/*
 * Runtime flag for types or methods with one boolean attribute, readable by reflection.
 */
package com.taltatro.starter.web.annotation.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 不使用切面执行日志
 */
@Target({ ElementType.TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VciUnLog {
	// Defaults to true, so using the annotation bare already sets it.
	boolean value() default true;
}
