/*
 * Wraps one response in a serializable envelope that can carry a single object, a page of rows
 * with a total, or tree nodes, along with a success flag, a numeric code, a message with
 * arguments, and trace and exception details. Static factories fill it: success and successMsg
 * mark success with the SUCCESS code, fail, error and makeResult mark failure, dataGrid and
 * dataList derive the outcome from their input, and tree stores nodes. A bare instance starts as a
 * failure, so code that builds one by hand must set both success and code.
 */
package com.taltatro.starter.web.pagemodel;

import com.taltatro.starter.web.enumpck.ResultCodeEnum;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

public class BaseResult<T> implements Serializable {
	private static final long serialVersionUID = 4746146117790499683L;
	private boolean success = false;
	private String msg = "";
	/**
	 * 消息参数列表
	 */
	private Object[] msgObjs;
	private T obj = null;
	// 状态码
	private int code = ResultCodeEnum.FAIL.code;
	/**
	 * 请求traceId
	 */
	private String traceId;
	private String requestTraceId;

	/**
	 * 异常类名
	 */
	private String exceptionClassName;
	/**
	 * 异常码
	 */
	private String exceptionCode;
	/**
	 * 异常参数列
	 */
	private Object[] exceptionObjs;

	/**
	 * 请求完成时间
	 */
	private long finishTime;

	// dataGrid 结果
	private long total = 0L;
	/**
	 * Filled by dataGrid and dataList; total is set only by dataGrid or setTotal.
	 */
	private Collection<T> data;

	// tree结果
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
	 * Raw-typed shortcut for success(null): success true and the SUCCESS code, with no obj and msg
	 * left at its empty default.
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

	public static <T> BaseResult<T> success(T obj, String msg, Object... msgObjs) {
		BaseResult<T> baseResult = new BaseResult<>();
		baseResult.setSuccess(true);
		baseResult.setCode(ResultCodeEnum.SUCCESS.code);
		baseResult.setObj(obj);
		baseResult.setMsg(msg);
		baseResult.setMsgObjs(msgObjs);
		return baseResult;
	}

	public static  BaseResult successMsg(String msg) {
		BaseResult baseResult = new BaseResult<>();
		baseResult.setSuccess(true);
		baseResult.setCode(ResultCodeEnum.SUCCESS.code);
		baseResult.setMsg(msg);
		return baseResult;
	}

	public static  BaseResult successMsg(String msg, Object... msgObjs) {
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

	/**
	 * A call with only a message binds to fail(String), because Java prefers the non-varargs
	 * overload; this one is chosen only when at least one argument follows msg.
	 */
	public static BaseResult fail(String msg, Object... msgObjs) {
		BaseResult baseResult = makeResult(ResultCodeEnum.FAIL.code, msg, null);
		baseResult.setMsgObjs(msgObjs);
		return baseResult;
	}

	public static BaseResult error(String msg) {
		return makeResult(ResultCodeEnum.INTERNAL_SERVER_ERROR.code, msg, null);
	}

	/**
	 * Always sets success to false, even when code equals the SUCCESS code, unlike the private
	 * constructor, which derives success from code.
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
	 * Three cases: null input gives an empty success; a non-blank msg gives a failure carrying
	 * that msg with no rows; otherwise rows and total are copied. A whitespace-only msg counts as
	 * blank, so it yields success.
	 */
	public static <T> BaseResult<T> dataGrid(DataGrid<T> dataGrid) {
		BaseResult<T> baseResult = new BaseResult<>();
		if (dataGrid == null) {
			baseResult.setCode(ResultCodeEnum.SUCCESS.code);
			baseResult.setSuccess(true);
		} else {
			if (StringUtils.isNotBlank(dataGrid.getMsg())) {
				baseResult.setCode(ResultCodeEnum.FAIL.code);
				baseResult.setSuccess(false);
				baseResult.setMsg(dataGrid.getMsg());
			} else {
				baseResult.setCode(ResultCodeEnum.SUCCESS.code);
				baseResult.setSuccess(true);
				baseResult.setData(dataGrid.getData());
				baseResult.setTotal(dataGrid.getTotal());
			}
		}
		return baseResult;
	}

	public static <T> BaseResult<T> dataList(T data) {
		return dataList(data, "操作成功");
	}

	public static <T> BaseResult<T> dataList(T data, String msg) {
		return dataList(ResultCodeEnum.SUCCESS.code, data, msg);
	}

	/**
	 * A null data replaces msg with the fixed no-data message but keeps the given code, so
	 * dataList(null) still reports success.
	 */
	public static <T> BaseResult<T> dataList(int code, T data, String msg) {
		return new BaseResult<T>(code, data, data == null ? "暂无承载数据" : msg);
	}

	/**
	 * data must be null or a Collection, because the cast is checked at run time and throws
	 * ClassCastException otherwise. success is true only when code equals the SUCCESS code, and
	 * total stays 0 because nothing here sets it.
	 */
	private BaseResult(int code, T data, String msg) {
		this.code = code;
		this.data = (Collection<T>) data;
		this.msg = msg;
		this.success = ResultCodeEnum.SUCCESS.code == code;
	}

	public BaseResult() {
	}

	/**
	 * The raw cast lets a collection of any BaseTree subtype be stored as treeData without
	 * copying.
	 */
	public static BaseResult tree(Collection<? extends BaseTree> treeList) {
		BaseResult baseResult = new BaseResult<>();
		baseResult.setCode(ResultCodeEnum.SUCCESS.code);
		baseResult.setSuccess(true);
		baseResult.setTreeData((Collection) treeList);
		return baseResult;
	}

	/**
	 * msgObjs is not printed; exceptionObjs goes through Arrays.toString, which prints null for a
	 * null array, and code appears in quotes even though it is an int.
	 */
	@Override
	public String toString() {
		return "BaseResult{" + "success=" + success + ", msg='" + msg + '\'' + ", obj=" + obj + ", code='" + code + '\''
				+ ", traceId='" + traceId + '\'' + ", requestTraceId='" + requestTraceId + '\'' + ", exceptionClassName='"
				+ exceptionClassName + '\'' + ", exceptionCode='" + exceptionCode + '\'' + ", exceptionObjs="
				+ Arrays.toString(exceptionObjs) + ", finishTime=" + finishTime + ", total=" + total + ", data=" + data
				+ ", treeData=" + treeData + '}';
	}
}
