package com.taltatro.stubs.login;

import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.interceptor.VciSessionForLoginI;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.pagemodel.TokenVO;
import com.taltatro.starter.web.properties.VciSessionProperties;
import com.taltatro.starter.web.util.VciBaseUtil;
import com.taltatro.starter.web.util.WebThreadLocalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 替身：代替平台的登录服务（VciSessionForLoginI 的实现，原本把在线信息存到redis或者db），会话只存放在内存中。
 * 权限：会话的 functionOids 存放可以访问的路径（如 /demo/user），或者请求带有与 app.privateTokenKey 相同的系统特权token。
 * 试用时的会话：启动时按配置 stubs.login.token/userId/userName/rights 建一个会话。
 * 不在 com.taltatro.starter 下，由使用的应用引入。
 */
@ConfigurationProperties(prefix = "stubs.login")
public class InMemorySessionForLogin implements VciSessionForLoginI {

    /**
     * token到会话
     */
    private final Map<String, SessionInfo> sessions = new ConcurrentHashMap<>();

    /**
     * token到最后请求时间
     */
    private final Map<String, Long> requestTimes = new ConcurrentHashMap<>();

    @Value("${app.privateTokenKey:}")
    private String privateTokenKey;

    @Autowired
    private VciSessionProperties sessionProperties;

    /**
     * 启动时建立的会话的token、用户和可访问路径，token为空时不建
     */
    private String token;
    private String userId;
    private String userName;
    private List<String> rights = new ArrayList<>();

    @PostConstruct
    public void createStartSession() {
        if (StringUtils.isNotBlank(token)) {
            SessionInfo sessionInfo = new SessionInfo();
            sessionInfo.setToken(token);
            sessionInfo.setUserOid(userId);
            sessionInfo.setUserId(userId);
            sessionInfo.setUserName(userName);
            sessionInfo.setFunctionOids(rights);
            saveSessionInfo(sessionInfo);
        }
    }

    @Override
    public String checkIsLogined(String token) {
        return sessions.containsKey(token) ? token : null;
    }

    @Override
    public void popUser(String token) {
        logout(token);
    }

    @Override
    public void saveSessionInfo(SessionInfo sessionInfo) {
        if (StringUtils.isBlank(sessionInfo.getToken())) {
            createToken(sessionInfo);
        }
        sessions.put(sessionInfo.getToken(), sessionInfo);
        updateRequestTime(sessionInfo.getToken());
    }

    @Override
    public boolean checkRequestRights(HttpServletRequest request, String systemPrivateToken, SessionInfo sessionInfo, Object handler) throws VciBaseException {
        String url = request.getRequestURI().substring(request.getContextPath().length());
        if ((StringUtils.isNotBlank(privateTokenKey) && privateTokenKey.equals(systemPrivateToken))
                || (sessionInfo.getFunctionOids() != null && sessionInfo.getFunctionOids().contains(url))) {
            return true;
        }
        throw new VciBaseException("请求路径{0}没权限访问", new Object[]{url});
    }

    @Override
    public void updateRequestTime(String token) {
        if (sessions.containsKey(token)) {
            requestTimes.put(token, System.currentTimeMillis());
        }
    }

    @Override
    public SessionInfo getSessionInfoByToken(String tokenId) {
        return sessions.get(tokenId);
    }

    @Override
    public void logout(String tokenId) {
        sessions.remove(tokenId);
        requestTimes.remove(tokenId);
    }

    /**
     * 按空闲时间 session.sessionIdlTime（分钟）算出的剩余毫秒
     */
    @Override
    public long getCanAliveTime(String token) {
        Long lastTime = requestTimes.get(token);
        return lastTime == null ? 0 : Math.max(0, lastTime + sessionProperties.getSessionIdlTime() * 60000L - System.currentTimeMillis());
    }

    @Override
    public TokenVO createToken(SessionInfo sessionInfo) {
        sessionInfo.setToken(VciBaseUtil.getPk());
        TokenVO tokenVO = new TokenVO();
        tokenVO.setAccessToken(sessionInfo.getToken());
        return tokenVO;
    }

    @Override
    public TokenVO createToken(String userId, SessionInfo sessionInfo) {
        sessionInfo.setUserId(userId);
        return createToken(sessionInfo);
    }

    @Override
    public void refreshToken(SessionInfo sessionInfo) {
        sessions.replace(sessionInfo.getToken(), sessionInfo);
    }

    @Override
    public void refreshToken(String userId, SessionInfo sessionInfo) {
        sessions.replaceAll((t, s) -> userId.equals(s.getUserId()) ? sessionInfo : s);
    }

    /**
     * 远程调用（如CORBA）从当前线程读取调用者，这里把会话放到当前线程
     */
    @Override
    public void initInvocationInfo(SessionInfo sessionInfo) {
        WebThreadLocalUtil.getCurrentUserSessionInfoInThread().set(sessionInfo);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getRights() {
        return rights;
    }

    public void setRights(List<String> rights) {
        this.rights = rights;
    }
}
