/*
 * Describes one write into a sheet: a start cell (row, col), a value in obj, and flags for how to
 * apply it. It can be a plain value, a formula, a named range reference, or a data-validation list
 * or reference over row..rowTo by col..colTo, with optional merging, centring, style copying, font
 * colour, date format, read-only and width. Constructors set a plain value. The write* methods
 * fill in the coordinates and turn on one mode flag but never clear flags set earlier, so reusing
 * one instance for two modes leaves both flags true.
 */
package com.taltatro.starter.poi.bo;

import java.util.List;

/**
 * The type Write excel data.
 */
public class WriteExcelData {
    /**
     * 起始写入行
     */
    private int row;
    /**
     * 起始写入列
     */
    private int col;
    /**
     * 写入内容
     */
    private Object obj;
    /**
     * 是否合并单元格
     */
    private boolean merged = false;
    /**
     * 合并单元格终止行
     */
    private int rowTo;
    /**
     * 合并单元格终止列
     */
    private int colTo;
    /**
     * 是否使用其他单元格的样式
     */
    private boolean copyStyle = false;

    /**
     * 获取样式的起始行
     */
    private int copyStyleRow;
    /**
     * 获取样式的起始列
     */
    private int copyStyleCol;
    /**
     * 设置单元格内容居中
     */
    private boolean center;

    /**
     * 标识是否为公式
     */
    private boolean formula = false;

    /**
     * 标识是否为引用
     */
    private boolean nameRefer = false;

    /**
     * 是否数据校验单元格
     */
    private boolean validation = false;

    /**
     * 数据校验的下拉数据
     */
    private List<String> validationDataList;
    /**
     * 当数据校验的时候，给出错误提示语
     */
    private String validationErrorMsg;
    /**
     * 字体颜色
     */
    private String fontColor;

    /**
     * Kept as given with no check of its pattern; null by default.
     */
    private String dateFormat;

    /**
     * 只读
     */
    private boolean readOnly;

    /**
     * 单元格宽度
     */
    private Integer width;

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public List<String> getValidationDataList() {
        return validationDataList;
    }

    public void setValidationDataList(List<String> validationDataList) {
        this.validationDataList = validationDataList;
    }

    /**
     * Leaves every int at 0, every flag false and obj null, so an untouched instance points at row
     * 0, column 0 with no value.
     */
    public WriteExcelData() {

    }

    /**
     * Plain value at (row, col); rowTo and colTo stay 0 and merged stays false.
     */
    public WriteExcelData(int row, int col, Object obj) {
        this.row = row;
        this.col = col;
        this.obj = obj;
    }

    /**
     * Same as the three-argument form, plus the centring flag.
     */
    public WriteExcelData(int row, int col, boolean isCenter, Object obj) {
        this.row = row;
        this.col = col;
        this.center = isCenter;
        this.obj = obj;
    }

    /**
     * colTo is not a parameter and stays 0; for example, new WriteExcelData(1, 4, true, true, 2,
     * "x") covers rows 1 to 4 with col 2 and colTo 0 unless setColTo is called afterwards.
     */
    public WriteExcelData(int row, int rowTo, boolean isMerged, boolean isCenter, int col, Object obj) {
        this.row = row;
        this.rowTo = rowTo;
        this.merged = isMerged;
        this.center = isCenter;
        this.col = col;
        this.obj = obj;
    }

    /**
     * 写入些公式
     */
    public void writeFormula(int row, int col, String foumula) {
        // The formula text goes into obj and formula becomes true; rowTo, colTo and the other
        // flags keep their earlier values.
        this.row = row;
        this.col = col;
        this.obj = foumula;
        this.formula = true;
    }

    /**
     * 保存一个实名引用，区域引用
     */
    public void writeNameRefer(int row, int col, int rowTo, int colTo, String name) {
        // The name goes into obj and the range is kept with it; for example, (0, 0, 9, 0, "list")
        // ties rows 0 to 9 of column 0 to that name.
        this.row = row;
        this.col = col;
        this.obj = name;
        this.nameRefer = true;
        this.rowTo = rowTo;
        this.colTo = colTo;
    }

