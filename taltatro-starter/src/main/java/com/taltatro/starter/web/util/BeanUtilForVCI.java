/*
 * Copies field values between objects in two ways. The copyPropertiesIgnoreCase and
 * copyDeclaredIgnoreCase overloads match fields by name, ignoring case and underscores, using
 * per-class field maps cached in CacheFieldMap. All of these overloads end in the seven-argument
 * copyPropertiesIgnoreCase, which writes each target field by reflection. The convert methods use
 * cached cglib BeanCopier instances. With a converter, DeepCopyConverter rebuilds lists, sets,
 * maps and nested objects as new instances by recursing into convert, and turns Boolean, String
 * and Date values into each other where the target type needs it.
 */
package com.taltatro.starter.web.util;

import com.taltatro.starter.web.toolmodel.DateConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cglib.beans.BeanCopier;
import org.springframework.cglib.core.Converter;
import org.springframework.util.CollectionUtils;

/**
 * @description 类工具,主要用于类的拷贝
 */

public class BeanUtilForVCI {
    private static Logger logger = LoggerFactory.getLogger(BeanUtilForVCI.class);
    /**
     * 带缓存
     */
    private static class CacheFieldMap {
        /**
         * Keyed by class name. Each value maps a normalized field name to its Field, so
         * "user_Name" and "userName" both map to "username". When two fields normalize to the same
         * key, the one put last wins.
         */
        private static Map<String, Map<String, Field>> cacheMap = new ConcurrentHashMap<>();
        /**
         * Same layout, but built from getDeclaredFields only, so inherited fields are absent.
         */
        private static Map<String, Map<String, Field>> declaredCacheMap = new ConcurrentHashMap<>();

        private static Map<String, Field> getFieldMap(Class clazz) {
            Map<String, Field> result = cacheMap.get(clazz.getName());
            if(result==null){
                synchronized (CacheFieldMap.class) {
                    // Re-read inside the lock so that threads racing on a new class build its map
                    // once. Later calls are served by the lock-free ConcurrentHashMap read above.
                    if((result = cacheMap.get(clazz.getName()))==null) {
                        Map<String, Field> fieldMap = new HashMap<>();
                        List<Field> allFields = VciBaseUtil.getAllFieldForObj(clazz);
                        if (!CollectionUtils.isEmpty(allFields)) {
                            allFields.stream().forEach(field -> fieldMap.put(field.getName().toLowerCase().replace("_", ""), field));
                        }
                        cacheMap.put(clazz.getName(), fieldMap);
                        result = cacheMap.get(clazz.getName());
                    }
                }
            }
            return result;
        }
        private static Map<String, Field> getDeclaredFieldMap(Class clazz) {
            Map<String, Field> result = declaredCacheMap.get(clazz.getName());
            if(result==null){
                synchronized (CacheFieldMap.class) {
                    if((result = declaredCacheMap.get(clazz.getName()))==null) {
                        Map<String, Field> fieldMap = new HashMap<>();
                        Field[] allFields = clazz.getDeclaredFields();
                        if (allFields != null && allFields.length>0) {
                            Arrays.stream(allFields).forEach(field -> fieldMap.put(field.getName().toLowerCase().replace("_", ""), field));
                        }
                        declaredCacheMap.put(clazz.getName(), fieldMap);
                        result = declaredCacheMap.get(clazz.getName());
                    }
                }
            }
            return result;
        }
    }

    /**
     * 复制属性,不考虑大小写,下划线的处理
     * @param source
     * @param target
     */
    public static void copyPropertiesIgnoreCase(Object source,Object target){
        copyPropertiesIgnoreCase(source,target,false);
    }
    /**
     * 复制属性,不考虑大小写,下划线的处理
     * @param source
     * @param target
     * @param fieldMap 映射属性--key为目标属性,value为源属性
     */
    public static void copyPropertiesIgnoreCase(Object source,Object target,Map<String,String> fieldMap){
        copyPropertiesIgnoreCase(source,target,false,fieldMap);
    }

    /**
     * 复制属性,不考虑大小写,下划线的处理
     * @param source
     * @param target
     * @param ignoreNull 是否忽略空属性
     */
    public static void copyPropertiesIgnoreCase(Object source,Object target,boolean ignoreNull){
        copyPropertiesIgnoreCase(source,target,ignoreNull,null);
    }

