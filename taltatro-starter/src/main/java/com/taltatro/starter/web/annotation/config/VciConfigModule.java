/*
 * Runtime type annotation meta-annotated with @Component, so scanning registers each module class
 * as a bean.
 */
package com.taltatro.starter.web.annotation.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

/**
 * vci配置模块
 *
 * @Title: VciConfigModule
 * @Description: 所有需要配置的模块都必须使用这个注解
 */
@Target(ElementType.TYPE) //接口、类、枚举、注解
@Retention(RetentionPolicy.RUNTIME) // 注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Component
public @interface VciConfigModule {

    @AliasFor(annotation = Component.class)
    String value() default "";

    /**
     * 模块名称
     */
    String name();

    /**
     * Like name, title has no default, so every use must give both.
     */
    String title();

    String description() default "";
}
