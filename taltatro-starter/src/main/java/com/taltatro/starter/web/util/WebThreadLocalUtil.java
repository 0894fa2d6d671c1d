/*
 * Holds per-thread request data in static ThreadLocal holders: session info, a query-total flag
 * and the request token. Each value is visible only to the thread that set it.
 */
package com.taltatro.starter.web.util;

import com.taltatro.starter.web.pagemodel.SessionInfo;

/**
 * 写入到ThreadLocal中，方便后续的使用
 **/
public class WebThreadLocalUtil {
    private static ThreadLocal<SessionInfo> currentUserSessionInfoInThread = new ThreadLocal<>();

    private static ThreadLocal<String> needQueryTotalInThread = new ThreadLocal<>();

    private static ThreadLocal<String> tokenInThread = new ThreadLocal<>();


    public static ThreadLocal<SessionInfo> getCurrentUserSessionInfoInThread() {
        return currentUserSessionInfoInThread;
    }

    /**
     * Replaces the holder itself, not the calling thread's value, so every thread then sees the
     * new ThreadLocal.
     */
    public static void setCurrentUserSessionInfoInThread(ThreadLocal<SessionInfo> currentUserSessionInfoInThread) {
        WebThreadLocalUtil.currentUserSessionInfoInThread = currentUserSessionInfoInThread;
    }

    public static ThreadLocal<String> getNeedQueryTotalInThread() {
        return needQueryTotalInThread;
    }

    public static void setNeedQueryTotalInThread(ThreadLocal<String> needQueryTotalInThread) {
        WebThreadLocalUtil.needQueryTotalInThread = needQueryTotalInThread;
    }

    /**
     * 把当前请求的token放入当前线程
     */
    public static void setTokenInThread(String token) {
        // Nothing in this class reads or removes the token.
        tokenInThread.set(token);
    }
}
