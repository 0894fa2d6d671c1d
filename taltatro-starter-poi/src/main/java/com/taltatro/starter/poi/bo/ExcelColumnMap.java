/*
 * Pairs an extra Excel column title with the key its cell value is stored under in a Map field of
 * the read object, for example title 颜色 read into the map under "color".
 */
package com.taltatro.starter.poi.bo;

/**
 * 扩展属性在excel中的列
 */
public class ExcelColumnMap {

    /**
     * excel中的列标题
     */
    private String title;

    /**
     * 值存入对象的Map属性时使用的key
     */
    private String columnName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
