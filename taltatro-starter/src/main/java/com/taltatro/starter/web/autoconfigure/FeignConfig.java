/*
 * Builds the Feign client stack on OkHttp and shapes every outgoing Feign request. The beans chain
 * together: a connection pool sized from FeignHttpClientProperties, then an OkHttpClient, then a
 * Feign Client wrapper, plus Request.Options that copy the client's timeouts. Encoder and decoder
 * beans put a UTF-8 string converter ahead of a fastjson converter. As a RequestInterceptor bean,
 * apply moves a JSON body on GET requests into query parameters. It also stamps the session token,
 * system token, trace id and locale headers. The built client is held in a field so destroy can
 * release its threads and pooled connections.
 */
package com.taltatro.starter.web.autoconfigure;

import com.alibaba.fastjson.JSONObject;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.VciBaseUtil;

import feign.Client;
import feign.Logger;
import feign.Request;
import feign.RequestInterceptor;
import feign.RequestTemplate;
import feign.form.spring.SpringFormEncoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import org.slf4j.MDC;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.commons.httpclient.OkHttpClientConnectionPoolFactory;
import org.springframework.cloud.commons.httpclient.OkHttpClientFactory;
import org.springframework.cloud.openfeign.support.FeignHttpClientProperties;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.bind.annotation.RequestMethod;

@AutoConfigureAfter(AppAutoConfigure.class)
@Configuration
public class FeignConfig implements RequestInterceptor {

	/**
	 * Set only by client() and read by destroy(), so cleanup does nothing if the client bean was
	 * never created.
	 */
	private OkHttpClient okHttpClient;

	/**
	 * The empty default means the system-token header is sent as an empty string when the property
	 * is absent.
	 */
	@Value("${app.privateTokenKey:}")
	private String privateTokenKey;

	@Bean
	@ConditionalOnMissingBean(ConnectionPool.class)
	public ConnectionPool httpClientConnectionPool(FeignHttpClientProperties httpClientProperties,
			OkHttpClientConnectionPoolFactory connectionPoolFactory) {
		// Skipped entirely when another ConnectionPool bean exists, and the size and keep-alive
		// time then come from that bean instead.
		Integer maxTotalConnections = httpClientProperties.getMaxConnections();
		Long timeToLive = httpClientProperties.getTimeToLive();
		TimeUnit ttlUnit = httpClientProperties.getTimeToLiveUnit();
		return connectionPoolFactory.create(maxTotalConnections, timeToLive, ttlUnit);
	}

