/*
 * Fills Word templates through Aspose.Words in two ways: plain merge fields from a name-to-value
 * map, and TableStart regions from lists of row maps. Region fills can also merge runs of equal
 * values vertically in chosen columns. The file-based entry points check the file, load it into a
 * Document, apply the fill and save the Document back over the same path. A failure while loading
 * or filling throws before saving, so the file is left unchanged. The region path builds a
 * WordMergeListDataSource per table, runs executeWithRegions, then computes row ranges and passes
 * them to doMerge.
 */
package com.taltatro.starter.word.util;

import com.aspose.words.Cell;
import com.aspose.words.CellCollection;
import com.aspose.words.CellMerge;
import com.aspose.words.Document;
import com.aspose.words.FieldMergeField;
import com.aspose.words.FieldStart;
import com.aspose.words.FieldType;
import com.aspose.words.NodeCollection;
import com.aspose.words.NodeType;
import com.aspose.words.Row;
import com.aspose.words.RowCollection;
import com.aspose.words.Table;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.word.bo.WordMergeListDataSource;
import com.taltatro.starter.word.bo.WordMergeStartTableDataBO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * word的工具类
 * 支持普通域字段和tableStart域字段的赋值
 */
public class WordUtil {

    private static Logger logger = LoggerFactory.getLogger(WordUtil.class);


    /**
     * 校验参数不为空，参数按“值, 名称”成对传入，值为空时使用其后的名称抛出异常
     * @param s 需要校验的参数
     * @throws VciBaseException
     */
    public static void alertNotNull(Object... s) throws VciBaseException {

        // Every element is tested in turn, names included. A null value, or one whose toString is
        // blank, throws using the element after it as the name. For alertNotNull("  ", "word文件")
        // the message names word文件. If the blank value is the last element, or the element after
        // it is null, the failed read is swallowed and the name stays empty.
        if (s != null && s.length > 0) {
            int i = 0;
            while(i < s.length){
                Object value = s[i];
                if (value == null || (StringUtils.isBlank( value.toString()))) {

                    String param = "";
                    try {
                        i++;
                        param = s[i].toString();
                    } catch (Exception e) {}

                    throw new VciBaseException("参数[{0}]不能为空", new String[]{param});
                }
                i ++;
            }
        }
    }




    /**
     * 将使用“,”号分割的字符串转化为数组，如果为空那么返回null
     * @param s 需要截取的字符串
     * @return
     */
    public static List<String> str2List(String s){

        // Null and "" return null, but a string of spaces goes on to be split.
        if(isNull(s))
            return null;

        List<String> list = new ArrayList<>();
        // One leading and one trailing comma are stripped before splitting, so ",a,b," gives [a,
        // b]. String.split drops trailing empty pieces but keeps inner ones, so "a,,b" gives [a, ,
        // b].
        Collections.addAll(list,removeComma(s).split(","));
        return list;
    }

    /**
     * 去掉头部和尾部的”,“
     * @param s 输入需要处理的字符串
     * @return
     */
    public static String removeComma(String s){

        // Null or whitespace-only input is returned as is. Otherwise at most one comma is removed
        // from each end, so ",,x" becomes ",x".
        if(s == null || s.trim().length() == 0 )
            return s;

        if(s.startsWith(",")){
            s = s.substring(1,s.length());
        }
        if(s.endsWith(",")){
            s = s.substring(0,s.length() - 1);
        }

        return s;
    }

    public static boolean isNull(String o) {
        return StringUtils.isEmpty(o);
    }

    // ---------------------------------------------tableStart 域字段处理 ------------------------------------------

    /**
     * 通过word的文件名进行读取word文档的内容，并执行tableStart域字段的赋值操作，如果其中的一个字段出现了错误那么将会回滚，
     * 而且不会将任何内容写入到文件中，如果内容为空那么只会把原始的模板内容原样返回而不做任何处理
     * @param fileName word路径
     * @param tableDataBOList 需要设置到domain中的数据参数
     * @throws FileNotFoundException
     * @throws VciBaseException
     */
    public static void setTableDataToWord(String fileName, List<WordMergeStartTableDataBO> tableDataBOList) throws FileNotFoundException, VciBaseException {
        // Only the name is checked here; the File overload checks that the file exists.
        alertNotNull(fileName, "word的文件名称");
        setTableDataToWord(new File(fileName), tableDataBOList);
    }

