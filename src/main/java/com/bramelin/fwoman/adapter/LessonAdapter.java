/*
 * Shows lessons as rows. onCreateViewHolder inflates item_lesson, and onBindViewHolder fills the
 * row through covertView and sets a tap that opens the lesson's column detail. covertView loads
 * the cover with Glide using the adapter's context, sets the title and intro, and builds the price
 * line from the price and chapter count.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Lesson;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

/**
 * 课程列表：封面、标题、简介和"价格/N讲"，点击打开课程(专栏)详情
 */
public class LessonAdapter extends WBaseAdapter<Lesson, LessonAdapter.ViewHolder> {

    public LessonAdapter(Context context, List<Lesson> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_lesson));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.covertView(data.get(position));
        // Looks the lesson up again at tap time, using the position captured at bind rather than
        // the lesson object itself.
        holder.itemView.setOnClickListener(v -> GoToActivityUtils.toColumnDetail(data.get(position).getId()));
    }

    public class ViewHolder extends WBaseViewHolder<Lesson> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Lesson lesson) {
            // Transforms run in order: CenterCrop first fills the view's size, then RoundedCorners
            // rounds the cropped result by 10 px.
            GlideApp.with(context).load(lesson.getCover())
                    .transforms(new CenterCrop(), new RoundedCorners(10))
                    .into(ivIcon);
            ViewUtil.setTextViewInfo(tvTitle, lesson.getTitle());
            ViewUtil.setTextViewInfo(tvDesc, lesson.getIntro());
            // getHtmlPrice builds the markup from the price and the chapter count, and
            // setTextViewPriceInfo puts it into the view.
            ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(lesson.getPrice(), lesson.getChapter_num(), 16));
        }
    }
}
