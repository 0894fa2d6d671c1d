/*
 * Runtime-visible method annotation with three required string attributes, namespace, flag and
 * value; none has a default, so every use must set all three.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * BD 选项
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BdSelectInput {
    /**
     * namespace
     */
    String namespace();

    /**
     * flag
     */
    String flag();

    String value();
}
