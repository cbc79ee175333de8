/*
 * Shows comments with avatar, name, content, relative time and like count, and lets a tap on the
 * count like a comment. Each bind redraws a row from its CommentInfo. admireClick changes that
 * same object and then redraws the list, so the row reads the new liked state and count on its
 * next bind. The like request goes through the same Http, ResponseTransformer and
 * SchedulerProvider chain that ColumnAdapter uses.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.CommentInfo;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class CommentAdapter extends WBaseAdapter<CommentInfo, CommentAdapter.ViewHolder> {
    public CommentAdapter(Context context, List<CommentInfo> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_comment));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.covertView(data.get(position));
    }

    public class ViewHolder extends WBaseViewHolder<CommentInfo> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_admire)
        TextView tvAdmire;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_content)
        TextView tvContent;
        /**
         * Comment last bound to this holder; admireClick reads it at tap time.
         */
        CommentInfo commentInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(CommentInfo commentInfo) {
            this.commentInfo = commentInfo;
            // The avatar and nickname come from the comment's account. Without one the row shows
            // the default avatar and no name, so a recycled row drops the earlier commenter.
            if (commentInfo.getAccount() != null) {
                Glide.with(context).load(commentInfo.getAccount().getAvatar())
                        .transform(new CircleCrop())
                        .placeholder(R.drawable.default_avatar)
                        .into(ivIcon);
                ViewUtil.setTextViewInfo(tvName, commentInfo.getAccount().getNickname());
            } else {
                // Clearing Glide's pending load stops an earlier avatar request from landing on
                // this row after the default is set.
                Glide.with(context).clear(ivIcon);
                ivIcon.setImageResource(R.drawable.default_avatar);
                tvName.setText("");
            }
            ViewUtil.setTextViewInfo(tvContent, commentInfo.getContent());
            ViewUtil.setTextViewInfo(tvTime, commentInfo.getAgo_time());
            ViewUtil.setTextViewInfo(tvAdmire, String.valueOf(commentInfo.getAdmire_count()));
            // The filled or empty praise icon follows isAdmire. Both branches set it, so a
            // recycled row never keeps the other state.
            if (commentInfo.isAdmire()) {
                ViewUtil.setBoundsImage(context, tvAdmire, R.drawable.ic_play_comments_praise2, 3);
            } else {
                ViewUtil.setBoundsImage(context, tvAdmire, R.drawable.ic_play_comments_praise1, 3);
            }
        }

        /**
         * A comment already liked, or with its like under way, sends no request, so liking is
         * one-way. The reply goes to the comment tapped, even if the row shows another by then.
         */
        @OnClick(R.id.tv_admire)
        public void admireClick() {
            CommentInfo comment = commentInfo;
            if (comment.isAdmire()) {
                return;
            }
            // Setting the flag now is what blocks repeat taps during the request. The error
            // handler clears it so a later tap can retry.
            comment.setAdmire(true);
            Http.create().getRequest().admire(comment.getId(), "comment")
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(result -> {
                                comment.setAdmire(true);
                                // The new count is the liked comment's count plus one, e.g. 4
                                // becomes 5, and is applied only after the server accepts.
                                comment.setAdmire_count(comment.getAdmire_count() + 1);
                                ToastUtils.showShort("点赞成功");
                                // The whole list is redrawn because, by the time the reply
                                // arrives, the comment may be shown in any row or in none.
                                notifyDataSetChanged();
                            },
                            e -> {
                                // Only the flag is undone, since the count is raised only on
                                // success.
                                comment.setAdmire(false);
                                NetUtil.showErrorMessage(e);
                            },
                            () -> {
                            });
        }
    }
}
