package com.aspose.words;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.Table，包着 .docx 的 w:tbl。
 */
public class Table extends Node {

    Table(Element element) {
        super(element);
    }

    /**
     * 每次调用都按当前的 XML 取行，所以合并数据后读到的是填充后的行
     */
    public RowCollection getRows() {
        List<Row> rows = new ArrayList<>();
        for (org.w3c.dom.Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (is(n, "tr")) {
                rows.add(new Row((Element) n));
            }
        }
        return new RowCollection(rows);
    }
}
