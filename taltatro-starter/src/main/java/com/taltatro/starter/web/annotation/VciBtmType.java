/*
 * Runtime type annotation that binds an entity class to a business type. It records the type's
 * name, display text and table, its revision rule with prefix and suffix, version rule, lifecycle
 * and start status, and sub-lifecycles. Only lifeCycle lacks a default, so every use must supply
 * it. subLifeCycle defaults to a one-element array holding an empty string.
 */
package com.taltatro.starter.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记录实体对应的业务类型
 */
@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface VciBtmType {

    /**
     * 实体对应的业务类型名称，不要和其他VciBTmType重复。
     * @return
     */
    String name() default "";

    /**
     * 实体对应的业务类型的中文显示。显示给最终用户。
     * @return
     */
    String text() default "";

    String description() default "";

    String tableName() default "";

    /**
     * 变更规则是否可编辑
     * @return
     */
    boolean revisionRuleInput() default false;

    /**
     * 默认的变更规则
     * @return
     */
    String revisionRule() default "";

    /**
     * 版本变更规则
     * @return
     */
    VciBtmTypeVersionRule versionRule() default VciBtmTypeVersionRule.NONE;

    /**
     * 版本迭代前缀
     * @return
     */
    String revisionRulePrefix() default "";

    /**
     * 版本迭代后缀
     * @return
     */
    String revisionRuleSubfix() default "";

    /**
     * 生命周期名称，请输入数据库中已经存在的有效的生命周期名称
     * @return
     */
    String lifeCycle();

    /**
     * 起始状态，请输入生命周期下存在的状态
     * @return
     */
    String startStatus() default "";

    /**
     * 用于存储子生命周期，此值是生命周期名称
     * @return
     */
    String[] subLifeCycle() default {""};

    boolean secretAble() default false;

    /**
     * 开启兼容属性
     * @return
     */
    boolean compatbility() default false;

    /**
     * 父字段名称
     * @return
     */
    String parentField() default "";

    // Each version rule constant carries a lowercase string code, read through getValue: for
    // example, INTSTART1 gives int1, NONE gives none and LETTER gives letter.
    enum VciBtmTypeVersionRule{
        INTSTART1("int1"),INTSTART0("int0"),NONE("none"),LETTER("letter");
        /**
         * Assigned only in the constructor, and no setter exists.
         */
        private String value;
        VciBtmTypeVersionRule(String t){
            this.value = t;
        }

        public String getValue(){
            return this.value;
        }
    }

}
