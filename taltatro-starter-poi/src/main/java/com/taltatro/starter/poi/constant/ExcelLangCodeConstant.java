package com.taltatro.starter.poi.constant;

/**
 * 导入/导出中的语言变量
 */
public class ExcelLangCodeConstant {
	
	/**
     * 读取导入文件失败
     */
	public static final String READ_IMPORT_FILE_FAIL = "readImportFileFail";
	
    /**
     * 导入内容不能为空
     */
    public static final String IMPORT_CONTENT_NULL = "importContentNull";
    
    /**
     * 没有找到文件
     */
    public static final String FILE_NOT_FOUND = "fileNotFound";
    
    /**
     * 文件读取失败
     */
    public static final String FILE_IO_EXCEPTION = "fileIoException";
    
    /**
     * 创建文件失败
     */
    public static final String FILE_CREATE_EXCEPTION = "fileCreateException";

    /**
     * 输入流为空
     */
    public static final String INPUT_STREAM_IS_NULL = "inputStreamIsNull";
    
    /**
     * 输出流为空
     */
    public static final String OUTPUT_STREAM_IS_NULL = "outputStreamIsNull";

    /**
     * 工作簿初始化失败
     */
    public static final String WORKBOOK_INIT_FAIL = "workBookInitFail";

    /**
     * 单元格值不能为空
     */
    public static final String CELL_VALUE_CAN_NOT_NULL = "cellValueCanNotNull";
    
    /**
     * 单元格的值不能为空（带校验规则）
     */
    public static final String CELL_VALUE_CAN_NOT_NULL_FOR_REG = "cellValueCanNotNullForReg";

    /**
     * 单元格值不符合校验规则
     */
    public static final String CELL_VALUE_NOT_EQUAL_REG = "cellValueNotEqualReg";
    
    /**
     * 单元格不是日期格式
     */
    public static final String CELL_NOT_DATE_FORMATE = "cellNotDateFormate";
}
