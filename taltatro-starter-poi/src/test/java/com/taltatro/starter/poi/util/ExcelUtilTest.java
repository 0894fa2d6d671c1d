/*
 * Tests ExcelUtil against real files in a temp folder. An import template is made from the
 * annotated Part class, cells are written into it with WriteExcelOption, and rows are read back
 * into objects, checking required and pattern rules, enum and boolean lists, read-only locking and
 * extension columns. Other tests write each cell kind to .xls and .xlsx files, append objects,
 * find column indexes by field, merge workbooks, copy files, and expect VciBaseException for input
 * that is not Excel or is missing.
 */
package com.taltatro.starter.poi.util;

import com.taltatro.starter.poi.annotation.ExcelColumn;
import com.taltatro.starter.poi.bo.AppendDataExcelOption;
import com.taltatro.starter.poi.bo.DownloadTempOption;
import com.taltatro.starter.poi.bo.ExcelColumnMap;
import com.taltatro.starter.poi.bo.ReadExcelOption;
import com.taltatro.starter.poi.bo.SheetDataSet;
import com.taltatro.starter.poi.bo.WriteExcelData;
import com.taltatro.starter.poi.bo.WriteExcelOption;
import com.taltatro.starter.web.annotation.VciFieldType;
import com.taltatro.starter.web.enumpck.VciFieldTypeEnum;
import com.taltatro.starter.web.exception.VciBaseException;
import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.*;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

class ExcelUtilTest {
    /**
     * JUnit fills this with a fresh temp folder for each test method.
     */
    @TempDir
    File dir;

    /**
     * The field order gives the template's column order, 0 to 6. The non-nullable code column gets
     * "*" added to its title and must match P followed by digits. enumId "state" is passed to the
     * list provider, the boolean field gets a 是/否 list, and ext collects extension columns.
     */
    public static class Part {
        @ExcelColumn(value = "编号", nullable = false, regExg = "P\\d+")
        public String code;
        @ExcelColumn("名称")
        public String name;
        @ExcelColumn(value = "状态", enumId = "state")
        public String state;
        @ExcelColumn("有效")
        @VciFieldType(VciFieldTypeEnum.VTBoolean)
        public String valid;
        @ExcelColumn("日期")
        @VciFieldType(VciFieldTypeEnum.VTDate)
        public Date day;
        @ExcelColumn(value = "数量", readOnly = true)
        public int qty;
        @ExcelColumn("扩展")
        public Map<String, String> ext;
    }

    /** 模板：编号* 名称 状态 有效 日期 数量 扩展 */
    private File template() throws Exception {
        // The provider gets the enum id as its first argument and returns a single entry, so the
        // state column's list holds "state开".
        String name = ExcelUtil.downloadImportTempByClass(Part.class, new DownloadTempOption("t.xlsx"),
                (type, c, f) -> Collections.singletonMap("1", type + "开"));
        // A nanoTime name keeps several templates made in one test apart.
        File t = new File(dir, System.nanoTime() + ".xlsx");
        Files.move(new File(name).toPath(), t.toPath());
        // The generated file sits in its own folder. The folder is removed, and then its parent,
        // which File.delete removes only if it is empty.
        FileUtils.deleteDirectory(new File(name).getParentFile());
        new File(name).getParentFile().getParentFile().delete();
        return t;
    }

    /** 在模板中写入一行：编号、日期、数量，以及扩展列“颜色” */
    private File filled(String code) throws Exception {
        File t = template();
        // Row 1 gets code in column 0, 甲 in column 1, the date in column 4 and the text "7" for
        // qty in column 5. Column 7, past the template's last column 6, gets a new title 颜色 with
        // the value 红 under it.
        WriteExcelOption o = new WriteExcelOption(Arrays.asList(new WriteExcelData(1, 0, code), new WriteExcelData(1, 1, "甲"),
                new WriteExcelData(1, 4, new GregorianCalendar(2024, 0, 2).getTime()), new WriteExcelData(1, 5, "7"),
                new WriteExcelData(0, 7, "颜色"), new WriteExcelData(1, 7, "红")));
        // Set so the cells go into the template file that already holds the title row.
        o.setAppend(true);
        ExcelUtil.writeDataToFile(t, o);
        return t;
    }

