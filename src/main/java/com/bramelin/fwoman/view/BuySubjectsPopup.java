/*
 * Bottom sheet for buying a whole subject. onCreate lists the subject's unbought books and shows
 * the subject's current price, a book count and the stored coin balance. open_type holds the
 * chosen payment method: the rl_wechat row sets 1 and the rl_coins row sets 2. setPayStatusView
 * redraws the two check icons from that value, and buyClick reads it to pick PayHelper.order or
 * PayHelper.coinPay for the subject id before closing the sheet. tv_coin_add opens the recharge
 * screen instead.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.RechargeActivity;
import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.SubjectDetail;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class BuySubjectsPopup extends BottomPopupView {
    @BindView(R.id.tv_buy_content)
    TextView tvBuyContent;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_icon_wechat)
    ImageView ivIconWechat;
    @BindView(R.id.iv_icon_coin)
    ImageView ivIconCoin;
    @BindView(R.id.tv_coin_left)
    TextView tvCoinLeft;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_coin_tip)
    TextView tvCoinTip;
    @BindView(R.id.tv_coin_add)
    TextView tvCoinAdd;
    @BindView(R.id.rl_coins)
    RelativeLayout rlCoins;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    SubjectDetail subjectDetail;
    BookAdapter bookAdapter;
    /**
     * 1 selects the rl_wechat method and 2 the coin method. It starts at 1, so buying without
     * touching either row goes through PayHelper.order.
     */
    private int open_type = 1;

    public BuySubjectsPopup(@NonNull Context context, SubjectDetail subjectDetail) {
        super(context);
        this.subjectDetail = subjectDetail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        if (subjectDetail.getBooks() != null) {
            List<Book> books = new ArrayList<>();
            for (Book book : subjectDetail.getBooks()) {
                // Bought books are left out of the adapter.
                if (!book.isBought()) {
                    books.add(book);
                }
            }
            bookAdapter = new BookAdapter(getContext(), books);
            ViewUtil.setRecyclerViewAdapter(getContext(), bookAdapter, recyclerView);
        }
        // Shows the subject's own current price, not a sum over the listed books.
        ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(subjectDetail.getSubject().getCurrent_price(), 14));
        subjectDetail.getSubject().getOrigin_price();
        subjectDetail.getSubject().getCurrent_price();
        // Counts every book, bought or not, and is 0 when the list is null.
        int bookCount = subjectDetail.getBooks() == null ? 0 : subjectDetail.getBooks().size();
        ViewUtil.setTextViewInfo(tvBuyContent, "共" + bookCount + "本");
        // The balance text is read once here, so it does not update while the sheet is open.
        ViewUtil.setTextViewInfo(tvCoinLeft, "剩余:" + SPHelper.getStringCoins());
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_buy_batch;
    }

    @Override
    protected int getMaxHeight() {
        float y = XPopupUtils.getWindowHeight(getContext());
        // Allows up to 90% of the window height, e.g. 1800 px of a 2000 px window.
        return (int) (y * 0.9F);
    }

    @OnClick(R.id.tv_coin_add)
    public void rechargeClick() {
        ActivityUtils.startActivity(RechargeActivity.class);
        // Closes the sheet right after starting the recharge screen.
        dismiss();
    }

    @OnClick({R.id.btn_buy})
    public void buyClick() {
        // Both branches pass the subject id to PayHelper and dismiss at once, so anything done
        // with the payment result happens outside this popup.
        if (open_type == 1) {
            PayHelper.order(subjectDetail.getSubject().getId(), "subject");
            dismiss();
        } else {
            PayHelper.coinPay(subjectDetail.getSubject().getId(), "subject");
            dismiss();
        }
    }

    @OnClick(R.id.rl_wechat)
    public void wechatPayClick() {
        open_type = 1;
        setPayStatusView();
    }

    @OnClick(R.id.rl_coins)
    public void coinsPayClick() {
        open_type = 2;
        setPayStatusView();
    }

    private void setPayStatusView() {
        // Any value other than 1 shows the coin row as chosen.
        if (open_type == 1) {
            ivIconWechat.setImageResource(R.drawable.ic_pay_choose);
            ivIconCoin.setImageResource(R.drawable.ic_pay_uncheck);
        } else {
            ivIconWechat.setImageResource(R.drawable.ic_pay_uncheck);
            ivIconCoin.setImageResource(R.drawable.ic_pay_choose);
        }
    }
}
