/*
 * Holds an int id with a banner string, both exposed through getters only.
 */
package com.bramelin.fwoman.bean.resp;

//首页推荐专栏
public class RecommendColumn {

    private int id;
    private String banner;

    public int getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }
}
