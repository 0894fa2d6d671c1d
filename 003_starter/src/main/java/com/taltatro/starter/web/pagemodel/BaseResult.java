package com.taltatro.starter.web.pagemodel;

import com.taltatro.starter.web.enumpck.ResultCodeEnum;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description Json响应对象
 */
public class BaseResult<T> implements Serializable {
    private static final long serialVersionUID = 4746146117790499683L;
    /**
     * A result built with the no-argument constructor counts as a failure, with the FAIL code and
     * an empty msg, until the fields are set.
     */
    private boolean success = false;
    // 描述
    private String msg = "";
    private Object[] msgObjs;//描述的国际化参数
    private T obj = null;
    // 异常编码（可以转成前端错误码枚举）
    private int code = ResultCodeEnum.FAIL.code;
    // 服务端追踪id
    private String traceId;
    // 前端请求追踪id
    private String requestTraceId;
    // 异常的类名称
    private String exceptionClassName;
    // 异常编码（业务异常的）
    private String exceptionCode;
    private Object[] exceptionObjs;//异常信息的国际化参数
    // 结束时间
    private long finishTime;
    // 数据总长度
    private long total = 0;
    // 集合数据
    private Collection<T> data;
    // 树数据（简化版DTree结构）
    private Collection<BaseTree> treeData;

    public Object[] getMsgObjs() {
        return msgObjs;
    }

