/*
 * Runtime method annotation carrying one required array of keys.
 */
package com.taltatro.starter.web.annotation.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)  //注解会在class字节码文件中存在，在运行时可以通过反射获取到
public @interface VciUseReferMethod {      //自定义注解的关键字
    // Has no default, so each use must list its keys.
    String[] useReferKey();
}
