/*
 * Lists downloaded media in a RecyclerView, one DownloadItem per row. onCreateViewHolder inflates
 * a row, and onBindViewHolder passes the item to the holder's covertView and sets a row click that
 * opens the item's detail screen. covertView fills in the title, the cover, a count or duration
 * line, and a progress bar and status text chosen by the item's ExoPlayer download state. The
 * holder keeps the bound item so its control button can pause that download, mark it stopped and
 * redraw the list.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.exoplayer2.offline.Download;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.DownloadItem;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.utils.ConvertUtil;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class DownloadAdapter extends WBaseAdapter<DownloadItem, DownloadAdapter.ViewHolder> {

    private String type;

    public DownloadAdapter(Context context, List<DownloadItem> data, String type) {
        super(context, data);
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadItem item = data.get(position);
        holder.covertView(item);
        // The listener captures this position's item, so rebinding a recycled row replaces its
        // earlier click target.
        holder.itemView.setOnClickListener(v -> GoToActivityUtils.toDetail(item.getId(), item.getType()));
    }

    public class ViewHolder extends WBaseViewHolder<DownloadItem> implements View.OnClickListener {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_control)
        ImageView ivControl;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_tip)
        RelativeLayout rlTip;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        /**
         * This is the item last bound to this row, and onClick reads its URL and status.
         * covertView assigns it first, before it attaches the control button's listener.
         */
        DownloadItem downloadItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(DownloadItem downloadItem) {
            this.downloadItem = downloadItem;
            ViewUtil.setTextViewInfo(tvTitle, downloadItem.getTitle());
            // Glide loads the cover with its corners rounded by 10 pixels. A new load into the
            // same ImageView replaces a recycled row's earlier request.
            GlideApp.with(DownloadAdapter.this.context).load(downloadItem.getCover()).transform(new RoundedCorners(10)).into(ivIcon);
            // Collections ("lesson_collect") show how many parts are done, for example "已下载3/10"
            // (downloaded 3 of 10). Other items show their duration as formatted by TimeUtil.
            // getType() must be non-null, since equals is called on it.
            if (downloadItem.getType().equals("lesson_collect")) {
                ViewUtil.setTextViewInfo(tvTip, "已下载" + downloadItem.getFinishNum() + "/" + downloadItem.getTotalNum());
            } else {
                ViewUtil.setTextViewInfo(tvTip, TimeUtil.mill2Min4List(downloadItem.getDuration()));
            }
            // The max of 100 matches the percentage computed below.
            progressBar.setMax(100);
            switch (downloadItem.getStatus()) {
                // All five of these states show the bar plus a "done/total" size line. ConvertUtil
                // formats both sizes.
                case Download.STATE_QUEUED:
                case Download.STATE_STOPPED:
                case Download.STATE_DOWNLOADING:
                case Download.STATE_REMOVING:
                case Download.STATE_RESTARTING:
                    progressBar.setVisibility(View.VISIBLE);
                    // Percentage of bytes done. The 100L keeps the multiply in long, so 512 of
                    // 2048 bytes gives 51200 / 2048 = 25. A total length still unknown (0) shows 0.
                    progressBar.setProgress(downloadItem.getTotal_length() == 0 ? 0 : (int) (downloadItem.getFinish_length() * 100L / downloadItem.getTotal_length()));
                    ViewUtil.setTextViewInfo(tvStatus, ConvertUtil.byte2FitMemorySize(downloadItem.getFinish_length()) + "/" + ConvertUtil.byte2FitMemorySize(downloadItem.getTotal_length()));
                    break;
                // Finished and failed items hide the bar with INVISIBLE rather than GONE, so the
                // row keeps its layout. They show a fixed text meaning "download complete" or
                // "download error".
                case Download.STATE_COMPLETED:
                    progressBar.setVisibility(View.INVISIBLE);
                    ViewUtil.setTextViewInfo(tvStatus, "下载完成");
                    break;
                case Download.STATE_FAILED:
                    progressBar.setVisibility(View.INVISIBLE);
                    ViewUtil.setTextViewInfo(tvStatus, "下载出错");
                    break;
            }

            // Only single items get the control icon, which DownloadHelper picks from the status.
            // Collections hide it and give up its space.
            if (!downloadItem.getType().equals("lesson_collect")) {
                //是单节课时
                ivControl.setVisibility(View.VISIBLE);
                ivControl.setImageResource(DownloadHelper.getInstance().getIconWithState(downloadItem.getStatus()));
            } else {
                ivControl.setVisibility(View.GONE);
            }
            // The listener is attached even when the button is GONE, but a GONE button cannot be
            // clicked.
            ivControl.setOnClickListener(this);
        }

        /**
         * Pauses by URL whatever the item's current status is. It then marks the item
         * STATE_STOPPED so the redraw that follows puts it in the bar-and-size branch of
         * covertView. Every row is redrawn, not just this one.
         */
        @Override
        public void onClick(View v) {
            //暂停
            DownloadHelper.getInstance().pauseSingleTask(downloadItem.getDownloadUrl());

            downloadItem.setStatus(Download.STATE_STOPPED);
            notifyDataSetChanged();
        }
    }
}