	@Bean
	public OkHttpClient client(OkHttpClientFactory httpClientFactory, ConnectionPool connectionPool,
			FeignHttpClientProperties httpClientProperties) {
		Boolean followRedirects = httpClientProperties.isFollowRedirects();
		Integer connectTimeout = httpClientProperties.getConnectionTimeout();
		Boolean disableSslValidation = httpClientProperties.isDisableSslValidation();
		// Connect timeout is taken in milliseconds from the properties, but the read timeout is
		// fixed at 30 × 60 = 1800 seconds, that is 30 minutes.
		okHttpClient = httpClientFactory.createBuilder(disableSslValidation)
				.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).followRedirects(followRedirects)
				.readTimeout(30l * 60 ,TimeUnit.SECONDS).connectionPool(connectionPool).build();
		return okHttpClient;
	}

	/**
	 * Shutting down the dispatcher's executor stops new async calls from being accepted while
	 * queued ones finish, and evictAll closes idle pooled connections.
	 */
	@PreDestroy
	public void destroy() {
		if (okHttpClient != null) {
			okHttpClient.dispatcher().executorService().shutdown();
			okHttpClient.connectionPool().evictAll();
		}
	}

	@Bean
	@ConditionalOnMissingBean(Client.class)
	public Client feignClient(OkHttpClient client) {
		// Backs off when another Feign Client bean exists, so the OkHttp wrapper is only the
		// fallback.
		return new feign.okhttp.OkHttpClient(client);
	}

	@Bean
	public Request.Options feignOptions(OkHttpClient client) {
		// Copies the OkHttp timeouts so Feign's per-request options match, for example a read
		// timeout of 1,800,000 ms.
		return new Request.Options(client.connectTimeoutMillis(), client.readTimeoutMillis());
	}

	@Bean
	Logger.Level feignLoggerLevel() {
		// FULL makes Feign log request and response headers, bodies and metadata for every call.
		return Logger.Level.FULL;
	}

	@Bean
	public ResponseEntityDecoder feignDecoder() {
		// Each getObject on the factory builds a fresh HttpMessageConverters with the string
		// converter ahead of the JSON one. ResponseEntityDecoder adds support for ResponseEntity
		// return types on top of SpringDecoder.
		HttpMessageConverter fastJsonConverter = SpringMVCConfig.createFastJsonConverter();
		ObjectFactory<HttpMessageConverters> objectFactory = () -> new HttpMessageConverters(
				new StringHttpMessageConverter(StandardCharsets.UTF_8), fastJsonConverter);
		return new ResponseEntityDecoder(new SpringDecoder(objectFactory));
	}

	@Bean
	public SpringFormEncoder feignEncoder() {
		HttpMessageConverter fastJsonConverter = SpringMVCConfig.createFastJsonConverter();
		ObjectFactory<HttpMessageConverters> objectFactory = () -> new HttpMessageConverters(
				new StringHttpMessageConverter(StandardCharsets.UTF_8), fastJsonConverter);
		// SpringFormEncoder encodes form and multipart bodies itself and hands other types to the
		// wrapped SpringEncoder.
		return new SpringFormEncoder(new SpringEncoder(objectFactory));
	}

	@Override
	public void apply(RequestTemplate requestTemplate) {
		// GET请求带有JSON格式的body时，切换为参数传递模式
		Request.Body body = requestTemplate.requestBody();
		// Only GET requests with a non-empty body are rewritten. For example,
		// {"name":"a","filter":{"k":"v"},"x":null} becomes name=a, filter["k"]=v and x= with an
		// empty value, and the body is then cleared.
		if (RequestMethod.GET.toString().equalsIgnoreCase(requestTemplate.method()) && body != null && body.length() > 0) {
			String bodyString = new String(body.asBytes(), requestTemplate.requestCharset());
			try {
				// A body that is not a JSON object makes this throw, and the catch below then
				// leaves the original body in place. Query parameters added before a failure are
				// not removed.
				JSONObject jsonObject = JSONObject.parseObject(bodyString);
				for (String key : jsonObject.keySet()) {
					Object value = jsonObject.get(key);
					if (value == null) {
						requestTemplate.query(key, new String[] { "" });
						continue;
					}
					// 遇到Map进行处理
					if (value instanceof Map) {
						// Only one level of nesting is flattened: each entry becomes a parameter
						// named key["mapKey"].
						Map mapValues = (Map) value;
						for (Object mapKey : mapValues.keySet()) {
							Object mapQueryValue = mapValues.get(mapKey);
							String mapQueryValueString = "";
							// Null map entries become empty strings, matching how top-level nulls
							// are sent.
							if (mapQueryValue == null) {
								mapQueryValueString = "";
							} else {
								mapQueryValueString = VciBaseUtil.getStringValueFromObject(mapQueryValue);
							}
							requestTemplate.query(key + "[\"" + mapKey.toString() + "\"]",
									new String[] { mapQueryValueString });
						}
						continue;
					}
					requestTemplate.query(key, new String[] { VciBaseUtil.getStringValueFromObject(value) });
				}
				// 清空body
				requestTemplate.body(Request.Body.empty());
			} catch (Throwable e) {
				// 此时body无法解析为json格式，采用原始BODY格式向下传递
			}
		}

		// Headers are added to every request, whatever its method. The token header is an empty
		// string when there is no current session.
		SessionInfo sessionInfo = VciBaseUtil.getCurrentUserSessionInfoNotException();
		if (sessionInfo != null) {
			requestTemplate.header("AuthorizationToken", new String[] { sessionInfo.getToken() });
		} else {
			requestTemplate.header("AuthorizationToken", new String[] { "" });
		}
		requestTemplate.header("AuthorizationSystemToken", new String[] { getPrivateTokenKey() });
		// Passes the caller's MDC trace id downstream, or an empty string when none is set.
		String logTraceId = MDC.get("logTraceId");
		if (logTraceId == null)
			logTraceId = "";
		requestTemplate.header("AuthorizationLogTraceId", new String[] { logTraceId });
		// Sends the current locale as a language tag such as zh-CN.
		requestTemplate.header("vciLanguageCode", new String[] {LocaleContextHolder.getLocale().toLanguageTag() });

	}

	public String getPrivateTokenKey() {
		return privateTokenKey;
	}

	/**
	 * apply reads the key on every request, so a value set here applies to the next outgoing call.
	 */
	public void setPrivateTokenKey(String privateTokenKey) {
		this.privateTokenKey = privateTokenKey;
	}

}
