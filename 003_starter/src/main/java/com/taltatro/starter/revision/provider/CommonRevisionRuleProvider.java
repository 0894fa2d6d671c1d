package com.taltatro.starter.revision.provider;

import com.taltatro.starter.web.pagemodel.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Both arguments are sent as query parameters of a GET to revisionRuleController on the
 * feign.pltServiceUrl base.
 */
@FeignClient(name="commonRevisionRuleProvider", url = "${feign.pltServiceUrl}", path = "revisionRuleController")
public interface CommonRevisionRuleProvider {

    /**
     * 获取下一个修订版本
     */
    @GetMapping(value = "/getNextRevisionValue")
    BaseResult getNextRevisionValue(@RequestParam("ruleId") String ruleId, @RequestParam("currentRevisionValue") String currentRevisionValue);
}
