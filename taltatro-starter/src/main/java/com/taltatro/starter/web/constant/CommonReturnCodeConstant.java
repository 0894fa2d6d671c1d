package com.taltatro.starter.web.constant;

/**
 * 返回值常量
 */
public class CommonReturnCodeConstant {

    /**
     * 没有登录
     */
    public static final String NO_LOGIN = "NO_LOGIN";

    /**
     * 没有权限
     */
    public static final String NO_RIGHT = "NO_RIGHT";

    /**
     * POP 跳转用户登录用
     */
    public static final String POP_OFFLINE = "POP_OFFLINE";

    /**
     * 没有数据访问权限
     */
    public static final String NO_DATA_RIGHT = "NO_DATA_RIGHT";

    /**
     * 没有UI 权限
     */
    public static final String NO_UI_RIGHT = "NO_UI_RIGHT";

    /**
     * 用户密级过低
     *
     */
    public static final String USER_SECRET_LOW = "USER_SECRET_LOW";

    /**
     * 地址不在正常范围内
     */
    public static final String URL_NOT_FOUND = "URL_NOT_FOUND";

    /**
     * 异常返回值
     */
    public static final String EXCEPTION = "EXCEPTION";

    /**
     * 传入参数错误
     */
    public static final String PARAM_ERROR = "PARAM_ERROR";

    /**
     * 数据重复
     */
    public static final String DATA_REPEAT = "dataRepeat";
}
