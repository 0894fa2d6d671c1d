/*
 * Runtime annotation describing one lifecycle transition from a source state to a target state;
 * name is its only required attribute.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.TYPE,ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciLifeCycleTrans {

    /**
     * 源状态名
     * @return
     */
    String source() default "";

    /**
     * 目标状态名
     * @return
     */
    String target() default "";

    /**
     * 转移名
     */
    String name();

    // Defaults to one listener with an empty class name and display name, so an unset list still
    // holds one entry.
    VciLifeCycleTranEvent[] listeners() default {@VciLifeCycleTranEvent(classFullName = "",showName = "")};
}
