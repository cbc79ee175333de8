/*
 * Serializable holder of a single int id, so that Detail can serialize its collect field.
 */
package com.bramelin.fwoman.bean.resp;

import java.io.Serializable;

//收藏
public class CollectInfo implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