    public void setMsgObjs(Object[] msgObjs) {
        this.msgObjs = msgObjs;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getRequestTraceId() {
        return requestTraceId;
    }

    public void setRequestTraceId(String requestTraceId) {
        this.requestTraceId = requestTraceId;
    }

    public String getExceptionClassName() {
        return exceptionClassName;
    }

    public void setExceptionClassName(String exceptionClassName) {
        this.exceptionClassName = exceptionClassName;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public Object[] getExceptionObjs() {
        return exceptionObjs;
    }

    public void setExceptionObjs(Object[] exceptionObjs) {
        this.exceptionObjs = exceptionObjs;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public Collection<T> getData() {
        return data;
    }

    public void setData(Collection<T> data) {
        this.data = data;
    }

    public Collection<BaseTree> getTreeData() {
        return treeData;
    }

    public void setTreeData(Collection<BaseTree> treeData) {
        this.treeData = treeData;
    }

    /**
     * This returns a raw BaseResult carrying the SUCCESS code and a null obj.
     */
    public static BaseResult success() {
        return success(null);
    }

    public static <T> BaseResult<T> success(T obj) {
        BaseResult<T> baseResult = new BaseResult<>();
        baseResult.setSuccess(true);
        baseResult.setCode(ResultCodeEnum.SUCCESS.code);
        baseResult.setObj(obj);
        return baseResult;
    }

    public static <T> BaseResult<T> success(T obj, String msg) {
        BaseResult<T> baseResult = new BaseResult<>();
        baseResult.setSuccess(true);
        baseResult.setCode(ResultCodeEnum.SUCCESS.code);
        baseResult.setObj(obj);
        baseResult.setMsg(msg);
        return baseResult;
    }

    public static <T> BaseResult<T> success(T obj, String msg,Object... msgObjs) {
        BaseResult<T> baseResult = new BaseResult<>();
        baseResult.setSuccess(true);
        baseResult.setCode(ResultCodeEnum.SUCCESS.code);
        baseResult.setObj(obj);
        baseResult.setMsg(msg);
        baseResult.setMsgObjs(msgObjs);
        return baseResult;
    }

    public static BaseResult successMsg(String msg) {
        BaseResult baseResult = new BaseResult<>();
        baseResult.setSuccess(true);
        baseResult.setCode(ResultCodeEnum.SUCCESS.code);
        baseResult.setMsg(msg);
        return baseResult;
    }

    public static BaseResult successMsg(String msg,Object... msgObjs) {
        BaseResult baseResult = new BaseResult<>();
        baseResult.setSuccess(true);
        baseResult.setCode(ResultCodeEnum.SUCCESS.code);
        baseResult.setMsg(msg);
        baseResult.setMsgObjs(msgObjs);
        return baseResult;
    }

    public static BaseResult fail(String msg) {
        return makeResult(ResultCodeEnum.FAIL.code, msg, null);
    }

    public static BaseResult fail(String msg,Object... msgObjs) {
        BaseResult baseResult = makeResult(ResultCodeEnum.FAIL.code, msg, null);
        baseResult.setMsgObjs(msgObjs);
        return baseResult;
    }


    public static BaseResult error(String msg) {
        return makeResult(ResultCodeEnum.INTERNAL_SERVER_ERROR.code, msg, null);
    }

    /**
     * success is always false here, even when code is the SUCCESS code. fail and error both rely
     * on this.
     */
    public static <T> BaseResult<T> makeResult(int code, String msg, T obj) {
        BaseResult<T> baseResult = new BaseResult<>();
        baseResult.setSuccess(false);
        baseResult.setCode(code);
        baseResult.setMsg(msg);
        baseResult.setObj(obj);
        return baseResult;
    }

    /**
     * A null grid counts as success with no data. A grid with a non-blank msg is reported as FAIL
     * and its data and total are dropped. Otherwise data and total are copied.
     */
    public static <T> BaseResult<T> dataGrid(DataGrid<T> dataGrid) {
        BaseResult<T> baseResult = new BaseResult<>();
        if (dataGrid == null) {
            baseResult.setCode(ResultCodeEnum.SUCCESS.code);
            baseResult.setSuccess(true);
        } else if (StringUtils.isNotBlank(dataGrid.getMsg())) {
            baseResult.setCode(ResultCodeEnum.FAIL.code);
            baseResult.setSuccess(false);
            baseResult.setMsg(dataGrid.getMsg());
        } else {
            baseResult.setCode(ResultCodeEnum.SUCCESS.code);
            baseResult.setSuccess(true);
            baseResult.setData(dataGrid.getData());
            baseResult.setTotal(dataGrid.getTotal());
        }
        return baseResult;
    }

    public static <T> BaseResult<T> dataList(T data) {
        return dataList(data, "操作成功");
    }

    public static <T> BaseResult<T> dataList(T data, String msg) {
        // This passes the literal 200, not ResultCodeEnum.SUCCESS.code. The private constructor
        // sets success to true only if the two are equal.
        return dataList(200, data, msg);
    }

    public static <T> BaseResult<T> dataList(int code, T data, String msg) {
        // When data is null, the given msg is replaced by the fixed "暂无承载数据" text. success still
        // depends only on code.
        return new BaseResult<T>(code, data, data == null ? "暂无承载数据" : msg);
    }

    private BaseResult(int code, T data, String msg) {
        this.code = code;
        // The cast is checked against Collection when the constructor runs. A non-null data that
        // is not a Collection throws ClassCastException here. The collection goes into data, and
        // obj stays null.
        this.data = (Collection<T>) data;
        this.msg = msg;
        this.success = ResultCodeEnum.SUCCESS.code == code;
    }


    public BaseResult() {
    }

    public static BaseResult tree(Collection<? extends BaseTree> treeList) {
        BaseResult baseResult = new BaseResult<>();
        baseResult.setCode(ResultCodeEnum.SUCCESS.code);
        baseResult.setSuccess(true);
        // The raw cast lets a collection of any BaseTree subtype be stored. The caller's
        // collection is kept by reference, not copied.
        baseResult.setTreeData((Collection) treeList);
        return baseResult;
    }


    @Override
    public String toString() {
        // msgObjs is left out of this text, and code is printed in quotes even though it is an
        // int.
        return "BaseResult{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                ", code='" + code + '\'' +
                ", traceId='" + traceId + '\'' +
                ", requestTraceId='" + requestTraceId + '\'' +
                ", exceptionClassName='" + exceptionClassName + '\'' +
                ", exceptionCode='" + exceptionCode + '\'' +
                ", exceptionObjs=" + Arrays.toString(exceptionObjs) +
                ", finishTime=" + finishTime +
                ", total=" + total +
                ", data=" + data +
                ", treeData=" + treeData +
                '}';
    }
}
