/*
 * Type-level runtime annotation meta-annotated with Spring's @Component, so classes carrying it
 * are registered as beans by component scanning; its value aliases Component's bean name.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface FlowNotifyWeb {
    // Empty by default, which leaves Spring to generate the bean name.
    @AliasFor(annotation = Component.class)
    String value() default "";
}
