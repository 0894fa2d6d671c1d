/*
 * Holds tree settings: the field names used for text, parent link and oid, the text and oid
 * separators, an oid to start from, and flags for attributes, multiple selection and checkboxes.
 * Defaults come from the field initializers. The constructors set only the text field, the parent
 * field and the starting oid, and copyFromTreeQuery replaces the starting oid and both selection
 * flags from a TreeQueryObject. Everything else changes only through the setters.
 */
package com.taltatro.starter.revision.bo;

import com.taltatro.starter.web.pagemodel.TreeQueryObject;

import java.io.Serializable;

public class TreeWrapperOptions implements Serializable {
    
    private static final long serialVersionUID = 3183500138266494574L;

    /**
     * Leaves parentFieldName and parentOid null; every other field keeps its initializer default.
     */
    public TreeWrapperOptions() {

    }

    public TreeWrapperOptions(String parentFieldName) {
        this.parentFieldName = parentFieldName;
    }

    /**
     * The text field comes first and the parent field second; both are strings, so swapping them
     * raises no error.
     */
    public TreeWrapperOptions(String textFieldName, String parentFieldName) {
        this.textFieldName = textFieldName;
        this.parentFieldName = parentFieldName;
    }

    /**
     * A parentOid set here is overwritten if copyFromTreeQuery is later called with a non-null
     * query.
     */
    public TreeWrapperOptions(String textFieldName, String parentFieldName, String parentOid) {
        this.textFieldName = textFieldName;
        this.parentFieldName = parentFieldName;
        this.parentOid = parentOid;
    }

    /**
     * 通过treequery进行设置
     *
     * @param treeQueryObject 树形查询对象
     */
    public void copyFromTreeQuery(TreeQueryObject treeQueryObject) {
        // A null query changes nothing; otherwise parentOid and both flags are replaced outright,
        // even when the query's parentOid is null, while field names and separators stay as they
        // were.
        if (treeQueryObject != null) {
            setParentOid(treeQueryObject.getParentOid());
            setMultipleSelect(treeQueryObject.isMultipleSelect());
            setShowCheckBox(treeQueryObject.isShowCheckBox());
        }
    }

    /**
     * text字段的名字
     */
    private String textFieldName = "name";
    /**
     * 字段间的分隔符号
     */
    private String textValueSep = " ";

    /**
     * Has no default, so it stays null unless a constructor or setParentFieldName sets it.
     */
    private String parentFieldName;


    private String oidFieldName = "oid";


    private String oidValueSep = ",";

    /**
     * 提供全部属性字段的修改选项,如果为true，那么下述参数放开来源的字段名字
     **/
    private boolean allAttributes = true;

    /**
     * 指定从这个oid开始展开
     **/
    private String parentOid;

    /**
     * 是否多选
     **/
    private boolean multipleSelect = false;

    /**
     * 是否展示选择框
     */
    private boolean showCheckBox = false;


    public String getTextFieldName() {
        return textFieldName;
    }

    public void setTextFieldName(String textFieldName) {
        this.textFieldName = textFieldName;
    }

    public String getParentFieldName() {
        return parentFieldName;
    }

    public void setParentFieldName(String parentFieldName) {
        this.parentFieldName = parentFieldName;
    }

    public String getOidFieldName() {
        return oidFieldName;
    }

    public void setOidFieldName(String oidFieldName) {
        this.oidFieldName = oidFieldName;
    }

    public boolean isAllAttributes() {
        return allAttributes;
    }

    public void setAllAttributes(boolean allAttributes) {
        this.allAttributes = allAttributes;
    }

    public String getParentOid() {
        return parentOid;
    }

    public void setParentOid(String parentOid) {
        this.parentOid = parentOid;
    }

    public boolean isMultipleSelect() {
        return multipleSelect;
    }

    public void setMultipleSelect(boolean multipleSelect) {
        this.multipleSelect = multipleSelect;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public String getTextValueSep() {
        return textValueSep;
    }

    public void setTextValueSep(String textValueSep) {
        this.textValueSep = textValueSep;
    }

    public String getOidValueSep() {
        return oidValueSep;
    }

    public void setOidValueSep(String oidValueSep) {
        this.oidValueSep = oidValueSep;
    }

    /**
     * Lists all nine settings, with string values in quotes and null strings shown as 'null'.
     */
    @Override
    public String toString() {
        return "TreeWrapperOptions{" +
                "textFieldName='" + textFieldName + '\'' +
                ", textValueSep='" + textValueSep + '\'' +
                ", parentFieldName='" + parentFieldName + '\'' +
                ", oidFieldName='" + oidFieldName + '\'' +
                ", oidValueSep='" + oidValueSep + '\'' +
                ", allAttributes=" + allAttributes +
                ", parentOid='" + parentOid + '\'' +
                ", multipleSelect=" + multipleSelect +
                ", showCheckBox=" + showCheckBox +
                '}';
    }
}
