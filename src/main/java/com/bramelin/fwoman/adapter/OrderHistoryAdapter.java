/*
 * Turns each OrderHistory in WBaseAdapter's list into an item_order_history row. ButterKnife fills
 * the holder's four views through OrderHistoryAdapter$ViewHolder_ViewBinding before covertView
 * writes to them. Rows only display data, because no click listener is set.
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
import com.bramelin.fwoman.bean.resp.OrderHistory;
import com.bramelin.fwoman.utils.DateUtil;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

/**
 * 交易记录: one row per order with its title, time, amount and whether it was paid.
 */
public class OrderHistoryAdapter extends WBaseAdapter<OrderHistory, OrderHistoryAdapter.ViewHolder> {

    public OrderHistoryAdapter(Context context, List<OrderHistory> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflate(viewGroup, R.layout.item_order_history));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.covertView(data.get(position));
    }

    public class ViewHolder extends WBaseViewHolder<OrderHistory> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The time uses the one-argument form of DateUtil.stampToDate, so its format is whatever
         * DateUtil defaults to, unlike the explicit pattern in MessageAdapter.
         */
        @Override
        public void covertView(OrderHistory item) {
            ViewUtil.setTextViewInfo(tvTitle, item.getTitle());
            // create_time is in seconds.
            ViewUtil.setTextViewInfo(tvTime, DateUtil.stampToDate(item.getCreate_time() * 1000L));
            // The amount goes through ViewUtil.getHtmlPrice and is set with the price-specific
            // setter rather than setTextViewInfo.
            ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(item.getAmount(), 14));
            // Only status 1 reads as paid (已支付); any other value, including 0 or an unknown code,
            // shows as unpaid (未支付).
            ViewUtil.setTextViewInfo(tvStatus, item.getStatus() == 1 ? "已支付" : "未支付");
        }
    }
}
