/*
 * Holds the two settings that the logging aspect reads on every call, bound by Spring Boot from
 * properties under the logging prefix.
 */
package com.taltatro.starter.common.log.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * @ClassName VciAutoLogConfigure
 * @Description: 添加自动日志的功能，可以在yml文件中添加额外的信息
 * logging:
 *   vciLogLevel: info
 *   showLog: false
 **/
@Configuration
@ConfigurationProperties(prefix = "logging")
public class VciAutoLogConfigure {

    /**
     * Off by default, so the aspect writes nothing until logging.showLog is set to true.
     */
    private boolean showLog = false;

    /**
     * Matched case-insensitively against info and debug; any other value leaves entry and return
     * messages unwritten, while exceptions are still logged.
     */
    private String vciLogLevel = "info";

    public boolean isShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public String getVciLogLevel() {
        return vciLogLevel;
    }

    public void setVciLogLevel(String vciLogLevel) {
        this.vciLogLevel = vciLogLevel;
    }

    @Override
    public String toString() {
        return "VciAutoLogConfigure{" +
                "showLog=" + showLog +
                ", vciLogLevel='" + vciLogLevel + '\'' +
                '}';
    }
}
