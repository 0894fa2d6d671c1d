/*
 * Runtime field annotation that picks a VciFieldTypeEnum constant for the field, VTString when no
 * value is written.
 */
package com.taltatro.starter.web.annotation;

import com.taltatro.starter.web.enumpck.VciFieldTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * FieldType枚举自定义
 */
@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciFieldType {

    VciFieldTypeEnum value() default VciFieldTypeEnum.VTString;
}
