/*
 * Serializable holder that carries the current session, a default redirect URL and a task type
 * together for to-do task handling. It has plain getters and setters and a toString that lists all
 * three fields.
 */
package com.taltatro.starter.undo.bo;

import com.taltatro.starter.web.pagemodel.SessionInfo;

import java.io.Serializable;

/**
 * 操作实体类
 */
public class UndoTaskBO implements Serializable {

    /**
     * A fixed serial version UID keeps serialized forms readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -4189123149238900765L;

    /**
     * 当前会话对象
     */
    private SessionInfo sessionInfo;

    /**
     * 默认的跳转地址
     */
    private String defaultUrl;

    /**
     * 待办的类型
     */
    private String taskType;

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    @Override
    public String toString() {
        // sessionInfo is printed through its own toString, while the two strings are quoted. A
        // null defaultUrl therefore appears as defaultUrl='null'.
        return "UndoTaskBO{" +
                "sessionInfo=" + sessionInfo +
                ", defaultUrl='" + defaultUrl + '\'' +
                ", taskType='" + taskType + '\'' +
                '}';
    }
}
