/*
 * Static date and time helpers built mainly on java.util Date, Calendar and SimpleDateFormat, with
 * a few java.time calls. Parsing funnels through str2Date and formatting through date2Str, and
 * both fall back to the millisecond pattern when no format is given. Many other methods chain
 * these two, so the string shapes they accept or produce come from the pattern constants.
 * Formatters and calendars are created inside each method and never kept in fields.
 * getDateFromStringForVci and readText2Date pick a pattern from the input's separators, digits and
 * length.
 */
package com.taltatro.starter.web.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 时间处理工具类
 */
public class VciDateUtil {

    /**
     * 常用日期格式
     */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /*
        yyyy-MM-dd HH:mm:ss的格式
     */
    public final static String DateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Digits-only patterns, 14 characters without milliseconds and 17 with them;
     * getDateFromStringForVci tries them on all-digit input before falling back to epoch
     * milliseconds.
     */
    public final static String DateTimeFormatStr = "yyyyMMddHHmmss";

    public final static String DateTimeMillFormatStr = "yyyyMMddHHmmssSSS";

    /**
     * 常用日期格式
     */
    public final static String DateTimeMillFormat = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * vci的日期格式
     */
    public final static String DateFormat = "yyyy-MM-dd";

    /**
     * 常用的时间格式
     */
    public final static String TimeFormat = "HH:mm:ss";


    /**
     * All members are static, so no instance is needed.
     */
    private VciDateUtil() {

    }


