/*
 * Lists Chapter rows in a play-list popup and handles three row actions: tapping, downloading and
 * deleting. Each row shows a title, a duration, a playing marker, its download state and a free
 * tag. The adapter keeps the PlayListPopup so that rows can read its id and dismiss it. Each
 * ViewHolder stores the Chapter it last bound in covertView, and the click handlers wired by the
 * binding class act on that stored chapter. A tap posts a MusicChangeEvent and a download tap
 * toggles the download. A delete sends the history delete request, and when it completes it
 * removes the chapter from the shared data list and redraws every row.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.events.MusicChangeEvent;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.DialogUtil;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.PlayListPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayListAdapter extends WBaseAdapter<Chapter, PlayListAdapter.ViewHolder> {
    /**
     * The popup hosting this list. Its id is compared with each chapter's book id during binding,
     * and the popup is dismissed after a row is tapped.
     */
    PlayListPopup playListPopup;

    public PlayListAdapter(Context context, List<Chapter> list, PlayListPopup dialog) {
        super(context, list);
        this.playListPopup = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflate(viewGroup, R.layout.item_play_list));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The holder keeps the bound chapter, so binding is the only point where a row learns
        // which item it shows.
        viewHolder.covertView(data.get(position));
    }

    public class ViewHolder extends WBaseViewHolder<Chapter> {
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.iv_play_status)
        ImageView ivPlayStatus;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        /**
         * The chapter last bound to this row. covertView sets it and every click handler reads it,
         * so a click acts on the row's current item even after the holder is recycled.
         */
        Chapter chapter;
        @BindView(R.id.tv_free)
        TextView tvFree;
        @BindView(R.id.easySwipeMenuLayout)
        EasySwipeMenuLayout easySwipeMenuLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Chapter data) {
            chapter =data;
            ViewUtil.setTextViewInfo(tvTitle, data.getTitle());
            ViewUtil.setTextViewInfo(tvTime, TimeUtil.mill2Min4List(data.getAudio_duration()));
            // The playing marker shows only when the music manager reports this chapter's string
            // id as the current song and as playing.
            if (MusicManager.getInstance().isCurrMusicIsPlaying(data.getStringId())) {
                ivPlayStatus.setVisibility(View.VISIBLE);
            } else {
                ivPlayStatus.setVisibility(View.GONE);
            }
            // Left swiping is turned off in three cases: the chapter is the song now playing, it
            // is a lesson, or its book id equals the popup's id. book_id is parsed with
            // Integer.valueOf, so a non-numeric value throws NumberFormatException while the row
            // is bound.
            if (MusicManager.getInstance().getNowPlayingSongId().equals(data.getStringId()) ||
                    data.getType().equals("lesson")
                            || playListPopup.id == Integer.valueOf(data.getBook_id())
            ) {
                easySwipeMenuLayout.setCanLeftSwipe(false);
            } else {
                easySwipeMenuLayout.setCanLeftSwipe(true);
            }
            // The icon reflects the current download state that DownloadHelper holds for this
            // chapter's audio.
            ivDownload.setImageResource(DownloadHelper.getInstance().getIconWithState(data.getAudio()));
            // Download is offered only on bought chapters. On unbought ones the icon is INVISIBLE,
            // so it keeps its space, and the free tag appears only when getFree() is 1.
            if (data.isBought()) {
                ivDownload.setVisibility(View.VISIBLE);
                tvFree.setVisibility(View.GONE);
            } else {
                ivDownload.setVisibility(View.INVISIBLE);
                if (data.getFree() == 1) {
                    tvFree.setVisibility(View.VISIBLE);
                } else {
                    tvFree.setVisibility(View.GONE);
                }
            }
        }

        @OnClick({R.id.content})
        public void itemClick() {
            // Only unbought, non-free lessons are stopped with a toast that asks the user to buy
            // the course first. All other chapters, including every non-lesson chapter, are
            // announced as the new track.
            if(chapter.getType().equals("lesson") && !chapter.isBought() && chapter.getFree()!=1){
                ToastUtils.showShort("请先购买课程!");
                return;
            }
            EventBus.getDefault().post(new MusicChangeEvent(chapter));
            if(playListPopup!=null) {
                playListPopup.dismiss();
            }
        }
        @OnClick({R.id.iv_download})
        public void downloadClick(){
            // toggleDownload returns the new state, which picks the icon right away without
            // waiting for a rebind.
            int state = DownloadHelper.getInstance().toggleDownload(chapter);
            ivDownload.setImageResource(DownloadHelper.getInstance().getIconWithState(state));
        }
        @OnClick({R.id.tv_del})
        public void delClick(){
            // The loading dialog stays up until the request ends. It is dismissed in both the
            // error and the completion callback, and the empty result callback ignores the emitted
            // value.
            MaterialDialog materialDialog = DialogUtil.showLoadingDialog(context, "删除中..");
            Http.create()
                    .getRequest()
                    .historyDel(chapter.getHistory_id())
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(result -> {

                    }, throwable -> {
                        NetUtil.showErrorMessage(throwable);
                        materialDialog.dismiss();
                    }, () -> {
                        // The chapter is removed from the adapter's list by object rather than by
                        // index. The full refresh is used because the holder keeps no position to
                        // notify.
                        data.remove(chapter);
                        notifyDataSetChanged();
                        ToastUtils.showShort("删除成功");
                        materialDialog.dismiss();
                    });
        }
    }
}
