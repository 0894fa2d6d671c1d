/*
 * Holds paging and sorting settings for a query and turns the sort settings into an SQL order-by
 * fragment. Paging is kept as a page number, a page size (limit) and a start offset. setPage and
 * setLimit recompute start from the other two, setStart writes it directly, and any limit of zero
 * or less makes getStart report 0. Sorting is kept as two parallel comma-separated strings, sort
 * and order, which addSort and its helpers extend. getOrdersql builds and caches the fragment from
 * them, while getOrderSql builds one with a caller-supplied alias and does not cache it.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 分页查询条件
 *
 * 排序：
 * 单一字段升序asc：addAsc("字段名称")
 * 单一字段降序desc：addDesc("字段名称")
 * 多字段混合【升序asc与降序desc】：addSort("字段1", "asc"); addSort("字段2", "desc")
 * @see PageHelper#getStart() 首页 start 默认值：0
 * @see PageHelper#getLimit() 页面显示大小 limit 默认值：25
 *
 */
public class PageHelper implements Serializable {

    private static final long serialVersionUID = -588765760880887850L;

    /**
     * 字段排序名称：字段为多个用逗号拼接示例：sort=createTime,fcFileName
     */
    private String sort;
    /**
     * 排序方式,多个字段和sort索引顺序保持一致示例：order=asc,desc
     */
    private String order;
    /**
     * 起始页
     */
    private int start=0;

    /**
     * 页面尺寸；默认为25条
     */
    private int limit=25;

    /**
     * 页码，从1开始
     */
    private int page=1;

    //是否查询总的数量
    private boolean queryTotal= true ;
    // 排序SQL
    private String ordersql;
    // 所用查询字段的统一别名
    private String nick;
    // 统一排序方式: 升序
    public final String asc ="asc" ;
    // 统一排序方式: 降序
    public final String desc ="desc" ;

    //没有别名的字段
    private Set<String> unNickField=new HashSet<>();

    public PageHelper() {
    }

    //查询limit条
    public PageHelper(int limit) {
        // Only the page size changes here; page stays 1 and start stays 0, so the first limit rows
        // are asked for.
        this.limit = limit ;
        this.page=1;
    }
    //是执行查询总个数
    public PageHelper(int limit , boolean queryTotal) {
        // page keeps its default of 1, so start is 0; queryTotal is only stored here and read back
        // through isQueryTotal.
        this.limit = limit ;
        this.queryTotal=queryTotal;
    }

