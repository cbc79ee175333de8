/*
 * Holds a single name string, exposed only through getName.
 */
package com.bramelin.fwoman.bean.resp;

//标签
public class Tag {

    private String name;

    public String getName() {
        return name;
    }
}
