package com.taltatro.starter.web.util.Lcm.function;

import org.springframework.lang.Nullable;

/**
 * Represents a operation that accepts one argument and return sugar, but only detect checked {@link Throwable}.
 */
@FunctionalInterface
public interface CheckedFunction<T,R> {

    /**调用
     *
     * @param t t
     * @return a value
     * @throws Throwable Checked exception
     */
    @Nullable
    R apply(@Nullable T t) throws Throwable;

}
