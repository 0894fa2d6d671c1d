package com.taltatro.starter.poi.util;

import java.lang.reflect.Field;

/**
 * 导入中，根据导入字段值进行特殊处理
 */
@FunctionalInterface
public interface PoiImportProcesser<T> {
    /**
     * 导入时处理
     * @param value 导入的值
     * @param entity 实体对象
     * @param field 导入的字段属性
     */
    public void process(Object value, T entity, Field field);
}
