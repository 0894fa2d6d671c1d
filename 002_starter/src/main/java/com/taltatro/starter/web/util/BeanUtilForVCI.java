package com.taltatro.starter.web.util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
         * Both caches are keyed by class name. Field keys are lower-cased with underscores
         * removed, so "user_Name" and "userName" both become "username". When two fields normalize
         * to the same key, the later put wins.
         */
        private static Map<String, Map<String, Field>> cacheMap = new HashMap<>();
        /**
         * Holds only fields declared on the class itself, with no inherited ones.
         */
        private static Map<String, Map<String, Field>> declaredCacheMap = new HashMap<>();

        /**
         * Uses all fields from VciBaseUtil.getAllFieldForObj. The map is built under the class
         * lock and stored so later calls for the same class reuse it.
         */
        private static Map<String, Field> getFieldMap(Class clazz) {
            Map<String, Field> result = cacheMap.get(clazz.getName());
            if(result==null){
                synchronized (CacheFieldMap.class) {
                    if(result==null) {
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
                    if(result==null) {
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
        // ignoreNull is false, so null source values overwrite the target.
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
        // Only fields declared on each object's runtime class take part, so inherited fields are
        // never copied. Source and target must be non-null.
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

        // Source and target must be non-null, since getClass is called on both.
        Map<String, Field> sourceMap = CacheFieldMap.getFieldMap(source.getClass());
        Map<String, Field> targetMap = CacheFieldMap.getFieldMap(target.getClass());
        copyPropertiesIgnoreCase(source,target,ignoreNull,fieldMap,ignoreField,sourceMap,targetMap);
    }

    /**
     * 按给定的源、目标字段映射复制属性,Boolean与String之间会自动转换
     */
    public static void copyPropertiesIgnoreCase(Object source,Object target,boolean ignoreNull,Map<String,String> fieldMap, Collection<String> ignoreField,Map<String, Field> sourceMap,Map<String, Field> targetMap){

        // A null mapping is treated as empty, so each target field looks for a source field with
        // the same normalized name.
        if(fieldMap==null){
            fieldMap=new HashMap<>();
        }
        Map<String, String> finalFieldMap = fieldMap;
        // Iterates target fields. A target field with no matching source field keeps its value.
        targetMap.values().forEach(it->{
            //处理忽略拷贝字段
            boolean not=false;
            // ignoreField is matched against the raw field name, so "user_name" does not exclude
            // "userName".
            if(ignoreField!=null && ignoreField.contains(it.getName())){
                not=true;
            }
            if(!not){
                String itFieldName=it.getName().toLowerCase().replace("_","");
                // Mapping keys are looked up by the normalized target name. Values are used as
                // given, so they must also be lower-case without underscores to find a source
                // field, e.g. {"username": "loginname"}.
                itFieldName= finalFieldMap.getOrDefault(itFieldName,itFieldName);
                Field field = sourceMap.getOrDefault(itFieldName,null);
                if(field!=null){
                    // Needed so private fields can be read and written.
                    it.setAccessible(true);
                    field.setAccessible(true);
                    try {
                        String sourceClassName = field.getType().getName();
                        String targetClassName = it.getType().getName();
                        // Boolean to String goes through String.valueOf, so a null source becomes
                        // the text "null" even when ignoreNull is set.
                        if((sourceClassName.equalsIgnoreCase(Boolean.class.getName())|| sourceClassName.equalsIgnoreCase(boolean.class.getName()))
                                && targetClassName.equalsIgnoreCase(String.class.getName())){
                            it.set(target,String.valueOf((Boolean) field.get(source)));
                        }else if((targetClassName.equalsIgnoreCase(Boolean.class.getName())|| targetClassName.equalsIgnoreCase(boolean.class.getName()))
                                && sourceClassName.equalsIgnoreCase(String.class.getName())){
                            // String to Boolean: only "true", ignoring case, gives true. Null and
                            // any other text give false.
                            it.set(target,Boolean.valueOf((String) field.get(source)));
                        }else {
                            if (!ignoreNull) {
                                // Other types are assigned directly. A type mismatch makes
                                // Field.set throw IllegalArgumentException, which is not caught
                                // here.
                                it.set(target, field.get(source));
                            } else {
                                //如果有不允许null的值,必须等待这个增加忽略复制null的时候
                                Object sourceValue = field.get(source);
                                // With ignoreNull, null values and values whose toString is blank
                                // (e.g. "" or "  ") leave the target unchanged.
                                if (sourceValue != null && StringUtils.isNotBlank(sourceValue.toString())) {
                                    it.set(target, sourceValue);
                                }
                            }
                        }
                    } catch (IllegalAccessException e) {
                        // An access failure is only logged, and copying continues with the next
                        // field.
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



}
