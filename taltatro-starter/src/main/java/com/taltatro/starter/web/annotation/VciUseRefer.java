/*
 * Runtime field annotation that links a field to a reference by name; showTextField is optional
 * and empty by default.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciUseRefer {

    /**
     * Refer的属性名称
     * @return
     */
    String value();

    String showTextField() default  "";
}
