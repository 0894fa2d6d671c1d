/*
 * Binds the jacorb.client settings into a Spring bean that holds default values plus an optional
 * map of per-service overrides, and turns them into the java.util.Properties used to start a
 * JacORB client ORB. getProperties takes a remote service name. If the clients map has an entry
 * under that name, each option comes from that entry when it is not blank and from the top-level
 * field otherwise. If there is no such entry, every option comes from the top-level fields.
 * Numeric settings are ints or longs here but strings in JacorbClientProperties, so both kinds
 * reach Properties as text.
 */
package com.taltatro.starter.corba.properties;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;

/**
 * @Title: JacorbClientMapProperties
 */
@Configuration
@ConfigurationProperties(prefix = "jacorb.client")
public class JacorbClientMapProperties {
    //通过配置来开启关闭客户端
    private boolean enabled = true;
    //名称解析地址
    private String url;
    //客户端标识
    private String instanceIdentity;
    //客户端类型
    private String orbClass = "org.jacorb.orb.ORB";
    //客户端类型
    private String orbSingletonClass = "org.jacorb.orb.ORBSingleton";
    //客户端拦截器
    private String clientInitializer = "com.taltatro.starter.corba.initializer.JacorbClientInitializer";

    //初始socket端口
    private String socketFactory = "org.jacorb.orb.factory.PortRangeSocketFactory";
    /**
     * Lower and upper port bounds, written out as jacorb.net.socket_factory.port.min and .max when
     * a service entry gives no bound of its own; with the defaults the range is 30001 to 30100.
     */
    private int socketPortMin = 30001;
    private int socketPortMax = 30100;
    //连接重试次数
    private int retries = 0;
    //连接超时时间（毫秒）
    private long connectTimeout = 15000;
    //连接闲置超时时间（毫秒）
    private long idlTimeout = 5000;
    //连接最大存活时间
    private long maxIdlTime = 72000000;
    //远程调用最大尝试次数
    private int maxRetries = 5;
    /**
     * Per-service overrides keyed by the service name passed to getProperties and bound from
     * jacorb.client.clients.<name>. This is null or empty when none are configured, and
     * getProperties treats that the same as a missing key.
     */
    private Map<String, JacorbClientProperties> clients;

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

    public String getClientInitializer() {
        return clientInitializer;
    }

    public void setClientInitializer(String clientInitializer) {
        this.clientInitializer = clientInitializer;
    }

    public String getSocketFactory() {
        return socketFactory;
    }

    public void setSocketFactory(String socketFactory) {
        this.socketFactory = socketFactory;
    }

    public int getSocketPortMin() {
        return socketPortMin;
    }

    public void setSocketPortMin(int socketPortMin) {
        this.socketPortMin = socketPortMin;
    }

    public int getSocketPortMax() {
        return socketPortMax;
    }

