/*
 * Feign client that reads lifecycle data from lifeCycleController at the configured object service
 * URL, using HTTP GET with query parameters. One call fetches a lifecycle's start status, and the
 * other fetches the display text for a status code within a business type.
 */
package com.taltatro.starter.revision.provider;

import com.taltatro.starter.web.pagemodel.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL comes from vciPlatform.objectServiceUrl, so that property must resolve. Both calls
 * return an untyped BaseResult.
 */
@FeignClient(name = "commonLifeCycleProvider", url = "${vciPlatform.objectServiceUrl}",path = "lifeCycleController")
public interface CommonLifeCycleProvider {

    /**
     * 返回生命周期起始状态
     * @param lifeCycleId
     * @return
     */
    @GetMapping("/getStartStatus")
    BaseResult getStartStatus(@RequestParam("lifeCycleId") String lifeCycleId);

    /**
     * 根据状态码和业务类型找到状态显示文字
     * @param lcStatus
     * @param btmTypeId
     * @return
     */
    @GetMapping("/getStatusText")
    BaseResult getStatusText(@RequestParam("lcStatus") String lcStatus, @RequestParam("btmTypeId") String btmTypeId);

}
