/*
 * Wraps controller return values in BaseResult before they are written, unless the method carries
 * VciUnUseResponseAdvice. The case is chosen from the method's declared return type, not from the
 * runtime object. A void method yields an empty success result. A declared BaseResult is reused,
 * DataGrid and Tree are converted, a Collection of Tree becomes a tree result, and any other
 * non-null value is wrapped as success data. Every produced result gets the MDC trace id, a finish
 * timestamp and its message passed through MessageUtils.
 */
package com.taltatro.starter.web.autoconfigure;

import com.taltatro.starter.web.annotation.controller.VciUnUseResponseAdvice;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.pagemodel.DataGrid;
import com.taltatro.starter.web.pagemodel.Tree;
import com.taltatro.starter.web.util.MessageUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * 对统一返回的值进行处理，根据返回值判断是否需要进行返回模型的包装。该处理将会减少对应的代码编写量，但是不能随意控制返回格式。
 */
@ControllerAdvice(annotations={RestController.class, Controller.class})
public class ResponseModifyAdvice implements ResponseBodyAdvice<Object> {

    // Returning false here keeps Spring from calling beforeBodyWrite for annotated methods, so
    // their bodies are written untouched.
    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // 判断是否需要对其返回结果进行处理，true是处理。
        if(returnType.getMethod().isAnnotationPresent(VciUnUseResponseAdvice.class)){
            return false;
        }
        return true;
    }

	@Nullable
	@Override
	public Object beforeBodyWrite(@Nullable Object body, MethodParameter returnType, MediaType selectedContentType,
			Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request,
			ServerHttpResponse response) {
		// May be null when no trace id is in the MDC, and it is stored as is.
		String traceId = MDC.get("logTraceId");

		if (returnType.getMethod().isAnnotationPresent(VciUnUseResponseAdvice.class)) {
			return body;
		}
        // Matching uses exact class names, so a method declared to return a subclass, or Object,
        // falls through to the general wrapping. There a returned BaseResult gets wrapped again as
        // data.
        String returnTypeName = returnType.getParameterType().getName();
        // Void methods have no body, so a plain success result is built from nothing.
        if ("void".equalsIgnoreCase(returnTypeName)) {
            BaseResult result = BaseResult.success();
            result.setFinishTime(System.currentTimeMillis());
			result.setTraceId(traceId);
            formateMsg(result);
            return result;
        }
        if ("com.taltatro.starter.web.pagemodel.BaseResult".equals(returnTypeName)) {
            BaseResult result = (BaseResult) body;
			result.setTraceId(traceId);
            result.setFinishTime(System.currentTimeMillis());
            formateMsg(result);
            return result;
        }
        if ("com.taltatro.starter.web.pagemodel.DataGrid".equals(returnTypeName)) {
            DataGrid grid = (DataGrid) body;
            BaseResult result = BaseResult.dataGrid(grid);
			result.setTraceId(traceId);
            result.setFinishTime(System.currentTimeMillis());
            formateMsg(result);
            return result;
        }
        if ("com.taltatro.starter.web.pagemodel.Tree".equals(returnTypeName)) {
            // A single declared Tree is put into a one-element list so it goes through the same
            // tree result as a Tree collection.
            Tree tree = (Tree) body;
            List<Tree> trees = new ArrayList<>();
            trees.add(tree);
            BaseResult result = BaseResult.tree(trees);
			result.setTraceId(traceId);
            result.setFinishTime(System.currentTimeMillis());
            formateMsg(result);
            return result;
        }
        if (body instanceof Collection) {
            // The element type is the text between the first "<" and the first ">".
            // List<com.taltatro.starter.web.pagemodel.Tree> matches Tree. Nested generics or a raw
            // Collection do not match and fall to the general wrapping.
            String genericParamterTypeName = returnType.getGenericParameterType().getTypeName();
            if (genericParamterTypeName.contains("<") && genericParamterTypeName.contains(">")) {
                String elementTypeName = genericParamterTypeName.substring(genericParamterTypeName.indexOf("<") + 1, genericParamterTypeName.indexOf(">"));
                // The comparison ignores case, and any other element type takes the plain success
                // path.
                if ("com.taltatro.starter.web.pagemodel.Tree".equalsIgnoreCase(elementTypeName)) {
                    Collection<Tree> collection = (Collection<Tree>) body;
                    BaseResult result = BaseResult.tree(collection);
					result.setTraceId(traceId);
                    result.setFinishTime(System.currentTimeMillis());
                    formateMsg(result);
                    return result;
                } else {
                    Collection<Object> collection = (Collection) body;
                    BaseResult result = BaseResult.success(collection);
					result.setTraceId(traceId);
                    result.setFinishTime(System.currentTimeMillis());
                    formateMsg(result);
                    return result;
                }
            }
        }
        // False only for a null body, so a null from a method of any other declared type is
        // returned unwrapped.
        if (body instanceof Object) {
            BaseResult result = BaseResult.success(body);
			result.setTraceId(traceId);
            result.setFinishTime(System.currentTimeMillis());
            formateMsg(result);
            return result;
        }
        return body;
    }

    // Blank or null messages are left alone. Otherwise the message is replaced by MessageUtils.get
    // of that message and its msgObjs.
    private void formateMsg(BaseResult baseResult) {
        if (baseResult != null && StringUtils.isNotBlank(baseResult.getMsg())) {
            baseResult.setMsg(MessageUtils.get(baseResult.getMsg(),baseResult.getMsgObjs()));
        }
    }
}
