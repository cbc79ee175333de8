/*
 * Shows play history as one flat list in which each record sits under a header for when it was
 * last played: today, this week or earlier. resetData builds that list by sorting records into
 * three buckets by their history update time and putting a header Book ahead of each non-empty
 * bucket. The constructor and a successful delete both pass their list through resetData before
 * handing it to replaceData. getItemViewType uses each entry's header flag to pick a layout, and
 * that layout ID doubles as the view type that onCreateViewHolder inflates. Record rows show book
 * or lesson details with the last play position, open a detail screen on tap and delete the record
 * on the server.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.req.History;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.DialogUtil;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史
 */
public class HistoryAdapter extends WBaseAdapter<Book, HistoryAdapter.BaseViewHolder> {

    /**
     * View types are layout resource IDs, so onCreateViewHolder can inflate the view type directly
     * without a lookup.
     */
    public static final int VIEW_TYPE_STICKY=R.layout.item_menu_sticky;
    public static final int VIEW_TYPE_NON_STICKY=R.layout.item_book;

    public HistoryAdapter(Context context, List<Book> listData) {
        super(context, listData);
        replaceData(resetData(listData));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the record layout gets a record holder; every other view type, which
        // getItemViewType limits to the header layout, gets a header holder.
        if(viewType == VIEW_TYPE_NON_STICKY){
            return new NonStickyViewHolder(inflate(parent,viewType));
        }else{
            return new StickyViewHolder(inflate(parent,viewType));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.covertView(data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        if(data.get(position).isSticky()){
            return VIEW_TYPE_STICKY;
        }else{
            return VIEW_TYPE_NON_STICKY;
        }
    }

    public abstract class BaseViewHolder extends  WBaseViewHolder<Book>{

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }


    }

    public class NonStickyViewHolder extends BaseViewHolder{
        Book book;
        @BindView(R.id.iv_book_icon)
        ImageView ivBookIcon;
        @BindView(R.id.rl_icon_bac)
        RelativeLayout rlIconBac;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_book_title)
        TextView ivBookTitle;
        @BindView(R.id.iv_book_desc)
        TextView ivBookDesc;
        @BindView(R.id.tv_book_time)
        TextView tvBookTime;
        @BindView(R.id.tv_book_listener_num)
        TextView tvBookListenerNum;
        @BindView(R.id.tv_history)
        TextView tvHistory;
        @BindView(R.id.easySwipeMenuLayout)
        EasySwipeMenuLayout easySwipeMenuLayout;

        public NonStickyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Book book) {
            // Kept so the click handlers know which record this row shows; it is replaced each
            // time the row is rebound.
            this.book =book;

            ViewUtil.setTextViewInfo(ivBookDesc,book.getIntro());
            if(book.getChapter()!=null){
                ViewUtil.setTextViewInfo(tvBookTime, TimeUtil.mill2Min4List(book.getChapter().getAudio_duration()));
            }else {
                tvBookTime.setText("");
            }
            tvHistory.setVisibility(View.VISIBLE);
            tvBookListenerNum.setVisibility(View.GONE);
            switch (book.getType()){
                case "book":
                    GlideApp.with(context)
                            .load(book.getCover())
                            .transform(new RoundedCorners(10))
                            .into(ivBookIcon);
                    ViewUtil.setTextViewInfo(ivBookTitle,"书籍 | "+book.getTitle());
                    if(book.getHistory()!=null){
                        long duration = book.getHistory().getDuration();
                        // Audio duration is in milliseconds and history duration in seconds. For
                        // example, a 300000 ms chapter is 300 s; with history at 295 s the gap is
                        // 5 < 10, so it shows as finished. Without a chapter the position is shown.
                        if(book.getChapter()!=null && book.getChapter().getAudio_duration()/1000-duration<10){
                            ViewUtil.setTextViewInfo(tvHistory,"已播完");
                        }else {
                            // History duration is in seconds, so it is scaled to milliseconds for
                            // the same formatter used for chapter length; for example, 295 s
                            // becomes 295000 ms.
                            ViewUtil.setTextViewInfo(tvHistory,"上次播放至"+ TimeUtil.mill2Min4List(duration*1000));
                        }
                    }
                    break;
                case "lesson":
                    GlideApp.with(context)
                            .load(book.getAvatar())
                            .transform(new RoundedCorners(10))
                            .into(ivBookIcon);
                    ViewUtil.setTextViewInfo(ivBookTitle,"课程 | "+book.getTitle());
                    if(book.getHistory()!=null){
                        History history = book.getHistory();
                        // Lessons show the chapter number as well and are never marked as
                        // finished.
                        ViewUtil.setTextViewInfo(tvHistory, "上次播放至:第" +history.getChapter_no()+"章 "+
                                TimeUtil.mill2Min4List(history.getDuration()*1000));
                    }
                    // Lesson icons get a background colour cycled over the first six ICON_COLOR
                    // entries by row position; position 8 uses entry 8 % 6 = 2.
                    rlIconBac.setBackgroundColor(ColorUtils.string2Int(Constant.ICON_COLOR[getAdapterPosition()%6]));
                    break;
            }
        }

