/*
 * Serializable carrier for one region to fill. It holds the name matched against a TableStart
 * field, the row maps fed to the mail merge, and an optional comma-separated list of merge-field
 * names whose adjacent equal values are merged vertically.
 */
package com.taltatro.starter.word.bo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WordMergeStartTableDataBO implements Serializable {
    private static final long serialVersionUID = -5247054966349871652L;
    private String tableName;
    private List<Map<String, Object>> tableDataList;
    /**
     * Blank means no vertical merging; otherwise the names are compared exactly with merge-field
     * names found in the template table.
     */
    private String mergeColumn;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<Map<String, Object>> getTableDataList() {
        return tableDataList;
    }

    public void setTableDataList(List<Map<String, Object>> tableDataList) {
        this.tableDataList = tableDataList;
    }

    public String getMergeColumn() {
        return mergeColumn;
    }

    public void setMergeColumn(String mergeColumn) {
        this.mergeColumn = mergeColumn;
    }

    @Override
    public String toString() {
        return "WordSignMergeTableData{" +
                "tableName='" + tableName + '\'' +
                ", tableDataList=" + tableDataList +
                ", mergeColumn='" + mergeColumn + '\'' +
                '}';
    }

}
