/*
 * Runtime type annotation describing a relationship type with a name, display text, table name and
 * secret flag. fromBtmTypes and toBtmTypes have no default and must be given, listing the business
 * types at each end.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记录关系类型
 */

@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciLinkType {

    /**
     * 关系类型名称，不要和其他VciLinkType重复。
     * @return
     */
    String name() default "";

    /**
     * 关系类型的中文显示。显示给最终用户。
     * @return
     */
    String text() default "";

    String description() default "";

    String tableName() default "";

    /**
     * 源数据类型，不能为空
     * @return
     */
    String[] fromBtmTypes();

    /**
     * 目标数据类型，不能为空
     * @return
     */
    String[] toBtmTypes();

    boolean secretAble() default false;
}
