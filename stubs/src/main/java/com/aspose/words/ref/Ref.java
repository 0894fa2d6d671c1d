package com.aspose.words.ref;

/**
 * 替身：代替商业库 Aspose.Words 的 com.aspose.words.ref.Ref，数据源用它交回一个字段的值。
 */
public class Ref<T> {

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
