/*
 * Feeds a list of row maps to the Aspose.Words mail merge with regions, one map per repetition of
 * the region. A cursor starts before the first row. The engine advances it with moveNext and reads
 * the current row's fields through getValue. Any map value that is a List, judged from the first
 * row only, is exposed as a nested region. Its data source is built on demand from the row under
 * the cursor.
 */
package com.taltatro.starter.word.bo;

import com.aspose.words.IMailMergeDataSource;
import com.aspose.words.ref.Ref;
import com.taltatro.starter.web.util.VciBaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

//--------------------------自定义数据源-------------------------------
public class WordMergeListDataSource implements IMailMergeDataSource {
    //同一层级的数据列表
    private List<Map<String, Object>> dataList;
    //下一阶子表的层级名称
    private String childTableName;

    // 表名称
    private String tableName;
    // 当前游标
    private int index;

    /**
     * Keeps the caller's list itself rather than a copy, so getDataList returns this same list.
     * Nested-region names are derived once here from its first row.
     */
    public WordMergeListDataSource(List<Map<String, Object>> dataList, String tableName) {
        this.dataList = dataList;
        this.tableName = tableName;
        this.index = -1;
        this.setChildTableName(listChildTableNameFromData(this.dataList));
    }
    /**
     * Wraps a single row map in a new one-element list, so one record drives a region the same way
     * a list does.
     */
    public WordMergeListDataSource(Map<String, Object> data, String tableName) {
        if(this.dataList == null) {
            this.dataList = new ArrayList<>();
            this.dataList.add(data);
        }
        this.tableName = tableName;
        this.index = -1;
        this.setChildTableName(listChildTableNameFromData(this.dataList));
    }

    public String getChildTableName() {
        return childTableName;
    }

    public void setChildTableName(String childTableName) {
        this.childTableName = childTableName;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    public List<Map<String, Object>> getDataList() {
        return dataList;
    }

    @Override
    public String getTableName() {
        return this.tableName;
    }

    @Override
    public boolean getValue(String key, Ref<Object> ref) throws Exception {
        // Reads only while the cursor is on a row. Before the first moveNext the index is -1 and
        // false is returned. A key missing from the current row still returns true, with a null
        // value.
        if(this.index >=0 && this.index < getCount()) {
            if (ref != null) {
                ref.set(this.dataList.get(this.index).get(key));
                return true;
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Inspects only the first row: its keys whose values are Lists become the nested-region names,
     * joined by commas. For example, {name, items=[...], parts=[...]} gives "items,parts", in the
     * map's own iteration order. A null or empty list gives an empty string.
     */
    private String listChildTableNameFromData(List<Map<String, Object>> dataList) {
        List<String> nextChildNameList = new ArrayList<>();
        if(!CollectionUtils.isEmpty(dataList)) {
            dataList.get(0).forEach((k,v) -> {
                if(v != null && v instanceof java.util.List) {
                    nextChildNameList.add(k);
                }
            });
        }
        return nextChildNameList.stream().collect(Collectors.joining(","));
    }

    @Override
    public IMailMergeDataSource getChildDataSource(String tableName) throws Exception {
        if(StringUtils.isNotBlank(this.getChildTableName())) {
            List<String> childrenTableName = VciBaseUtil.str2List(this.getChildTableName());
            if(childrenTableName.contains(tableName)) {
                // Child rows come from the row under the cursor, so this only means something
                // while a row is current. A missing, non-List or empty value ends in null, meaning
                // no nested data.
                Object childData = this.dataList.get(this.index).get(tableName);
                if(childData != null && childData instanceof java.util.List) {
                    List<Map<String, Object>> childDataList = (List<Map<String, Object>>)childData;
                    if(!CollectionUtils.isEmpty(childDataList)) {
                        WordMergeListDataSource childDataSource = new WordMergeListDataSource(childDataList, tableName);
                        childDataSource.setChildTableName(listChildTableNameFromData(childDataList));
                        return childDataSource;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean moveNext() {
        // Advances first and then tests, so with three rows the calls return true, true, true,
        // false and leave the index at 3.
        this.index++;
        return this.index >= getCount() ? false : true;
    }
}
