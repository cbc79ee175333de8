/*
 * Tests buying books, courses and subjects from their detail screens with WeChat absent. Each buy
 * goes through a popup. A WeChat order is created on the server and then answered by a simulated
 * WeChat reply, and it stays unpaid after the server check. Coin purchases fail while the balance
 * is too low and succeed once it covers the price. The VIP banner on detail pages is driven by the
 * cached account and by whether the item is bought.
 */
package com.bramelin.fwoman.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.OpenVipActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.activity.column.ColumnDetailActivity;
import com.bramelin.fwoman.activity.subject.SubjectDetailActivity;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.view.BuyBookPopupView;
import com.bramelin.fwoman.view.BuyColumnPopup;
import com.bramelin.fwoman.view.BuySubjectsPopup;
import com.bramelin.fwoman.view.PayResultPopup;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class BuyTest extends PurchaseTestBase {

    /**
     * A non-null chapter list is taken as the sign that the detail has loaded.
     */
    private DetailActivity openDetail(ActivityController<DetailActivity> page) {
        waitFor(() -> page.get().chapterList != null);
        return page.get();
    }

    @Test
    public void wechatOrderIsCheckedWithTheServerAndStaysUnpaid() {
        loginAs("13800000901");
        ActivityController<DetailActivity> controller = open(intent(DetailActivity.class).putExtra("type", "book").putExtra("id", 101), DetailActivity.class);
        DetailActivity page = openDetail(controller);
        click(page.findViewById(R.id.tv_vip_btn_1));
        BuyBookPopupView buy = popup(page, BuyBookPopupView.class);
        assertEquals("情绪的力量", text(buy, R.id.tv_title));

        click(buy.findViewById(R.id.rl_wechat));
        // With no WeChat client installed, choosing WeChat only shows this toast; the buy below
        // still goes ahead.
        assertEquals("您还未安装微信客户端", toast());
        // PayHelper.orderId is a static value; waiting for it to change is how the test notices
        // that the server created a new order.
        int before = PayHelper.orderId;
        click(buy.findViewById(R.id.tv_buy));
        waitFor(() -> PayHelper.orderId != before);
        Store.Order order = server.store.orders.get(PayHelper.orderId);
        assertEquals("book", order.type);
        assertEquals(101, order.item_id);
        assertNull(popup(page, BuyBookPopupView.class));

        // WeChat answers with errCode 0, yet the order is checked with the server, which still
        // holds it unpaid, so the buy is reported as failed and no result popup appears.
        wechatAnswers(controller, 0);
        waitForToast("购买失败");
        assertFalse(order.paid);
        assertNull(popup(page, PayResultPopup.class));
        // The VIP tip stays visible because the book is still not bought.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_vip_tip).getVisibility());
    }

    @Test
    public void coinsBuyTheCourseOnlyWhenTheBalanceCoversIt() {
        loginAs("13800000902");
        ColumnDetailActivity page = open(intent(ColumnDetailActivity.class).putExtra("id", 201), ColumnDetailActivity.class).get();
        waitFor(() -> page.findViewById(R.id.ll_bottom_buy).getVisibility() == View.VISIBLE);
        payWithCoins(page);
        waitForToast("智慧币余额不足");
        assertNull(popup(page, PayResultPopup.class));

        Store.Account account = server.store.accountByPhone("13800000902");
        // 9900 coins covers the course exactly; the assertion below expects the balance to drop to
        // 0.
        account.coins = 9900;
        payWithCoins(page);
        waitFor(() -> popup(page, PayResultPopup.class) != null);
        assertEquals(0, account.coins);
        assertEquals("购买成功", text(popup(page, PayResultPopup.class), R.id.tv_title));
        // The result popup's OK button starts the course screen again; it is opened from the
        // started intent.
        click(page.findViewById(R.id.iv_ok));

        ColumnDetailActivity reopened = openNext(ColumnDetailActivity.class);
        waitFor(() -> text(reopened, R.id.tv_chapter_num).startsWith("共"));
        // Once bought, the course screen hides its bottom buy bar.
        assertEquals(View.GONE, reopened.findViewById(R.id.ll_bottom_buy).getVisibility());
    }

    private static void payWithCoins(ColumnDetailActivity page) {
        click(page.findViewById(R.id.tv_buy));
        BuyBookPopupView buy = popup(page, BuyBookPopupView.class);
        assertEquals("共3课时", text(buy, R.id.tv_lesson_num));
        click(buy.findViewById(R.id.rl_coins));
        click(buy.findViewById(R.id.tv_buy));
        // Paying with coins asks for confirmation in a MaterialDialog; confirm checks the question
        // and presses OK.
        confirm("确认要使用智慧币购买吗?");
    }

    @Test
    public void subjectWithTooFewCoinsGetsTheServersRefusal() {
        loginAs("13800000904");
        // Book 103 is owned before the page opens; the popup is expected to list two items under a
        // total of three books.
        server.store.accountByPhone("13800000904").bought.add("book:103");
        SubjectDetailActivity page = open(intent(SubjectDetailActivity.class).putExtra("id", 301), SubjectDetailActivity.class).get();
        waitFor(() -> !text(page, R.id.tv_subject_title).isEmpty());
        click(page.findViewById(R.id.ll_buy));
        BuySubjectsPopup buy = popup(page, BuySubjectsPopup.class);
        assertEquals("共3本", text(buy, R.id.tv_buy_content));
        assertEquals(2, ((RecyclerView) buy.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(buy.findViewById(R.id.rl_coins));
        click(buy.findViewById(R.id.btn_buy));
        waitForToast("智慧币余额不足");
        // After the server refuses, the buy button is still shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_buy).getVisibility());
    }

    @Test
    public void bannerOffersTheBookOnlyToNonVipsAndTheCourseUntilBought() {
        String phone = "13800000903";
        loginAs(phone);
        Store.Account account = server.store.accountByPhone(phone);
        // vip_end_time is in seconds: now plus 86400 s is one day ahead. Logging in again stores
        // that VIP state in the cached account.
        account.vip_end_time = System.currentTimeMillis() / 1000 + 86400;
        loginAs(phone);
        assertEquals("立即续费", text(open(intent(OpenVipActivity.class), OpenVipActivity.class).get(), R.id.tv_submit));

        // The membership has ended since the account was cached: the server sells the book again,
        // the page still reads the cached VIP.
        account.vip_end_time = 0;
        DetailActivity book = openDetail(open(intent(DetailActivity.class).putExtra("type", "book").putExtra("id", 102), DetailActivity.class));
        assertFalse(book.detail.isBought());
        assertEquals(View.GONE, book.findViewById(R.id.rl_vip_tip).getVisibility());

        // Course 201 is bought, so the page of its chapter 2012 hides the tip.
        account.bought.add("lesson:201");
        DetailActivity lesson = openDetail(open(intent(DetailActivity.class).putExtra("type", "lesson").putExtra("id", 2012), DetailActivity.class));
        assertEquals(View.GONE, lesson.findViewById(R.id.rl_vip_tip).getVisibility());
    }

    /** A course without a chapter list: select-all picks nothing and buying asks for a choice. */
    @Test
    public void buyAllWithoutChaptersSelectsNothing() {
        loginAs("13800000905");
        ColumnDetailActivity page = open(intent(ColumnDetailActivity.class).putExtra("id", 201), ColumnDetailActivity.class).get();
        // The popup is built directly around an empty Detail, so it has no chapters that
        // select-all could pick.
        new XPopup.Builder(page).asCustom(new BuyColumnPopup(page, new Detail())).show();
        waitFor(() -> popup(page, BuyColumnPopup.class) != null);
        BuyColumnPopup buy = popup(page, BuyColumnPopup.class);
        click(buy.findViewById(R.id.tv_buy_all));
        click(buy.findViewById(R.id.btn_buy));
        // Buying with nothing selected only shows this toast.
        assertEquals("请选择购买的课程", toast());
    }
}
