/*
 * Shows the user's profile page and sends taps on it to other screens. Each initData run, on every
 * resume and on every LoginEvent, draws the cached Account from SPHelper or a guest placeholder.
 * It then asks the server for a fresh account and for the newest message, and reloads the Config
 * that the web-page items read when tapped. initViews registers the fragment with EventBus, which
 * onDestroy undoes, and installs the LSettingItem listeners. Most navigation goes through the
 * login-checking helpers of GoToActivityUtils.
 */
package com.bramelin.fwoman.fragment.home;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.AccountEditActivity;
import com.bramelin.fwoman.activity.account.InviteActivity;
import com.bramelin.fwoman.activity.account.OpenVipActivity;
import com.bramelin.fwoman.activity.account.RankActivity;
import com.bramelin.fwoman.activity.account.RechargeActivity;
import com.bramelin.fwoman.activity.account.SettingActivity;
import com.bramelin.fwoman.activity.book.BoughtActivity;
import com.bramelin.fwoman.activity.book.CollectActivity;
import com.bramelin.fwoman.activity.book.HistoryActivity;
import com.bramelin.fwoman.activity.download.MyDownloadActivity;
import com.bramelin.fwoman.activity.other.MessageActivity;
import com.bramelin.fwoman.activity.other.QrCodeActivity;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.Config;
import com.bramelin.fwoman.bean.resp.Message;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.fragment.base.BaseFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.DateUtil;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.StatusBarUtil;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.LSettingItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class AccountInfoFragment
        extends BaseFragment {

    @BindView (R.id.iv_msg)
    ImageView      ivMsg;
    @BindView (R.id.iv_setting)
    ImageView      ivSetting;
    @BindView (R.id.iv_icon)
    ImageView      ivIcon;
    @BindView (R.id.iv_big_v)
    ImageView      ivBigV;
    @BindView (R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView (R.id.iv_enter)
    ImageView      ivEnter;
    @BindView (R.id.tv_name)
    TextView       tvName;
    @BindView (R.id.tv_remark)
    TextView       tvRemark;
    @BindView (R.id.iv_vip)
    ImageView      ivVip;
    @BindView (R.id.tv_vip_tip)
    TextView       tvVipTip;
    @BindView (R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView (R.id.tv_collect)
    TextView       tvCollect;
    @BindView (R.id.tv_download_log)
    TextView       tvDownloadLog;
    @BindView (R.id.tv_play_history)
    TextView       tvPlayHistory;
    @BindView (R.id.tv_wallet)
    TextView       tvWallet;
    @BindView (R.id.ll_module_normal)
    LinearLayout   llModuleNormal;
    @BindView (R.id.tv_record)
    TextView       tvRecord;
    @BindView (R.id.tv_work)
    TextView       tvWork;
    @BindView (R.id.tv_creationg)
    TextView       tvCreationg;
    @BindView (R.id.tv_earnings)
    TextView       tvEarnings;
    @BindView (R.id.ll_module_mark)
    LinearLayout   llModuleMark;
    @BindView (R.id.rl_cdkey)
    RelativeLayout rlCdkey;
    @BindView (R.id.iv_invite)
    ImageView      ivInvite;
    @BindView (R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView (R.id.item_rank)
    LSettingItem   itemRank;
    @BindView (R.id.item_buy)
    LSettingItem   itemBuy;
    @BindView (R.id.item_vip)
    LSettingItem   itemVip;
    @BindView (R.id.item_activity)
    LSettingItem   itemActivity;
    @BindView (R.id.item_syb)
    LSettingItem   itemSyb;
    @BindView (R.id.item_help)
    LSettingItem   itemHelp;
    @BindView (R.id.item_invite)
    LSettingItem   itemInvite;
    @BindView (R.id.status_bar_view)
    View           statusBarView;

    /**
     * Loaded from SPHelper at the end of every initData and null before the first run; while it is
     * null the web-page item listeners in initClick do nothing.
     */
    Config config;

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusViewAttr(statusBarView, getActivity());
        // Registered once here and unregistered in onDestroy; EventBus throws if the same
        // subscriber registers twice, so this must stay in one-time setup rather than in initData.
        EventBus.getDefault()
                .register(this);
        initClick();
    }

    @Override
    protected void initData() {
        // Read before the login check but used only in the logged-in branch.
        Account accountInfo = SPHelper.getAccountInfo();
        if (SPHelper.isLogin()) {
            // The cached account is drawn at once so the page is filled before the network
            // answers; updateAccountInfo then redraws with the server copy.
            setAccountInfo(accountInfo);
            updateAccountInfo();
        } else {
            // The guest branch resets avatar, VIP text, badge and name, but tvRemark, itemVip and
            // itemSyb keep whatever an earlier setAccountInfo gave them.
            GlideApp.with(context)
                    .load(getResources().getDrawable(R.drawable.default_avatar))
                    .transform(new CircleCrop())
                    .into(ivIcon);
            tvVipTip.setText("开通vip免费听书>");
            ivBigV.setVisibility(View.GONE);
            ViewUtil.setTextViewInfo(tvName, "神秘人");
        }

        // Runs for guests too, so the message icon can change while logged out.
        newMsgTip();
        // Listeners read this field at tap time, so they always use the config stored most
        // recently.
        config = SPHelper.getConfig();
    }

    /**
     * Called with the cached account and again with each server reply; a null account leaves every
     * view as it was.
     */
    private void setAccountInfo(Account account) {
        if (account == null) {
            return;
        }
        GlideApp.with(context)
                .load(account.getAvatar())
                .placeholder(R.drawable.bak_buddha2)
                .error(R.drawable.bak_buddha2)
                .transform(new CircleCrop())
                .into(ivIcon);
        ViewUtil.setTextViewInfo(tvName, account.getNickname());
        if (account.getVip() == 1) {
            // vip_end_time is in seconds; the long literal 1000L makes the multiplication long, so
            // 3,000,000 s gives 3,000,000,000 ms, a value past the int range.
            tvVipTip.setText(DateUtil.stampToDate(account.getVip_end_time() * 1000L, "yyyy-MM-dd") + "到期 >");
            ivBigV.setVisibility(View.VISIBLE);
        } else {
            tvVipTip.setText("开通vip免费听书>");
            ivBigV.setVisibility(View.GONE);
        }
        // tvRemark is written only when a cert title exists; otherwise it keeps its previous text.
        if (!StringUtils.isEmpty(account.getCert_title())) {
            ViewUtil.setTextViewInfo(tvRemark, account.getCert_title() + "高级认证");
        }
        //代理商 业务代表才有VIP中心
        if (StringUtils.equals(account.getRole(), "agent") || StringUtils.equals(account.getRole(),
                "business")) {
            // These items are only switched on here, never off, so their starting visibility comes
            // from the layout.
            itemVip.setVisibility(View.VISIBLE);
        }
        //作者才有创作中心
        if (StringUtils.equals(account.getRole(), "author")) {
            itemSyb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success the server copy replaces the cache before it is drawn, so the next initData
     * starts from it; failures are shown through NetUtil and the cached view stays.
     */
    private void updateAccountInfo() {
        //主动更新信息
        Http.create()
                .getRequest()
                .getAccountInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance()
                        .applySchedulers())
                .subscribe(account -> {
                    SPHelper.saveAccountInfo(account);
                    setAccountInfo(account);
                }, e -> NetUtil.showErrorMessage(e), () -> {
                });
    }

    /**
     * Lights the message icon when the newest message is later than the stamp stored under
     * message_tip_time, and moves the stamp forward at once; errors are ignored. Example: stored
     * 100, newest create_time 150, so 150 is stored and the icon changes; the next call sees 150 <
     * 150 false and leaves the icon as it is.
     */
    private void newMsgTip() {
        //提示有新消息
        Http.create().getRequest()
                .messages(1)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if(list != null && list.size() > 0){
                        Message message = list.get(0);
                        long messageTipStamp = SPStaticUtils.getLong("message_tip_time");
                        if(messageTipStamp < message.getCreate_time()){
                            SPStaticUtils.put("message_tip_time",message.getCreate_time());
                            // The highlighted icon stays until messageClick resets it, because
                            // later checks no longer see the message as new.
                            ivMsg.setImageResource(R.drawable.ic_my_message2);
                        }
                    }

                }, e->{

                },()->{

                });

    }

    /**
     * Listeners read config when tapped, not when installed, so this can run before initData loads
     * it; the isChecked argument is ignored.
     */
    protected void initClick() {
        itemBuy.setmOnLSettingItemClick(isChecked -> {
            GoToActivityUtils.toActivityCheckLogin(BoughtActivity.class);
        });
        itemRank.setmOnLSettingItemClick(isChecked -> {
            GoToActivityUtils.toActivityCheckLogin(RankActivity.class);
        });

        itemVip.setmOnLSettingItemClick(isChecked -> {
            if (config != null) {
                GoToActivityUtils.toWebCheckLogin("我的会员", config.getMy_member(), false);
            }
        });
        itemActivity.setmOnLSettingItemClick(isChecked -> {
            if (config != null) {
                GoToActivityUtils.toWebCheckLogin("线下活动", config.getOffline_activity(), true);
            }
        });
        itemSyb.setmOnLSettingItemClick(isChecked -> {
            if (config != null) {
                GoToActivityUtils.toWebCheckLogin("创作中心", config.getCreation_center(), false);
            }
        });
        // Help and invite-log use toWeb rather than toWebCheckLogin, so they open without the
        // login check.
        itemHelp.setmOnLSettingItemClick(isChecked -> {
            if (config != null) {
                GoToActivityUtils.toWeb("帮助中心", config.getFeedback(), true);
            }
        });
        itemInvite.setmOnLSettingItemClick(isChecked -> {
            if (config != null) {
                GoToActivityUtils.toWeb("邀请记录", config.getH5_invite_log(), false);
            }
        });
    }

    @OnClick (R.id.rl_person)
    public void personClick() {
        GoToActivityUtils.toActivityCheckLogin(AccountEditActivity.class);
    }

    @OnClick (R.id.tv_download_log)
    public void downloadLog() {
        GoToActivityUtils.toActivityCheckLogin(MyDownloadActivity.class);
    }

    @OnClick (R.id.iv_setting)
    public void settingClick() {
        GoToActivityUtils.toActivityCheckLogin(SettingActivity.class);
    }

    @OnClick (R.id.tv_collect)
    public void collectClick() {
        GoToActivityUtils.toActivityCheckLogin(CollectActivity.class);
    }

    @OnClick (R.id.tv_vip_tip)
    public void vipTipClick() {
        GoToActivityUtils.toActivityCheckLogin(OpenVipActivity.class);
    }

    @OnClick (R.id.iv_msg)
    public void messageClick() {
        GoToActivityUtils.toActivityCheckLogin(MessageActivity.class);
        // Resets the icon to the plain drawable; newMsgTip has already advanced the stored stamp,
        // so the icon stays plain until a newer message arrives.
        ivMsg.setImageResource(R.drawable.ic_my_message);
    }

    @OnClick (R.id.tv_wallet)
    public void walletClick() {
        GoToActivityUtils.toActivityCheckLogin(RechargeActivity.class);
    }

    @OnClick (R.id.tv_play_history)
    public void historyClick() {
        GoToActivityUtils.toActivityCheckLogin(HistoryActivity.class);
    }

    @OnClick (R.id.rl_invite)
    public void inviteClick() {
        GoToActivityUtils.toActivityCheckLogin(InviteActivity.class);
    }

    @OnClick (R.id.rl_cdkey)
    public void redeemClick() {
        // The camera permission is asked on every tap and nothing happens if it is denied; the
        // scanner is started from the host activity, so its result with QR_CODE_REQUEST reaches
        // the activity's onActivityResult, not this fragment.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(b -> {
            if (b) {
                ActivityUtils.startActivityForResult(getActivity(), QrCodeActivity.class,
                        QrCodeActivity.QR_CODE_REQUEST);
            }
        });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_account_info;
    }

    /**
     * Runs on the main thread because initData touches views; while the fragment is resumed a
     * login therefore loads everything again, including both network requests.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus no longer holds this fragment after
        // it is destroyed.
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made on other screens, such as account edits,
        // show when the user comes back.
        initData();
    }
}
