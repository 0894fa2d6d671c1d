/*
 * Turns loosely written date text into a Date by building a SimpleDateFormat pattern from the text
 * itself. setAsText first rewrites the Chinese date and time unit characters into separators. A
 * regex then finds the date separator and an optional time separator, and the pattern is built
 * from them, adjusted for two-digit years, plain digit runs and year-month forms. The result is
 * kept in this class's own value field, read back by getValue or formatted by getAsText.
 */
package com.taltatro.starter.web.toolmodel;

import com.taltatro.starter.web.exception.VciBaseException;
import com.taltatro.starter.web.util.VciDateUtil;

import java.beans.PropertyEditorSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 将String转换成Date,并且可以甩开格式
 * 文本模式时,使用-或者/ 或者年月日的汉字
 */

public class DateConverter extends PropertyEditorSupport {
    private DateFormat dateFormat;
    private int exactDateLength;
    /**
     * setValue(Date) overloads rather than overrides PropertyEditorSupport.setValue(Object), so
     * getValue returns only what setAsText or setValue(Date) stored here.
     */
    private Date value;

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }


    public int getExactDateLength() {
        return exactDateLength;
    }

    public void setExactDateLength(int exactDateLength) {
        this.exactDateLength = exactDateLength;
    }

    @Override
    public Date getValue() {
        return value;
    }

    public void setValue(Date value) {
        this.value = value;
    }


    @Override
    public void setAsText(String text) throws VciBaseException {
        // Null, empty or whitespace-only text clears the value instead of failing.
        if (StringUtils.isBlank(text)) {
            setValue(null);
        } else {
            text = text.trim();
            // 年 and 月 become "-", 日 is dropped, and 时 and 分 become ":", so "2020年11月12日 12时12分03秒"
            // becomes "2020-11-12 12:12:03秒". The trailing 秒 does no harm because
            // DateFormat.parse(String) does not need to consume the whole text.
            if (text.contains("年")) {
                text = text.replace("年", "-");
            }
            if (text.contains("月")) {
                text = text.replace("月", "-");
            }
            if (text.contains("日")) {
                text = text.replace("日", "");
            }
            if (text.contains("时")) {
                text = text.replace("时", ":");
            }
            if (text.contains("分")) {
                text = text.replace("分", ":");
            }
            // 分割
            String pattern = "\\d{2,4}([^\\d]?)\\d{1,2}\\1\\d{1,2}( \\d{1,2}([^\\d])\\d{1,2})?";
            // find searches anywhere in the text. Group 1 is the date separator, which may be
            // empty, and group 3 is the time separator. For "2020-11" the regex can only match
            // "2020" with an empty separator, which sends that text to the non-digit branch below.
            Matcher m = Pattern.compile(pattern).matcher(text);
            if (!m.find()) {
                throw new VciBaseException("不是合格的时间格式字符串,{0}",new String[]{text});
            }

            String dateSplit = m.group(1);
            String timeSplit = m.group(3);

            String formateStr = String.format("yyyy%sMM%sdd",dateSplit,dateSplit);

            if(StringUtils.isNotBlank(timeSplit)){
                // The time part runs from the first space. " 2:2:3" split on ":" gives three
                // pieces, so seconds are added. Two pieces give hours and minutes only, and any
                // "." adds milliseconds.
                String timeStr = text.substring(text.indexOf(" "));
                String[] split = timeStr.split(timeSplit);

                if(split.length==2){
                    formateStr+=String.format(" HH%smm",timeSplit);
                }
                if(split.length>2){
                    formateStr+=String.format(" HH%smm%sss",timeSplit,timeSplit);
                }
                if(timeStr.contains(".")){
                    formateStr+=".SSS";
                }

            }
            if (StringUtils.isNotBlank(dateSplit)) {
                String year = text.substring(0, text.indexOf(dateSplit));
                // A two-character year, as in "20/1/2", switches the pattern to "yy".
                if (StringUtils.isNotBlank(year) && year.length() == 2) {
                    formateStr = formateStr.replace("yyyy", "yy");
                }
                String yearMD = text.contains(" ") ? text.substring(0, text.indexOf(" ")) : text;
                String[] split = yearMD.split(dateSplit);
                if (split.length == 2) {
                    formateStr = formateStr.replace("dd", "");
                }

            } else if (!text.matches("^[0-9]*$")) {
                if (text.length() == 5) {
                    formateStr = formateStr.replace("yyyyMMdd", "yy" + text.substring(2, 3) + "MM");
                }
                if (text.length() == 7) {
                    formateStr = formateStr.replace("yyyyMMdd", "yyyy" + text.substring(4, 5) + "MM");
                }
            }else if (text.length() == 2 && text.matches("^[0-9]*$")) {

                // Plain digit runs: 2 characters parse as "yy", 4 as "yyyy" and 6 as "yyyyMM", so
                // "202011" is November 2020.
                formateStr = "yy";
            }else if (text.length() == 4 && text.matches("^[0-9]*$")) {

                formateStr = "yyyy";
            }  else if (text.length() == 6 && text.matches("^[0-9]*$")) {
                formateStr = "yyyyMM";
            } else {
                // Other digit runs keep "yyyyMMdd", for example "20201112". A date part shorter
                // than six characters switches to "yy".
                String yearMD = text.contains(" ") ? text.substring(0, text.indexOf(" ")) : text;

                if (StringUtils.isNotBlank(yearMD) && yearMD.length() < 6) {
                    formateStr = formateStr.replace("yyyy", "yy");
                }

            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formateStr);

            try {
                // On failure the pattern is retried with "yy" in place of "yyyy". If that also
                // fails, a VciBaseException is thrown with the first ParseException as its cause.
                setValue(simpleDateFormat.parse(text));

            } catch (ParseException e) {
                // 说明是2位年份啊
                formateStr = formateStr.replace("yyyy", "yy");
                simpleDateFormat = new SimpleDateFormat(formateStr);

                try {
                    setValue(simpleDateFormat.parse(text));
                } catch (ParseException e1) {
                    if (text.length() == 2 && text.matches("^[0-9]*$")) {
                        formateStr = "yy";
                    }
                    throw new VciBaseException("不能格式化日期: {0}", new String[]{text}, e);
                }
            }
        }

    }
    private String fillNano(String text){
        String nano = text.substring(text.lastIndexOf(".") + 1);

        if (nano.length() < 3) {
            int i=0;
            for (; i < 3 - nano.length(); i++) {
                nano = nano + 0;
            }

        }
        text =  text.substring(0, text.lastIndexOf(".")) + "." + nano;
        return text;
    }

    /**
     * Demonstration runner: each sample is converted separately and any error is printed, so one
     * failure does not stop the rest.
     */
    public static void main(String[] args) {
        List<String> list = new ArrayList<String>() {
            {
                add("2020-11-12 12:12:03");
                add("2020-1-2 2:2:3");
                add("2020-11-12 12:12:03.232");
                add("2020/11/12 12:12:03");
                add("2020/1/2 2:2:3");
                add("2020/11/12 12:12:03.232");
                add("20/11/12 12:12:03");
                add("20/1/2 2:2:3");
                add("20/11/12 12:12:03.232");
                add("2020");
                add("2020-11");
                add("202011");
                add("12:02:12");
                add("2:2:3");
                add("20201112");
                add("202012");
                add("202012");
                add("2020年11月12日 12时12分03秒");
                add("2020年1月2日 2:2:3");
                add("2020年11月12日 12时12分03秒232毫秒");
            }
        };
        list.stream().forEach(t -> {
            try {
                DateConverter dateConverter = new DateConverter();
                dateConverter.setAsText(t);
                System.out.println("转换前:" + t + "; 转换后:" + VciDateUtil.date2Str(dateConverter.getValue(), "yyyy-MM-dd HH:mm:ss.SSS"));
            }catch (Throwable e){
                e.printStackTrace();
            }

        });
    }

    /**
     * A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss.SSS", and a null value formats as
     * an empty string.
     */
    public String getAsText(String dateFormat) {
        Date value = getValue();
        if(StringUtils.isEmpty(dateFormat)){
            dateFormat="yyyy-MM-dd HH:mm:ss.SSS";
        }
        return (value != null ? new SimpleDateFormat(dateFormat).format(value) : "");
    }
}
