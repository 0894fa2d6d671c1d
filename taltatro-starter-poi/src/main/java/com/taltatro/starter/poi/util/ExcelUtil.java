/*
 * Reads and writes Excel workbooks with Apache POI, and copies plain files. Writing starts in the
 * File and path overloads of writeDataToFile and ends in the OutputStream overload. That overload
 * takes a new or loaded workbook, lets writeDataToCell apply style, validation, content and merges
 * for each WriteExcelData of each sheet, then writes and closes the workbook. Reading ends in the
 * InputStream overload of readDataObjectFromExcel, which matches the title row to @ExcelColumn
 * titles and fills either annotated objects or generic SheetDataSet rows.
 * downloadImportTempByClass and appendDataToExcel build WriteExcelData lists on top of these, and
 * mergeExcel copies sheets cell by cell. COPIED_STYLES is static state shared by every caller, a
 * per-workbook style cache that the write paths clear when they close a workbook.
 */
package com.taltatro.starter.poi.util;

import com.taltatro.starter.poi.annotation.ExcelColumn;
import com.taltatro.starter.poi.annotation.ExcelTitle;
import com.taltatro.starter.poi.bo.AppendDataExcelOption;
import com.taltatro.starter.poi.bo.DownloadTempOption;
import com.taltatro.starter.poi.bo.ExcelColumnMap;
import com.taltatro.starter.poi.bo.ReadExcelOption;
import com.taltatro.starter.poi.bo.SheetDataSet;
import com.taltatro.starter.poi.bo.SheetRowData;
import com.taltatro.starter.poi.bo.WriteExcelData;
import com.taltatro.starter.poi.bo.WriteExcelOption;
import com.taltatro.starter.web.annotation.VciFieldType;
import com.taltatro.starter.web.enumpck.VciFieldTypeEnum;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.util.LangBaseUtil;
import com.taltatro.starter.web.util.LocalFileUtil;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataValidation;
import org.apache.poi.hssf.usermodel.HSSFDataValidationHelper;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.usermodel.XSSFDataValidation;
import org.apache.poi.xssf.usermodel.XSSFDataValidationHelper;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * poi excel 工具类
 */
public class ExcelUtil {
    private static Logger logger = LoggerFactory.getLogger(ExcelUtil.class);

    /**
     * 复制过的样式，按目标工作簿、来源工作簿和来源样式序号保存，同一个来源样式只复制一次；
     * 目标工作簿写完关闭时去掉（XSSF的样式引用着工作簿，弱引用的键不会自己失效）
     */
    private static final Map<Workbook, Map<List<Object>, CellStyle>> COPIED_STYLES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * 扩展属性的标题添加的字符，读取标题的时候会被去除 ☆
     */
    public static final String KEY_ATTR_CHAR = "☆";
    /**
     * 必填的符合，写入标题的时候会添加
     */
    public static final String REQUIRED_CHAR = "*";

