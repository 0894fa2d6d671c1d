/*
 * Lists attribute field types and converts between Chinese labels and constant names.
 * getValueByText returns VTString for any non-blank label it does not recognise. getTextByValue
 * uses forValue and then a switch, so a label must match the switch strings exactly, apart from
 * case, for a round trip to work.
 */
package com.taltatro.starter.web.enumpck;

import com.taltatro.starter.web.annotation.VciEnum;

@VciEnum(name = "VciFieldType", text = "属性类型")
public enum VciFieldTypeEnum {
    //字符型
    VTString,
    //整形
    VTInteger,
    //长整型
    VTLong,
    //金额型
    VTDouble,
    //布尔型
    VTBoolean,
    //日期
    VTDate,
    //日期时间
    VTDateTime,
    //时间
    VTTime,
    //文件
    VTFilePath,
    //超大文本
    VTClob;

    /**
     * Blank or null text returns empty. The compared labels must equal the strings returned by
     * getTextByValue, ignoring case, because any mismatch silently becomes VTString instead of an
     * error.
     */
    public static String getValueByText(String text) {
        if(text == null || text.trim().length() == 0)
            return "";
        if ("布尔型".equalsIgnoreCase(text)) {
            return VTBoolean.name();
        } else if ("长文本".equalsIgnoreCase(text)) {
            return VTClob.name();
        }else if ("日期".equalsIgnoreCase(text)) {
            return VTDate.name();
        }else if ("日期时间".equalsIgnoreCase(text)) {
            return VTDateTime.name();
        }else if ("时间".equalsIgnoreCase(text)) {
            return VTTime.name();
        }else if ("长整型".equalsIgnoreCase(text)) {
            return VTLong.name();
        }else if ("金额/双精度".equalsIgnoreCase(text)) {
            return VTDouble.name();
        }else if ("整形".equalsIgnoreCase(text)) {
            return VTInteger.name();
        }else if ("文件".equalsIgnoreCase(text)) {
            return VTFilePath.name();
        }
        // Any non-blank unmatched text ends here, including VTString's own label from
        // getTextByValue, which no branch checks, so the VTString round trip still works.
        return VTString.name();
    }

    public static String getTextByValue(String value) {
        // Guards the switch, which would throw NullPointerException on the null that forValue
        // returns for unknown names.
        VciFieldTypeEnum wenum = forValue(value);
        if(wenum == null){
            return "";
        }
        switch (wenum) {
            case VTBoolean:
                return "布尔型";
            case VTClob:
                return "长文本";
            case VTDate:
                return "日期";
            case VTDateTime:
                return "日期时间";
            case VTTime:
                return "时间";
            case VTLong:
                return "长整型";
            case VTDouble:
                return "金额/双精度";
            case VTInteger:
                return "整形";
            case VTFilePath:
                return "文件";
            // Reached only by VTString, since every other constant has a case.
            default:
                return "字符串";
        }
    }

    /**
     * Matches the constant name ignoring case, so "vtdate" gives VTDate; unknown or null input
     * gives null.
     */
    public static VciFieldTypeEnum forValue(String value) {
        for (VciFieldTypeEnum wenum : values()) {
            if (wenum.name().equalsIgnoreCase(value)) {
                return wenum;
            }
        }
        return null;
    }
}
