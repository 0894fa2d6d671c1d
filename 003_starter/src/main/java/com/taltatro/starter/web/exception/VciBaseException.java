package com.taltatro.starter.web.exception;

import com.taltatro.starter.web.util.MessageUtils;

import java.text.MessageFormat;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * VCI基础异常类型
 */
public class VciBaseException extends RuntimeException {

    private Logger log = LoggerFactory.getLogger(this.getClass());

    /*---------------------异常错误编码--------------------------------------*/
    public static final String paramNull = "com.taltatro.base.paramNull";

    /**
     * Like paramNull, each of these codes is a message key that getErrorMsg resolves through
     * MessageUtils.get.
     */
    public static final String fieldValueRepeat ="com.taltatro.base.fieldValueRepeat";

    public static final String objectNotFoundInDb = "com.taltatro.base.objectNotFoundInDb";

    public static final String tsNotEqual = "com.taltatro.base.tsNotEqual";
    public static final String dateValueFormatError ="com.taltatro.base.dateValueForamtError";
    public static final String notLogin = "com.taltatro.base.notLogin";
    public static final String notRight = "com.taltatro.base.notRight";
    public static final String notDataRight = "com.taltatro.base.notDataRight";
    public static final String notUIRight = "com.taltatro.base.notUIRight";
    public static final String connectCorbaFail ="com.taltatro.base.connectCorbaFail";
    public static final String corbaNotConfig = "com.taltatro.base.corbaNotConfig ";

    
    private String code;//错误编码
    /**
     * Starts empty so an exception built with only a code still formats with no arguments.
     */
    private Object[] objs = {};

    public VciBaseException(String code) {
        this.code = code;
    }

    public VciBaseException(String code, Object[] objs) {
        this.code = code;
        this.objs = objs;
    }

    public VciBaseException(String code, Object[] objs, Throwable e) {
        super(e);
        this.code = code;
        this.objs = objs;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object[] getObjs() {
        return objs;
    }

    public void setObjs(Object[] objs) {
        this.objs = objs;
    }


    /**
     * Looks up a non-blank code with objs, then runs the result through MessageFormat. The result
     * is written back into code, so getCode afterwards returns the text, not the key.
     */
    public String getErrorMsg() {
    	
    	if(this instanceof VciBaseException || this.getClass().getSuperclass().equals(VciBaseException.class)){
    		if(StringUtils.isNotBlank(code)) {
                code = MessageUtils.get(code, objs);
            }
            // Fills {0}, {1}… from objs, e.g. "{0} is empty" with ["oid"] gives "oid is empty".
            // Single quotes in the text act as escapes.
            code = MessageFormat.format(code, objs);// 把参数替换进去
    	}else{
	    	if(this instanceof Exception){
	    		 return getMessage();
	    	}else{
	    		return code;
	    	}
    	}
    	return code;
    }
    
    /**
     * Throwable.toString and log output read getMessage, so they show the resolved text.
     */
    @Override
    public String getMessage() {
    	 return getErrorMsg();
    }
   
}
