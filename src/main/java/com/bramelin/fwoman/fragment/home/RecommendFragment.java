/*
 * Supplies the fragment_recommend layout to BaseFragment; its view and data setup hooks are empty,
 * so it only shows that layout.
 */
package com.bramelin.fwoman.fragment.home;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.fragment.base.BaseFragment;

public class RecommendFragment extends BaseFragment {
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
