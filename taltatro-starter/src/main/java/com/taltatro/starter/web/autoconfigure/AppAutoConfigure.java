/*
 * Spring configuration registered for auto-configuration and ordered before Spring MVC's
 * auto-configuration. It scans the starter's base package for components, skipping
 * auto-configuration classes so they are not also loaded by the scan. It enables Feign clients
 * found in the revision provider package and binds the app.privateTokenKey property.
 */
package com.taltatro.starter.web.autoconfigure;

import org.springframework.boot.autoconfigure.AutoConfigurationExcludeFilter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;

/**
 * 组件的自动配置,在META-INF/spring.factories中注册。
 * 扫描com.taltatro.starter下的组件,启用版本、生命周期等平台服务的Feign接口,绑定app开头的配置
 */
@Configuration
@AutoConfigureBefore(WebMvcAutoConfiguration.class)
@ConfigurationProperties(prefix = "app")
@ComponentScan(basePackages = "com.taltatro.starter",
        excludeFilters = @ComponentScan.Filter(type = FilterType.CUSTOM, classes = AutoConfigurationExcludeFilter.class))
@EnableFeignClients(basePackages = "com.taltatro.starter.revision.provider")
public class AppAutoConfigure {

    /**
     * 服务之间调用和关闭服务时使用的私有token,app.privateTokenKey
     */
    private String privateTokenKey;

    public String getPrivateTokenKey() {
        return privateTokenKey;
    }

    /**
     * Filled by property binding from app.privateTokenKey; no default is set, so the key stays
     * null when the property is absent.
     */
    public void setPrivateTokenKey(String privateTokenKey) {
        this.privateTokenKey = privateTokenKey;
    }
}
