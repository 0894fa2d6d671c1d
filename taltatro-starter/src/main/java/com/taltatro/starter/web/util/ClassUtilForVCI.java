/*
 * Finds the class a field holds for deep copying and tells whether a class can be copied as-is.
 * getElementType reads the field's generic signature and returns its element type (the value type
 * for Map subtypes). isPrimitive marks value-like classes that need no recursive copy.
 */
package com.taltatro.starter.web.util;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import org.springframework.util.ClassUtils;

/**
 * 类的工具,用于对象的深度拷贝
 */
public class ClassUtilForVCI {

    /**
     * 获取属性的元素类型,集合取泛型的类型,Map取值的泛型类型,其他取属性的类型
     * @param owner 属性所在的类
     * @param fieldName 属性名称
     * @return 元素类型,没有这个属性时为null
     */
    public static Class getElementType(Class owner, String fieldName) {
        // A missing field yields null rather than an exception.
        Field field = VciBaseUtil.getFieldForObject(fieldName, owner);
        if (field == null) {
            return null;
        }
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // For Map-typed fields the last type argument is the value type, so Map<String, Foo>
            // gives Foo; any other generic field, such as List<Foo>, takes the first argument.
            Type elementType = Map.class.isAssignableFrom(field.getType()) ? args[args.length - 1] : args[0];
            if (elementType instanceof ParameterizedType) {
                // Nested generics are reduced to their raw class, so Map<String, List<Foo>> gives
                // List.class.
                elementType = ((ParameterizedType) elementType).getRawType();
            }
            // Wildcards and type variables, such as List<? extends Foo> or List<T>, are not Class
            // instances and fall back to Object.class.
            return elementType instanceof Class ? (Class) elementType : Object.class;
        }
        // Non-generic fields, including arrays and raw collections, return their declared type.
        return field.getType();
    }

    /**
     * 是否不需要深度拷贝的类型:基本类型、包装类型、字符串、数字、日期、枚举、数组和Object
     */
    public static boolean isPrimitive(Class clazz) {
        // Object matches only by exact equality, so subclasses of Object still count as needing a
        // deep copy.
        return ClassUtils.isPrimitiveOrWrapper(clazz) || CharSequence.class.isAssignableFrom(clazz)
                || Number.class.isAssignableFrom(clazz) || Date.class.isAssignableFrom(clazz)
                || clazz.isEnum() || clazz.isArray() || Object.class.equals(clazz);
    }
}
