package com.aspose.words;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.NodeType，只有 WordUtil 用到的两种节点类型。
 */
public final class NodeType {
    /** 表格（w:tbl） */
    public static final int TABLE = 1;
    /** 域的开始（w:fldSimple，或含 begin 的 w:fldChar 的游程） */
    public static final int FIELD_START = 2;

    private NodeType() {
    }
}
