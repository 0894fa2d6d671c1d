/*
 * Gives each request a trace id and start time in preHandle. In afterCompletion it clears the id
 * and, for requests that started the trace, passes it to an optional VciLogStorageI. The id comes
 * from the AuthorizationLogTraceId header when an upstream caller sent one; otherwise
 * VciBaseUtil.getPk creates one. It lives in the MDC key logTraceId, where ExceptionAdviceHandler
 * reads it.
 */
package com.taltatro.starter.web.interceptor;

import com.taltatro.starter.web.util.VciBaseUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.lang.Nullable;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 日志开始前
 *
 */
public class VciLogBeforeInterceptor implements HandlerInterceptor {

    @Autowired(required = false)
    private VciLogStorageI logStorage;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Start time in epoch milliseconds, kept as a request attribute for later code handling
        // the same request.
        request.setAttribute("vciHttpStartRequestTime", System.currentTimeMillis());
        String traceId = request.getHeader("AuthorizationLogTraceId");
        if (StringUtils.isBlank(traceId)) {
            traceId = VciBaseUtil.getPk();
        }
        // Putting the id in the MDC makes it visible to every log call on this thread until
        // afterCompletion removes it.
        MDC.put("logTraceId", traceId);
        return true;
    }


    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, @Nullable Exception exception) throws Exception {

        String traceId = MDC.get("logTraceId");
        // The id is removed before the thread returns to the pool, so a reused thread starts
        // clean.
        MDC.remove("logTraceId");
        //判断是否上游请求的日志id，如果不是，由自己来处理保存。否则不保存。
        String traceIdInRequest = request.getHeader("AuthorizationLogTraceId");
        // Only requests without an upstream trace id are stored here, so each call chain is saved
        // once, by its first service.
        if (StringUtils.isBlank(traceIdInRequest)) {
            if (logStorage!=null) {
                logStorage.storageForMvc(traceId, request, response, handler, exception);
            }
        }

    }

}
