package com.aspose.words;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.w3c.dom.Element;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.Document。
 * 用 Apache POI 的 XWPFDocument 读写 .docx，节点与合并都作用在正文（w:body）的 XML 上。
 */
public class Document extends Node {

    private final XWPFDocument document;

    public Document(InputStream in) throws Exception {
        this(new XWPFDocument(in));
    }

    private Document(XWPFDocument document) {
        super((Element) document.getDocument().getBody().getDomNode());
        this.document = document;
    }

    /**
     * 以 .docx 格式写到文件
     */
    public void save(String fileName) throws Exception {
        // Always writes .docx, whereas Aspose.Words picks the save format from the file extension.
        try (OutputStream out = new FileOutputStream(fileName)) {
            document.write(out);
        }
    }

    public MailMerge getMailMerge() {
        return new MailMerge(this);
    }
}
