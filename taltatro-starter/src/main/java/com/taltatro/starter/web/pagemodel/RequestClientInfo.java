/*
 * Carries details about the client behind a request: request type, browser and its version, OS
 * version, IP address and single-sign-on data, kept as a serializable holder with getters, setters
 * and a toString.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;

/**
 * 包含客户端请求过来的相关信息
 */

public class RequestClientInfo implements Serializable {
    private static final long serialVersionUID = -2574607667597721739L;
    /**
     * 请求格式；默认为browser
     */
    private String requestType="browser";

    /**
     * The browser, browser version, OS version and IP fields start as empty strings rather than
     * null, so reading them before they are set gives "". The SSO name and token start as null,
     * and sso starts as false.
     */
    private String browser = "";

    private String browserversion = "";

    private String osversion = "";

    private String ipaddress = "";

    private boolean sso;

    private String ssoSystemName;

    public String getRequestType() {
        // Reads "browser" until a setter replaces it.
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    private String ssoToken;

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getBrowserversion() {
        return browserversion;
    }

    public void setBrowserversion(String browserversion) {
        this.browserversion = browserversion;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public boolean isSso() {
        return sso;
    }

    public void setSso(boolean sso) {
        this.sso = sso;
    }

    public String getSsoSystemName() {
        return ssoSystemName;
    }

    public void setSsoSystemName(String ssoSystemName) {
        this.ssoSystemName = ssoSystemName;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    @Override
    public String toString() {
        // Every field is printed, ssoToken included, so the full token text appears wherever this
        // string is written.
        return "RequestClientInfo{" +
                "requestType='" + requestType + '\'' +
                ", browser='" + browser + '\'' +
                ", browserversion='" + browserversion + '\'' +
                ", osversion='" + osversion + '\'' +
                ", ipaddress='" + ipaddress + '\'' +
                ", sso=" + sso +
                ", ssoSystemName='" + ssoSystemName + '\'' +
                ", ssoToken='" + ssoToken + '\'' +
                '}';
    }
}