    private static Workbook open(File f) throws Exception {
        return WorkbookFactory.create(f);
    }

    @Test
    void importTemplate() throws Exception {
        try (Workbook wb = open(template())) {
            assertTrue(wb instanceof XSSFWorkbook);
            Row title = wb.getSheet("Sheet1").getRow(0);
            assertEquals("编号*", title.getCell(0).getStringCellValue());
            assertEquals("状态", title.getCell(2).getStringCellValue());
            List<String> lists = new ArrayList<>();
            // Gathers the explicit list values of every data validation on the sheet. The
            // assertion expects the enum entry, 是 and 否 for the boolean field, and "编号*".
            wb.getSheet("Sheet1").getDataValidations().forEach(v -> lists.addAll(Arrays.asList(v.getValidationConstraint().getExplicitListValues())));
            assertTrue(lists.containsAll(Arrays.asList("state开", "是", "否", "编号*")));
        }
    }

    @Test
    void readObjects() throws Exception {
        File f = filled("P1");
        ReadExcelOption option = new ReadExcelOption();
        ExcelColumnMap color = new ExcelColumnMap();
        color.setTitle("颜色");
        color.setColumnName("color");
        // Keyed by 扩展, the title of the Map field. The extra column titled 颜色 is stored in that
        // map under "color".
        option.setExtendAttrMap(Collections.singletonMap("扩展", Collections.singletonList(color)));
        Part p = ExcelUtil.readDataObjectFromExcel(f, Part.class, option).get(0);
        assertEquals("P1", p.code);
        // The text "7" written to column 5 is read into the int field as 7.
        assertEquals(7, p.qty);
        // Month 0 in GregorianCalendar is January, so the date cell reads back as the same Date.
        assertEquals(new GregorianCalendar(2024, 0, 2).getTime(), p.day);
        assertEquals("红", p.ext.get("color"));
        // Stream overload with no option and a callback run for fields while reading. Each call
        // overwrites name, and it ends up holding the qty call, "qty=7".
        List<Part> byStream = ExcelUtil.readDataObjectFromExcel(new FileInputStream(f), Part.class, null,
                (value, entity, field) -> entity.name = field.getName() + "=" + value);
        assertEquals("qty=7", byStream.get(0).name);
        // Map属性自身的标题列中有值时不影响扩展列
        WriteExcelOption own = new WriteExcelOption(Collections.singletonList(new WriteExcelData(1, 6, "自身")));
        own.setAppend(true);
        ExcelUtil.writeDataToFile(f, own);
        assertEquals("红", ExcelUtil.readDataObjectFromExcel(f, Part.class, option).get(0).ext.get("color"));
    }

    @Test
    void readSheetDataSets() throws Exception {
        File f = new File(dir, "g.xls");
        WriteExcelOption o = new WriteExcelOption(Arrays.asList(new WriteExcelData(0, 0, "名称"), new WriteExcelData(1, 0, "甲")));
        // The hidden sheet makes a second sheet with no rows, which is read as a second, empty
        // data set.
        o.addHideSheet("hidden");
        ExcelUtil.writeDataToFile(f, o);
        List<SheetDataSet> sets = ExcelUtil.readDataObjectFromExcel(f, SheetDataSet.class, new ReadExcelOption(1, true));
        assertEquals(2, sets.size());
        // Row 0 gives the column titles, and later rows go into row data keyed by column index.
        assertEquals(Collections.singletonList("名称"), sets.get(0).getColName());
        assertEquals("甲", sets.get(0).getRowData().get(0).getData().get(0));
        assertTrue(sets.get(1).getRowData().isEmpty());
    }