    public void setSocketPortMax(int socketPortMax) {
        this.socketPortMax = socketPortMax;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public long getIdlTimeout() {
        return idlTimeout;
    }

    public void setIdlTimeout(long idlTimeout) {
        this.idlTimeout = idlTimeout;
    }

    public long getMaxIdlTime() {
        return maxIdlTime;
    }

    public void setMaxIdlTime(long maxIdlTime) {
        this.maxIdlTime = maxIdlTime;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public Map<String, JacorbClientProperties> getClients() {
        return clients;
    }

    public void setClients(Map<String, JacorbClientProperties> clients) {
        this.clients = clients;
    }

    /**
     * @param remoteServiceName
     * @desc 生成配置信息
     */
    public Properties getProperties(String remoteServiceName) {
        // A new Properties object is built on each call, so a caller can change the result without
        // affecting later calls.
        Properties properties = new Properties();
        // CollectionUtils.isEmpty is true for both a null and an empty map, so containsKey is
        // reached only on a non-null map. A name that is not in the map, including any name when
        // no clients are configured, takes the else branch.
        if (!CollectionUtils.isEmpty(clients) && clients.containsKey(remoteServiceName)) {
            JacorbClientProperties clientProperties = clients.get(remoteServiceName);
            // JacorbClientProperties starts orbClass, orbSingletonClass, clientInitializer and
            // socketFactory with non-blank defaults. For these four, the top-level value is
            // therefore used only when the entry sets them to blank, and whitespace alone counts
            // as blank.
            if (StringUtils.isNotBlank(clientProperties.getOrbClass())) {
                properties.put("org.omg.CORBA.ORBClass", clientProperties.getOrbClass());
            } else {
                properties.put("org.omg.CORBA.ORBClass", getOrbClass());
            }
            if (StringUtils.isNotBlank(clientProperties.getOrbSingletonClass())) {
                properties.put("org.omg.CORBA.ORBSingletonClass", clientProperties.getOrbSingletonClass());
            } else {
                properties.put("org.omg.CORBA.ORBSingletonClass", getOrbSingletonClass());
            }
            // Properties is a Hashtable, so put throws NullPointerException on a null value. If
            // neither the entry nor the top level sets url, this line fails; instanceIdentity
            // below follows the same rule.
            if (StringUtils.isNotBlank(clientProperties.getUrl())) {
                properties.put("ORBInitRef.NameService", clientProperties.getUrl());
            } else {
                properties.put("ORBInitRef.NameService", getUrl());
            }
            if (StringUtils.isNotBlank(clientProperties.getClientInitializer())) {
                properties.put("org.omg.PortableInterceptor.ORBInitializerClass.initClient", clientProperties.getClientInitializer());
            } else {
                properties.put("org.omg.PortableInterceptor.ORBInitializerClass.initClient", getClientInitializer());
            }
            if (StringUtils.isNotBlank(clientProperties.getSocketFactory())) {
                properties.put("jacorb.net.socket_factory", clientProperties.getSocketFactory());
            } else {
                properties.put("jacorb.net.socket_factory", getSocketFactory());
            }
            // The entry's port bounds, retries and timeouts are strings and are copied as written,
            // without parsing. A missing one falls back to the top-level number turned into text.
            // For example, an entry with socketPortMin "31000" and no socketPortMax gives port.min
            // 31000 and, under the defaults, port.max 30100.
            if (StringUtils.isNotBlank(clientProperties.getSocketPortMin())) {
                properties.put("jacorb.net.socket_factory.port.min", clientProperties.getSocketPortMin());
            } else {
                properties.put("jacorb.net.socket_factory.port.min", getSocketPortMin() + "");
            }
            if (StringUtils.isNotBlank(clientProperties.getSocketPortMax())) {
                properties.put("jacorb.net.socket_factory.port.max", clientProperties.getSocketPortMax());
            } else {
                properties.put("jacorb.net.socket_factory.port.max", getSocketPortMax() + "");
            }
            if (StringUtils.isNotBlank(clientProperties.getRetries())) {
                properties.put("jacorb.retries", clientProperties.getRetries());
            } else {
                properties.put("jacorb.retries", getRetries() + "");
            }
            if (StringUtils.isNotBlank(clientProperties.getConnectTimeout())) {
                properties.put("jacorb.connection.client.connect_timeout", clientProperties.getConnectTimeout());
            } else {
                properties.put("jacorb.connection.client.connect_timeout", getConnectTimeout() + "");
            }
            if (StringUtils.isNotBlank(clientProperties.getIdlTimeout())) {
                properties.put("jacorb.connection.client.idle_timeout", clientProperties.getIdlTimeout());
            } else {
                properties.put("jacorb.connection.client.idle_timeout", getIdlTimeout() + "");
            }
            // The top-level instanceIdentity has no default, so it must be configured whenever a
            // service entry leaves its own instanceIdentity blank.
            if (StringUtils.isNotBlank(clientProperties.getInstanceIdentity())) {
                properties.put("CORBA.client.ID", clientProperties.getInstanceIdentity());
            } else {
                properties.put("CORBA.client.ID", getInstanceIdentity());
            }
            if (StringUtils.isNotBlank(clientProperties.getUrl())) {
                properties.put("ORBInitRef.NameService", clientProperties.getUrl());
            } else {
                properties.put("ORBInitRef.NameService", getUrl());
            }
        } else {
            // With no entry for the name, every key comes from the top-level fields, and the null
            // rule for url and instanceIdentity applies here as well.
            properties.put("org.omg.CORBA.ORBClass", getOrbClass());
            properties.put("org.omg.CORBA.ORBSingletonClass", getOrbSingletonClass());
            properties.put("ORBInitRef.NameService", getUrl());
            properties.put("org.omg.PortableInterceptor.ORBInitializerClass.initClient", getClientInitializer());
            properties.put("jacorb.net.socket_factory", getSocketFactory());
            // Concatenating with "" turns int and long values into decimal strings, e.g. 30001
            // becomes "30001", which matches the string form used in the override branch.
            properties.put("jacorb.net.socket_factory.port.min", getSocketPortMin() + "");
            properties.put("jacorb.net.socket_factory.port.max", getSocketPortMax() + "");
            properties.put("jacorb.retries", getRetries() + "");
            properties.put("jacorb.connection.client.connect_timeout", getConnectTimeout() + "");
            properties.put("jacorb.connection.client.idle_timeout", getIdlTimeout() + "");
            properties.put("CORBA.client.ID", getInstanceIdentity());
            properties.put("ORBInitRef.NameService", getUrl());
        }

        return properties;
    }


    /**
     * Lists every field, including the clients map, which prints each entry through that entry's
     * own toString.
     */
    @Override
    public String toString() {
        return "JacorbClientMapProperties{" +
                "enabled=" + enabled +
                ", url='" + url + '\'' +
                ", instanceIdentity='" + instanceIdentity + '\'' +
                ", orbClass='" + orbClass + '\'' +
                ", orbSingletonClass='" + orbSingletonClass + '\'' +
                ", clientInitializer='" + clientInitializer + '\'' +
                ", socketFactory='" + socketFactory + '\'' +
                ", socketPortMin=" + socketPortMin +
                ", socketPortMax=" + socketPortMax +
                ", retries=" + retries +
                ", connectTimeout=" + connectTimeout +
                ", idlTimeout=" + idlTimeout +
                ", maxIdlTime=" + maxIdlTime +
                ", maxRetries=" + maxRetries +
                ", clients=" + clients +
                '}';
    }
}
