package com.aspose.words;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.CellMerge（单元格纵向合并的方式）。
 */
public final class CellMerge {
    /** 合并区域的第一个单元格（w:vMerge restart） */
    public static final int FIRST = 1;
    /** 并入上一个单元格（w:vMerge continue） */
    public static final int PREVIOUS = 2;

    private CellMerge() {
    }
}
