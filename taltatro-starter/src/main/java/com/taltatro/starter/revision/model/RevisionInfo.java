/*
 * Carries the identifiers and revision/version state of one record: the oids of the object, its
 * name and its revision, the first and last R and V markers, a rule, a sequence number and a value
 * for both revision and version, and the btmname at check-in. Each field has a plain accessor with
 * no checks and no logic linking fields. The two sequence getters return a primitive int and turn
 * an unset sequence into 0. Their setters take Integer, so null can be stored.
 */
package com.taltatro.starter.revision.model;

import java.io.Serializable;

/**
 * @description: 记录编号版本的相关信息
 */
public class RevisionInfo implements Serializable {

    /**
     * Changing this value breaks reading instances serialized with the current value.
     */
    private static final long serialVersionUID = 7167255550437885283L;

    /**
     * 当前修订对象的oid
     */
    private String oid;

    /**
     * 相关的编号的oid
     */
    private String nameOid;

    /**
     * 相关的版本的oid
     */
    private String revisionOid;

    /**
     * 最新的R
     */
    private String lastR;

    /**
     * 记录的第一个R
     */
    private String firstR;

    /**
     * 记录的最后一个V
     */
    private String lastV;

    /**
     * 记录的第一个V
     */
    private String firstV;

    /**
     * 当前Revision所用的规则
     */
    private String revisionRule;

    /**
     * 当前Revision序列号,未设置时读作0
     */
    private Integer revisionSeq;

    /**
     * Set and read independently of revisionRule and revisionSeq; nothing here keeps them
     * consistent.
     */
    private String revisionValue;

    /**
     * 当前Version所用的规则
     */
    private String versionRule;

    /**
     * 当前版本Version序列号,未设置时读作0
     */
    private Integer versionSeq;

    /**
     * 版本的值
     */
    private String versionValue;

    /**
     * 记录当时检入的btmname
     */
    private String btmname;

    /**
     * The name is all lowercase, unlike btmName in ReleasedObjDO, so mapping by name must use
     * btmname.
     */
    public String getBtmname() {
        return btmname;
    }

    public void setBtmname(String btmname) {
        // Stored as passed, with no null check or case change, so getBtmname returns exactly this
        // value.
        this.btmname = btmname;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getNameOid() {
        return nameOid;
    }

    public void setNameOid(String nameOid) {
        this.nameOid = nameOid;
    }

    public String getRevisionOid() {
        return revisionOid;
    }

    public void setRevisionOid(String revisionOid) {
        this.revisionOid = revisionOid;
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

    public String getRevisionRule() {
        return revisionRule;
    }

    public void setRevisionRule(String revisionRule) {
        this.revisionRule = revisionRule;
    }

    /**
     * Returning int means auto-unboxing a null field would throw a NullPointerException, so null
     * is mapped to 0 first; a caller therefore cannot tell an unset sequence from an explicit 0.
     */
    public int getRevisionSeq() {
        return revisionSeq == null ? 0 : revisionSeq;
    }

    /**
     * Passing null here returns the field to the unset state, which getRevisionSeq then reports as
     * 0.
     */
    public void setRevisionSeq(Integer revisionSeq) {
        this.revisionSeq = revisionSeq;
    }

    public String getRevisionValue() {
        return revisionValue;
    }

    public void setRevisionValue(String revisionValue) {
        this.revisionValue = revisionValue;
    }

    public String getVersionRule() {
        return versionRule;
    }

    public void setVersionRule(String versionRule) {
        this.versionRule = versionRule;
    }

    /**
     * Same null handling as getRevisionSeq: after setVersionSeq(null) this returns 0, after
     * setVersionSeq(3) it returns 3.
     */
    public int getVersionSeq() {
        return versionSeq == null ? 0 : versionSeq;
    }

    public void setVersionSeq(Integer versionSeq) {
        this.versionSeq = versionSeq;
    }

    public String getVersionValue() {
        return versionValue;
    }

    public void setVersionValue(String versionValue) {
        this.versionValue = versionValue;
    }

    /**
     * Includes every field; a new field must be added here to show up in logs.
     */
    @Override
    public String toString() {
        // The sequences are printed from the raw fields, so an unset sequence shows as
        // "revisionSeq=null" here even though its getter returns 0.
        return "RevisionInfo{" +
                "oid='" + oid + '\'' +
                ", nameOid='" + nameOid + '\'' +
                ", revisionOid='" + revisionOid + '\'' +
                ", lastR='" + lastR + '\'' +
                ", firstR='" + firstR + '\'' +
                ", lastV='" + lastV + '\'' +
                ", firstV='" + firstV + '\'' +
                ", revisionRule='" + revisionRule + '\'' +
                ", revisionSeq=" + revisionSeq +
                ", revisionValue='" + revisionValue + '\'' +
                ", versionRule='" + versionRule + '\'' +
                ", versionSeq=" + versionSeq +
                ", versionValue='" + versionValue + '\'' +
                ", btmname='" + btmname + '\'' +
                '}';
    }
}
