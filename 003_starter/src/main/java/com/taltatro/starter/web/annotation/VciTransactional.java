package com.taltatro.starter.web.annotation;

/**
 * @ClassName VciTransactional
 * @Description 自定义的事务注解
 **/
public @interface VciTransactional {

    /**
     * 指定需要回滚事务的异常
     */
    Class<? extends Throwable>[] rollbackFor() default {};
}
