/*
 * Holds one sheet's name, its column names and its rows as SheetRowData. Both lists start empty
 * rather than null, and the setters replace the list references outright, so passing null to a
 * setter makes the matching getter return null.
 */
package com.taltatro.starter.poi.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Sheet data set.
 */
public class SheetDataSet {

    /**
     * 工作表名称
     */
    private String sheetName;

    /**
     * 工作表具体数据
     */
    private List<SheetRowData> rowData = new ArrayList<>();

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public List<SheetRowData> getRowData() {
        return rowData;
    }

    public void setRowData(List<SheetRowData> rowData) {
        this.rowData = rowData;
    }

    /**
     * Declared after the rowData accessors but initialised the same way, so getColName returns an
     * empty list until it is replaced.
     */
    private List<String> colName = new ArrayList<>();

    public List<String> getColName() {
        return colName;
    }

    public void setColName(List<String> colName) {
        this.colName = colName;
    }

    @Override
    public String toString() {
        return "SheetDataSet{" +
                "sheetName='" + sheetName + '\'' +
                ", colName=" + colName +
                ", rowData=" + rowData +
                '}';
    }
}
