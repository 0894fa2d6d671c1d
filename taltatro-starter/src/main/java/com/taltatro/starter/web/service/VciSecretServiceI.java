/*
 * Default methods that read the current user's secret level from the session given by
 * VciBaseUtil.getCurrentUserSessionInfoNotException. When that returns null, they return "" and
 * false.
 */
package com.taltatro.starter.web.service;

import com.taltatro.starter.web.enumpck.UserSecretEnum;
import com.taltatro.starter.web.pagemodel.SessionInfo;
import com.taltatro.starter.web.util.VciBaseUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 增加密级功能
 **/
public interface VciSecretServiceI {
    /**
     * 返回当前登录用户的 保密等级
     * @return 当前用户的密级,未登录时返回空字符串
     */
    default String getLessThanUserSecretSql() {
        SessionInfo sessionInfo = VciBaseUtil.getCurrentUserSessionInfoNotException();
        if(sessionInfo!=null) {
            return sessionInfo.getUserSecret();
        }
        return "";
    }

    /**
     *  dataSecret 是当前业务项目中的字段
     * @param dataSecret
     * @return 当前用户密级不低于数据密级时返回true
     */
    default boolean checkUserSecret(int dataSecret){
        SessionInfo sessionInfo = VciBaseUtil.getCurrentUserSessionInfoNotException();
        if(sessionInfo!=null) {
            if(StringUtils.isBlank(sessionInfo.getUserSecret())){
                // A blank level is written back into the session as UserSecretEnum.NONE's value,
                // so later reads of that session see it too.
                sessionInfo.setUserSecret(UserSecretEnum.NONE.getValue()+"");
            }
            // Equal levels pass: user level 2 against data level 2 returns true.
            return (VciBaseUtil.getInt(sessionInfo.getUserSecret()))>=dataSecret;
        }
        return false;
    }
}
