package com.taltatro.starter.web.constant;

/**
 * 搜索条件 option
 */
public class QueryOptionConstant {

    /**
     * 匹配多个值 in
     */
    public static final String IN = "\\IN";

    /**
     * 匹配多个值 not in
     */
    public static final String NOTIN = "\\NOTIN";

    /**
     * 不等于 不是
     */
    public static final String NOTEQUAL = "!=";

    /**
     * 大于
     */
    public static final String MORE = ">";

    /**
     * 大于等于
     */
    public static final String MORETHAN = ">=";

    /**
     * 小于
     */
    public static final String LESS = "<";

    /**
     * 小于等于
     */
    public static final String LESSTHAN = "<=";

    /**
     * 或
     */
    public static final String OR = "\\OR";

    /**
     * 是空值
     */
    public static final String ISNULL = "=null";

    /**
     * 不是空值
     */
    public static final String ISNOTNULL = "!=null";

    /**
     * 等于 是
     */
    public static final String EQUAL = "=";

    /**
     * 且
     */
    public static final String AND = "and";

    /**
     * 无 或 且
     */
    public static final String NO_OR_AND = "${no_or_and}";
}
