/*
 * Lists chapters for batch download, with a check mark per row, and keeps the checked state on
 * each Chapter in the shared data list. A row tap toggles that one chapter, and toggleCheckAll
 * sets every chapter to one value. Both redraw the whole list and pass the full list to the
 * registered listener so the caller can recount the selection. ViewHolder only renders a chapter:
 * the check icon, title, size and duration.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.interfaces.OnCheckChangeListener;
import com.bramelin.fwoman.utils.ConvertUtil;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class BatchDownloadAdapter extends WBaseAdapter<Chapter, BatchDownloadAdapter.ViewHolder> {


    public BatchDownloadAdapter(final Context context, final List<Chapter> tList) {
        super(context,tList);
    }

    @NonNull
    @Override
    public BatchDownloadAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new BatchDownloadAdapter.ViewHolder(inflate(parent, R.layout.item_layout_batch_download));
    }

    @Override
    public void onBindViewHolder(@NonNull final BatchDownloadAdapter.ViewHolder holder, final int position) {
        holder.covertView(data.get(position));
        // 点击事件
        holder.itemView.setOnClickListener(view -> {
            data.get(position).toggleCheck();
            // The list is redrawn after the toggle because the check icon is only set when a row
            // is bound.
            notifyDataSetChanged();
            checkChange();
        });
    }

    /**
     * Select-all flag. Only toggleCheckAll flips it, so ticking every row by hand leaves it false,
     * and the next toggleCheckAll then checks all rows rather than clearing them.
     */
    boolean checkAll = false;

    /**
     * Flips checkAll, writes it to every chapter, redraws, notifies the listener and returns the
     * new value so the caller can update its select-all control. On an empty list only the flag
     * flips.
     */
    public boolean toggleCheckAll(){
        if (checkAll) {
            checkAll = false;
        }else {
            checkAll = true;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(checkAll);
        }
        notifyDataSetChanged();
        checkChange();
        return checkAll;
    }

    /**
     * The listener gets the whole data list, not just the checked chapters. With no listener set,
     * nothing happens.
     */
    private void checkChange(){
        if (onCheckChangeListener != null)
            onCheckChangeListener.onCheckChangeListener(data);
    }

    public OnCheckChangeListener onCheckChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public class ViewHolder extends WBaseViewHolder<Chapter>{
        @BindView(R.id.iv_check_status)
        ImageView ivCheckStatus;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull  View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Chapter item) {
            setCheckStatus(item.isCheck());
            ViewUtil.setTextViewInfo(tvTitle,item.getTitle());
            ViewUtil.setTextViewInfo(tvSize, ConvertUtil.byte2FitMemorySize(item.getAudio_length()));
            ViewUtil.setTextViewInfo(tvTime, TimeUtil.mill2Min4List(item.getAudio_duration()));
        }

        /**
         * Runs on every bind with the chapter's own state, so a recycled row never keeps the
         * previous chapter's icon.
         */
        public void setCheckStatus(boolean isCheck){
            if (isCheck){
                ivCheckStatus.setImageResource(R.drawable.ic_buy_selected);
            }else {
                ivCheckStatus.setImageResource(R.drawable.ic_buy_uncheck);
            }
        }
    }

}
