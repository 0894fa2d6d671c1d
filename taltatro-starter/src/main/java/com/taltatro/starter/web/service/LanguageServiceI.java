/*
 * Derives message keys from the runtime package of the implementing class: in package com.a.b,
 * getMsg("save") returns "com.a.b.save".
 */
package com.taltatro.starter.web.service;

public interface LanguageServiceI {


    /**
     * 返回一个动态的前缀.通常用请求地址的 package路地址
     * <pre>
     * "com.taltatro.carpart.manage.tui.bom"
     * </pre>
     */
    default String getMsgPrefix(){
        return this.getClass().getPackage().getName();
    }
    default String getMsg(String subfix){
        return getMsgPrefix()+"."+subfix;
    }
}
