package com.taltatro.starter.poi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The interface Excel column.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelColumn {
    // The only member without a default, so every use of this annotation must supply it.
    String value();

    // Defaults to true, so a field counts as nullable unless it sets this to false.
    boolean nullable() default true;

    /**
     * 获取enumId
     *
     * @return java.lang.String
     */
    String enumId() default "";

    /**
     * 正则
     *
     * @return java.lang.String
     */
    String regExg() default "";

    /**
     * 自定义正则提示信息
     *
     * @return java.lang.String
     */
    String regExgTitle() default "";

    /**
     * 分组excel分组显示
     */
    String group() default "";

    /**
     * 是否为数字行
     *
     * @return true：是，false：否
     */
    boolean rowIndexColumn() default false;

    /**
     * 是否只读
     */
    boolean readOnly() default false;

    /**
     * 设置列宽
     */
    int width() default 0;

}
