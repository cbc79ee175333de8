/*
 * Generic wrapper that pairs a module name with a data payload of type T, both read-only.
 */
package com.bramelin.fwoman.bean.resp;

//首页/搜索的每个模块: 名称 + 数据
public class BaseHomeModule<T> {

    private String name;
    private T data;

    public String getName() {
        return name;
    }

    public T getData() {
        return data;
    }
}
