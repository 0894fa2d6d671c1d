/*
 * A plain serializable holder of four string values (oid, revisionOid, nameOid and btmName),
 * exposed through getters and setters that perform no checks. Every field therefore starts null
 * and accepts any value.
 */
package com.taltatro.starter.revision.model;

import java.io.Serializable;

/**
 * @description 编号和版本的数据储存
 *
 */
public class ReleasedObjDO implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -7258896338253286905L;

    private String oid;

    private String revisionOid;

    private String nameOid;

    private String btmName;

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

    /**
     * Prints all four fields in quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "ReleasedObjDO{" +
                "oid='" + oid + '\'' +
                ", revisionOid='" + revisionOid + '\'' +
                ", nameOid='" + nameOid + '\'' +
                ", btmName='" + btmName + '\'' +
                '}';
    }
}
