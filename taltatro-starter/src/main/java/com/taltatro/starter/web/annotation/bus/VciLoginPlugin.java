/*
 * Runtime type marker meta-annotated with @Component, so Spring component scanning registers each
 * marked class as a bean.
 */
package com.taltatro.starter.web.annotation.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

/**
 * 登录标签
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface VciLoginPlugin {
    @AliasFor(annotation= Component.class)
    String value() default "";
}
