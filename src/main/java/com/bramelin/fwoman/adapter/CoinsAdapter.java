/*
 * Lists coin packages as rows and highlights the row whose id equals the adapter's chosen id. The
 * constructor picks the starting choice, and a tap on a row moves the choice and redraws the list.
 * getChooseId hands the current id to the caller.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.CoinsRule;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class CoinsAdapter extends WBaseAdapter<CoinsRule, CoinsAdapter.ViewHolder> {
    /**
     * Id of the chosen package, shared by all rows. It stays 0 when the list is null or empty.
     */
    private int chooseId;

    public CoinsAdapter(Context context, List<CoinsRule> list) {
        super(context, list);
        if (list != null && list.size() > 0) {
            // If several rules are recommended, the last one wins: recommended ids 3 then 7 leave
            // 7.
            for (CoinsRule coinsRule : list) {
                if (coinsRule.getRecommend() == 1) {
                    chooseId = coinsRule.getId();
                }
            }
            // Zero means no recommended rule was found, or the recommended one has id 0, so the
            // first rule is chosen.
            if (chooseId == 0) {
                chooseId = list.get(0).getId();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.layout_item_coins));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.covertView(data.get(position));
    }

    public class ViewHolder extends WBaseViewHolder<CoinsRule> {
        @BindView(R.id.ll_coin)
        LinearLayout llCoin;
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        CoinsRule coinsRule;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(CoinsRule coinsRule) {
            this.coinsRule = coinsRule;
            if (coinsRule.getId() == chooseId) {
                llCoin.setBackgroundResource(R.drawable.vip_shape_select);
            } else {
                llCoin.setBackgroundResource(R.drawable.vip_shape_unselect);
            }
            ViewUtil.setTextViewInfo(tvCoin, coinsRule.getCoins() / Constant.COINS_RATIO + "智慧币");
            ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(coinsRule.getAmount(),16));
        }

        @OnClick(R.id.ll_coin)
        protected void coinClick() {
            // The choice is adapter-wide, so the whole list is redrawn: the old row gets the
            // unselected background and this row gets the selected one.
            chooseId = coinsRule.getId();
            notifyDataSetChanged();
        }
    }

    public int getChooseId() {
        return chooseId;
    }
}
