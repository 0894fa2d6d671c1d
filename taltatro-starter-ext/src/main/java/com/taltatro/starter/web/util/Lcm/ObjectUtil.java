package com.taltatro.starter.web.util.Lcm;

import org.springframework.lang.Nullable;
import org.springframework.util.ObjectUtils;

/**
 *  扩展spring的判空方法
 */
public class ObjectUtil extends ObjectUtils {

    /**
     * 判断对象不为空，不为空则返回 true
     * @param obj {@link Nullable} 对象
     * @return boolean
     */
    public static boolean isNotEmpty(@Nullable Object obj){
        // Plain negation of Spring's isEmpty: null, empty strings, arrays, collections, maps and
        // an empty Optional all give false.
        return !isEmpty(obj);
    }

}
