package com.bramelin.fwoman.activity.book;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.TabLayoutPagerAdapter;
import com.bramelin.fwoman.fragment.book.BookBoughtFragment;
import com.bramelin.fwoman.fragment.book.ColumnBoughtFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购: the bought books and the bought courses in two tabs. Each fragment loads its own list.
 */
public class BoughtActivity extends BaseActivity {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    String[] mTitles = {"书籍", "课程"};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tabs;
    }

    @Override
    protected void initViews() {
        setTitle("已购");
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BookBoughtFragment());
        fragments.add(new ColumnBoughtFragment());
        viewPager.setAdapter(new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // After setAdapter, since the tabs are built from the pager's adapter.
        slidingTabLayout.setViewPager(viewPager);
    }
}
