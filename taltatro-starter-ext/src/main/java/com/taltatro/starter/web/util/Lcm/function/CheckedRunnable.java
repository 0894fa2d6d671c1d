package com.taltatro.starter.web.util.Lcm.function;

/**
 * Represents a operation with no input and return sugar, but only detect checked {@link Throwable}.
 */
@FunctionalInterface
public interface CheckedRunnable {
    
    /**
     * 运行
     * @throws Throwable Checked exception
     */
    void run() throws Throwable;

}
