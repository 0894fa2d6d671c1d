/*
 * Collects what is needed to write a workbook: an insertion-ordered map from sheet name to that
 * sheet's WriteExcelData list, names of sheets to hide, an append flag, a revision07 flag and
 * extra column mappings per key. The map is created by the list constructors or lazily by
 * addSheetDataList. The List overloads copy into a new LinkedList, while the LinkedList overloads
 * store the caller's own list, so later changes to that list show up here. Adding an existing
 * sheet name again replaces its list.
 */
package com.taltatro.starter.poi.bo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.LinkedMap;

/**
 * The type Write excel option.
 */
public class WriteExcelOption {

    /**
     * LinkedMap keeps sheets in insertion order; it stays null after the no-argument constructor
     * until addSheetDataList or the setter runs.
     */
    private LinkedMap<String, LinkedList<WriteExcelData>> writeDataMap;

    /**
     * Null until addHideSheet or the setter runs; duplicate names are not filtered.
     */
    private List<String> hideSheetList;


    /**
     * 如果文件已经存在追加到文件末尾
     */
    private boolean append = false;

    /**
     * 如果是true则创建一个excel07以上版本的
     */
    private boolean revision07 = false;

    /**
     * Null unless set; keyed by string like the read-side option.
     */
    private LinkedMap<String, List<ExcelColumnMap>> extendAttrMap;


    public WriteExcelOption() {

    }

    /**
     * 单个工作表导出快捷函数
     *
     * @param excelDataList the excel data list
     */
    public WriteExcelOption(List<WriteExcelData> excelDataList) {
        // Copies the given list, so the single sheet named Sheet1 does not share it with the
        // caller; a null argument makes addAll throw NullPointerException.
        this.writeDataMap = new LinkedMap<String, LinkedList<WriteExcelData>>();
        LinkedList<WriteExcelData> newList = new LinkedList<WriteExcelData>();
        newList.addAll(excelDataList);
        this.writeDataMap.put("Sheet1", newList);
    }

    /**
     * 单个工作表导出快捷函数
     *
     * @param excelDataList the excel data list
     */
    public WriteExcelOption(LinkedList<WriteExcelData> excelDataList) {
        // A LinkedList argument selects this overload over the List one because it is the more
        // specific type, and the caller's list itself is stored under Sheet1.
        this.writeDataMap
                = new LinkedMap<String, LinkedList<WriteExcelData>>();
        this.writeDataMap.put("Sheet1", excelDataList);
    }


    /**
     * 添加某一个工作表的数据 .
     *
     * @param sheetName     the sheet name
     * @param excelDataList the excel data list
     */
    public void addSheetDataList(String sheetName, LinkedList<WriteExcelData> excelDataList) {
        // Lazy creation lets this method work after the no-argument constructor.
        if (writeDataMap == null) {
            writeDataMap = new LinkedMap<String, LinkedList<WriteExcelData>>();
        }
        writeDataMap.put(sheetName, excelDataList);
    }


    /**
     * 添加某一个工作表的数据，复制到新的列表中 .
     *
     * @param sheetName     the sheet name
     * @param excelDataList the excel data list
     */
    public void addSheetDataList(String sheetName, List<WriteExcelData> excelDataList) {
        if (writeDataMap == null) {
            writeDataMap = new LinkedMap<String, LinkedList<WriteExcelData>>();
        }
        // The copy means later changes to the caller's list do not reach this sheet's data.
        LinkedList<WriteExcelData> newList = new LinkedList<WriteExcelData>();
        newList.addAll(excelDataList);
        writeDataMap.put(sheetName, newList);
    }

    /**
     * 隐藏sheet
     *
     * @param sheetName the sheet name
     */
    public void addHideSheet(String sheetName) {

        // Lazy creation lets sheets be hidden without calling setHideSheetList first.
        if (hideSheetList == null) {
            hideSheetList = new ArrayList<>();
        }
        hideSheetList.add(sheetName);

    }


    /**
     * Returns the live map typed as Map, so changes made through it alter this option; returns
     * null if nothing was added.
     */
    public Map<String, LinkedList<WriteExcelData>> getWriteDataMap() {
        return writeDataMap;
    }

    public void setWriteDataMap(LinkedMap<String, LinkedList<WriteExcelData>> writeDataMap) {
        this.writeDataMap = writeDataMap;
    }

    public List<String> getHideSheetList() {
        return hideSheetList;
    }

    public void setHideSheetList(List<String> hideSheetList) {
        this.hideSheetList = hideSheetList;
    }

    public boolean isAppend() {
        return append;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public boolean isRevision07() {
        return revision07;
    }

    public void setRevision07(boolean revision07) {
        this.revision07 = revision07;
    }

    public LinkedMap<String, List<ExcelColumnMap>> getExtendAttrMap() {
        return extendAttrMap;
    }

    public void setExtendAttrMap(LinkedMap<String, List<ExcelColumnMap>> extendAttrMap) {
        this.extendAttrMap = extendAttrMap;
    }

    @Override
    public String toString() {
        return "WriteExcelOption{" +
                "writeDataMap=" + writeDataMap +
                ", hideSheetList=" + hideSheetList +
                ", append=" + append +
                ", revision07=" + revision07 +
                ", extendAttrMap=" + extendAttrMap +
                '}';
    }
}