    /**
     * Returns null for null, empty or the literal text "null". A blank or "null" format falls back
     * to DEFAULT_FORMAT. A ParseException is wrapped in a plain Exception, so callers must handle
     * Exception.
     */
    public static Date str2Date(String str, String format) throws Exception {
        if (null != str && !"".equals(str) && !str.equals("null")) {
            // 如果format为空
            if (null == format || "".equals(format) || format.equals("null")) {
                format = DEFAULT_FORMAT;
            }
            // A new SimpleDateFormat is made per call because that class keeps mutable state and
            // is not thread-safe. parse(String) reads from the start of the text and may ignore
            // trailing characters beyond the pattern.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = null;
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                throw new Exception(e);
            }
            return date;
        }
        return null;
    }

    /**
     * 获取本周的周一
     *
     * @return
     */
    public static Date getCurrentMonday() {
        return getCurrentWeekDay(Calendar.MONDAY);
    }

    /**
     * 获取本周周几的时间（比如周一的时间） 如果传入2则获取本周的周一时间。 需要获取周五就传6，周日就传1，周六传7
     *
     * @param week
     * @return
     */
    public static Date getCurrentWeekDay(int week) {
        // 如果传入的周比7大,则取7
        if (week > 7) {
            week = 7;
        }
        // 如果传入的周比1还小,则取1
        if (week < 1) {
            week = 1;
        }
        Date date = new Date();
        // DAY_OF_WEEK is moved within the calendar's current week, whose first day depends on the
        // default locale, and then the time is cleared. For example, week 2 gives Monday
        // 00:00:00.000 of this week.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, week); // 1为周日,2为周一....7为周六
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 获取本周的周五
     *
     * @return
     */
    public static Date getCurrentFriday() {
        return getCurrentWeekDay(Calendar.FRIDAY);
    }

    /**
     * Date 转化成时间串
     *
     * @param date
     * @param format
     * @return
     */
    public static String date2Str(Date date, String format) {
        // A null date gives null instead of throwing. A blank format uses DEFAULT_FORMAT, so the
        // output then carries milliseconds.
        if (null == date) {
            return null;
        }
        if (format == null || format.trim().length() == 0) {
            format = DEFAULT_FORMAT;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Formats with milliseconds through date2Str, and a null timestamp gives null.
     */
    public static String timestamp2Str(Timestamp time) {
        Date date = null;
        if (null == time) {
            return null;
        }
        if (null != time) {
            date = new Date(time.getTime());
        }
        return date2Str(date, DEFAULT_FORMAT);
    }


    /**
     * @param str 时间串
     * @return 时间戳，参数为空时返回null
     * @throws Exception 格式不正确时抛出异常
     */
    public static Timestamp str2Timestamp(String str) throws Exception {
        Date date;
        if (str == null || str.trim().length() == 0) {
            return null;
        }
        // DEFAULT_FORMAT requires the .SSS part, so a yyyy-MM-dd HH:mm:ss value without
        // milliseconds fails to parse and the Exception propagates.
        date = str2Date(str, DEFAULT_FORMAT);
        return new Timestamp(date.getTime());
    }

    /**
     * 比较两个指定格式的时间的大小，不带时分秒
     * 不好用了，尽量使用compareDate(Date date, Date date1)法
     * 这个的问题在于前台传过来的时间，对于秒级别还能处理，但是毫秒级就没法处理
     *
     * @param date
     * @param date1
     * @return "="表示date和date1相同；
     * "<"表示date1比date大；
     * ">"表示date比date1大
     */
    public static String compareDate(String date, String date1) throws Exception {
        if (date == null || date.trim().length() == 0 || date1 == null || date1.trim().length() == 0) {
            throw new Exception("传入compareDate的参数为空");
        }

        try {
            // Both strings are read with the yyyy-MM-dd pattern only, so any time of day after the
            // date is ignored and two times on the same day compare as "=".
            long time = str2Date(date, DateFormat).getTime();
            long time1 = str2Date(date1, DateFormat).getTime();
            if (time == time1) {
                return "=";
            }
            if (time < time1) {
                return "<";
            }
            if (time > time1) {
                return ">";
            }
        } catch (Exception e) {
            throw e;
        }
        return "";
    }

    /**
     * 比较两个时间的大小
     *
     * @param date
     * @param date1
     * @return "="表示date和date1相同；
     * "<"表示date1比date大；
     * ">"表示date比date1大
     */
    public static String compareDate(Date date, Date date1) {
        // A null on either side yields the empty string instead of a comparison symbol, so callers
        // must check for it.
        if (date == null || date1 == null) {
            return "";
        }
        long time = date.getTime();
        long time1 = date1.getTime();
        if (time == time1) {
            return "=";
        }
        if (time < time1) {
            return "<";
        }
        if (time > time1) {
            return ">";
        }
        return "";
    }

    /**
     * 日期加上分钟
     *
     * @param date
     * @param minute
     * @return
     * @throws Exception
     */
    public static String dateTimeAddMinutes(String date, int minute)
            throws Exception {
        // A blank input starts from the current time, formatted with milliseconds.
        if (date == null || date.equals("")) {
            date = date2Str(getNow(), DEFAULT_FORMAT);
        }

        // With zero minutes the input string comes back unchanged, so a defaulted value keeps its
        // millisecond part, unlike the computed path.
        if (minute == 0) {
            return date;
        }

        // Parsed with DateTimeFormat, so milliseconds are dropped. Calendar.add carries into hours
        // and days, so 23:50:00 plus 15 gives 00:05:00 on the next day. Negative minutes subtract.
        Date d = str2Date(date, DateTimeFormat);

        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.MINUTE, minute);

        return date2Str(cal.getTime(), DateTimeFormat);
    }


    /**
     * 日期加上天数
     *
     * @param date     日期
     * @param dayCount 天数
     * @return
     * @throws Exception
     */
    public static Date getDateAddDay(String date, int dayCount) throws Exception {
        // Blank or "null" input returns the current moment with its time of day. Any parsed input
        // is midnight of that date, plus dayCount days.
        if (date == null || date.equals("") || date.equals("null")) {
            return getNow();
        } else if (dayCount == 0) {
            return str2Date(date, DateFormat);
        }
        Date d = str2Date(date, DateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        cal.add(Calendar.DAY_OF_MONTH, dayCount);

        return cal.getTime();
    }


    /**
     * 函数功能说明 ：时间加上天数
     *
     * @param date     日期
     * @param dayCount 天数
     * @return
     */
    public static Date getDateAddDay(Date date, int dayCount) {
        // Zero returns the same Date instance instead of a new object. A null date with a non-zero
        // count throws in Calendar.setTime.
        if (dayCount == 0) {
            return date;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 对当前天数进行计数
        cal.add(Calendar.DAY_OF_MONTH, dayCount);
        return cal.getTime();
    }

    /**
     * 获取两个日期之间的天数
     *
     * @param beginDateStr 开始日期
     * @param endDateStr   结束日期
     * @return
     */
    public static long getDaySub(String beginDateStr, String endDateStr) {

        // Blank input on either side returns 0. An unparsable string also returns 0, after its
        // stack trace is printed.
        if (beginDateStr == null || beginDateStr.trim().equals("") || endDateStr == null
                || endDateStr.trim().equals("")) {
            return 0;
        }

        long day = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date beginDate = null;
        Date endDate = null;
        try {
            beginDate = format.parse(beginDateStr);
            endDate = format.parse(endDateStr);
            // The millisecond difference is divided by 86,400,000 and truncated toward zero. For
            // example, begin day 1 and end day 10 give 9, and an end before the begin gives a
            // negative count.
            day = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 获取两个日期之间的天数
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     * @return
     */
    public static long getDaySub(Date beginDate, Date endDate) {

        // Computes begin minus end in whole days, so a later endDate gives a negative result. For
        // example, begin day 10 and end day 1 give 9.
        return (beginDate.getTime() - endDate.getTime()) / (24 * 60 * 60 * 1000);
    }


    /**
     * 增加或减固定日期
     *
     * @param d          日期
     * @param addDayType +Calendar.YEAR等，表示加年
     * @return
     */
    public static Date addOrSubDate(Date d, int addDayType, int addCount) {
        // addDayType is any Calendar field constant, and a negative addCount subtracts.
        // Calendar.add clamps to valid values, so adding one MONTH to day 31 lands on that month's
        // last day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(addDayType, addCount);
        return cal.getTime();
    }

    /**
     * 获取当前时间的Date
     *
     * @return
     */
    public static Date getNow() {
        return new Date();
    }

    /**
     * 得到默认格式的当前时间的字符串
     *
     * @return
     */
    public static String getNowString() {
        return getNowString(DEFAULT_FORMAT);
    }

    /**
     * @Description:得到指定格式的当前时间的字符串
     */
    public static String getNowString(String simpleDateFormat) {
        // Uses the pattern as given; unlike date2Str, there is no fallback for a blank pattern.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(simpleDateFormat);
        return formatter.format(currentTime);
    }


    /**
     * @Description:得到指定格式的当前时间的Date
     */
    public static Date getNow(String simpleDateFormat) throws Exception {
        // Formats now and parses it back with the same pattern, which drops every field the
        // pattern leaves out. For example, yyyy-MM-dd gives today at 00:00:00.000.
        return str2Date(getNowString(simpleDateFormat), simpleDateFormat);
    }


    /**
     * 获得两个时间差，如：还剩余，x天，x小时，x分
     *
     * @param oldtime
     * @param newTime
     * @return
     */
    public static String getCountdown(String oldtime, String newTime) {
        // Blank input or any parse failure yields the empty string. Both times must be in
        // yyyy-MM-dd HH:mm:ss form.
        if (oldtime == null || oldtime.trim().equals("") || newTime == null || newTime.equals("")) {
            return "";
        }


        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldtime);
            Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newTime);
            // Absolute difference in milliseconds. The sign is checked again at the end only to
            // choose between the overdue wording and the remaining wording.
            long l = (date1.getTime() - date2.getTime()) > 0 ? date1.getTime() - date2.getTime()
                    : date2.getTime() - date1.getTime();
            long d = 0;
            long h = 0;
            long m = 0;
            long yushu = l;
            // The checks use strict greater-than. For example, 90,061,000 ms gives 1 day, the
            // remaining 3,661,000 ms give 1 hour, and the remaining 61,000 ms give 1 minute.
            // Exactly 86,400,000 skips the day step and reports 0 days 24 hours.
            if (l > (1000 * 24 * 60 * 60)) {
                yushu = l % (1000 * 24 * 60 * 60);
                d = (l - yushu) / (1000 * 24 * 60 * 60);
            }
            if (yushu > (1000 * 60 * 60)) {
                h = (yushu - yushu % (1000 * 60 * 60)) / (1000 * 60 * 60);
                yushu = yushu % (1000 * 60 * 60);
            }
            // Leftover seconds and milliseconds are dropped, so the text has minute precision.
            if (yushu > (1000 * 60)) {
                m = (yushu - yushu % (1000 * 60)) / (1000 * 60);
            }
            if ((date1.getTime() - date2.getTime()) < 0) {
                return "已经超期" + d + "天" + h + "小时" + m + "分";
            } else {
                return "还剩下" + d + "天" + h + "小时" + m + "分";
            }
        } catch (Exception te) {
            return "";
        }
    }

    /**
     * 获得两个时间差，毫秒级
     *
     * @param oldTime
     * @param newTime
     * @return
     */
    public static long getDateDiffer(String oldTime, String newTime) {
        // Returns oldTime minus newTime in milliseconds, which is positive when oldTime is later.
        // Blank input or a parse failure returns 0, the same value as two equal times.
        if (oldTime == null || oldTime.trim().equals("") || newTime == null || newTime.equals("")) {
            return 0;
        }

        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oldTime);
            Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newTime);

            return date1.getTime() - date2.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 传入一个年份，得到本年的周数,简单时间
     *
     * @param year
     * @return
     */
    public static int getWeeks(int year) {
        // Zero returns 0. Any other year gives 52, since 365 / 7 and 366 / 7 both truncate to 52.
        if (year == 0)
            return year;
        int days = 365;
        if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0))
            days = 366;
        return days / 7;
    }

    /**
     * 传入一个时间，返回时间所在星期数，周一为开始，跨年的以后退一周处理
     *
     * @param date
     * @return
     */
    public static int getWeekOnDate(Date date) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(date);
        // A Sunday is counted in the preceding week, so weeks run Monday to Sunday on top of the
        // default-locale WEEK_OF_YEAR. For example, a Sunday in week 1 gives 0.
        if (isSunday(date) == true)
            return g.get(GregorianCalendar.WEEK_OF_YEAR) - 1;
        return g.get(GregorianCalendar.WEEK_OF_YEAR);
    }

    /**
     * 根据年和周取得日历日期
     *
     * @param year
     * @param week
     * @return
     * @throws Exception
     */
    public static Calendar getCalendarFromWeek(String year, int week) throws Exception {
        // Only the leading yyyy-MM-dd of the built string is parsed. The result is January 1 of
        // that year moved forward week - 1 weeks, so week 1 returns January 1 itself.
        Date newDate = str2Date(year + "-01-01", "yyyy-MM-dd");// 每年的第一天为第一周。
        Calendar caleNew = Calendar.getInstance();
        caleNew.setTime(newDate);
        caleNew.add(Calendar.WEEK_OF_YEAR, week - 1);
        return caleNew;
    }

    /**
     * 获得一周日期组，周一到周日
     *
     * @param year
     * @param week
     * @return
     */
    public static String[] getDaysInWeek(int year, int week) {
        String thisWeek[] = new String[7];
        try {
            // The year string passed here already ends in -01-01, and getCalendarFromWeek appends
            // another. str2Date reads only the leading date, so the anchor is January 1 plus week
            // - 1 weeks.
            GregorianCalendar gc = (GregorianCalendar) getCalendarFromWeek(String.valueOf(year) + "-01-01", week);
            // 以周一为本周的第一天
            Calendar myCale = null;
            for (int i = 0; i < 7; i++) {
                myCale = Calendar.getInstance();
                myCale.setTime(gc.getTime());
                // With Sunday = 1 and Monday = 2, dom - dow + 2 is the Monday of the anchor's
                // week, and i adds 0 to 6 days. For example, a Wednesday (4) on day 10 gives days
                // 8 to 14, and a Sunday anchor maps to the following Monday. Days outside the
                // month roll into the adjacent month because Calendar is lenient by default.
                myCale.set(Calendar.DAY_OF_MONTH, gc.get(Calendar.DAY_OF_MONTH) - gc.get(Calendar.DAY_OF_WEEK) + i + 2);
                // 精确到天
                thisWeek[i] = date2Str(myCale.getTime(), DateFormat);
            }
        } catch (Exception e) {
            // On failure only the message is printed, and the unfilled entries stay null.
            System.out.println(e.getMessage());
        }
        return thisWeek;
    }

    /**
     * 判断当前时间是不是周日
     *
     * @return
     */
    public static boolean isSunday() {
        return isSunday(new Date());
    }


    /**
     * 判断时间是不是周日
     *
     * @param date
     * @return
     */
    public static boolean isSunday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 for Sunday.
        // isWeekend and isFriday use the same shift, where 6 is Saturday and 5 is Friday.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (week == 0) {
            return true;
        }

        return false;
    }

    /**
     * 判断时间是不是周末
     * 周六或周日
     *
     * @return
     */
    public static boolean isWeekend(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (week == 0 || week == 6) {
            return true;
        }

        return false;
    }

    /**
     * 判断时间是不是周五
     *
     * @param date
     * @return
     */
    public static boolean isFriday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (week == 5) {
            return true;
        }

        return false;
    }

    /**
     * 判断时间是不是月末
     *
     * @param date
     * @return
     */
    public static boolean isMouthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // getActualMaximum gives the real length of that month, so the last day of February counts
        // whether it is the 28th or the 29th.
        int endMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (endMonth == dayOfMonth) {
            return true;
        }

        return false;
    }

    /**
     * 判断时间是不是季末
     *
     * @param date
     * @return
     */
    public static boolean isSeasonEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // MONTH is zero-based, hence the +1. Quarter ends are checked as fixed month and day
        // pairs, since those months never change length.
        int y = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);

        // 3,6,9,12
        if (y == 3 && d == 31) {
            return true;
        }
        if (y == 6 && d == 30) {
            return true;
        }
        if (y == 9 && d == 30) {
            return true;
        }
        if (y == 12 && d == 31) {
            return true;
        }

        return false;
    }

    /**
     * 判断时间是不是年末
     *
     * @param date
     * @return
     */
    public static boolean isYearEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int y = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);

        if (y == 12 && d == 31) {
            return true;
        }

        return false;
    }


    /**
     * 获取处理时间，两date时间差，返回毫秒数（Long类型）
     *
     * @param newDate
     * @param startDate
     * @return
     */
    public static Long getProcessedTime(Date newDate, Date startDate) {
        try {
            // A null argument throws NullPointerException here, and the catch turns it into 0L.
            return newDate.getTime() - startDate.getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 获取处理时间，当前时间-date 时间差，返回毫秒数+ms
     *
     * @param startDate
     * @return
     */
    public static String getProcessedTime(Date startDate) {
        // Elapsed milliseconds since startDate with an ms suffix, for example 250ms.
        return getProcessedTime(new Date(), startDate) + "ms";
    }

    public static String getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.YEAR));
    }

    public static String getCurrentYearStart() {
        // Year start and end strings in the yyyy-MM-dd HH:mm:ss shape of DateTimeFormat.
        return getCurrentYear() + "-01-01 00:00:00";
    }

    public static String getCurrentYearEnd() {
        return getCurrentYear() + "-12-31 23:59:59";
    }

    public static String getCurrentQuarter() {
        String currentMouth = getCurrentMouth();
        // The zero-padded month from getCurrentMouth is converted with VciBaseUtil.getInt. Months
        // 1-3, 4-6 and 7-9 map to quarters 1 to 3, and any other value falls to 4.
        int currentMouthInt = getInt(currentMouth);
        if (currentMouthInt > 0 && currentMouthInt <= 3)
            return "1";
        if (currentMouthInt > 3 && currentMouthInt <= 6)
            return "2";
        if (currentMouthInt > 6 && currentMouthInt <= 9)
            return "3";
        return "4";
    }

    private static int getInt(String s) {
        return VciBaseUtil.getInt(s);
    }

    /**
     * Builds the first second of the current quarter; for example, quarter 2 gives the current
     * year with -04-01 00:00:00.
     */
    public static String getCurrentQuarterStart() {
        String currentQuarter = getCurrentQuarter();
        if ("1".equalsIgnoreCase(currentQuarter))
            return getCurrentYearStart();
        if ("2".equalsIgnoreCase(currentQuarter))
            return getCurrentYear() + "-04-01 00:00:00";
        if ("3".equalsIgnoreCase(currentQuarter))
            return getCurrentYear() + "-07-01 00:00:00";
        return getCurrentYear() + "-10-01 00:00:00";
    }

    /**
     * Quarter-end months have fixed lengths, so the days 31, 30, 30 and 31 are written in
     * directly.
     */
    public static String getCurrentQuarterEnd() {
        String currentQuarter = getCurrentQuarter();
        if ("1".equalsIgnoreCase(currentQuarter))
            return getCurrentYear() + "-03-31 23:59:59";
        if ("2".equalsIgnoreCase(currentQuarter))
            return getCurrentYear() + "-06-30 23:59:59";
        if ("3".equalsIgnoreCase(currentQuarter))
            return getCurrentYear() + "-09-30 23:59:59";
        return getCurrentYear() + "-12-31 23:59:59";
    }

    public static String getCurrentMouth() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(VciDateUtil.getNow());
        // Calendar.MONTH从0开始
        int m = cal.get(Calendar.MONTH) + 1;
        // Padded to two digits so the value fits into yyyy-MM-dd strings; for example, 3 becomes
        // 03.
        if (m < 10)
            return "0" + String.valueOf(m);
        return String.valueOf(m);
    }

    public static String getCurrentMouthStart() {
        String currentMouth = getCurrentMouth();
        return getCurrentYear() + "-" + currentMouth + "-01 00:00:00";
    }

    public static String getCurrentMouthEnd() {
        String currentMouth = getCurrentMouth();
        int currentMouthInt = getInt(currentMouth);
        // Month lengths are written in directly: the 31-day months are listed, February depends on
        // isLeapYear, and all other months get 30.
        if (currentMouthInt == 1 || currentMouthInt == 3 || currentMouthInt == 5 || currentMouthInt == 7
                || currentMouthInt == 8 || currentMouthInt == 10 || currentMouthInt == 12)
            return getCurrentYear() + "-" + currentMouth + "-31 23:59:59";
        if (currentMouthInt == 2) {
            if (isLeapYear(getInt(getCurrentYear())))
                return getCurrentYear() + "-" + currentMouth + "-29 23:59:59";
            return getCurrentYear() + "-" + currentMouth + "-28 23:59:59";
        }
        return getCurrentYear() + "-" + currentMouth + "-30 23:59:59";
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400, is a leap
        // year. For example, 1900 is not a leap year and 2000 is.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
            return true;
        return false;
    }

    public static String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(VciDateUtil.getNow());
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Same two-digit padding as getCurrentMouth.
        if (day < 10)
            return "0" + String.valueOf(day);
        return String.valueOf(day);
    }

    public static String getCurrentDayStart() {
        LocalDateTime todayStart = LocalDateTime.of(LocalDateTime.now().toLocalDate(),
                LocalTime.MIN);

        // LocalTime.MIN formatted with the seconds pattern gives 00:00:00.
        return todayStart.format(DateTimeFormatter.ofPattern(DateTimeFormat));
    }

    public static String getCurrentDayEnd() {
        LocalDateTime todayEnd = LocalDateTime.of(LocalDateTime.now().toLocalDate(),
                LocalTime.MAX);

        // LocalTime.MAX carries nanoseconds, but the pattern stops at seconds, so the string ends
        // in 23:59:59.
        return todayEnd.format(DateTimeFormatter.ofPattern(DateTimeFormat));
    }


    /**
     * 获取两个日期之间的所有日期
     *
     * @param dBegin
     * @param dEnd
     * @return
     */
    public static List<Date> getDateInRange(Date dBegin, Date dEnd) {
        // dBegin is always the first element, even when dEnd is not after it. Each step adds one
        // day while dEnd is still after the current value, so the last element can pass dEnd. For
        // example, begin day 1 10:00 and end day 3 08:00 give days 1, 2 and 3, all at 10:00.
        List lDate = new ArrayList();
        lDate.add(dBegin);
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        Calendar calEnd = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calEnd.setTime(dEnd);
        // 测试此日期是否在指定日期之后
        while (dEnd.after(calBegin.getTime())) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.DAY_OF_MONTH, 1);
            lDate.add(calBegin.getTime());
        }
        return lDate;
    }


    /**
     * VCI的日期转换方法
     *
     * @param value 日期(时间)字符串
     * @return 日期或时间
     */
    public static Date getDateFromStringForVci(String value) {
        Date d = null;


        if (StringUtils.isNotBlank(value)) {

            try {
                // This branch handles text whose last dot-separated part has at least 9
                // characters. For example, y-1-5.9. 3. 7. 123456789 with a four-digit year y
                // splits into y-1-5 and 9:3:7, after dots become colons and spaces are removed.
                // The nanosecond part is cut to 123 milliseconds.
                if (value.indexOf("-") > -1 && value.indexOf(".") > -1 && value.indexOf(" ") > -1 && value.substring(value.lastIndexOf(".") + 1).length() >= 9) {
                    String ymd = value.substring(0, value.indexOf("."));
                    value = value.substring(value.indexOf(".") + 1);
                    if (value.indexOf(".") > -1) {
                        String hms = value.substring(0, value.lastIndexOf("."));
                        String nano = value.substring(value.lastIndexOf(".") + 1).trim();

                        if (nano.length() > 3) {
                            nano = nano.substring(0, 3);
                        }

                        hms = hms.replace(".", ":").replace(" ", "");
                        Date tempDate = VciDateUtil.str2Date(ymd + " " + hms, "yyyy-M-d H:m:s");
                        if (tempDate != null) {
                            // The parsed value is formatted back to yyyy-MM-dd HH:mm:ss and the
                            // millisecond digits are appended, so the returned Date keeps
                            // millisecond precision.
                            d = VciDateUtil.str2Date(VciDateUtil.date2Str(tempDate, DateTimeFormat) + "." + nano, "yyyy-MM-dd HH:mm:ss.SSS");
                        }

                    }

                } else {
                    // All-digit text is first tried as yyyyMMddHHmmssSSS. If that throws, a length
                    // other than 14 is read as epoch milliseconds through VciBaseUtil.getLong.
                    // Exactly 14 digits are tried as yyyyMMddHHmmss, and are still read as
                    // milliseconds when that throws or yields a year before 1900.
                    if (VciBaseUtil.isNumber(value)) {
                        //传入时间长度代表数字日期或时间戳
                        d = new Date();
                        try {
                            d = VciDateUtil.str2Date(value, DateTimeMillFormatStr);
                        } catch (Exception e) {
                            if (value.length() != 14) {
                                d.setTime(VciBaseUtil.getLong(value));
                            } else {
                                try {
                                    d = VciDateUtil.str2Date(value, DateTimeFormatStr);
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(d);
                                    if (cal.get(Calendar.YEAR) < 1900)
                                        d.setTime(VciBaseUtil.getLong(value));
                                } catch (Exception e2) {
                                    d.setTime(VciBaseUtil.getLong(value));
                                }
                            }
                        }
                    } else {
                        // Any other text must match yyyy-MM-dd HH:mm:ss.SSS.
                        d = VciDateUtil.str2Date(value, DateTimeMillFormat);
                    }
                }
            } catch (Exception e) {
                // Any exception from the branches above gets one more try with the millisecond
                // pattern. If that also fails, the exception is swallowed and d keeps its value,
                // which is null unless a branch set it.
                try {
                    d = VciDateUtil.str2Date(value, DateTimeMillFormat);
                } catch (Exception e1) {
                }
            }
        }
        return d;
    }


    public static Date readText2Date(String text) {
        // Returns null when VciBaseUtil.isNullOrNullString accepts the text; otherwise the pattern
        // is chosen from the separator and the trimmed length.
        if (VciBaseUtil.isNullOrNullString(text)) {
            return null;
        }

        SimpleDateFormat dateFormat = null;

        //正确的长度
        int exactDateLength = 0;

        // Slash forms are checked before dash forms. Lengths 19, 17 and 8 select a four-digit-year
        // date-time, a two-digit-year date-time and a two-digit-year date.
        if (text.trim().indexOf("/") > -1 && text.trim().length() == 19) {
            //支持格式 2006/07/28 00:00:00
            //支持格式 yyyy/MM/dd HH:mm:ss
            exactDateLength = 19;
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        } else if (text.trim().indexOf("/") > -1 && text.trim().length() == 17) {
            //支持格式 14/06/28 00:00:00
            //支持格式 yy/MM/dd HH:mm:ss
            exactDateLength = 17;
            // SimpleDateFormat places two-digit years within 80 years before and 20 years after
            // the time the formatter is created.
            dateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        } else if (text.trim().indexOf("/") > -1 && text.trim().length() == 8) {
            //支持格式 14/06/28
            //支持格式 yy/MM/dd
            exactDateLength = 8;
            dateFormat = new SimpleDateFormat("yy/MM/dd");
        } else if (text.trim().indexOf("-") > -1 && text.trim().length() >= 19) {
            //支持格式 2006-07-28 00:00:00
            //支持格式 2014-06-28 00:00:00.000
            //支持格式 yyyy-MM-dd HH:mm:ss
            if (text.trim().length() == 19) {
                // Dash text of length 19 or 23 gets a pattern. Any other length of 19 or more
                // leaves exactDateLength at 0, so the length check below throws.
                exactDateLength = 19;
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else if (text.trim().length() == 23) {
                exactDateLength = 23;
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            }
        } else if (text.trim().indexOf("-") > -1 && text.trim().length() == 17) {
            //支持格式 14-06-28 00:00:00
            //支持格式 yy-MM-dd HH:mm:ss
            exactDateLength = 17;
            dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        } else if (text.trim().indexOf("-") > -1 && text.trim().length() == 8) {
            //支持格式 14-06-28
            //支持格式 yy-MM-dd
            exactDateLength = 8;
            dateFormat = new SimpleDateFormat("yy-MM-dd");
        } else {
            // Text with neither separator is held to the plain yyyy-MM-dd HH:mm:ss pattern and
            // length 19.
            exactDateLength = 19;
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        // This check uses the untrimmed length, while the pattern was chosen from the trimmed
        // text, so surrounding whitespace leads to an IllegalArgumentException.
        if (text != null && exactDateLength >= 0 && text.length() != exactDateLength) {
            throw new IllegalArgumentException("不能初始化时间，因为内容不到" + exactDateLength + "长度");
        }

        try {
            // The text is parsed, formatted to yyyy-MM-dd HH:mm:ss.SSS and parsed again. Every
            // failure surfaces as an IllegalArgumentException that wraps the cause.
            return VciDateUtil.str2Date(VciDateUtil.date2Str(dateFormat.parse(text), VciDateUtil.DateTimeMillFormat), VciDateUtil.DateTimeMillFormat);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("不能格式化日期: " + ex.getMessage(), ex);
        } catch (Exception e) {
            throw new IllegalArgumentException("不能格式化日期: " + e.getMessage(), e);
        }
    }



    /**
     * 获取指定日期(yyyy-MM-dd)对应的农历日期
     */
    public static String getChinaDate(String d) throws Exception {
        Date date = str2Date(d, "yyyy-MM-dd");
        // The date is passed through the yyyy年MM月dd日 form into a Calendar, which is handed to
        // Lunar; the result is its getDate() string.
        SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(chineseDateFormat.parse(date2Str(date, "yyyy年MM月dd日")));
        } catch (ParseException e) {
            throw new Exception(e);
        }
        return new Lunar(calendar).getDate();
    }


}
