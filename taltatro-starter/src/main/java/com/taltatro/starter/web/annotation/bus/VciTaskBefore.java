/*
 * Runtime method marker that ties the annotated method to one task business type.
 */
package com.taltatro.starter.web.annotation.bus;

import com.taltatro.starter.web.enumpck.VciTaskBusTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 前置业务类 ，专门处理task前置业务类
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VciTaskBefore {
    // This has no default, so every use must give busTypeEnum explicitly.
    VciTaskBusTypeEnum busTypeEnum();
}
