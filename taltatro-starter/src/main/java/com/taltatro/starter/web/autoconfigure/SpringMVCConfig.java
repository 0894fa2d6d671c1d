/*
 * Plugs the request pipeline into Spring MVC. Four interceptors are added in a fixed order, along
 * with a string-to-date converter, a fastjson JSON converter placed ahead of the defaults, and a
 * cookie-based locale resolver. The interceptors come from @Bean methods, so Spring manages them
 * and injects their fields. Calling those methods inside addInterceptors goes through the
 * configuration proxy and returns the same beans rather than new objects. Both URL lists are bound
 * from app.* properties, and the security interceptor reads them through the getters on every
 * request.
 */
package com.taltatro.starter.web.autoconfigure;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;
import com.taltatro.starter.web.interceptor.VciLocaleInterceptor;
import com.taltatro.starter.web.interceptor.VciLogAfterInterceptor;
import com.taltatro.starter.web.interceptor.VciLogBeforeInterceptor;
import com.taltatro.starter.web.interceptor.VciSecurityInterceptor;
import com.taltatro.starter.web.properties.VciSessionProperties;
import com.taltatro.starter.web.toolmodel.String2DateConverterForSpringMvc;
import com.taltatro.starter.web.util.VciDateUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.i18n.CookieLocaleResolver;

/**
 * 把拦截器、日期转换、fastjson和语言解析加入到Spring MVC中。
 * app.unCheckUrls是不校验登录的地址,app.unStorageRequestTimeUrls是不更新最后请求时间的地址
 */
@Configuration
@ConfigurationProperties(prefix = "app")
public class SpringMVCConfig implements WebMvcConfigurer {

    /**
     * 不校验登录的地址
     */
    private List<String> unCheckUrls = new ArrayList<>();

    /**
     * 不更新最后请求时间的地址
     */
    private List<String> unStorageRequestTimeUrls = new ArrayList<>();

    /**
     * fastjson的转换器,日期格式为yyyy-MM-dd HH:mm:ss.SSS
     */
    public static FastJsonHttpMessageConverter createFastJsonConverter() {
        // Builds a new converter on each call. DisableCircularReferenceDetect makes fastjson write
        // repeated objects in full rather than as $ref references. Only application/json is
        // declared supported, so other media types fall through to later converters.
        FastJsonHttpMessageConverter converter = new FastJsonHttpMessageConverter();
        FastJsonConfig config = new FastJsonConfig();
        config.setDateFormat(VciDateUtil.DateTimeMillFormat);
        config.setSerializerFeatures(SerializerFeature.DisableCircularReferenceDetect);
        converter.setFastJsonConfig(config);
        converter.setDefaultCharset(StandardCharsets.UTF_8);
        converter.setSupportedMediaTypes(Collections.singletonList(MediaType.APPLICATION_JSON));
        return converter;
    }

    @Bean
    public VciLogBeforeInterceptor vciLogBeforeInterceptor() {
        return new VciLogBeforeInterceptor();
    }

    @Bean
    public VciLocaleInterceptor vciLocaleInterceptor() {
        return new VciLocaleInterceptor();
    }

    @Bean
    public VciSecurityInterceptor vciSecurityInterceptor() {
        return new VciSecurityInterceptor();
    }

    @Bean
    public VciLogAfterInterceptor vciLogAfterInterceptor() {
        return new VciLogAfterInterceptor();
    }

    /**
     * 可以设置语言的解析器,默认语言为session.defaultLangCode
     */
    @Bean
    public LocaleResolver localeResolver(VciSessionProperties sessionProperties) {
        CookieLocaleResolver localeResolver = new CookieLocaleResolver();
        // parseLocale turns a code such as zh_CN into a Locale. This default applies only when the
        // request carries no locale cookie.
        localeResolver.setDefaultLocale(StringUtils.parseLocale(sessionProperties.getDefaultLangCode()));
        return localeResolver;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Spring runs preHandle in registration order, so logging starts first and the locale is
        // set before the security check. When the security check returns false, the preHandle of
        // the interceptor after it is not called.
        registry.addInterceptor(vciLogBeforeInterceptor());
        registry.addInterceptor(vciLocaleInterceptor());
        registry.addInterceptor(vciSecurityInterceptor());
        registry.addInterceptor(vciLogAfterInterceptor());
    }

    @Override
    public void addFormatters(FormatterRegistry registry) {
        // Lets controller parameters of type Date be bound from request strings.
        registry.addConverter(new String2DateConverterForSpringMvc());
    }

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        // 放在最前面,返回String的方法被包装成BaseResult后,String的转换器不能输出
        converters.add(0, createFastJsonConverter());
    }

    public List<String> getUnCheckUrls() {
        return unCheckUrls;
    }

    /**
     * Replacing the list takes effect on the next request, because the interceptor calls the
     * getter each time rather than keeping a copy.
     */
    public void setUnCheckUrls(List<String> unCheckUrls) {
        this.unCheckUrls = unCheckUrls;
    }

    public List<String> getUnStorageRequestTimeUrls() {
        return unStorageRequestTimeUrls;
    }

    public void setUnStorageRequestTimeUrls(List<String> unStorageRequestTimeUrls) {
        this.unStorageRequestTimeUrls = unStorageRequestTimeUrls;
    }
}
