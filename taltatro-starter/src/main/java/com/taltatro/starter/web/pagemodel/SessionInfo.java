/*
 * Carries a logged-in user's identity, organization, roles, permission codes, client environment
 * and security-level values as plain fields with getters and setters, with no checks or derived
 * values. VciSessionForLoginI takes it in saveSessionInfo, createToken, refreshToken and
 * initInvocationInfo and returns it from getSessionInfoByToken. Because it implements
 * Serializable, every value placed in it, including list and map contents, must itself be
 * serializable for the whole object to serialize. Collection getters and setters pass the live
 * object, not a copy.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 类型名称:SessionInfo.java
 * 类型描述：当前用户信息附件属性信息记录类；
 */
public class SessionInfo implements Serializable {
    /**
     * With a fixed serialVersionUID a stream written under a different field layout still
     * deserializes; Java leaves any field missing from the stream at its default (null, false or
     * 0) and does not run this class's field initializers.
     */
    private static final long serialVersionUID = 7950268190988911233L;

    /* 单位组织 */
    private String orgsOid;
    private String orgsName;
    /* 部门 */
    private String deptOid;
    private String deptNum;
    private String deptName;
    /* 用户信息<用户、人员关联> */
    private String userOid;         //用户oid
    /**
     * userId and userOid are separate values; VciSessionForLoginI also has createToken and
     * refreshToken overloads that take a user id next to a SessionInfo.
     */
    private String userId;          //用户id
    private String userName;        //用户名称
    private String personOid;       //人员oid
    private String personId;      //人员id
    private String personName;     //人员名称
    /* 职务 */
    private String dutyOid;         //职务oid
    private String dutyName;        //职务名称
    /* 院区或者专业 */
    private String workgroupOid;    //院区或者专业oid
    private String workgroupName;   //院区或者专业名称
    /*职位类型*/
    private String workTypeOid;
    private String workTypeName;
    /* 用户类型 */
    private String usertype;        //用户类型
    /**
     * usertypeText, sexText, userSecretText and ipSecretText each pair with a code field; setting
     * one never updates its pair, so callers set both.
     */
    private String usertypeText;     //用户类型文字
    /* 性别 */
    private String sex;             //性别
    private String sexText;         //性别文字
    /* 角色 */
    private Map<String,String> rolesName;   //角色 oid,name
    /* 权限码 */
    private List<String> functionOids;   //权限码
    /* 权限码对应的权限值 */
    private Map<String,Integer> functionOperaMap;
    /* 个人照片 */
    private String photoUrl;                 //个人照片
    /* 客户端IP */
    private String ip;                    //客户端IP
    /* 语言 */
    private String language;                 //语言
    /* 用户密级 */
    private String userSecret;                //用户密级
    private String userSecretText;             //用户密级文字
    /* IP密级 */
    private String ipSecret;              //IP密级
    private String ipSecretText;           //IP密级文字
    /* 用户所用机器 */
    private String machine;                    //用户所用机器
    private String os;                         //用户系统类型
    private String browser;                    //用户浏览器类型
    private String osUser;                     //操作系统用户名
    /**
     * Starts as an empty ArrayList, while functionOids, rolesName and functionOperaMap start null.
     */
    private List<String> deviceInfo = new ArrayList<String>();   //用户浏览器信息

    /* 人员属性-电子邮件/手机号/RTX账号/PORTAL账号/即时消息账号 */
    private String email;
    private String phoneNo;
    private String rtxNo;
    private String portalId;
    /**
     * With getIMId and setIMId the JavaBeans property name is IMId, because
     * java.beans.Introspector keeps a name whose first two letters are upper case.
     */
    private String IMId; // 即时消息


    /**
     * False until setSso is called; ssoServiceName is set independently and may be null either
     * way.
     */
    private boolean sso;

    private String ssoServiceName;//单点系统名称

    /**
     * A plain copy of the credential string; the TokenVO from VciSessionForLoginI.createToken
     * holds its own accessToken, and nothing in this class keeps the two equal.
     */
    private String token;//访问的凭据

