package com.aspose.words;

import org.w3c.dom.Element;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.FieldMergeField，域代码为 MERGEFIELD 名称 的合并域。
 */
public class FieldMergeField extends Field {

    private final String fieldName;

    FieldMergeField(Element start, String fieldName) {
        super(start);
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
