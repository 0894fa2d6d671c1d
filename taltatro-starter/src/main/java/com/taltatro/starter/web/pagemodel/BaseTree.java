/*
 * Holds one tree node's display and hierarchy values (key, text, parent key and name, leaf, expand
 * and check flags, level, icons, link, order text and a free data object) with getters and
 * setters, but no child list. Tree extends it with children and findChild, and BaseResult.tree
 * stores a collection of any subtype of it in treeData.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;

/**
 * 树节点的基础属性,子节点由子类定义
 */
public class BaseTree implements Serializable {
	private static final long serialVersionUID = -4727387521338592741L;

	/**
	 * 主键
	 */
	private String oid;

	/**
	 * 显示文本
	 */
	private String text;

	/**
	 * 编号
	 */
	private String id;

	/**
	 * 是否叶子节点
	 */
	private boolean leaf;

	/**
	 * 是否显示复选框
	 */
	private boolean showCheckbox;

	/**
	 * 是否选中
	 */
	private boolean checked;

	/**
	 * 层级
	 */
	private int level;

	/**
	 * 图标
	 */
	private String icon;

	/**
	 * 图标的样式
	 */
	private String iconCls;

	/**
	 * 上级节点的主键
	 */
	private String parentId;

	/**
	 * 上级节点的显示文本
	 */
	private String parentName;

	/**
	 * 上级节点的业务类型
	 */
	private String parentBtmName;

	/**
	 * 是否展开
	 */
	private boolean expanded;

	/**
	 * 链接地址
	 */
	private String href;

	/**
	 * 排序
	 */
	private String index;

	/**
	 * 节点的数据对象
	 */
	private Object data;

	/**
	 * Tree.findChild calls equalsIgnoreCase on this value for each parent node, so a parent with a
	 * null oid throws NullPointerException there.
	 */
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Defaults to false; Tree.findChild sets it to true on a node that ends with no children and
	 * to false on one that has any.
	 */
	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isShowCheckbox() {
		return showCheckbox;
	}

	public void setShowCheckbox(boolean showCheckbox) {
		this.showCheckbox = showCheckbox;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	/**
	 * Tree.findChild matches this against a parent's oid ignoring case, so "A" attaches under oid
	 * "a"; a null parentId never matches and the node is attached nowhere.
	 */
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	/**
	 * Tree.findChild overwrites this with the parent's text on each match.
	 */
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getParentBtmName() {
		return parentBtmName;
	}

	/**
	 * Tree.findChild fills this only when it is blank, taking the parent's btmname attribute or an
	 * empty string.
	 */
	public void setParentBtmName(String parentBtmName) {
		this.parentBtmName = parentBtmName;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Holds any object; Java serialization of the node fails with NotSerializableException when
	 * this object is not serializable.
	 */
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
