/*
 * Tests the account's money screens with WeChat absent: opening VIP, recharging coins, and listing
 * bought items. For the VIP plan and the recharge, a server order is created and a simulated
 * WeChat reply follows. Both still fail after the server check, so the account stays non-VIP and
 * the recharge is listed unpaid in order history. Bought books and courses are reached from the
 * account tab, and each bought list retries a failed load-more for the same page.
 */
package com.bramelin.fwoman.purchase;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.account.OpenVipActivity;
import com.bramelin.fwoman.activity.account.OrderHistoryActivity;
import com.bramelin.fwoman.activity.account.RechargeActivity;
import com.bramelin.fwoman.activity.book.BoughtActivity;
import com.bramelin.fwoman.adapter.CoinsAdapter;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.fragment.base.BaseListFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

public class WalletTest extends PurchaseTestBase {

    @Test
    public void vipOrderThroughWechatIsCheckedAndFails() {
        loginAs("13800000911");
        ActivityController<OpenVipActivity> controller = open(intent(OpenVipActivity.class), OpenVipActivity.class);
        OpenVipActivity page = controller.get();
        // The expected display name ends with the last four digits of the login phone.
        assertEquals("正在为 用户0911 开通VIP", text(page, R.id.tv_account_tip));
        assertEquals("立即开通", text(page, R.id.tv_submit));
        // The plan names load from the server; waiting for the second one means the plans can be
        // chosen.
        waitFor(() -> text(page, R.id.tv_name2).equals("年度会员"));

        // The second plan is chosen, so the order's item id is expected to be 2.
        click(page.findViewById(R.id.ll_vip_2));
        int before = PayHelper.orderId;
        click(page.findViewById(R.id.tv_submit));
        confirm("确认要购买VIP");
        waitFor(() -> PayHelper.orderId != before);
        Store.Order order = server.store.orders.get(PayHelper.orderId);
        assertEquals("vip", order.type);
        assertEquals(2, order.item_id);

        wechatAnswers(controller, 0);
        waitForToast("开通失败");
        // The failed payment leaves the cached account's VIP flag at 0.
        assertEquals(0, SPHelper.getAccountInfo().getVip());
    }

    @Test
    public void rechargeThroughWechatFailsAndIsListedUnpaid() {
        loginAs("13800000912");
        ActivityController<RechargeActivity> controller = open(intent(RechargeActivity.class), RechargeActivity.class);
        RechargeActivity page = controller.get();
        // A new account starts with 0 coins.
        assertEquals("0", text(page, R.id.tv_coin_left));
        RecyclerView options = page.findViewById(R.id.recyclerView);
        waitFor(() -> options.getAdapter() != null);
        // Six recharge options load, and the one with id 2 is chosen by default; that default
        // becomes the 30-coin order listed below.
        assertEquals(6, options.getAdapter().getItemCount());
        assertEquals(2, ((CoinsAdapter) options.getAdapter()).getChooseId());

        int before = PayHelper.orderId;
        click(page.findViewById(R.id.tv_recharge));
        waitFor(() -> PayHelper.orderId != before);
        wechatAnswers(controller, 0);
        waitForToast("充值失败");

        // The right-hand nav text opens order history, which is read from the started intent.
        click(page.findViewById(R.id.nav_right_text));
        OrderHistoryActivity history = openNext(OrderHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        // Exactly one order is listed, the recharge that was just created, marked unpaid.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("充值30智慧币", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("未支付", text(rows.getChildAt(0), R.id.tv_status));
    }

    @Test
    public void boughtBooksAndCoursesOpenFromTheAccountTab() {
        loginAs("13800000913");
        server.store.accountByPhone("13800000913").bought.add("book:105");
        MainActivity main = open(intent(MainActivity.class), MainActivity.class).get();
        // Opens the account tab, then its bought-items entry, which starts the bought screen.
        click(main.findViewById(R.id.tv_person));
        click(main.findViewById(R.id.item_buy));

        BoughtActivity page = openNext(BoughtActivity.class);
        ViewPager pager = page.findViewById(R.id.viewPager);
        assertEquals("书籍", pager.getAdapter().getPageTitle(0));
        assertEquals("课程", pager.getAdapter().getPageTitle(1));
        // The book tab shows the bought book 105, and the course tab shows its empty message,
        // since no course was bought.
        waitFor(() -> shows(page, "自我关怀练习") && shows(page, "您没有购买课程~"));
    }

    /** A bought list's failed load-more is asked again for the same page. */
    @Test
    public void failedBoughtPageIsAskedAgain() {
        loginAs("13800000914");
        server.store.accountByPhone("13800000914").bought.add("book:105");
        server.store.accountByPhone("13800000914").bought.add("lesson:201");
        BoughtActivity page = open(intent(BoughtActivity.class), BoughtActivity.class).get();
        waitFor(() -> shows(page, "自我关怀练习") && shows(page, "女性领导力21讲"));
        // Names of the server calls behind each tab, in the same order as the pager's fragments,
        // index 0 for books and 1 for courses.
        String[] calls = {"boughtBook", "boughtColumn"};
        for (int i = 0; i < 2; i++) {
            Fragment tab = page.getSupportFragmentManager().getFragments().get(i);
            // Element 1 of the returned pair is the page asked for on the retry; it must be 2, the
            // page that failed, not 3.
            assertEquals(2, loadMoreAfterAFailure(((BaseListFragment<?>) tab).smartRefreshLayout, calls[i])[1]);
        }
    }
}
