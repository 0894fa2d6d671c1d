/*
 * Holds one node of a UI tree: the fields inherited from BaseTree, plus an attribute map and a
 * list of child nodes. Nearly every overridden accessor passes straight through to BaseTree.
 * getChildList builds a forest from a flat list by matching each node's parentId to another node's
 * oid, ignoring case. The recursive findChild then fills in children, parentName, parentBtmName
 * and the leaf flag in place. Equality and hash code use only attributes and children.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 树数据
 */
public class UIDataTree extends BaseTree implements Serializable {
	private static final long serialVersionUID = 6886695271635257212L;

	/**
	 * Starts empty rather than null, because findChild reads a parent's "btmname" entry from this
	 * map.
	 */
	private Map<String, Object> attributes = new HashMap<>();

	/**
	 * Starts empty, because findChild appends to this list and checks its size. Children that a
	 * node already holds are kept, and matches are added after them.
	 */
	private List<UIDataTree> children = new ArrayList<>();

	public UIDataTree() {
		super();
	}

	public UIDataTree(String oid, String text) {
		super();
		this.setOid(oid);
		this.setText(text);
	}

	/**
	 * 对象数据
	 * @param oid
	 * @param text
	 * @param data
	 */
	public UIDataTree(String oid, String text, Object data){
		super();
		this.setOid(oid);
		this.setText(text);
		this.setData(data);
	}

	@Override
	public String getOid() {
		return super.getOid();
	}

	@Override
	public void setOid(String oid) {
		super.setOid(oid);
	}

	@Override
	public String getText() {
		return super.getText();
	}

	@Override
	public void setText(String text) {
		super.setText(text);
	}

	@Override
	public void setId(String id) {
		super.setId(id);
	}

	@Override
	public String getId() {
		return super.getId();
	}

	@Override
	public boolean isLeaf() {
		return super.isLeaf();
	}

	@Override
	public void setLeaf(boolean leaf) {
		super.setLeaf(leaf);
	}

	@Override
	public boolean isShowCheckbox() {
		return super.isShowCheckbox();
	}

	@Override
	public void setShowCheckbox(boolean showCheckbox) {
		super.setShowCheckbox(showCheckbox);
	}

	@Override
	public boolean isChecked() {
		return super.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
	}

	public List<UIDataTree> getChildren() {
		return children;
	}

	public void setChildren(List<UIDataTree> children) {
		this.children = children;
	}

	@Override
	public String getIcon() {
		return super.getIcon();
	}

	@Override
	public void setIcon(String icon) {
		super.setIcon(icon);
	}

	@Override
	public String getIconCls() {
		return super.getIconCls();
	}

	@Override
	public void setIconCls(String iconCls) {
		super.setIconCls(iconCls);
	}

	@Override
	public String getParentId() {
		return super.getParentId();
	}

	@Override
	public void setParentId(String parentId) {
		super.setParentId(parentId);
	}

	@Override
	public boolean isExpanded() {
		return super.isExpanded();
	}

	@Override
	public void setExpanded(boolean expanded) {
		super.setExpanded(expanded);
	}

	@Override
	public String getHref() {
		return super.getHref();
	}

	@Override
	public void setHref(String href) {
		super.setHref(href);
	}

	@Override
	public String getIndex() {
		return super.getIndex();
	}

