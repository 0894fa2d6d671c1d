/*
 * Starts a Spring Boot context from an empty host with auto-configuration and one plug-in bean,
 * then checks that BusAnnotationUtil finds the bean by its class annotation and calls its method
 * carrying the given method annotation. A method that throws reaches the caller as
 * VciBaseException.
 */
package com.taltatro.starter.web.autoconfigure;

import static org.junit.jupiter.api.Assertions.*;

import com.taltatro.starter.web.annotation.bus.VciLoginAfter;
import com.taltatro.starter.web.annotation.bus.VciLoginBefore;
import com.taltatro.starter.web.annotation.bus.VciLoginPlugin;
import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.util.BusAnnotationUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;

/**
 * The starter comes up through spring.factories in a host application and dispatches to plug-in
 * beans. The web requests are tried through the example application.
 */
@SpringBootTest(classes = StarterContextTest.Host.class, properties = "vciPlatform.objectServiceUrl=http://127.0.0.1:9")
class StarterContextTest {

    @Test
    void pluginDispatch() {
        // The before call stores its argument in CALLS; the after method throws
        // IllegalStateException, which the caller sees as VciBaseException.
        BusAnnotationUtil.callForAnnotation(VciLoginPlugin.class, VciLoginBefore.class, "u1");
        assertEquals("u1", Plugin.CALLS.get(0));
        assertThrows(VciBaseException.class, () -> BusAnnotationUtil.callForAnnotation(VciLoginPlugin.class, VciLoginAfter.class, "u1"));
    }

    /**
     * Host imports Plugin so it becomes a bean without component scanning.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(Plugin.class)
    static class Host {
    }

    @VciLoginPlugin
    public static class Plugin {
        /**
         * Static so the test can read calls made on the Spring-managed instance; it is shared and
         * not cleared between tests.
         */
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
