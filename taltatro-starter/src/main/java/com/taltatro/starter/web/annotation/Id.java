package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识是一个主键
 */
@Target(value = { ElementType.TYPE,ElementType.FIELD,ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Id {

    /**
     * ID字段属性。当value = false的时候，表示此字段识别码，但不是业务上的主键
     * @return
     */
    boolean value() default true;

}
