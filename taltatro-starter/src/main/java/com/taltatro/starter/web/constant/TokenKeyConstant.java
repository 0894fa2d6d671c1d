/*
 * String keys for user and system tokens, log tracing, language and request start time. It also
 * holds a Redis key prefix, JWT field names, a secret and an expiration count.
 */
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

    /**
     * Ends in a colon, so an identifier appended to it forms a namespaced key.
     */
    public static final String TOKEN_KEY_PREFIX_IN_REDIS = "jwt-token:";
    //The vci type token
    public static final String SECRET = "CHANGE_ME_JWT_SECRET";


    /**
     * These four key names are distinct from one another, so values stored under them in one map
     * never collide.
     */
    public static final String JWT_USER_KEY = "user_key";
    public static final String JWT_TOKEN_KEY = "jwt_token_key";
    public static final String JWT_USER_CODE_KEY = "user_code_key";
    public static final String JWT_USER_NAME_KEY = "user_name_key";


    /**
     * token的过期时间
     */
    public static final long EXPIRATION = 30;

}