    /**
     * 通过word的文件路径进行读取word文档的内容，并执行tableStart域字段的赋值操作，如果其中的一个字段出现了错误那么将会回滚，
     * 而且不会将任何内容写入到文件中，如果内容为空那么只会把原始的模板内容原样返回而不做任何处理
     * @param file word文件对象
     * @param tableDataBOList 需要设置到domain中的数据参数
     * @throws FileNotFoundException
     * @throws VciBaseException
     */
    public static void setTableDataToWord(File file, List<WordMergeStartTableDataBO> tableDataBOList) throws FileNotFoundException, VciBaseException {
        alertNotNull(file, "word文件");
        // Checked before opening, so a missing template surfaces as FileNotFoundException instead
        // of being wrapped in VciBaseException.
        if (!file.exists()) {
            throw new FileNotFoundException(file.getName());
        }

        InputStream in = null;
        Document document = null;
        try {
            in = new FileInputStream(file);
            // The whole document is read into memory, so the stream is no longer needed once this
            // succeeds. On failure the stream is closed here, because the finally below is never
            // reached.
            document = new Document(in);
        } catch (Exception e) {
            IOUtils.closeQuietly(in);
            throw new VciBaseException("初始化word文档对象的时候出现了错误,{0}", new String[]{file.getAbsolutePath()}, e);
        }

        try {
            setTableDataToWord(document, tableDataBOList);
        } catch (VciBaseException e) {
            // Errors already in the module's exception type pass through unchanged. Anything else,
            // including Errors, is wrapped with the file path.
            throw e;
        } catch (Throwable e) {
            throw new VciBaseException("向word里写入tableStart类型的域字段的时候出错,{0}", new String[]{file.getAbsolutePath()}, e);
        } finally {
            IOUtils.closeQuietly(in);
        }


        try {
            // Runs only after a successful fill and overwrites the template file itself with the
            // filled document.
            document.save(file.getAbsolutePath());
        } catch (Exception e) {
            throw new VciBaseException("将word的内容返填到文件中出现了错误,{0}", new String[]{file.getAbsolutePath()}, e);
        }
    }


    // ---------------------------------------------普通域字段处理 ------------------------------------------

    /**
     * 通过word的文件名读取word文档的内容，并使用Map中的数据替换域字段的值
     *
     * @param fileName word路径名称
     * @param dataMap  需要替换的数据参数
     * @throws FileNotFoundException
     * @throws VciBaseException
     */
    public static void setFieldDataToWord(String fileName, Map<String, String> dataMap) throws FileNotFoundException, VciBaseException {
        alertNotNull(fileName, "word的文件名称");
        // Defaults to keeping the field codes, as the File overload without a flag does.
        setFieldDataToWord(new File(fileName), dataMap, true);
    }

    public static void setFieldDataToWord(File file, Map<String, String> dataMap) throws FileNotFoundException, VciBaseException {
        setFieldDataToWord(file, dataMap, true);
    }


    /**
     * 读取word文件的内容，并使用Map中的数据替换域字段的值
     *
     * @param file            word文件对象
     * @param dataMap         需要替换的数据参数
     * @param retainFieldCode 是否保留域字段
     * @throws FileNotFoundException
     * @throws VciBaseException
     */
    public static void setFieldDataToWord(File file, Map<String, String> dataMap, boolean retainFieldCode) throws FileNotFoundException, VciBaseException {
        alertNotNull(file, "word文件");
        if (!file.exists()) {
            throw new FileNotFoundException(file.getName());
        }

        InputStream in = null;
        Document document = null;
        try {
            in = new FileInputStream(file);
            document = new Document(in);
        } catch (Exception e) {
            IOUtils.closeQuietly(in);
            throw new VciBaseException("初始化word文档对象的时候出现了错误,{0}", new String[]{file.getAbsolutePath()}, e);
        }

        try {
            // true sets each matching field's displayed result and leaves the fields in place
            // (mergeMapForField). false hands the whole map to the mail merge engine
            // (mergeMapForFieldUnFormate).
            if (retainFieldCode) {
                mergeMapForField(document, dataMap);
            } else {
                mergeMapForFieldUnFormate(document, dataMap);
            }
        } catch (VciBaseException e) {
            throw e;
        } catch (Throwable e) {
            throw new VciBaseException("向word里的域字段写入信息的时候出错,{0}", new String[]{file.getAbsolutePath()}, e);
        } finally {
            IOUtils.closeQuietly(in);
        }


        try {
            document.save(file.getAbsolutePath());
        } catch (Exception e) {
            throw new VciBaseException("将word的内容返填到文件中出现了错误,{0}", new String[]{file.getAbsolutePath()}, e);
        }
    }


