/*
 * Starts a Spring web context with a real Redis connection through Lettuce, a mocked login
 * session, a mocked SpringMVCConfig and the security interceptor registered on MVC. Requests go
 * through MockMvc built from that context, so the interceptor runs before the controller. The test
 * checks the JSON code of each answer and the online-user counter kept in Redis under KEY. The
 * counter is seeded before the requests and deleted after each test.
 */
package com.taltatro.starter.web.interceptor;

import com.taltatro.starter.web.autoconfigure.SpringMVCConfig;
import com.taltatro.starter.web.redis.RedisService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringJUnitWebConfig(VciSecurityInterceptorTest.Config.class)
class VciSecurityInterceptorTest {

    /**
     * This Redis key holds the online-user count, and the test expects the interceptor to change
     * it.
     */
    static final String KEY = "CURRENT_LOGGED_USERS_KEY";

    @RestController
    static class PingController {
        @GetMapping("/ping")
        String ping() {
            return "pong";
        }
    }

    @Configuration
    @EnableWebMvc
    @Import({RedisService.class, PingController.class})
    static class Config implements WebMvcConfigurer {
        @Bean
        LettuceConnectionFactory redisConnectionFactory() {
            return new LettuceConnectionFactory("127.0.0.1", 6379);
        }

        @Bean
        StringRedisTemplate stringRedisTemplate(LettuceConnectionFactory factory) {
            return new StringRedisTemplate(factory);
        }

        @Bean
        VciSessionForLoginI sessionForLogin() {
            // Every call on this mock returns Mockito defaults, null for objects. The test relies
            // on this so that the token it sends is not found as a session.
            return Mockito.mock(VciSessionForLoginI.class);
        }

        @Bean
        SpringMVCConfig springMVCConfig() {
            SpringMVCConfig config = Mockito.mock(SpringMVCConfig.class);
            // Only "/ping" is listed as an unchecked URL.
            Mockito.when(config.getUnCheckUrls()).thenReturn(java.util.Collections.singletonList("/ping"));
            return config;
        }

        @Bean
        VciSecurityInterceptor vciSecurityInterceptor() {
            return new VciSecurityInterceptor();
        }

        @Override
        public void addInterceptors(InterceptorRegistry registry) {
            // Inside an @Configuration class, Spring proxies this bean-method call. The registered
            // interceptor is therefore the container's bean with its injected fields, not a second
            // bare instance.
            registry.addInterceptor(vciSecurityInterceptor());
        }
    }

    @Autowired
    WebApplicationContext context;

    @Autowired
    StringRedisTemplate redis;

    @AfterEach
    void cleanUp() {
        // Deleting the key stops a count left by one test from leaking into the next.
        redis.delete(KEY);
    }

    @Test
    void unknownTokenAnswers401AndLowersOnlineCount() throws Exception {
        // Seeding the count at "5" makes a decrement visible as "4".
        redis.opsForValue().set(KEY, "5");
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(context).build();
        mvc.perform(get("/ping").header("AuthorizationToken", "unknown-token"))
                .andExpect(jsonPath("$.code").value(401));
        // The unknown token lowered the count by one, from 5 to 4.
        assertEquals("4", redis.opsForValue().get(KEY));
        // /ping is in unCheckUrls: without a token it is refused, and no counted user goes away
        mvc.perform(get("/ping")).andExpect(jsonPath("$.code").value(401));
        assertEquals("4", redis.opsForValue().get(KEY));
    }
}
