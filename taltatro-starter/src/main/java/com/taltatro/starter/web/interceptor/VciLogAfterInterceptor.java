/*
 * At request completion, reads and clears the logTraceId MDC entry. When the request had no
 * AuthorizationLogTraceId header, it hands the id, request, response, handler and any exception to
 * an optional VciLogStorageI bean.
 */
package com.taltatro.starter.web.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.lang.Nullable;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 日志结束后
 *
 */
public class VciLogAfterInterceptor implements HandlerInterceptor {

    /**
     * Optional bean; when none exists, nothing is stored.
     */
    @Autowired(required = false)
    private VciLogStorageI logStorage;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        return true;
    }


    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, @Nullable Exception exception) throws Exception {

        String traceId = MDC.get("logTraceId");
        // Pooled threads serve later requests, so the id is removed to keep it from leaking into
        // the next request's logs.
        MDC.remove("logTraceId");
        //判断是否上游请求的日志id，如果不是，由自己来处理保存。否则不保存。
        String traceIdInRequest = request.getHeader("AuthorizationLogTraceId");
        // A header id means an upstream service owns the trace, so storage is left to that
        // service.
        if (StringUtils.isBlank(traceIdInRequest)) {
            if (logStorage!=null) {
                logStorage.storageForMvc(traceId, request, response, handler, exception);
            }
        }

    }


}
