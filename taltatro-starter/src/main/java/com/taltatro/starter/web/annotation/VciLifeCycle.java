/*
 * Runtime type annotation defining a lifecycle by name, start status, text and description, with
 * its transitions listed as nested VciLifeCycleTrans annotations.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 生命周期定义
 */
@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciLifeCycle {

    /**
     * 生命周期名称
     * @return
     */
    String name() default "";

    String startStatus() default "";

    String text() default "";

    String description() default "";

    // The default is one transition with empty source, target and name rather than an empty array,
    // so an unset list has length 1.
    VciLifeCycleTrans[] translations() default {@VciLifeCycleTrans(source="",target="",name="")};
}
