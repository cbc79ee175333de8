/*
 * Request body set once by its constructor; no accessors expose id, type or ids afterwards.
 */
package com.bramelin.fwoman.bean.req;

import java.util.List;

//下单请求体, ids 为购买的章节(可为空)
public class Buy {

    private int id;
    private String type;
    private List<Integer> ids;

    public Buy(int id, String type, List<Integer> ids) {
        this.id = id;
        this.type = type;
        this.ids = ids;
    }
}