    /**
     * 数据校验，使用给定数据作为下拉菜单提示
     */
    public void writeComboBox(List<String> comboBoxData, int row, int col, int rowTo, int colTo) {
        // Passes a null error message, so any validationErrorMsg set earlier is overwritten with
        // null.
        this.writeComboBox(comboBoxData, null, row, col, rowTo, colTo);
    }

    /**
     * 数据校验，使用给定数据作为下拉菜单提示
     */
    public void writeComboBox(List<String> comboBoxData, String errorMsg, int row, int col, int rowTo, int colTo) {
        // The list is stored by reference, not copied, and obj is left untouched, so a value set
        // earlier stays beside the validation.
        this.validationDataList = comboBoxData;
        this.validation = true;
        this.validationErrorMsg = errorMsg;
        this.row = row;
        this.col = col;
        this.rowTo = rowTo;
        this.colTo = colTo;
    }

    /**
     * 使用Excel中指定范围的数据作为数据校验
     */
    public void writeUseRefer(String referFormula, int row, int col, int rowTo, int colTo) {
        // Passes a null error message, so any earlier validationErrorMsg is overwritten with null.
        this.writeUseRefer(referFormula, null, row, col, rowTo, colTo);
    }

    /**
     * 使用Excel中指定范围的数据作为数据校验
     */
    public void writeUseRefer(String referFormula, String errorMsg, int row, int col, int rowTo, int colTo) {
        // Unlike writeComboBox, the source range formula goes into obj and validationDataList is
        // left as it was; both set the same validation flag, so the two cases differ only in where
        // the source is stored.
        this.validation = true;
        this.obj = referFormula;
        this.validationErrorMsg = errorMsg;
        this.row = row;
        this.col = col;
        this.rowTo = rowTo;
        this.colTo = colTo;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public int getRowTo() {
        return rowTo;
    }

    public void setRowTo(int rowTo) {
        this.rowTo = rowTo;
    }

    public int getColTo() {
        return colTo;
    }

    public void setColTo(int colTo) {
        this.colTo = colTo;
    }

    public boolean isCopyStyle() {
        return copyStyle;
    }

    public void setCopyStyle(boolean copyStyle) {
        this.copyStyle = copyStyle;
    }

    public int getCopyStyleRow() {
        return copyStyleRow;
    }

    public void setCopyStyleRow(int copyStyleRow) {
        this.copyStyleRow = copyStyleRow;
    }

    public int getCopyStyleCol() {
        return copyStyleCol;
    }

    public void setCopyStyleCol(int copyStyleCol) {
        this.copyStyleCol = copyStyleCol;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public boolean isFormula() {
        return formula;
    }

    public void setFormula(boolean formula) {
        this.formula = formula;
    }

    public boolean isNameRefer() {
        return nameRefer;
    }

    public void setNameRefer(boolean nameRefer) {
        this.nameRefer = nameRefer;
    }

    public boolean isValidation() {
        return validation;
    }

    public void setValidation(boolean validation) {
        this.validation = validation;
    }

    public String getValidationErrorMsg() {
        return validationErrorMsg;
    }

    public void setValidationErrorMsg(String validationErrorMsg) {
        this.validationErrorMsg = validationErrorMsg;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * May return null, since width is boxed; unboxing it to int without a check throws
     * NullPointerException.
     */
    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "WriteExcelData{" +
                "row=" + row +
                ", col=" + col +
                ", obj=" + obj +
                ", merged=" + merged +
                ", rowTo=" + rowTo +
                ", colTo=" + colTo +
                ", copyStyle=" + copyStyle +
                ", copyStyleRow=" + copyStyleRow +
                ", copyStyleCol=" + copyStyleCol +
                ", center=" + center +
                ", formula=" + formula +
                ", nameRefer=" + nameRefer +
                ", validation=" + validation +
                ", validationDataList=" + validationDataList +
                ", validationErrorMsg='" + validationErrorMsg + '\'' +
                ", fontColor='" + fontColor + '\'' +
                ", dateFormat='" + dateFormat + '\'' +
                ", readOnly=" + readOnly +
                '}';
    }
}
