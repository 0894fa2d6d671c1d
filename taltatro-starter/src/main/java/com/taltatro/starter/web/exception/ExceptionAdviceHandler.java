/*
 * Turns any exception thrown out of a Spring MVC handler into a BaseResult response body instead
 * of an error page. defaultErrorHandler passes the exception to handler, which picks a branch by
 * exception type and builds the message and code. defaultErrorHandler then adds the trace id and
 * finish time and logs the result. The trace id is read from the MDC key logTraceId, which
 * VciLogBeforeInterceptor puts there in preHandle and removes in afterCompletion, so this handler
 * must run while the request is still in progress.
 */
package com.taltatro.starter.web.exception;

import com.taltatro.starter.web.enumpck.ResultCodeEnum;
import com.taltatro.starter.web.pagemodel.BaseResult;
import com.taltatro.starter.web.util.LangBaseUtil;

import java.util.List;

import javax.servlet.ServletException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.TypeMismatchException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartException;

/**
 * 异常处理
 */
@ControllerAdvice
public class ExceptionAdviceHandler {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 所有异常报错
     */
    @ResponseBody
    @ExceptionHandler(value = Throwable.class)
    public BaseResult defaultErrorHandler(Exception e) {
        // The branch result is built first so the trace id and finish time land on whichever
        // BaseResult the chosen branch returned.
        BaseResult baseResult = handler(e);
        //获取当前请求的日志id
        String traceId = MDC.get("logTraceId");
        //返回给调用者，以便于回溯上下游的完成调用链路。
        baseResult.setTraceId(traceId);
        // Epoch milliseconds at the moment the error response is assembled.
        baseResult.setFinishTime(System.currentTimeMillis());
        if (logger.isErrorEnabled()) {
            // The result text and stack trace are logged together, so a log entry can be matched
            // to the traceId the caller received.
            logger.error(baseResult.toString(), e);
        }
        return baseResult;
    }


    /**
     * Branches are tested top to bottom and the first match wins.
     * HttpRequestMethodNotSupportedException is also a ServletException, so it must stay above the
     * parameterException branch to keep its own message.
     */
    private BaseResult handler(Exception e) {
        if (e instanceof VciBaseException) {
            // Business exceptions keep their own message text but still record the class name.
            BaseResult baseResult = BaseResult.error(LangBaseUtil.getErrorMsg(e));
            baseResult.setExceptionClassName(e.getClass().getName());
            return baseResult;
        } else if (e instanceof HttpRequestMethodNotSupportedException) {
            return httpRequestMethodNotSupportedException(e);
        } else if (e instanceof HttpMessageNotReadableException) {
            return httpMessageNotReadableException(e);
        } else if (e instanceof TypeMismatchException || e instanceof MultipartException || e instanceof ServletException) {
            return parameterException(e);
        } else if (e instanceof MethodArgumentNotValidException) {
            return methodArgumentNotValidException(e);
        } else if (e.getClass().getName().equalsIgnoreCase("org.springframework.jdbc.BadSqlGrammarException")) {
            return badSqlGrammarException(e);
        } else if (e instanceof BindException) {
            return bindException((BindException) e);
        } else {
            // Fallback: generic error with the exception's message and no exception class name.
            return BaseResult.error(LangBaseUtil.getErrorMsg(e));
        }
    }

    private BaseResult httpRequestMethodNotSupportedException(Exception e) {
        //请求方法不支持
        String message = "请开发人员检查，不支持的http方法";
        BaseResult baseResult = BaseResult.error(message);
        baseResult.setExceptionClassName(e.getClass().getName());
        return baseResult;

    }

    private BaseResult httpMessageNotReadableException(Exception e) {
        //请检查请求参数是否正确，参数类型是否对应
        String message = "请开发人员检查你请求的参数和参数的类型是否符合后台接口的要求";
        // BAD_PARAM code with no data payload, unlike the plain error used for unsupported
        // methods.
        BaseResult baseResult = BaseResult.makeResult(ResultCodeEnum.BAD_PARAM.code, message, null);
        baseResult.setExceptionClassName(e.getClass().getName());
        return baseResult;

    }

    private BaseResult parameterException(Exception e) {
        //请检查请求参数是否正确，类型是否对应
        String message = "请开发人员检查你参数的类型";
        BaseResult baseResult = BaseResult.makeResult(ResultCodeEnum.BAD_PARAM.code, message, null);
        baseResult.setExceptionClassName(e.getClass().getName());
        return baseResult;
    }

    private BaseResult methodArgumentNotValidException(Exception e) {
        StringBuffer buffer = new StringBuffer();
        List<ObjectError> list = ((MethodArgumentNotValidException) e).getBindingResult().getAllErrors();
        // Each error adds "field:" when it is a FieldError, then its message and a comma. For
        // example, errors on name and age give "name:must not be blank,age:must be positive,"
        // before the fixed hint.
        list.forEach(error -> {
            if (error instanceof FieldError) {
                buffer.append(((FieldError) error).getField()).append(":");
            }
            buffer.append(error.getDefaultMessage()).append(",");
        });
        buffer.append("请开发人员检查请求方法的参数");
        BaseResult baseResult = BaseResult.makeResult(ResultCodeEnum.BAD_PARAM.code, buffer.toString(), null);
        baseResult.setExceptionClassName(e.getClass().getName());
        return baseResult;
    }

    private BaseResult bindException(BindException e) {
        String message = "请开发人员检查参数，参数绑定出现了错误";
        List<ObjectError> objectErrorList = e.getBindingResult().getAllErrors();
        // Only the first error is reported. An empty list or a non-field first error keeps the
        // generic message; otherwise the message looks like "[name]must not be blank".
        if (!CollectionUtils.isEmpty(objectErrorList)) {
            ObjectError objectError = objectErrorList.get(0);
            if (objectError instanceof FieldError) {
                FieldError fieldError = (FieldError) objectError;
                message = "[" + fieldError.getField() + "]" + fieldError.getDefaultMessage();
            }
        }
        BaseResult baseResult = BaseResult.makeResult(ResultCodeEnum.BAD_PARAM.code, message, null);
        baseResult.setExceptionClassName(e.getClass().getName());
        return baseResult;
    }

    private BaseResult badSqlGrammarException(Exception e) {
        // Fixed hint followed by the underlying message, so the SQL error text reaches the caller.
        String message = "请开发人员检查参数或者后台sql语句," + LangBaseUtil.getErrorMsg(e);
        BaseResult baseResult = BaseResult.error(message);
        baseResult.setExceptionClassName(e.getClass().getName());
        return baseResult;

    }

}
