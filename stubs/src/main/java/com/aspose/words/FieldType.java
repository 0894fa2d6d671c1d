package com.aspose.words;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.FieldType，只区分合并域与其他域。
 */
public final class FieldType {
    /** 不是合并域 */
    public static final int FIELD_NONE = 0;
    /** MERGEFIELD 合并域 */
    public static final int FIELD_MERGE_FIELD = 1;

    private FieldType() {
    }
}
