/*
 * Runtime field annotation carrying one string value; having no default, it must be written on
 * every use.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.FIELD})
@Retention(value= RetentionPolicy.RUNTIME)
public @interface VciColumnDefinition {

    /**
     * 字段虚定义
     * @return
     */
    String value();
}
