/*
 * Runtime flag for methods or types that carries one boolean, readable by reflection.
 */
package com.taltatro.starter.web.annotation.controller;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 不使用统一响应处理封装json对象
 */
@Target({ ElementType.METHOD,ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface VciUnUseResponseAdvice {
	// Defaults to true, so bare use sets it, while writing false keeps the annotation present with
	// the flag off.
	boolean value() default true;
}
