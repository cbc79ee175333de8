/*
 * Shows one subject's detail screen. initViews reads the subject id from the intent, and initData
 * fetches the subject detail with it and fills the banner, title, intro, optional discount and
 * price labels, the buy or play bar and the book list. The response is cached in subjectDetail,
 * and the buy, play-all and batch-download click handlers work from that cached copy. The activity
 * is registered with EventBus from initViews until onDestroy. A buy event for the "subject" page
 * or a successful login event re-runs initData, so the screen reflects the new state.
 */
package com.bramelin.fwoman.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.bean.resp.SubjectDetail;
import com.bramelin.fwoman.bean.resp.Subjects;
import com.bramelin.fwoman.db.HistoryPlayDbHelper;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.musicplayer.model.SongInfo;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.BatchDownloadPopup;
import com.bramelin.fwoman.view.BuySubjectsPopup;
import com.bramelin.fwoman.view.SharePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectDetailActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_subject_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_price_clerk)
    TextView tvPriceClerk;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;

    SubjectDetail subjectDetail;
    private int id;
    BookAdapter bookAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_subject_detail;
    }

    @Override
    protected void initViews() {
        initBackBtn();
        // The id falls back to 0 when the extra is missing, and the request below is still sent
        // with that value.
        id = getIntent().getIntExtra("id", 0);
        setTitle("");
        // This registration is paired with the unregister in onDestroy, and the two event handlers
        // below depend on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The dialog is cancelled in both the success and the error callback, because the
        // completion callback does nothing.
        showDialog();
        Http.create().getRequest().subjectDetail(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subjectDetail1 -> {
                    // The click handlers read this field, so they always act on the most recently
                    // loaded response.
                    subjectDetail = subjectDetail1;
                    if (subjectDetail1.getSubject() != null){
                        Subjects subject = subjectDetail1.getSubject();
                        setTitleText(subject.getTitle());
                        GlideApp
                                .with(context)
                                .load(subject.getBanner())
                                .placeholder(R.drawable.bak_home_hot_background1)
                                .into(ivIcon);
                        ViewUtil.setTextViewInfo(tvTitle, subject.getTitle());
                        ViewUtil.setTextViewInfo(tvDesc, subject.getIntro());
                        // Each label is shown only when its text is non-empty; otherwise its
                        // visibility is left unchanged.
                        if (!StringUtils.isEmpty(subject.getDiscount_clerk())) {
                            ViewUtil.setTextViewInfo(tvDiscount, subject.getDiscount_clerk());
                            tvDiscount.setVisibility(View.VISIBLE);
                        }
                        if (!StringUtils.isEmpty(subject.getPrice_clerk())) {
                            ViewUtil.setTextViewInfo(tvPriceClerk, subject.getPrice_clerk());
                            tvPriceClerk.setVisibility(View.VISIBLE);
                        }
                        // Exactly one of the two bars is visible. After a purchase triggers a
                        // reload, a true bought flag swaps the buy bar for the play bar.
                        if (subject.isBought()){
                            llPlay.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                        }else {
                            llBuy.setVisibility(View.VISIBLE);
                            llPlay.setVisibility(View.GONE);
                        }
                    }
                    if (subjectDetail1.getBooks() != null) {
                        // Each load builds a fresh adapter, so a reload replaces the previous list
                        // instead of appending to it.
                        bookAdapter = new BookAdapter(context, subjectDetail1.getBooks());
                        ViewUtil.setRecyclerViewAdapter(context, bookAdapter, recyclerView);
                    }

                    // The share button is set again on every load. Its click builds a Detail of
                    // type "subject" carrying the subject id and opens it in a SharePopup.
                    setNavRightImg(R.drawable.ic_share, view -> {
                        Detail detail = new Detail();
                        detail.setType("subject");
                        detail.setId(subjectDetail1.getSubject().getId());
                        new XPopup.Builder(context)
                                .asCustom(new SharePopup(context, detail))
                                .show();
                    });
                    cancelDialog();
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    cancelDialog();
                }, () -> {
                });
    }

    @OnClick(R.id.ll_buy)
    public void buyClick() {
        new XPopup.Builder(context).moveUpToKeyboard(false)
                .asCustom(new BuySubjectsPopup(context, subjectDetail))
                .show();
    }

    @OnClick(R.id.tv_play)
    public void allPlayClick() {
        // When the subject has no books, nothing is recorded and no screen opens.
        if (subjectDetail.getBooks().size() == 0){
            return;
        }
        // The history writes run on a worker thread. Each book adds only its single chapter from
        // getChapter(), stored as a SongInfo of type "book" with the book id as the artist id. For
        // example, three books produce three history entries in list order.
        new Thread(() -> {
            for (Book book : subjectDetail.getBooks()){
                Chapter chapter = book.getChapter();
                SongInfo songInfo =new SongInfo();
                songInfo.setSongId(String.valueOf(chapter.getId()));
                songInfo.setSongUrl(chapter.getAudio());
                songInfo.setSongName(chapter.getTitle());
                songInfo.setTrackNumber(chapter.getNo());
                songInfo.setArtistId(String.valueOf(book.getId()));
                songInfo.setType("book");
                HistoryPlayDbHelper.getInstance().historyUpload(songInfo);
            }
            // The first book is opened with the flag set to true. Index 0 exists because of the
            // empty check above.
            GoToActivityUtils.toDetail(subjectDetail.getBooks().get(0).getId(), "book", true);
        }).start();
    }

    @OnClick(R.id.tv_batch_downlaod)
    public void batchDownloadClick(){
        // Each chapter object is changed in place to carry its book's id, type, title and cover
        // before it goes to the popup. Two books give a two-chapter list in book order.
        List<Chapter> chapterList = new ArrayList<>();
        for (Book book : subjectDetail.getBooks()){
            Chapter chapter = book.getChapter();
            chapter.setBook_id(book.getId());
            chapter.setType("book");
            chapter.setParent_title(book.getTitle());
            chapter.setParent_cover(book.getCover());
            chapterList.add(chapter);
        }
        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .asCustom(new BatchDownloadPopup(context, chapterList))
                .show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BuyEvent event) {
        // Events that are not a completed purchase, or that belong to a page other than "subject",
        // are ignored.
        if (!event.isBuy() || !event.getPage().equals("subject")) {
            return;
        }
        ToastUtils.showShort("购买成功");
        // Reloading refetches the bought flag, which toggles the buy and play bars.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (!event.isLogin()) {
            return;
        }
        // The detail is reloaded only after a successful login.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initViews.
        EventBus.getDefault().unregister(this);

    }
}
