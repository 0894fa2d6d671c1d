/*
 * Wraps hutool's ChineseDate: the constructor converts a Gregorian Calendar once, and getDate
 * returns the text form of that lunar date.
 */
package com.taltatro.starter.web.util;

import cn.hutool.core.date.ChineseDate;

import java.util.Calendar;

/**
 * 农历日期,由hutool的ChineseDate计算
 */
public class Lunar {

    private final ChineseDate chineseDate;

    /**
     * @param cal 公历日期
     */
    public Lunar(Calendar cal) {
        this.chineseDate = new ChineseDate(cal.getTime());
    }

    /**
     * @return 农历日期,比如 甲辰龙年 正月初一
     */
    public String getDate() {
        return chineseDate.toString();
    }
}
