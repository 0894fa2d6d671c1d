package com.taltatro.starter.web.pagemodel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 公共查询对象，所有的查询对象都需继承此对象，查询条件、排序、分页等规定需同意
 * 规范传参，前端传递数据的规则格式为
 * 一个：{ key: val,page: 1,limit: 10}
 * List：{ key[]: var,page: 1,limit: 10}
 * Map:  { "code[age]": 20, page: 1, limit: 10}
 */
public class BaseQueryObject implements Serializable {
    @JSONField(serialize = false, deserialize = false)
    private static final long serialVersionUID = 5608634730007623041L;

    public BaseQueryObject() {
    }

    public BaseQueryObject(Map<String, String> conditionMap) {
        this.setConditionMap(conditionMap);
    }

    public BaseQueryObject(int limit) {
        this.setLimit(limit);
    }

    public BaseQueryObject(Map<String, String> conditionMap, int limit) {
        this.setConditionMap(conditionMap);
        this.setLimit(limit);
    }

    @JSONField
    private Map<String, String> conditionMap = new HashMap<>();
    @JSONField
    private int page = 1;
    @JSONField
    private String sort;
    @JSONField
    private String order;
    /**
     * When the request gives none, the defaults are page 1 and limit 25.
     */
    @JSONField
    private int limit = 25;

    public Map<String, String> getConditionMap() {
        return conditionMap;
    }

    public void setConditionMap(Map<String, String> conditionMap) {
        this.conditionMap = conditionMap;
    }

    /**
     * 使用ConditionMap时，给每个不带前缀的key加上表前缀
     *
     * @param nick 表别名（简称）
     * @return 带表前缀的conditionMap
     */
    public Map<String, String> getConditionMapByNick(String nick) {
        // This always builds a new map and leaves conditionMap untouched. If conditionMap is null
        // it returns null, not an empty map.
        if (this.conditionMap != null) {
            Map<String, String> conditionMapHasNick = new HashMap<>();
            this.conditionMap.forEach((k, v) -> {
                // Only keys without a dot get the prefix. With nick "t", "name" becomes "t.name"
                // and "u.age" stays "u.age".
                if (!k.contains(".")) conditionMapHasNick.put(nick + "." + k, v);
                else conditionMapHasNick.put(k, v);
            });
            return conditionMapHasNick;
        }
        return null;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSort() {
        return sort;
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

    @JSONField(serialize = false, deserialize = false)
    public PageHelper getPageHelper() {
        PageHelper pageHelper = new PageHelper(this.limit);
        pageHelper.setPage(this.getPage());
        pageHelper.setSort(this.getSort());
        pageHelper.setOrder(this.getOrder());
        return pageHelper;
    }

    public BaseQueryObject addSort(String sort, String order) {
        // Sort and order are each appended after a comma, so they stay paired by position. Adding
        // ("code","asc") to ("name","desc") gives "name,code" and "desc,asc". A blank current
        // value is replaced rather than appended to.
        this.setSort((StringUtils.isBlank(this.getSort()) ? sort : this.getSort() + "," + sort));
        this.setOrder((StringUtils.isBlank(this.getOrder()) ? order : this.getOrder() + "," + order));
        return this;
    }

    public BaseQueryObject addCondition(String key, String value) {
        // A null map, for example one set through the constructor, is replaced by a new empty map
        // before the put.
        if (this.getConditionMap() == null)
            this.conditionMap = new HashMap<>();
        this.conditionMap.put(key, value);
        return this;
    }

    /**
     * This overwrites all four paging fields from pageHelper, including null sort and order.
     * pageHelper must not be null.
     */
    public BaseQueryObject page(PageHelper pageHelper) {
        this.setSort(pageHelper.getSort());
        this.setOrder(pageHelper.getOrder());
        this.setPage(pageHelper.getPage());
        this.setLimit(pageHelper.getLimit());
        return this;
    }

    @JSONField(serialize = false, deserialize = false)
    public Map<String, String> getFeignRequestMap() {
        Map<String, String> feignRequestMap = new HashMap<>();
        if (this.conditionMap != null) {
            this.getConditionMap().forEach((k, v) -> {
                // Each key is wrapped as conditionMap["key"], so "age" is sent as
                // conditionMap["age"].
                feignRequestMap.put("conditionMap[\"" + k + "\"]", v);
            });
        }
        feignRequestMap.put("page", this.getPage() + "");
        feignRequestMap.put("limit", this.getLimit() + "");
        // sort and order may go in as null values. page and limit are always sent as decimal
        // strings.
        feignRequestMap.put("sort", this.getSort());
        feignRequestMap.put("order", this.getOrder());
        return feignRequestMap;
    }

    @Override
    public String toString() {
        return "BaseQueryObject{" +
                "conditionMap=" + conditionMap +
                ", page=" + page +
                ", sort='" + sort + '\'' +
                ", order='" + order + '\'' +
                ", limit=" + limit +
                '}';
    }
}
