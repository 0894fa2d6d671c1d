/*
 * Runtime annotation for types or methods that carries log metadata: model and operation names, a
 * log type, a description and a notStore flag.
 */
package com.taltatro.starter.web.annotation.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志注解
 */
@Target({ElementType.TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface VciBusinessLog {

    String modelName() default "";

    String operateName() default "";

    // Operate applies unless another type is given.
    VciLogType logType() default VciLogType.Operate;

    String description() default "";
    /**
     * 是否不存储日志
     */
    boolean notStore() default false;

    // Nested enum that fixes the three log types logType may take.
    enum VciLogType {
        Login,
        Operate,
        Audit
	}



}
