/*
 * Serializable, mutable holder of settings for appending data to a workbook: a title row index, a
 * sheet name, the field names to write, and a field list whose meaning readOnlyFromField switches
 * between read-only and editable. Apart from titleRowIndex 0 and readOnlyFromField false, every
 * field starts null. Setters store the caller's list reference as given, with no check.
 */
package com.taltatro.starter.poi.bo;

import java.io.Serializable;
import java.util.List;

/**
 * The type Append data excel option.
 */
public class AppendDataExcelOption implements Serializable {

    /**
     * Defaults to 0; no range check is made, so a negative value is kept as given.
     */
    private int titleRowIndex = 0;

    /**
     * Null unless set; toString then prints 'null' inside the quotes.
     */
    private String sheetName;

    /**
     * 对应于需要写入Excel的字段
     */
    private List<String> writeFields;

    /**
     * 指定哪些字段设置为只读
     */
    private List<String> readOnlyFields;

    /**
     * 标识readOnlyFields是用来指定只读字段，还是指定可编辑字段
     * true 指定只读字段
     * false 指定可编辑字段
     */
    private boolean readOnlyFromField = false;

    public int getTitleRowIndex() {
        return titleRowIndex;
    }

    public void setTitleRowIndex(int titleRowIndex) {
        this.titleRowIndex = titleRowIndex;
    }


    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public List<String> getWriteFields() {
        return writeFields;
    }

    public void setWriteFields(List<String> writeFields) {
        this.writeFields = writeFields;
    }

    public List<String> getReadOnlyFields() {
        return readOnlyFields;
    }

    public void setReadOnlyFields(List<String> readOnlyFields) {
        this.readOnlyFields = readOnlyFields;
    }

    public boolean isReadOnlyFromField() {
        return readOnlyFromField;
    }

    public void setReadOnlyFromField(boolean readOnlyFromField) {
        this.readOnlyFromField = readOnlyFromField;
    }

    @Override
    public String toString() {
        return "AppendDataExcelOption{" +
                "titleRowIndex=" + titleRowIndex +
                ", sheetName='" + sheetName + '\'' +
                ", writeFields=" + writeFields +
                ", readOnlyFields=" + readOnlyFields +
                ", readOnlyFromField=" + readOnlyFromField +
                '}';
    }
}
