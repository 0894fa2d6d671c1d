/*
 * Finds every Spring bean whose class carries a given annotation and calls each of its methods
 * that carry a second annotation, passing the same arguments to all of them. It relies on
 * ApplicationContextProvider already holding the context.
 */
package com.taltatro.starter.web.util;

import com.taltatro.starter.web.exception.VciBaseException;

import java.lang.reflect.Method;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;

/**
 * 通过注解的方式进行插件，方便使用方式
 */

public class BusAnnotationUtil {
    private static Logger logger= LoggerFactory.getLogger(BusAnnotationUtil.class);

    public static void callForAnnotation(Class classAnnotation,Class methodAnnotation,Object... args){
        // getBeansWithAnnotation returns matching beans keyed by bean name; an empty result means
        // nothing is called.
        Map<String, Object> beanMap = ApplicationContextProvider.getApplicationContext().getBeansWithAnnotation(classAnnotation);
        if(!CollectionUtils.isEmpty(beanMap)){
            beanMap.forEach((k,v)->{
                // Methods come from the user class of the bean: the bean's own class, or the
                // superclass when the bean is a CGLIB proxy.
                Method[] methods = ClassUtils.getUserClass(v).getDeclaredMethods();
                if(methods!=null && methods.length>0){
                    for (Method method : methods) {
                        // Only methods declared on that class itself are scanned, so annotated
                        // methods inherited from a superclass are not called.
                        if(method.isAnnotationPresent(methodAnnotation)){
                            try {
                                method.invoke(v,args);
                            } catch (Throwable e) {
                                if(logger.isErrorEnabled()){
                                    logger.error("调用插件出错",e);
                                }
                                // The first failure is logged and rethrown wrapped in
                                // VciBaseException, naming the bean class and method. Any
                                // remaining methods and beans are then not called.
                                throw new VciBaseException("调用插件出错,{0},{1}",new String[]{v.getClass().getName(),method.getName()},e);
                            }
                        }
                    }
                }

            });
        }
    }
}
