/*
 * Runtime annotation naming a transition listener by its full class name and its page display
 * name. Both attributes are required, and it is nested inside VciLifeCycleTrans listeners.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciLifeCycleTranEvent {

    /**
     * 监听器全名称
     * @return
     */
    String classFullName();

    /**
     * 在页面中的显示名称
     * @return
     */
    String showName();
}
