/*
 * Shows downloaded books and columns as tiles in a RecyclerView. For each tile, covertView fills
 * in the cover, a background color cycled by position, the name and a state text from
 * DownloadHelper. It hides the overlay and state area once the download is complete. A tile click
 * opens a book detail for type "book" and a column detail for any other type.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.exoplayer2.offline.Download;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.DownloadItem;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class DownloadClassifyAdapter extends WBaseAdapter<DownloadItem, DownloadClassifyAdapter.ViewHolder> {
    public DownloadClassifyAdapter(Context context, List<DownloadItem> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.layout_item_download_classify));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DownloadItem item = data.get(position);
        holder.covertView(item);
        // Any type other than "book", including "lesson", goes to the column detail screen with
        // the item's id.
        holder.itemView.setOnClickListener(v -> {
            if (item.getType().equals("book")) {
                GoToActivityUtils.toDetail(item.getId(), "book");
            } else {
                GoToActivityUtils.toColumnDetail(item.getId());
            }
        });
    }

    public class ViewHolder extends WBaseViewHolder<DownloadItem> {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.rl_icon_bac)
        RelativeLayout rlIconBac;
        @BindView(R.id.iv_overlay)
        ImageView ivOverlay;
        @BindView(R.id.tv_download_state)
        TextView tvDownloadState;
        @BindView(R.id.tv_download_progress)
        TextView tvDownloadProgress;
        @BindView(R.id.ll_download_state)
        LinearLayout llDownloadState;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(DownloadItem downloadItem) {
            // The cover is loaded with corners rounded by 10 pixels, the same as in
            // DownloadAdapter's rows.
            GlideApp.with(DownloadClassifyAdapter.this.context).load(downloadItem.getCover()).transform(new RoundedCorners(10)).into(ivIcon);
            // The background color cycles through six Constant.ICON_COLOR entries by adapter
            // position, so position 7 uses index 1 (7 % 6). ColorUtils then parses the entry into
            // a color int.
            rlIconBac.setBackgroundColor(ColorUtils.string2Int(Constant.ICON_COLOR[getAdapterPosition() % 6]));
            ViewUtil.setTextViewInfo(tvName, downloadItem.getTitle());
            // The state text is set for every status, but it only shows when the state area below
            // is visible.
            ViewUtil.setTextViewInfo(tvDownloadState, DownloadHelper.getInstance().covertState2Text(downloadItem.getStatus()));

            // A completed item shows just the cover and name. Every other status gets the overlay
            // and the state block.
            if (downloadItem.getStatus() == Download.STATE_COMPLETED) {
                ivOverlay.setVisibility(View.GONE);
                llDownloadState.setVisibility(View.GONE);
            } else {
                ivOverlay.setVisibility(View.VISIBLE);
                llDownloadState.setVisibility(View.VISIBLE);
                tvDownloadState.setVisibility(View.VISIBLE);
                // Only "lesson" items show a count such as "已下载2/5" (downloaded 2 of 5). Other
                // types hide this text, so a recycled tile never keeps an earlier item's count.
                if (downloadItem.getType().equals("lesson")) {
                    //专栏才有下载进度
                    tvDownloadProgress.setVisibility(View.VISIBLE);
                    ViewUtil.setTextViewInfo(tvDownloadProgress, "已下载" + downloadItem.getFinishNum() + "/" + downloadItem.getTotalNum());
                } else {
                    tvDownloadProgress.setVisibility(View.GONE);
                }
            }
        }
    }
}
