package com.aspose.words;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTcPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;
import org.w3c.dom.Element;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.CellFormat，写单元格的 w:tcPr。
 */
public class CellFormat {

    private final Element cell;

    CellFormat(Element cell) {
        this.cell = cell;
    }

    /**
     * 设置纵向合并，写成 w:vMerge（POI 的 XML 类型按规范的顺序插入元素）
     * @param value CellMerge.FIRST 或 CellMerge.PREVIOUS
     */
    public void setVerticalMerge(int value) {
        XmlCursor cursor = XmlBeans.nodeToCursor(cell);
        CTTc tc = (CTTc) cursor.getObject();
        cursor.dispose();
        // Any value other than FIRST writes continue, whereas in Aspose.Words CellMerge.NONE
        // removes the merge.
        CTTcPr pr = tc.isSetTcPr() ? tc.getTcPr() : tc.addNewTcPr();
        (pr.isSetVMerge() ? pr.getVMerge() : pr.addNewVMerge())
                .setVal(value == CellMerge.FIRST ? STMerge.RESTART : STMerge.CONTINUE);
    }
}