    /**
     * 默认返回全部数据且根据sort升序排列
     * @param sort
     */
    public PageHelper(String sort) {
        // A limit of -1 means all rows: getStart then returns 0 whatever start holds, and setPage
        // and setLimit leave start unchanged.
        this.sort = sort;
        //返回全部-
        this.limit=-1;
        //-默认为升序
        this.order= "asc";
    }
    /**
     * 返回全部数据
     * @param sort
     * @param order
     */
    public PageHelper(String sort, String order) {
        this.sort = sort;
        this.limit=-1;
        this.order = order;
    }
    public PageHelper(int limit, String sort, String order) {
        // page stays at its default of 1, so start stays 0 whatever limit is.
        this.limit=limit;
        this.sort = sort;
        this.order = order;
    }
    public PageHelper(int limit,int page, String sort, String order) {
        // limit must be assigned before setPage, because setPage computes start from it; with
        // limit 20 and page 3, start becomes 40.
        this.limit=limit;
        this.setPage(page);
        this.sort = sort;
        this.order = order;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
        // A page of 0 or below, or a limit of 0 or below, leaves start as it was; for example,
        // page 3 with limit 25 gives start (3-1)*25 = 50.
        if (this.page > 0 && limit > 0) {
            start=(this.page-1)*limit;
        }
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getOrder() {
        return this.order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * 起始记录的位置，从0开始
     * @return
     */
    public int getStart() {
        // A non-positive limit means no paging, so the offset is forced to 0 even if setStart
        // stored another value.
        if(this.limit<=0){
            return 0;
        }else{
            return start;
        }
    }

    public boolean isQueryTotal() {
        return queryTotal;
    }

    public void setQueryTotal(boolean queryTotal) {
        this.queryTotal = queryTotal;
    }

    /**
     * @return the limit
     */
    public int getLimit() {
        return limit;
    }

    /**
     * @param limit the limit to set
     */
    public void setLimit(int limit) {
        this.limit = limit;
        // Recomputes start from the current page, so changing the page size keeps the same page
        // number; page 2 with a new limit of 10 gives start 10.
        if (page > 0 && this.limit > 0) {
            start=(page-1)*this.limit;
        }

    }

    public void addSort(String sort, String order) {
        //排序字段变了，重新生成排序SQL
        this.ordersql = null;
        // Appends to the existing lists with a comma, so addAsc("a") then addDesc("b") leaves sort
        // "a,b" and order "asc,desc"; the two lists stay aligned only when they are extended
        // together.
        this.setSort(StringUtils.isBlank(this.getSort()) ? sort : this.getSort() + "," + sort);
        this.setOrder(StringUtils.isBlank(this.getOrder()) ? order : this.getOrder() + "," + order);
    }

    public void addAsc(String field) {
        addSort(field, asc);
    }

    /**
     * 如果没有排序，则使用默认排序
     * @param field
     */
    public void addDefaultAsc(String field) {
        // Adds the field only when neither sort nor order has been set, so a sort the caller
        // already chose wins; if just one of the two is set, nothing is added.
        if(StringUtils.isBlank(this.getSort())&& StringUtils.isBlank(this.getOrder())){
            addAsc(field);
        }
    }
    public void addDefaultDesc(String field) {
        if(StringUtils.isBlank(this.getSort())&& StringUtils.isBlank(this.getOrder())){
            addDesc(field);
        }
    }

    public void addDesc(String field) {
        addSort(field, desc);
    }

    /**
     * @return the sort
     */
    public String getSort() {
        return sort;
    }

    /**
     * @param start the start to set
     */
    public void setStart(int start) {
        // Stored as given, without checking page or limit; a later setPage or setLimit with
        // positive values overwrites it.
        this.start = start;
    }

    /**
     * 获取排序SQL，多个字段时使用nick作为别名
     *
     * @return
     */

    public String getOrdersql() {
        // The fragment is built only when none is cached and both sort and order are non-blank.
        // Once built, it is returned as is until addSort clears it or setOrdersql replaces it, so
        // later setSort, setOrder, setNick or unNickField changes are not reflected.
        if ((ordersql == null || ordersql.trim().length() == 0) && sort != null && sort.trim().length() > 0 && order != null && order.trim().length() > 0) {
            if (sort.indexOf(",") > -1) {
                String[] sortArray = sort.split(",");
                String[] orderArray = order.split(",");
                StringBuilder sb = new StringBuilder();
                // Pairs each field with the order at the same index and skips a field whose name
                // fails isSortField, whose order is not asc or desc, or that has no matching order
                // entry. For example, sort "createTime,t.name,x y" with order "desc,asc,asc" and
                // nick "a" gives " order by a.createtime desc,t.name asc".
                for (int i = 0; i < sortArray.length; i++) {
                    //只有字段名和asc/desc才拼接到排序中
                    if (isSortField(sortArray[i]) && orderArray.length > i && isSortOrder(orderArray[i])) {
                        //如果不包含点且不在无别名字段中，加个别名
                        if(sortArray[i].indexOf(".")<0&&!unNickField.contains(sortArray[i].toLowerCase())){
                            // Fields already qualified with a dot, and fields whose lower-cased
                            // name is in unNickField, get no alias, so unNickField entries must be
                            // lower case to match.
                            sb.append(StringUtils.isBlank(getNick()) ? "" : getNick() + ".");
                        }
                        sb.append(sortArray[i].toLowerCase());
                        sb.append(" ");
                        sb.append(orderArray[i]);
                        sb.append(",");
                    }
                }
                // If every pair was skipped the builder stays empty and ordersql keeps its earlier
                // value, which may be null.
                if (sb.length() > 0) {
                    ordersql = " order by " + sb.toString();
                    // Drops the trailing comma left by the last appended pair.
                    if (ordersql.endsWith(",")) {
                        ordersql = ordersql.substring(0, ordersql.length() - 1);
                    }
                }
            } else if (isSortField(sort) && isSortOrder(order)) {
                // A single field is used exactly as passed, without the alias and without
                // lower-casing.
                ordersql = " order by " + sort + " " + order;
            }
        }
        return ordersql;
    }

    /**
     * 获取排序SQL，使用传入的别名
     *
     * @return
     */

    public String getOrderSql(String nick) {
        //别名由参数给出，结果不存入ordersql，以免别的别名取到它
        String ordersql = this.ordersql;
        // Starts from the stored ordersql, so when sort or order is blank, or no pair is valid,
        // the stored value (possibly null) comes back unchanged. When both are set, the fragment
        // is rebuilt on every call, and unNickField is ignored.
        if (sort != null && sort.trim().length() > 0 && order != null && order.trim().length() > 0) {
            if (sort.indexOf(",") > -1) {
                String[] sortArray = sort.split(",");
                String[] orderArray = order.split(",");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < sortArray.length; i++) {
                    //只有字段名和asc/desc才拼接到排序中
                    if (isSortField(sortArray[i]) && orderArray.length > i && isSortOrder(orderArray[i])) {
                        //如果不包含点，加个别名
                        if(sortArray[i].indexOf(".")<0){
                            // Every field without a dot gets the given alias here, even names
                            // listed in unNickField; a blank alias adds nothing.
                            sb.append(StringUtils.isBlank(nick) ? "" : nick + ".");
                        }
                        sb.append(sortArray[i].toLowerCase());
                        sb.append(" ");
                        sb.append(orderArray[i]);
                        sb.append(",");
                    }
                }
                if (sb.length() > 0) {
                    ordersql = " order by " + sb.toString();
                    if (ordersql.endsWith(",")) {
                        ordersql = ordersql.substring(0, ordersql.length() - 1);
                    }
                }
            } else if (isSortField(sort) && isSortOrder(order)) {
                // In the single-field case the alias is prefixed whenever it isn't blank, even if
                // the field already has a dot, and the field keeps its original case.
                ordersql = " order by " + (StringUtils.isBlank(nick) ? "" : nick + ".") + sort + " " + order;
            }
        }
        return ordersql;
    }

    /**
     * 排序字段只能是字母、数字、下划线组成的名称，可以带别名和点
     */
    private static boolean isSortField(String field) {
        // The whole trimmed name must be word characters, optionally joined by single dots. So
        // "t.create_time" passes, while "name desc", "a..b" or anything with quotes or brackets
        // fails and is left out of the SQL.
        return field != null && field.trim().matches("\\w+(\\.\\w+)*");
    }

    private static boolean isSortOrder(String order) {
        // Matched case-insensitively after trimming, so " DESC" passes; the text appended to the
        // SQL is the untrimmed original.
        return order != null && ("asc".equalsIgnoreCase(order.trim()) || "desc".equalsIgnoreCase(order.trim()));
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOrdersql(String ordersql) {
        this.ordersql = ordersql;
    }

    @Override
    public String toString() {
        return "PageHelper{" +
                "page=" + page +
                ", sort='" + sort + '\'' +
                ", order='" + order + '\'' +
                ", start=" + start +
                ", limit=" + limit +
                ", queryTotal=" + queryTotal +
                ", ordersql='" + ordersql + '\'' +
                ", nick='" + nick + '\'' +
                ", asc='" + asc + '\'' +
                ", desc='" + desc + '\'' +
                ", unNickField=" + unNickField +
                '}';
    }

    public Set<String> getUnNickField() {
        // Returns the held set itself, so callers can add lower-cased field names to it directly
        // before the fragment is built.
        return unNickField;
    }

    public void setUnNickField(Set<String> unNickField) {
        // Replaces the set; with null, getOrdersql throws on a multi-field sort once a valid field
        // without a dot is checked against it.
        this.unNickField = unNickField;
    }

}
