package com.taltatro.starter.web.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @ClassName VciTransactional
 * @Description 自定义的事务注解
 **/
@Retention(RetentionPolicy.RUNTIME)
public @interface VciTransactional {

    /**
     * 指定需要回滚事务的异常
     */
    Class<? extends Throwable>[] rollbackFor() default {};
}
