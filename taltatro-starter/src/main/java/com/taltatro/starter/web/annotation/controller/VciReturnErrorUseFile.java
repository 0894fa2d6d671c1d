/*
 * Runtime annotation holding a return file type; because it has no @Target, Java allows it on any
 * declaration.
 */
package com.taltatro.starter.web.annotation.controller;

import com.taltatro.starter.web.enumpck.VciReturnFileTypeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VciReturnErrorUseFile {
	/**
	 * TXT applies when no value is given.
	 */
	VciReturnFileTypeEnum value() default VciReturnFileTypeEnum.TXT;

}
