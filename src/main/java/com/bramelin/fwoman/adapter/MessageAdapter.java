/*
 * Turns each Message in WBaseAdapter's copy of the list into an item_message row and makes the row
 * open the message's url through GoToActivityUtils.toActivityWithScheme when tapped.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Message;
import com.bramelin.fwoman.utils.DateUtil;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

/**
 * 消息列表：标题、内容和时间(create_time 为秒)。点击按消息的跳转协议打开页面，没有协议的消息不跳转
 */
public class MessageAdapter extends WBaseAdapter<Message, MessageAdapter.ViewHolder> {

    public MessageAdapter(Context context, List<Message> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_message));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.covertView(data.get(position));
        // A listener is set on every bind, replacing any listener left on a recycled view; the
        // lambda looks up data.get(position) at tap time, using the position captured when the row
        // was bound.
        holder.itemView.setOnClickListener(v -> GoToActivityUtils.toActivityWithScheme(data.get(position).getUrl()));
    }

    public class ViewHolder extends WBaseViewHolder<Message> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Message message) {
            ViewUtil.setTextViewInfo(tvTitle, message.getTitle());
            ViewUtil.setTextViewInfo(tvContent, message.getContent());
            // Multiplying seconds by 1000L gives milliseconds in long arithmetic; for example 120
            // seconds becomes 120000 ms, which the pattern then shows down to the minute.
            ViewUtil.setTextViewInfo(tvTime, DateUtil.stampToDate(message.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));
        }
    }
}
