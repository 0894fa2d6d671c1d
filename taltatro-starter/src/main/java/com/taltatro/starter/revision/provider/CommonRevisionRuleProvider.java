/*
 * Feign client that asks revisionRuleController, at the configured object service URL, for the
 * revision value that follows a given one under a named rule.
 */
package com.taltatro.starter.revision.provider;

import com.taltatro.starter.web.pagemodel.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the same vciPlatform.objectServiceUrl base as the annotation and lifecycle clients; only
 * the path segment differs.
 */
@FeignClient(name = "commonRevisionRuleProvider", url = "${vciPlatform.objectServiceUrl}",path = "revisionRuleController")
public interface CommonRevisionRuleProvider {

    /**
     * 根据版本规则和当前版本值获取下一个版本
     * @param ruleId
     * @param currentRevisionValue
     * @return
     */
    @GetMapping("/getNextRevisionValue")
    BaseResult getNextRevisionValue(@RequestParam("ruleId")String ruleId, @RequestParam("currentRevisionValue") String currentRevisionValue);

}
