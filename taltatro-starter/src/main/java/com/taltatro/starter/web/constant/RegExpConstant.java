package com.taltatro.starter.web.constant;

/**
 * 正则表达式常量
 */
public class RegExpConstant {

    /**
     * 包含中文
     */
    public static final String INCLUDE_CHINESE = "[\u0391-\uFFE5]";

    /**
     * 数字
     */
    public static final String NUMBER = "^[0-9]*$";

    /**
     * 整数
     */
    public static final String INT = "^-?[1-9]+[0-9]*$";

    /**
     * 长整形
     */
    public static final String LONG = "^-?[1-9]+[0-9]*$";

    /**
     * 小数点数字数字
     */
    public static final String DOUBLE = "[0-9]*(\\.[0-9]*|[eE][+-][0-9]*)$";

    /**
     * 字符A-Z,a-z
     */
    public static final String LETTER = "^[A-Za-z]+$";

    /**
     * 字符0-9,A-Z,a-z
     */
    public static final String LETTER_AND_NUMBER = "^[A-Za-z0-9]+$";

    /**
     * 大写字符 A-Z
     */
    public static final String UP_LETTER = "^[A-Z]+$";

    /**
     * 小写字符 a-z
     */
    public static final String LOW_LETTER = "^[a-z]+$";

    /**
     * 特殊字符
     */
    public static final String SPECIAL_CHARACTER = "^[` ~!@#$%^&*()_\\-+=<>?:\"{}|,.\\/;'\\[\\]·~！@#￥%……&*（）——\\-+={}|《》？：“”【】、；‘’，。、]+$";



    /**
     * 包含大小写字符
     */
    public static final String HAS_LETTER = ".*([a-z].*[A-Z]|[A-Z].*[a-z]).*";

    /**
     * 包含大写字符
     */
    public static final String HAS_UP_LETTER = ".*[A-Z]{1,}.*";

    /**
     * 包含小写字符
     */
    public static final String HAS_LOW_LETTER = ".*[a-z]{1,}.*";

    /**
     * 包含数字
     */
    public static final String HAS_NUMBER = ".*[0-9]{1,}.*";

    /**
     * 包含特殊字符
     */
    public static final String HAS_SPECIAL_CHARACTER = ".*[` ~!@#$%^&*()_\\-+=<>?:\"{}|,.\\/;'\\[\\]·~！@#￥%……&*（）——\\-+={}|《》？：“”【】、；‘’，。、]{1,}.*";
}
