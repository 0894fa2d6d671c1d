/*
 * Binds the jacorb.server settings into a Spring bean and builds from them the Properties used to
 * start a JacORB server ORB. The class names, url, server initializer and socket factory are
 * written only when they are not blank. The port range, retries, a fixed time zone and delay_close
 * are written on every call. Unlike the client side there is no per-service map, so a single set
 * of values is used.
 */
package com.taltatro.starter.corba.properties;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "jacorb.server")
public class JacorbServerProperties {
    //通过配置来开启关闭服务端
    private boolean enabled = true;
    //名称解析地址
    private String url;
    //服务端标识
    private String instanceIdentity;
    /**
     *  服务端类型
     */
    private String orbClass= "org.jacorb.orb.ORB";
    /**
     *  服务端类型
     */
    private String orbSingletonClass= "org.jacorb.orb.ORBSingleton";
    /**
     * 服务端拦截器
     */
    private String serverInitializer = "com.taltatro.starter.corba.initializer.JacorbServerInitializer";

    /**
     * 初始socket端口
     */

    private String socketFactory = "org.jacorb.orb.factory.PortRangeServerSocketFactory";

    /**
     * Listen-port bounds, 30000 to 30110 by default, written out as
     * jacorb.net.server_socket_factory.port.min and .max.
     */
    private int socketPortMin = 30000;

    private int socketPortMax = 30110;

    /**
     * 连接重试次数
     */
    private int retries = 0;

    public String getOrbClass() {
        return orbClass;
    }

    public void setOrbClass(String orbClass) {
        this.orbClass = orbClass;
    }

    public String getOrbSingletonClass() {
        return orbSingletonClass;
    }

    public void setOrbSingletonClass(String orbSingletonClass) {
        this.orbSingletonClass = orbSingletonClass;
    }

    public String getServerInitializer() {
        return serverInitializer;
    }

    public void setServerInitializer(String serverInitializer) {
        this.serverInitializer = serverInitializer;
    }

    public String getSocketFactory() {
        return socketFactory;
    }

    public void setSocketFactory(String socketFactory) {
        this.socketFactory = socketFactory;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInstanceIdentity() {
        return instanceIdentity;
    }

    public void setInstanceIdentity(String instanceIdentity) {
        this.instanceIdentity = instanceIdentity;
    }

    /**
     * Returns the int field boxed as an Integer; because the field is a primitive, the result is
     * never null.
     */
    public Integer getSocketPortMin() {
        return socketPortMin;
    }

    public void setSocketPortMin(int socketPortMin) {
        this.socketPortMin = socketPortMin;
    }

    public Integer getSocketPortMax() {
        return socketPortMax;
    }

    public void setSocketPortMax(int socketPortMax) {
        this.socketPortMax = socketPortMax;
    }

    public Integer getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    /**
     * @desc 生成配置信息
     * */
    public Properties getProperties() {
        Properties properties = new Properties();
        // Every result sets user.timezone to GMT+8 alongside the ORB settings.
        properties.put("user.timezone", "GMT+8");
        // Blank or null string settings are left out rather than written, so put never receives
        // null in these checks. For example, an unset url produces no NameService entry at all.
        if(StringUtils.isNotBlank(getOrbClass())){
            properties.put("org.omg.CORBA.ORBClass", getOrbClass());
        }
        if(StringUtils.isNotBlank(getOrbSingletonClass())){
            properties.put("org.omg.CORBA.ORBSingletonClass",getOrbSingletonClass());
        }
        if(StringUtils.isNotBlank(getUrl())){
            properties.put("ORBInitRef.NameService",getUrl());
        }
        if(StringUtils.isNotBlank(getServerInitializer())){
            // The server initializer goes under a key ending in initSession, whereas the client
            // side uses initClient.
            properties.put("org.omg.PortableInterceptor.ORBInitializerClass.initSession",getServerInitializer());
        }
        if(StringUtils.isNotBlank(getSocketFactory())){
            properties.put("jacorb.net.server_socket_factory",getSocketFactory());
        }
        // Concatenation turns the numbers into decimal text, e.g. 30000 becomes "30000". These
        // three are written without any check because the int fields always hold a value.
        properties.put("jacorb.net.server_socket_factory.port.min",getSocketPortMin()+"");
        properties.put("jacorb.net.server_socket_factory.port.max",getSocketPortMax()+"");
        properties.put("jacorb.retries",getRetries()+"");
        // delay_close is switched on for every server ORB built from these properties.
        properties.put("jacorb.connection.delay_close", "on");
        return properties;
    }
    /**
     * Quotes enabled like a string, while the ports and retries print unquoted.
     */
    @Override
    public String toString() {
        return "JacorbServerProperties{" +
                "enabled='" + enabled + '\'' +
                ", url='" + url + '\'' +
                ", instanceIdentity='" + instanceIdentity + '\'' +
                ", orbClass='" + orbClass + '\'' +
                ", orbSingletonClass='" + orbSingletonClass + '\'' +
                ", serverInitializer='" + serverInitializer + '\'' +
                ", socketFactory='" + socketFactory + '\'' +
                ", socketPortMin=" + socketPortMin +
                ", socketPortMax=" + socketPortMax +
                ", retries=" + retries +
                '}';
    }
}
