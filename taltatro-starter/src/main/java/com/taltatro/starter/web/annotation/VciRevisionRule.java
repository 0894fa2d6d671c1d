package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 版本规则定义
 */

@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciRevisionRule {

    /**
     * 规则名称，唯一键
     * @return
     */
    String name();

    /**
     * 规则显示名称
     * @return
     */
    String text();

    /**
     * 描述
     * @return
     */
    String description() default "";

    /**
     * 跳过字符
     * @return
     */
    String skipChar() default "";

    /**
     * 起始字符
     * @return
     */
    String startChar();

    /**
     * 计数步进
     * @return
     */
    int stepNumber() default 1;

    /**
     * 字符前缀
     * @return
     */
    String prefixString() default "";

    /**
     * 字符后缀
     * @return
     */
    String suffixString() default "";

}
