package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * @Description 基础VO对象
 */
public class BaseModelVO implements Serializable {
    /**
     * Every setter stores its argument as given, null included, with no checks. The class is
     * Serializable but declares no serialVersionUID, so adding, removing or retyping a field
     * changes the computed id, and previously serialized objects then fail to deserialize.
     */
    private String oid;
    /**
     * 继承基础属性
     */
    private String revisionOid;
    private String nameOid;
    /*业务建模ID*/
    private String btmName;
    private String lastR;
    private String firstR;
    private String lastV;
    private String firstV;
    /*创建者*/
    private String creator;
    /*创建时间*/
    private Date createTime;
    /*最新的更新者*/
    private String lastModifier;
    /*最新的更新时间*/
    private Date lastModifyTime;
    /*修订规则*/
    private String revisionRule;
    /*版本规则*/
    private String versionRule;
    /*修订序列*/
    private int revisionSeq;
    /*修订值*/
    private String revisionValue;
    /*版本序列*/
    private int versionSeq;
    /*版本值*/
    private String versionValue;
    /*置放的生命周期名称*/
    private String lctId;
    /*生命周期状态*/
    private String lcStatus;
    /*时间戳*/
    private Date ts;
    /**
     * 继承版本属性
     */
    /*基础编码*/
    private String id;
    /*名称*/
    private String name;
    /*描述*/
    private String description;
    /*拥有者*/
    private String owner;
    /*检入人*/
    private String checkInBy;
    /*检入时间*/
    private Date checkInTime;
    /*检出人*/
    private String checkOutBy;
    /*检出时间*/
    private Date checkOutTime;
    /*拷贝自版本*/
    private String copyFromVersion;
    /*生命周期状态显示名*/
    private String lcStatusText;
    /*密级*/
    private Integer secretGrade;
    /*密级显示内容*/
    private String secretGradeText;
    /*级联查询的记录*/
    private Map<String, String> data;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getRevisionOid() {
        return revisionOid;
    }

    public void setRevisionOid(String revisionOid) {
        this.revisionOid = revisionOid;
    }

    public String getNameOid() {
        return nameOid;
    }

    public void setNameOid(String nameOid) {
        this.nameOid = nameOid;
    }

    public String getBtmName() {
        return btmName;
    }

    public void setBtmName(String btmName) {
        this.btmName = btmName;
    }

    public String getLastR() {
        return lastR;
    }

    public void setLastR(String lastR) {
        this.lastR = lastR;
    }

    public String getFirstR() {
        return firstR;
    }

    public void setFirstR(String firstR) {
        this.firstR = firstR;
    }

    public String getLastV() {
        return lastV;
    }

    public void setLastV(String lastV) {
        this.lastV = lastV;
    }

    public String getFirstV() {
        return firstV;
    }

    public void setFirstV(String firstV) {
        this.firstV = firstV;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(String lastModifier) {
        this.lastModifier = lastModifier;
    }

    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getRevisionRule() {
        return revisionRule;
    }

    public void setRevisionRule(String revisionRule) {
        this.revisionRule = revisionRule;
    }

    public String getVersionRule() {
        return versionRule;
    }

    public void setVersionRule(String versionRule) {
        this.versionRule = versionRule;
    }

    /**
     * revisionSeq is a primitive int. An object whose value was never set reports 0, and that
     * cannot be told apart from a real sequence of 0.
     */
    public int getRevisionSeq() {
        return revisionSeq;
    }

    public void setRevisionSeq(int revisionSeq) {
        this.revisionSeq = revisionSeq;
    }

    public String getRevisionValue() {
        return revisionValue;
    }

    public void setRevisionValue(String revisionValue) {
        this.revisionValue = revisionValue;
    }

    /**
     * versionSeq is a primitive int like revisionSeq, so an unset value also reads as 0.
     */
    public int getVersionSeq() {
        return versionSeq;
    }

    public void setVersionSeq(int versionSeq) {
        this.versionSeq = versionSeq;
    }

    public String getVersionValue() {
        return versionValue;
    }

    public void setVersionValue(String versionValue) {
        this.versionValue = versionValue;
    }

    public String getLctId() {
        return lctId;
    }

    public void setLctId(String lctId) {
        this.lctId = lctId;
    }

    public String getLcStatus() {
        return lcStatus;
    }

    public void setLcStatus(String lcStatus) {
        this.lcStatus = lcStatus;
    }

    public Date getTs() {
        return ts;
    }

    public void setTs(Date ts) {
        this.ts = ts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCheckInBy() {
        return checkInBy;
    }

    public void setCheckInBy(String checkInBy) {
        this.checkInBy = checkInBy;
    }

    public Date getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(Date checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutBy() {
        return checkOutBy;
    }

    public void setCheckOutBy(String checkOutBy) {
        this.checkOutBy = checkOutBy;
    }

    public Date getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(Date checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getCopyFromVersion() {
        return copyFromVersion;
    }

    public void setCopyFromVersion(String copyFromVersion) {
        this.copyFromVersion = copyFromVersion;
    }

    public String getLcStatusText() {
        return lcStatusText;
    }

    public void setLcStatusText(String lcStatusText) {
        this.lcStatusText = lcStatusText;
    }

    /**
     * secretGrade is an Integer, so null means it was not set. Unboxing it to int without checking
     * throws a NullPointerException.
     */
    public Integer getSecretGrade() {
        return secretGrade;
    }

    public void setSecretGrade(Integer secretGrade) {
        this.secretGrade = secretGrade;
    }

    public String getSecretGradeText() {
        return secretGradeText;
    }

    public void setSecretGradeText(String secretGradeText) {
        this.secretGradeText = secretGradeText;
    }

    /**
     * This returns the stored map itself rather than a copy. Changes made through the returned map
     * change this object.
     */
    public Map<String, String> getData() {
        return data;
    }

    /**
     * The caller's map is kept by reference, so later changes on either side are seen by both.
     * Null is stored as null.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
