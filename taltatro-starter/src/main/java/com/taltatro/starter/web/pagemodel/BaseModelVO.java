/*
 * Serializable bean for one object record, grouping identity (oid, id, name, description,
 * revisionOid, nameOid, btmname), the lastR, firstR, lastV and firstV markers, audit users and
 * times, revision and version rule, sequence and value triples, lcStatus with its text, owner,
 * check-in and check-out user and time, copyFromVersion, secret grade with its text, lctid and a
 * free-form string map. Accessors only store and return references, with no validation, so the
 * bean holds whatever the caller or a binding library puts in it. toString is the only method with
 * logic beyond a field access.
 */
package com.taltatro.starter.web.pagemodel;

import com.taltatro.starter.web.annotation.Transient;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class BaseModelVO implements Serializable {

	private String oid;
	private String id;
	private String name;
	private String description;

	private String revisionOid;
	private String nameOid;
	private String btmname;

	/**
	 * lastR, firstR, lastV and firstV are Strings rather than booleans; nothing here checks or
	 * sets their values, so callers decide what they hold.
	 */
	private String lastR;
	private String firstR;

	private String lastV;
	private String firstV;

	private String creator;
	/**
	 * No setter stamps a time, so creator with createTime and lastModifier with lastModifyTime
	 * must each be filled by the caller.
	 */
	private Date createTime;
	private String lastModifier;
	private Date lastModifyTime;

	/**
	 * Revision and version each keep a rule, a sequence number and a value as three independent
	 * fields; setting one does not update the other two.
	 */
	private String revisionRule;
	/**
	 * revisionSeq is a primitive int, so an unset value reads as 0 rather than null and toString
	 * prints revisionSeq=0; versionSeq behaves the same way.
	 */
	private int revisionSeq;
	private String revisionValue;

	private String versionRule;
	private int versionSeq;
	private String versionValue;

	/**
	 * lcStatusText is stored separately from lcStatus and is not derived from it, so both must be
	 * set together to stay consistent.
	 */
	private String lcStatus;
	private String lcStatusText;
	private Date ts;

	private String owner;

	private String checkInBy;
	private Date checkInTime;

	private String checkOutBy;
	private Date checkOutTime;

	private String copyFromVersion;

	/**
	 * secretGrade is an Integer, unlike the int sequence fields, so it stays null when unset;
	 * secretGradeText, like lcStatusText, is not derived from it.
	 */
	private Integer secretGrade; // 密级
	private String secretGradeText;

	private String lctid;

	/**
	 * data is the only field with the project's Transient annotation; getData returns the stored
	 * map itself, so edits by a caller change this bean.
	 */
	@Transient
	private Map<String, String> data;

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
	 * Prints every field in declaration order as name=value, quoting String fields and leaving
	 * Dates, ints, secretGrade and data unquoted; an unset revisionSeq shows as 0 and an unset
	 * secretGrade as null.
	 */
	@Override
	public String toString() {
		return "BaseModelVO{" + "oid='" + oid + '\'' + ", id='" + id + '\'' + ", name='" + name + '\''
				+ ", description='" + description + '\'' + ", revisionOid='" + revisionOid + '\'' + ", nameOid='"
				+ nameOid + '\'' + ", btmname='" + btmname + '\'' + ", lastR='" + lastR + '\'' + ", firstR='" + firstR
				+ '\'' + ", lastV='" + lastV + '\'' + ", firstV='" + firstV + '\'' + ", creator='" + creator + '\''
				+ ", createTime=" + createTime + ", lastModifier='" + lastModifier + '\'' + ", lastModifyTime="
				+ lastModifyTime + ", revisionRule='" + revisionRule + '\'' + ", revisionSeq=" + revisionSeq
				+ ", revisionValue='" + revisionValue + '\'' + ", versionRule='" + versionRule + '\'' + ", versionSeq="
				+ versionSeq + ", versionValue='" + versionValue + '\'' + ", lcStatus='" + lcStatus + '\''
				+ ", lcStatusText='" + lcStatusText + '\'' + ", ts=" + ts + ", owner='" + owner + '\'' + ", checkInBy='"
				+ checkInBy + '\'' + ", checkInTime=" + checkInTime + ", checkOutBy='" + checkOutBy + '\''
				+ ", checkOutTime=" + checkOutTime + ", copyFromVersion='" + copyFromVersion + '\'' + ", secretGrade="
				+ secretGrade + ", secretGradeText='" + secretGradeText + '\'' + ", lctid='" + lctid + '\'' + ", data="
				+ data + '}';
	}
}
