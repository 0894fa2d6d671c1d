package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 明细实体
 */

@Target(value = { ElementType.TYPE,ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DetailTable {

    /**
     * 引用的表名称,用于逻辑删除表
     * @return
     */
    String referTable() default "";

    /**
     * 当使用sql、refer表来生成关联表时有用
     * @return
     */
    String referColumn() default "";

    /**
     * 父件的关联字段
     * @return 字段名
     */
    String sourceColumn() default "";

    /**
     * sql用户自己的sql语句
     * @return
     */
    String customSql() default "";
}