    /**
     * 复制属性,不考虑大小写,下划线的处理,源和目标都只拷贝 Declared 类型的字段
     * @param source
     * @param target
     */
    public static void copyDeclaredIgnoreCase(Object source,Object target){
        copyDeclaredIgnoreCase(source,target,false);
    }
    /**
     * 复制属性,不考虑大小写,下划线的处理,源和目标都只拷贝 Declared 类型的字段
     * @param source
     * @param target
     * @param ignoreNull 是否忽略空属性
     */
    public static void copyDeclaredIgnoreCase(Object source,Object target,boolean ignoreNull){
        copyDeclaredIgnoreCase(source,target,ignoreNull,null);
    }
    /**
     * 复制属性,不考虑大小写,下划线的处理,源和目标都只拷贝 Declared 类型的字段
     * @param source 源字段.只处理当前类是 Declared 属性的字段.如果是集成将不处理
     * @param target 目标字段.只处理当前类是 Declared 属性的字段.如果是集成将不处理
     * @param ignoreNull 是否忽略空属性
     * @param fieldMap 映射属性--key为目标属性,value为源属性
     */
    public static void copyDeclaredIgnoreCase(Object source,Object target,boolean ignoreNull,Map<String,String> fieldMap){
        copyDeclaredIgnoreCase(source,target,ignoreNull,fieldMap,null);
    }
    /**
     * 复制属性,不考虑大小写,下划线的处理,源和目标都只拷贝 Declared 类型的字段
     * @param source 源字段.只处理当前类是 Declared 属性的字段.如果是集成将不处理
     * @param target 目标字段.只处理当前类是 Declared 属性的字段.如果是集成将不处理
     * @param ignoreNull 是否忽略空属性
     * @param fieldMap 映射属性--key为目标属性,value为源属性
     * @param ignoreField 忽略的需要复制的字段
     */
    public static void copyDeclaredIgnoreCase(Object source,Object target,boolean ignoreNull,Map<String,String> fieldMap, Collection<String> ignoreField){
        // Only fields declared on the two runtime classes themselves are matched; inherited fields
        // on either side are ignored.
        Map<String, Field> sourceMap = CacheFieldMap.getDeclaredFieldMap(source.getClass());
        Map<String, Field> targetMap = CacheFieldMap.getDeclaredFieldMap(target.getClass());
        copyPropertiesIgnoreCase(source,target,ignoreNull,fieldMap,ignoreField,sourceMap,targetMap);
    }
    /**
     * 复制属性,不考虑大小写,下划线的处理
     * @param source
     * @param target
     * @param ignoreNull 是否忽略空属性
     * @param fieldMap 映射属性--key为目标属性,value为源属性
     * @param ignoreField 忽略的需要复制的字段
     */
    public static void copyPropertiesIgnoreCase(Object source,Object target,boolean ignoreNull,Map<String,String> fieldMap, Collection<String> ignoreField){

        // Fields come from VciBaseUtil.getAllFieldForObj for each runtime class.
        Map<String, Field> sourceMap = CacheFieldMap.getFieldMap(source.getClass());
        Map<String, Field> targetMap = CacheFieldMap.getFieldMap(target.getClass());
        copyPropertiesIgnoreCase(source,target,ignoreNull,fieldMap,ignoreField,sourceMap,targetMap);
    }

