/*
 * Runtime-retained type annotation holding one int, rowIndexForTitle, which is 1 when a class does
 * not set it.
 */
package com.taltatro.starter.poi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The interface Excel title.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelTitle {

    int rowIndexForTitle() default 1;
}