	@Override
	public void setIndex(String index) {
		super.setIndex(index);
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	@Override
	public String getParentName() {
		return super.getParentName();
	}

	@Override
	public void setParentName(String parentName) {
		super.setParentName(parentName);
	}

	@Override
	public String getParentBtmName() {
		return super.getParentBtmName();
	}

	@Override
	public void setParentBtmName(String parentBtmName) {
		super.setParentBtmName(parentBtmName);
	}

	/**
	 * 获取父子级组织树
	 * @param rootTree
	 * @param children
	 * @return
	 */
	public static List<UIDataTree> getChildList(List<UIDataTree> rootTree, List<UIDataTree> children) {
		// With no roots given, the entries of children whose parentId matches no oid in children
		// become the roots. Null is returned only when both lists are null or empty.
		if(rootTree == null || rootTree.size() == 0){
			// Example: A (oid 1, parentId 0), B (oid 2, parentId 1) and C (oid 3, parentId 1).
			// Only A's parentId matches no oid, so rootTree becomes [A]. A node with a null
			// parentId also becomes a root, since equalsIgnoreCase(null) is false.
			if(children!=null &&children.size()>0) {
				rootTree = new ArrayList<>();
				for (UIDataTree childNode : children) {
					if (children.stream().noneMatch(parent -> parent.getOid().equalsIgnoreCase(childNode.getParentId()))) {
						rootTree.add(childNode);
					}
				}
			}else{
				return null;
			}

		}
		// collector only serves as the receiver for findChild, and the children it collects are dropped.
		// The caller gets rootTree, whose nodes now hold their children.
		UIDataTree collector = new UIDataTree();
		collector.findChild(rootTree,children);
		return rootTree;
	}

	// 递归取子树
	public void findChild(List<UIDataTree> treenode, List<UIDataTree> children) {
		for (UIDataTree node : treenode) {
			// Every node is checked against the whole children list. The same list is passed down
			// on each recursion, which is how grandchildren are found.
			for(UIDataTree childNode: children){
				if(node.getOid().equalsIgnoreCase(childNode.getParentId())){
					childNode.setParentName(node.getText());
					//为空时取父的
					if(StringUtils.isBlank(childNode.getParentBtmName())){
						// A parentBtmName the child already has is kept. A blank one takes the
						// parent's "btmname" attribute, or an empty string if that attribute is
						// absent.
						childNode.setParentBtmName((String) node.getAttributes().getOrDefault("btmname", ""));
					}
					node.getChildren().add(childNode);
				}
			}
			// Continuing the example, A gains B and C, so the recursion runs on [B, C]. Neither is
			// anyone's parent, so both become leaves and A becomes a non-leaf.
			if (node.getChildren().size() > 0) {
				findChild(node.getChildren(), children);
				node.setLeaf(false);
			} else {
				node.setLeaf(true);
			}
			// The recursion uses this same receiver, so its children list gathers every visited
			// node at every depth, not only the roots.
			this.getChildren().add(node);
		}
	}

	@Override
	public Object getData() {
		return super.getData();
	}

	@Override
	public void setData(Object data) {
		super.setData(data);
	}

	@Override
	public int getLevel() {
		return super.getLevel();
	}

	@Override
	public void setLevel(int level) {
		super.setLevel(level);
	}

	@Override
	public String toString() {
		// Printing the children list calls toString on each child in turn, so the output covers
		// the whole subtree.
		return "UIDataTree{" +
				"oid='" + this.getOid() + '\'' +
				", text='" + this.getText() + '\'' +
				", leaf=" + this.isLeaf() +
				", showCheckbox=" + this.isShowCheckbox() +
				", checked=" + this.isChecked() +
				", children=" + this.getChildren() +
				", level=" + this.getLevel() +
				", icon='" + this.getIcon() + '\'' +
				", iconCls='" + this.getIconCls() + '\'' +
				", parentId='" + this.getParentId() + '\'' +
				", parentName='" + this.getParentName() + '\'' +
				", parentBtmName='" + this.getParentBtmName() + '\'' +
				", expanded=" + this.isExpanded() +
				", href='" + this.getHref() + '\'' +
				", index='" + this.getIndex() + '\'' +
				", data=" + this.getData() +
				", attributes=" + attributes +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof UIDataTree)) {
			return false;
		}
		UIDataTree other = (UIDataTree) o;
		// If a subclass overrides canEqual, it can refuse equality with a plain UIDataTree, which
		// keeps equals symmetric.
		if (!other.canEqual(this)) {
			return false;
		}
		// oid, text and the other BaseTree fields are ignored, so two leaves with equal attribute
		// maps count as equal. Children are compared with List.equals, which recurses through each
		// subtree.
		Object thisAttributes = this.getAttributes();
		Object otherAttributes = other.getAttributes();
		if (thisAttributes == null ? otherAttributes != null : !thisAttributes.equals(otherAttributes)) {
			return false;
		}
		Object thisChildren = this.getChildren();
		Object otherChildren = other.getChildren();
		if (thisChildren == null ? otherChildren != null : !thisChildren.equals(otherChildren)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof UIDataTree;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so nodes that are equal also hash alike. The value
		// 43 is used for a null field, and hashing walks the whole subtree through children.
		int result = 1;
		Object attributesValue = this.getAttributes();
		result = result * 59 + (attributesValue == null ? 43 : attributesValue.hashCode());
		Object childrenValue = this.getChildren();
		result = result * 59 + (childrenValue == null ? 43 : childrenValue.hashCode());
		return result;
	}
}
