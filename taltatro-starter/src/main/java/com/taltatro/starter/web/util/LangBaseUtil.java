/*
 * Picks the message to show for an exception. It uses a reflective getErrorMsg() for the exception
 * types checked below, otherwise getMessage(), and fixed text for null.
 */
package com.taltatro.starter.web.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @description: 语言相关支持类
 */

public class LangBaseUtil {
    /**
     * 获取异常信息
     * @param e VciBaseException.getErrorMsg()
     * @return String
     */
    public static String getErrorMsg(Throwable e){
        if(e !=null) {
            if (e.getClass() != null && e.getClass().getSuperclass() != null) {
                // Matches direct subclasses of RuntimeException, and classes that are named
                // VciBaseException or directly extend a class of that name. Deeper subclasses fall
                // back to getMessage.
                if(
                        e.getClass().getSuperclass().equals(RuntimeException.class)
                            ||
                                e.getClass().getSuperclass().getName().endsWith(".VciBaseException")
                                || e.getClass().getName().endsWith(".VciBaseException")

                ) {
                    try {
                        // getMethod finds only public methods, including inherited ones. A missing
                        // or inaccessible getErrorMsg, or one that throws, falls back to
                        // getMessage.
                        Method errorMethod = e.getClass().getMethod("getErrorMsg");
                        if (errorMethod != null) {
                            return (String) errorMethod.invoke(e);
                        }
                    } catch (NoSuchMethodException e1) {
                        return e.getMessage();
                    } catch (IllegalAccessException e1) {
                        return e.getMessage();
                    } catch (InvocationTargetException e1) {
                        return e.getMessage();
                    }

                }
            }
            return e.getMessage();
        }else {
            return "未知错误";
        }
    }
}
