package com.aspose.words;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.Node（文档节点）。
 * 只写 WordUtil 与 word/bo 用到的成员；节点包着 Apache POI（XWPF）读入的 .docx 里的一个 XML 元素。
 */
public class Node {

    static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

    final Element element;

    Node(Element element) {
        this.element = element;
    }

    /**
     * 按文档顺序取出本节点下某种类型的节点
     * @param nodeType NodeType 里的类型
     * @param isDeep 是否找所有层级，false 时只找直接子节点
     */
    public NodeCollection<Node> getChildNodes(int nodeType, boolean isDeep) {
        // Only NodeType.TABLE and NodeType.FIELD_START collect nodes here, and any other type
        // gives an empty collection; Aspose.Words handles every node type.
        return new NodeCollection<>(collect(element, nodeType, isDeep, new ArrayList<>()));
    }

    static List<Node> collect(Element parent, int nodeType, boolean isDeep, List<Node> list) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                Field field = nodeType == NodeType.FIELD_START ? Field.of(e) : null;
                if (field != null) {
                    list.add(new FieldStart(e, field));
                } else if (nodeType == NodeType.TABLE && is(e, "tbl")) {
                    list.add(new Table(e));
                }
                if (isDeep) {
                    collect(e, nodeType, true, list);
                }
            }
        }
        return list;
    }

    static boolean is(org.w3c.dom.Node n, String localName) {
        return n instanceof Element && W.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName());
    }

    static Element child(Element parent, String localName) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (is(n, localName)) {
                return (Element) n;
            }
        }
        return null;
    }
}
