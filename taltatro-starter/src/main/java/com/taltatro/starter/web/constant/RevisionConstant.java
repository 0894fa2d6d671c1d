/*
 * Holds string keys naming character-based and number-based revision rules.
 */
package com.taltatro.starter.web.constant;

public class RevisionConstant {

    /**
     * 字符型改版
     */
    public static final String CHARACTER = "characterversionrule";

    /**
     * 数字型改版
     */
    public static final String NUMBER = "numberversionrule";
}
