/*
 * Turns each Author into an item_teacher row. The inner ViewHolder uses the enclosing adapter's
 * context to start its Glide loads, and ButterKnife wires its views through
 * TeacherAdapter$ViewHolder_ViewBinding before covertView runs.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Author;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

/**
 * 讲师列表：头像、名字、头衔和简介。作者没有可打开的页面，所以行不响应点击
 */
public class TeacherAdapter extends WBaseAdapter<Author, TeacherAdapter.ViewHolder> {

    public TeacherAdapter(Context context, List<Author> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_teacher));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // No listener is set here, so rows from this adapter never carry a click handler.
        holder.covertView(data.get(position));
    }

    public class ViewHolder extends WBaseViewHolder<Author> {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_pro_title)
        TextView tvProTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Author author) {
            // Glide shows default_avatar while the request is pending and applies CircleCrop to
            // the loaded image; into(ivAvatar) replaces any earlier request on that view, so an
            // image still loading for the row's previous author cannot land on this one.
            GlideApp.with(context).load(author.getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.default_avatar)
                    .into(ivAvatar);
            ViewUtil.setTextViewInfo(tvName, author.getName());
            ViewUtil.setTextViewInfo(tvProTitle, author.getPro_title());
            ViewUtil.setTextViewInfo(tvDesc, author.getIntro());
        }
    }
}
