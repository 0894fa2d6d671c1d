package com.taltatro.starter.web.util.Lcm.function;

/**
 * Represents an operation that compares its two arguments for order and return sugar, but only detect checked {@link Throwable}.
 */
@FunctionalInterface
public interface CheckedComparator<T> {

    /**
     * 比较
     *
     * @param t1 t1
     * @param t2 t2
     * @return a value
     * @throws Throwable Checked exception
     */
    int compare(T t1, T t2) throws Throwable;

}
