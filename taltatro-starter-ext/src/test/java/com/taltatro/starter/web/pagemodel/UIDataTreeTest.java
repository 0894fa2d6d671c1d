/*
 * Builds UIDataTree nodes with an oid and a parent id, links them with getChildList, and checks
 * the nesting, the parent name and parent type copied onto children, and the leaf flags. One case
 * passes explicit roots and the other passes null roots with a flat list.
 */
package com.taltatro.starter.web.pagemodel;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class UIDataTreeTest {

    /**
     * The name is "名称" plus the oid, so the expected parent names can be predicted: node "r" is
     * named 名称r.
     */
    static UIDataTree node(String oid, String parentId) {
        UIDataTree tree = new UIDataTree(oid, "名称" + oid);
        tree.setParentId(parentId);
        return tree;
    }

    @Test
    void nestsThreeLevelsAndFillsParentInfo() {
        UIDataTree root = node("r", null);
        root.getAttributes().put("btmname", "part");
        UIDataTree child = node("c", "r");
        // The parent id "C" differs in case from the oid "c", yet the assertions below expect this
        // node under child. So matching ignores case.
        UIDataTree grandChild = node("g", "C");
        // The grandchild comes before its parent in the list, which shows the nesting does not
        // depend on list order.
        List<UIDataTree> roots = UIDataTree.getChildList(Collections.singletonList(root), Arrays.asList(grandChild, child));

        assertSame(child, roots.get(0).getChildren().get(0));
        assertSame(grandChild, child.getChildren().get(0));
        assertEquals("名称r", child.getParentName());
        assertEquals("part", child.getParentBtmName());
        assertEquals("名称c", grandChild.getParentName());
        assertFalse(root.isLeaf());
        assertFalse(child.isLeaf());
        assertTrue(grandChild.isLeaf());
    }

    @Test
    void withoutRootsBuildsTreeFromFlatList() {
        UIDataTree root = node("r", null);
        UIDataTree child = node("c", "r");
        UIDataTree grandChild = node("g", "c");
        // With null roots, the roots come from the flat list itself. Only root, whose parent id is
        // null, comes back.
        List<UIDataTree> roots = UIDataTree.getChildList(null, Arrays.asList(root, child, grandChild));

        assertEquals(1, child.getChildren().size());
        assertSame(grandChild, child.getChildren().get(0));
        assertEquals(1, roots.size());
        assertSame(root, roots.get(0));
        assertSame(child, root.getChildren().get(0));
    }
}
