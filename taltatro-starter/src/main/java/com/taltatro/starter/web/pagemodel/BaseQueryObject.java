/*
 * Collects query filters and paging settings and hands them on as a PageHelper, a prefixed
 * condition map or a flat string map. addCondition, addSort and page return this same instance so
 * calls chain, while page(PageHelper) copies values in the other direction.
 */
package com.taltatro.starter.web.pagemodel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BaseQueryObject implements Serializable {
	@JSONField(serialize = false, deserialize = false)
	private static final long serialVersionUID = 5608634730007623041L;

	public BaseQueryObject() {
	}

	/**
	 * A null argument replaces the default empty map; addCondition later recreates it, while
	 * getConditionMapByNick returns null.
	 */
	public BaseQueryObject(Map<String, String> conditionMap) {
		setConditionMap(conditionMap);
	}

	public BaseQueryObject(int limit) {
		setLimit(limit);
	}

	public BaseQueryObject(Map<String, String> conditionMap, int limit) {
		setConditionMap(conditionMap);
		setLimit(limit);
	}

	@JSONField
	private Map<String, String> conditionMap = new HashMap<>();
	@JSONField
	private int page = 1;
	@JSONField
	private String sort;// 查询字段，支持多个字段
	@JSONField
	private String order;// 排序方式，仅有asc或desc两种方式
	@JSONField
	private int limit = 25;

	public Map<String, String> getConditionMap() {
		return conditionMap;
	}

	/**
	 * Keys without a dot get nick and a dot prepended and dotted keys pass unchanged: nick t turns
	 * {name=a, u.id=1} into {t.name=a, u.id=1}. The result is a new map; if both name and t.name
	 * are present they collide, and HashMap iteration order decides which value stays.
	 */
	public Map<String, String> getConditionMapByNick(String nick) {
		if (this.conditionMap != null) {
			Map<String, String> conditionMapHasNick = new HashMap<>();
			conditionMap.forEach((k, v) -> {
				if (!k.contains(".")) {
					conditionMapHasNick.put(nick + "." + k, v);
				} else {
					conditionMapHasNick.put(k, v);
				}
			});
			return conditionMapHasNick;
		}
		return null;
	}

	public void setConditionMap(Map<String, String> conditionMap) {
		this.conditionMap = conditionMap;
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

	/**
	 * Builds a fresh PageHelper on each call, so changes to it do not flow back here; the
	 * annotation keeps fastjson from treating this getter as a JSON property.
	 */
	@JSONField(serialize = false, deserialize = false)
	public PageHelper getPageHelper() {
		PageHelper pageHelper = new PageHelper(limit);
		pageHelper.setPage(getPage());
		pageHelper.setSort(getSort());
		pageHelper.setOrder(getOrder());
		return pageHelper;
	}

	/**
	 * Appends to comma lists, checking sort and order separately: sort name and order asc plus
	 * addSort(ts, desc) give name,ts and asc,desc.
	 */
	public BaseQueryObject addSort(String sort, String order) {
		setSort(StringUtils.isBlank(getSort()) ? sort : getSort() + "," + sort);
		setOrder(StringUtils.isBlank(getOrder()) ? order : getOrder() + "," + order);
		return this;
	}

	public BaseQueryObject addCondition(String key, String value) {
		if (this.getConditionMap() == null) {
			this.conditionMap = new HashMap<>();
		}
		this.conditionMap.put(key, value);
		return this;
	}

	/**
	 * pageHelper must be non-null; all four values, nulls included, overwrite the current ones.
	 */
	public BaseQueryObject page(PageHelper pageHelper) {
		setSort(pageHelper.getSort());
		setOrder(pageHelper.getOrder());
		setPage(pageHelper.getPage());
		setLimit(pageHelper.getLimit());
		return this;
	}

	/**
	 * Flattens conditions into keys such as conditionMap["name"], turns page and limit into text,
	 * and stores sort and order even when they are null.
	 */
	@JSONField(serialize = false, deserialize = false)
	public Map<String, String> getFeignRequestMap() {
		Map<String, String> feignRequestMap = new HashMap<>();

		if (this.conditionMap != null) {
			this.getConditionMap().forEach((k, v) -> {
				feignRequestMap.put("conditionMap" + "[\"" + k + "\"]", v);
			});
		}

		feignRequestMap.put("page", this.getPage() + "");
		feignRequestMap.put("limit", this.getLimit() + "");
		feignRequestMap.put("sort", this.getSort());
		feignRequestMap.put("order", this.getOrder());
		return feignRequestMap;
	}

	@Override
	public String toString() {
		return "BaseQueryObject{" + "conditionMap=" + conditionMap + ", page=" + page + ", sort='" + sort + '\''
				+ ", order='" + order + '\'' + ", limit=" + limit + '}';
	}
}