    /**
     * 按给定的源、目标字段映射复制属性,Boolean与String之间会自动转换
     */
    public static void copyPropertiesIgnoreCase(Object source,Object target,boolean ignoreNull,Map<String,String> fieldMap, Collection<String> ignoreField,Map<String, Field> sourceMap,Map<String, Field> targetMap){

        // fieldMap is looked up with the normalized target name, and its value indexes sourceMap
        // directly, so both sides must be lower case without underscores. For example,
        // {"username":"loginname"} copies source loginName into target userName.
        if(fieldMap==null){
            fieldMap=new HashMap<>();
        }
        Map<String, String> finalFieldMap = fieldMap;
        // The loop is driven by target fields: a target field with no source match after mapping
        // is left as it was.
        targetMap.values().forEach(it->{
            //处理忽略拷贝字段
            boolean ignored=false;
            // ignoreField is checked against the raw field name, so "userName" must be listed
            // exactly, not in normalized form.
            if(ignoreField!=null && ignoreField.contains(it.getName())){
                ignored=true;
            }
            if(!ignored){
                String itFieldName=it.getName().toLowerCase().replace("_","");
                itFieldName= finalFieldMap.getOrDefault(itFieldName,itFieldName);
                Field field = sourceMap.getOrDefault(itFieldName,null);
                if(field!=null){
                    // Needed for private fields; without it, get and set throw
                    // IllegalAccessException.
                    it.setAccessible(true);
                    field.setAccessible(true);
                    try {
                        String sourceClassName = field.getType().getName();
                        // Type names are compared as strings, so Boolean and boolean are both
                        // recognized on either side.
                        String targetClassName = it.getType().getName();
                        // Boolean to String goes through String.valueOf. A null source gives null,
                        // or leaves the target unchanged when ignoreNull is set.
                        if((sourceClassName.equalsIgnoreCase(Boolean.class.getName())|| sourceClassName.equalsIgnoreCase(boolean.class.getName()))
                                && targetClassName.equalsIgnoreCase(String.class.getName())){
                            Object sourceValue = field.get(source);
                            if (sourceValue != null || !ignoreNull) {
                                it.set(target, sourceValue == null ? null : String.valueOf(sourceValue));
                            }
                        }else if((targetClassName.equalsIgnoreCase(Boolean.class.getName())|| targetClassName.equalsIgnoreCase(boolean.class.getName()))
                                && sourceClassName.equalsIgnoreCase(String.class.getName())){
                            // Boolean.valueOf gives true only for "true" in any case. Null, blank
                            // or "yes" give false, and ignoreNull is not consulted.
                            it.set(target,Boolean.valueOf((String) field.get(source)));
                        }else {
                            // Field.set rejects a value of an incompatible type, or null for a
                            // primitive target, with IllegalArgumentException. That exception is
                            // not caught here and ends the copy.
                            if (!ignoreNull) {
                                it.set(target, field.get(source));
                            } else {
                                //如果有不允许null的值,必须等待这个增加忽略复制null的时候
                                Object sourceValue = field.get(source);
                                // With ignoreNull, blank values are skipped as well: "" or "  "
                                // from a String source leave the target field unchanged.
                                if (sourceValue != null && StringUtils.isNotBlank(sourceValue.toString())) {
                                    it.set(target, sourceValue);
                                }
                            }
                        }
                    } catch (IllegalAccessException e) {
                        // Only access failures are logged; the loop then continues with the next
                        // target field.
                        if(logger.isErrorEnabled()){
                            logger.error("拷贝属性出错"+ e);
                        }
                    }
                }
            }
        });
    }
    /**
     * 复制属性,不考虑大小写,下划线的处理
     * @param source
     * @param target
     * @param ignoreNull 是否忽略空属性
     * @param fieldMap 映射属性--key为目标属性,value为源属性
     */
    public static void copyPropertiesIgnoreCase(Object source,Object target,boolean ignoreNull,Map<String,String> fieldMap){
        copyPropertiesIgnoreCase(source,target,ignoreNull,fieldMap,null);
    }

    /**
     * One BeanCopier per "source@target@useConverter" key, shared across threads.
     */
    private final static ConcurrentMap<String, BeanCopier> beanCopierMap = new ConcurrentHashMap<String, BeanCopier>();

    /**
     * 使用cglib动态代理去进行对象之间的拷贝
     *
     * @param source       源对象
     * @param target       目标对象
     * @param useConverter 是否使用转换器
     */
    public static BeanCopier getBeanCopier(Class<?> source, Class<?> target, boolean useConverter) {
        String beanCopierKey = generateBeanKey(source, target) + "@" + useConverter;
        //如果已经存在实例的beancopier对象到beanCopierMap中,那么直接返回,不再创建
        if (beanCopierMap.containsKey(beanCopierKey)) {
            return beanCopierMap.get(beanCopierKey);
        }
        //第一次创建实例,那么进行创建并存入beanCopierMap中.
        BeanCopier beanCopier = BeanCopier.create(source, target, useConverter);
        // Two threads may both create a copier; putIfAbsent keeps the first one stored, and both
        // callers return it.
        beanCopierMap.putIfAbsent(beanCopierKey, beanCopier);
        return beanCopierMap.get(beanCopierKey);
    }

