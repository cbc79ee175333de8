/*
 * Carries a tips string and the list of CoinsRule options, which getRules returns by reference.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

//充值信息
public class RechargeInfo {

    private String tips;
    private List<CoinsRule> rules;

    public String getTips() {
        return tips;
    }

    public List<CoinsRule> getRules() {
        return rules;
    }
}
