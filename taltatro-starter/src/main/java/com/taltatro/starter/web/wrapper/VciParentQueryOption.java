/*
 * Holds the settings for a parent lookup: a parent field name, an optional link type with a
 * direction switch, several f-prefixed string values and a hasSelf switch. Callers fill it through
 * a constructor, setters or the linkType shortcuts, and other code reads it through the getters;
 * the class itself only stores values. The linkType shortcuts keep linkTypeName and linkTypeFlag
 * in step, which the plain setters do not do.
 */
package com.taltatro.starter.web.wrapper;

public class VciParentQueryOption {

    private String parentFieldName;
    /**
     * Starts false and is switched on by either linkType overload; setLinkTypeName alone leaves it
     * as it is, so a caller using that setter must set the flag as well.
     */
    private boolean linkTypeFlag;
    private String linkTypeName;
    private String fOid;
    private String fRevisionOid;
    private String fNameOid;
    private String fBtmName;
    private boolean queryFromToFlag = false;
    /**
     * Defaults to false and only setHasSelf changes it.
     */
    private boolean hasSelf = false;

    public VciParentQueryOption() {
    }
    public VciParentQueryOption(String parentFieldName) {
        this.parentFieldName = parentFieldName;
    }
    /**
     * Leaves queryFromToFlag untouched, so after linkType("a", true) a later linkType("b") still
     * keeps queryFromToFlag true.
     */
    public void linkType(String linkType) {
        this.linkTypeName = linkType;
        linkTypeFlag = true;
    }
    /**
     * Besides setQueryFromToFlag, this is the only method that changes queryFromToFlag.
     */
    public void linkType(String linkType, boolean isReversed) {
        this.linkTypeName = linkType;
        linkTypeFlag = true;
        this.queryFromToFlag = isReversed;
    }

    public String getParentFieldName() {
        return parentFieldName;
    }

    public void setParentFieldName(String parentFieldName) {
        this.parentFieldName = parentFieldName;
    }

    public boolean isLinkTypeFlag() {
        return linkTypeFlag;
    }

    public void setLinkTypeFlag(boolean linkTypeFlag) {
        this.linkTypeFlag = linkTypeFlag;
    }

    public String getLinkTypeName() {
        return linkTypeName;
    }

    public void setLinkTypeName(String linkTypeName) {
        this.linkTypeName = linkTypeName;
    }

    public String getfOid() {
        return fOid;
    }

    public void setfOid(String fOid) {
        this.fOid = fOid;
    }

    public String getfRevisionOid() {
        return fRevisionOid;
    }

    public void setfRevisionOid(String fRevisionOid) {
        this.fRevisionOid = fRevisionOid;
    }

    public String getfNameOid() {
        return fNameOid;
    }

    public void setfNameOid(String fNameOid) {
        this.fNameOid = fNameOid;
    }

    public String getfBtmName() {
        return fBtmName;
    }

    public void setfBtmName(String fBtmName) {
        this.fBtmName = fBtmName;
    }

    public boolean isQueryFromToFlag() {
        return queryFromToFlag;
    }

    public void setQueryFromToFlag(boolean queryFromToFlag) {
        this.queryFromToFlag = queryFromToFlag;
    }

    public boolean isHasSelf() {
        return hasSelf;
    }

    public void setHasSelf(boolean hasSelf) {
        this.hasSelf = hasSelf;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order; a null string prints as 'null' inside the
        // quotes.
        return "VciParentQueryOption{" +
                "parentFieldName='" + parentFieldName + '\'' +
                ", linkTypeFlag=" + linkTypeFlag +
                ", linkTypeName='" + linkTypeName + '\'' +
                ", fOid='" + fOid + '\'' +
                ", fRevisionOid='" + fRevisionOid + '\'' +
                ", fNameOid='" + fNameOid + '\'' +
                ", fBtmName='" + fBtmName + '\'' +
                ", queryFromToFlag=" + queryFromToFlag +
                ", hasSelf=" + hasSelf +
                '}';
    }
}
