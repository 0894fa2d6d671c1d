/*
 * Starts the example as a Spring Boot application, with the @Import adding InMemorySessionForLogin
 * and ObjectServiceStandIn beside whatever component scanning finds, so logins and object-service
 * calls resolve inside this application.
 */
package com.taltatro.example;

import com.taltatro.stubs.login.InMemorySessionForLogin;
import com.taltatro.stubs.objectservice.ObjectServiceStandIn;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

/**
 * 示例应用：加载本starter（AppAutoConfigure），并引入登录服务与对象服务的替身
 */
@SpringBootApplication
@Import({InMemorySessionForLogin.class, ObjectServiceStandIn.class})
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
