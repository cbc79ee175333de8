/*
 * Holds an int id and a name string, both exposed through getters only.
 */
package com.bramelin.fwoman.bean.resp;

//分类
public class Categories {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
