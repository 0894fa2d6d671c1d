/*
 * Decides, for each Spring MVC request, whether the handler may run. It first clears the session
 * left on the thread, then reads AuthorizationToken from the header or the parameter.
 * Non-handler-method requests pass. Handlers marked VciUnCheckRight and .md patterns pass after
 * loading any session. All other requests need a token or a configured unchecked URL, a session
 * found through VciSessionForLoginI, and, outside unchecked URLs, a passed rights check before the
 * last request time is refreshed. Rejections write a JSON BaseResult and return false.
 */
package com.taltatro.starter.web.interceptor;

import com.taltatro.starter.web.annotation.controller.VciUnCheckRight;
import com.taltatro.starter.web.autoconfigure.SpringMVCConfig;
import com.taltatro.starter.web.enumpck.ResultCodeEnum;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.redis.RedisService;
import com.taltatro.starter.web.util.ApplicationContextProvider;
import com.taltatro.starter.web.util.LangBaseUtil;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.web.util.WebThreadLocalUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.HandlerMapping;

/**
 * 安全控制拦截器
 */
public class VciSecurityInterceptor implements HandlerInterceptor {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Optional; when absent, both the unchecked-URL list and the no-time-update list start empty.
     */
    @Autowired(required = false)
    private SpringMVCConfig springMVCConfig;

    @Autowired(required = false)
    private VciSessionForLoginI vciSessionForLoginI;

    @Autowired(required = false)
    private RedisService redisService;//在此自动注入，如果不为空，可以减少每次都使用spring的上下文去获取。

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        //线程会被复用，先去掉前一个请求留在线程上的会话
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().remove();
        String requestUri = request.getRequestURI();
        String contextPath = request.getContextPath();
        // Path relative to the context, for example context "/app" with URI "/app/user/list" gives
        // "/user/list".
        String url = requestUri.substring(contextPath.length());

        //获取登录token
        String userToken = request.getHeader("AuthorizationToken");
        // The header wins over the parameter when both carry a token.
        if (StringUtils.isBlank(userToken)) {
            userToken = request.getParameter("AuthorizationToken");
        }
        //不是handler method则放行
        if (!(handler instanceof HandlerMethod)) {
            // Only controller methods are guarded; other handlers, such as resource handlers, pass
            // unchecked.
            return true;
        }

        //免检方法，不检查登录和权限
        boolean unCheckLogin = false;
        if (handler instanceof HandlerMethod) {
            HandlerMethod hm = (HandlerMethod) handler;
            Method method = hm.getMethod();
            // An annotation on either the method or its declaring class is enough.
            if (method.isAnnotationPresent(VciUnCheckRight.class)){
                unCheckLogin = true;
            }
            Class<?> targetClass = method.getDeclaringClass();
            if (targetClass.isAnnotationPresent(VciUnCheckRight.class)){
                unCheckLogin = true;
            }
        }

        //以.md结尾的文件，不检查权限
        Object bestPattern = request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
        // Both the actual URL and the matched mapping pattern must end in .md.
        if (url.endsWith(".md") && bestPattern instanceof String && ((String) bestPattern).endsWith(".md")) {
            unCheckLogin = true;
        }

        //获取登录用户信息
        if (unCheckLogin) {
            // The session is still loaded when a token is present, so exempt handlers can see the
            // user; a missing or invalid token does not block them.
            SessionInfo sessionInfo = getSessionInfo(userToken);
            if (sessionInfo != null) {
                vciSessionForLoginI.initInvocationInfo(sessionInfo);
            }
            return true;
        }

        List<String> unCheckUrls = new ArrayList<String>();
        //获取不进行权限检查的url
        if (springMVCConfig != null && springMVCConfig.getUnCheckUrls() != null) {
            unCheckUrls = springMVCConfig.getUnCheckUrls();
        }

