package com.taltatro.starter.web.interceptor;

import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.pagemodel.TokenVO;

import javax.servlet.http.HttpServletRequest;

/***
 * Function: 系统登录管理
 */
public interface VciSessionForLoginI {


    /**
     * 检查某个用户是否登录了。
     *
     * @return 已经登录了，就得返回token。没有登录，就得返回空。
     */
    String checkIsLogined(String loginPerson);


    /**
     * 踢某个人下线，主要用于用户已经登录，然后重复登录的时候，调用。
     *
     * @param loginPerson
     */
    void popUser(String loginPerson);


    /***
     * 存储用户到session中，先判断用户是否已经登录了，如果已经登录，是否需要踢用户下线。
     *
     * @param sessionInfo
     */
    void saveSessionInfo(SessionInfo sessionInfo);

    /**
     * 检查请求信息是否符合标准，进行鉴权控制
     * @param request 请求
     * @param systemPrivateToken 系统特权token
     * @param sessionInfo  会话信息
     * @param handler 请求的控制器
     * @return
     * @throws VciBaseException
     */
    boolean  checkRequestRights(HttpServletRequest request, String systemPrivateToken, SessionInfo sessionInfo, Object handler) throws VciBaseException;

    /***
     * 更新token对应的最新请求时间
     * @param token token的值
     */
    void updateRequestTime(String token);

    /***
     * 根据tokenId 获取sessionInfo对象。该方法主要用于辅助插件体系，根据tokenId获取对应的用户信息。
     * 该方法主要为登录更新请求时间和拦截器辅助的
     */
    SessionInfo getSessionInfoByToken(String tokenId);


    /**
     * 退出登录
     *
     * @param tokenId
     */
    void logout(String tokenId);

    /***
     * 取token还有多长时间才过期
     * @param token
     * @return
     */
    long getCanAliveTime(String token);

    /***
     * 根据会话信息 创建token值
     *
     * @param sessionInfo
     * @return
     */
    TokenVO createToken(SessionInfo sessionInfo);

    /***
     * 根据用户id与会话信息 创建token值
     *
     * @param userId
     * @param sessionInfo
     * @return
     */
    TokenVO createToken(String userId, SessionInfo sessionInfo);

    /**
     * 刷新token，用在修改用户信息等导致token包含的对象信息与现有信息不符的情况
     * @param sessionInfo
     */
    void refreshToken(SessionInfo sessionInfo);

    /**
     * 指定用户id刷新token
     * @param userId
     * @param sessionInfo
     */
    void refreshToken(String userId, SessionInfo sessionInfo);

    /**
     * 初始化远程调用信息（接口调用、WebService(内部、外部、与正向数据模型交互)调用、兄弟模型调用）
     * @param sessionInfo
     */
    void initInvocationInfo(SessionInfo sessionInfo);
}
