package com.taltatro.starter.web.constant;

/**
 * 用户token 相关常量
 */
public class TokenKeyConstant {

    /**
     * 用户 token key
     */
    public static final String USER_TOKEN_KEY = "AuthorizationToken";

    /**
     * 系统token key
     */
    public static final String SYSTEM_PRIVATE_KEY = "AuthorizationSystemToken";

    /**
     * 日志跟踪 Id
     */
    public static final String LOG_TRACE_ID_KEY = "AuthorizationLogTraceId";

    /**
     * 日志链路跟踪
     */
    public static final String TRACE_ID = "logTraceId";

    /**
     * 语言设置
     */
    public static final String LANGUAGE_KEY = "vciLanguageCode";

    /**
     * 请求开始时间
     */
    public static final String REQUEST_TIMESTAMP = "vciHttpStartRequestTime";

}
