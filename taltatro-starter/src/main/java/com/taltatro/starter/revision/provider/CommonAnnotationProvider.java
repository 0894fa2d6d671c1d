/*
 * Spring Cloud OpenFeign client for the annotationController endpoint at the URL in the
 * vciPlatform.objectServiceUrl property; it returns a map of string maps.
 */
package com.taltatro.starter.revision.provider;

import com.taltatro.starter.web.pagemodel.BaseQueryObject;
import com.taltatro.starter.web.pagemodel.BaseResult;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

@FeignClient(name = "commonAnnotationProvider", url = "${vciPlatform.objectServiceUrl}",path = "annotationController")
public interface CommonAnnotationProvider {

    /**
     * queryObj has no parameter annotation, so Feign sends it as the POST request body.
     */
    @PostMapping("/batchListFieldNameAnnotation")
    BaseResult<Map<String,Map<String,String>>> batchListFieldNameAnnotation(BaseQueryObject queryObj);

}
