/*
 * Mutable settings for reading a workbook: the row to start from, the sheet to read by index or by
 * name, whether to read every sheet, and extra column mappings keyed by string. Defaults are
 * fristRow 1, sheetIndex 0 and readAllSheet false, with sheetName and extendAttrMap null. The
 * three constructors preset only fristRow and readAllSheet, and setters store values unchecked.
 */
package com.taltatro.starter.poi.bo;

import java.util.List;
import java.util.Map;

/**
 * The type Read excel option.
 */
public class ReadExcelOption {
    /**
     * 开始行索引
     */
    private int fristRow = 1;
    /**
     * 工作表索引
     */
    private int sheetIndex = 0;
    /**
     * 工作表名称
     */
    private String sheetName;
    /**
     * False unless the two-argument constructor or the setter changes it.
     */
    private boolean readAllSheet = false;
    /**
     * 扩展属性映射
     */
    private Map<String, List<ExcelColumnMap>> extendAttrMap;

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public ReadExcelOption() {
    }

    /**
     * Leaves sheetIndex at 0 and readAllSheet false; for example, new ReadExcelOption(2) changes
     * only the start row, from 1 to 2.
     */
    public ReadExcelOption(int fristRow) {
        this.fristRow = fristRow;
    }

    /**
     * Sets both the start row and the all-sheets flag; sheetName stays null, so a name must be
     * given through its setter.
     */
    public ReadExcelOption(int fristRow, boolean readAllSheet) {
        this.fristRow = fristRow;
        this.readAllSheet = readAllSheet;
    }

    public int getFristRow() {
        return fristRow;
    }

    public void setFristRow(int fristRow) {
        this.fristRow = fristRow;
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public boolean isReadAllSheet() {
        return readAllSheet;
    }

    public void setReadAllSheet(boolean readAllSheet) {
        this.readAllSheet = readAllSheet;
    }

    public Map<String, List<ExcelColumnMap>> getExtendAttrMap() {
        return extendAttrMap;
    }

    public void setExtendAttrMap(Map<String, List<ExcelColumnMap>> extendAttrMap) {
        this.extendAttrMap = extendAttrMap;
    }

    @Override
    public String toString() {
        return "ReadExcelOption{" +
                "fristRow=" + fristRow +
                ", sheetIndex=" + sheetIndex +
                ", sheetName='" + sheetName + '\'' +
                ", readAllSheet=" + readAllSheet +
                ", extendAttrMap=" + extendAttrMap +
                '}';
    }
}
