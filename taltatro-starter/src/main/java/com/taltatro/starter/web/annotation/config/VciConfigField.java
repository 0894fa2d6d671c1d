/*
 * Runtime field annotation that describes one configuration field through its name, title, model,
 * edit effect, mutliValue and description.
 */
package com.taltatro.starter.web.annotation.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * vci配置字段
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VciConfigField {
    // Spring's merged-annotation lookup treats value as another name for name.
    @AliasFor(value = "name")
    String value() default "";
    /**
     * 字段名称
     */
    String name() default "";
    // title has no default, so every use must set it.
    String title();
    String model() default "";
    boolean effectOnEdit() default false;
    boolean mutliValue() default false;
    String description() default "";
}
