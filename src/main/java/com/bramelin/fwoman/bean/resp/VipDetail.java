/*
 * Pairs a description with a list of VipInfo; getVips returns the stored list itself, so changes
 * made to that list also change this object.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

public class VipDetail {

    private String description;
    private List<VipInfo> vips;

    public List<VipInfo> getVips() {
        return vips;
    }

    public void setVips(List<VipInfo> vips) {
        this.vips = vips;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
