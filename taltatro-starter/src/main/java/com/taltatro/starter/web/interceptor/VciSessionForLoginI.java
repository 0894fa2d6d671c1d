package com.taltatro.starter.web.interceptor;

import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.pagemodel.TokenVO;

import javax.servlet.http.HttpServletRequest;

/**
 * 在线状态需要存储到redis或者db
 * 需要能兼顾请求的权限判断
 */
public interface VciSessionForLoginI {

    /**
     * 传入用户token
     * 验证请求接口是否已登录，如果是从网关直接进入访问，则可以判断是否用户都完全没有登录直接拒绝。
     * 实现时注意是否并发操作的安全
     *
     * @param token 登录的token
     */
    String checkIsLogined(String token);

    /**
     * 用户被行踢下线
     *
     * @param token 被踢下线的token
     */
    void popUser(String token);

    /**
     * 保存用户的在线信息
     */
    void saveSessionInfo(SessionInfo sessionInfo);

    /**
     * 检查请求是否符合权限,该方法可能会被本框架以外的地方调用，用以手动有检查权限的方法。
     *
     * @param sessionInfo        请求的该用户
     * @param handler            包含被请求方法的详细信息
     */
    boolean checkRequestRights(HttpServletRequest request,
                               String systemPrivateToken,
                               SessionInfo sessionInfo,
                               Object handler) throws VciBaseException;

    /**
     * 更新请求时间
     */
    void updateRequestTime(String userToken);

    /**
     * 根据是token返回缓存里面的对象
     */
    SessionInfo getSessionInfoByToken(String userToken);

    /**
     * 用户注销
     */
    void logout(String authToken);

    /**
     * token 到期时间刷新
     */
    long getCanAliveTime(String userToken);

    /**
     * 根据会话信息 创建token值
     */
    TokenVO createToken(SessionInfo sessionInfo);

    /**
     * 根据用户id与会话信息 创建token值
     */
    TokenVO createToken(String userId, SessionInfo sessionInfo);

    /**
     * 刷新token，用在修改用户信息等导致token包含的对象信息与现有信息不符的情况
     */
    void refreshToken(SessionInfo sessionInfo);

    /**
     * 指定用户id刷新token
     */
    void refreshToken(String userId, SessionInfo sessionInfo);

    /**
     * 初始化远程调用信息（接口调用、WebService(内部、外部、与正向数据模型交互)调用、兄弟模型调用）
     */
    void initInvocationInfo(SessionInfo sessionInfo);
}
