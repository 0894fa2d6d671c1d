package com.taltatro.starter.web.constant;

/**
 * 特殊字符常量
 *
 */
public class SpecialCharacterConstant {

    /**
     * 点
     */
    public static final String POINT = ".";

    /**
     * 下划线
     */
    public static final String UNDER_LINE = "_";

    /**
     * -
     */
    public static final String CONNECTOR = "-";

    /**
     * =号
     */
    public static final String EQUAL = "=";

    /**
     * 分号
     */
    public static final String SEMICOLON = ";";

    /**
     * 逗号
     */
    public static final String COMMA = ",";

    /**
     * 美元符号
     */
    public static final String DOLLAR = "$";

    /**
     * 星号
     */
    public static final String STAR = "*";

    /**
     * @
     */
    public static final String AT = "@";

    /**
     * #
     */
    public static final String SHARP = "#";
}
