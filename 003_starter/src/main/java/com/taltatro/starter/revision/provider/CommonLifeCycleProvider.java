package com.taltatro.starter.revision.provider;

import com.taltatro.starter.web.pagemodel.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Lifecycle lookups use the feign.pltServiceUrl base URL, the same one CommonRevisionRuleProvider
 * uses, under lifeCycleController.
 */
@FeignClient(name="commonLifeCycleProvider", url = "${feign.pltServiceUrl}", path = "lifeCycleController")
public interface CommonLifeCycleProvider {

    /**
     * 获取指定生命周期的初始状态
     */
    @GetMapping(value = "/getStartStatus")
    BaseResult getStartStatus(@RequestParam("lifeCycleId") String lifeCycleId);

    /**
     * 根据生命周期的状态，获取对应的文本
     */
    @GetMapping(value = "/getStatusText")
    BaseResult getStatusText(@RequestParam("lcStatus") String lcStatus,
                             @RequestParam("btmTypeId") String btmTypeId);
}
