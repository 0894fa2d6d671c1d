/*
 * Runtime exception that carries a message key and its arguments instead of finished text. The key
 * is resolved to a message through MessageUtils only when getErrorMsg or getMessage is called. The
 * public constants are the keys for common failures and are passed in as the code.
 */
package com.taltatro.starter.web.exception;

import com.taltatro.starter.web.util.MessageUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基础异常
 *
 */
public class VciBaseException extends RuntimeException {

    private Logger log = LoggerFactory.getLogger(getClass());

    /**
     * 参数不能为NULL
     */
    public static final String paramNull = "com.taltatro.base.paramNull";

    /**
     * 列的值重复
     */
    public static final String fieldValueRepeat = "com.taltatro.base.fieldValueRepeat";

    /**
     * 对象在数据库中不存在
     */
    public static final String objectNotFoundInDb = "com.taltatro.base.objectNotFoundInDb";

    /**
     * 时间戳不一致，数据已经被其它用户修改
     */
    public static final String tsNotEqual = "com.taltatro.base.tsNotEqual";

    /**
     * 日期格式不对
     */
    public static final String dateValueFormatError = "com.taltatro.base.dateValueForamtError";

    /**
     * 用户没有登录
     */
    public static final String notLogin = "com.taltatro.base.notLogin";

    /**
     * 用户不存在任何指定的权限
     */
    public static final String notRight = "com.taltatro.base.notRight";

    /**
     * 当前用户不存在查看当前数据的权限
     */
    public static final String notDataRight = "com.taltatro.base.notDataRight";

    /**
     * 当前用户不存在查看当前菜单查看的权限
     */
    public static final String notUIRight = "com.taltatro.base.notUIRight";

    /**
     * corba连接调用失败
     */
    public static final String connectCorbaFail = "com.taltatro.base.connectCorbaFail";

    /**
     * corba没有配置
     */
    public static final String corbaNotConfig = "com.taltatro.base.corbaNotConfig";


    /**
     * 消息的编码，getErrorMsg不会改写它
     */
    private String code;
    /**
     * Empty by default, so a code built without arguments formats with none.
     */
    private Object[] objs = new Object[0];

    /**
     * super() gets no message, so getMessage below builds all of the text from the code.
     */
    public VciBaseException(String code) {
        super();
        this.code = code;
    }


    /**
     * objs fill the {0}, {1} ... placeholders of the message for the key.
     */
    public VciBaseException(String code, Object[] objs) {
        super();
        this.code = code;
        this.objs = objs;
    }

    /**
     * Keeps e as the cause for stack traces, while the message is still built from the code and
     * objs.
     */
    public VciBaseException(String code, Object[] objs, Throwable e) {
        super(e);
        this.code = code;
        this.objs = objs;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object[] getObjs() {
        return objs;
    }

    public void setObjs(Object[] objs) {
        this.objs = objs;
    }

    /**
     * Resolves the key through MessageUtils, which already fills in objs; code keeps the key, so
     * every call gives the same text.
     */
    public String getErrorMsg() {

        if (this instanceof VciBaseException ||
                this.getClass().getSuperclass().equals(VciBaseException.class)) {
            // A null or blank code is returned unchanged instead of being looked up; with a null
            // code, getMessage then gives "null,null".
            if (StringUtils.isNotBlank(this.code)) {
                return MessageUtils.get(this.code, this.objs);
            }
            return this.code;
        } else {
            if (this instanceof Exception) {
                return getMessage();
            } else {
                return this.code;
            }
        }
    }

    /**
     * Overridden so that logs and stack traces show both the key and the resolved text.
     */
    @Override
    public String getMessage() {
        // Gives "key,resolved text", e.g. "com.taltatro.base.paramNull,<text>".
        return getCode() + "," + getErrorMsg();
    }
}
