/*
 * Shows a ranking of listeners. For each Rank the row shows a medal or a number, a circular
 * avatar, a nickname, total listening hours and a count of books read. The adapter inflates
 * layout_item_rank for each row and passes the item to the holder's covertView, which fills every
 * view from that Rank alone.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Rank;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class RankAdapter extends WBaseAdapter<Rank, RankAdapter.ViewHolder> {
    public RankAdapter(Context context, List<Rank> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflate(viewGroup, R.layout.layout_item_rank));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.covertView(data.get(position));
    }


    public class ViewHolder extends WBaseViewHolder<Rank> {
        @BindView(R.id.iv_rank)
        ImageView ivRank;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_book_num)
        TextView tvBookNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        /**
         * Medal drawables for ranks 1, 2 and 3, indexed by rank minus one.
         */
        int[] imageRes = {
                R.drawable.ic_list_n1,
                R.drawable.ic_list_n2,
                R.drawable.ic_list_n3
        };


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Rank rank) {
            // Ranks above 3 show their number as text. Ranks 1 to 3 show a medal instead and are
            // expected to be at least 1, since the medal index is getNo() - 1. INVISIBLE rather
            // than GONE keeps both slots the same width.
            if (rank.getNo()>3) {
                tvRank.setVisibility(View.VISIBLE);
                ivRank.setVisibility(View.INVISIBLE);
            } else {
                tvRank.setVisibility(View.INVISIBLE);
                ivRank.setVisibility(View.VISIBLE);
                // The medal follows the rank, wherever the row stands in the list.
                ivRank.setImageResource(imageRes[rank.getNo() - 1]);
            }
            // The avatar is cropped to a circle, and the placeholder shows until the image loads
            // or when the load fails.
            GlideApp.with(context)
                    .load(rank.getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.bak_buddha2)
                    .into(ivIcon);
            ViewUtil.setTextViewInfo(tvName,rank.getNickname());
            // The rank text is set even when it is hidden, so a recycled row that moves above rank
            // 3 already holds the correct number.
            ViewUtil.setTextViewInfo(tvRank,rank.getNo()+"");
            // Duration is taken as milliseconds, and integer division truncates: 5,400,000 ms
            // gives 5,400 s, which gives 1 hour, so partial hours are dropped.
            ViewUtil.setTextViewInfo(tvTime, "共收听" + ((rank.getDuration()/1000)/3600) + "小时");
            // setFontProportion applies to the span just appended, so only the book count is drawn
            // at twice the size between its two labels; a count of 7 reads 已阅书籍7本 with the 7
            // enlarged.
            SpanUtils.with(tvBookNum)
            .append("已阅书籍")
            .append(String.valueOf(rank.getBook_count())).
            setFontProportion(2)
            .append("本")
            .create();
        }
    }
}