    /**
     * 通过word对象进行值的写入，支持字段设定合并项
     *
     * @param document        word文档对象
     * @param tableDataBOList 需要设置到domain中的数据参数
     * @throws VciBaseException
     */
    public static void setTableDataToWord(Document document, List<WordMergeStartTableDataBO> tableDataBOList) throws VciBaseException {
        alertNotNull(document, "word文档对象");
        // A null or empty list leaves the document untouched. Any failure is logged and rethrown
        // with its message as the parameter.
        if (!CollectionUtils.isEmpty(tableDataBOList)) {
            try {
                mergeBeanListUnFormate(document, tableDataBOList);
            } catch (Exception e) {
                logger.error("向word里写入tableStart类型的域字段的时候出错", e);
                throw new VciBaseException("向word里写入tableStart类型的域字段的时候出错,{0}", new String[]{e.getLocalizedMessage()}, e);
            }
        }
    }


    /**
     * 将一个List<Booject>赋值到word中
     *
     * @param doc                       word的文档对象
     * @param wordSignMergeTableDataList 需要赋值到word的值
     * @throws Exception
     */
    public static void mergeBeanListUnFormate(Document doc, List<WordMergeStartTableDataBO> wordSignMergeTableDataList) throws Exception {
        if (!CollectionUtils.isEmpty(wordSignMergeTableDataList)) {

            // Each entry is filled on its own in three steps. First the table and merge columns
            // are located, then the region merge runs, then cells are merged. The positions are
            // read from the template before the region is filled.
            for (WordMergeStartTableDataBO tableData : wordSignMergeTableDataList) {
                boolean needMergeColumn = false;
                String tableName = tableData.getTableName();
                Table thisTable = null;
                boolean foundField = false;
                int startRowIndex = -1;
                Map<String, Integer> mergeColumnNameIndexMap = new HashMap<>();
                // Column names are used only when mergeColumn is non-blank and there are at least
                // two rows, since one row has nothing to merge.
                List<String> mergeColumnList = VciBaseUtil.str2List(tableData.getMergeColumn());

                // 为需要合并的表判断预先合并单元格的信息
                if (StringUtils.isNotBlank(tableData.getMergeColumn()) && tableData.getTableDataList().size() > 1) {
                    // 同时合并的数据行大于1的时候才需要进行合并列的操作
                    needMergeColumn = true;

                    // 找到本表本列的
                    NodeCollection tableNodes = doc.getChildNodes(NodeType.TABLE, true);
                    // Walks tables in document order and stops at the first one holding a
                    // TableStart:<tableName> merge field, compared ignoring case. Every row of
                    // that table is scanned before stopping. So startRowIndex is the row holding
                    // the marker, and each listed merge column records the index of the cell it
                    // sits in.
                    Iterator tableIt = tableNodes.iterator();
                    do {
                        if (tableIt.hasNext()) {
                            Table table = (Table) tableIt.next();
                            int rowCount = table.getRows().getCount();
                            if (rowCount > 0) {
                                RowCollection rowCollection = table.getRows();
                                for (int i = 0; i < rowCount; i++) {
                                    Row row = rowCollection.get(i);
                                    CellCollection cellCollection = row.getCells();
                                    if (cellCollection != null) {
                                        for (int z = 0; z < cellCollection.getCount(); z++) {
                                            Cell cell = cellCollection.get(z);
                                            NodeCollection mergeCollection = cell.getChildNodes(NodeType.FIELD_START, true);
                                            Iterator fieldNodes = mergeCollection.iterator();
                                            if (mergeCollection.getCount() > 0) {
                                                while (fieldNodes.hasNext()) {
                                                    FieldStart fdStart = (FieldStart) fieldNodes.next();
                                                    if (fdStart.getFieldType() == FieldType.FIELD_MERGE_FIELD) {
                                                        FieldMergeField fdMerge = (FieldMergeField) fdStart.getField();
                                                        String fieldName = fdMerge.getFieldName();
                                                        if (fieldName.equalsIgnoreCase("TableStart:" + tableName)) {
                                                            // 找到标志位也就是对应的表了，那么就要找到它的起始行
                                                            thisTable = table;
                                                            startRowIndex = i;
                                                        }
                                                        // 判断本列的域字段是否需要参与合并
                                                        if (mergeColumnList.contains(fieldName)) {
                                                            // If the same field name appears in several cells,
                                                            // the last one scanned wins.
                                                            mergeColumnNameIndexMap.put(fieldName, z);
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                if (thisTable != null) {
                                    foundField = true;
                                    break;
                                }
                            }
                        } else {
                            // With no more tables, the loop ends with thisTable still null. The
                            // cell merging below is then skipped, though the region merge still
                            // runs.
                            break;
                        }
                    } while (!foundField);

                }


                // 将数据表写入到目标域字段中
                WordMergeListDataSource dataSource = new WordMergeListDataSource(tableData.getTableDataList(), tableName);
                // Fills the region with the rows. The row arithmetic below takes data row i to sit
                // at table row startRowIndex + i, that is, one table row per data row starting at
                // the marker row.
                doc.getMailMerge().executeWithRegions(dataSource);
                // 返填完成，合并列
                if (needMergeColumn && thisTable != null && mergeColumnNameIndexMap.size() > 0) {
                    // The same list that was passed in, so its order matches the order in which
                    // rows were filled.
                    List<Map<String, Object>> thisTableData = dataSource.getDataList();

                    for (String mergeColumnName : mergeColumnList) {
                        if (mergeColumnNameIndexMap.containsKey(mergeColumnName)) {
                            // Stored as one-based so that doMerge, which subtracts one, addresses
                            // the cell index found in the scan.
                            int columnIndex = mergeColumnNameIndexMap.get(mergeColumnName) + 1;
                            // 设置需要合并的行的开始和结束的索引
                            Map<Integer, Integer> mergeRowMap = new HashMap<>();
                            Object lastRowValue = "";
                            int lastRowIndex = 0;

                            // Example with startRowIndex 1 and values A, A, B, B. Row 0 opens a
                            // run at 1. Row 2 differs, closing the run as 1→2 and opening one at
                            // 3. The last row equals B and closes 3→4. With A, A, B the last row
                            // differs, so only 1→2 is recorded and the single B row is left alone.
                            for (int i = 0; i < thisTableData.size(); i++) {
                                Map<String, Object> thisRowData = thisTableData.get(i);
                                Object thisCellValue = thisRowData.get(mergeColumnName);
                                // Missing values count as empty text, and values are compared by
                                // toString ignoring case, so "a" and "A" fall in one run.
                                if (thisCellValue == null) {
                                    thisCellValue = "";
                                }
                                if (i == 0) {
                                    // 第一行作为初始化值
                                    lastRowValue = thisCellValue;
                                    lastRowIndex = startRowIndex;
                                } else if (i != thisTableData.size() - 1) {
                                    // 第二行之后 ， 但是不是最后一行，比较内容，如果内容和初始值不相等，则可以判定一段合并结束，如果相等则判定为继续合并
                                    if (!thisCellValue.toString().equalsIgnoreCase(lastRowValue.toString())) {
                                        // 不相等，判定上一个合并项结束，需要设定合并
                                        mergeRowMap.put(lastRowIndex, i + startRowIndex - 1);
                                        lastRowValue = thisCellValue;
                                        lastRowIndex = startRowIndex + i;
                                    }
                                } else {
                                    // 最后一行 ， 比较内容，如果内容和初始化值不相等，则判定一段合并结束， 需要设定合并，如果相等则判定为继续合并，继续合并的情况下到达了最后一行，需要设定合并
                                    if (!thisCellValue.toString().equalsIgnoreCase(lastRowValue.toString())) {
                                        // 不相等，判定上一个合并项结束，需要设定合并
                                        mergeRowMap.put(lastRowIndex, i + startRowIndex - 1);
                                        lastRowValue = thisCellValue;
                                        lastRowIndex = startRowIndex + i;
                                    } else {
                                        // 相等，需要注意，因为到了最后一行，所以要对前面的合并项做出合并设定
                                        mergeRowMap.put(lastRowIndex, startRowIndex + i);
                                        lastRowValue = thisCellValue;
                                        lastRowIndex = startRowIndex + i;
                                    }
                                }
                            }
                            // 执行具体的单元格合并
                            doMerge(thisTable, mergeRowMap, columnIndex);
                        }
                    }

                }

            }

        }
    }

    /**
     * 具体合并方法
     *
     * @param thisTable   需要合并的table，一般是word原始的table对象
     * @param mergeRowMap 合并行的开始行和结束行
     * @param columnIndex 合并当前列的列index
     */
    private static void doMerge(Table thisTable, Map<Integer, Integer> mergeRowMap, int columnIndex) {
        // Each range's first row gets CellMerge.FIRST. Every later row through the end, inclusive,
        // gets CellMerge.PREVIOUS in the same cell index, which joins those cells vertically. A
        // range whose start equals its end only marks one cell FIRST. Row indexes count from the
        // table's first row.
        if (mergeRowMap.size() > 0) {
            for (Integer startRowIndex : mergeRowMap.keySet()) {
                Integer endRowIndex = mergeRowMap.get(startRowIndex);
                // 执行具体的合并
                for (int x = startRowIndex; x <= endRowIndex; x++) {
                    if (x == startRowIndex) {
                        Cell cell = thisTable.getRows().get(x).getCells().get(columnIndex - 1);
                        cell.getCellFormat().setVerticalMerge(CellMerge.FIRST);
                    } else {
                        Cell cell = thisTable.getRows().get(x).getCells().get(columnIndex - 1);
                        cell.getCellFormat().setVerticalMerge(CellMerge.PREVIOUS);
                    }
                }
            }
        }

    }

    /**
     * 遍历Doc里的全部域字段，然后通过域字段内容查找返填数据，随后进行域字段的赋值
     *
     * @param doc     word文档对象
     * @param dataMap 需要被返填的数据
     * @throws VciBaseException
     */
    public static void mergeMapForField(Document doc, Map<String, String> dataMap) throws VciBaseException {
        // The deep child-node search finds fields at any nesting level, such as those inside table
        // cells.
        NodeCollection fieldStartNodes = doc.getChildNodes(NodeType.FIELD_START, true);
        Iterator fieldNodes = fieldStartNodes.iterator();
        while (fieldNodes.hasNext()) {
            FieldStart fdStart = (FieldStart) fieldNodes.next();
            // Only MERGEFIELD fields are touched. A field whose name is not a key (matched
            // exactly, case included) keeps its current result.
            if (fdStart.getFieldType() == FieldType.FIELD_MERGE_FIELD) {
                FieldMergeField fdMerge = (FieldMergeField) fdStart.getField();
                String fieldName = fdMerge.getFieldName();
                if (dataMap.containsKey(fieldName)) {
                    try {
                        fdMerge.setResult(dataMap.get(fieldName));
                    } catch (Exception e) {
                        // Stops at the first field that fails; fields already set stay changed in
                        // the in-memory document.
                        throw new VciBaseException("写域字段的内容出错,{0}", new String[]{fieldName});
                    }
                }
            }

        }
    }

    /**
     * 根据指定的数据Map内容执行域字段的赋值
     *
     * @param doc     word的文档对象
     * @param dataMap 在此参数中指定的域字段的内容将会全部替换掉文档中的内容
     * @throws VciBaseException
     */
    public static void mergeMapForFieldUnFormate(Document doc, Map<String, String> dataMap) throws VciBaseException {
        // Keys and values are copied into parallel arrays in one pass over keySet, so position k
        // of each array refers to the same entry. An empty map yields empty arrays.
        String[] fieldNames = new String[dataMap.size()];
        Object[] values = new Object[dataMap.size()];

        int i = 0;

        for (String field : dataMap.keySet()) {
            fieldNames[i] = field;
            values[i] = dataMap.get(field);
            i++;
        }
        try {
            doc.getMailMerge().execute(fieldNames, values);
        } catch (Exception e) {
            throw new VciBaseException("写域字段的内容出错", new String[0], e);
        }
    }

}
