/*
 * Combines one PersonRankInfo, named self, with the list of Rank rows, named ranks. Both are
 * read-only.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

//排行榜
public class RankInfo {

    private PersonRankInfo self;
    private List<Rank> ranks;

    public PersonRankInfo getSelf() {
        return self;
    }

    public List<Rank> getRanks() {
        return ranks;
    }
}
