/*
 * Serializable holder for one stored object: identifiers, four one-character flags, revision and
 * version rule/sequence/value triples, lifecycle status, owner, check-in and check-out audit, copy
 * source, secret grade, ts and a transient string map. Annotations record column lengths,
 * nullability, field types, an enum lookup and transient marking for code that reads them. The
 * class does no validation or derivation; every accessor returns or replaces its field directly.
 * The transient text fields lcStatusText and secretGradeText sit beside stored fields and are tied
 * to them only by string literals inside annotations.
 */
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

public class BaseModel implements Serializable {
    /**
     * The fields declared nullable=false are oid, creator, createTime and lastModifier. Their
     * setters still accept null, so the rule is only metadata until an annotation reader enforces
     * it.
     */
    @Column(nullable = false,length = 50)
    private String oid;
    @Column(length = 50)
    private String id;
    @Column(length = 50)
    private String name;
    @Column(length = 250)
    private String description;
    @Column(length = 50)
    private String revisionOid;
    @Column(length = 50)
    private String nameOid;
    @Column(length = 30)
    private String btmname;
    /**
     * These four are declared with length 1 but typed as String, so the class itself puts no limit
     * on what is set; the limit exists only in the annotation.
     */
    @Column(length = 1)
    private String lastR;
    @Column(length = 1)
    private String firstR;
    @Column(length = 1)
    private String lastV;
    @Column(length = 1)
    private String firstV;
    @Column(length = 50,nullable = false)
    private String creator;

    /**
     * Declared non-null, unlike lastModifyTime below, which carries only the field-type
     * annotation.
     */
    @Column( nullable = false)
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date createTime;
    @Column(length = 50,nullable = false)
    private String lastModifier;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date lastModifyTime;
    /**
     * Revision data is a triple of rule, int sequence and value; version data at the next three
     * fields follows the same shape.
     */
    @Column(length = 50)
    private String revisionRule;
    /**
     * A primitive int, so it can never be null: a model whose sequence was never set reports 0,
     * and toString prints revisionSeq=0, the same as an explicit 0. versionSeq behaves the same
     * way.
     */
    @VciFieldType(VciFieldTypeEnum.VTInteger)
    private int revisionSeq;
    @Column(length = 50)
    private String revisionValue;
    @Column(length = 50)
    private String versionRule;
    @VciFieldType(VciFieldTypeEnum.VTInteger)
    private int versionSeq;
    @Column(length = 50)
    private String versionValue;
    /**
     * Marked transient with no referColumn, unlike lcStatusText.
     */
    @Transient
    private String lctid;
    @Column(length = 50)
    private String lcStatus;
    /**
     * The referColumn attribute names the column lcStatus_text as a string literal. Nothing in
     * this class fills lcStatusText from lcStatus; it holds only what setLcStatusText stores.
     */
    @Transient(referColumn = "lcStatus_text")
    private String lcStatusText;
    /**
     * Jackson reads and writes ts with this pattern: year-month-day, 24-hour time and three-digit
     * milliseconds. ts has no Column annotation, and no other Date field here carries JsonFormat,
     * so they use Jackson's default date handling.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss.SSS")
    private Date ts;
    @Column(length = 50)
    private String owner;
    @Column(length = 50)
    private String checkInBy;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date checkInTime;
    @Column(length = 50)
    private String checkOutBy;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date checkOutTime;
    @Column(length = 50)
    private String copyFromVersion;
    /**
     * The annotation names the enum and the text field by string; showTextField points at
     * secretGradeText below, so renaming that field means updating this literal too. This is an
     * Integer, so unlike the sequence ints it can be null.
     */
    @VciUseEnum(value = "Enumsecretgrade",showTextField = "secretGradeText")
    private Integer secretGrade;
    @Transient
    private String secretGradeText;

    /**
     * getData hands out this same map instance and setData keeps the caller's reference, so
     * mutations from outside change this model's state.
     */
    @Transient
    private Map<String,String> data;

    public String getOid() {
        return oid;
    }
    public void setOid(String oid) {
        this.oid = oid;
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
    public String getBtmname() {
        return btmname;
    }
    public void setBtmname(String btmname) {
        this.btmname = btmname;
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
    public String getLcStatus() {
        return lcStatus;
    }
    public void setLcStatus(String lcStatus) {
        this.lcStatus = lcStatus;
    }

    /**
     * Returns the stored Date object itself. Date is mutable, so a caller that calls setTime on it
     * changes this model; the same holds for every Date getter here.
     */
    public Date getTs() {
        return ts;
    }
    public void setTs(Date ts) {
        this.ts = ts;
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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    public String getLctid() {
        return lctid;
    }

    public void setLctid(String lctid) {
        this.lctid = lctid;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    /**
     * Lists every field, transient ones included, so lcStatusText, secretGradeText and the whole
     * data map appear in the output. Strings are single-quoted with null shown as 'null', and
     * primitive sequences print as numbers.
     */
    @Override
    public String toString() {
        return "BaseModel{" +
                "oid='" + oid + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", revisionOid='" + revisionOid + '\'' +
                ", nameOid='" + nameOid + '\'' +
                ", btmname='" + btmname + '\'' +
                ", lastR='" + lastR + '\'' +
                ", firstR='" + firstR + '\'' +
                ", lastV='" + lastV + '\'' +
                ", firstV='" + firstV + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime=" + createTime +
                ", lastModifier='" + lastModifier + '\'' +
                ", lastModifyTime=" + lastModifyTime +
                ", revisionRule='" + revisionRule + '\'' +
                ", revisionSeq=" + revisionSeq +
                ", revisionValue='" + revisionValue + '\'' +
                ", versionRule='" + versionRule + '\'' +
                ", versionSeq=" + versionSeq +
                ", versionValue='" + versionValue + '\'' +
                ", lctid='" + lctid + '\'' +
                ", lcStatus='" + lcStatus + '\'' +
                ", lcStatusText='" + lcStatusText + '\'' +
                ", ts=" + ts +
                ", owner='" + owner + '\'' +
                ", checkInBy='" + checkInBy + '\'' +
                ", checkInTime=" + checkInTime +
                ", checkOutBy='" + checkOutBy + '\'' +
                ", checkOutTime=" + checkOutTime +
                ", copyFromVersion='" + copyFromVersion + '\'' +
                ", secretGrade=" + secretGrade +
                ", secretGradeText='" + secretGradeText + '\'' +
                ", data=" + data +
                '}';
    }
}
