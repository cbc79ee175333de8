/*
 * Shows a chapter list in a bottom popup whose height is capped at 65% of the window. The
 * constructor only stores the list and page id. onCreate, which runs when the popup is built,
 * first binds the views and then gives the list and the popup to PlayListAdapter, set on the
 * RecyclerView through ViewUtil. The close text dismisses the popup.
 */
package com.bramelin.fwoman.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.PlayListAdapter;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

/**
 * 播放列表弹框. Bottom sheet listing the detail page's play list through PlayListAdapter.
 */
public class PlayListPopup extends BottomPopupView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PlayListAdapter playListAdapter;
    List<Chapter> chapterList;
    /**
     * Id of the detail page that opened the list; PlayListAdapter keeps its rows from being
     * swiped away.
     */
    public int id;

    public PlayListPopup(@NonNull Context context, List<Chapter> chapterList, int id) {
        super(context);
        this.chapterList = chapterList;
        this.id = id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_play_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must come before the adapter is set, since recyclerView is null until bound.
        ButterKnife.bind(this);
        playListAdapter = new PlayListAdapter(getContext(), chapterList, this);
        ViewUtil.setRecyclerViewAdapter(getContext(), playListAdapter, recyclerView);
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px window caps the popup at 1300 px; a shorter list keeps its own
        // height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @OnClick(R.id.tv_close)
    protected void closeClick() {
        dismiss();
    }
}
