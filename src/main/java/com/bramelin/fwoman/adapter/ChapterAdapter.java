/*
 * Lists a course's chapters with title, duration, a free label and a download icon. Tapping a row
 * opens the lesson detail only if the chapter is bought or free (free == 1); otherwise it shows a
 * toast. The download icon appears only for bought chapters. Tapping it asks DownloadHelper to
 * toggle the chapter's download and redraws the icon from the returned state.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class ChapterAdapter extends WBaseAdapter<Chapter, ChapterAdapter.ViewHolder> {

    public ChapterAdapter(Context context, List<Chapter> data) {
        super(context, data);
    }
    @NonNull
    @Override
    public ChapterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the inflater does not apply layout params declared on
        // the row's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, null, false);
        return new ChapterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.covertView(data.get(position));
        holder.itemView.setOnClickListener(view -> {
            // The chapter is read again at tap time, using the position captured when the row was
            // bound.
            Chapter item = data.get(position);
            // Free chapters open without a purchase; a locked one only shows a toast.
            if (item.isBought() || item.getFree() == 1){
                GoToActivityUtils.toDetail(data.get(position).getId(),"lesson");
            }else  {
                ToastUtils.showShort("请先购买课程");
            }
        });
    }

    public class ViewHolder extends WBaseViewHolder<Chapter> {
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_free)
        TextView tvFree;

        Chapter chapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void covertView(Chapter item) {
            chapter = item;
            ViewUtil.setTextViewInfo(tvTitle, item.getTitle());
            ViewUtil.setTextViewInfo(tvDuration,TimeUtil.mill2Min4List(item.getAudio_duration()));
            // The free label shows only for free chapters not yet bought: free = 1 and bought
            // gives no label, and free = 0 never does.
            if (item.getFree() == 1 && !item.isBought()) {
                tvFree.setVisibility(View.VISIBLE);
            }else {
                tvFree.setVisibility(View.GONE);
            }

            if (item.isBought()) {
                ivDownload.setVisibility(View.VISIBLE);
                // The icon comes from the chapter's audio here, and from the state returned by
                // toggleDownload on click. Both paths map to a drawable through the same helper.
                ivDownload.setImageResource(DownloadHelper.getInstance().getIconWithState(item.getAudio()));
            }else {
                ivDownload.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.iv_download)
        public void downloadClick(){
            // Uses the chapter stored by covertView. The row is not rebound; only its icon is
            // updated from the returned state.
            int state = DownloadHelper.getInstance().toggleDownload(chapter);
            ivDownload.setImageResource(DownloadHelper.getInstance().getIconWithState(state));
        }
    }
}
