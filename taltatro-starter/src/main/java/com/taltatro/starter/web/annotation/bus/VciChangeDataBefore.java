package com.taltatro.starter.web.annotation.bus;

import com.taltatro.starter.web.enumpck.VciChangeDocumentTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title: VciChangeDataBefore</p>
 * <p>Description: 数据变更前置标签，标注在数据变更业务处理方法上</p>
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VciChangeDataBefore {
    /**
     * 监听的业务对象 不填 默认默认监听的是所有 变更
     */
    String[] btmType() default "";

    /**
     * 具体实现时可选监听 文档变更什么操作
     */
    VciChangeDocumentTypeEnum[] changeType() default VciChangeDocumentTypeEnum.ALL;

}