        //有token或者是免检url时校验会话
        if (!StringUtils.isBlank(userToken) || unCheckUrls.contains(url)) {
            // An unchecked URL still needs a valid session: with no token, getSessionInfo returns
            // null and the request is rejected as unauthorized. Only the rights check is skipped.
            SessionInfo sessionInfo = getSessionInfo(userToken);

            if (sessionInfo == null) {
                if (logger.isErrorEnabled()) {
                    logger.error("token值非法，或过期，或者用户已经被踢下线");
                }

                if (redisService == null){
                    // Looked up from the context on first need, then kept in the field for later
                    // requests.
                    redisService =  ApplicationContextProvider.getBean(RedisService.class);
                }
                //没有token时没有登录过，不计入在线用户数，也就不减
                if (StringUtils.isNotBlank(userToken)) {
                    // A token that no longer resolves was counted as online, so the count is
                    // decreased; a request with no token never logged in and is not counted.
                    redisService.decreOnlineUser("CURRENT_LOGGED_USERS_KEY");
                }

                // Code 1 maps to UNAUTHORIZED; the rejected token is echoed in the message.
                sendErrorMsg(response, "token值非法，或过期，或者用户已经被踢下线," + userToken, 1);
                return false;
            }

            //非免检url需要进行权限检查
            if (!unCheckUrls.contains(url)) {
                //检查用户是否拥有对路径的权限
                if (vciSessionForLoginI != null) {
                    //初始化远程调用信息
                    vciSessionForLoginI.initInvocationInfo(sessionInfo);
                    //系统管理员的特权token
                    String systemPrivateToken = request.getHeader("AuthorizationSystemToken");
                    try {
                        // The optional AuthorizationSystemToken header is passed through with the
                        // session and handler for the rights decision.
                        boolean hasRight = vciSessionForLoginI.checkRequestRights(request, systemPrivateToken, sessionInfo, handler);
                        if (hasRight) {
                            updateRequestTime(url, userToken);
                        } else {
                            // The request stops here; this method writes no body for a denied
                            // right.
                            return false;
                        }
                    } catch (Throwable e) {
                        //检查请求是否符合权限出现了错误
                        String errorMsg = LangBaseUtil.getErrorMsg(e);
                        if (logger.isErrorEnabled()) {
                            logger.error("检查请求是否符合权限出现了错误," + errorMsg, e);
                        }
                        // Any failure during the check, not just a denial, is reported with code
                        // 1, as UNAUTHORIZED, and the error text.
                        sendErrorMsg(response, errorMsg, 1);
                        return false;
                    }
                }
                else {
                    //请求路径xxx没权限访问
                    String msg = "请求路径" + url + "没权限访问";
                    if (logger.isErrorEnabled()) {
                        logger.error(msg);
                    }
                    // Without a VciSessionForLoginI bean, every checked URL is refused with code
                    // 2, as NOT_RIGHT.
                    sendErrorMsg(response, msg, 2);
                    return false;
                }
            } else {
                // Unchecked URLs skip the rights check but still refresh the user's last request
                // time.
                updateRequestTime(url, userToken);
            }

        } else {
            //没有登录，或登录失效
            if (logger.isErrorEnabled()) {
                logger.error("请求" + url + "，但是没有登录");
            }
            // Neither a token nor an unchecked URL: rejected as not logged in.
            sendErrorMsg(response, "没有登录系统，请先登录", 1);
            return false;
        }
        return true;
    }

    /**
     * 根据token获取会话信息，并存入当前线程
     * @param userToken 用户登录成功后返回的token
     * @return 会话信息，获取不到时为空
    **/
    private SessionInfo getSessionInfo(String userToken) {
        // Returns null for a blank token or a failed lookup. Lookup errors are logged and not
        // rethrown, so callers treat them as an invalid token.
        SessionInfo sessionInfo = null;
        if (StringUtils.isNotBlank(userToken)) {
            try {
                if (vciSessionForLoginI == null) {//未注入时从spring上下文中获取
                    vciSessionForLoginI = ApplicationContextProvider.getBean(VciSessionForLoginI.class);
                }
                sessionInfo = vciSessionForLoginI.getSessionInfoByToken(userToken);
            } catch (Throwable e) {
                logger.error("获取token出错", e);
            }
            if (sessionInfo != null) {
                // On success, the session and the token, prefixed "jwt-token:", are put on the
                // thread for downstream code of this request.
                WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(sessionInfo);
                WebThreadLocalUtil.setTokenInThread("jwt-token:" + sessionInfo.getToken());
            }
        }
        return sessionInfo;
    }

    private void sendErrorMsg(HttpServletResponse response, String errorMsg, int innerErrorCode) throws Exception {
        // Codes 1 and 2 override the code set by fail; any other value keeps it.
        BaseResult baseResult = BaseResult.fail(errorMsg);
        if (innerErrorCode == 1) {//未认证
            baseResult.setCode(ResultCodeEnum.UNAUTHORIZED.code);
        } else if (innerErrorCode == 2) {//无权限
            baseResult.setCode(ResultCodeEnum.NOT_RIGHT.code);
        }
        response.setCharacterEncoding("UTF-8");
        // The result is serialized as JSON with dates formatted and written as UTF-8 directly to
        // the response body.
        response.getWriter().write(VciBaseUtil.getJSONStringWithDateFormat(baseResult));
    }

    private void updateRequestTime(String url, String userToken) {
        //获取不需要更新最新操作时间的url
        List<String> unStorageRequestTimeUrls = new ArrayList<String>();
        if (springMVCConfig != null && springMVCConfig.getUnStorageRequestTimeUrls() != null) {
            unStorageRequestTimeUrls = springMVCConfig.getUnStorageRequestTimeUrls();
        }

        if(CollectionUtils.isEmpty(unStorageRequestTimeUrls)){
            // With no configured list, the idle-time check URL is excluded by default, so polling
            // it does not count as activity.
            unStorageRequestTimeUrls.add("smSessionController/checkIdleTime");
        }
        //去掉 url 前面的 "/"
        while (url.startsWith("/")) {
            // Leading slashes are stripped so "/smSessionController/checkIdleTime" or "//a/b"
            // match list entries written as "smSessionController/checkIdleTime" or "a/b".
            url = url.substring(1);
        }
        if (vciSessionForLoginI != null && !unStorageRequestTimeUrls.contains(url)) {
            //更新最新操作时间
            vciSessionForLoginI.updateRequestTime(userToken);
        }
    }

}
