package com.taltatro.starter.web.enumpck;

/**
 * Constants run from most to least verbose, with OFF last.
 */
public enum  LogLevelEnum {
	/**
	 * TRACE DEBUG INFO WARN ERROR FATAL 六个下：每一个级别，都可以输出下一个级别的日志；
	 * OFF 屏蔽所有
	 */
	TRACE,
	DEBUG,
	INFO,
	WARN,
	ERROR,
	FATAL,//重大的错误（抛出的）
	OFF;//关闭
}
