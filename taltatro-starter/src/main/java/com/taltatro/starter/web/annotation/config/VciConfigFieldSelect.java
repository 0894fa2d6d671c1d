package com.taltatro.starter.web.annotation.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * vci配置url字段
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VciConfigFieldSelect {
    /**
     * 字段名 同时为url字段默认地址
     */
    @AliasFor(value = "url")
    String value() default "";
    /**
     * 字段名 同时为url字段默认地址
     */
    @AliasFor(value = "value") String url() default "";
    /** 默认oid */
    String valueField() default "oid";
    /** 默认name */
    String textField() default "name";
}
