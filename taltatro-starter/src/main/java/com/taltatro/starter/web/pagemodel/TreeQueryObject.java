/*
 * Bundles the parameters of a tree-control query: free-form conditions, selection and checkbox
 * flags, how deep and which revisions to load, the parent node to start from, the field names for
 * each node's value and text, extra parameters, and sort settings. It only stores these values;
 * nothing here validates them or builds SQL from them.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.Map;

/**
 * 树型控件查询参数对象
 */

public class TreeQueryObject implements Serializable {

    private static final long serialVersionUID = -7570704940199743059L;
    /**
     * 查询条件
     */
    private Map<String,String> conditionMap;
    /**
     * 是否多选 //多选;单选
     */
    private boolean multipleSelect;
    /**
     * 是否显示选项框
     */
    private boolean showCheckBox;
    /**
     * 是否查询所有节点;查询至最后一级;查询直接下级
     */
    private boolean queryAllLevel;
    /**
     * 父节点Oid;
     */
    private String parentOid;

    /**
     * 父节点的业务对象名称
     */
    private String parentBtmName;

    /**
     * valueField and textField default to "oid" and "name", so a caller that sets neither gets
     * those two names back; parentFieldName has no default and stays null.
     */
    private String valueField = "oid";
    private String textField = "name";
    private String parentFieldName;
    /**
     * Like conditionMap, this map starts as null, so a map must be supplied through its setter
     * before entries can be read or added.
     */
    private Map<String ,String> extandParamsMap;
    /**
     * Like the other boolean flags, this defaults to false until set.
     */
    private boolean queryAllRev;

    /**
     * 排序字段；多个字段根据 , 分割
     */
    private String sort;

    /**
     * 排序方式asc desc;多个用 , 分割，要求和sort位置一致
     */
    private String order;

    public String getValueField() {
        return valueField;
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }

    public String getTextField() {
        return textField;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public String getParentFieldName() {
        return parentFieldName;
    }

    public void setParentFieldName(String parentFieldName) {
        this.parentFieldName = parentFieldName;
    }

    public Map<String, String> getConditionMap() {
        // Returns the stored map itself, so entries a caller adds to it later are visible through
        // this object.
        return conditionMap;
    }

    public void setConditionMap(Map<String, String> conditionMap) {
        this.conditionMap = conditionMap;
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


    public String getParentOid() {
        return parentOid;
    }

    public void setParentOid(String parentOid) {
        this.parentOid = parentOid;
    }

    public String getParentBtmName() {
        return parentBtmName;
    }

    public void setParentBtmName(String parentBtmName) {
        this.parentBtmName = parentBtmName;
    }

    public Map<String, String> getExtandParamsMap() {
        return extandParamsMap;
    }

    public void setExtandParamsMap(Map<String, String> extandParamsMap) {
        this.extandParamsMap = extandParamsMap;
    }

    public boolean isQueryAllLevel() {
        return queryAllLevel;
    }

    public void setQueryAllLevel(boolean queryAllLevel) {
        this.queryAllLevel = queryAllLevel;
    }

    public boolean isQueryAllRev() {
        return queryAllRev;
    }

    public void setQueryAllRev(boolean queryAllRev) {
        this.queryAllRev = queryAllRev;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        // Stored as given; unlike PageHelper's getOrdersql, nothing here checks the names or pairs
        // them with order.
        this.sort = sort;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        // Meant to hold asc or desc for each sort field at the same comma position, but any string
        // is accepted.
        this.order = order;
    }

    @Override
    public String toString() {
        // Maps are printed through their own toString, and unset maps and strings appear as
        // "null".
        return "TreeQueryObject{" +
                "conditionMap=" + conditionMap +
                ", multipleSelect=" + multipleSelect +
                ", showCheckBox=" + showCheckBox +
                ", queryAllLevel=" + queryAllLevel +
                ", parentOid='" + parentOid + '\'' +
                ", parentBtmName='" + parentBtmName + '\'' +
                ", valueField='" + valueField + '\'' +
                ", textField='" + textField + '\'' +
                ", parentFieldName='" + parentFieldName + '\'' +
                ", extandParamsMap=" + extandParamsMap +
                ", queryAllRev=" + queryAllRev +
                ", sort='" + sort + '\'' +
                ", order='" + order + '\'' +
                '}';
    }
}
