/*
 * Carrier for a single model record, extending BaseModel with a free-form string map, a sub-type
 * name and sub-table rows, event names, file oids, an up-version flag and two row lists. Every
 * collection starts empty rather than null, and setters store what they are given without copying
 * or checking it. toString lists this class's fields and then appends super.toString().
 */
package com.taltatro.starter.web.dto;

import com.taltatro.starter.web.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  BaseModelDTO extends BaseModel {

    /**
     * Initialized so getData returns an empty map, not null, until setData replaces it; the
     * override below keeps the map in this class.
     */
    private Map<String, String> data = new HashMap<>();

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

    public boolean isUpVersion() {
        return upVersion;
    }

    public void setUpVersion(boolean upVersion) {
        this.upVersion = upVersion;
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

    /**
     * Overrides the superclass accessor, so reads and writes use the field declared above.
     */
    @Override
    public Map<String, String> getData() {
        return data;
    }

    @Override
    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getSubBtmType() {
        return subBtmType;
    }

    public void setSubBtmType(String subBtmType) {
        this.subBtmType = subBtmType;
    }

    public List<Map<String, String>> getSubTableData() {
        return subTableData;
    }

    public void setSubTableData(List<Map<String, String>> subTableData) {
        this.subTableData = subTableData;
    }

    public List<String> getReleaseFileOids() {
        return releaseFileOids;
    }

    public void setReleaseFileOids(List<String> releaseFileOids) {
        this.releaseFileOids = releaseFileOids;
    }

    /**
     * Declared between the accessors and toString; field order here has no effect on behaviour.
     */
    private String subBtmType;


    @Override
    public String toString() {
        return "BaseModelDTO{" +
                "data=" + data +
                ", subBtmType='" + subBtmType + '\'' +
                ", subTableData=" + subTableData +
                ", preEvent='" + preEvent + '\'' +
                ", postEvent='" + postEvent + '\'' +
                ", releaseFileOids=" + releaseFileOids +
                ", upVersion=" + upVersion +
                ", sourceData=" + sourceData +
                ", selectData=" + selectData +
                "} " + super.toString();
    }

    /**
     * Rows for subBtmType; the pairing is by convention only, as nothing checks that they match.
     */
    private List<Map<String, String>> subTableData = new ArrayList<>();

    private String preEvent;
    private String postEvent;

    private List<String> releaseFileOids = new ArrayList<>();


    /**
     * Defaults to false, so input that leaves it out requests no up-version.
     */
    private boolean upVersion = false;

    /**
     * Like sourceData, selectData starts as an empty list and is replaced as a whole by its
     * setter.
     */
    private List<Map<String,String>> sourceData=new ArrayList<>();

    private List<Map<String,String>>  selectData=new ArrayList<>();
}
