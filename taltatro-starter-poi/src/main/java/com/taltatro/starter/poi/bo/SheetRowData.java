/*
 * Holds one sheet row: its index, kept as a String, and a map from zero-based column index to cell
 * text.
 */
package com.taltatro.starter.poi.bo;

import java.util.Map;

/**
 * 工作表中的一行数据
 */
public class SheetRowData {

    /**
     * 行序号，第一行为0
     */
    private String rowIndex;

    /**
     * 列序号和单元格的文本
     */
    private Map<Integer, String> data;

    public String getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(String rowIndex) {
        this.rowIndex = rowIndex;
    }

    public Map<Integer, String> getData() {
        return data;
    }

    public void setData(Map<Integer, String> data) {
        this.data = data;
    }
}
