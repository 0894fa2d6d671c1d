/*
 * Runtime field annotation with one flag, required.
 */
package com.taltatro.starter.web.annotation.workflow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)  //注解会在class字节码文件中存在，在运行时可以通过反射获取到
public @interface WorkflowEventField {
	// An annotation written without arguments reads as not required.
	boolean required() default false;
}