        @OnClick({R.id.content})
        public void itemClick(){
            // getItemViewType sends header entries to StickyViewHolder, so this guard only matters
            // if a header Book ends up bound here.
            if(book.isSticky())return;
            // Any type other than "book" opens the column detail screen, lessons included.
            if(book.getType().equals("book")){
                GoToActivityUtils.toDetail(book.getId(),"book");
            }else {
                GoToActivityUtils.toColumnDetail(book.getId());
            }
        }

        @OnClick({R.id.tv_del})
        public void delClick(){
            // The loading dialog stays up until the request fails or completes; a result on its
            // own does nothing.
            MaterialDialog dialog = DialogUtil.showLoadingDialog(context,"删除中..");
            // Precondition: the record's history must be non-null, since its ID identifies the
            // server-side record to delete.
            Http.create().getRequest().historyDel(book.getHistory().getId())
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(result ->{
                    },e ->{
                        NetUtil.showErrorMessage(e);
                        dialog.dismiss();
                    },()->{
                        // data still holds the old header entries; resetData skips them and
                        // rebuilds the groups, so a group emptied by this delete loses its header.
                        // For example, removing the only record played today drops the today
                        // header.
                        data.remove(book);
                        HistoryAdapter.this.replaceData(resetData(data));
                        ToastUtils.showShort("删除成功");
                        dialog.dismiss();
                    });
        }


    }

    public class StickyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_stick)
        TextView tvStick;

        public StickyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
        @Override
        public void covertView(Book book) {
            ViewUtil.setTextViewInfo(tvStick,book.getTitle());
        }
    }

    /**
     * Returns a new list and only reads the input; records keep their input order within each
     * group. Gaps are in seconds: with now at 1,000,000 s, an update time of 950,000 s (gap 50,000
     * ≤ 86,400) goes to today, 700,000 s (gap 300,000 ≤ 604,800) goes to this week, and 300,000 s
     * goes to earlier. Every non-header entry must carry a history.
     */
    public List<Book> resetData(List<Book> data){
        List<Book> list=new ArrayList<>();
        List<Book> todayList=new ArrayList<>();
        List<Book> weekList=new ArrayList<>();
        List<Book> earlierList=new ArrayList<>();

        long currentTimeMillis = System.currentTimeMillis();
        for (Book datum : data) {
            // Dropping existing headers makes the method safe to rerun on its own output, as
            // delClick does.
            if(datum.isSticky())continue;
            long currentTimeSeconds = currentTimeMillis / 1000;
            if(currentTimeSeconds- datum.getHistory().getUpdate_time()<=(24*60*60)){
                todayList.add(datum);
            }else if(currentTimeSeconds-datum.getHistory().getUpdate_time()<=(24*60*60*7)){
                weekList.add(datum);
            }else {
                earlierList.add(datum);
            }
        }

        // Empty groups get no header, so an input with no records yields an empty list.
        if(todayList.size()>0){
            list.add(new Book("今天",true));
            list.addAll(todayList);
        }
        if(weekList.size()>0){
            list.add(new Book("本周",true));
            list.addAll(weekList);
        }
        if(earlierList.size()>0){
            list.add(new Book("更早",true));
            list.addAll(earlierList);
        }

        return list;
    }

}
