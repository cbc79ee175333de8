/*
 * Bottom sheet for buying chapters of a course in batches. onCreate lists only the chapters from
 * Detail that are not yet bought and fills the header from that detail. The adapter reports each
 * check change back through onCheckChangeListener, which rebuilds the selected ids and redraws the
 * count and price. The buy button needs at least one selected id; then order() creates an order
 * for those ids, and orderQuery() checks its result, shows a toast and posts a BuyEvent. ids is
 * the only state shared between the selection callback and the purchase path.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.ChapterBuyAdapter;
import com.bramelin.fwoman.bean.req.Buy;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.interfaces.OnCheckChangeListener;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyColumnPopup extends BottomPopupView implements OnCheckChangeListener {
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_buy_all)
    TextView tvBuyAll;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon_bac)
    RelativeLayout rlIconBac;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_chapter_num)
    TextView tvChapterNum;
    ChapterBuyAdapter chapterBuyAdapter;
    /**
     * Chapter ids currently checked. Every check change replaces it with a new list, and the buy
     * button and order() read it, so it always holds only the latest selection.
     */
    private List<Integer> ids = new ArrayList<>();
    Detail detail;

    public BuyColumnPopup(@NonNull Context context, Detail detail) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // With null chapters no adapter or check listener is attached, so ids stays empty, select
        // all does nothing and the buy button only shows the toast.
        if (detail.getChapters() != null) {
            // Only unbought chapters go to the adapter, so its rows and the lists it reports back
            // cover this filtered subset, not every chapter in the detail.
            List<Chapter> chapters = new ArrayList<>();
            for (Chapter chapter : detail.getChapters()) {
                if (!chapter.isBought()) {
                    chapters.add(chapter);
                }
            }
            chapterBuyAdapter = new ChapterBuyAdapter(getContext(), chapters);
            ViewUtil.setRecyclerViewAdapter(getContext(), chapterBuyAdapter, recyclerView);
            chapterBuyAdapter.setOnCheckChangeListener(this);
        }
        if (detail.getAuthor() != null) {
            GlideApp.with(getContext()).load(detail.getAuthor().getAvatar())
                    .transform(new RoundedCorners(10)).into(ivIcon);
        }
        // The icon backdrop always takes the first colour in Constant.ICON_COLOR.
        rlIconBac.setBackgroundColor(ColorUtils.string2Int(Constant.ICON_COLOR[0]));
        ViewUtil.setTextViewInfo(tvTitle, detail.getTitle());
        ViewUtil.setTextViewInfo(tvDesc, detail.getIntro());
        ViewUtil.setTextViewInfo(tvChapterNum, "共" + detail.getChapter_num() + "课时");
        if (detail.getAuthor() != null) {
            ViewUtil.setTextViewInfo(tvAuthor, detail.getAuthor().getName()
                    + " | " + detail.getAuthor().getPro_title());
        }
        // The price starts at zero and changes only when onCheckChangeListener runs.
        ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(0, 16));
        btnBuy.setOnClickListener(v -> {
            if (ids.size() == 0) {
                ToastUtils.showShort("请选择购买的课程");
                return;
            }
            order();
        });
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
        return R.layout.layout_popup_buy_column_batch;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at three quarters of the window height, e.g. a 2000 px window gives 1500.
        float y = XPopupUtils.getWindowHeight(getContext());
        return (int) (y * 0.75F);
    }

    @OnClick(R.id.tv_buy_all)
    public void allClick() {
        // With no chapter list there is nothing to select. The return value of toggleCheckAll
        // decides the icon: true shows the selected image, false the unchecked one.
        if (chapterBuyAdapter == null) return;
        if (chapterBuyAdapter.toggleCheckAll()) {
            ViewUtil.setBoundsImage(getContext(), tvBuyAll, R.drawable.ic_buy_selected, 1);
        } else {
            ViewUtil.setBoundsImage(getContext(), tvBuyAll, R.drawable.ic_buy_uncheck, 1);
        }
    }

    /**
     * 订阅
     */
    public void order() {
        // Creates the order for the ids selected at click time. On success the returned order id
        // goes to orderQuery, errors go to NetUtil.showErrorMessage, and completion does nothing.
        // The popup stays open until the query reports success.
        Http.create().getRequest()
                .unified(new Buy(0, "chapters", ids))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(info -> orderQuery(info.getId()),
                        NetUtil::showErrorMessage,
                        () -> {
                        });
    }

    /**
     * 查询支付结果
     */
    public void orderQuery(int orderId) {
        Http.create().getRequest()
                .orderQuery(orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(resp -> {
                    // Dismisses only on success, so after a failure the popup stays open with the
                    // same selection.
                    if (resp.isStatus()) {
                        ToastUtils.showShort("购买成功");
                        dismiss();
                    } else {
                        ToastUtils.showShort("购买失败");
                    }
                    // The event is posted for both outcomes and carries the status, so listeners
                    // can tell them apart.
                    BuyEvent event = new BuyEvent(resp.isStatus(), "Subject");
                    EventBus.getDefault().post(event);
                }, NetUtil::showErrorMessage,
                        () -> {
                        });
    }

    @Override
    public void onCheckChangeListener(List<Chapter> chapterList) {
        // Recomputes everything from the full list passed in rather than adjusting the previous
        // totals, so the result never depends on earlier callbacks. Each checked chapter adds 490
        // to price: three checked chapters give count 3, price 1470 and the button text 结算(3).
        ids = new ArrayList<>();
        int count = 0;
        int price = 0;
        for (Chapter chapter : chapterList) {
            if (chapter.isCheck()) {
                count++;
                price = price + 490;
                ids.add(chapter.getId());
            }
        }
        ViewUtil.setTextViewInfo(btnBuy, "结算(" + count + ")");
        ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(price, 16));
    }
}
