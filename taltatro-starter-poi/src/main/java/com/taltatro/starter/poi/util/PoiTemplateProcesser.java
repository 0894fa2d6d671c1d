package com.taltatro.starter.poi.util;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 导入模板时处理
 */
@FunctionalInterface
public interface PoiTemplateProcesser<T> {
    /**
     * 导入模板时下拉处理
     * @param type 类型
     * @param clazz 类
     * @param field 导入的字段属性
     * @return 下拉选项的映射
     */
    public Map<String, String> wrapperEnumMap(String type, Class<T> clazz, Field field);
}
