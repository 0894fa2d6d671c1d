package com.taltatro.starter.web.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.lang.Nullable;

/**
 * 日志存储实现接口
 *
 */
public interface VciLogStorageI {


    /**
     * 记录前端MVC的调用日志
     */
    void storageForMvc(String traceId, HttpServletRequest request, HttpServletResponse response, Object handler, @Nullable Exception exception);
}
