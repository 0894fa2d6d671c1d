/*
 * Prepares the thread that serves an incoming CORBA call, and turns CORBA errors into the web
 * layer's exception type. initCurrentUserInfo reads the caller's AuthorizationInfo. It binds a log
 * trace ID, a locale and, when the token resolves to a session, the user's SessionInfo to the
 * current thread. It must therefore run on that thread before any code that reads them.
 */
package com.taltatro.starter.corba.util;

import com.taltatro.corba.common.VCICorbaException;
import com.taltatro.corba.common.data.AuthorizationInfo;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.interceptor.VciSessionForLoginI;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.web.util.WebThreadLocalUtil;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * 描述: 拦截器
 */
@Component
public class  CorbaInterceptor {

    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * 根据token获取会话信息
     */
    @Autowired(required = false)
    private VciSessionForLoginI sessionForLoginI;



    /**
     * Copies the CORBA error code and message into a VciBaseException and throws it.
     */
    public VciBaseException CorbaException2BaseException(VCICorbaException corbaException) {
        throw new VciBaseException(corbaException.error_code, corbaException.error_message);
    }

    /**
     * corba 的初始化，设置跟踪ID、语言和当前用户
     *
     * @param authorizationInfo 授权信息
     */
    public void initCurrentUserInfo(AuthorizationInfo authorizationInfo) {

        //跟踪ID
        // 把追踪ID放进去
        if (StringUtils.isBlank(authorizationInfo.logTraceId)) {
            // A blank trace ID is replaced with a new key and written back into authorizationInfo,
            // so the caller's object carries the same ID the logs use.
            authorizationInfo.logTraceId = VciBaseUtil.getPk();


        }
        //放到日志里面去
        MDC.put("logTraceId", authorizationInfo.logTraceId);
        //语言
        if (StringUtils.isNotBlank(authorizationInfo.vciLanguageCode)) {
            // Spring's parseLocale turns a code such as zh_CN into a Locale for this thread.
            LocaleContextHolder.setLocale(org.springframework.util.StringUtils.parseLocale(authorizationInfo.vciLanguageCode));
        }

        //检测当前用户的情况，如果用户存在就保存，如果不存在就不保存

        if (StringUtils.isNotBlank(authorizationInfo.authorizationToken)) {
            if (sessionForLoginI != null) {
                SessionInfo sessionInfo = null;
                // Any failure during the token lookup, Errors included, is logged and then
                // ignored, which leaves the thread without a user as if the token were unknown.
                try {
                    sessionInfo = sessionForLoginI.getSessionInfoByToken(authorizationInfo.authorizationToken);
                } catch (Throwable e) {
                    if(logger.isErrorEnabled()){
                        logger.error("获取用户的信息出错了错误",e);
                    }

                }
                if (sessionInfo != null) {
                    //表示登录了，放到当前线程中
                    WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(sessionInfo);
                }

            }
        }

    }

}
