/*
 * Looks up an i18n message by code in the Spring context for the current thread's locale, and uses
 * the code itself as the default.
 */
package com.taltatro.starter.web.util;

import java.text.MessageFormat;

import org.springframework.context.ApplicationContext;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * 国际化消息
 */
public class MessageUtils {

    /**
     * 根据编码获取当前语言的消息,没有配置时使用编码本身(用参数格式化后)
     * @param code 消息的编码
     * @param args 消息的参数,填充{0},{1}...
     * @return 消息
     */
    public static String get(String code, Object... args) {
        ApplicationContext context = ApplicationContextProvider.getApplicationContext();
        if (context == null) {
            // Outside a context, a code with no args is returned as is; with args, MessageFormat
            // fills {0}, {1}, so ("{0}没有找到", "x") gives "x没有找到".
            return args == null || args.length == 0 ? code : MessageFormat.format(code, args);
        }
        return context.getMessage(code, args, code, LocaleContextHolder.getLocale());
    }
}
