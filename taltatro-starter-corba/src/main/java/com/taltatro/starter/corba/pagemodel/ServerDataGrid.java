/*
 * Holds one server-side result: a total count, an integer status code, a message and a typed list
 * of rows, as a serializable bean with plain getters and setters and no checks.
 */
package com.taltatro.starter.corba.pagemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端的结果集，由JacorbServerUtil转换为CorbaDataGrid
 */
public class ServerDataGrid<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private int total;
    private int code;
    private String msg;
    /**
     * Starts as an empty ArrayList, so rows can be added through getData() without calling setData
     * first. setData(null) replaces it with null.
     */
    private List<T> data = new ArrayList<T>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
