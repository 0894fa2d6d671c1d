package com.taltatro.starter.web.enumpck;

/**
 * 返回码 枚举
 */

public enum ResultCodeEnum {
    SUCCESS(200),//成功
    FAIL(400),//失败
    UNAUTHORIZED(401),//未认证（签名错误）
    NOT_RIGHT(402),//没权限
	BAD_PARAM(403), //请求参数异常
    NOT_FOUND(404),//接口不存在
    INTERNAL_SERVER_ERROR(500);//服务器内部错误
    /**
     * Read directly as a public field; there is no getter.
     */
    public int code;//返回码

    private ResultCodeEnum(int code){
        this.code = code;
    }

}
