package com.taltatro.starter.web.interceptor;

import com.taltatro.starter.web.annotation.controller.VciUnCheckRight;
import com.taltatro.starter.web.autoconfigure.SpringMVCConfig;
import com.taltatro.starter.web.enumpck.ResultCodeEnum;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.SessionInfo;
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

/**
 * 安全拦截器
 *
 */
public class VciSecurityInterceptor implements HandlerInterceptor {
    private Logger logger = LoggerFactory.getLogger(getClass());


    @Autowired(required = false)
    private SpringMVCConfig springMVCConfig;

    @Autowired(required = false)
    private VciSessionForLoginI sessionForLoginI;







    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        String requestUri = request.getRequestURI();
        //request.getRequestURI()获取到的地址是项目名称+接口，这里需要去掉项目名称
        String contextPath = request.getContextPath();

        // Removes the context path so url matches configured entries, e.g. "/app/user/list" with
        // context "/app" gives "/user/list".
        String url = requestUri.substring(contextPath.length());


        //先从请求头中获取认证token，没有时再从请求参数中获取
        String userToken = request.getHeader("AuthorizationToken");
        if (StringUtils.isBlank(userToken)) {
            userToken = request.getParameter("AuthorizationToken");
        }
        //如果不是执行mvc请求，而是执行swagger，或者js、css资源，直接允许返回
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        // Entries match by exact string only, leading slash included.
        List<String> unCheckUrls = new ArrayList<>();
        if (springMVCConfig!=null&&springMVCConfig.getUnCheckUrls() != null) {
            unCheckUrls = springMVCConfig.getUnCheckUrls();
        }
        SessionInfo sessionInfo = null;
        if (StringUtils.isNotBlank(userToken)) {  //如果携带了token
            //根据token获取对应的在线用户信息
            try {
                // A failing lookup is logged and treated as no session.
                sessionInfo = sessionForLoginI.getSessionInfoByToken(userToken);
            } catch (Throwable e) {
                logger.error("获取token出错", e);
            }
            if (sessionInfo != null) {  //如果存在，则把它放到当前线程中
                // Kept in the thread so later code in this request can read the user.
                WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(sessionInfo);
            }
        }

        //判断handler是否是controller方法
        if (handler instanceof HandlerMethod) {
            HandlerMethod hm = (HandlerMethod) handler;
            //标记在方法上的注解不检查
            Method method = hm.getMethod();
            // The annotation on the method or its class skips every check below, token included; a
            // valid token has already been bound to the thread.
            if (method.isAnnotationPresent(VciUnCheckRight.class)) {
                return true;
            }
            //标记在类上的注解不检查
            if (method.getDeclaringClass().isAnnotationPresent(VciUnCheckRight.class)) {
                return true;
            }
        }

        //md文档直接放行
        if (url.endsWith(".md")) {
            return true;
        }

        //如果没有携带token，并且当前请求的接口需要检查
        if (StringUtils.isBlank(userToken) && !unCheckUrls.contains(url)) {
            if (logger.isErrorEnabled()) {
                logger.error("请求" + url + "，但是没有登录");
            }
            sendErrorMsg(response, "没有登录系统，请先登录", 1);
            return false;
        }

        //如果不存在对应的sessionInfo信息，表示 用户已经失效 或者被踢下线
        if (sessionInfo == null) {
            if (logger.isErrorEnabled()) {
                logger.error("token值非法，或者用户已经被踢下线");
            }
            sendErrorMsg(response, "token值非法，或者用户已经被踢下线," + userToken, 1);
            return false;
        }

        //如果当前请求的接口，不允许跳过权限检查
        if (!unCheckUrls.contains(url)) {
            if (sessionForLoginI == null) {
                String msg = "请求路径" + url + "没权限访问";
                if (logger.isErrorEnabled()) {
                    logger.error(msg);
                }
                sendErrorMsg(response, msg, 2);
                return false;
            }
            // Passed to the rights check with the user session.
            String systemPrivateToken = request.getHeader("AuthorizationSystemToken");
            try {
                //检查该请求是否符合权限
                if (sessionForLoginI.checkRequestRights(request, systemPrivateToken,
                        sessionInfo, handler)) {
                    //更新最后相应时间，该用户可以正常操作
                    updateRequestTime(url, userToken);
                    return true;
                } else {
                    // Nothing is written to the response here; the request just stops.
                    return false;
                }
            } catch (Throwable e) {
                String errorMsg = LangBaseUtil.getErrorMsg(e);
                if (logger.isErrorEnabled()) {
                    logger.error("检查请求是否符合权限出现了错误," + errorMsg, e);
                }
                sendErrorMsg(response, errorMsg, 1);
                return false;
            }
        } else {
            updateRequestTime(url, userToken);
            return true;
        }
    }


    /**
     * innerErrorCode 1 sets UNAUTHORIZED, 2 sets NOT_RIGHT, any other keeps the code from fail().
     * The body is JSON and the HTTP status is left unchanged.
     */
    private void sendErrorMsg(HttpServletResponse response, String errorMsg, int innerErrorCode) throws Exception {
        BaseResult baseResult = BaseResult.fail(errorMsg);
        if (innerErrorCode == 1) {
            baseResult.setCode(ResultCodeEnum.UNAUTHORIZED.code);
        } else if (innerErrorCode == 2) {
            baseResult.setCode(ResultCodeEnum.NOT_RIGHT.code);
        }
        // Must come before getWriter, since the writer's encoding is fixed once it is obtained.
        response.setCharacterEncoding("UTF-8");
        response.getWriter().write(VciBaseUtil.getJSONStringWithDateFormat(baseResult));
    }

    private void updateRequestTime(String url, String userToken) {
        List<String> unStorageRequestTimeUrls = new ArrayList<>();
        if (springMVCConfig != null && springMVCConfig.getUnStorageRequestTimeUrls() != null) {
            unStorageRequestTimeUrls = springMVCConfig.getUnStorageRequestTimeUrls();
        }
        // The default entry applies only when nothing is configured.
        if (CollectionUtils.isEmpty(unStorageRequestTimeUrls)) {
            //默认不更新检查空闲时间请求的时间
            unStorageRequestTimeUrls.add("smSessionController/checkIdleTime");
        }
        //去掉路径开头的斜杠
        while (url.startsWith("/")) {
            url = url.substring(1);
        }
        if (sessionForLoginI != null && !unStorageRequestTimeUrls.contains(url)) {
            sessionForLoginI.updateRequestTime(userToken);
        }

    }
}
