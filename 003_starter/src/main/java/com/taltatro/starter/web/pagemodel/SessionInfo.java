package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 用户登录信息model
 * </p>
 */
public class SessionInfo implements Serializable {
	/**
	 * Fixed serial UID for this login-info model: sessions serialized before a field is added or
	 * removed still deserialize, while changing this value makes every stored instance unreadable.
	 */
	private static final long serialVersionUID = 7950268190988911233L;

	// 基本信息字段
	private String orgsOid;

	private String orgsName;

    private String deptOid;

	private String deptNum;

	private String deptName;

	private String userOid;

    private String userId;

	private String userName;

	private String personOid;

	private String personId;

    private String personName;

	private String dutyOid;

	private String dutyName;

	private String workgroupOid;

    private String workgroupName;

	private String workTypeOid;

	private String workTypeName;

	private String usertype;

	private String usertypeText;

	private String sex;

	private String sexText;

	/**
	 * rolesName, functionOids and functionOperaMap start as null, unlike deviceInfo and
	 * globalAttributeMap, so readers must null-check them until a setter has run.
	 */
	private Map<String,String> rolesName;

	private List<String> functionOids;

	private Map<String, Integer> functionOperaMap;

	private String photoUrl;

	private String ip;

	private String language;

	private String userSecret;

	private String userSecretText;

	private String ipSecret;

	private String ipSecretText;

	private String machine;

	private String os;

	private String browser;

	private String osUser;

	/**
	 * Starts as an empty list so callers can add to getDeviceInfo() at once; setDeviceInfo(null)
	 * removes that guarantee.
	 */
	private List<String> deviceInfo = new ArrayList<>();

	private String email;

	private String phoneNo;

	private String rtxNo;

	private String portalId;

	private String IMId;

	/**
	 * Defaults to false, so a session counts as non-SSO unless setSso(true) is called.
	 */
	private boolean sso;

	private String ssoServiceName;

	private String token;

	/**
	 * Starts as an empty map so attributes can be put through the getter without a null check;
	 * setGlobalAttributeMap(null) removes that guarantee.
	 */
	private Map<String,String> globalAttributeMap= new HashMap<>();

	private String workNo;

	/**
	 * Defaults to false, so a session built without an explicit call never forces a password
	 * change.
	 */
	private boolean isMustChangePassword= false; //是否强制修改密码

	private String passwordInfo; //密码说明信息

	/**
	 * Zero until set. The code fixes no unit, so the writer and every reader must agree on one.
	 */
	private long lastLoginTime; //最后登陆时间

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

	public List<String> getFunctionOids() {
		return functionOids;
	}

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
	 * Returns the held list itself, so changes made through it alter this session.
	 */
	public List<String> getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * Keeps the caller's list reference; later changes the caller makes to that list show up here.
	 */
	public void setDeviceInfo(List<String> deviceInfo) {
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
	 * Returns the held map itself, so puts through it change this session's attributes.
	 */
	public Map<String, String> getGlobalAttributeMap() {
		return globalAttributeMap;
	}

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

	public Map<String,String> getRolesName() {
		return rolesName;
	}

	public void setRolesName(Map<String,String> rolesName) {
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
	 * With setMustChangePassword this forms the bean property "mustChangePassword", not the field
	 * name; bean copiers and JSON mappers match on that property name.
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

	public Map<String, Integer> getFunctionOperaMap() {
		return functionOperaMap;
	}

	public void setFunctionOperaMap(Map<String, Integer> functionOperaMap) {
		this.functionOperaMap = functionOperaMap;
	}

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
		// Hand-written list in declaration order, so a new field appears here only if it is added
		// by hand. Collection fields print without quotes, and null fields print as the text null.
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
