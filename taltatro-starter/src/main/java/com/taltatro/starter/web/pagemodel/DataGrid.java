/*
 * Holds one page of rows, the total row count and an optional error message, and
 * BaseResult.dataGrid turns it into a response.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.List;

/**
 * 表格数据
 */
public class DataGrid<T> implements Serializable {
    private static final long serialVersionUID = 3052917359725127418L;

    /**
     * 错误信息,不为空时表示失败
     */
    private String msg;

    /**
     * 状态码
     */
    private int code;

    /**
     * 总数
     */
    private long total;

    /**
     * 当前页的数据
     */
    private List<T> data;

    public DataGrid() {
    }

    /**
     * BaseResult.dataGrid treats any non-blank msg as failure and then drops data and total.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * BaseResult.dataGrid never reads this; it sets its own code from msg alone.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
