/*
 * Describes one reference field as eight independent strings: a shown and a used field name, each
 * with its database field name, plus the referenced type, an expression for it, its table name and
 * a field name for it. There is only the default constructor, so every field starts null until it
 * is set, and nothing is validated or derived from another field.
 */
package com.taltatro.starter.web.wrapper;

/**
 * 引用字段详情model
 */
public class VciReferFieldInfo {

    // 显示的引用字段名
    private String showReferFieldName;

    // 该字段的数据库字段名
    private String showReferDbFieldName;

    // 实际使用的引用字段名
    private String useReferFieldName;

    // 实际使用的数据库字段名称
    private String useReferDbFieldName;

    // 引用对象身份的表达式
    private String referBtmTypeExp;

    // 引用对象身份 如 : MATERIAL-成品 MATERIAL-半成品
    private String referBtmType;

    // 引用对象身份对应的表名
    private String referTableName;

    // 引用对象身份对应的字段名
    private String referBtmTypeField;

    /**
     * The show and use names are separate fields; setting one pair never updates the other, so a
     * caller that wants both to match must set both.
     */
    public String getShowReferFieldName() {
        return showReferFieldName;
    }

    public void setShowReferFieldName(String showReferFieldName) {
        this.showReferFieldName = showReferFieldName;
    }

    public String getShowReferDbFieldName() {
        return showReferDbFieldName;
    }

    public void setShowReferDbFieldName(String showReferDbFieldName) {
        this.showReferDbFieldName = showReferDbFieldName;
    }

    public String getUseReferFieldName() {
        return useReferFieldName;
    }

    public void setUseReferFieldName(String useReferFieldName) {
        this.useReferFieldName = useReferFieldName;
    }

    public String getUseReferDbFieldName() {
        return useReferDbFieldName;
    }

    public void setUseReferDbFieldName(String useReferDbFieldName) {
        this.useReferDbFieldName = useReferDbFieldName;
    }

    public String getReferBtmType() {
        return referBtmType;
    }

    public void setReferBtmType(String referBtmType) {
        this.referBtmType = referBtmType;
    }

    /**
     * The table name is not derived from referBtmType, so each must be set on its own.
     */
    public String getReferTableName() {
        return referTableName;
    }

    public void setReferTableName(String referTableName) {
        this.referTableName = referTableName;
    }

    /**
     * Stores the expression unchanged; the class never evaluates it or checks it against
     * referBtmType.
     */
    public String getReferBtmTypeExp() {
        return referBtmTypeExp;
    }

    public void setReferBtmTypeExp(String referBtmTypeExp) {
        this.referBtmTypeExp = referBtmTypeExp;
    }

    public String getReferBtmTypeField() {
        return referBtmTypeField;
    }

    public void setReferBtmTypeField(String referBtmTypeField) {
        this.referBtmTypeField = referBtmTypeField;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, which differs from the getter order, with each
        // value quoted and null shown as 'null'.
        return "VciReferFieldInfo{" +
                "showReferFieldName='" + showReferFieldName + '\'' +
                ", showReferDbFieldName='" + showReferDbFieldName + '\'' +
                ", useReferFieldName='" + useReferFieldName + '\'' +
                ", useReferDbFieldName='" + useReferDbFieldName + '\'' +
                ", referBtmTypeExp='" + referBtmTypeExp + '\'' +
                ", referBtmType='" + referBtmType + '\'' +
                ", referTableName='" + referTableName + '\'' +
                ", referBtmTypeField='" + referBtmTypeField + '\'' +
                '}';
    }
}
