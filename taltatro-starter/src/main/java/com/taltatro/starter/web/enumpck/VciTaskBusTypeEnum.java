/*
 * Names task business operations and converts between Chinese labels and constant names. ADD is
 * the catch-all for non-blank text it does not recognise, and forValue returns null for unknown
 * names.
 */
package com.taltatro.starter.web.enumpck;

public enum VciTaskBusTypeEnum {

    ADD,
    EDIT,
    DELETE,
    FREEZE,
    RECOVER,
    FINISH,
    RESOLVE,
	ALL;
    /**
     * Blank or null input returns empty. Every other unmatched text, such as "x", returns "ADD",
     * because ADD's own label is never compared.
     */
    public static String getValueByText(String text) {
        if(text == null || text.trim().length() == 0)
            return "";
        if ("删除".equalsIgnoreCase(text)) {
            return DELETE.name();
        } else if ("修改".equalsIgnoreCase(text)) {
            return EDIT.name();
        }else if ("冻结".equalsIgnoreCase(text)) {
            return FREEZE.name();
        }else if ("恢复".equalsIgnoreCase(text)) {
            return RECOVER.name();
        }else if ("完成".equalsIgnoreCase(text)) {
            return FINISH.name();
        }else if ("分解".equalsIgnoreCase(text)) {
            return RESOLVE.name();
        }else if ("全部".equalsIgnoreCase(text)) {
			return ALL.name();
		}
        return ADD.name();
    }

    public static String getTextByValue(String value) {
        // Maps an unknown name to empty before the switch, which would throw NullPointerException
        // on null.
        VciTaskBusTypeEnum wenum = forValue(value);
        if(wenum == null){
            return "";
        }
        switch (wenum) {
            case DELETE:
                return "删除";
            case EDIT:
                return "修改";
            case FREEZE:
                return "冻结";
            case RECOVER:
                return "恢复";
            case FINISH:
                return "完成";
            case RESOLVE:
                return "分解";
			case ALL:
				return "全部";
            // Only ADD reaches default, since every other constant has a case.
            default:
                return "添加";
        }
    }

    /**
     * Matches the name ignoring case; returns null when nothing matches, including null input.
     */
    public static VciTaskBusTypeEnum forValue(String value) {
        for (VciTaskBusTypeEnum wenum : values()) {
            if (wenum.name().equalsIgnoreCase(value)) {
                return wenum;
            }
        }
        return null;
    }
}
