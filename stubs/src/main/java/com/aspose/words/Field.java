package com.aspose.words;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.Field，.docx 里的一个域：
 * 简单域 w:fldSimple，或同一段落里由 w:fldChar begin/separate/end 围起的复杂域。
 */
public class Field {

    final Element start;

    Field(Element start) {
        this.start = start;
    }

    /**
     * 元素是域的开始时返回该域，否则返回 null
     */
    static Field of(Element e) {
        String code = null;
        if (Node.is(e, "fldSimple")) {
            code = e.getAttributeNS(Node.W, "instr");
        } else if ("begin".equals(fldChar(e))) {
            StringBuilder sb = new StringBuilder();
            for (org.w3c.dom.Node n = e.getNextSibling(); n != null && fldChar(n) == null; n = n.getNextSibling()) {
                Element instr = n instanceof Element ? Node.child((Element) n, "instrText") : null;
                sb.append(instr == null || instr.getFirstChild() == null ? "" : instr.getFirstChild().getNodeValue());
            }
            code = sb.toString();
        }
        if (code == null) {
            return null;
        }
        String[] words = code.trim().split("\\s+");
        // Only MERGEFIELD yields a FieldMergeField here; Aspose.Words gives other field types
        // their own Field subclasses, such as FieldIf.
        return words.length > 1 && "MERGEFIELD".equalsIgnoreCase(words[0])
                ? new FieldMergeField(e, words[1].replace("\"", "")) : new Field(e);
    }

    /**
     * 保留域代码，把域的结果换成 text
     */
    public void setResult(String text) {
        List<Element> runs = runs();
        Element end = runs.get(runs.size() - 1);
        Element run = textRun(text);
        if (Node.is(start, "fldSimple")) {
            while (start.getFirstChild() != null) {
                start.removeChild(start.getFirstChild());
            }
            start.appendChild(run);
            return;
        }
        Element separate = null;
        for (Element r : runs) {
            if (separate != null && r != end) {
                r.getParentNode().removeChild(r);
            } else if (separate == null && "separate".equals(fldChar(r))) {
                separate = r;
            }
        }
        if (separate == null) {
            separate = element("r");
            Element fldChar = element("fldChar");
            fldChar.setAttributeNS(Node.W, "w:fldCharType", "separate");
            separate.appendChild(fldChar);
            end.getParentNode().insertBefore(separate, end);
        }
        end.getParentNode().insertBefore(run, end);
    }

    /**
     * 把整个域（代码和结果）换成文字 text；text 为 null 时只删去域
     */
    void replace(String text) {
        List<Element> runs = runs();
        if (text != null) {
            start.getParentNode().insertBefore(textRun(text), start);
        }
        for (Element r : runs) {
            r.getParentNode().removeChild(r);
        }
    }

    /**
     * 域占的节点：简单域是它自己，复杂域是从 begin 到配对的 end 的同级节点（含两端）
     */
    private List<Element> runs() {
        List<Element> runs = new ArrayList<>();
        int depth = 0;
        // Only siblings under one parent are walked, so a field whose end lies in another
        // paragraph is not followed there, unlike in Aspose.Words.
        for (org.w3c.dom.Node n = start; n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                runs.add((Element) n);
                String type = fldChar(n);
                depth += "begin".equals(type) ? 1 : "end".equals(type) ? -1 : 0;
                if (depth == 0) {
                    break;
                }
            }
        }
        return runs;
    }

    /**
     * 新的文字游程，沿用域里第一个 w:rPr 的格式
     */
    private Element textRun(String text) {
        Element run = element("r");
        for (Element r : Node.is(start, "fldSimple") ? children(start) : runs()) {
            Element rPr = Node.is(r, "r") ? Node.child(r, "rPr") : null;
            if (rPr != null) {
                run.appendChild(rPr.cloneNode(true));
                break;
            }
        }
        Element t = element("t");
        t.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:space", "preserve");
        t.appendChild(start.getOwnerDocument().createTextNode(text));
        run.appendChild(t);
        return run;
    }

    private Element element(String localName) {
        return start.getOwnerDocument().createElementNS(Node.W, "w:" + localName);
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    /**
     * 游程里 w:fldChar 的类型（begin/separate/end），没有时为 null
     */
    private static String fldChar(org.w3c.dom.Node run) {
        Element c = Node.is(run, "r") ? Node.child((Element) run, "fldChar") : null;
        return c == null ? null : c.getAttributeNS(Node.W, "fldCharType");
    }
}
