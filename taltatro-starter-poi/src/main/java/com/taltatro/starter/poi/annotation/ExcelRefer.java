/*
 * Runtime-retained field annotation that carries exactly one required Class value, which
 * reflection can read from each annotated field.
 */
package com.taltatro.starter.poi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The interface Excel refer.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelRefer {
    Class<?> value();
}
