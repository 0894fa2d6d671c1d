/*
 * Key names for the "KEY=value" entries that the client request interceptor writes into each
 * call's extended attributes. The same keys are looked up in a session's global attribute map, and
 * the two switch keys are filled with "on" or "off".
 */
package com.taltatro.starter.corba.constant;

public class CorbaKeyConstant {

    /**当前用户Id的key*/
    public static final String CURRENT_USER_ID = "CURRENTUSER.ID";

    /**当前用户姓名的key*/
    public static final String CURRENT_USER_NAME = "CURRENTUSER.NAME";

    /**当前用户密级的key*/
    public static final String CURRENT_USER_SECRET = "CURRENTUSER.SECRETGRADE";

    /**当前用户邮箱的key*/
    public static final String CURRENT_USER_EMAIL = "CURRENTUSER.EMAIL";

    /**当前用户所在组织的key*/
    public static final String CURRENT_USER_GROUPNUM = "CURRENTUSER.GROUPNUM";

    /**当前机器密级的key*/
    public static final String CURRENT_MACHINE_SECRET = "CURRENTMACHINE.SECRET";

    /**网段鉴权开关的key：
    * “on” 开
    * “off” 关*/
    public static final String IP_SECRET_SWITCH = "IPSECRETSWITCH";

    /**当前用户所在组织名称的key*/
    public static final String CURRENT_USER_GROUPNAME = "CURRENTUSER.GROUPNAME";

    /**用户权限过滤开关的key：
     * “on” 开
     * “off” 关*/
    public static final String USER_SECRET_SWITCH = "USERSECRETSWITCH";

}
