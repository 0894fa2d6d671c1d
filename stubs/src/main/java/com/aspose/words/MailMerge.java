package com.aspose.words;

import com.aspose.words.ref.Ref;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.MailMerge（邮件合并），在 POI 读入的 .docx 上做真正的合并。
 */
public class MailMerge {

    private static final String TABLE_START = "TableStart:";
    private static final String TABLE_END = "TableEnd:";

    private final Document document;

    MailMerge(Document document) {
        this.document = document;
    }

    /**
     * 名称相同（不区分大小写）的合并域整个换成对应的值，null 值写成空字符串
     */
    public void execute(String[] fieldNames, Object[] values) {
        for (Field field : fields(Collections.singletonList(document.element))) {
            for (int i = 0; i < fieldNames.length; i++) {
                if (named(field, fieldNames[i], false)) {
                    field.replace(values[i] == null ? "" : values[i].toString());
                    break;
                }
            }
        }
    }

    /**
     * 模板里 TableStart:区域名 到 TableEnd:区域名 所在的表格行，按数据源的每条记录复制一遍并填值，
     * 行里的子区域用 getChildDataSource 给出的数据源同样处理，最后删去模板行。
     * 模板里没有这个区域时抛出 IllegalStateException。
     */
    public void executeWithRegions(IMailMergeDataSource dataSource) throws Exception {
        region(Collections.singletonList(document.element), dataSource, dataSource.getTableName());
    }

    /**
     * Regions are found here only inside table rows, and any other placement throws below;
     * Aspose.Words also merges regions that span body paragraphs outside tables.
     */
    private void region(List<Element> scope, IMailMergeDataSource source, String name) throws Exception {
        Field start = find(scope, TABLE_START + name, false);
        org.w3c.dom.Node first = start == null ? null : start.start;
        while (first != null && !Node.is(first, "tr")) {
            first = first.getParentNode();
        }
        List<Element> rows = new ArrayList<>();
        boolean closed = false;
        for (org.w3c.dom.Node n = first; n != null && !closed; n = n.getNextSibling()) {
            if (Node.is(n, "tr")) {
                rows.add((Element) n);
                closed = find(Collections.singletonList((Element) n), TABLE_END + name, false) != null;
            }
        }
        if (!closed) {
            throw new IllegalStateException("模板的表格里没有区域 " + TABLE_START + name + " … " + TABLE_END + name);
        }
        while (source != null && source.moveNext()) {
            List<Element> copies = new ArrayList<>();
            for (Element row : rows) {
                copies.add((Element) first.getParentNode().insertBefore(row.cloneNode(true), first));
            }
            find(copies, TABLE_START + name, false).replace(null);
            find(copies, TABLE_END + name, false).replace(null);
            Field child;
            while ((child = find(copies, TABLE_START, true)) != null) {
                String childName = ((FieldMergeField) child).getFieldName().substring(TABLE_START.length());
                region(copies, source.getChildDataSource(childName), childName);
                copies.removeIf(row -> row.getParentNode() == null);
            }
            for (Field field : fields(copies)) {
                Ref<Object> value = new Ref<>();
                if (field instanceof FieldMergeField && source.getValue(((FieldMergeField) field).getFieldName(), value)) {
                    field.replace(value.get() == null ? "" : value.get().toString());
                }
            }
        }
        org.w3c.dom.Node table = first.getParentNode();
        for (Element row : rows) {
            table.removeChild(row);
        }
        // 没有记录时表格可能一行都不剩，.docx 不允许空表格，删去它
        if (new Table((Element) table).getRows().getCount() == 0) {
            table.getParentNode().removeChild(table);
        }
    }

    private static List<Field> fields(List<Element> scope) {
        List<Node> starts = new ArrayList<>();
        for (Element e : scope) {
            Node.collect(e, NodeType.FIELD_START, true, starts);
        }
        List<Field> fields = new ArrayList<>();
        for (Node n : starts) {
            fields.add(((FieldStart) n).getField());
        }
        return fields;
    }

    private static Field find(List<Element> scope, String name, boolean prefix) {
        for (Field field : fields(scope)) {
            if (named(field, name, prefix)) {
                return field;
            }
        }
        return null;
    }

    private static boolean named(Field field, String name, boolean prefix) {
        String fieldName = field instanceof FieldMergeField ? ((FieldMergeField) field).getFieldName() : "";
        return prefix ? fieldName.regionMatches(true, 0, name, 0, name.length()) : fieldName.equalsIgnoreCase(name);
    }
}
