/*
 * Extends BaseTree with a string attribute map and a child list, both starting empty, and with
 * findChild, which nests a flat node list by matching each child's parentId to a parent's oid
 * ignoring case.
 */
package com.taltatro.starter.web.pagemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 树节点,属性的值都是字符串
 */
public class Tree extends BaseTree implements Serializable {
	private static final long serialVersionUID = 2125470237839287621L;

	/**
	 * 节点的属性
	 */
	private Map<String, String> attributes = new HashMap<>();

	/**
	 * 子节点
	 */
	private List<Tree> children = new ArrayList<>();

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public List<Tree> getChildren() {
		return children;
	}

	public void setChildren(List<Tree> children) {
		this.children = children;
	}

	/**
	 * 递归取子树,把children中上级主键等于节点主键(不区分大小写)的节点放到节点下
	 * @param treenode 上级节点
	 * @param children 所有的子节点
	 */
	public void findChild(List<Tree> treenode, List<Tree> children) {
		// Every node in treenode is checked against the whole children list, and the recursive
		// call runs on this same object, so this tree's children collect nodes from every depth in
		// post-order. Example: root A (oid a) with children list B (oid b, parentId A) and C
		// (parentId b): A gets B, B gets C, C becomes a leaf, and this tree's children end as [C,
		// B, A].
		for (Tree node : treenode) {
			for (Tree childNode : children) {
				if (node.getOid().equalsIgnoreCase(childNode.getParentId())) {
					childNode.setParentName(node.getText());
					//为空时取父的
					if (StringUtils.isBlank(childNode.getParentBtmName())) {
						// Needs the parent's attributes map to be non-null; a parent without a
						// btmname key passes an empty string down.
						childNode.setParentBtmName(node.getAttributes().getOrDefault("btmname", ""));
					}
					node.getChildren().add(childNode);
				}
			}
			if (node.getChildren().size() > 0) {
				findChild(node.getChildren(), children);
				node.setLeaf(false);
			} else {
				node.setLeaf(true);
			}
			this.getChildren().add(node);
		}
	}
}
