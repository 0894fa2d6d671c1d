/*
 * Serializable group of Apache POI cell-style settings: horizontal and vertical alignment, text
 * wrapping, fill colour and pattern, a VciPoiFont, and a border style and indexed colour for each
 * of the four sides. The class declares no accessors or constructors, so every field starts null.
 * Because wrapText is a boxed Boolean, null is distinct from false.
 */
package com.taltatro.starter.poi.bo;

import java.io.Serializable;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;

public class VciCellStyle implements Serializable {

    /**
     * 对齐方式
     */
    private HorizontalAlignment alignment;

    /**
     * Vertical counterpart of alignment; null when unset.
     */
    private VerticalAlignment verticalAlignment;
    /**
     * 是否自动换行
     */
    private Boolean wrapText;
    /**
     * 背景颜色
     */
    private IndexedColors fillForegroundColor;
    /**
     * 填充样式
     */
    private FillPatternType fillPattern;

    /**
     * 字体样式
     */
    private VciPoiFont font;
    /**
     * top边框样式
     */
    private BorderStyle borderTop;
    /**
     * right边框样式
     */
    private BorderStyle borderRight;
    /**
     * bottom边框样式
     */
    private BorderStyle borderBottom;

    /**
     * left边框样式
     */
    private BorderStyle borderLeft;
    /**
     * top边框颜色
     */
    private IndexedColors topBorderColor;
    /**
     * right边框颜色
     */
    private IndexedColors rightBorderColor;
    /**
     * bottom边框颜色
     */
    private IndexedColors bottomBorderColor;
    /**
     * left边框颜色
     */
    private IndexedColors leftBorderColor;

}
