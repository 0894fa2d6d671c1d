/*
 * Groups static helpers used across the starter: argument checks that throw VciBaseException,
 * lenient string-to-number parsing that yields 0, reflection over a class and its superclasses,
 * and naming of business and link tables. The reflective readers and writers all go through
 * getAllFieldForObj, so a subclass field hides a superclass field with the same name. The current
 * user comes from the thread-local session in WebThreadLocalUtil, so those methods only see a user
 * on the thread where that session was set.
 */
package com.taltatro.starter.web.util;

import cn.hutool.core.convert.Convert;
import com.alibaba.fastjson.JSONObject;
import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.annotation.VciBtmType;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.SessionInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 基础的静态工具方法,校验、类型转换、反射、当前用户和表名
 */
public class VciBaseUtil {

    /**
     * 业务类型的表名前缀
     */
    private static final String BTM_TABLE_PREFIX = "vcibt_";

    /**
     * 链接类型的表名前缀
     */
    private static final String LINK_TABLE_PREFIX = "vcilt_";

    /**
     * 校验参数不能为空,每个值后面跟着它的参数名称
     * @param valueThenLabel 值,名称,值,名称...
     * @throws VciBaseException 有值为null或者空白时
     */
    public static void alertNotNull(Object... valueThenLabel) throws VciBaseException {
        // Delegates to LocalFileUtil, passing the value/label pairs through as one array, so the
        // checks and error text are that method's.
        LocalFileUtil.alertNotNull(valueThenLabel);
    }

    /**
     * 校验集合不能为空
     * @param label 参数名称
     * @param collection 集合
     * @throws VciBaseException 集合为null或者没有元素时
     */
    public static void alertCollectionNotNull(String label, Collection collection) throws VciBaseException {
        // Spring's isEmpty treats null and a collection with no elements alike, so both raise the
        // same message; label 文件列表 gives 参数[文件列表]不能为空.
        if (CollectionUtils.isEmpty(collection)) {
            throw new VciBaseException("参数[" + label + "]不能为空");
        }
    }

    /**
     * 当前线程中的用户会话信息
     * @return 没有登录时返回null
     */
    public static SessionInfo getCurrentUserSessionInfoNotException() {
        // Reads the session bound to the current thread; a session set on another thread, or one
        // already removed, is not visible here.
        return WebThreadLocalUtil.getCurrentUserSessionInfoInThread().get();
    }

    /**
     * 当前线程中的用户会话信息
     * @return 用户会话信息
     * @throws VciBaseException 没有登录时
     */
    public static SessionInfo getCurrentUserSessionInfo() throws VciBaseException {
        SessionInfo sessionInfo = getCurrentUserSessionInfoNotException();
        // Turns the missing session into the notLogin error, so callers that need a user don't
        // have to check for null.
        if (sessionInfo == null) {
            throw new VciBaseException(VciBaseException.notLogin);
        }
        return sessionInfo;
    }

    /**
     * @return 当前用户的账号
     * @throws VciBaseException 没有登录时
     */
    public static String getCurrentUserId() throws VciBaseException {
        return getCurrentUserSessionInfo().getUserId();
    }

    /**
     * @return 当前用户的密级,没有登录或者没有密级时为0
     */
    public static Integer getCurrentUserSecret() {
        SessionInfo sessionInfo = getCurrentUserSessionInfoNotException();
        // Parses the stored secret text through getInt, so secret "20" gives 20, and a missing or
        // non-numeric secret gives 0, the same as no session.
        return sessionInfo == null ? 0 : getInt(sessionInfo.getUserSecret());
    }

