package com.taltatro.starter.web.constant;

/**
 * 生命周期状态常量
 */
public class FrameWorkLcStatusConstant {

    /**
     * 框架数据生命周期名称
     */
    public static final String FRAME_WORK_LIFE_CYCLE_NAME = "frameworkDataLc";

    /**
     * default 生命周期状态值
     */
    public static final String EMTYPE_LIFE_CYCLE = "defaultLC";

    /**
     * 发布生命周期值  我们使用的是 releaseDataLc
     */
    public static final String RELEASE_LIFE_CYCLE = "releaseDataLc";
}