    @Test
    void writeCells() throws Exception {
        // The same cells are written once as .xls and once as .xlsx, and both results are checked
        // the same way.
        for (String name : new String[]{"w.xls", "w.xlsx"}) {
            WriteExcelData center = new WriteExcelData(0, 0, true, "文本");
            WriteExcelData date = new WriteExcelData(0, 5, new GregorianCalendar(2024, 0, 2).getTime());
            date.setDateFormat("yyyy-MM-dd");
            WriteExcelData formula = new WriteExcelData();
            // B1 holds 3 in the row below, so B1*2 evaluates to 6.
            formula.writeFormula(1, 1, "B1*2");
            // Rows 2 to 3 in column 0, widened by setColTo(1) to columns 0 to 1, give the region
            // A3:B4.
            WriteExcelData merged = new WriteExcelData(2, 3, true, false, 0, "合并");
            merged.setColTo(1);
            WriteExcelData combo = new WriteExcelData();
            // One validation covers rows 4 to 6 in column 0 with the list a, b.
            combo.writeComboBox(Arrays.asList("a", "b"), 4, 0, 6, 0);
            WriteExcelData refer = new WriteExcelData();
            // Rows 0 to 3 and columns 26 to 27 become $AA$1:$AB$4, since column index 26 is AA.
            refer.writeNameRefer(0, 26, 3, 27, "refs");
            // Row 0 holds, in order: centered text, int 3, double 1.5, BigDecimal 2.5, boolean
            // true, the formatted date in column 5, and centered text again in column 6.
            WriteExcelOption o = new WriteExcelOption(Arrays.asList(center, new WriteExcelData(0, 1, 3), new WriteExcelData(0, 2, 1.5D),
                    new WriteExcelData(0, 3, new BigDecimal("2.5")), new WriteExcelData(0, 4, true), date, formula, merged, combo, refer,
                    new WriteExcelData(0, 6, true, "居中")));
            // Only the .xlsx name uses the 2007 format.
            o.setRevision07(name.endsWith("x"));
            o.addHideSheet("hidden");
            ExcelUtil.writeDataToFile(new File(dir, name), o);
            try (Workbook wb = open(new File(dir, name))) {
                Sheet s = wb.getSheet("Sheet1");
                Row r = s.getRow(0);
                assertEquals(HorizontalAlignment.CENTER, r.getCell(0).getCellStyle().getAlignment());
                assertEquals(HorizontalAlignment.GENERAL, r.getCell(1).getCellStyle().getAlignment());
                // Two centered cells share one style index, so centering reuses a style instead of
                // adding one per cell.
                assertEquals(r.getCell(0).getCellStyle().getIndex(), r.getCell(6).getCellStyle().getIndex());
                assertEquals(3D, r.getCell(1).getNumericCellValue());
                assertEquals(2.5D, r.getCell(3).getNumericCellValue());
                assertTrue(r.getCell(4).getBooleanCellValue());
                // Setting dateFormat makes the date cell date-formatted.
                assertTrue(DateUtil.isCellDateFormatted(r.getCell(5)));
                assertEquals(6D, wb.getCreationHelper().createFormulaEvaluator().evaluate(s.getRow(1).getCell(1)).getNumberValue());
                assertEquals("A3:B4", s.getMergedRegion(0).formatAsString());
                assertEquals(1, s.getDataValidations().size());
                assertEquals("Sheet1!$AA$1:$AB$4", wb.getName("refs").getRefersToFormula());
                assertTrue(wb.isSheetHidden(wb.getSheetIndex("hidden")));
            }
        }
    }