    /**
     * 创建beanCopier对象的唯一key
     *
     * @param source 源对象类
     * @param target 目标对象类
     */
    public static String generateBeanKey(Class<?> source, Class<?> target) {
        // Class names, not Class objects, form the key.
        return source.getName() + "@" + target.getName();
    }

    /**
     * 对象属性拷贝,支持深拷贝
     *
     * @param source     源对象
     * @param target     目标对象
     * @param useConvert 是否使用深度拷贝
     */
    public static void convert(Object source, Object target, boolean useConvert) {
        // A null source or target copies nothing. DeepCopyConverter relies on this when it cannot
        // create a nested target.
        if (source != null && target != null) {
            BeanCopier beanCopier = getBeanCopier(source.getClass(), target.getClass(), useConvert);
            // Without a converter, cglib copies only properties whose getter and setter types
            // match. With one, every property value passes through DeepCopyConverter, which
            // receives the setter name as the third argument.
            beanCopier.copy(source, target, useConvert ? new DeepCopyConverter(target) : null);
        }
    }

    /**
     * 利用cglib动态代理对两个对象间进行属性拷贝支持深拷贝
     *
     * @param source 源对象
     * @param target 目标对象
     */
    public static void convert(Object source, Object target) {
        convert(source, target, true);
    }

    /**
     * 转换器转换实现
     */
    public static class DeepCopyConverter implements Converter {

        /**
         * target is the object being filled. Its class is used to look up the element type of
         * collection and map fields by setter name.
         */
        public DeepCopyConverter(Object target) {
            this.target = target;
        }

        private Object target;

        @Override
        public Object convert(Object value, Class targetClazz, Object methodName) {
            // 如果是 List 类型
            if (value instanceof List) {
                List<?> values = (List<?>) value;

                // Lists and sets are rebuilt as ArrayList and HashSet, whatever their source
                // implementation, holding element copies made by copyForCollection.
                List retList = new ArrayList(values.size());
                copyForCollection(values, retList, methodName);
                return retList;
            }
            // 如果是 Set 类型
            else if (value instanceof Set) {
                Set<?> values = (Set<?>) value;

                Set retSet = new HashSet();
                copyForCollection(values, retSet, methodName);
                return retSet;
            }
            // 如果是 Vector 类型
            else if (value instanceof Vector) {
                Vector<?> values = (Vector<?>) value;

                Vector retVector = new Vector();
                copyForCollection(values, retVector, methodName);
            } else if (value instanceof Map) {
                Map<?, ?> values = (Map<?, ?>) value;

                Map retMap = new HashMap();
                for (Object key : values.keySet()) {
                    // Maps are rebuilt as HashMap with the same key objects; only the values are
                    // copied.
                    Object mapValue = values.get(key);
                    // 字符串、日期、包装类型的值不再深拷贝，直接放入
                    if (mapValue != null && ClassUtilForVCI.isPrimitive(mapValue.getClass())) {
                        retMap.put(key, mapValue);
                        continue;
                    }
                    // "setUserList" -> "UserList" -> "userList", the field whose element type is
                    // looked up. Only the leading "set" is cut, so "setAssetList" gives "assetList".
                    String tempFieldName = methodName.toString().substring(3);
                    String fieldName = tempFieldName.substring(0, 1).toLowerCase() + tempFieldName.substring(1);
                    Class clazz = ClassUtilForVCI.getElementType(target.getClass(), fieldName);
                    Object targetAttr = null;
                    try {
                        // The element type needs a usable no-arg constructor. Otherwise targetAttr
                        // stays null, the nested convert is skipped, and the value itself is stored
                        // for that key.
                        targetAttr = clazz.newInstance();
                    } catch (Throwable ex) {
                    }
                    BeanUtilForVCI.convert(mapValue, targetAttr);
                    retMap.put(key, targetAttr == null ? mapValue : targetAttr);
                }
                return retMap;
            }

            // 普通类型
            else {
                //如果目标属性不是基本数据类型,则需要再次转换对象;空值仍为空,无法实例化的类型(如LocalDate)直接用原值
                if (value != null && !ClassUtilForVCI.isPrimitive(targetClazz)) {
                    Object targetAttr = null;
                    try {
                        // Any failure to instantiate, such as for an abstract or interface type,
                        // leaves targetAttr null.
                        targetAttr = targetClazz.newInstance();
                    } catch (Throwable ex) {
                    }
                    BeanUtilForVCI.convert(value, targetAttr);
                    return targetAttr == null ? value : targetAttr;
                }
            }
            if (value instanceof Boolean && targetClazz.equals(String.class)) {
                return String.valueOf(value);
            } else if (value instanceof String && (targetClazz.equals(Boolean.class) || targetClazz.equals(boolean.class))) {
                // Only "true" in any case gives true; "yes", "1" and "" give false.
                if ("true".equalsIgnoreCase((String) value)) {
                    return true;
                } else {
                    return false;
                }
            }
            //如果是从日期到String
            else if (value instanceof Date && targetClazz.equals(String.class)) {
                // A Date becomes text such as "2020-11-12 12:12:03.000" in this fixed pattern.
                return VciDateUtil.date2Str((Date) value, "yyyy-MM-dd HH:mm:ss.SSS");
            }
            //如果是String转成Date,要转
            else if (value instanceof String && targetClazz.equals(Date.class)) {
                // Blank text becomes null. Text DateConverter cannot parse throws
                // VciBaseException, which ends the copy.
                DateConverter dateConverter = new DateConverter();
                dateConverter.setAsText((String) value);
                return dateConverter.getValue();
            }

            // Anything else, including a null value, is returned unchanged.
            return value;
        }

