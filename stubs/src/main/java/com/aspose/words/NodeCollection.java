package com.aspose.words;

import java.util.Iterator;
import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.NodeCollection，按文档顺序排列的节点列表。
 */
public class NodeCollection<T extends Node> implements Iterable<T> {

    private final List<T> nodes;

    NodeCollection(List<T> nodes) {
        this.nodes = nodes;
    }

    public int getCount() {
        return nodes.size();
    }

    /**
     * Negative indexes throw here, whereas Aspose.Words counts them back from the end.
     */
    public T get(int index) {
        return nodes.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return nodes.iterator();
    }
}
