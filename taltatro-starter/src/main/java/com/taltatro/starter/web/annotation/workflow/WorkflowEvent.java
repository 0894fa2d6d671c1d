/*
 * Runtime type annotation naming a workflow event class and event code, with four phase flags.
 */
package com.taltatro.starter.web.annotation.workflow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applies to types only, and each of the four phase flags stays true unless set to false.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)  //注解会在class字节码文件中存在，在运行时可以通过反射获取到
public @interface WorkflowEvent {      //自定义注解的关键字
	/** 工作流事件类全名 */
	public String value() default "";
	/** 工作流事件编码 */
	public String name() default "";	
	/** 工作流开始 */
	public boolean useInStart() default true;
	/** 工作流完成 */
	public boolean useInComplete() default true;
	/** 工作流结束 */
	public boolean useInEnd() default true;	
	/** 工作流内部事务 */
	public boolean useInTransition() default true;
}
