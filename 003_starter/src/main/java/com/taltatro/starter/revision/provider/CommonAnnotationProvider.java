package com.taltatro.starter.revision.provider;

import com.taltatro.starter.web.pagemodel.BaseQueryObject;
import com.taltatro.starter.web.pagemodel.BaseResult;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * The base URL comes from the feign.scanServiceUrl property, and requests go under the
 * annotationController path.
 */
@FeignClient(name = "commonAnnotationProvider", url="${feign.scanServiceUrl}", path ="annotationController")
public interface CommonAnnotationProvider {
    @PostMapping("/batchListFieldNameAnnotation")
    BaseResult<Map<String, Map<String, String>>> batchListFieldNameAnnotation(BaseQueryObject queryObject);
}
