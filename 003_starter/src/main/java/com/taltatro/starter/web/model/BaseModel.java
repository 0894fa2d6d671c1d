package com.taltatro.starter.web.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.annotation.Transient;
import com.taltatro.starter.web.annotation.VciFieldType;
import com.taltatro.starter.web.annotation.VciUseEnum;
import com.taltatro.starter.web.enumpck.VciFieldTypeEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Common fields of a versioned business object. Per the field comments, revisionOid stays the same
 * across updates and nameOid across versions of one object, while oid differs.
 */
public class BaseModel implements Serializable {
    @Column(nullable = false)
    private String oid; // OID
    @Column
    private String revisionOid; // 每次更新数据chid不同，但是revisionoid相同
    @Column
    private String nameOid; // 同一个对象不同版本的nameoid相同
    @Column
    private String btmName; //业务类型名称
    /**
     * These four columns hold a single character each.
     */
    @Column(length = 1)
    private String lastR;
    @Column(length = 1)
    private String firstR;
    @Column(length = 1)
    private String lastV;
    @Column(length = 1)
    private String firstV;
    /**
     * oid, creator, createTime and lastModifier are the fields marked as not nullable;
     * lastModifyTime is not.
     */
    @Column(nullable = false)
    private String creator; // 创建者
    @Column(nullable = false)
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date createTime; //创建时间
    @Column(nullable = false)
    private String lastModifier;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date lastModifyTime; //最后操作时间
    @Column
    private String revisionRule; //版本规则
    @Column
    private String versionRule;// 版本序列规则
    /**
     * Primitive int, so an unset sequence reads as 0 rather than null, unlike secretGrade.
     */
    @VciFieldType(VciFieldTypeEnum.VTInteger)
    private int revisionSeq;
    @Column
    private String revisionValue; //版本值
    @VciFieldType(VciFieldTypeEnum.VTInteger)
    private int versionSeq;//版本序列值
    @Column
    private String versionValue;
    @Column
    private String lctId; // 所属状态机oid
    @Column
    private String lcStatus; // 当前状态机节点的名字
    /**
     * The pattern keeps milliseconds; without .SSS a timestamp sent through JSON comes back cut to
     * the second.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date ts;//时间戳

    @Column
    private String id;
    @Column
    private String name; //名称
    @Column
    private String description; // 描述
    /**
     * The user name columns are limited to 50 characters; id, name and description carry no
     * length.
     */
    @Column(length = 50)
    private String owner; // 持有者
    @Column(length = 50)
    private String checkInBy; // 检入者
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date checkInTime; // 检入时间
    @Column(length = 50)
    private String checkOutBy; // 检出者
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date checkOutTime; // 检出时间
    @Column(length = 50)
    private String copyFromVersion; // 拷贝的对象
    /**
     * Transient, so not stored with the object; its annotation refers to the lcStatus_text column.
     */
    @Transient(referColumn = "lcStatus_text")
    private String lcStatusText;
    /**
     * showTextField names the secretGradeText property below, so renaming either requires changing
     * the other. Being Integer, the grade may be null.
     */
    @VciUseEnum(value = "Enumsecretgrade",showTextField = "secretGradeText")
    private Integer secretGrade;            //密级
    @Transient
    private String secretGradeText;

    /**
     * Transient, so it is not mapped to a column.
     */
    @Transient
    private Map<String,String> data;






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

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
