/*
 * Wraps a list of link DTOs while itself extending BaseLinkModel, so it also carries the
 * superclass state that toString appends after the list.
 */
package com.taltatro.starter.web.dto;

import com.taltatro.starter.web.model.BaseLinkModel;

import java.util.List;

public class BaseLinkModelDTOList extends BaseLinkModel {
    private static final long serialVersionUID = -1691542978255896564L;
    /**
     * No initializer, so getDataList returns null until setDataList is called.
     */
    private List<BaseLinkModelDTO> dataList;

    public List<BaseLinkModelDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<BaseLinkModelDTO> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "BaseLinkModelDTOList{" +
                "dataList=" + dataList +
                "} " + super.toString();
    }
}