    /**
     * 文件拷贝
     *
     * @param source 原文件
     * @param target 目标文件
     */
    public static void copyFile(File source, File target) throws VciBaseException {
        // Copies the whole content of source into target through the stream overload below. A
        // missing target is created first, together with its parent folders. An existing target is
        // truncated when the FileOutputStream is opened, so old content never survives.
        VciBaseUtil.alertNotNull(source, "来源文件", target, "目标文件");
        if (!source.exists()) {
            throw new VciBaseException("fileNotFound", new String[]{source.getName()});
        }
        if (!target.exists()) {
            File folder = target.getParentFile();
            folder.mkdirs();
            try {
                target.createNewFile();
            } catch (IOException e) {
                throw new VciBaseException("fileIoException", new String[]{target.getName()});
            }
        }
        // Both streams are opened here and handed to the stream overload, which closes them
        // itself. When the target cannot be opened, the already open source stream is closed
        // before throwing. The closes in finally cover any path where the overload is not reached.
        FileInputStream is = null;
        FileOutputStream os = null;

        try {
            is = new FileInputStream(source);
        } catch (FileNotFoundException e1) {
            throw new VciBaseException("fileNotFound", new String[]{source.getName()});
        }
        try {
            os = new FileOutputStream(target);
        } catch (FileNotFoundException e1) {
            IOUtils.closeQuietly(is);
            throw new VciBaseException("fileNotFound", new String[]{target.getName()});
        }
        try {
            copyFile(is, os);
        } catch (VciBaseException e) {
            throw e;
        } catch (Throwable e) {
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{source.getName(), target.getName()}, e);
        } finally {
            //拷贝完成后关闭通道
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 文件拷贝
     *
     * @param in 源文件流
     * @param os 目标文件流
     */
    public static void copyFile(FileInputStream in, FileOutputStream os) throws VciBaseException {
        // Copies through file channels in slices of at most 20971520 bytes (20 MiB). Each pass
        // transfers from the source channel's current position, then moves that position forward
        // by the slice length, and the loop stops when the position equals the size. A 50 MiB
        // source is moved as slices of 20, 20 and 10 MiB.
        try {
            FileChannel sourceChannel = in.getChannel();
            FileChannel targetChannel = os.getChannel();
            int length = 2097152;
            while (true) {
                // An empty source ends the loop on the first pass, so the target stays empty. Both
                // channels are closed here, before the streams are closed in finally.
                if (sourceChannel.position() == sourceChannel.size()) {
                    sourceChannel.close();
                    targetChannel.close();
                    break;
                }
                if ((sourceChannel.size() - sourceChannel.position()) < 20971520) {
                    length = (int) (sourceChannel.size() - sourceChannel.position());
                } else {
                    length = 20971520;
                }
                sourceChannel.transferTo(sourceChannel.position(), length, targetChannel);
                sourceChannel.position(sourceChannel.position() + length);
            }
        } catch (IOException e) {
            // IOException and every other Throwable are logged and wrapped the same way, so
            // callers receive a VciBaseException for any failure caught here.
            if (logger.isErrorEnabled()) {
                logger.error("拷贝源文件到目标文件出现了错误", e);
            }
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
        } catch (Throwable e) {
            if (logger.isErrorEnabled()) {
                logger.error("拷贝源文件到目标文件出现了错误", e);
            }
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
        } finally {
            //拷贝完成后关闭通道
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 从jar包中拷贝文件
     *
     * @param filePathInJar 文件在jar包中的路径
     * @param targetFile 目标地址的文件的file对象
     * @throws VciBaseException 出现文件读取异常或者IO错误的时候
     */
    public static void copyFileFromJar(String filePathInJar, File targetFile) throws VciBaseException {
        // Copies a classpath resource into targetFile. Class.getResourceAsStream resolves the path
        // relative to this class's package unless it starts with "/".
        VciBaseUtil.alertNotNull(filePathInJar, "来源文件", targetFile, "目标文件");
        // The target file and its folders are created before the resource is opened, so an empty
        // target can remain if the copy fails afterwards.
        if (!targetFile.exists()) {
            File folder = targetFile.getParentFile();
            folder.mkdirs();
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                throw new VciBaseException("fileIoException", new String[]{targetFile.getName()});
            }
        }
        FileOutputStream os = null;
        InputStream ins = null;

        try {
            os = new FileOutputStream(targetFile);
        } catch (FileNotFoundException e1) {
            throw new VciBaseException("fileNotFound", new String[]{targetFile.getName()});
        }

        try {
            ins = ExcelUtil.class.getResourceAsStream(filePathInJar);
            IOUtils.copy(ins, os);
        } catch (IOException e) {
            if (logger.isErrorEnabled()) {
                logger.error("拷贝源文件到目标文件出现了错误", e);
            }
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
        } catch (Throwable e) {
            if (logger.isErrorEnabled()) {
                logger.error("拷贝源文件到目标文件出现了错误", e);
            }
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
        } finally {
            //拷贝完成后关闭通道
            IOUtils.closeQuietly(ins);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 把数据写入到Excel中
     *
     * @param fileName 目标文件地址
     * @throws VciBaseException 出现文件读取异常或者IO错误的时候
     */
    public static void writeDataToFile(String fileName, WriteExcelOption writeExcelOption) throws VciBaseException {
        writeDataToFile(new File(fileName), writeExcelOption);
    }

    /**
     * 把数据写入到Excel中
     *
     * @param file 目标文件file对象
     * @throws VciBaseException 出现文件读取异常或者IO错误的时候
     */
    public static void writeDataToFile(File file, WriteExcelOption writeExcelOption) throws VciBaseException {
        // A missing file is created, with its parent folders when these are absent, so the append
        // branch below can find a zero-length file.
        if (file == null) {
            throw new VciBaseException("文件为空，无法找到文件");
        }
        if (!file.exists()) {
            File folder = file.getParentFile();
            if (!folder.exists()) {
                folder.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new VciBaseException("fileNotFound", new String[]{file.getName()});
            }
        }
        Workbook workbook = null;
        // In append mode the existing workbook is loaded before the FileOutputStream below is
        // opened, because opening that stream truncates the file and nothing would be left to
        // load. Without append, or with a null option, workbook stays null and a fresh workbook is
        // built later.
        if (writeExcelOption != null && writeExcelOption.isAppend()) {
            try {
                // A zero-length file cannot be parsed, for example one just created above. A fresh
                // workbook is used instead, XSSF when the name ends in .xlsx, HSSF otherwise.
                if (file.length() == 0) {
                    workbook = ExcelUtil.createWorkbook(file.getName().toLowerCase(Locale.ROOT).endsWith(".xlsx"));
                } else {
                    FileInputStream ins = new FileInputStream(file);
                    workbook = ExcelUtil.getWorkbookByInputStream(ins);
                    IOUtils.closeQuietly(ins);
                }
            } catch (FileNotFoundException e) {
                throw new VciBaseException("fileNotExist", new String[]{file.getName()}, e);
            }
        }
        OutputStream os = null;
        try {
            // From here the file is empty, and the whole workbook, loaded or new, is written back
            // in full.
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw new VciBaseException("fileNotFound", new String[]{e.getMessage()}, e);
        }
        try {
            ExcelUtil.writeDataToFile(os, writeExcelOption, workbook);
        } catch (VciBaseException e) {
            if (logger.isErrorEnabled()) {
                logger.error("写入数据到excel出错", e);
            }
            throw e;
        } catch (Throwable e) {
            if (logger.isErrorEnabled()) {
                logger.error("写入数据到excel出错", e);
            }

            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
        } finally {
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * 把数据写入到Excel中
     *
     * @param os 输出流
     * @throws VciBaseException 出现写入异常的时候
     */
    public static void writeDataToFile(OutputStream os, WriteExcelOption writeExcelOption) throws VciBaseException {
        ExcelUtil.writeDataToFile(os, writeExcelOption, null);
    }

    /**
     * 把数据写入到Excel中
     *
     * @param os               输出流
     * @param writeExcelOption 写入的数据和参数
     * @param workbook         workbook工作簿
     * @throws VciBaseException 出现写入异常的时候
     */
    public static void writeDataToFile(OutputStream os, WriteExcelOption writeExcelOption, Workbook workbook) throws VciBaseException {
        // A null stream is rejected. A null option writes nothing: the stream is only closed, so a
        // file truncated by a caller stays empty.
        if (os == null) {
            throw new VciBaseException("outputStreamIsNull");
        }
        if (writeExcelOption == null) {
            IOUtils.closeQuietly(os);
        } else {
            Workbook wb = null;
            // The passed workbook is used only when the option asks to append. Otherwise a new one
            // is made, XSSF when isRevision07 is true and HSSF when it is false, and any passed
            // workbook is ignored.
            if (writeExcelOption.isAppend() && workbook != null) {
                wb = workbook;
            } else {
                wb = ExcelUtil.createWorkbook(writeExcelOption.isRevision07());
            }
            Workbook finalWb = wb;
            // Each map entry is one sheet name with its cells, and getSheetByWorkbook creates
            // sheets that are missing. VciBaseException is rethrown from inside this lambda, so it
            // is unchecked. An error in one sheet closes the stream and stops the remaining
            // sheets.
            writeExcelOption.getWriteDataMap().forEach((sheetName, excelDataList) -> {
                Sheet sheet = ExcelUtil.getSheetByWorkbook(finalWb, sheetName);
                try {
                    ExcelUtil.writeDataToCell(sheet, excelDataList);
                } catch (VciBaseException e) {
                    IOUtils.closeQuietly(os);
                    throw e;
                } catch (Throwable e) {
                    if (ExcelUtil.logger.isErrorEnabled()) {
                        ExcelUtil.logger.error("写入数据到工作簿出错", e);
                    }

                    IOUtils.closeQuietly(os);
                    throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
                }
            });
            // Sheets to hide are looked up by name, or created empty if absent, and hidden by
            // index after all data has been written.
            if (!CollectionUtils.isEmpty(writeExcelOption.getHideSheetList())) {
                writeExcelOption.getHideSheetList().stream().forEach((sheetName) -> {
                    Sheet sheet = ExcelUtil.getSheetByWorkbook(finalWb, sheetName);
                    finalWb.setSheetHidden(finalWb.getSheetIndex(sheet), true);
                });
            }

            try {
                wb.write(os);
            } catch (IOException e) {
                if (logger.isErrorEnabled()) {
                    logger.error("把工作簿上的数据写入到文件出错", e);
                }
                throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
            } finally {
                // The stream is closed whether or not the write succeeded. A failing workbook
                // close is only logged, so it never replaces the write error.
                IOUtils.closeQuietly(os);
                //关闭工作簿对象，复制样式的缓存随之去掉
                COPIED_STYLES.remove(wb);
                try {
                    wb.close();
                } catch (Throwable e) {
                    if (logger.isErrorEnabled()) {
                        logger.error("关闭工作簿", e);
                    }
                }
            }
        }
    }

    /**
     * 通过某个导入约定的poi对象中的字段对应于excel中的序号
     * 每一次读取都会全屏读取一次文件，请谨慎使用，在进行一个动作中如果要多次获取excel列序号，请调用listCellIndexForPO这个方法来减少IO
     *
     * @param excelFileName excel文件的路径
     * @param poClass       poi导入导出对象所属的类
     * @param poFieldName   属性的名称
     * @return excel中的序号，如果没有找到，返回-1
     * @throws VciBaseException 出现文件读取异常或者IO错误的时候
     */
    public static int getCellIndexForPoField(String excelFileName, String sheetName, Class<?> poClass, String poFieldName) throws VciBaseException {
        return getCellIndexForPoField(new File(excelFileName), sheetName, poClass, poFieldName);
    }

    /**
     * 通过某个导入约定的poi对象中的字段对应于excel中的序号
     * 每一次读取都会全屏读取一次文件，请谨慎使用，在进行一个动作中如果要多次获取excel列序号，请调用listCellIndexForPO这个方法来减少IO
     *
     * @param excelFile   excel的文件
     * @param poClass     poi导入导出对象所属的类
     * @param poFieldName 属性的名称
     * @return excel中的序号，如果没有找到，返回-1
     * @throws VciBaseException 出现文件读取异常或者IO错误的时候
     */
    public static int getCellIndexForPoField(File excelFile, String sheetName, Class<?> poClass, String poFieldName) throws VciBaseException {
        // Takes the @ExcelColumn title of poFieldName, loads the whole workbook, and scans the
        // title row given by @ExcelTitle (row 0 without that annotation) cell by cell. The first
        // cell whose text, minus "*", equals the title gives the result. A field without the
        // annotation, a missing sheet or title row, or no match all give -1.
        VciBaseUtil.alertNotNull(excelFile, "excel的文件", poClass, "poi导入导出对象所属的类", poFieldName, "属性的名称");
        if (!excelFile.exists()) {
            throw new VciBaseException("fileNotExist", new String[]{excelFile.getAbsolutePath()});
        }
        if (StringUtils.isBlank(sheetName)) {
            sheetName = "Sheet1";
        }

        // The field is found through VciBaseUtil.getFieldForObject, and a null result is reported
        // with both the field name and the class name.
        Field field = VciBaseUtil.getFieldForObject(poFieldName, poClass);
        if (field == null) {
            throw new VciBaseException("对象中不存在此属性，{0}，{1}", new String[]{poFieldName, poClass.getName()});
        }
        if (field.isAnnotationPresent(ExcelColumn.class)) {
            ExcelColumn ec = getExcelColumnAnnotation(field);
            String columnName = ec.value();
            Workbook workbook = null;
            try {
                FileInputStream ins = new FileInputStream(excelFile);
                workbook = ExcelUtil.getWorkbookByInputStream(ins);
                IOUtils.closeQuietly(ins);
            } catch (FileNotFoundException e) {
                throw new VciBaseException("fileNotExist", new String[]{excelFile.getAbsolutePath()});
            }

            if (workbook != null) {
                Sheet sheet = workbook.getSheet(sheetName);
                if (sheet != null) {
                    Row row = sheet.getRow(ExcelUtil.getRowIndexForTitle(poClass));
                    if (row != null) {
                        short lastCellNum = row.getLastCellNum();
                        // getLastCellNum is one past the last cell, so titles in A..C give 3 and
                        // the loop checks indexes 0, 1 and 2.
                        for (short i = 0; i < lastCellNum; i++) {
                            Cell cell = row.getCell(i);
                            // The "*" of required titles is stripped, so "名称*" matches "名称".
                            if (cell != null && columnName.equals(cell.getStringCellValue().replace(REQUIRED_CHAR, ""))) {
                                // The workbook is closed before the matching index is returned.
                                // The no-match path closes it quietly further down.
                                try {
                                    workbook.close();
                                } catch (IOException e) {
                                    logger.error("关闭工作表出现错误", e);
                                }
                                return i;
                            }
                        }
                    }
                }
                IOUtils.closeQuietly(workbook);
            }
        }
        return -1;
    }

    /**
     * Loads the workbook once and returns a map from field name to column index for each annotated
     * field whose title appears in the title row, so a caller needing several columns avoids one
     * file read per field. Fields missing from the sheet are absent from the map, and a missing
     * sheet or title row gives an empty map. When two fields share a title, the field put last
     * into columnNamesMap wins.
     */
    public static Map<String, Integer> listCellIndexForPO(File excelFile, String sheetName, Class<?> poClass) throws VciBaseException {
        VciBaseUtil.alertNotNull(excelFile, "excel的文件", poClass, "poi导入导出对象所属的类");
        if (!excelFile.exists()) {
            throw new VciBaseException("fileNotExist", new String[]{excelFile.getAbsolutePath()});
        }
        if (StringUtils.isBlank(sheetName)) {
            sheetName = "Sheet1";
        }
        List<Field> fields = VciBaseUtil.getAllFieldForObj(poClass);
        Map<String, Integer> cellIndexMap = new HashMap<String, Integer>();
        if (!CollectionUtils.isEmpty(fields)) {
            Workbook workbook = null;
            try {
                FileInputStream ins = new FileInputStream(excelFile);
                workbook = ExcelUtil.getWorkbookByInputStream(ins);
                IOUtils.closeQuietly(ins);
            } catch (FileNotFoundException e) {
                throw new VciBaseException("fileNotExist", new String[]{excelFile.getAbsolutePath()});
            }
            if (workbook != null) {
                Sheet sheet = workbook.getSheet(sheetName);
                if (sheet != null) {
                    Row row = sheet.getRow(getRowIndexForTitle(poClass));
                    if (row != null) {
                        Map<String, String> columnNamesMap = new HashMap<String, String>();
                        fields.stream().forEach((field) -> {
                            if (field.isAnnotationPresent(ExcelColumn.class)) {
                                ExcelColumn ec = getExcelColumnAnnotation(field);
                                String columnName = ec.value();
                                columnNamesMap.put(columnName, field.getName());
                            }
                        });
                        short lastCellNum = row.getLastCellNum();
                        for (short i = 0; i < lastCellNum; i++) {
                            Cell cell = row.getCell(i);
                            if (cell == null) {
                                continue;
                            }
                            // Required titles carry "*", which is removed before matching. "名称*"
                            // therefore maps to the field whose title is "名称".
                            String cellName = cell.getStringCellValue().replace(REQUIRED_CHAR, "");
                            if (columnNamesMap.containsKey(cellName)) {
                                cellIndexMap.put(columnNamesMap.get(cellName), (int) i);
                            }
                        }
                    }
                }
                try {
                    workbook.close();
                } catch (IOException e) {
                    logger.error("关闭工作表出现错误", e);
                }
            }
        }
        return cellIndexMap;
    }

    public static int getRowIndexForTitle(Class<?> poClass) {
        if (poClass.isAnnotationPresent(ExcelTitle.class)) {
            ExcelTitle excelTitle = poClass.getAnnotation(ExcelTitle.class);
            if (excelTitle == null) {
                excelTitle = poClass.getDeclaredAnnotation(ExcelTitle.class);
            }
            if (excelTitle != null) {
                return excelTitle.rowIndexForTitle();
            }
        }
        return 0;
    }

    /**
     * Turns a 0-based column index into its letters. Indexes 0-25 give one letter; larger ones
     * give two, where the quotient by 26 picks the first letter and the remainder the second.
     * Index 27 gives multiple 1 and balance 1, so "A"+"B" = "AB", and index 26 gives "AA". Two
     * letters reach index 701, which gives "ZZ".
     */
    public static String getCellNameByIndex(int colIndex) {
        if (colIndex < 26) {
            return String.valueOf((char) ('A' + colIndex));
        }
        int balance = colIndex % 26;
        int multiple = (colIndex - balance) / 26;
        String prefix = String.valueOf((char) ('A' + (multiple - 1)));
        String suffix = String.valueOf((char) ('A' + balance));
        return prefix + suffix;
    }

    /**
     * 创建一个空的workbook的对象
     *
     * @param is07 是否是07版的
     * @return Workbook对象
     */
    public static Workbook createWorkbook(boolean is07) {
        // true gives an XSSFWorkbook (.xlsx) and false an HSSFWorkbook (.xls). Callers choose by
        // file extension or by isRevision07.
        Workbook wb = null;
        if (is07) {
            wb = new XSSFWorkbook();
        } else {
            wb = new HSSFWorkbook();
        }
        return wb;
    }

    /**
     * 通过文件流读取workbook
     *
     * @param ins 文件流
     * @return 初始化结果
     */
    public static Workbook getWorkbookByInputStream(InputStream ins) throws VciBaseException {
        // WorkbookFactory detects the format from the stream content, so .xls and .xlsx both load.
        // The stream is closed here only when loading fails; on success the caller closes it.
        Workbook wb = null;
        try {
            wb = WorkbookFactory.create(ins);
        } catch (IOException e) {
            IOUtils.closeQuietly(ins);
            throw new VciBaseException("workBookInitFail", new String[]{LangBaseUtil.getErrorMsg(e)});
        }
        return wb;
    }

    /**
     * 通过workbook 获取sheet
     *
     * @param wb        工作簿
     * @param sheetName sheet的名称
     * @return 获取结果
     */
    private static Sheet getSheetByWorkbook(Workbook wb, String sheetName) {
        // Sheets are found by exact name or created, so writers can address a sheet that does not
        // yet exist. A blank name means "Sheet1".
        if (StringUtils.isBlank(sheetName)) {
            sheetName = "Sheet1";
        }
        Sheet sheet = wb.getSheet(sheetName);
        if (sheet == null) {
            sheet = wb.createSheet(sheetName);
        }
        return sheet;
    }

    /**
     * 通过sheet获取行对象
     *
     * @param sheet    表格对象
     * @param rowIndex 行对象在表格中的序号，第一行为0
     * @return 行对象
     */
    private static Row getRowBySheet(Sheet sheet, int rowIndex) {
        // Rows here, and cells in getCellByRow, are created only when absent, so writing into a
        // loaded workbook keeps the other cells of a reused row.
        Row row = sheet.getRow(rowIndex);
        if (row == null) {
            row = sheet.createRow(rowIndex);
        }
        return row;
    }

    /**
     * 通过行对象获取单元格对象
     *
     * @param row       行对象
     * @param cellIndex 单元格对象在行对象中的序号，第一列为0
     * @return 单元格对象
     */
    private static Cell getCellByRow(Row row, int cellIndex) {
        Cell cell = row.getCell(cellIndex);
        if (cell == null) {
            cell = row.createCell(cellIndex);
        }
        return cell;
    }

    /**
     * 把数据写入到表格的单元格中
     *
     * @param excelDataList 数据对象集合
     */
    private static void writeDataToCell(Sheet sheet, List<WriteExcelData> excelDataList) throws VciBaseException {
        // Handles each WriteExcelData in list order through these steps: find the cell, note a
        // merge, copy style and date format, add a read-only list, centre the cell, apply the font
        // colour, write one kind of content, then set the column width. Merges are added only
        // after every cell has been written.
        if (sheet != null && !CollectionUtils.isEmpty(excelDataList)) {
            List<WriteExcelData> mergedDataList = new ArrayList();
            excelDataList.stream().forEach((ed) -> {
                Row row = getRowBySheet(sheet, ed.getRow());//创建行
                Cell cell = getCellByRow(row, ed.getCol());//创建单元格
                // Only cells flagged as merged whose range reaches past their own row or column
                // are collected. A range of just the starting cell is not merged.
                if (ed.isMerged() && (ed.getRowTo() > ed.getRow() || ed.getColTo() > ed.getCol())) {
                    mergedDataList.add(ed);
                }
                ExcelUtil.copyStyle(sheet, cell, ed);//复制样式
                // A read-only cell with a plain value and no list of its own gets a list
                // validation holding only its value as text, which limits that cell to the value.
                // For the value "名称*" the list is ["名称*"]. Rich text values are skipped. The list
                // is stored on ed, and setValidation normalizes ed's range in place.
                if (ed.isReadOnly() && ed.getObj() != null && !(ed.getObj() instanceof RichTextString) && CollectionUtils.isEmpty(ed.getValidationDataList())) {
                    List<String> list = new ArrayList();
                    list.add(ed.getObj().toString());
                    ed.setValidationDataList(list);
                    ExcelUtil.setValidation(sheet, ed);
                }

                ExcelUtil.centerCell(cell, ed);
                Object value = ed.getObj();
                // With a font colour, the value becomes rich text of the workbook's format, with a
                // new font whose colour index is parsed from the string. downloadImportTempByClass
                // uses this for the index of HSSF red. A null value turns into empty rich text
                // here.
                if (StringUtils.isNotBlank(ed.getFontColor())) {
                    String rtsValue = value == null ? "" : value.toString();
                    RichTextString richText = cell instanceof HSSFCell ? new HSSFRichTextString(rtsValue) : new XSSFRichTextString(rtsValue);
                    Font font = sheet.getWorkbook().createFont();
                    font.setColor(VciBaseUtil.getShort(ed.getFontColor()));
                    richText.applyFont(font);
                    value = richText;
                }
                // Only one kind of content is written, in this order of priority: a formula, a
                // defined name, a validation, or the plain value. Name and validation entries put
                // no value into the cell, and a font colour only shows on the plain value path.
                if (ed.isFormula()) {
                    ExcelUtil.setFormula(cell, ed);
                } else if (ed.isNameRefer()) {
                    ExcelUtil.setNameRefer(sheet, ed);
                } else if (ed.isValidation()) {
                    ExcelUtil.setValidation(sheet, ed);
                } else {
                    ExcelUtil.setCellValue(cell, value);
                }
                // Width is given in characters and POI counts in 1/256 of a character. (int)
                // truncates width+0.72 before the multiplication, so 10 gives 10.72 → 10 → 2560,
                // and 10.5 gives 11.22 → 11 → 2816.
                if (ed.getWidth() != null && ed.getWidth() > 0) {
                    sheet.setColumnWidth(cell.getColumnIndex(), (int) (ed.getWidth() + 0.72D) * 256);
                }
            });
            ExcelUtil.mergedRegion(sheet, mergedDataList);//合并单元格
        }
    }

    /**
     * 给单元格中写入公式
     *
     * @param cell 单元格
     * @param ed   写入的数据对象
     */
    private static void setFormula(Cell cell, WriteExcelData ed) {
        // The object's text becomes the cell formula. A null object leaves the cell untouched.
        if (ed.getObj() != null) {
            cell.setCellFormula(ed.getObj().toString());
        }
    }

    /**
     * 给单元格中写入命名公式
     *
     * @param sheet 表格对象
     * @param ed    写入的数据对象
     */
    private static void setNameRefer(Sheet sheet, WriteExcelData ed) {
        // Creates a workbook-level name, named by the object's text, that refers to ed's range on
        // this sheet, such as "Sheet1!$A$2:$C$10". The cell itself receives no value.
        if (ed.getObj() != null) {
            Name name = sheet.getWorkbook().createName();
            name.setNameName(ed.getObj().toString()); //类别名称
            name.setRefersToFormula(sheet.getSheetName() + "!" + getRange(ed)); //查找类别的公式
        }
    }

    /**
     * 给单元格中写入有效性
     *
     * @param sheet 表格对象
     * @param ed    写入的数据对象
     */
    private static void setValidation(Sheet sheet, WriteExcelData ed) {
        // The range is normalized so that rowTo and colTo are at least row and col. A default or
        // smaller end therefore means the single starting cell. ed is changed in place, so later
        // steps see the new ends.
        if (ed.getRowTo() < ed.getRow()) {
            ed.setRowTo(ed.getRow());
        }

        if (ed.getColTo() < ed.getCol()) {
            ed.setColTo(ed.getCol());
        }

        CellRangeAddressList regions = new CellRangeAddressList(ed.getRow(), ed.getRowTo(), ed.getCol(), ed.getColTo());
        DataValidation validation = null;
        if (sheet instanceof XSSFSheet) {
            XSSFDataValidationHelper dvHelper = new XSSFDataValidationHelper((XSSFSheet) sheet);
            DataValidationConstraint dvConstraint = null;
            // An explicit value list wins over a formula. Without a list, the object's text is
            // used as the list formula, such as a name made by setNameRefer. A missing object is
            // reported through alertNotNull.
            if (!CollectionUtils.isEmpty(ed.getValidationDataList())) {
                dvConstraint = dvHelper.createExplicitListConstraint(ed.getValidationDataList().toArray(new String[0]));
            } else {
                VciBaseUtil.alertNotNull(ed.getObj(), "写入有效性的时候，没有设置有效性的公式表达式");
                dvConstraint = dvHelper.createFormulaListConstraint(ed.getObj().toString());
            }
            validation = dvHelper.createValidation(dvConstraint, regions);
        } else {
            HSSFDataValidationHelper dvHelper = new HSSFDataValidationHelper((HSSFSheet) sheet);
            DataValidationConstraint dvConstraint = null;
            if (!CollectionUtils.isEmpty(ed.getValidationDataList())) {
                dvConstraint = dvHelper.createExplicitListConstraint(ed.getValidationDataList().toArray(new String[0]));
            } else {
                VciBaseUtil.alertNotNull(ed.getObj(), "写入有效性的时候，没有设置有效性的公式表达式");
                dvConstraint = dvHelper.createFormulaListConstraint(ed.getObj().toString());
            }
            validation = new HSSFDataValidation(regions, dvConstraint);
        }
        if (validation instanceof XSSFDataValidation) {
            validation.setSuppressDropDownArrow(true);
            validation.setShowErrorBox(true);
        } else {
            validation.setSuppressDropDownArrow(false);
        }
        // A custom message is shown in an error box titled "error". Without one, no error box text
        // is set here.
        if (StringUtils.isNotBlank(ed.getValidationErrorMsg())) {
            validation.createErrorBox("error", ed.getValidationErrorMsg());
        }
        sheet.addValidationData(validation);
    }

    /**
     * 构造命名公式中的范围数组
     *
     * @param excelData 写入的数据对象
     * @return 命名公式中的范围数组
     */
    private static String getRange(WriteExcelData excelData) {
        // The start column takes one or two letters, like getCellNameByIndex. Rows
        // add 1 because POI counts from 0 and Excel from 1. Column 0, row 1, colTo 2 and rowTo 9
        // give "$A$2:$C$10".
        String start = getCellNameByIndex(excelData.getCol());
        int rowId = excelData.getRow() + 1;
        int endRowId = excelData.getRowTo() + 1;
        //CT14:CT55
        if (excelData.getColTo() <= 25) {
            char end = (char) ('A' + excelData.getColTo());
            return "$" + start + "$" + rowId + ":" + "$" + end + "$" + endRowId;
        }
        // Past Z, the end letters come from colTo-25: its remainder by 26 picks the second letter,
        // with 0 meaning Z, and its quotient the first. colTo 26 gives 1 → "AA", and colTo 51
        // gives 26 → "AZ". colTo 52 gives 27, with quotient 1 and remainder 1 → "BA", and colTo 77
        // gives 52 → "BZ".
        char endPrefix = 'A';
        char endSuffix = 'A';
        if (((excelData.getColTo() - 25) / 26) == 0 || excelData.getColTo() == 51) {
            if (((excelData.getColTo() - 25) % 26) == 0) {
                endSuffix = 'Z';
            } else {
                endSuffix = (char) ('A' + ((excelData.getColTo() - 25) % 26) - 1);
            }
        } else {
            if (((excelData.getColTo() - 25) % 26) == 0) {
                endSuffix = 'Z';
                endPrefix = (char) (endPrefix + ((excelData.getColTo() - 25) / 26) - 1);
            } else {
                endSuffix = (char) ('A' + ((excelData.getColTo() - 25) % 26) - 1);
                endPrefix = (char) (endPrefix + ((excelData.getColTo() - 25) / 26));
            }
        }
        return "$" + start + "$" + rowId + ":" + "$" + endPrefix + endSuffix + "$" + endRowId;
    }

    /**
     * 给单元格写数据 ，轮询处理
     *
     * @param cell  单元格对象
     * @param value 需要写入的值
     */
    private static void setCellValue(Cell cell, Object value) {
        // A null value leaves the cell as it was, so older content stays in append mode. Integer,
        // Long and BigDecimal are stored as numeric doubles, and BigDecimal goes through
        // doubleValue, so digits beyond double precision are lost. Types not listed are written as
        // their toString text.
        if (value != null) {
            if (value instanceof Date) {
                cell.setCellValue((Date) value);
            } else if (value instanceof String) {
                cell.setCellValue(value.toString());
            } else if (value instanceof Boolean) {
                cell.setCellValue((Boolean) value);
            } else if (value instanceof Integer) {
                cell.setCellValue((Integer) value);
            } else if (value instanceof Long) {
                cell.setCellValue((Long) value);
            } else if (value instanceof BigDecimal) {
                cell.setCellValue(((BigDecimal) value).doubleValue());
            } else if (value instanceof Double) {
                cell.setCellValue((Double) value);
            } else if (value instanceof RichTextString) {
                cell.setCellValue((RichTextString) value);
            } else {
                cell.setCellValue(value.toString());
            }
        }
    }

    /**
     * 复制单元格数据
     *
     * @param sheet     表格对象
     * @param cell      单元格
     * @param excelData 写入的数据对象
     */
    private static void copyStyle(Sheet sheet, Cell cell, WriteExcelData excelData) {
        // The style source is the cell at copyStyleRow/copyStyleCol on the same sheet. When that
        // row is missing, no style is copied.
        if (excelData.isCopyStyle()) {
            Row copyStyleRow = sheet.getRow(excelData.getCopyStyleRow());
            if (copyStyleRow != null) {
                Cell copyStyleCell = copyStyleRow.getCell(excelData.getCopyStyleCol());
                ExcelUtil.copyStyleForCell(copyStyleCell, cell);
            }
        }
        if (StringUtils.isNotBlank(excelData.getDateFormat())) {
            // The date format is set after any copy, so it overrides the copied format. CellUtil
            // gives the cell a style with that format, reusing an equal one, so other cells
            // sharing the old style keep it.
            DataFormat format = sheet.getWorkbook().createDataFormat();
            CellUtil.setCellStyleProperty(cell, CellUtil.DATA_FORMAT, format.getFormat(excelData.getDateFormat()));
        }
    }

    /**
     * 复制单元格的格式
     *
     * @param fromCell 被复制的单元格
     * @param toCell   目标单元格
     */
    private static void copyStyleForCell(Cell fromCell, Cell toCell) {
        // The target cell gets a style of its own, made once for each source style and target
        // workbook, so cells that shared its old style keep it. cloneStyleFrom copies all
        // attributes, and the setters after it repeat the main ones.
        CellStyle fromStyle = fromCell.getCellStyle();
        // The cache is kept per target workbook and keyed by the source workbook plus the source
        // style index. Copying many cells of one source style therefore adds one style to the
        // target, not one per cell.
        Map<List<Object>, CellStyle> copiedStyles = COPIED_STYLES.computeIfAbsent(toCell.getSheet().getWorkbook(), wb -> new HashMap<>());
        List<Object> styleKey = Arrays.asList(fromCell.getSheet().getWorkbook(), fromStyle.getIndex());
        CellStyle cellStyle = copiedStyles.get(styleKey);
        if (cellStyle != null) {
            toCell.setCellStyle(cellStyle);
            return;
        }
        // The new style is cached and assigned before its attributes are filled. It is filled in
        // place, so later cache hits share the finished style.
        cellStyle = toCell.getSheet().getWorkbook().createCellStyle();
        copiedStyles.put(styleKey, cellStyle);
        toCell.setCellStyle(cellStyle);
        cellStyle.cloneStyleFrom(fromCell.getCellStyle());
        cellStyle.setAlignment(fromStyle.getAlignment());
        cellStyle.setBorderBottom(fromStyle.getBorderBottom());
        cellStyle.setBorderLeft(fromStyle.getBorderLeft());
        cellStyle.setBorderRight(fromStyle.getBorderRight());
        cellStyle.setBorderTop(fromStyle.getBorderTop());
        // The data format is registered again by its format string in the target workbook, because
        // format indexes can differ between workbooks. For "yyyy-MM-dd" the target gets its own
        // index for that string.
        cellStyle.setDataFormat(toCell.getSheet().getWorkbook().createDataFormat().getFormat(fromStyle.getDataFormatString()));
        cellStyle.setFillBackgroundColor(fromStyle.getFillBackgroundColor());
        cellStyle.setFillForegroundColor(fromStyle.getFillForegroundColor());
        cellStyle.setFillPattern(fromStyle.getFillPattern());
        cellStyle.setVerticalAlignment(fromStyle.getVerticalAlignment());
        cellStyle.setWrapText(fromStyle.getWrapText());
        cellStyle.setLocked(fromStyle.getLocked());
        cellStyle.setBottomBorderColor(fromStyle.getBottomBorderColor());
        cellStyle.setLeftBorderColor(fromStyle.getLeftBorderColor());
        cellStyle.setTopBorderColor(fromStyle.getTopBorderColor());
        cellStyle.setRightBorderColor(fromStyle.getRightBorderColor());
    }

    /**
     * 设置单元格居中
     *
     * @param cell      单元格对象
     * @param excelData 写入的数据对象
     */
    private static void centerCell(Cell cell, WriteExcelData excelData) {
        if (excelData.isCenter()) {
            // CellUtil gives the cell a centred style, reusing an equal one, so other cells
            // sharing its old style are not changed.
            Map<String, Object> properties = new HashMap<>();
            properties.put(CellUtil.ALIGNMENT, HorizontalAlignment.CENTER);
            properties.put(CellUtil.VERTICAL_ALIGNMENT, VerticalAlignment.CENTER);
            CellUtil.setCellStyleProperties(cell, properties);
        }
    }

    /**
     * 合并单元格
     *
     * @param sheet          表格对象
     * @param mergedDataList 需要合并单元格的数据对象
     */
    private static void mergedRegion(Sheet sheet, Collection<WriteExcelData> mergedDataList) {
        // Ranges are normalized as in setValidation, then added as merged regions. Excel shows the
        // first cell's value for the merged area.
        if (!CollectionUtils.isEmpty(mergedDataList)) {
            mergedDataList.stream().forEach((ed) -> {
                if (ed.getRowTo() < ed.getRow()) {
                    ed.setRowTo(ed.getRow());
                }

                if (ed.getColTo() < ed.getCol()) {
                    ed.setColTo(ed.getCol());
                }

                sheet.addMergedRegion(new CellRangeAddress(ed.getRow(), ed.getRowTo(), ed.getCol(), ed.getColTo()));
            });
        }
    }

    /**
     * 将excel中的数据
     *
     * @param file 读取的excel文件
     * @return 从excel中读取的数据集合
     */
    public static List<SheetDataSet> readDataObjectFromExcel(File file) throws VciBaseException {
        // Reads every selected sheet into SheetDataSet objects, whose titles and rows hold strings
        // keyed by column index.
        return ExcelUtil.readDataObjectFromExcel(file, SheetDataSet.class);
    }

    /**
     * 将excel中的数据
     *
     * @param file    读取的excel文件
     * @param doClass 将excel中的数据整理成的对象，如果定义了SheetDataSet的话，切换成默认的数据读取的格式
     * @return 从excel中读取的数据集合，如果doClass定义为SheetDataSet，会返回SheetDataSet的集合
     */
    public static <T> List<T> readDataObjectFromExcel(File file, Class<T> doClass) throws VciBaseException {
        return ExcelUtil.readDataObjectFromExcel(file, doClass, null);
    }

    /**
     * 将excel中的数据
     *
     * @param file        读取的excel文件
     * @param doClass     将excel中的数据整理成的对象，如果定义了SheetDataSet的话，切换成默认的数据读取的格式
     * @param excelOption 读取excel规则控制参数，默认选自第一个sheet，从第一行
     * @return 从excel中读取的数据集合，如果doClass定义为SheetDataSet，会返回SheetDataSet的集合
     */
    public static <T> List<T> readDataObjectFromExcel(File file, Class<T> doClass, ReadExcelOption excelOption) throws VciBaseException {
        return ExcelUtil.readDataObjectFromExcel(file, doClass, excelOption, null);
    }

    /**
     * 将excel中的数据
     *
     * @param file        读取的excel文件
     * @param doClass     将excel中的数据整理成的对象，如果定义了SheetDataSet的话，切换成默认的数据读取的格式
     * @param excelOption 读取excel规则控制参数，默认选自第一个sheet，从第一行
     * @return 从excel中读取的数据集合，如果doClass定义为SheetDataSet，会返回SheetDataSet的集合
     */
    public static <T> List<T> readDataObjectFromExcel(File file, Class<T> doClass, ReadExcelOption excelOption, PoiImportProcesser<T> processer) throws VciBaseException {
        // Opens the file and delegates to the stream overload. Open failures become a
        // VciBaseException with the readImportFileFail prefix, and the stream is closed here as
        // well as in the delegate.
        InputStream ins = null;
        try {
            ins = new FileInputStream(file);
        } catch (Throwable e1) {
            String msg = "readImportFileFail";
            if (logger.isErrorEnabled()) {
                logger.error(msg, e1);
            }
            throw new VciBaseException(msg + LangBaseUtil.getErrorMsg(e1), new String[]{}, e1);
        }
        try {
            return ExcelUtil.readDataObjectFromExcel(ins, doClass, excelOption, processer);
        } catch (VciBaseException e) {
            throw e;
        } catch (Throwable e) {
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
        } finally {
            IOUtils.closeQuietly(ins);
        }
    }

    /**
     * 将excel中的数据
     *
     * @param ins         读取的excel文件的文件流
     * @param doClass     将excel中的数据整理成的对象，如果定义了SheetDataSet的话，切换成默认的数据读取的格式
     * @param excelOption 读取excel规则控制参数，默认选自第一个sheet，从第一行
     * @return 从excel中读取的数据集合，如果doClass定义为SheetDataSet，会返回SheetDataSet的集合
     */
    public static <T> List<T> readDataObjectFromExcel(InputStream ins, Class<T> doClass, ReadExcelOption excelOption, PoiImportProcesser<T> processer) throws VciBaseException {
        // A null doClass, or SheetDataSet itself, selects generic mode, where each selected sheet
        // becomes one SheetDataSet. Any other class selects object mode, where each non-blank row
        // becomes one instance.
        if (ins == null) {
            throw new VciBaseException("inputStreamIsNull");
        }
        if (doClass == null) {
            doClass = (Class<T>) SheetDataSet.class;
        }
        boolean isDataSet = false;
        if (doClass.equals(SheetDataSet.class)) {
            isDataSet = true;
        }
        Map<Field, ExcelColumn> fieldExcelColumnMap = getExcelColumnAnnotations(doClass);
        // Collectors.toMap throws IllegalStateException when two fields share a title, so titles
        // must be unique within a class.
        Map<String, ExcelColumn> excelTitleMap = fieldExcelColumnMap.values().stream().collect(Collectors.toMap(s -> s.value(), t -> t));
        Map<String, Field> excelTitleFieldMap = new HashMap<>();
        Map<String, ExcelColumnMap> extendAttrTitleMap = new HashMap<>();
        // A single-element array lets the lambda below record the field marked rowIndexColumn. If
        // several are marked, the one seen last in map iteration order is kept.
        Field[] rowIndexFields = {null};
        if (excelOption == null) {
            excelOption = new ReadExcelOption();
        }
        ReadExcelOption finalExcelOption = excelOption;
        // Each title maps to its field. For a Map field whose title is a key of the option's
        // extendAttrMap, every extra column title listed there also maps to that field and to its
        // ExcelColumnMap. Several columns can therefore fill one Map, each under its own
        // columnName key.
        fieldExcelColumnMap.forEach((f, excelColumn) -> {
            excelTitleFieldMap.put(excelColumn.value(), f);
            if (excelColumn.rowIndexColumn()) {
                rowIndexFields[0] = f;
            }
            f.setAccessible(true);
            if (Map.class.isAssignableFrom(f.getType()) && !CollectionUtils.isEmpty(finalExcelOption.getExtendAttrMap())) {
                if (finalExcelOption.getExtendAttrMap().containsKey(excelColumn.value())) {
                    List<ExcelColumnMap> excelColumnMaps = finalExcelOption.getExtendAttrMap().get(excelColumn.value());
                    if (!CollectionUtils.isEmpty(excelColumnMaps)) {
                        excelColumnMaps.stream().forEach(extendColumn -> {
                            excelTitleFieldMap.put(extendColumn.getTitle(), f);
                            extendAttrTitleMap.put(extendColumn.getTitle(), extendColumn);
                        });
                    }
                }
            }
        });
        Field rowIndexField = null;
        if (rowIndexFields[0] != null) {
            rowIndexField = rowIndexFields[0];
        }

        // The workbook is loaded only after the annotations have been scanned. One formula
        // evaluator serves every sheet, so formula cells read as their computed results.
        Workbook workbook = ExcelUtil.getWorkbookByInputStream(ins);
        FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
        List<T> dataSet = new ArrayList<>();
        try {
            for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
                Sheet sheet = workbook.getSheetAt(sheetIndex);
                // A non-blank sheetName matches case-insensitively and overrides the other
                // settings. Otherwise readAllSheet takes every sheet, or else only the sheet at
                // getSheetIndex is read. A name that matches no sheet gives an empty result.
                if (StringUtils.isNotBlank(excelOption.getSheetName()) ? sheet.getSheetName().equalsIgnoreCase(excelOption.getSheetName()) : excelOption.isReadAllSheet() || sheetIndex == excelOption.getSheetIndex()) {
                    SheetDataSet sheetDataSet = new SheetDataSet();//数据表对象
                    sheetDataSet.setSheetName(sheet.getSheetName());//数据表名称
                    // In generic mode the set is added to the result before it is filled, and the
                    // lists set on it later complete it in place.
                    if (isDataSet) {
                        dataSet.add((T) sheetDataSet);

                    }
                    Map<Integer, String> colsNameIndexMap = new HashMap<>();//标题行中的标题的值和列序号对应的MAP
                    // getFristRow is the 0-based first data row, and the title row is the row just
                    // before it, so 1 gives title row 0 with data from row 1. With 0 there is no
                    // title row and no column gets a title. In object mode only the row index
                    // field is then set.
                    if (excelOption.getFristRow() > 0) {
                        try {
                            Row titleRow = sheet.getRow(excelOption.getFristRow() - 1);//标题行
                            int colsCount = titleRow == null ? 0 : titleRow.getLastCellNum();//标题的总数，空白工作表没有标题行
                            List<String> titleList = new LinkedList<>();//标题对象的集合对象
                            for (int i = 0; i < colsCount; i++) {
                                String title = VciBaseUtil.getStringValueFromObject(ExcelUtil.getCellValue(titleRow.getCell(i), evaluator));
                                if (StringUtils.isNotBlank(title)) {
                                    // Required and extension markers are removed, so "名称*" and
                                    // "☆颜色" match the titles "名称" and "颜色".
                                    title = title.replace(ExcelUtil.REQUIRED_CHAR, "").replace(ExcelUtil.KEY_ATTR_CHAR, "");
                                    colsNameIndexMap.put(i, title);
                                    // 空白标题之后的标题前补空字符串，列表位置与列序号一致
                                    while (titleList.size() < i) {
                                        titleList.add("");
                                    }
                                    // Titles in columns 0 and 2 with column 1 blank give
                                    // ["A","","C"]. Blank titles after the last title are not
                                    // added, so the list can be shorter than colsCount.
                                    titleList.add(title);
                                }
                            }
                            if (isDataSet) {
                                sheetDataSet.setColName(titleList);
                            }
                        } catch (Exception e) {
                            if (logger.isErrorEnabled()) {
                                logger.error("读取excel文件中的标题信息出现了错误", e);
                            }
                            throw e;
                        }
                    }
                    // 读取行数据
                    List<SheetRowData> rowDataList = new LinkedList<>();
                    // Data rows run from getFristRow through getLastRowNum inclusive. A sheet
                    // whose last row index is 0 yields no rows.
                    if (sheet.getLastRowNum() > 0) {
                        for (int rowIndex = excelOption.getFristRow(); rowIndex <= sheet.getLastRowNum(); rowIndex++) {
                            Row dataRow = sheet.getRow(rowIndex);
                            if (dataRow != null) {
                                // A row counts as blank when every cell is missing, blank text or
                                // "" (BLANK and ERROR cells read as ""). Numbers, booleans and
                                // dates count as values. Blank rows add nothing to either result.
                                boolean hasValue = false;
                                for (int i = 0; i < dataRow.getLastCellNum(); i++) {
                                    Cell cellTemp = dataRow.getCell(i);
                                    Object valueTemp = ExcelUtil.getCellValue(cellTemp, evaluator);
                                    if (valueTemp != null && !(valueTemp instanceof String) || (valueTemp instanceof String && StringUtils.isNotBlank(valueTemp.toString()))) {
                                        hasValue = true;
                                        break;
                                    }
                                }
                                if (!hasValue) {//如果本行空白跳下一行
                                    continue;
                                }
                                SheetRowData rd = isDataSet ? new SheetRowData() : null;//数据表的对象类型是通用对象的时候使用
                                T obj = null;
                                if (!isDataSet) {
                                    try {
                                        // doClass needs an accessible no-argument constructor, and
                                        // a failure here stops the whole read.
                                        obj = doClass.newInstance();
                                    } catch (Throwable e) {
                                        if (logger.isErrorEnabled()) {
                                            logger.error("实例化数据对象", e);
                                        }
                                        throw new VciBaseException("实例化数据对象," + LangBaseUtil.getErrorMsg(e));
                                    }
                                }
                                if (isDataSet) {
                                    // The stored row index is POI's 0-based row number as text.
                                    // Error messages below use rowIndex+1, the row number that
                                    // Excel shows.
                                    rd.setRowIndex(String.valueOf(rowIndex));
                                }
                                if (!isDataSet) {
                                    if (rowIndexField != null) {
                                        VciBaseUtil.setValueForField(rowIndexField, obj, String.valueOf(rowIndex));
                                    }
                                }
                                Map<Integer, String> rowDataMap = new HashMap<Integer, String>();
                                for (int columnIndex = 0; columnIndex < dataRow.getLastCellNum(); columnIndex++) {
                                    Cell cell = dataRow.getCell(columnIndex);
                                    Object value = ExcelUtil.getCellValue(cell, evaluator);
                                    // A column maps to a field only through its stripped title. In
                                    // object mode, columns without a title or with an unknown
                                    // title are skipped; in generic mode they are still kept by
                                    // index.
                                    String title = colsNameIndexMap.containsKey(columnIndex) ? colsNameIndexMap.get(columnIndex) : "";
                                    boolean isMapField = false;
                                    Field thisField = null;
                                    if (StringUtils.isNotBlank(title) && excelTitleFieldMap.containsKey(title)) {
                                        thisField = excelTitleFieldMap.get(title);
                                    }
                                    if (thisField != null) {
                                        thisField.setAccessible(true);
                                        if (Map.class.isAssignableFrom(thisField.getType())) {
                                            isMapField = true;

                                        }
                                    }
                                    ExcelColumn excelColumn = null;//当前列标题的注解信息
                                    if (StringUtils.isNotBlank(title) && excelTitleMap.containsKey(title)) {
                                        excelColumn = excelTitleMap.get(title);
                                    }
                                    ExcelColumnMap columnMap = null;//当前列标题对应的扩展属性信息
                                    if (isMapField) {
                                        columnMap = extendAttrTitleMap.get(title);
                                    }
                                    boolean isNull = false;
                                    if (value == null || (value instanceof String && StringUtils.isBlank(value.toString()))) {
                                        isNull = true;
                                    }
                                    if (!isNull) {
                                        if (!isDataSet) {
                                            if (thisField != null) {
                                                if (excelColumn != null || columnMap != null) {
                                                    if (!isMapField) {
                                                        // A value whose class equals the field type is set
                                                        // directly, such as a Date cell into a Date field or
                                                        // text into a String field. Anything else goes
                                                        // through its string form into
                                                        // VciBaseUtil.setValueForField. Numeric cells arrive
                                                        // as Double, so an Integer field takes the string
                                                        // path.
                                                        if (value.getClass().equals(thisField.getType())) {
                                                            try {
                                                                thisField.set(obj, value);
                                                            } catch (IllegalAccessException e) {
                                                                if (logger.isErrorEnabled()) {
                                                                    logger.error("读取excel的单元格的值后，为对象赋值出现了错误", e);
                                                                }
                                                            }
                                                        } else {
                                                            VciBaseUtil.setValueForField(thisField, obj, VciBaseUtil.getStringValueFromObject(value));
                                                        }
                                                        // A Date field that is still null after assignment
                                                        // is reported as cellNotDateFormate, with the title
                                                        // and the Excel row number.
                                                        if (thisField.getType().equals(Date.class) && thisField.get(obj) == null) {
                                                            throw new VciBaseException("cellNotDateFormate", new String[]{title, (rowIndex + 1) + ""});
                                                        }
                                                        // The expression must match the whole string form of
                                                        // the value, as String.matches requires. regExgTitle
                                                        // is added to the error so the message can describe
                                                        // the expected format.
                                                        if (StringUtils.isNotBlank(excelColumn.regExg())) {
                                                            if (!VciBaseUtil.getStringValueFromObject(value).matches(excelColumn.regExg())) {
                                                                throw new VciBaseException("cellValueNotEqualReg", new String[]{title, (rowIndex + 1) + "", excelColumn.regExgTitle()});
                                                            }
                                                        }
                                                    } else if (columnMap != null) {
                                                        // Map属性自身标题的列没有扩展属性的key，不写入
                                                        Object fieldValue = thisField.get(obj);
                                                        Map<String, String> data = null;
                                                        if (fieldValue == null) {
                                                            data = new HashMap<>();
                                                        } else {
                                                            data = (Map<String, String>) fieldValue;
                                                        }
                                                        // Each extension column adds one entry, keyed by its
                                                        // columnName, into the field's Map, which is created
                                                        // on first use. Later extension columns of the same
                                                        // row add to that same Map.
                                                        data.put(columnMap.getColumnName(), value == null ? "" : value.toString());
                                                        try {
                                                            thisField.set(obj, data);
                                                        } catch (IllegalAccessException e) {
                                                            if (logger.isErrorEnabled()) {
                                                                logger.error("设置map类型的数据时候出现了错误", e);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The processer sees every non-blank value of a mapped
                                            // field after the default assignment, so it can
                                            // overwrite or convert what was set.
                                            if (!isDataSet && processer != null && thisField != null) {
                                                processer.process(value, obj, thisField);
                                            }
                                        } else {
                                            // Generic mode keeps only non-blank cells, stored as
                                            // strings keyed by column index.
                                            rowDataMap.put(columnIndex, VciBaseUtil.getStringValueFromObject(value));
                                        }
                                    } else {
                                        if (!isDataSet) {
                                            if (thisField != null && excelColumn != null) {
                                                // In object mode, a blank cell stops the read when
                                                // its column is marked nullable=false or carries a
                                                // regExg. Other blank cells are skipped.
                                                if (!excelColumn.nullable()) {
                                                    throw new VciBaseException("cellValueCanNotNull", new String[]{title, (rowIndex + 1) + ""});
                                                }
                                                if (StringUtils.isNotBlank(excelColumn.regExg())) {
                                                    throw new VciBaseException("cellValueCanNotNullForReg", new String[]{title, (rowIndex + 1) + ""});
                                                }
                                            }
                                        }
                                    }
                                }
                                if (isDataSet) {
                                    rd.setData(rowDataMap);
                                    rowDataList.add(rd);
                                } else {
                                    dataSet.add(obj);
                                }
                            }
                        }
                    }
                    if (isDataSet) {
                        sheetDataSet.setRowData(rowDataList);
                    }
                }
            }
        } catch (Throwable e) {
            // Every failure, VciBaseException included, is wrapped again with its message. The
            // stream and the workbook are closed in finally either way.
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{}, e);
        } finally {
            IOUtils.closeQuietly(ins);
            //关闭工作簿对象
            try {
                workbook.close();
            } catch (IOException e) {
                if (logger.isErrorEnabled()) {
                    logger.error("关闭工作簿出现了错误", e);
                }
            }
        }
        return dataSet;
    }

    /**
     * (私有方法）通过单元格对象来获取单元格里面的值，路由方法
     *
     * @param cell 被读取数据的单元格
     * @return 单元格的读取结果
     */
    private static Object getCellValue(Cell cell, FormulaEvaluator evaluator) {
        // Reads a cell as a Java value: trimmed text, Boolean, Date for date-formatted numbers,
        // Double for other numbers, or the evaluated result of a formula. Blank and error cells
        // give "", and a missing cell gives null.
        if (cell != null) {
            Object cellValue = null;
            switch (cell.getCellType()) {
                case STRING:
                    String thisCellValue = cell.getStringCellValue();
                    cellValue = StringUtils.isEmpty(thisCellValue) ? "" : thisCellValue.trim();
                    break;
                case BOOLEAN:
                    cellValue = cell.getBooleanCellValue();
                    break;
                case FORMULA:
                    cellValue = ExcelUtil.getCellValue(evaluator.evaluate(cell));
                    break;
                case NUMERIC:
                    if (DateUtil.isCellDateFormatted(cell)) {
                        cellValue = cell.getDateCellValue();
                    } else {
                        cellValue = cell.getNumericCellValue();
                    }
                    break;
                default:
                    cellValue = "";
                    break;
            }
            return cellValue;
        }
        return null;
    }


    /**
     * 获取单元格中的值
     *
     * @param cell 单元格对象
     * @return 单元格中的值
     */
    private static Object getCellValue(CellValue cell) {
        // An evaluated formula result becomes trimmed text or a Double. Boolean, error and other
        // results give null, which the reader treats as blank.
        Object cellValue = null;
        switch (cell.getCellTypeEnum()) {
            case STRING:
                String thisCellValue = cell.getStringValue();
                cellValue = StringUtils.isEmpty(thisCellValue) ? "" : thisCellValue.trim();
                break;
            case NUMERIC:
                cellValue = cell.getNumberValue();
                break;
            default:
                break;
        }
        return cellValue;
    }

    /**
     * 将自己定义的excel导入的对象中的注解对象读取出来
     *
     * @param tClass 对象的类
     * @return 注解对象的集合
     */
    public static <T> Map<Field, ExcelColumn> getExcelColumnAnnotations(Class<T> tClass) {
        // Scans the fields returned by VciBaseUtil.getAllFieldForObj for @ExcelColumn.
        // SheetDataSet gives an empty map, so reading falls back to generic rows.
        Map<Field, ExcelColumn> excelColumnMap = new HashMap<>();
        if (!tClass.equals(SheetDataSet.class)) {
            List<Field> allFields = VciBaseUtil.getAllFieldForObj(tClass);
            List<Field> hasExcelColumnFields = allFields.stream().filter(field -> field.isAnnotationPresent(ExcelColumn.class)).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(hasExcelColumnFields)) {
                hasExcelColumnFields.stream().forEach(field -> {
                    excelColumnMap.put(field, getExcelColumnAnnotation(field));
                });
            }
        }
        return excelColumnMap;
    }

    /**
     * Returns the field's ExcelColumn, or null when the field has none. Callers check
     * isAnnotationPresent before calling.
     */
    public static ExcelColumn getExcelColumnAnnotation(Field field) {
        ExcelColumn ec = field.getAnnotation(ExcelColumn.class);
        if (ec == null) {
            ec = field.getDeclaredAnnotation(ExcelColumn.class);
        }
        return ec;
    }

    /**
     * 通过注解生成导入模板
     *
     * @param tClass 对象的类
     */
    public static <T> String downloadImportTempByClass(Class<T> tClass, DownloadTempOption downloadTempOption, PoiTemplateProcesser<T> processer) {
        // Builds an import template in the default temp folder and returns its full path. Row 0
        // holds one title per annotated field, and rows 1..defaultRowSize hold empty cells that
        // carry date formats and list validations. The default name ends in .xls, so HSSF is used
        // unless a given name ends in .xlsx.
        if (downloadTempOption == null) {
            downloadTempOption = new DownloadTempOption("");
        }
        String excelName = LocalFileUtil.getDefaultTempFolder() + File.separator + (StringUtils.isNotBlank(downloadTempOption.getExcelName()) ? downloadTempOption.getExcelName() : "导入模板.xls");
        try {
            // createNewFile makes an empty file when none exists. writeDataToFile later overwrites
            // it in full, because the option below is not in append mode.
            new File(excelName).createNewFile();
        } catch (Throwable e) {
            throw new VciBaseException(LangBaseUtil.getErrorMsg(e), new String[]{excelName}, e);
        }
        List<WriteExcelData> excelDataList = new ArrayList<>();
        Map<Field, ExcelColumn> fieldExcelColumnMap = getExcelColumnAnnotations(tClass);
        Map<String, ExcelColumn> fieldNameExcelColumnMap = new HashMap<>();
        fieldExcelColumnMap.forEach((field, ec) -> {
            field.setAccessible(true);
            fieldNameExcelColumnMap.put(field.getName(), ec);
        });
        // Columns follow tClass.getDeclaredFields(), so only fields declared on tClass itself get
        // a column, in the order that call returns. index counts only the fields written, so
        // skipped fields leave no gaps.
        Field[] fields = tClass.getDeclaredFields();
        int index = 0;
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            String fieldName = field.getName();
            if (fieldNameExcelColumnMap.containsKey(fieldName)) {
                ExcelColumn column = fieldNameExcelColumnMap.get(fieldName);
                // Fields marked rowIndexColumn get no column, because the reader fills them from
                // the row number.
                if (!column.rowIndexColumn()) {
                    WriteExcelData excelData = new WriteExcelData(0, index, StringUtils.isNotBlank(column.value()) ? column.value() : fieldName);
                    // Required titles get a red font and a trailing "*". The reader strips the "*"
                    // again, so "名称*" still matches the field title "名称".
                    if (!column.nullable()) {
                        excelData.setFontColor(String.valueOf(HSSFColor.HSSFColorPredefined.RED.getIndex()));
                        excelData.setObj(excelData.getObj() + ExcelUtil.REQUIRED_CHAR);
                    }
                    // readOnly makes writeDataToCell add a one-value list, which limits the title
                    // cell to its own text.
                    excelData.setReadOnly(true);
                    excelData.setCenter(true);
                    if (column.width() > 0) {
                        excelData.setWidth(column.width());
                    }
                    List<WriteExcelData> thisRowNextDatas = new ArrayList<>();
                    // A null or negative row count becomes 1. A count of 0 is kept and writes no
                    // data rows, which also skips the enum and boolean lists below.
                    if (downloadTempOption.getDefaultRowSize() == null || downloadTempOption.getDefaultRowSize() < 0) {
                        downloadTempOption.setDefaultRowSize(1);
                    }
                    Integer defaultRowSize = downloadTempOption.getDefaultRowSize();
                    for (int j = 0; j < defaultRowSize; j++) {
                        thisRowNextDatas.add(new WriteExcelData(1 + j, index, ""));
                    }
                    // Enum lists use the values of the processer's map. The validation sits on the
                    // first blank data cell and spans rows 1 through defaultRowSize of that
                    // column, so defaultRowSize 3 covers rows 1–3.
                    if (StringUtils.isNotBlank(column.enumId()) && processer != null) {
                        Map<String, String> enumMap = processer.wrapperEnumMap(column.enumId(), tClass, field);
                        if (!CollectionUtils.isEmpty(enumMap) && !thisRowNextDatas.isEmpty()) {
                            WriteExcelData thisRowNext = thisRowNextDatas.get(0);
                            thisRowNext.setValidation(true);
                            thisRowNext.setRowTo(defaultRowSize);
                            thisRowNext.setColTo(thisRowNext.getCol());
                            thisRowNext.setValidationDataList(enumMap.values().stream().collect(Collectors.toList()));
                        }
                    }

                    if (field.isAnnotationPresent(VciFieldType.class)) {
                        VciFieldType fieldType = field.getDeclaredAnnotation(VciFieldType.class);
                        if (fieldType == null) {
                            fieldType = field.getAnnotation(VciFieldType.class);
                        }
                        if (fieldType != null) {
                            String dateFormat = "";
                            // Date-type fields give every blank data cell a date format, so values
                            // typed into the template are shown in that pattern.
                            if (VciFieldTypeEnum.VTDateTime.equals(fieldType.value())) {
                                dateFormat = "yyyy-MM-dd HH:mm:ss";
                            } else if (VciFieldTypeEnum.VTDate.equals(fieldType.value())) {
                                dateFormat = "yyyy-MM-dd";
                            } else if (VciFieldTypeEnum.VTTime.equals(fieldType.value())) {
                                dateFormat = "HH:mm:ss";
                            }
                            if (StringUtils.isNotBlank(dateFormat)) {
                                String finalDateFormat = dateFormat;
                                thisRowNextDatas.stream().forEach(thisRowNext -> {
                                    thisRowNext.setDateFormat(finalDateFormat);
                                });
                            }
                            // Boolean fields get a 是/否 list over the same rows. For a field that
                            // also has an enum list, this list replaces the enum list on the same
                            // entry.
                            if (VciFieldTypeEnum.VTBoolean.equals(fieldType.value()) && !thisRowNextDatas.isEmpty()) {
                                List<String> trueFalse = new ArrayList<>();
                                trueFalse.add("是");
                                trueFalse.add("否");
                                WriteExcelData thisRowNext = thisRowNextDatas.get(0);
                                thisRowNext.setValidation(true);
                                thisRowNext.setRowTo(defaultRowSize);
                                thisRowNext.setColTo(thisRowNext.getCol());
                                thisRowNext.setValidationDataList(trueFalse);
                            }
                        }
                    }
                    // Data cells and the title cell address different rows, so the order in which
                    // they are added does not affect the sheet.
                    excelDataList.addAll(thisRowNextDatas);
                    excelDataList.add(excelData);
                    index++;
                }
            }
        }
        WriteExcelOption excelOption = new WriteExcelOption();
        excelOption.setRevision07(excelName.toLowerCase(Locale.ROOT).endsWith(".xlsx"));
        excelOption.addSheetDataList(StringUtils.isNotBlank(downloadTempOption.getSheetName()) ? downloadTempOption.getSheetName() : "Sheet1", excelDataList);
        ExcelUtil.writeDataToFile(excelName, excelOption);
        return excelName;
    }

    /**
     * Copies every sheet of each source file, in list order, into one new workbook and writes it
     * to excelName. The output format follows excelName's extension, and each source is read in
     * the format of its own extension. A duplicate sheet name gets "_i" for a single-sheet file
     * and "_i_j" for a multi-sheet file. Two single-sheet files whose sheets are both named Sheet1
     * give "Sheet1" and "Sheet1_1".
     */
    public static void mergeExcel(List<String> files, String excelName) {
        Workbook mergedWb = excelName.toLowerCase(Locale.ROOT).endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
        for (int i = 0; i < files.size(); ++i) {
            String fromExcelName = files.get(i);

            try (InputStream in = new FileInputStream(fromExcelName)) {
                Workbook fromWb = fromExcelName.toLowerCase(Locale.ROOT).endsWith(".xlsx") ? new XSSFWorkbook(in) : new HSSFWorkbook(in);
                int length = fromWb.getNumberOfSheets();
                if (length <= 1) {
                    Sheet oldSheet = fromWb.getSheetAt(0);
                    Sheet existSheet = mergedWb.getSheet(oldSheet.getSheetName());
                    String newSheetName = oldSheet.getSheetName();
                    if (existSheet != null) {
                        newSheetName = newSheetName + "_" + i;
                    }

                    Sheet newSheet = mergedWb.createSheet(newSheetName);
                    copySheet(mergedWb, oldSheet, newSheet);
                } else {
                    for (int j = 0; j < length; ++j) {
                        Sheet oldSheet = fromWb.getSheetAt(j);
                        Sheet existSheet = mergedWb.getSheet(oldSheet.getSheetName());
                        String newSheetName = oldSheet.getSheetName();
                        if (existSheet != null) {
                            newSheetName = newSheetName + "_" + i + "_" + j;
                        }

                        Sheet newSheet = mergedWb.createSheet(newSheetName);
                        copySheet(mergedWb, oldSheet, newSheet);
                    }
                }

                // Defined names are copied with their formula text unchanged, so they still point
                // at the sheet names of the source, not at renamed sheets. A name already taken by
                // an earlier file keeps that file's definition.
                List<? extends Name> allNames = fromWb.getAllNames();
                if (!CollectionUtils.isEmpty(allNames)) {
                    allNames.stream().filter(name -> mergedWb.getName(name.getNameName()) == null).forEach((name) -> {
                        Name newName = mergedWb.createName();
                        newName.setNameName(name.getNameName());
                        newName.setRefersToFormula(name.getRefersToFormula());
                    });
                }
            } catch (IOException e) {
                throw new VciBaseException("合并excel出错的了", new String[0], e);
            }
        }

        // After the write, whether it succeeds or fails, the style cache entry of the merged
        // workbook is removed and the workbook is closed.
        try (FileOutputStream fileOut = new FileOutputStream(excelName)) {
            mergedWb.write(fileOut);
            fileOut.flush();
        } catch (IOException e) {
            throw new VciBaseException("合并excel出错的了", new String[0], e);
        } finally {
            COPIED_STYLES.remove(mergedWb);
            try {
                mergedWb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Adds each merged region of the source to the target at the same addresses.
     */
    private static void mergeSheetAllRegion(Sheet fromSheet, Sheet toSheet) {
        int num = fromSheet.getNumMergedRegions();
        CellRangeAddress cellR = null;

        for (int i = 0; i < num; ++i) {
            cellR = fromSheet.getMergedRegion(i);
            toSheet.addMergedRegion(cellR);
        }

    }

    /**
     * Copies the style (through the shared cache), comment, type and value of one cell.
     * Date-formatted numbers are copied as Date. Text keeps its rich string, with the source
     * style's font applied across the whole string. Formulas are copied as formula text, and blank
     * cells get only their style and type.
     */
    private static void copyCell(Cell fromCell, Cell toCell) {
        copyStyleForCell(fromCell, toCell);
        if (fromCell.getCellComment() != null) {
            toCell.setCellComment(fromCell.getCellComment());
        }

        CellType fromCellType = fromCell.getCellType();
        // The type is set first so the value setter below matches it. A formula type cannot be
        // set this way; setCellFormula below sets it.
        if (fromCellType != CellType.FORMULA) {
            toCell.setCellType(fromCellType);
        }
        if (fromCellType == CellType.NUMERIC) {
            if (DateUtil.isCellDateFormatted(fromCell)) {
                toCell.setCellValue(fromCell.getDateCellValue());
            } else {
                toCell.setCellValue(fromCell.getNumericCellValue());
            }
        } else if (fromCellType == CellType.STRING) {
            RichTextString value = fromCell.getRichStringCellValue();
            if (value != null && StringUtils.isNotBlank(value.toString())) {
                Font fontAt = fromCell.getSheet().getWorkbook().getFontAt(fromCell.getCellStyle().getFontIndexAsInt());
                value.applyFont(fontAt);
            }

            toCell.setCellValue(value);
        } else if (fromCellType != CellType.BLANK) {
            if (fromCellType == CellType.BOOLEAN) {
                toCell.setCellValue(fromCell.getBooleanCellValue());
            } else if (fromCellType == CellType.ERROR) {
                toCell.setCellErrorValue(fromCell.getErrorCellValue());
            } else if (fromCellType == CellType.FORMULA) {
                toCell.setCellFormula(fromCell.getCellFormula());
            }
        }

    }

    /**
     * Copies the row height and every existing cell to the same column index in toRow. Columns
     * that have no cell stay empty.
     */
    private static void copyRow(Workbook wb, Row oldRow, Row toRow) {
        toRow.setHeight(oldRow.getHeight());
        Iterator<Cell> cellIt = oldRow.cellIterator();

        while (cellIt.hasNext()) {
            Cell tmpCell = cellIt.next();
            Cell newCell = toRow.createCell(tmpCell.getColumnIndex());
            copyCell(tmpCell, newCell);
        }

    }

    /**
     * Copies merged regions, column widths, every existing row at its own row number, and finally
     * the data validations. The source's validation objects are added to the target sheet as they
     * are.
     */
    private static void copySheet(Workbook wb, Sheet fromSheet, Sheet toSheet) {
        mergeSheetAllRegion(fromSheet, toSheet);
        // Widths are copied for columns 0 through the first row's last cell number, inclusive.
        // Columns beyond that keep the default width, and an empty sheet copies none.
        Row firstRow = fromSheet.getRow(fromSheet.getFirstRowNum());
        int length = firstRow == null ? -1 : firstRow.getLastCellNum();

        for (int i = 0; i <= length; ++i) {
            toSheet.setColumnWidth(i, fromSheet.getColumnWidth(i));
        }

        Iterator<Row> rowIt = fromSheet.rowIterator();

        while (rowIt.hasNext()) {
            Row oldRow = rowIt.next();
            Row newRow = toSheet.createRow(oldRow.getRowNum());
            copyRow(wb, oldRow, newRow);
        }

        List<? extends DataValidation> dataValidations = fromSheet.getDataValidations();
        if (!CollectionUtils.isEmpty(dataValidations)) {
            dataValidations.stream().forEach((dv) -> toSheet.addValidationData(dv));
        }

    }

    /**
     * excel数据追加
     *
     * @param data        数据对象
     * @param excelName   excel表格
     * @param excelOption 生成excel的时候设置的参数
     * @param <T>         数据对象的类型
     */
    public static <T> void appendDataToExcel(Collection<T> data, String excelName, AppendDataExcelOption excelOption) {
        // Writes data objects as rows under the title row of an existing file. It reads the
        // titles, maps field names to column positions, builds WriteExcelData from each object's
        // string map, and saves through the append path of writeDataToFile. An empty collection, a
        // missing sheet or a sheet without titles leaves the file untouched.
        if (!CollectionUtils.isEmpty(data)) {
            T first = data.stream().findFirst().get();
            // The class of the first element decides the annotated fields for all elements.
            Map<Field, ExcelColumn> fieldExcelColumnMap = getExcelColumnAnnotations(first.getClass());
            Map<String, String> excelTitleFieldNameMap = new HashMap<>();
            Set<String> readOnlyFields = new HashSet<>();
            fieldExcelColumnMap.forEach((f, ec) -> {
                excelTitleFieldNameMap.put(ec.value(), f.getName());
                if (ec.readOnly()) {
                    readOnlyFields.add(f.getName());
                }
            });
            ReadExcelOption readExcelOption = new ReadExcelOption();
            readExcelOption.setSheetName(excelOption.getSheetName());
            // fristRow is one past the title row, so the reader takes the row at titleRowIndex as
            // the titles.
            readExcelOption.setFristRow(excelOption.getTitleRowIndex() + 1);
            List<SheetDataSet> sheetDataSets = readDataObjectFromExcel(new File(excelName), SheetDataSet.class, readExcelOption);
            if (!CollectionUtils.isEmpty(sheetDataSets)) {
                SheetDataSet sheetDataSet = sheetDataSets.get(0);
                Map<String, Integer> fieldColumnMap = new HashMap<>();
                List<String> colName = sheetDataSet.getColName();
                if (!CollectionUtils.isEmpty(colName)) {
                    // The position in the title list is used as the column number. The reader
                    // fills blank titles before a later title with "", so the two agree.
                    for (int i = 0; i < colName.size(); i++) {
                        String col = colName.get(i);
                        col = col.replace(REQUIRED_CHAR, "").replace(ExcelUtil.KEY_ATTR_CHAR, "");
                        if (excelTitleFieldNameMap.containsKey(col)) {
                            fieldColumnMap.put(excelTitleFieldNameMap.get(col), i);
                        }
                    }
                    List<WriteExcelData> writeExcelDataList = new ArrayList<>();
                    // Rows start right after the title row, one object per row, and overwrite any
                    // cells already there. With titleRowIndex 0, three objects go to rows 1, 2 and
                    // 3.
                    Integer[] index = {excelOption.getTitleRowIndex() + 1};
                    data.stream().forEach(d -> {
                        Map<String, String> dataMap = VciBaseUtil.objectToMapString(d);
                        fieldColumnMap.forEach((field, columnIndex) -> {
                            // An empty writeFields list writes every mapped field; otherwise only
                            // the listed field names are written. A field missing from the
                            // object's map writes "".
                            if (CollectionUtils.isEmpty(excelOption.getWriteFields()) || excelOption.getWriteFields().contains(field)) {
                                WriteExcelData excelData = new WriteExcelData(index[0], columnIndex, dataMap.getOrDefault(field, ""));
                                // A cell is read-only when its annotation says so and
                                // isReadOnlyFromField is on, or when the field is in
                                // readOnlyFields. writeDataToCell then adds a list holding just
                                // that value, even when the value is "".
                                excelData.setReadOnly((excelOption.isReadOnlyFromField() && readOnlyFields.contains(field)) || (!CollectionUtils.isEmpty(excelOption.getReadOnlyFields()) && excelOption.getReadOnlyFields().contains(field)));
                                writeExcelDataList.add(excelData);
                            }
                        });
                        index[0]++;
                    });
                    WriteExcelOption writeExcelOption = new WriteExcelOption();
                    writeExcelOption.addSheetDataList(excelOption.getSheetName(), writeExcelDataList);
                    // append makes writeDataToFile load the existing workbook, add these cells and
                    // write the whole file back.
                    writeExcelOption.setAppend(true);
                    ExcelUtil.writeDataToFile(excelName, writeExcelOption);
                }
            }
        }
    }
}
