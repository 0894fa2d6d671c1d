package com.aspose.words;

import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.CellCollection，一行里的单元格。
 */
public class CellCollection extends NodeCollection<Cell> {
    CellCollection(List<Cell> cells) {
        super(cells);
    }
}
