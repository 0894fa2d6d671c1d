package com.taltatro.stubs.objectservice;

import com.taltatro.starter.web.pagemodel.BaseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 替身：代替平台的对象服务（vciPlatform.objectServiceUrl 指向的服务）中，
 * CommonRevisionRuleProvider 与 CommonLifeCycleProvider 调用的两个接口。
 * 版本规则与生命周期的定义来自本身的配置 stubs.object-service.*，答复按定义算出。
 * 不在 com.taltatro.starter 下，由使用的应用引入。
 */
@RestController
@ConfigurationProperties(prefix = "stubs.object-service")
public class ObjectServiceStandIn {

    /**
     * 版本规则，键为规则名称（ruleId），字段同 @VciRevisionRule
     */
    private Map<String, RevisionRule> revisionRules = new HashMap<>();

    /**
     * 生命周期，键为生命周期编号，值为按顺序的状态，第一个为起始状态
     */
    private Map<String, List<String>> lifeCycles = new HashMap<>();

    /**
     * 根据版本规则和当前版本值获取下一个版本，当前值为空时给出第一个版本
     */
    @GetMapping("/revisionRuleController/getNextRevisionValue")
    public BaseResult<String> getNextRevisionValue(@RequestParam("ruleId") String ruleId, @RequestParam(value = "currentRevisionValue", required = false) String currentRevisionValue) {
        RevisionRule rule = revisionRules.get(ruleId);
        if (rule == null) {
            return BaseResult.fail("版本规则{0}不存在", ruleId);
        }
        if (StringUtils.isBlank(currentRevisionValue)) {
            return BaseResult.success(rule.prefixString + rule.startChar + rule.suffixString);
        }
        String value = currentRevisionValue;
        if (StringUtils.isNotBlank(rule.prefixString) && value.startsWith(rule.prefixString)) {
            value = value.substring(rule.prefixString.length());
        }
        if (StringUtils.isNotBlank(rule.suffixString) && value.endsWith(rule.suffixString)) {
            value = value.substring(0, value.length() - rule.suffixString.length());
        }
        for (int i = 0; i < rule.stepNumber; i++) {
            do {
                value = increase(value);
            } while (StringUtils.containsAny(value, rule.skipChar));
        }
        return BaseResult.success(rule.prefixString + value + rule.suffixString);
    }

    /**
     * 返回生命周期起始状态
     */
    @GetMapping("/lifeCycleController/getStartStatus")
    public BaseResult<String> getStartStatus(@RequestParam("lifeCycleId") String lifeCycleId) {
        List<String> statuses = lifeCycles.get(lifeCycleId);
        if (CollectionUtils.isEmpty(statuses)) {
            return BaseResult.fail("生命周期{0}不存在", lifeCycleId);
        }
        return BaseResult.success(statuses.get(0));
    }

    /**
     * 按计数器方式加一：数字 0-9、字母 A-Z（a-z）逢满进位，其他字符跳过；最高位进位时在前面补 1 或 A，如 9→10，AZ→BA，Z→AA
     */
    private static String increase(String value) {
        char[] cs = value.toCharArray();
        for (int i = cs.length - 1; i >= 0; i--) {
            char c = cs[i];
            if (c == '9' || c == 'Z' || c == 'z') {
                cs[i] = c == '9' ? '0' : (char) (c - 25);
            } else if ((c >= '0' && c < '9') || (c >= 'A' && c < 'Z') || (c >= 'a' && c < 'z')) {
                cs[i]++;
                return new String(cs);
            }
        }
        String all = new String(cs);
        return (all.startsWith("0") ? "1" : all.substring(0, 1)) + all;
    }

    public Map<String, RevisionRule> getRevisionRules() {
        return revisionRules;
    }

    public void setRevisionRules(Map<String, RevisionRule> revisionRules) {
        this.revisionRules = revisionRules;
    }

    public Map<String, List<String>> getLifeCycles() {
        return lifeCycles;
    }

    public void setLifeCycles(Map<String, List<String>> lifeCycles) {
        this.lifeCycles = lifeCycles;
    }

    /**
     * 版本规则定义，同 @VciRevisionRule 的起始字符、步进、跳过字符、前缀、后缀
     */
    public static class RevisionRule {
        private String startChar = "A";
        private int stepNumber = 1;
        private String skipChar = "";
        private String prefixString = "";
        private String suffixString = "";

        public String getStartChar() {
            return startChar;
        }

        public void setStartChar(String startChar) {
            this.startChar = startChar;
        }

        public int getStepNumber() {
            return stepNumber;
        }

        public void setStepNumber(int stepNumber) {
            this.stepNumber = stepNumber;
        }

        public String getSkipChar() {
            return skipChar;
        }

        public void setSkipChar(String skipChar) {
            this.skipChar = skipChar;
        }

        public String getPrefixString() {
            return prefixString;
        }

        public void setPrefixString(String prefixString) {
            this.prefixString = prefixString;
        }

        public String getSuffixString() {
            return suffixString;
        }

        public void setSuffixString(String suffixString) {
            this.suffixString = suffixString;
        }
    }
}
