/*
 * Carries six Boolean switches for a data query, which are chosen through one of three
 * constructors and then read or changed through getters and setters. The class only stores them
 * and applies no filtering itself. Field initializers run before any constructor body, so each
 * constructor's assignments override the declared defaults for the fields it names, and the other
 * fields keep those defaults.
 */
package com.taltatro.starter.web.wrapper;

/**
 * 查询数据Wrapper配置项
 */
public class VciQueryWrapperOption {

    /**
     * Assigns the same values as the declared defaults, so a no-argument instance has
     * last-revision true and every other switch false.
     */
    public VciQueryWrapperOption(){
        this.thisObjectQueryLastRevision = true;
        this.thisObjectQueryRelease = false;
    }

    /**
     * The arguments are boxed Booleans stored as given, so passing null replaces the default with
     * null rather than false.
     */
    public VciQueryWrapperOption(Boolean queryLastRevision, Boolean queryRelease) {
        this.thisObjectQueryLastRevision = queryLastRevision;
        this.thisObjectQueryRelease = queryRelease;
    }

    /**
     * Leaves thisObjectQueryRevision and thisObjectQueryLifeCycle at their false defaults; for
     * example, new VciQueryWrapperOption(false, true, true, false) yields last-revision false,
     * release true, secret true, data-right false, and revision and life-cycle both false.
     */
    public VciQueryWrapperOption(Boolean queryLastRevision, Boolean queryRelease, Boolean querySecret, Boolean queryDataRight) {
        this.thisObjectQueryLastRevision = queryLastRevision;
        this.thisObjectQueryRelease = queryRelease;
        this.thisObjectQuerySecret = querySecret;
        this.thisObjectQueryDataRight = queryDataRight;
    }

    /**
     * 查询是否过滤密级
     */
    private Boolean thisObjectQuerySecret = false;

    /**
     * 查询是否过滤数据权限
     */
    private Boolean thisObjectQueryDataRight = false;

    /**
     * 查询数据时是否过滤对象版本
     */
    private Boolean thisObjectQueryRevision = false;

    /**
     * 查询数据时是否过滤对象生命周期
     */
    private Boolean thisObjectQueryLifeCycle = false;

    /**
     * 查询数据时是否过滤最新版本
     */
    private Boolean thisObjectQueryLastRevision = true;

    /**
     * 查询数据时是否发布版本
     */
    private Boolean thisObjectQueryRelease = false;

    public Boolean getThisObjectQuerySecret() {
        return thisObjectQuerySecret;
    }

    public void setThisObjectQuerySecret(Boolean thisObjectQuerySecret) {
        this.thisObjectQuerySecret = thisObjectQuerySecret;
    }

    public Boolean getThisObjectQueryDataRight() {
        return thisObjectQueryDataRight;
    }

    public void setThisObjectQueryDataRight(Boolean thisObjectQueryDataRight) {
        this.thisObjectQueryDataRight = thisObjectQueryDataRight;
    }

    public Boolean getThisObjectQueryRevision() {
        return thisObjectQueryRevision;
    }

    public void setThisObjectQueryRevision(Boolean thisObjectQueryRevision) {
        this.thisObjectQueryRevision = thisObjectQueryRevision;
    }

    public Boolean getThisObjectQueryLifeCycle() {
        return thisObjectQueryLifeCycle;
    }

    public void setThisObjectQueryLifeCycle(Boolean thisObjectQueryLifeCycle) {
        this.thisObjectQueryLifeCycle = thisObjectQueryLifeCycle;
    }

    public Boolean getThisObjectQueryLastRevision() {
        return thisObjectQueryLastRevision;
    }

    public void setThisObjectQueryLastRevision(Boolean thisObjectQueryLastRevision) {
        this.thisObjectQueryLastRevision = thisObjectQueryLastRevision;
    }

    public Boolean getThisObjectQueryRelease() {
        return thisObjectQueryRelease;
    }

    public void setThisObjectQueryRelease(Boolean thisObjectQueryRelease) {
        this.thisObjectQueryRelease = thisObjectQueryRelease;
    }
}
