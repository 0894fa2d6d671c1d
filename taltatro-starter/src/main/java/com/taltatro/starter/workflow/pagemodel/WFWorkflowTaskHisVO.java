/*
 * Serializable value object for workflow task history that declares only its serialVersionUID.
 */
package com.taltatro.starter.workflow.pagemodel;

import java.io.Serializable;

/**
 * 流程任务的历史记录
 */
public class WFWorkflowTaskHisVO implements Serializable {
    private static final long serialVersionUID = 5170941522906383762L;
}
