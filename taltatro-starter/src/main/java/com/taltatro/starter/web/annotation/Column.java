/*
 * Runtime-retained field annotation describing how a field maps to a database column: name,
 * uniqueness, nullability, length, precision and scale, plus links to an enum, a reference or a
 * display-text field. An attribute left unset gives a nullable, non-unique column with length 0
 * and scale 2. range defaults to a one-element array holding an empty string, so its length is 1
 * even when unset.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets these values be read by reflection, and the FIELD target restricts use to
 * fields.
 */
@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Column {

    /**
     * 字段名称，数据库中列名也用这个名称
     * @return String
     */
    String name() default "";

    /**
     * 是否是唯一键
     * @return
     */
    boolean unique() default false;

    // Defaults to false, like unique.
    boolean unUniqueCase() default false;

    /**
     * 是否可为空
     * @return
     */
    boolean nullable() default true;

    /**
     * 列定义
     * @return
     */
    String columnDefinition() default "";

    /**
     * 如果字段类型为String，长度多大
     * @return
     */
    int length() default 0;

    /**
     * 数字类型精度
     * @return
     */
    int precision() default 0;

    /**
     * 数字类型小数点位数
     * @return
     */
    int scale() default 2;

    /**
     * 此字段不会在数据库中生成，但是查询时，在jsonObject中会增加一个_text的键值，用来存储枚举在特定条件下的文本
     * @return
     */
    String showTextField() default "";

    /**
     * 自定义枚举，主要用于对一些文本
     * @return
     */
    String useEnum() default "";

    /**
     * 使用引用关系
     * @return
     */
    String useRefer() default "";


    /**
     * 当为Date类型时有此属性，标识此日期是否所属时间范围，一般为开始时间、结束时间。
     * @return
     */
    String[] range() default {""};

    String defaultValue() default "";

    /**
     * 引用的字段名称
     * @return
     */
    String referColumnName() default "";

}
