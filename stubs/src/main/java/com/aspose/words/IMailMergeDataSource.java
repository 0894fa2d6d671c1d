package com.aspose.words;

import com.aspose.words.ref.Ref;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.IMailMergeDataSource，
 * MailMerge.executeWithRegions 从它逐条读取区域的记录。
 */
public interface IMailMergeDataSource {

    /** 区域名称，对应模板里的 TableStart:名称 与 TableEnd:名称 */
    String getTableName();

    /** 移到下一条记录，没有记录时返回 false */
    boolean moveNext();

    /** 当前记录里某字段的值放入 ref，没有该字段时返回 false */
    boolean getValue(String fieldName, Ref<Object> ref) throws Exception;

    /** 当前记录里子区域的数据源，没有时返回 null */
    IMailMergeDataSource getChildDataSource(String tableName) throws Exception;

    int getCount();
}
