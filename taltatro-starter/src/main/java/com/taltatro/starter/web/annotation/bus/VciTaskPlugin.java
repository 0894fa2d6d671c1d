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
 * task业务类标签
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface VciTaskPlugin {
    @AliasFor(annotation= Component.class)
    String value() default "";
}
