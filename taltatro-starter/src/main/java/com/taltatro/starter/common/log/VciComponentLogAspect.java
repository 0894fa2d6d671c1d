/*
 * Logs method entry, successful return and thrown exceptions for public methods of annotated
 * Spring beans under the com.taltatro packages, as an AspectJ aspect that Spring applies. Each
 * advice first resolves the reflective Method through getMethod. It writes only when the bound
 * VciAutoLogConfigure has showLog on and the method lacks VciUnLog, and it uses a logger named
 * after the target object's class. Entry and return messages go out at info or debug according to
 * the configured level, while exceptions go out at error level whatever that level is. Arguments
 * and return values are rendered by getParamString, and any Throwable raised inside the logging
 * try blocks is caught and dropped so it does not replace the advised call's own outcome.
 */
package com.taltatro.starter.common.log;

import com.taltatro.starter.common.log.autoconfigure.VciAutoLogConfigure;
import com.taltatro.starter.web.annotation.log.VciUnLog;
import com.taltatro.starter.web.enumpck.LogLevelEnum;
import com.taltatro.starter.web.util.LangBaseUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.stream.IntStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;
import org.springframework.stereotype.Component;

/**
 * @ClassName VciComponentLogAspect
 * @Description: 对代码进行增强，记录方法调用、返回和异常的日志
 **/
@Aspect
@Component
public class VciComponentLogAspect {

    /**
     * Used only when the signature yields no Method, so that notice is written under this aspect's
     * class rather than the target's.
     */
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Read on every advice call, so showLog and vciLogLevel take effect from whatever values this
     * bean holds at that moment.
     */
    @Autowired
    private VciAutoLogConfigure logConfigure;

    /**
     * @Description:  定义切面
     *  com.vci包下的公共方法，
     *  且所在类标注了RestController、Controller、Service或Component，
     *  且所在类没有标注VciUnLog
     **/
    @Pointcut(
            value = "execution(public * com.taltatro..*.*(..)) " +
                    "&& " +
                    "(" +
                    "@target(org.springframework.web.bind.annotation.RestController)" +
                    " || " +
                    "@target(org.springframework.stereotype.Controller)" +
                    " || " +
                    "@target(org.springframework.stereotype.Service)" +
                    "|| " +
                    "@target(org.springframework.stereotype.Component)" +
                    ") " +
                    "&& " +
                    "!(@target(com.taltatro.starter.web.annotation.log.VciUnLog)) " +
                    // CORBA服务（@SOAService）不代理，JacorbServerStarter要激活servant本身；@within按bean的类判断，类上有注解就不建代理
                    "&& !(@within(com.taltatro.starter.web.annotation.SOAService)) "
    )
    public void vciComponentLog() {
    }

