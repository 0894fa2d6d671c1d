/*
 * Bundles a workflow's runtime data (a type string, a list of oids, a variable map and a list of
 * task history entries) as a serializable transfer object with plain getters and setters.
 */
package com.taltatro.starter.workflow.dto;

import com.taltatro.starter.workflow.pagemodel.WFWorkflowTaskHisVO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Workflow运行时信息
 */
public class WFWorkflowRuntimeDTO implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -5305339505741718337L;

    /**
     * workflow身份
     */
    private String btmType;

    /**
     * workflow Oid列表
     */
    private List<String> oids;

    /**
     * workflow 变量Map
     */
    private Map<String, Object> variableMap;

    /**
     * workflow 审批历史
     */
    private List<WFWorkflowTaskHisVO> taskHisVOList;

    public String getBtmType() {
        return btmType;
    }

    public void setBtmType(String btmType) {
        this.btmType = btmType;
    }

    /**
     * The setters and getters pass the list and map by reference, so changes a caller makes to
     * them afterwards show up in this object.
     */
    public List<String> getOids() {
        return oids;
    }

    public void setOids(List<String> oids) {
        this.oids = oids;
    }

    public Map<String, Object> getVariableMap() {
        return variableMap;
    }

    public void setVariableMap(Map<String, Object> variableMap) {
        this.variableMap = variableMap;
    }

    public List<WFWorkflowTaskHisVO> getTaskHisVOList() {
        return taskHisVOList;
    }

    public void setTaskHisVOList(List<WFWorkflowTaskHisVO> taskHisVOList) {
        this.taskHisVOList = taskHisVOList;
    }

    /**
     * Nested lists, the map and the history entries print through their own toString.
     */
    @Override
    public String toString() {
        return "WFWorkflowRuntimeDTO{" +
                "btmType='" + btmType + '\'' +
                ", oids=" + oids +
                ", variableMap=" + variableMap +
                ", taskHisVOList=" + taskHisVOList +
                '}';
    }
}
