/*
 * Hosts a chapter's video player above a content area, reading everything it shows from the Detail
 * held by the enclosing DetailActivity. initViews sets the player's source and cover when a
 * chapter exists and registers this fragment as the player's callback. It then fills the container
 * either with one WebViewFragment or, when there is a manuscript and the activity's type is not
 * "lesson", with description and manuscript tabs. onPlayClick returns false for bought content and
 * otherwise asks the activity to show its purchase option. getDetail and getParent both cast
 * getActivity(), so the fragment must sit in a DetailActivity.
 */
package com.bramelin.fwoman.fragment.book;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.bean.resp.TabEntity;
import com.bramelin.fwoman.fragment.base.BaseFragment;
import com.bramelin.fwoman.fragment.other.BookDescFragment;
import com.bramelin.fwoman.fragment.other.BookManuscriptFragment;
import com.bramelin.fwoman.fragment.other.WebViewFragment;
import com.bramelin.fwoman.view.MyCommonTableLayout;
import com.bramelin.fwoman.view.MyVideoView;

import java.util.ArrayList;

public class VideoFragment extends BaseFragment implements MyVideoView.OnVideoCallback {

    @BindView(R.id.myVideoView)
    MyVideoView myVideoView;

    @BindView(R.id.fragment_container)
    RelativeLayout rlContainer;

    @BindView(R.id.commonTabLayout)
    MyCommonTableLayout commonTabLayout;

    protected Detail getDetail() {
        return ((DetailActivity) getActivity()).detail;
    }

    @Override
    protected void initViews() {

        // Without a chapter, the player gets no source and no cover image.
        if (getDetail().getChapter() != null) {
            myVideoView.setUp(getDetail().getChapter().getVideo(), "");
            GlideApp.with(context).load(getDetail().getChapter().getVideo_cover()).into(myVideoView.thumbImageView);
        }

        myVideoView.setOnVideoCallback(this);

        // Lesson detail, or a missing manuscript, reduces the content to a single page, so the tab
        // strip is hidden.
        if (getParent().type.equals("lesson") || StringUtils.isEmpty(getDetail().getManuscript())) {
            commonTabLayout.setVisibility(View.GONE);


            // replace swaps out whatever fragment the container currently holds.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, WebViewFragment.newInstance(getDetail().getDetail(), null)).commit();

        } else {
            commonTabLayout.setVisibility(View.VISIBLE);
            String[] mTitles = new String[]{"简介", "文稿"};

            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(BookDescFragment.newInstance(getDetail().getDetail(), getDetail().getRelate_books()));
            fragments.add(BookManuscriptFragment.newInstance(getDetail().getManuscript(), getDetail().isBought(), getDetail().getRelate_books()));

            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
            // Titles and fragments are paired by index, so both lists must keep the same length
            // and order.
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }

            // setTabData gets the child fragment manager and container id together with the two
            // fragments.
            commonTabLayout.setTabData(mTabEntities, getChildFragmentManager(), R.id.fragment_container, fragments);
        }

    }

    @Override
    protected void initData() {

    }

    protected DetailActivity getParent() {
        return (DetailActivity) getActivity();
    }

    @Override
    public boolean onPlayClick() {
        // The return value tells the player whether the click was handled here: false for bought
        // content, true after showBuy has been asked to show the purchase option.
        if (getDetail().isBought()) {
            return false;
        } else {
            getParent().showBuy();
            return true;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_video;
    }
}
