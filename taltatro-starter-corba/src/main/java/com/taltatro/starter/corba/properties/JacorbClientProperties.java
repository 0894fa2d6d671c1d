/*
 * Holds one remote service's client settings, bound as a value of the clients map in
 * JacorbClientMapProperties. The class-name settings have non-blank defaults, while url,
 * instanceIdentity and every numeric setting start as null strings unless configured. When the map
 * class builds ORB properties for this service, each blank value it reads from here is replaced by
 * the matching top-level value.
 */
package com.taltatro.starter.corba.properties;

/**
 * @Title: JacorbClientProperties
 */
public class JacorbClientProperties {
    //通过配置来开启关闭客户端
    private boolean enabled = true;
    //服务名
    private String serviceName;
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
     * These have no default, so an unset value stays null and can be told apart from a configured
     * one. Values are copied into ORB properties as written, so nothing here checks that they are
     * numbers. For example, leaving socketPortMax unset lets the top-level 30100 apply.
     */
    private String socketPortMin;
    private String socketPortMax;
    //连接重试次数
    private String retries;
    //连接超时时间（毫秒）
    private String connectTimeout;
    //连接闲置超时时间（毫秒）
    private String idlTimeout;
    //连接最大存活时间
    private String maxIdlTime;
    //远程调用最大尝试次数
    private String maxRetries;

    /**
     * Defaults to true, matching the top-level enabled flag.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * getProperties reads a blank orbClass as a request for the top-level class name; since the
     * field starts non-blank, this happens only when it is configured as blank.
     */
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

    /**
     * The default names the client socket factory, which takes its port range from socketPortMin
     * and socketPortMax or from the top-level bounds.
     */
    public String getSocketFactory() {
        return socketFactory;
    }

    public void setSocketFactory(String socketFactory) {
        this.socketFactory = socketFactory;
    }

    public String getSocketPortMin() {
        return socketPortMin;
    }

    public void setSocketPortMin(String socketPortMin) {
        this.socketPortMin = socketPortMin;
    }

    public String getSocketPortMax() {
        return socketPortMax;
    }

    public void setSocketPortMax(String socketPortMax) {
        this.socketPortMax = socketPortMax;
    }

    public String getRetries() {
        return retries;
    }

    public void setRetries(String retries) {
        this.retries = retries;
    }

    public String getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(String connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public String getIdlTimeout() {
        return idlTimeout;
    }

    public void setIdlTimeout(String idlTimeout) {
        this.idlTimeout = idlTimeout;
    }

    /**
     * JacorbClientMapProperties.getProperties looks an entry up by its map key and does not read
     * this field, so the value does not have to match that key.
     */
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMaxIdlTime() {
        return maxIdlTime;
    }

    public void setMaxIdlTime(String maxIdlTime) {
        this.maxIdlTime = maxIdlTime;
    }

    public String getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(String maxRetries) {
        this.maxRetries = maxRetries;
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
     * Each value is quoted, so an unset numeric setting prints as 'null' rather than as an empty
     * string.
     */
    @Override
    public String toString() {
        return "JacorbClientProperties{" +
                "enabled=" + enabled +
                ", serviceName='" + serviceName + '\'' +
                ", url='" + url + '\'' +
                ", instanceIdentity='" + instanceIdentity + '\'' +
                ", orbClass='" + orbClass + '\'' +
                ", orbSingletonClass='" + orbSingletonClass + '\'' +
                ", clientInitializer='" + clientInitializer + '\'' +
                ", socketFactory='" + socketFactory + '\'' +
                ", socketPortMin='" + socketPortMin + '\'' +
                ", socketPortMax='" + socketPortMax + '\'' +
                ", retries='" + retries + '\'' +
                ", connectTimeout='" + connectTimeout + '\'' +
                ", idlTimeout='" + idlTimeout + '\'' +
                ", maxIdlTime='" + maxIdlTime + '\'' +
                ", maxRetries='" + maxRetries + '\'' +
                '}';
    }
}
