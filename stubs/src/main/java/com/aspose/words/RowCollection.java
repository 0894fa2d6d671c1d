package com.aspose.words;

import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.RowCollection，表格的行。
 */
public class RowCollection extends NodeCollection<Row> {
    RowCollection(List<Row> rows) {
        super(rows);
    }
}
