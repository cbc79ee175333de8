/*
 * Feeds a fixed list of fragments and matching titles to a ViewPager-style tab layout. getCount
 * follows the fragment list. Titles are read from the array at the same index. getItemPosition and
 * destroyItem are overridden so every item is redrawn on a data change and no fragment is
 * destroyed.
 */
package com.bramelin.fwoman.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragments;
    /**
     * Parallel to mFragments, so it needs at least as many entries as there are fragments.
     */
    String[] mTitles;

    public TabLayoutPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }


    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //notifyDatachange局部刷新   该方法会改变所有item的position  会导致所有item进行刷新
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         // 不销毁 Fragment，保留其状态
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if the titles array is shorter than the fragment
        // list.
        return mTitles[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
