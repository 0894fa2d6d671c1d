/*
 * Lets each request switch the locale through vciLanguageCode, taken from the request parameter or
 * else from the header. The value is parsed and handed to the LocaleResolver that
 * DispatcherServlet bound to the request. The request always proceeds; an unparsable value is only
 * logged at debug level.
 */
package com.taltatro.starter.web.interceptor;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.Nullable;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * 国际化消息解析器
 *
 */
public class VciLocaleInterceptor implements HandlerInterceptor {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // The parameter wins over the header; the header path is the one used when another service
        // forwards the call.
        String newLocale = request.getParameter("vciLanguageCode");
        //参数中没有时，从请求头中获取语言变量
        if (StringUtils.isBlank(newLocale)) {
            newLocale = request.getHeader("vciLanguageCode");
            if (logger.isDebugEnabled() && StringUtils.isNotBlank(newLocale)) {
                logger.debug("本地化参数在数据头中存放，当前是被调用的服务。{}", newLocale);
            }
        }
        if (StringUtils.isNotBlank(newLocale)) {
            LocaleResolver localeResolver = RequestContextUtils.getLocaleResolver(request);
            // A null resolver means the request did not pass through DispatcherServlet, which is
            // treated as a setup error.
            if (localeResolver == null) {
                throw new IllegalStateException("No LocaleResolver found: not in a DispatcherServlet request?");
            }
            try {
                localeResolver.setLocale(request, response, parseLocaleValue(newLocale));
                if (logger.isDebugEnabled()) {
                    logger.debug("本地化为{}", newLocale);
                }
            } catch (IllegalArgumentException ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Ignoring invalid locale value [{}]:{} ", newLocale, ex.getMessage());
                }
            }
        }
        return true;
    }


    /**
     * 解析本地化
     */
    @Nullable
    protected Locale parseLocaleValue(String localeValue) {
        // For example, "zh_CN" becomes a Locale with language zh and country CN; subclasses can
        // override this to change the parsing.
        return org.springframework.util.StringUtils.parseLocale(localeValue);
    }
}
