/*
 * Holds the options for downloading an import template: the Excel file name, a sheet name and a
 * number of blank data rows.
 */
package com.taltatro.starter.poi.bo;

/**
 * 下载导入模板的选项
 */
public class DownloadTempOption {

    /**
     * excel文件名称
     */
    private String excelName;

    /**
     * 工作表名称
     */
    private String sheetName;

    /**
     * 默认的空白数据行数
     */
    private Integer defaultRowSize;

    /**
     * Sets only excelName. sheetName and defaultRowSize start as null.
     */
    public DownloadTempOption(String excelName) {
        this.excelName = excelName;
    }

    public String getExcelName() {
        return excelName;
    }

    public String getSheetName() {
        return sheetName;
    }

    public Integer getDefaultRowSize() {
        return defaultRowSize;
    }

    public void setDefaultRowSize(Integer defaultRowSize) {
        this.defaultRowSize = defaultRowSize;
    }
}
