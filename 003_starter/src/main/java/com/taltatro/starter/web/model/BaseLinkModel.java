package com.taltatro.starter.web.model;

import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.annotation.Transient;
import com.taltatro.starter.web.annotation.VciFieldType;
import com.taltatro.starter.web.enumpck.VciFieldTypeEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Links two business objects: the f_ columns identify the preceding object and the t_ columns the
 * current one, each by oid, revision oid, name oid and type name.
 */
public class BaseLinkModel implements Serializable {
    /**
     * The only field here marked as not nullable.
     */
    @Column(nullable = false)
    private String oid;
    @Column(length = 50)
    private String creator;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date createTime; //创建时间
    @Column(length = 50)
    private String lastModifier;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date lastModifyTime;
    /**
     * Column names are set explicitly, so renaming these fields does not change the mapped
     * columns.
     */
    @Column(name="f_oid",length = 50)
    private String foid; // 前一个Btm数据的oid
    @Column(name="f_revisionoid",length = 50)
    private String frevisionoid; // 前一个Btm数据的revisionoid
    @Column(name="f_nameoid",length = 50)
    private String fnameoid; // 前一个Btm数据的nameoid
    /**
     * The type name columns allow 30 characters, while the oid columns allow 50.
     */
    @Column(name="f_btwname",length=30)
    private String fbtmname; //前一个Btm数据的类型名称
    @Column(name="t_oid",length = 50)
    private String toid; //当前BTM数据的oid
    @Column(name="t_revisionoid",length = 50)
    private String trevisionoid; //当前BTM数据的revisionOid
    @Column(name="t_nameoid",length = 50)
    private String tnameoid;// 当前BTM数据的nameOid
    @Column(name="t_btwname",length = 30)
    private String tbtmname; // 当前BTM的名称
    private Date ts;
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

    public String getFoid() {
        return foid;
    }

    public void setFoid(String foid) {
        this.foid = foid;
    }

    public String getFrevisionoid() {
        return frevisionoid;
    }

    public void setFrevisionoid(String frevisionoid) {
        this.frevisionoid = frevisionoid;
    }

    public String getFnameoid() {
        return fnameoid;
    }

    public void setFnameoid(String fnameoid) {
        this.fnameoid = fnameoid;
    }

    public String getFbtmname() {
        return fbtmname;
    }

    public void setFbtmname(String fbtmname) {
        this.fbtmname = fbtmname;
    }

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public String getTrevisionoid() {
        return trevisionoid;
    }

    public void setTrevisionoid(String trevisionoid) {
        this.trevisionoid = trevisionoid;
    }

    public String getTnameoid() {
        return tnameoid;
    }

    public void setTnameoid(String tnameoid) {
        this.tnameoid = tnameoid;
    }

    public String getTbtmname() {
        return tbtmname;
    }

    public void setTbtmname(String tbtmname) {
        this.tbtmname = tbtmname;
    }

    public Date getTs() {
        return ts;
    }

    public void setTs(Date ts) {
        this.ts = ts;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
