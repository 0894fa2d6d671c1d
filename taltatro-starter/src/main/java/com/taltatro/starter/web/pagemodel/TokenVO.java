/*
 * Wraps the single access token string that VciSessionForLoginI.createToken returns; accessToken
 * is null until setAccessToken is called.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;

/**
 * 登录后创建的token
 */
public class TokenVO implements Serializable {
    private static final long serialVersionUID = -2519387620416312086L;

    /**
     * token的值
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
