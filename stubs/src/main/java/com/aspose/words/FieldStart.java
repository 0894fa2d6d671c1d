package com.aspose.words;

import org.w3c.dom.Element;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.FieldStart，一个域的开始节点。
 */
public class FieldStart extends Node {

    private final Field field;

    FieldStart(Element element, Field field) {
        super(element);
        this.field = field;
    }

    /**
     * Every non-merge field reads as FIELD_NONE here, whereas Aspose.Words gives the field's own
     * type.
     */
    public int getFieldType() {
        return field instanceof FieldMergeField ? FieldType.FIELD_MERGE_FIELD : FieldType.FIELD_NONE;
    }

    public Field getField() {
        return field;
    }
}
