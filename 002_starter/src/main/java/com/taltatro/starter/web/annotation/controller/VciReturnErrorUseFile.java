package com.taltatro.starter.web.annotation.controller;

import com.taltatro.starter.web.enumpck.VciReturnFileTypeEnum;

public @interface VciReturnErrorUseFile {
	/**
	 * Without an explicit value the file type is TXT.
	 */
	VciReturnFileTypeEnum value() default VciReturnFileTypeEnum.TXT;

}
