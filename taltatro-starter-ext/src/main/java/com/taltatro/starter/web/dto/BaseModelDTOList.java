/*
 * Serializable wrapper holding a list of BaseModelDTO items, with no base-model state of its own.
 */
package com.taltatro.starter.web.dto;

import java.io.Serializable;
import java.util.List;

public class BaseModelDTOList implements Serializable {
    private static final long serialVersionUID = 3972916997547535999L;
    /**
     * No initializer, so getDataList returns null until setDataList is called.
     */
    private List<BaseModelDTO> dataList;

    public List<BaseModelDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<BaseModelDTO> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "BaseModelDTOList{" +
                "dataList=" + dataList +
                '}';
    }
}
