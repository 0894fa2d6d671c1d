package com.taltatro.starter.web.annotation.undo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对于待办方法的标注，用于系统的个人待办取值
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)  //注解会在class字节码文件中存在，在运行时可以通过反射获取到
public @interface UndoTaskMethod {
}
