/*
 * Names kinds of change operations and maps Chinese labels to constant names and back.
 * getTextByValue resolves the name through forValue and then switches on the constant, so the
 * label lists in the two methods are kept in step by hand.
 */
package com.taltatro.starter.web.enumpck;

public enum VciChangeDocumentTypeEnum {
    ADD,
    EDIT,
    DELETE,
    LCSTATUS,
    UPREVISION,
    SUBMIT,
    RELEASED,
    ALL;
    /**
     * Blank or null text gives empty. Any other unmatched text falls through to ADD, including
     * ADD's own label, which this chain never checks.
     */
    public static String getValueByText(String text) {
        if(text == null || text.trim().length() == 0)
            return "";
        if ("删除".equalsIgnoreCase(text)) {
            return DELETE.name();
        } else if ("修改".equalsIgnoreCase(text)) {
            return EDIT.name();
        }else if ("生命周期变更".equalsIgnoreCase(text)) {
            return LCSTATUS.name();
        }else if ("升版".equalsIgnoreCase(text)) {
            return UPREVISION.name();
        }else if ("提交流程".equalsIgnoreCase(text)) {
            return SUBMIT.name();
        }else if ("发布".equalsIgnoreCase(text)) {
            return RELEASED.name();
        }else if ("全部".equalsIgnoreCase(text)) {
            return ALL.name();
        }
        // Reached for any non-blank text that is not recognised; for example "abc" returns "ADD".
        return ADD.name();
    }

    public static String getTextByValue(String value) {
        // forValue returns null for unknown names, and that case is mapped to empty here before
        // the switch, because switching on null throws NullPointerException.
        VciChangeDocumentTypeEnum wenum = forValue(value);
        if(wenum == null){
            return "";
        }
        switch (wenum) {
            case DELETE:
                return "删除";
            case EDIT:
                return "修改";
            case LCSTATUS:
                return "生命周期变更";
            case UPREVISION:
                return "升版";
            case SUBMIT:
                return "提交流程";
            case RELEASED:
                return "发布";
            case ALL:
                return "全部";
            // Only ADD reaches this branch, since every other constant has its own case.
            default:
                return "添加";
        }
    }

    /**
     * Compares with the constant name and ignores case, so "delete" finds DELETE; returns null
     * when nothing matches, including null input.
     */
    public static VciChangeDocumentTypeEnum forValue(String value) {
        for (VciChangeDocumentTypeEnum wenum : values()) {
            if (wenum.name().equalsIgnoreCase(value)) {
                return wenum;
            }
        }
        return null;
    }
}
