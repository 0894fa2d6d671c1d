/*
 * Runtime type annotation naming a lifecycle event. text is required, while description may be
 * omitted and then reads as an empty string.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 生命周期事件
 */
@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface LifeCycleEvent {

    /**
     * 生命周期事件名称，这个一般会作为前端显示按钮的名称
     * @return
     */
    String text();

    String description() default "";
}
