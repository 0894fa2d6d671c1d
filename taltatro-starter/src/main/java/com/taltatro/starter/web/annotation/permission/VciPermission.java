/*
 * Runtime annotation for types and methods that declares permission settings in groups: which
 * models and methods it covers, model-level role, secret-grade and IP limits, method-level limits,
 * data-permission keys, and three switches. The switches turn data, model and method checks on or
 * off. Only model and method checks default to on. A method-level secret grade of -2 marks it
 * unset, while the model-level grade defaults to -1.
 */
package com.taltatro.starter.web.annotation.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法和模型的权限配置
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)  //注解会在class字节码文件中存在，在运行时可以通过反射获取到
public @interface VciPermission {      //自定义注解的关键字
    /*******************************模型主要信息定义******************************************************/
    //用于哪些模型（不定义表示全部），方法中有其他定义优先
    String[] modelKey() default {""};
    //用于哪些方法（不定义表示全部）
    String[] methodKey() default {""};
    // Like every array member here, this defaults to a one-element array holding an empty string,
    // not an empty array, so a length check alone cannot spot an unset value.
    String[] methodName() default {""};
    String[] methodAlias() default {""};
    String[] methodDesc() default {""};
    // The default is a single zero, so an unset order still has length 1.
    int[] methodOrder() default {0};
    /*******************************模型主要权限配置定义，不会叠加*******************************************/
    //限定允许的角色，逗号分割名称，或-隔开的编码
    String defineRole() default "";
    //最低密限，数字越小密级越低
    int secretGrade() default -1;
    //允许访问的IP，逗号分割。使用-隔开表示从xxx到xxx
    String ipSecret() default "";
    /******************************方法主体权限配置******************************************/
    String defineRoleForMethod() default "";
    //最低密限，数字越小密级越低,-2表示不设置
    int secretGradeForMethod() default -2;
    //允许访问的IP，逗号分割。使用-隔开表示从xxx到xxx
    String ipSecretForMethod() default "";
    /******************************数据权限方法，用于定义对相同表格的多个方法*****************************************/
    String dataPermissionBtmType() default "";
    // Defaults to one empty string, the same pattern as the other array members.
    String[] dataPermissionMethodKey() default {""};
    /******************************方法主体权限配置End******************************************************/
    /******************************是否开关数据权限配置******************************/
    boolean controlDataPermission() default false;
    /******************************是否开关模型权限配置******************************/
    boolean controlModelPermission() default true;
    /******************************是否开关方法权限配置******************************/
    boolean controlMethodPermission() default true;

    /**
     * 用户密级定义
     */
    public enum UserSecretGrade {
        /**
         * Ordinals run 0 to 3 in declared order, from none to privacy.
         */
        none,inner,secret,privacy
    }
}
