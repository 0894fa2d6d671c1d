/*
 * Runtime field annotation that links a field to an enum by name. It requires showTextField and
 * has an optional default value and a multiple flag that is false unless set.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciUseEnum {

    /**
     * enum的属性名称
     * @return
     */
    String value();

    String defaultValue() default "";

    String showTextField();

    boolean multiple() default false;
}