    @Test
    void appendObjects() throws Exception {
        File t = template();
        Part p = new Part();
        p.code = "P2";
        p.qty = 3;
        AppendDataExcelOption option = new AppendDataExcelOption();
        // With this set, the assertion below expects a validation covering row 1, column 5 (qty)
        // whose list holds the field's value 3.
        option.setReadOnlyFromField(true);
        ExcelUtil.appendDataToExcel(Collections.singletonList(p), t.getPath(), option);
        assertEquals("P2", ExcelUtil.readDataObjectFromExcel(t, Part.class).get(0).code);
        try (Workbook wb = open(t)) {
            // Looks for a validation whose first range covers row 1, column 5 and whose list
            // contains "3".
            assertTrue(wb.getSheetAt(0).getDataValidations().stream().anyMatch(v -> v.getRegions().getCellRangeAddress(0).isInRange(1, 5)
                    && Arrays.asList(v.getValidationConstraint().getExplicitListValues()).contains("3")));
        }
        // 标题行第一列空白时，数据仍写到标题所在的列
        File gap = new File(dir, "gap.xlsx");
        // The title row leaves column 0 blank and starts at column 1.
        WriteExcelOption o = new WriteExcelOption(Arrays.asList(new WriteExcelData(0, 1, "编号"), new WriteExcelData(0, 2, "名称")));
        o.setRevision07(true);
        ExcelUtil.writeDataToFile(gap, o);
        p.name = "乙";
        ExcelUtil.appendDataToExcel(Collections.singletonList(p), gap.getPath(), new AppendDataExcelOption());
        try (Workbook wb = open(gap)) {
            assertEquals("P2", wb.getSheetAt(0).getRow(1).getCell(1).getStringCellValue());
            assertEquals("乙", wb.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
        }
    }

    @Test
    void columnIndex() throws Exception {
        File t = template();
        // The code field sits in column 0 of the template.
        assertEquals(0, ExcelUtil.getCellIndexForPoField(t, null, Part.class, "code"));
        Map<String, Integer> map = ExcelUtil.listCellIndexForPO(t, null, Part.class);
        assertEquals(Integer.valueOf(0), map.get("code"));
        // qty is the sixth annotated field, so its column index is 5.
        assertEquals(Integer.valueOf(5), map.get("qty"));
    }

    @Test
    void mergeWorkbooks() throws Exception {
        List<String> files = new ArrayList<>();
        // Two .xls files and one .xlsx file, each with its name centered in A1 and a date in B1.
        for (String name : new String[]{"a.xls", "b.xls", "c.xlsx"}) {
            WriteExcelData date = new WriteExcelData(0, 1, new Date());
            // The first file uses yyyy-MM-dd, and the other two use dd/MM/yyyy HH:mm, so copied
            // styles can be told apart.
            date.setDateFormat(name.startsWith("a") ? "yyyy-MM-dd" : "dd/MM/yyyy HH:mm");
            WriteExcelOption o = new WriteExcelOption(Arrays.asList(new WriteExcelData(0, 0, true, name), date));
            o.setRevision07(name.endsWith("x"));
            ExcelUtil.writeDataToFile(new File(dir, name), o);
            files.add(new File(dir, name).getPath());
        }
        File merged = new File(dir, "m.xls");
        // Only the two .xls files are merged. The second file's Sheet1 clashes with the first and
        // is stored as Sheet1_1.
        ExcelUtil.mergeExcel(files.subList(0, 2), merged.getPath());
        try (Workbook wb = open(merged)) {
            assertEquals("a.xls", wb.getSheet("Sheet1").getRow(0).getCell(0).getStringCellValue());
            assertEquals("b.xls", wb.getSheet("Sheet1_1").getRow(0).getCell(0).getStringCellValue());
            assertEquals(HorizontalAlignment.CENTER, wb.getSheet("Sheet1_1").getRow(0).getCell(0).getCellStyle().getAlignment());
            // The copied cell keeps its alignment and its number format.
            assertEquals("dd/MM/yyyy HH:mm", wb.getSheet("Sheet1_1").getRow(0).getCell(1).getCellStyle().getDataFormatString());
            // 复制样式不改动默认样式，先复制的单元格保留自己的样式
            assertEquals("yyyy-MM-dd", wb.getSheet("Sheet1").getRow(0).getCell(1).getCellStyle().getDataFormatString());
            assertEquals(HorizontalAlignment.GENERAL, wb.getCellStyleAt(0).getAlignment());
        }
        // Merging an .xls file with an .xlsx file throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ExcelUtil.mergeExcel(files.subList(1, 3), merged.getPath()));
    }

    @Test
    void mergeEmptySheetFormulaAndSameName() throws Exception {
        List<String> files = new ArrayList<>();
        // Each file holds 3 in A1, the formula A1*2 in B1, the name refs over rows 2 to 3 of
        // column 0, and a hidden sheet.
        for (String name : new String[]{"n1.xls", "n2.xls"}) {
            WriteExcelData formula = new WriteExcelData();
            formula.writeFormula(0, 1, "A1*2");
            WriteExcelData refer = new WriteExcelData();
            refer.writeNameRefer(2, 0, 3, 0, "refs");
            WriteExcelOption o = new WriteExcelOption(Arrays.asList(new WriteExcelData(0, 0, 3), formula, refer));
            o.addHideSheet("hidden");
            ExcelUtil.writeDataToFile(new File(dir, name), o);
            files.add(new File(dir, name).getPath());
        }
        File merged = new File(dir, "n.xls");
        ExcelUtil.mergeExcel(files, merged.getPath());
        try (Workbook wb = open(merged)) {
            // Two sheets per file give four. The second file's Sheet1 is expected under the name
            // Sheet1_1_0, with its formula text kept.
            assertEquals(4, wb.getNumberOfSheets());
            assertEquals("A1*2", wb.getSheet("Sheet1_1_0").getRow(0).getCell(1).getCellFormula());
            // Both files define refs. The merged workbook keeps Sheet1!$A$3:$A$4, where rows 2 to
            // 3 map to Excel rows 3 to 4.
            assertEquals("Sheet1!$A$3:$A$4", wb.getName("refs").getRefersToFormula());
        }
        // 目标不能写入时报错，而不是当作成功
        assertThrows(VciBaseException.class, () -> ExcelUtil.mergeExcel(files, dir.getPath()));
    }

    @Test
    void copyFile() throws Exception {
        File source = new File(dir, "s.txt");
        FileUtils.writeStringToFile(source, "内容", "UTF-8");
        // The sub folder does not exist yet. The read below expects copyFile to create it.
        File target = new File(dir, "sub/t.txt");
        ExcelUtil.copyFile(source, target);
        assertEquals("内容", FileUtils.readFileToString(target, "UTF-8"));
    }

    @Test
    void readRulesBroken() throws Exception {
        // An empty code breaks the nullable=false rule, and the message carries
        // cellValueCanNotNull. "X1" does not match P\d+ and gives cellValueNotEqualReg.
        assertTrue(assertThrows(VciBaseException.class, () -> ExcelUtil.readDataObjectFromExcel(filled(""), Part.class)).getMessage().contains("cellValueCanNotNull"));
        assertTrue(assertThrows(VciBaseException.class, () -> ExcelUtil.readDataObjectFromExcel(filled("X1"), Part.class)).getMessage().contains("cellValueNotEqualReg"));
    }

    @Test
    void badInputs() throws Exception {
        File text = new File(dir, "x.txt");
        FileUtils.writeStringToFile(text, "no excel", "UTF-8");
        // A text file that is not a workbook cannot be read, and reading it throws
        // VciBaseException.
        assertThrows(VciBaseException.class, () -> ExcelUtil.readDataObjectFromExcel(text));
        // The source file does not exist.
        assertThrows(VciBaseException.class, () -> ExcelUtil.copyFile(new File(dir, "none"), text));
        // A column lookup on a file that is not Excel throws VciBaseException, not a raw I/O or
        // POI exception.
        assertThrows(VciBaseException.class, () -> ExcelUtil.getCellIndexForPoField(text, null, Part.class, "none"));
    }
}