    /**
     * @return 唯一的主键,32位
     */
    public static String getPk() {
        // A random UUID has 36 characters including four hyphens; removing them leaves the 32 hex
        // digits used as an oid.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 字符串转int
     * @return 不是数字时返回0
     */
    public static int getInt(String s) {
        try {
            // Null, blank, decimal or out-of-range text all throw NumberFormatException here and
            // fall to 0, so a result of 0 can't tell "0" from bad input.
            return Integer.valueOf(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 字符串转long
     * @return 不是数字时返回0
     */
    public static long getLong(String s) {
        try {
            return Long.valueOf(s);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 字符串转short
     * @return 不是数字时返回0
     */
    public static short getShort(String s) {
        try {
            // Values outside -32768..32767, such as "40000", fail Short.valueOf and read as 0.
            return Short.valueOf(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @return 只由数字组成时为true
     */
    public static boolean isNumber(String s) {
        // commons-lang isNumeric accepts only digits, so "-1", "1.5" and the empty string give
        // false.
        return StringUtils.isNumeric(s);
    }

    /**
     * @return 为空白或者是"null"字符串时为true
     */
    public static boolean isNullOrNullString(String s) {
        // isBlank is checked first, so a null never reaches trim; " NULL " in any letter case also
        // counts.
        return StringUtils.isBlank(s) || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * @return 数组中包含对象时为true
     */
    public static boolean inArray(Object[] array, Object obj) {
        return ArrayUtils.contains(array, obj);
    }

    /**
     * 逗号分隔的字符串转为列表,去掉头部和尾部的一个逗号
     * @return 为null或者空字符串时返回null
     */
    public static List<String> str2List(String s) {
        // Empty input yields null rather than an empty list, so callers must check for null.
        if (StringUtils.isEmpty(s)) {
            return null;
        }
        List<String> l = new ArrayList<>();
        // Only one comma is stripped at each end before splitting: ",a,b," gives [a, b], while
        // "a,,b" keeps an empty middle element and ",,a" keeps an empty first one.
        Collections.addAll(l, StringUtils.removeEnd(StringUtils.removeStart(s, ","), ",").split(","));
        return l;
    }

    /**
     * 对象转字符串,日期使用yyyy-MM-dd HH:mm:ss.SSS
     * @return null时返回空字符串
     */
    public static String getStringValueFromObject(Object obj) {
        if (obj == null) {
            return "";
        }
        // Dates use the millisecond pattern so no time part is lost; every other type uses its own
        // toString.
        if (obj instanceof Date) {
            return VciDateUtil.date2Str((Date) obj, VciDateUtil.DateTimeMillFormat);
        }
        return obj.toString();
    }

    /**
     * 转为json字符串,日期使用yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String getJSONStringWithDateFormat(Object obj) {
        // Uses fastjson's date-format serializer, so Date values in the object are written as text
        // in the millisecond pattern.
        return JSONObject.toJSONStringWithDateFormat(obj, VciDateUtil.DateTimeMillFormat);
    }

    /**
     * 类和父类中的所有非静态属性,子类的属性覆盖父类中同名的属性
     */
    public static List<Field> getAllFieldForObj(Class c) {
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        // Walks up the superclass chain until Object or null, visiting a subclass's fields before
        // those of its parents.
        for (Class cls = c; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // names.add returns false for a name already seen, so a superclass field shadowed
                // by a same-named subclass field is dropped; static fields are skipped before the
                // name is recorded.
                if (!Modifier.isStatic(field.getModifiers()) && names.add(field.getName())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * @return 类中(包括父类)名为fieldName的属性,没有时返回null
     */
    public static Field getFieldForObject(String fieldName, Class c) {
        // Searches the merged list, so a subclass field wins over a same-named field in a parent.
        for (Field field : getAllFieldForObj(c)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    /**
     * @return 对象中属性的值,没有这个属性时返回null
     */
    public static Object getValueFromField(String fieldName, Object obj) throws VciBaseException {
        // obj must not be null, since its runtime class drives the lookup.
        Field field = getFieldForObject(fieldName, obj.getClass());
        if (field == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(obj);
        } catch (IllegalAccessException e) {
            // Wraps the reflective failure, passing the field name as the {0} message argument.
            throw new VciBaseException("获取属性{0}的值出错", new Object[]{fieldName}, e);
        }
    }

    /**
     * 把字符串转换为属性的类型后赋值,日期使用VciDateUtil.getDateFromStringForVci,不能转换时日期为null
     */
    public static void setValueForField(Field field, Object obj, String value) throws VciBaseException {
        Class<?> type = field.getType();
        // Date fields use the VCI date parser; every other type goes through hutool's
        // convertQuietly, which gives null instead of throwing when the text can't be converted.
        Object fieldValue = Date.class.equals(type) ? VciDateUtil.getDateFromStringForVci(value) : Convert.convertQuietly(type, value);
        try {
            field.setAccessible(true);
            // Field.set would throw IllegalArgumentException for null into a primitive, so a null
            // result leaves an int or boolean field unchanged, while reference fields are set to
            // null.
            if (fieldValue != null || !type.isPrimitive()) {
                field.set(obj, fieldValue);
            }
        } catch (IllegalAccessException e) {
            throw new VciBaseException("设置属性{0}的值出错", new Object[]{field.getName()}, e);
        }
    }

    /**
     * 根据属性名称赋值,没有这个属性时不处理
     */
    public static void setValueForField(String fieldName, Object obj, String value) throws VciBaseException {
        // An unknown field name is ignored without an error.
        Field field = getFieldForObject(fieldName, obj.getClass());
        if (field != null) {
            setValueForField(field, obj, value);
        }
    }

    /**
     * 对象转为属性名和字符串值的映射,值为null的属性不放入
     */
    public static Map<String, String> objectToMapString(Object obj) throws VciBaseException {
        Map<String, String> map = new HashMap<>();
        for (Field field : getAllFieldForObj(obj.getClass())) {
            Object value = getValueFromField(field.getName(), obj);
            // Null values are left out, so a missing key and a null property look the same in the
            // map.
            if (value != null) {
                map.put(field.getName(), getStringValueFromObject(value));
            }
        }
        return map;
    }

    /**
     * @return 基本类型、包装类型、字符串、数字和日期时为true
     */
    public static boolean isBasicType(Class c) {
        return ClassUtilForVCI.isPrimitive(c);
    }

    /**
     * @return 数据对象上VciBtmType注解的业务类型名称,没有注解时为null
     */
    public static String getBtmTypeNameFromDO(Class c) {
        // The cast is needed because the parameter is a raw Class.
        VciBtmType btmType = (VciBtmType) c.getAnnotation(VciBtmType.class);
        return btmType == null ? null : btmType.name();
    }

    /**
     * @return 属性对应的列名,Column注解设置了name时使用name,否则使用属性名,全部小写
     */
    public static String getCboAttrNameFromField(Field field, Class c) {
        Column column = field.getAnnotation(Column.class);
        // A blank Column name falls back to the field name, and the result is lower-cased: field
        // createTime with no name gives createtime.
        String name = column != null && StringUtils.isNotBlank(column.name()) ? column.name() : field.getName();
        return name.toLowerCase();
    }

    /**
     * @return 业务类型的表名,比如releasedobj对应vcibt_releasedobj
     */
    public static String getTableName(String btmName) {
        // btmName must be non-null; it is trimmed and lower-cased, so " Part " maps to vcibt_part.
        return BTM_TABLE_PREFIX + btmName.trim().toLowerCase();
    }

    /**
     * @return 链接类型的表名
     */
    public static String getLinkTableName(String linkName) {
        // Same rule with the link prefix: " Ref " gives vcilt_ref.
        return LINK_TABLE_PREFIX + linkName.trim().toLowerCase();
    }
}
