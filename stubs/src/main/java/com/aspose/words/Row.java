package com.aspose.words;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.Row，包着 .docx 的 w:tr。
 */
public class Row extends Node {

    Row(Element element) {
        super(element);
    }

    public CellCollection getCells() {
        List<Cell> cells = new ArrayList<>();
        for (org.w3c.dom.Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (is(n, "tc")) {
                cells.add(new Cell((Element) n));
            }
        }
        return new CellCollection(cells);
    }
}
