/*
 * Runtime annotation for types, fields or methods that marks something as not a database field
 * when value is true, which is the default. referColumn and valueField describe a referenced
 * value, and valueField defaults to oid.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.TYPE,ElementType.FIELD,ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Transient {

    /**
     * 为true时表示此字段不是数据库中的字段
     * @return
     */
    boolean value() default true;

    String referColumn() default "";

    /**
     * 引用字段取值字段
     * @return
     */
    String valueField() default "oid";
}
