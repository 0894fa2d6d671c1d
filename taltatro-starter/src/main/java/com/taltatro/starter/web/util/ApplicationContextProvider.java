/*
 * Exposes the Spring ApplicationContext through static methods and a small REST controller under
 * "/application". Spring calls setApplicationContext on this bean, which stores the context in a
 * static field. The static getBean methods and the shutdown endpoint all read that field, so they
 * work only after this bean has been initialised.
 */
package com.taltatro.starter.web.util;

import com.taltatro.starter.web.annotation.controller.VciUnCheckRight;
import com.taltatro.starter.web.annotation.log.VciUnLog;
import com.taltatro.starter.web.autoconfigure.AppAutoConfigure;
import com.taltatro.starter.web.pagemodel.BaseResult;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 应用程序工具类,通过代理实现对 ApplicationContext 的查询
 */
@RestController
@RequestMapping("/application")
public class ApplicationContextProvider implements ApplicationContextAware {
    @Autowired
    private AppAutoConfigure appAutoConfigure;

    /**
     * Shared by every instance and every static caller. It is null until setApplicationContext
     * runs, so getBean called before then throws NullPointerException.
     */
    private static ApplicationContext applicationContext;

    public ApplicationContextProvider(){}
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        ApplicationContextProvider.applicationContext = applicationContext;
    }

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    /**
     * 获取对象
     *
     * @param name bean注册名
     * @return Object 一个以所给名字注册的bean的实例
     * @throws org.springframework.beans.BeansException
     *
     */
    public static Object getBean(String name) throws BeansException {
        return applicationContext.getBean(name);
    }

    /**
     * 获取类型为requiredType的对象
     * 如果bean不能被类型转换，相应的异常将会被抛出（BeanNotOfRequiredTypeException）
     *
     * @param c    bean类型
     * @return Object 返回requiredType类型对象
     * @throws org.springframework.beans.BeansException
     *
     */
    public static <T> T getBean(Class<T> c) throws BeansException {
        return applicationContext.getBean(c);
    }

    /**
     * 关闭整个程序
     * @return
     */
    @PostMapping("/shutDownContext")
    @VciUnLog
    @VciUnCheckRight
    public BaseResult shutDownContext(String privateKey){
        // The supplied key is compared case-insensitively with
        // appAutoConfigure.getPrivateTokenKey(). Only a match closes the context, which shuts down
        // the running application.
        if(appAutoConfigure.getPrivateTokenKey().equalsIgnoreCase(privateKey)) {
            ((ConfigurableApplicationContext) applicationContext).close();
            return BaseResult.success("关闭服务成功");
        }
        return  BaseResult.fail("您没有权限关闭服务");
    }
    @PostMapping("/checkOnline")
    @VciUnLog
    @VciUnCheckRight
    public BaseResult checkOnline(){
        // Answers as soon as the web layer can serve requests, so a caller can poll it to see that
        // start-up has finished.
        return  BaseResult.success("启动完成");
    }
}
