/*
 * Runtime type annotation that gives a to-do plugin an order and optional targets: function names,
 * roles, departments, users, role types and user types. Because it is meta-annotated with Spring's
 * @Component, annotated classes are picked up by component scanning.
 */
package com.taltatro.starter.web.annotation.undo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 待办插入的插件
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)  //注解会在class字节码文件中存在，在运行时可以通过反射获取到
@Component
public @interface UndoTaskPlugin {      //自定义注解的关键字
	// Required, with no default.
	int order();
	// Defaults to an empty string, and each array below defaults to a one-element array holding an
	// empty string.
	String name() default  "";
	//功能类型的待办，用于业务实现类型
	String[] funcNames() default {""};
	//为该角色KEY对应的待办
	String[] roles() default  {""};
	//为某部门的待办，使用部门编码
	String[] depts() default {""};
	//为某人的待办，使用用户编码
	String[] users() default {""};
	//为某类型角色的待办
	String[] roleTypes() default {""};
	//为某类型用户的待办
	String[] userTypes() default {""};

}
