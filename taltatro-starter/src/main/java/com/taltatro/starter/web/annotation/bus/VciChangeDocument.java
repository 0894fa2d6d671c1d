/*
 * Runtime annotation for methods or types that describes a document change: the business types,
 * the fields that locate the owning and changed documents, a link type, the kind of change, a SpEL
 * condition and a repeat-guard flag.
 */
package com.taltatro.starter.web.annotation.bus;

import com.taltatro.starter.web.enumpck.VciChangeDocumentTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 文档变更注解
 *
 */
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface VciChangeDocument {

    /**
     * 业务类型
     */
    String[] btmType() default "";
    /**
     * oidField 数组 【0】所属artifact的id，如果buntype的定义为artifcat；[1]被变更的文档id
     */
    String[] oidField() default "";

    /**
     * 数组 【0】 ，如果存在二级仓库的写【1】 linkType
     */
    String[] linkBtmType() default "";

    // Unlike the change-data annotations, which take an array, this holds a single value, and it
    // is ADD when left unset.
    VciChangeDocumentTypeEnum changeType() default VciChangeDocumentTypeEnum.ADD;
    /** 触发器 SPEL 条件 例如过滤summary */
    String unless() default "";
    /**
     * 防止重复提交，在执行自动变更后，可在后续点击更新，再次触发自动变更
     * 自动变更的记录oid存储到此文档上，如果连续触发重复的oid则不继续执行
     * 如果不需要 写false
     *
     */
    boolean idempotence() default true;
}
