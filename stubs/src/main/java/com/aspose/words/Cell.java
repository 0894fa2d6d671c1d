package com.aspose.words;

import org.w3c.dom.Element;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.Cell，包着 .docx 的 w:tc。
 */
public class Cell extends Node {

    Cell(Element element) {
        super(element);
    }

    public CellFormat getCellFormat() {
        return new CellFormat(element);
    }
}
