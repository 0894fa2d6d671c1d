/*
 * Plain serializable holder for one record that carries its own audit fields plus two parallel
 * groups of four identifiers, whose annotations map them to f_-prefixed and t_-prefixed column
 * names. Annotations on the fields record column names, lengths, nullability and field types for
 * whatever code reads them. The class itself does no checking or conversion: each setter stores
 * its argument as given and each getter returns the stored value. The transient data map holds
 * extra string pairs that sit outside the declared columns.
 */
package com.taltatro.starter.web.model;

import com.taltatro.starter.web.annotation.Column;
import com.taltatro.starter.web.annotation.Transient;
import com.taltatro.starter.web.annotation.VciFieldType;
import com.taltatro.starter.web.enumpck.VciFieldTypeEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class BaseLinkModel implements Serializable {
    /**
     * The only field in this class declared nullable=false, and the only string column here with
     * no declared length; the setter still accepts null, so the rule lives only in the annotation.
     */
    @Column(nullable = false)
    private String oid;
    @Column(length = 50)
    private String creator;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date createTime;
    @Column(length = 50)
    private String lastModifier;
    @VciFieldType(VciFieldTypeEnum.VTDateTime)
    private Date lastModifyTime;
    /**
     * The name attribute spells out the column name, so field foid pairs with column f_oid; the
     * four f_ fields mirror the four t_ fields, and in both groups the btmname column is declared
     * at 30 rather than 50.
     */
    @Column(name = "f_oid",length = 50)
    private String foid;
    @Column(name = "f_revisionoid",length = 50)
    private String frevisionoid;
    @Column(name = "f_nameoid",length = 50)
    private String fnameoid;
    @Column(name = "f_btmname",length = 30)
    private String fbtmname;
    @Column(name = "t_oid",length = 50)
    private String toid;
    @Column(name = "t_revisionoid",length = 50)
    private String trevisionoid;
    @Column(name = "t_nameoid",length = 50)
    private String tnameoid;
    @Column(name = "t_btmname",length = 30)
    private String tbtmname;
    /**
     * Carries no annotation at all here, unlike ts in BaseModel, which has a JSON date pattern.
     */
    private Date ts;
    /**
     * getData returns this same map instance and setData keeps the caller's reference, so changes
     * made through either side are seen by both.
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

    /**
     * Second accessor pair for lastModifyTime: both pairs read and write one field, so a bean tool
     * sees properties lastModifytime and lastModifyTime holding the same value.
     */
    public Date getLastModifytime() {
        return lastModifyTime;
    }

    public void setLastModifytime(Date lastModifytime) {
        this.lastModifyTime = lastModifytime;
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

    public String getFbtmname() {
        return fbtmname;
    }

    public void setFbtmname(String fbtmname) {
        this.fbtmname = fbtmname;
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

    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null' and looks the same as
     * the text "null"; dates print through Date.toString and the map through its own toString.
     */
    @Override
    public String toString() {
        return "BaseLinkModel{" +
                "oid='" + oid + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime=" + createTime +
                ", lastModifier='" + lastModifier + '\'' +
                ", lastModifyTime=" + lastModifyTime +
                ", foid='" + foid + '\'' +
                ", frevisionoid='" + frevisionoid + '\'' +
                ", fnameoid='" + fnameoid + '\'' +
                ", fbtmname='" + fbtmname + '\'' +
                ", toid='" + toid + '\'' +
                ", trevisionoid='" + trevisionoid + '\'' +
                ", tnameoid='" + tnameoid + '\'' +
                ", tbtmname='" + tbtmname + '\'' +
                ", ts=" + ts +
                ", data=" + data +
                '}';
    }
}
