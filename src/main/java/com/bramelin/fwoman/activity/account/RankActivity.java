/*
 * Shows a ranking screen, with the current user's own rank, hours and book count in a header and
 * the full ranking list below. initViews makes the status bar transparent and sets the title.
 * initData turns off pull-to-refresh and load-more, then fetches rank data once, showing a dialog
 * until the request succeeds or fails. Both outcomes close the dialog and end the refresh state.
 */
package com.bramelin.fwoman.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.RankAdapter;
import com.bramelin.fwoman.bean.resp.PersonRankInfo;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.StatusBarUtil;
import com.bramelin.fwoman.utils.ViewUtil;

public class RankActivity extends BaseActivity {
  @BindView(R.id.status_bar_view)
  View statusBarView;
  @BindView(R.id.btn_back)
  ImageView btnBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_my_rank)
  RelativeLayout rlMyRank;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;

  @BindView(R.id.rl_avatar)
  RelativeLayout rlAvatar;

  @BindView(R.id.tv_rank_num)
  TextView tvRankNum;
  @BindView(R.id.tv_time_num)
  TextView tvTimeNum;
  @BindView(R.id.tv_book_num)
  TextView tvBookNum;

  /**
   * Built anew from the response's ranks on each successful load, and null until then.
   */
  RankAdapter rankAdapter;

  @Override
  protected void initViews() {
    StatusBarUtil.setStatusViewAttr(statusBarView, this);
    StatusBarUtil.setStatusBarTransparent(this);
    setTitleText("排行榜");
  }

  @Override
  protected void initData() {
    // With both gestures off, the request started below is the only load this screen makes.
    smartRefreshLayout.setEnableLoadMore(false);
    smartRefreshLayout.setEnableRefresh(false);
    setTitle("排行榜");
    showDialog();
    Http.create().getRequest().rank()
       .compose(ResponseTransformer.handleResult())
       .compose(SchedulerProvider.getInstance().applySchedulers())
       .subscribe(info -> {
         PersonRankInfo personRankInfo = info.getSelf();
         // The self entry may be absent, in which case the header keeps its layout defaults and
         // only the list is filled.
         if (personRankInfo != null) {
           GlideApp.with(context)
                   .load(personRankInfo.getAvatar())
                   .transform(new CircleCrop())
                   .placeholder(R.drawable.bak_buddha2)
                   .into(ivAvatar);
           ViewUtil.setTextViewInfo(tvRankNum, personRankInfo.getNo() + "");
           // Duration is divided by 3600 and then by 1000, turning milliseconds into hours. For
           // example, 7,200,000 gives 2, shown as "2h" with the unit at half size.
           SpanUtils.with(tvTimeNum)
                    .append(String.valueOf(personRankInfo.getDuration()/3600/1000))
                    .append("h").setFontProportion(.5f).create();
           // The book count is followed by its unit character, also drawn at half the font size.
           SpanUtils.with(tvBookNum)
                    .append(String.valueOf(personRankInfo.getBook_count()))
                    .append("本").setFontProportion(.5f).create();
         }
         rankAdapter = new RankAdapter(context, info.getRanks());
         ViewUtil.setRecyclerViewAdapterHasLine(context, rankAdapter, recyclerView);

         // Marks the page as loaded through the base class's load service. The error path below
         // never calls this.
         loadService.showSuccess();
         smartRefreshLayout.finishRefresh();
         cancelDialog();
       }, e -> {
         NetUtil.showErrorMessage(e);
         smartRefreshLayout.finishRefresh();
         cancelDialog();
       }, () -> {
       });
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_rank;
  }

}
