package com.taltatro.starter.poi.bo;

import java.util.List;

/**
 * @ClassName WriteExcelData
 * @Description excel导出业务处理类 相关字段的bo类
 *
 **/
public class WriteExcelData {
    /**
     * Target cell for obj. Only the merge constructor, the write* methods and setRowTo set rowTo.
     * colTo is set only by writeNameRefer, writeComboBox, writeUseRefer and setColTo, so otherwise
     * both stay 0.
     */
    private int row;
    private int col;
    private Object obj;
    /**
     * The flags start false. Each write* method sets its own flag but never clears another, so
     * reusing an instance keeps flags from earlier calls.
     */
    private boolean merged = false;
    private int rowTo;
    private int colTo;
    private boolean copyStyle = false;
    private int copyStyleRow;
    private int copyStyleCol;
    private boolean center;
    private boolean formula = false;
    private boolean nameRefer = false;
    private boolean validation = false;
    private List<String> validationDataList;
    private String validationErrorMsg;
    private String fontColor;
    private String dateFormat;
    private boolean readOnly;

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * 返回数据校验的列表
     */
    public List<String> getValidationDataList() {
        return validationDataList;
    }

    /**
     * 设置数据校验的列表
     */
    public void setValidationDataList(List<String> validationDataList) {
        this.validationDataList = validationDataList;
    }

    public WriteExcelData() {
    }

    public WriteExcelData(int row, int col, Object obj) {
        this.row = row;
        this.col = col;
        this.obj = obj;
    }

    public WriteExcelData(int row, int col, boolean isCenter, Object obj) {
        this.row = row;
        this.col = col;
        this.center = isCenter;
        this.obj = obj;
    }

    /**
     * Sets rowTo but not colTo, so a merge built this way spans columns only if setColTo is also
     * called.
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
     * 创建公式
     *
     * @param row    当前行
     * @param col    当前列
     * @param foumula 公式字符串
     */
    public void writeFormula(int row, int col, String foumula) {
        // Replaces whatever obj held with the formula text. The formula flag marks obj as formula
        // source rather than a literal value.
        this.row = row;
        this.col = col;
        this.obj = foumula;
        this.formula = true;
    }

    /**
     * 创建NameRefer
     *
     * @param row    当前行
     * @param col    当前列
     * @param rowTo  相对原点的行，
     * @param colTo  相对原点的列
     * @param string NameRefer字符串
     */
    public void writeNameRefer(int row, int col, int rowTo, int colTo, String string) {
        // Like writeFormula, this puts the string into obj, but it sets nameRefer instead and also
        // records rowTo and colTo.
        this.row = row;
        this.col = col;
        this.obj = string;
        this.nameRefer = true;
        this.rowTo = rowTo;
        this.colTo = colTo;
    }

    /**
     * 创建下拉框
     *
     * @param list 数据列表
     * @param row  下拉框起始行
     * @param col  下拉框起始列
     * @param rowTo 下拉框结束行
     * @param colTo 下拉框结束列
     */
    public void writeComboBox(List<String> list, int row, int col, int rowTo, int colTo) {
        // Passes a null error message, so validationErrorMsg ends up null.
        writeComboBox(list, null, row, col, rowTo, colTo);
    }

    /**
     * 创建下拉框
     *
     * @param list     数据列表
     * @param errorMsg 错误信息
     * @param row      下拉框起始行
     * @param col      下拉框起始列
     * @param rowTo     下拉框结束行
     * @param colTo     下拉框结束列
     */
    public void writeComboBox(List<String> list, String errorMsg, int row, int col, int rowTo, int colTo) {
        // The option list goes to validationDataList and obj is left as it was. writeUseRefer,
        // which sets the same validation flag, does the opposite.
        this.validationDataList = list;
        this.validation = true;
        this.validationErrorMsg = errorMsg;
        this.row = row;
        this.col = col;
        this.rowTo = rowTo;
        this.colTo = colTo;
    }

    /**
     * 创建数据校验（输入限制）
     *
     * @param formula   字符串公式
     * @param row       当前行
     * @param col       当前列
     * @param rowTo    相对原点的行，
     * @param colTo     相对原点的列
     */
    public void writeUseRefer(String formula, int row, int col, int rowTo, int colTo) {
        writeUseRefer(formula, null, row, col, rowTo, colTo);
    }

    /**
     * 创建数据校验（输入限制）
     *
     * @param formula   字符串公式
     * @param errorMsg 错误信息
     * @param row      当前行
     * @param col      当前列
     * @param rowTo     相对原点的行，
     * @param colTo     相对原点的列
     */
    public void writeUseRefer(String formula, String errorMsg, int row, int col, int rowTo, int colTo) {
        // The constraint formula goes into obj. validationDataList is not cleared, so a list from
        // an earlier writeComboBox call remains alongside it.
        this.validation = true;
        this.obj = formula;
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
     * Width is a boxed Integer, so it is null until set, unlike the primitive fields, which
     * default to 0 or false.
     */
    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    private Integer width;

    @Override
    public String toString() {
        // Width is not included in this output.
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
