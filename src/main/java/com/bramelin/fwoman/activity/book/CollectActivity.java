/*
 * Holds two tab pages, books then courses, each a fragment. initData builds both fragments at once
 * and hands them with the titles to TabLayoutPagerAdapter. Only then does it link the tab strip,
 * which builds its tabs from the pager's adapter.
 */
package com.bramelin.fwoman.activity.book;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.TabLayoutPagerAdapter;
import com.bramelin.fwoman.fragment.collect.BookCollectFragment;
import com.bramelin.fwoman.fragment.collect.ColumnCollectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：书籍和课程两个标签页，各自的列表在左滑后取消收藏
 */
public class CollectActivity extends BaseActivity {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles match the fragments by index: 书籍 goes with BookCollectFragment and 课程 with
     * ColumnCollectFragment. Reordering one list means reordering the other.
     */
    String[] mTitles = {"书籍", "课程"};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tabs;
    }

    @Override
    protected void initViews() {
        setTitle("我的收藏");
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BookCollectFragment());
        fragments.add(new ColumnCollectFragment());
        viewPager.setAdapter(new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        slidingTabLayout.setViewPager(viewPager);
    }
}
