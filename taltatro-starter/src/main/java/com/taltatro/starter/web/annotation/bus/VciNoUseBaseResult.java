/*
 * Runtime method marker that carries one boolean flag, readable by reflection.
 */
package com.taltatro.starter.web.annotation.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 不使用BaseResult封装返回结果
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface VciNoUseBaseResult {
    // Defaults to true, so using the annotation bare already sets the flag.
    boolean value() default true;
}
