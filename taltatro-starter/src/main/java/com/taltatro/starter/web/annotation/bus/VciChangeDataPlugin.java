/*
 * Runtime type-level marker meta-annotated with Spring's @Component, so component scanning
 * registers each marked class as a bean, and its btmType and changeType filters stay readable by
 * reflection.
 */
package com.taltatro.starter.web.annotation.bus;

import com.taltatro.starter.web.enumpck.VciChangeDocumentTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.stereotype.Component;

/**
 * <p>Title: VciChangeDataPlugin</p>
 * <p>Description: 数据变更标签，标上这个标签的类会作为Springbean注册，
 * 其中的业务方法使用@VciChangeDataAfter或@VciChangeDataBefore标注</p>
 *
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface VciChangeDataPlugin {
    @AliasFor(annotation = Component.class)
    String value() default "";
    /**
     * 监听的业务对象 不填 默认默认监听的是所有 变更
     */
    String[] btmType() default "";

    /**
     * 具体实现时可选监听 文档变更什么操作
     */
    VciChangeDocumentTypeEnum[] changeType() default VciChangeDocumentTypeEnum.ALL;
}
