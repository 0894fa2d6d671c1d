package com.taltatro.starter.poi.bo;

import java.io.Serializable;

/**
 * 字体样式
 */
public class VciPoiFont implements Serializable {
}
