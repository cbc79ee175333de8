/*
 * Shows book or course categories as tabs over a pager, fetched from the server by type. initData
 * relies on type and id read in initViews. On success it builds titles and fragments side by side,
 * so tab 0 is 推荐 and tab i+1 is list category i. The list is also kept for the category popup,
 * which counts positions without 推荐, so each direction shifts by one. Request errors go to
 * NetUtil.showErrorMessage and leave the pager without an adapter.
 */
package com.bramelin.fwoman.activity.book;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.TabLayoutPagerAdapter;
import com.bramelin.fwoman.bean.resp.Categories;
import com.bramelin.fwoman.fragment.book.BookListFragment;
import com.bramelin.fwoman.fragment.book.BookRecommendFragment;
import com.bramelin.fwoman.fragment.lesson.LessonListFragment;
import com.bramelin.fwoman.fragment.lesson.LessonRecommendFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.view.CategoryPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍(type 1)或课程(type 2)分类。第一个tab是推荐，其后每个分类一个tab；打开时停在extra "id"
 * 的分类上，id 0 即推荐
 */
public class CategoryActivity extends BaseActivity {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int type;
    private int id;
    /**
     * Set only when the request succeeds; the popup receives it as it stands at the time of the
     * tap.
     */
    List<Categories> categoriesList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_category;
    }

    @Override
    protected void initViews() {
        // Only 1 selects books. Every branch tests type == 1, so any other value, such as 2 or 3,
        // gives the 课程 title and lesson fragments.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 0);
        setTitle(type == 1 ? "听书" : "课程");
    }

    @Override
    protected void initData() {
        Http.create().getRequest().categories(String.valueOf(type))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    categoriesList = list;
                    List<Fragment> fragments = new ArrayList<>();
                    // One slot more than the list, for 推荐; an empty list gives a single tab.
                    String[] titles = new String[list.size() + 1];
                    titles[0] = "推荐";
                    fragments.add(type == 1 ? BookRecommendFragment.newInstance(0) : LessonRecommendFragment.newInstance(0));
                    int current = 0;
                    for (int i = 0; i < list.size(); i++) {
                        Categories categories = list.get(i);
                        titles[i + 1] = categories.getName();
                        fragments.add(type == 1 ? BookListFragment.newInstance(categories.getId())
                                : LessonListFragment.newInstance(categories.getId()));
                        // With id 7 found at list index 2, current becomes 3. If no category
                        // matches, current stays 0 and 推荐 opens.
                        if (categories.getId() == id) {
                            current = i + 1;
                        }
                    }
                    viewPager.setAdapter(new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles));
                    slidingTabLayout.setViewPager(viewPager);
                    // Comes after setViewPager, since the tabs it switches between are built
                    // there.
                    slidingTabLayout.setCurrentTab(current);
                }, NetUtil::showErrorMessage, () -> {
                });
    }

    /**
     * 分类选择弹窗，列出各分类(不含推荐)，当前tab的分类高亮
     */
    @OnClick(R.id.iv_category)
    public void categoryClick(View view) {
        // The popup position is the tab index minus one, so on the 推荐 tab this passes -1.
        CategoryPopupView categoryPopupView = new CategoryPopupView(context, categoriesList, viewPager.getCurrentItem() - 1);
        // Adds the one back: popup row 0 selects tab 1.
        categoryPopupView.onCategorySelectListener(position -> slidingTabLayout.setCurrentTab(position + 1));
        new XPopup.Builder(context)
                .atView(view)
                .asCustom(categoryPopupView)
                .show();
    }
}
