package com.taltatro.starter.web.util.Lcm.function;

import org.springframework.lang.Nullable;

/**
 * Represents a operation with no input and return sugar, but only detect checked {@link Throwable}.
 */
@FunctionalInterface
public interface CheckedCallable<T> {

    /**
     * 执行线程
     *
     * @return a value
     * @throws Throwable Checked exception
     */
    @Nullable
    T call() throws Throwable;

}