    /**
     * @Description: 对进入方法调用之前进行日志添加
     *
     **/
    @Before("vciComponentLog()")
    public void enterMethodLog(JoinPoint joinPoint) {
        // Resolved before the try, so a failure here is not absorbed by the catch below.
        Method method = getMethod(joinPoint);
        try {
            // A null method passes checkIsUnLog, which returns false for null, so it reaches the
            // fallback branch further down.
            if (logConfigure.isShowLog() && !checkIsUnLog(method)) {
                // Named after the target's runtime class, so the output follows that class's
                // logger settings rather than the aspect's.
                Logger beforeLogger = LoggerFactory.getLogger(joinPoint.getTarget().getClass());
                ParameterNameDiscoverer pnd = new DefaultParameterNameDiscoverer();
                if (method != null) {
                    // The discoverer can return null when no parameter names are available, and
                    // that case is treated below the same as a method with no parameters.
                    String[] parameterNames = pnd.getParameterNames(method);
                    Object[] args = joinPoint.getArgs();
                    String logMsg = "调用了" + joinPoint.getSignature().getName() + "方法";
                    if (parameterNames == null || parameterNames.length == 0) {
                        logMsg = logMsg + "，参数为空";
                    } else {
                        for (int i = 0; i < parameterNames.length; i++) {
                            // Names and arguments are paired by index; for save(String name, int
                            // age) called with "a" and 3, the message becomes
                            // 调用了save方法name=a;age=3;.
                            logMsg = logMsg + parameterNames[i] + "=" + getParamString(args[i]) + ";";
                        }
                    }
                    // 根据配置的日志级别输出日志
                    if (LogLevelEnum.INFO.name().equalsIgnoreCase(logConfigure.getVciLogLevel()) &&
                            beforeLogger.isInfoEnabled()) {
                        beforeLogger.info(logMsg);
                    }
                    // Checked separately from the info branch, but vciLogLevel can equal only one
                    // of the two names, so at most one message is written; a value such as warn
                    // writes none.
                    if (LogLevelEnum.DEBUG.name().equalsIgnoreCase(logConfigure.getVciLogLevel()) &&
                            beforeLogger.isDebugEnabled()) {
                        beforeLogger.debug(logMsg);
                    }
                } else {
                    // Fallback for a missing Method: a notice goes to this aspect's own logger at
                    // info, whatever vciLogLevel says.
                    if (logger.isInfoEnabled()) {
                        logger.info(joinPoint.getTarget().getClass() + "." + joinPoint.getSignature().getName()
                                + "这个方法没有找到Method对象，此处程序可能有问题");
                    }

                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * @Description: 代码报错时的日志添加
     *
     **/
    @AfterThrowing(pointcut = "vciComponentLog()", throwing = "e")
    public void exceptionMethodLog(JoinPoint joinPoint, Throwable e) {
        Method method = getMethod(joinPoint);
        try {
            // Exceptions are logged whenever showLog is on and the method lacks VciUnLog, with no
            // check against vciLogLevel; this advice only observes, and the original exception
            // still reaches the caller.
            if (logConfigure.isShowLog() && !checkIsUnLog(method)) {
                Logger exceptionLogger = LoggerFactory.getLogger(joinPoint.getTarget().getClass());
                if (exceptionLogger.isErrorEnabled()) {
                    // Passing the throwable as the last argument makes SLF4J print its stack trace
                    // along with the message.
                    exceptionLogger.error("调用了" + joinPoint.getSignature().getName() + "方法，出现了错误："
                            + LangBaseUtil.getErrorMsg(e), e);
                }
            }
        } catch (Throwable exception) {

        }
    }

    /**
     * @Description:  处理返回值的
     *
     **/
    @AfterReturning(pointcut = "vciComponentLog()", returning = "returnVal")
    public void returnMethodLog(JoinPoint joinPoint, Object returnVal) {
        Method method = getMethod(joinPoint);
        try {
            if (logConfigure.isShowLog() && !checkIsUnLog(method)) {
                Logger returnLogger = LoggerFactory.getLogger(joinPoint.getTarget().getClass());
                // A null return, including every void method, renders as the no-return-value text
                // from getParamString.
                String logMsg = "调用" + joinPoint.getSignature().getName() + "方法成功"
                        + "," + getParamString(returnVal);
                // 根据配置的日志级别输出日志
                if (LogLevelEnum.INFO.name().equalsIgnoreCase(logConfigure.getVciLogLevel()) &&
                        returnLogger.isInfoEnabled()) {
                    returnLogger.info(logMsg);
                }
                if (LogLevelEnum.DEBUG.name().equalsIgnoreCase(logConfigure.getVciLogLevel()) &&
                        returnLogger.isDebugEnabled()) {
                    returnLogger.debug(logMsg);
                }
            }
        } catch (Throwable e) {

        }

    }


    /**
     * @Description:  获取对应的方法逻辑
     *
     **/
    public Method getMethod(JoinPoint joinPoint) {
        // The cast holds because the pointcut selects only execution join points, whose signatures
        // are MethodSignature instances.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        return signature.getMethod();
    }

    /**
     * @Description:  根据具体业务逻辑得出对应的字符串结果
     *
     **/
    public String getParamString(Object obj) {
        // 如果对象为空则认为没有返回值
        if (obj == null) {
            // Shared by arguments and return values, so a null argument prints this same text.
            return "没有返回值";
        }
        // 如果参数为集合
        if (obj instanceof Collection) {
            // A one-element array lets the lambda below build the string, since a lambda cannot
            // reassign a local variable.
            String[] paStr = {"["};
            ((Collection) obj).stream().limit(10).forEach((s) -> {
                // Only the first ten elements are shown, each followed by a comma: List.of(1, 2)
                // gives [1,2,].
                if (s != null) {
                    // An array nested inside a collection goes through its own toString here, not
                    // the array branch, so it prints its type-and-hash form.
                    paStr[0] = paStr[0] + s.toString() + ",";
                } else {
                    paStr[0] = paStr[0] + "null,";
                }
            });
            return paStr[0] + "]";
        } else if (obj instanceof Map) {
            // Maps have no ten-entry limit, so every entry is written; a map holding a=1 gives
            // {a:1,}.
            String[] paStr = {"{"};
            ((Map) obj).forEach((k, v) -> {
                if (v != null) {
                    paStr[0] = paStr[0] + k + ":" + v.toString() + ",";
                } else {
                    paStr[0] = paStr[0] + k + ":null,";
                }
            });
            return paStr[0] + "}";
        } else if (obj.getClass().isArray()) {
            // Arrays use the same ten-element limit; new int[]{1, 2} gives [1,2,] because
            // Array.get boxes each primitive.
            String[] paStr = {"["};
            // Array.get也能读基本类型的数组
            IntStream.range(0, Array.getLength(obj)).limit(10).mapToObj(i -> Array.get(obj, i)).forEach(s -> {
                if (s != null) {
                    paStr[0] = paStr[0] + s.toString() + ",";
                } else {
                    paStr[0] = paStr[0] + "null,";
                }
            });
            return paStr[0] + "]";
        } else {
            return obj.toString();
        }
    }

    /**
     * @Description:  检查当前的方法是否标注了不记录日志
     *
     **/
    private boolean checkIsUnLog(Method method) {
        // Only an annotation on the method itself is checked here; a VciUnLog on the class is
        // already excluded by the pointcut's @target clause.
        if (method != null && method.isAnnotationPresent(VciUnLog.class)) {
            return true;
        }
        return false;
    }


}