        /**
         * 集合类型属性的深拷贝
         *
         * @param sourceCollection 源属性集合
         * @param targetCollection 目标属性集合
         * @param methodName       目标属性的set方法名
         */
        private void copyForCollection(Collection<?> sourceCollection, Collection targetCollection, Object methodName) {
            // Nested collections become ArrayLists whatever their source type. Map elements fill a
            // new element-type instance field by field, or are copied as a map when no such
            // instance can be made. Other elements are deep-copied, or kept as they are when no
            // element object can be made.
            for (Object source : sourceCollection) {
                //如果是集合,需要先取出泛型中的类型出来
                if (source instanceof Collection) {
                    // A nested collection is filled by this same method with the same setter name,
                    // so its elements are resolved against the outer field's element type.
                    List<Object> targetValues = new ArrayList<>();
                    copyForCollection((Collection<?>) source, targetValues, methodName);
                    targetCollection.add(targetValues);
                } else if (source instanceof Map) {
                    String tempFieldName = methodName.toString().substring(3);
                    String fieldName = tempFieldName.substring(0, 1).toLowerCase() + tempFieldName.substring(1);
                    // Any failure here, including a null element type, leaves targetAttr null and
                    // takes the map-copy path below.
                    Class clazz = ClassUtilForVCI.getElementType(target.getClass(), fieldName);
                    Object targetAttr = null;
                    try {
                        targetAttr = clazz.newInstance();
                    } catch (Throwable ex) {
                    }
                    Map map = (Map) source;
                    if (targetAttr == null) {
                        // 元素类型无法实例化(如Map接口)时,放入这个Map的副本
                        targetCollection.add(new HashMap(map));
                        continue;
                    }
                    for (Object key : map.keySet()) {
                        // Each entry's value is turned into a string by
                        // VciBaseUtil.getStringValueFromObject, then set on the field named by the
                        // key through VciBaseUtil.setValueForField.
                        VciBaseUtil.setValueForField(key.toString(), targetAttr, VciBaseUtil.getStringValueFromObject(map.get(key)));
                    }
                    targetCollection.add(targetAttr);
                } else if (ClassUtilForVCI.isPrimitive(source.getClass())) {
                    // Values that ClassUtilForVCI.isPrimitive accepts are added by reference, not
                    // copied.
                    targetCollection.add(source);
                } else {
                    String tempFieldName = methodName.toString().substring(3);
                    String fieldName = tempFieldName.substring(0, 1).toLowerCase() + tempFieldName.substring(1);
                    Class clazz = ClassUtilForVCI.getElementType(target.getClass(), fieldName);
                    Object targetAttr = null;
                    try {
                        targetAttr = clazz.newInstance();
                    } catch (Throwable ex) {
                    }
                    // If targetAttr is null, convert copies nothing and the source element itself
                    // is added.
                    BeanUtilForVCI.convert(source, targetAttr);
                    targetCollection.add(targetAttr == null ? source : targetAttr);
                }
            }
        }
    }
}
