/*
 * Serializable query parameters for listing to-do tasks. It holds paging (a page number and a
 * limit that starts at 25), a title filter, and start and end times. Each time can be given as a
 * single value or as a begin and end pair. Nothing here validates or parses the values, so times
 * stay strings in the documented YYYY-MM-DD HH:MI:SS form.
 */
package com.taltatro.starter.undo.query;

import java.io.Serializable;

public class UndoTaskQuery implements Serializable {

	private static final long serialVersionUID = 6668428964443134603L;

    /**
     * 页码
     */
    private Integer page;

    /**
     * 获取任务标题
     */
    private String title;

    /**
     * 每页显示数
     */
    private Integer limit = 25;

    /**
     * 获取任务开始时间（YYYY-MM-DD HH:MI:SS 格式）
     */
    private String startTime;

    /**
     * Lower and upper bounds of a start-time range, kept beside the single startTime value.
     * Nothing here checks that begin precedes end or that either string parses.
     */
    private String startTime_begin;
    private String startTime_end;

    /**
     * 获取任务结束时间（YYYY-MM-DD HH:MI:SS 格式）
     */
    private String endTime;

    /**
     * Begin and end bounds for the end time, paired the same way as the start-time bounds.
     */
    private String endTime_begin;
    private String endTime_end;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Accepts null, which replaces the default of 25.
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime_begin() {
        return startTime_begin;
    }

    public void setStartTime_begin(String startTime_begin) {
        this.startTime_begin = startTime_begin;
    }

    public String getStartTime_end() {
        return startTime_end;
    }

    public void setStartTime_end(String startTime_end) {
        this.startTime_end = startTime_end;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime_begin() {
        return endTime_begin;
    }

    public void setEndTime_begin(String endTime_begin) {
        this.endTime_begin = endTime_begin;
    }

    public String getEndTime_end() {
        return endTime_end;
    }

    public void setEndTime_end(String endTime_end) {
        this.endTime_end = endTime_end;
    }

    @Override
    public String toString() {
        // The superclass is Object, so super.toString() appends the class name and identity hash
        // code after the field list.
        return "UndoTaskQuery{" +
                ", page=" + page +
                ", title='" + title + '\'' +
                ", limit=" + limit +
                ", startTime='" + startTime + '\'' +
                ", startTime_begin='" + startTime_begin + '\'' +
                ", startTime_end='" + startTime_end + '\'' +
                ", endTime='" + endTime + '\'' +
                ", endTime_begin='" + endTime_begin + '\'' +
                ", endTime_end='" + endTime_end + '\'' +
                "} " + super.toString();
    }
}
