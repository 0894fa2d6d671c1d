/*
 * Adapts DateConverter to Spring's Converter interface with a new converter per call. Blank input
 * gives null, and text it cannot parse throws VciBaseException.
 */
package com.taltatro.starter.web.toolmodel;

import java.util.Date;

import org.springframework.core.convert.converter.Converter;
import org.springframework.lang.Nullable;

/**
 * 用于SpringMvc  Date的转换器
 */
public class String2DateConverterForSpringMvc implements Converter<String, Date> {

    @Nullable
    @Override
    public Date convert(String source) {
        DateConverter dateConverter=new DateConverter();
        dateConverter.setAsText(source);

        return dateConverter.getValue();
    }
}
