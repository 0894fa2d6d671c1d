/*
 * Request/response carrier for a link record, extending BaseLinkModel with a free-form string map,
 * link type and direction, event names, file oids, version flags and two row lists. It also
 * redeclares the eight f_/t_ endpoint fields with column and JSON names and overrides their
 * accessors to use them. Every collection starts empty rather than null, so callers can add to it
 * straight away unless a setter replaces it with null. No method validates or copies what it
 * receives.
 */
package com.taltatro.starter.web.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.model.BaseLinkModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseLinkModelDTO extends BaseLinkModel {
    /**
     * Initialized here so getData never returns null until setData passes one in; the override
     * below reads and writes this field.
     */
    private Map<String, String> data = new HashMap<>();


    private String linkType;

    /**
     * Primitive, so it reads false when the input omits it.
     */
    private boolean direction;

    /**
     * Plain strings; nothing in this class interprets preEvent or postEvent.
     */
    private String preEvent;
    private String postEvent;

    /**
     * Setter stores the caller's list as given, so later changes through either reference are
     * shared.
     */
    private List<String> releaseFileOids = new ArrayList<>();

    //copy文件的版本
    private String toCopyFromVersion;

    //是否升级版本
    private boolean toUpVersion = false;

    //是否升级修订
    private boolean toUpRevision = false;

    /**
     * Both row lists start empty and are replaced wholesale by their setters.
     */
    private List<Map<String, String>> sourceData = new ArrayList<>();

    private List<Map<String, String>> selectData = new ArrayList<>();

    public List<Map<String, String>> getSourceData() {
        return sourceData;
    }

    public void setSourceData(List<Map<String, String>> sourceData) {
        this.sourceData = sourceData;
    }

    public List<Map<String, String>> getSelectData() {
        return selectData;
    }

    public void setSelectData(List<Map<String, String>> selectData) {
        this.selectData = selectData;
    }

    /**
     * Overrides the superclass accessor so the map is the one declared in this class.
     */
    @Override
    public Map<String, String> getData() {
        return data;
    }

    @Override
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public boolean isDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public String getPreEvent() {
        return preEvent;
    }

    public void setPreEvent(String preEvent) {
        this.preEvent = preEvent;
    }

    public String getPostEvent() {
        return postEvent;
    }

    public void setPostEvent(String postEvent) {
        this.postEvent = postEvent;
    }

    public List<String> getReleaseFileOids() {
        return releaseFileOids;
    }

    public void setReleaseFileOids(List<String> releaseFileOids) {
        this.releaseFileOids = releaseFileOids;
    }

    public boolean isToUpVersion() {
        return toUpVersion;
    }

    public void setToUpVersion(boolean toUpVersion) {
        this.toUpVersion = toUpVersion;
    }

    public boolean isToUpRevision() {
        return toUpRevision;
    }

    public void setToUpRevision(boolean toUpRevision) {
        this.toUpRevision = toUpRevision;
    }

    public String getToCopyFromVersion() {
        return toCopyFromVersion;
    }

    public void setToCopyFromVersion(String toCopyFromVersion) {
        this.toCopyFromVersion = toCopyFromVersion;
    }

    /**
     * These overrides route every endpoint getter and setter to the fields declared at the bottom
     * of this class rather than to any state the superclass keeps.
     */
    @Override
    public String getFbtmname() {
        return fbtmname;
    }

    @Override
    public void setFbtmname(String fbtmname) {
        this.fbtmname = fbtmname;
    }

    @Override
    public String getTbtmname() {
        return tbtmname;
    }

    @Override
    public void setTbtmname(String tbtmname) {
        this.tbtmname = tbtmname;
    }

    @Override
    public String getFoid() {
        return foid;
    }

    @Override
    public void setFoid(String foid) {
        this.foid = foid;
    }

    @Override
    public String getFrevisionoid() {
        return frevisionoid;
    }

    @Override
    public void setFrevisionoid(String frevisionoid) {
        this.frevisionoid = frevisionoid;
    }

    @Override
    public String getFnameoid() {
        return fnameoid;
    }

    @Override
    public void setFnameoid(String fnameoid) {
        this.fnameoid = fnameoid;
    }

    @Override
    public String getToid() {
        return toid;
    }

    @Override
    public void setToid(String toid) {
        this.toid = toid;
    }

    @Override
    public String getTrevisionoid() {
        return trevisionoid;
    }

    @Override
    public void setTrevisionoid(String trevisionoid) {
        this.trevisionoid = trevisionoid;
    }

    @Override
    public String getTnameoid() {
        return tnameoid;
    }

    @Override
    public void setTnameoid(String tnameoid) {
        this.tnameoid = tnameoid;
    }

    /**
     * Prints this class's fields first and then appends super.toString(), so superclass state also
     * appears after the closing brace.
     */
    @Override
    public String toString() {
        return "BaseLinkModelDTO{" +
                "data=" + data +
                ", linkType='" + linkType + '\'' +
                ", direction=" + direction +
                ", preEvent='" + preEvent + '\'' +
                ", postEvent='" + postEvent + '\'' +
                ", releaseFileOids=" + releaseFileOids +
                ", toCopyFromVersion='" + toCopyFromVersion + '\'' +
                ", toUpVersion=" + toUpVersion +
                ", toUpRevision=" + toUpRevision +
                ", sourceData=" + sourceData +
                ", selectData=" + selectData +
                ", fbtmname='" + fbtmname + '\'' +
                ", tbtmname='" + tbtmname + '\'' +
                ", foid='" + foid + '\'' +
                ", frevisionoid='" + frevisionoid + '\'' +
                ", fnameoid='" + fnameoid + '\'' +
                ", toid='" + toid + '\'' +
                ", trevisionoid='" + trevisionoid + '\'' +
                ", tnameoid='" + tnameoid + '\'' +
                "} " + super.toString();
    }

    /**
     * The column and JSON key is f_btmname, which differs from the field name. Serialized data
     * uses the annotation name, so renaming the field does not change the key.
     */
    @Column(name = "f_btmname", length = 30)
    @JSONField(name = "f_btmname")
    private String fbtmname;
    /**
     * Both btmname columns allow 30 characters; the six oid columns below allow 50.
     */
    @Column(name = "t_btmname", length = 30)
    @JSONField(name = "t_btmname")
    private String tbtmname;
    /**
     * JSON key f_oid differs from the field name, so serialized data is unaffected by renaming the
     * field.
     */
    @Column(name = "f_oid", length = 50)
    @JSONField(name = "f_oid")
    private String foid;
    @Column(name = "f_revisionoid", length = 50)
    @JSONField(name = "f_revisionoid")
    private String frevisionoid;
    @Column(name = "f_nameoid", length = 50)
    @JSONField(name = "f_nameoid")
    private String fnameoid;
    /**
     * Each t_ field pairs with the f_ field of the same suffix: t_oid with f_oid, t_revisionoid
     * with f_revisionoid.
     */
    @Column(name = "t_oid", length = 50)
    @JSONField(name = "t_oid")
    private String toid;
    @Column(name = "t_revisionoid", length = 50)
    @JSONField(name = "t_revisionoid")
    private String trevisionoid;
    @Column(name = "t_nameoid", length = 50)
    @JSONField(name = "t_nameoid")
    private String tnameoid;

}
