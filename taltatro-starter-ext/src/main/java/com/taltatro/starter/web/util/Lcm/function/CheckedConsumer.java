package com.taltatro.starter.web.util.Lcm.function;

import org.springframework.lang.Nullable;

/**
 * Represents a operation that accepts a single input argument and returns no result sugar, but only detect checked {@link Throwable}.
 */
@FunctionalInterface
public interface CheckedConsumer<T> {

    /**
     * 入参
     * @param t t
     * @throws Throwable Checked exception
     */
    @Nullable
    void accept(@Nullable T t) throws Throwable;

}