    /**
     * 保存扩展属性
     */
    private Map<String,String> globalAttributeMap = new HashMap<String,String>();

    // 用户工号
    private String workNo;

    //是否需要修改密码
    private boolean isMustChangePassword = false ;

    //密码提示信息
    private String passwordInfo ;

    //最后登陆时间
    private long lastLoginTime;

    public String getDutyOid() {
        return dutyOid;
    }

    public void setDutyOid(String dutyOid) {
        this.dutyOid = dutyOid;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }


    public String getOrgsOid() {
        return orgsOid;
    }

    public void setOrgsOid(String orgsOid) {
        this.orgsOid = orgsOid;
    }

    public String getOrgsName() {
        return orgsName;
    }

    public void setOrgsName(String orgsName) {
        this.orgsName = orgsName;
    }

    public String getDeptOid() {
        return deptOid;
    }

    public void setDeptOid(String deptOid) {
        this.deptOid = deptOid;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getUserOid() {
        return userOid;
    }

    public void setUserOid(String userOid) {
        this.userOid = userOid;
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

    public String getPersonOid() {
        return personOid;
    }

    public void setPersonOid(String personOid) {
        this.personOid = personOid;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }


    public String getWorkgroupOid() {
        return workgroupOid;
    }

    public void setWorkgroupOid(String workgroupOid) {
        this.workgroupOid = workgroupOid;
    }

    public String getWorkgroupName() {
        return workgroupName;
    }

    public void setWorkgroupName(String workgroupName) {
        this.workgroupName = workgroupName;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUsertypeText() {
        return usertypeText;
    }

    public void setUsertypeText(String usertypeText) {
        this.usertypeText = usertypeText;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the stored list itself, or null when never set since the field has no initializer;
     * adding to the result changes this session's permission codes.
     */
    public List<String> getFunctionOids() {
        return functionOids;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show through
     * this session.
     */
    public void setFunctionOids(List<String> functionOids) {
        this.functionOids = functionOids;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public String getUserSecretText() {
        return userSecretText;
    }

    public void setUserSecretText(String userSecretText) {
        this.userSecretText = userSecretText;
    }

    public String getIpSecret() {
        return ipSecret;
    }

    public void setIpSecret(String ipSecret) {
        this.ipSecret = ipSecret;
    }

    public String getIpSecretText() {
        return ipSecretText;
    }

    public void setIpSecretText(String ipSecretText) {
        this.ipSecretText = ipSecretText;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getOsUser() {
        return osUser;
    }

    public void setOsUser(String osUser) {
        this.osUser = osUser;
    }

    /**
     * Returns the live list, empty on a new object.
     */
    public List<String> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(List<String> deviceInfo) {
        // Replaces the list rather than copying into it; passing null makes getDeviceInfo return
        // null.
        this.deviceInfo = deviceInfo;
    }

    public String getEmail() {

        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getRtxNo() {
        return rtxNo;
    }

    public void setRtxNo(String rtxNo) {
        this.rtxNo = rtxNo;
    }

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String getIMId() {
        return IMId;
    }

    public void setIMId(String IMId) {
        this.IMId = IMId;
    }

    public boolean isSso() {
        return sso;
    }

    public void setSso(boolean sso) {
        this.sso = sso;
    }

    public String getSsoServiceName() {
        return ssoServiceName;
    }

    public void setSsoServiceName(String ssoServiceName) {
        this.ssoServiceName = ssoServiceName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the live HashMap, empty on a new object, so extension attributes are added by
     * calling put on the result; a HashMap accepts null keys and values.
     */
    public Map<String, String> getGlobalAttributeMap() {
        return globalAttributeMap;
    }

    /**
     * Replaces the whole map by reference; passing null makes getGlobalAttributeMap return null.
     */
    public void setGlobalAttributeMap(Map<String, String> globalAttributeMap) {
        this.globalAttributeMap = globalAttributeMap;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getSexText() {
        return sexText;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }

    /**
     * Null until setRolesName is called.
     */
    public Map<String, String> getRolesName() {
        return rolesName;
    }

    public void setRolesName(Map<String, String> rolesName) {
        this.rolesName = rolesName;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getWorkTypeOid() {
        return workTypeOid;
    }

    public void setWorkTypeOid(String workTypeOid) {
        this.workTypeOid = workTypeOid;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    /**
     * With this getter and setMustChangePassword the bean property is mustChangePassword, not
     * isMustChangePassword; the field defaults to false.
     */
    public boolean isMustChangePassword() {
        return isMustChangePassword;
    }

    public void setMustChangePassword(boolean mustChangePassword) {
        isMustChangePassword = mustChangePassword;
    }

    public String getPasswordInfo() {
        return passwordInfo;
    }

    public void setPasswordInfo(String passwordInfo) {
        this.passwordInfo = passwordInfo;
    }

    /**
     * Values are Integer objects, so unboxing a missing key or null value into an int throws
     * NullPointerException; the map itself is null until set.
     */
    public Map<String, Integer> getFunctionOperaMap() {
        return functionOperaMap;
    }

    public void setFunctionOperaMap(Map<String, Integer> functionOperaMap) {
        this.functionOperaMap = functionOperaMap;
    }

    /**
     * Zero until set; nothing in this class fixes a unit for the number.
     */
    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getDeptNum() {
        return deptNum;
    }

    public void setDeptNum(String deptNum) {
        this.deptNum = deptNum;
    }

    @Override
    public String toString() {
        // Lists every instance field in declaration order; string values are wrapped in single
        // quotes, so a null string prints as 'null', while collections, booleans and lastLoginTime
        // print bare. The output includes token, ip and passwordInfo, so it carries those values
        // wherever it is written.
        return "SessionInfo{" +
                "orgsOid='" + orgsOid + '\'' +
                ", orgsName='" + orgsName + '\'' +
                ", deptOid='" + deptOid + '\'' +
                ", deptNum='" + deptNum + '\'' +
                ", deptName='" + deptName + '\'' +
                ", userOid='" + userOid + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", personOid='" + personOid + '\'' +
                ", personId='" + personId + '\'' +
                ", personName='" + personName + '\'' +
                ", dutyOid='" + dutyOid + '\'' +
                ", dutyName='" + dutyName + '\'' +
                ", workgroupOid='" + workgroupOid + '\'' +
                ", workgroupName='" + workgroupName + '\'' +
                ", workTypeOid='" + workTypeOid + '\'' +
                ", workTypeName='" + workTypeName + '\'' +
                ", usertype='" + usertype + '\'' +
                ", usertypeText='" + usertypeText + '\'' +
                ", sex='" + sex + '\'' +
                ", sexText='" + sexText + '\'' +
                ", rolesName=" + rolesName +
                ", functionOids=" + functionOids +
                ", functionOperaMap=" + functionOperaMap +
                ", photoUrl='" + photoUrl + '\'' +
                ", ip='" + ip + '\'' +
                ", language='" + language + '\'' +
                ", userSecret='" + userSecret + '\'' +
                ", userSecretText='" + userSecretText + '\'' +
                ", ipSecret='" + ipSecret + '\'' +
                ", ipSecretText='" + ipSecretText + '\'' +
                ", machine='" + machine + '\'' +
                ", os='" + os + '\'' +
                ", browser='" + browser + '\'' +
                ", osUser='" + osUser + '\'' +
                ", deviceInfo=" + deviceInfo +
                ", email='" + email + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", rtxNo='" + rtxNo + '\'' +
                ", portalId='" + portalId + '\'' +
                ", IMId='" + IMId + '\'' +
                ", sso=" + sso +
                ", ssoServiceName='" + ssoServiceName + '\'' +
                ", token='" + token + '\'' +
                ", globalAttributeMap=" + globalAttributeMap +
                ", workNo='" + workNo + '\'' +
                ", isMustChangePassword=" + isMustChangePassword +
                ", passwordInfo='" + passwordInfo + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                '}';
    }
}
