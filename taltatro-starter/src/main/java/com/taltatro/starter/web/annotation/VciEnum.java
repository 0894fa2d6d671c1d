/*
 * Runtime type annotation that registers a class as an enum with a name, display text and
 * description, all empty by default.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciEnum {

    /**
     * 枚举名称，不要和其他VciEnum重复。
     * @return
     */
    String name() default "";

    // Defaults to String.class. Because it is a raw Class, any class literal is accepted.
    Class valueType() default String.class;

    /**
     * 枚举类型的中文显示
     * @return
     */
    String text() default "";

    /**
     * 枚举类型的描述
     * @return
     */
    String description() default "";

}
