/*
 * Wires a pull-to-refresh list around the fragment_list layout: pulling down reruns initData,
 * pulling up calls the subclass's loadMore, and load states show over the refresh layout.
 * Subclasses fill data through the add and replace helpers.
 */
package com.bramelin.fwoman.fragment.base;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.R;

import java.util.List;

/**
 * 所有列表的基类
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * Null until replaceData is called, so replaceData must run before either addData.
     */
    List<T> data;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    @Override
    protected void initViews() {
        smartRefreshLayout.setOnRefreshListener(
                refreshLayout -> {
                    initData();
                }
        );
        smartRefreshLayout.setOnLoadMoreListener(
                refreshLayout -> {
                    loadMore();
                }
        );
        // Registered on the refresh layout instead of the fragment, so LoadSir's state views
        // replace only that layout.
        loadService= LoadSir.getDefault().register(smartRefreshLayout);
    }

    protected void addData(List<T> resultBean) {
        data.addAll(resultBean);
    }

    protected void addData(T t) {
        data.add(t);
    }

    protected void replaceData(List<T> t) {
        // Keeps the caller's list itself, so later addData calls change that same list.
        data = t;
    }

    /**
     * 上拉加载更多
     */
    protected abstract void loadMore();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_list;
    }
}
