/*
 * Runtime method annotation whose single member names the key under which other functions refer to
 * the method.
 */
package com.taltatro.starter.web.annotation.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 引用权限配置，在方法中配置，其他功能引用该权限时，将直接执行指定的方法进行操作
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)  //注解会在class字节码文件中存在，在运行时可以通过反射获取到
public @interface VciReferPermission {      //自定义注解的关键字
    // Required, since there is no default.
    String referedKey();
}
