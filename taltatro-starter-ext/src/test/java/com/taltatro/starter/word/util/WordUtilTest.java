/*
 * Builds small .docx files with Apache POI, fills them through WordUtil, reads them back and
 * checks the text and table XML. Helpers write MERGEFIELD fields in Word's run structure, save and
 * load documents in a temp folder, and build ordered row maps. The first test fills plain fields
 * in a paragraph and in a table cell, both keeping and dropping the field code. The second repeats
 * a table region once per data row, with a nested child region, and vertically merges equal cells
 * in the merge column.
 */
package com.taltatro.starter.word.util;

import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.word.bo.WordMergeStartTableDataBO;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTcPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STFldCharType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

class WordUtilTest {

    @TempDir
    Path dir;

    /** 按 Word 的写法放一个 MERGEFIELD 复杂域 */
    static void field(XWPFParagraph p, String name) {
        // Five runs: a begin mark, the instruction text, a separate mark, the shown placeholder
        // «name», and an end mark.
        p.createRun().getCTR().addNewFldChar().setFldCharType(STFldCharType.BEGIN);
        p.createRun().getCTR().addNewInstrText().setStringValue(" MERGEFIELD " + name + " \\* MERGEFORMAT ");
        p.createRun().getCTR().addNewFldChar().setFldCharType(STFldCharType.SEPARATE);
        p.createRun().setText("«" + name + "»");
        p.createRun().getCTR().addNewFldChar().setFldCharType(STFldCharType.END);
    }

    /**
     * Overwrites any file of the same name in the temp folder.
     */
    File save(XWPFDocument doc, String name) throws Exception {
        File file = dir.resolve(name).toFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            doc.write(out);
        }
        return file;
    }

    static XWPFDocument read(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return new XWPFDocument(in);
        }
    }

    /**
     * Takes keys and values in turn, so row("a", 1) gives {a=1}. An odd count would fail on kv[i +
     * 1], and a key that is not a String would fail the cast. LinkedHashMap keeps the given order.
     */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    void fillsMergeFieldsKeepingOrReplacingTheFieldCode() throws Exception {
        // Each pass writes its own file, fieldstrue.docx or fieldsfalse.docx, so the two runs do
        // not share a document.
        for (boolean retain : new boolean[]{true, false}) {
            XWPFDocument doc = new XWPFDocument();
            XWPFParagraph p = doc.createParagraph();
            p.createRun().setText("编号:");
            field(p, "code");
            field(doc.createTable(1, 1).getRow(0).getCell(0).getParagraphs().get(0), "name");
            File file = save(doc, "fields" + retain + ".docx");
            Map<String, String> data = new HashMap<>();
            data.put("code", "P-001");
            data.put("name", "齿轮");
            // The third argument decides whether the MERGEFIELD code stays in the XML next to the
            // filled value, as the assertion on xmlText checks.
            WordUtil.setFieldDataToWord(file, data, retain);
            XWPFDocument back = read(file);
            // The plain run "编号:" stays, and the field is replaced by P-001.
            assertEquals("编号:P-001", back.getParagraphs().get(0).getText());
            assertEquals("齿轮", back.getTables().get(0).getRow(0).getCell(0).getText());
            assertEquals(retain, back.getDocument().xmlText().contains("MERGEFIELD code"));
        }
        // The two-argument overload on a file that does not exist throws FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> WordUtil.setFieldDataToWord(dir.resolve("none.docx").toFile(), new HashMap<>()));
    }

    @Test
    void repeatsTableRegionWithChildRegionAndMergesEqualCells() throws Exception {
        XWPFDocument doc = new XWPFDocument();
        // Two rows and three columns: row 0 is the header and row 1 is the template row that gets
        // repeated.
        XWPFTable table = doc.createTable(2, 3);
        table.getRow(0).getCell(0).setText("分组");
        XWPFParagraph first = table.getRow(1).getCell(0).getParagraphs().get(0);
        // TableStart:parts and the group field share the first cell's paragraph, so the region
        // starts at this row.
        field(first, "TableStart:parts");
        field(first, "group");
        field(table.getRow(1).getCell(1).getParagraphs().get(0), "name");
        XWPFTableCell cell = table.getRow(1).getCell(2);
        // The nested table is placed at the cursor of the cell's first paragraph, ahead of it in
        // the third column.
        XWPFTable items = cell.insertNewTbl(cell.getParagraphs().get(0).getCTP().newCursor());
        XWPFParagraph item = items.createRow().addNewTableCell().addParagraph();
        field(item, "TableStart:items");
        field(item, "item");
        field(item, "TableEnd:items");
        // TableEnd:parts goes into a new paragraph after the nested table. The parts region
        // therefore covers the whole row, nested table included.
        field(cell.addParagraph(), "TableEnd:parts");
        File file = save(doc, "table.docx");

        WordMergeStartTableDataBO data = new WordMergeStartTableDataBO();
        data.setTableName("parts");
        // The group column is the merge column: neighbouring rows with the same group value get
        // merged vertically.
        data.setMergeColumn("group");
        // Three rows: two in group A, the first with two items and the second with one item, then
        // a row in group B with no items.
        data.setTableDataList(Arrays.asList(
                row("group", "A", "name", "n1", "items", Arrays.asList(row("item", "i1"), row("item", "i2"))),
                row("group", "A", "name", "n2", "items", Collections.singletonList(row("item", "i3"))),
                row("group", "B", "name", "n3")));
        WordUtil.setTableDataToWord(file, Collections.singletonList(data));

        XWPFTable back = read(file).getTables().get(0);
        // One header row plus one row for each of the three data rows.
        assertEquals(4, back.getNumberOfRows());
        assertEquals("n2", back.getRow(2).getCell(1).getText());
        assertEquals("B", back.getRow(3).getCell(0).getText());
        XWPFTable childRows = back.getRow(1).getCell(2).getTables().get(0);
        // The second row of the nested table in the first data row holds i2, so the items region
        // repeated once per child map.
        assertEquals("i2", childRows.getRow(1).getCell(0).getText());
        CTTcPr merged = back.getRow(2).getCell(0).getCTTc().getTcPr();
        // Group A rows start a vertical merge in the first data row and continue it in the second.
        // The B row below has no vMerge.
        assertEquals(STMerge.RESTART, back.getRow(1).getCell(0).getCTTc().getTcPr().getVMerge().getVal());
        assertEquals(STMerge.CONTINUE, merged.getVMerge().getVal());
        assertFalse(back.getRow(3).getCell(0).getCTTc().isSetTcPr() && back.getRow(3).getCell(0).getCTTc().getTcPr().isSetVMerge());

        data.setTableName("missing");
        // A table name with no matching TableStart region throws VciBaseException.
        assertThrows(VciBaseException.class, () -> WordUtil.setTableDataToWord(file, Collections.singletonList(data)));
    }
}
