package com.taltatro.starter.web.autoconfigure;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.taltatro.starter.revision.provider.CommonAnnotationProvider;
import com.taltatro.starter.web.annotation.bus.VciLoginAfter;
import com.taltatro.starter.web.annotation.bus.VciLoginBefore;
import com.taltatro.starter.web.annotation.bus.VciLoginPlugin;
import com.taltatro.starter.web.annotation.controller.VciUnCheckRight;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.util.BusAnnotationUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The starter comes up through spring.factories in a host application: interceptors, fastjson,
 * the locale resolver, the response wrapping, Feign clients and plug-in dispatch.
 */
@SpringBootTest(classes = StarterContextTest.Host.class, properties = "vciPlatform.objectServiceUrl=http://127.0.0.1:9")
@AutoConfigureMockMvc
class StarterContextTest {

    @Autowired
    MockMvc mvc;

    @Autowired
    CommonAnnotationProvider annotationProvider;

    @Test
    void webLayerWrapsAndGuards() throws Exception {
        mvc.perform(post("/application/checkOnline").header("vciLanguageCode", "en_US"))
                .andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.obj").value("启动完成"));
        mvc.perform(get("/host/open")).andExpect(jsonPath("$.obj").value("hi")).andExpect(jsonPath("$.code").value(200));
        mvc.perform(get("/host/closed")).andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.code").value(401));
        assertNotNull(annotationProvider);
    }

    @Test
    void pluginDispatch() {
        BusAnnotationUtil.callForAnnotation(VciLoginPlugin.class, VciLoginBefore.class, "u1");
        assertEquals("u1", Plugin.CALLS.get(0));
        assertThrows(VciBaseException.class, () -> BusAnnotationUtil.callForAnnotation(VciLoginPlugin.class, VciLoginAfter.class, "u1"));
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import({Host.Api.class, Plugin.class})
    static class Host {
        @RestController
        static class Api {
            @VciUnCheckRight
            @GetMapping("/host/open")
            public String open() {
                return "hi";
            }

            @GetMapping("/host/closed")
            public String closed() {
                return "no";
            }
        }
    }

    @VciLoginPlugin
    public static class Plugin {
        static final List<String> CALLS = new ArrayList<>();

        @VciLoginBefore
        public void before(String userId) {
            CALLS.add(userId);
        }

        @VciLoginAfter
        public void after(String userId) {
            throw new IllegalStateException("refused " + userId);
        }
    }
}
