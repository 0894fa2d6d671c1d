/*
 * Drives the example over HTTP. Most tests send requests through MockMvc and parse the wrapped
 * JSON body. Feign calls that the application makes to its own object-service endpoints go over
 * the real port, where a filter records their headers in HEADERS. Tests that need a user outside a
 * request put one on the thread and remove it in finally. The shutdown test starts a second
 * application, so stopping it leaves the shared context running.
 */
package com.taltatro.example;

import com.alibaba.fastjson.JSONObject;
import com.taltatro.starter.revision.provider.CommonLifeCycleProvider;
import com.taltatro.starter.web.interceptor.VciSessionForLoginI;
import com.taltatro.starter.web.util.ApplicationContextProvider;
import com.taltatro.starter.web.util.WebThreadLocalUtil;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.Filter;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.support.RequestContextUtils;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 示例应用里的各项web功能，经MockMvc与真实端口（Feign）调用
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class WebTest {

    /**
     * A token the login service maps to user demo, as tokenCheck shows; RevisionRuleTest reuses
     * it.
     */
    static final String TOKEN = "example-token";
    /**
     * A concurrent map, because the filter writes from server threads while tests read on the test
     * thread. Entries are never cleared, so each recorded request overwrites headers of the same
     * name.
     */
    static final Map<String, String> HEADERS = new ConcurrentHashMap<>();

    @Autowired
    MockMvc mvc;
    @Autowired
    ConfigurableApplicationContext context;

    /**
     * The real port lets the Feign calls reach this same application.
     */
    @DynamicPropertySource
    static void port(DynamicPropertyRegistry registry) throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            registry.add("server.port", () -> port);
        }
    }

    /** 记录对象服务替身收到的请求头 */
    @TestConfiguration
    static class HeaderSpy {
        @Bean
        Filter headerSpy() {
            return (req, res, chain) -> {
                HttpServletRequest request = (HttpServletRequest) req;
                // Only paths containing Controller/ are recorded, such as
                // /lifeCycleController/getStartStatus. Names are lower-cased, so lookups ignore
                // the case a client used.
                if (request.getRequestURI().contains("Controller/")) {
                    Collections.list(request.getHeaderNames()).forEach(h -> HEADERS.put(h.toLowerCase(), request.getHeader(h)));
                }
                chain.doFilter(req, res);
            };
        }
    }

    JSONObject call(MockHttpServletRequestBuilder builder) throws Exception {
        // Only the body is parsed and the HTTP status is not checked, so failures are read from
        // the code field of the JSON.
        return JSONObject.parseObject(mvc.perform(builder).andReturn().getResponse().getContentAsString());
    }

    @Test
    void tokenCheck() throws Exception {
        assertEquals(401, call(get("/demo/user")).getIntValue("code"));
        assertEquals(401, call(get("/demo/user").header("AuthorizationToken", "unknown")).getIntValue("code"));
        assertEquals("demo", call(get("/demo/user").header("AuthorizationToken", TOKEN)).getString("obj"));
        // 同一线程上的下一个请求不带token，不应看到上一个用户
        JSONObject open = call(get("/demo/open"));
        assertTrue(open.getBooleanValue("success"));
        assertEquals("", open.getString("obj"));
        // 用户没有该路径的权限；/demo/revision 在不检查权限的列表里
        assertEquals(401, call(get("/lifeCycleController/getStartStatus?lifeCycleId=defaultLC").header("AuthorizationToken", TOKEN)).getIntValue("code"));
        assertEquals("A", call(get("/demo/revision?ruleId=letterRule").header("AuthorizationToken", TOKEN)).getString("obj"));
    }

    @Test
    void responseWrapping() throws Exception {
        JSONObject voidResult = call(get("/demo/void").header("AuthorizationToken", TOKEN));
        // A void handler still gives success with no obj, and traceId and finishTime are filled
        // in.
        assertTrue(voidResult.getBooleanValue("success") && voidResult.get("obj") == null);
        assertNotNull(voidResult.getString("traceId"));
        assertTrue(voidResult.getLongValue("finishTime") > 0);
        JSONObject grid = call(get("/demo/grid").header("AuthorizationToken", TOKEN));
        assertEquals(2, grid.getLongValue("total"));
        assertEquals("b", grid.getJSONArray("data").getString(1));
        // A single Tree and a list of Trees both come back under treeData as an array, not under
        // obj.
        assertEquals("root", call(get("/demo/tree").header("AuthorizationToken", TOKEN)).getJSONArray("treeData").getJSONObject(0).getString("oid"));
        assertEquals(2, call(get("/demo/trees").header("AuthorizationToken", TOKEN)).getJSONArray("treeData").size());
    }

    @Test
    void errors() throws Exception {
        JSONObject fail = call(get("/demo/fail").header("AuthorizationToken", TOKEN));
        assertFalse(fail.getBooleanValue("success"));
        assertEquals(500, fail.getIntValue("code"));
        assertEquals("示例的错误demo", fail.getString("msg"));
        // An unconvertible date parameter is reported as code 403, not 500 as for a thrown
        // VciBaseException.
        assertEquals(403, call(get("/demo/date?day=notADate").header("AuthorizationToken", TOKEN)).getIntValue("code"));
    }

    @Test
    void traceIdAndLog(CapturedOutput output) throws Exception {
        // An incoming AuthorizationLogTraceId is echoed back as traceId; without one a traceId is
        // still generated, and a successful call logs its method name and result.
        assertEquals("trace-1", call(get("/demo/user").header("AuthorizationToken", TOKEN).header("AuthorizationLogTraceId", "trace-1")).getString("traceId"));
        assertNotNull(call(get("/demo/user").header("AuthorizationToken", TOKEN)).getString("traceId"));
        assertTrue(output.getOut().contains("调用currentUser方法成功,demo"));
    }

    @Test
    void locale() throws Exception {
        // The parameter vciLanguageCode en_US sets the request locale to Locale.US.
        MvcResult result = mvc.perform(get("/demo/user").param("vciLanguageCode", "en_US").header("AuthorizationToken", TOKEN)).andReturn();
        assertEquals(Locale.US, RequestContextUtils.getLocale(result.getRequest()));
        assertTrue(JSONObject.parseObject(result.getResponse().getContentAsString()).getBooleanValue("success"));
    }

    @Test
    void dateParameters() throws Exception {
        // Each pair is an input and its expected output: dashed, slashed and compact forms all
        // parse, with midnight when no time is given.
        for (String[] pair : new String[][]{{"2024-03-05", "2024-03-05 00:00:00"}, {"2024/3/5 12:30:00", "2024-03-05 12:30:00"}, {"20240305", "2024-03-05 00:00:00"}}) {
            assertEquals(pair[1], call(get("/demo/date").param("day", pair[0]).header("AuthorizationToken", TOKEN)).getString("obj"));
        }
    }

    @Test
    void feignToObjectService(@Autowired CommonLifeCycleProvider lifeCycleProvider, @Autowired VciSessionForLoginI sessionForLogin) throws Exception {
        // The Feign call made while serving this request should carry the caller's token, the
        // configured system key, the trace id and the language.
        JSONObject next = call(get("/demo/revision?ruleId=numberRule&currentRevisionValue=V9&vciLanguageCode=en_US")
                .header("AuthorizationToken", TOKEN).header("AuthorizationLogTraceId", "feign-trace"));
        assertEquals("V10", next.getString("obj"));
        assertEquals(TOKEN, HEADERS.get("authorizationtoken"));
        assertEquals("example-private-key", HEADERS.get("authorizationsystemtoken"));
        assertEquals("feign-trace", HEADERS.get("authorizationlogtraceid"));
        // The language arrives hyphenated as en-US, although the request gave en_US.
        assertEquals("en-US", HEADERS.get("vcilanguagecode"));
        // Called outside any request, so the user whose token the call forwards is set on the
        // thread by hand.
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(sessionForLogin.getSessionInfoByToken(TOKEN));
        try {
            assertEquals("Editing", lifeCycleProvider.getStartStatus("defaultLC").getObj());
        } finally {
            WebThreadLocalUtil.getCurrentUserSessionInfoInThread().remove();
        }
    }

    /** 关闭服务会关闭整个应用，所以另起一个应用 */
    @Test
    void checkOnlineAndShutDown() throws Exception {
        // Port 0 gives this copy its own free port, which is read back below from its web server.
        ConfigurableApplicationContext app = SpringApplication.run(ExampleApplication.class, "--server.port=0");
        try {
            String url = "http://127.0.0.1:" + ((WebServerApplicationContext) app).getWebServer().getPort() + "/application/";
            RestTemplate rest = new RestTemplate();
            assertTrue(JSONObject.parseObject(rest.postForObject(url + "checkOnline", null, String.class)).getBooleanValue("success"));
            // A wrong privateKey gets success false and leaves the application running.
            assertFalse(JSONObject.parseObject(rest.postForObject(url + "shutDownContext?privateKey=wrong", null, String.class)).getBooleanValue("success"));
            assertTrue(app.isActive());
            try {
                // This key matches example-private-key, the same value that feignToObjectService
                // sees sent as the system token.
                rest.postForObject(url + "shutDownContext?privateKey=example-private-key", null, String.class);
            } catch (ResourceAccessException e) {
                // 服务在回答之前已停止
            }
            // Shutdown may finish after the reply, so the test polls up to 100 times at 100 ms,
            // about 10 s, before asserting.
            for (int i = 0; i < 100 && app.isActive(); i++) {
                Thread.sleep(100);
            }
            assertFalse(app.isActive());
        } finally {
            // Closing an already stopped context does nothing, and this also stops the application
            // if an assertion failed first.
            app.close();
            // Sets ApplicationContextProvider back to this test's context after the second
            // application, so later tests do not look up beans in the closed one. Calling the
            // setter on a fresh instance works only because it changes shared state.
            new ApplicationContextProvider().setApplicationContext(context);
        }
    }
}
