/*
 * Paging and sort options for CORBA queries: page number, page size, and comma lists of sort
 * columns and directions. getOrdersql turns these into an order-by clause and caches it. A column
 * must consist of word characters, dots, $ or #, and a direction must be asc or desc with case
 * ignored; pairs failing either check are skipped. Constructors given only sort settings set limit
 * to -1.
 */
package com.taltatro.starter.corba.pagemodel;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于corba接口传入接口的前端包装类
 * <p>
 * <p>
 * 作用: 在查询Corba数据时， 传入指定几个属性， 可以实现分页方便操作属性
 * <p>
 */
public class ServerPageHelper implements Serializable {
    private static final long serialVersionUID = -588765760880887850L;
    /**
     * Defaults are the first page with 25 rows.
     */
    private int page = 1;
    private String sort;
    private String order;
    private int limit = 25;

    /**
     * Cached clause. A null or blank value makes getOrdersql rebuild it, while a non-blank value
     * set through setOrdersql is returned unchanged.
     */
    private String ordersql = "";
    public final String asc = "asc";
    public final String desc = "desc";

    public ServerPageHelper() {
    }

    public ServerPageHelper(int limit) {
        this.limit = limit;
    }

    public ServerPageHelper(String sort) {
        this.sort = sort;
        this.limit = -1;
        this.order = "asc";
    }

    public ServerPageHelper(String sort, String order) {
        this.sort = sort;
        this.limit = -1;
        this.order = order;
    }

    public ServerPageHelper(int limit, String sort, String order) {
        this.limit = limit;
        this.sort = sort;
        this.order = order;
    }

    public ServerPageHelper(int limit, int page, String sort, String order) {
        super();
        this.limit = limit;
        this.page = page;
        this.sort = sort;
        this.order = order;
    }

    // setters and getters

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Appends to the comma lists that getOrdersql pairs by index. For example, "a"/"asc" plus
     * addSort("b","desc") gives "a,b"/"asc,desc". A clause that getOrdersql has cached is dropped,
     * so the next call builds it again.
     */
    public void addSort(String sort, String order) {
        this.ordersql = null;
        // With no prior sort, both fields start as null and become, for example,
        // "null,b"/"null,desc". The "null" pair fails the direction check, so only "b desc" is
        // kept.
        setSort(this.getSort() + "," + sort);
        setOrder(this.getOrder() + "," + order);
    }

    public String getSort() {
        return sort;
    }

    public String getAsc() {
        return "asc";
    }

    public String getDesc() {
        return "desc";
    }

    public String getOrdersql() {
        // Rebuilds only when no clause is cached and both sort and order are non-blank.
        if ((this.ordersql == null || this.ordersql.trim().length() == 0) && sort != null && sort.trim().length() > 0 && order != null && order.trim().length() > 0) {
            // Pairs column i with direction i, and drops a column that has no matching direction.
            // For example, sort "a,b,c" with order "asc,desc" gives " order by a asc,b desc".
            if (sort.indexOf(",") > -1) {
                String[] sortArray = this.sort.split(",");
                String[] orderArray = this.order.split(",");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < sortArray.length; i++) {
                    if (StringUtils.isNotBlank(sortArray[i])
                            && orderArray.length > i && StringUtils.isNotBlank(orderArray[i])
                            && isSortColumn(sortArray[i].trim()) && isSortDirection(orderArray[i].trim())) {
                        sb.append(sortArray[i].trim());
                        sb.append(" ");
                        sb.append(orderArray[i].trim());
                        sb.append(",");
                    }
                }
                // If every pair was rejected, ordersql keeps its old null or blank value, and the
                // method ends up returning an empty string.
                if (sb.length() > 0) {
                    ordersql = " order by " + sb.toString();
                    if (ordersql.endsWith(",")) {
                        ordersql = ordersql.substring(0, ordersql.length() - 1);
                    }
                }
            } else if (isSortColumn(sort.trim()) && isSortDirection(order.trim())) {
                // Sort "name" with order "DESC" gives " order by name DESC"; the direction keeps
                // its original case.
                ordersql = " order by " + sort.trim() + " " + order.trim();
            }
        }
        // The method caches "" rather than null, so callers never receive null. Because "" counts
        // as not cached, later calls try to build the clause again.
        if(ordersql == null)
            ordersql="";
        return ordersql;
    }

    public void setOrdersql(String ordersql) {
        this.ordersql = ordersql;
    }

    private static boolean isSortColumn(String column) {
        // \w covers letters, digits and underscore, so a column containing spaces, quotes or
        // parentheses fails this check.
        return column != null && column.matches("[\\w.$#]+");
    }

    private static boolean isSortDirection(String direction) {
        return "asc".equalsIgnoreCase(direction) || "desc".equalsIgnoreCase(direction);
    }

}
