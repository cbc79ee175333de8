/*
 * Shows books in one of several modes chosen by swipType at construction: a normal priced list,
 * favourites, downloads, or bought books with playback history. covertView fills each row and
 * turns swipe-to-delete and the history line on or off by mode. A row tap opens the book detail.
 * The delete button removes the book on the server for favourites, or from the local download
 * table and download tracker for downloads, and then drops it from the shared data list. In normal
 * mode every bound book is also passed to SPHelper.saveBookItem.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.db.DownloadInfo;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.musicplayer.playback.download.ExoDownload;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.Util;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class BookAdapter extends WBaseAdapter<Book, BookAdapter.ViewHolder>{
    public BookAdapter(Context context, List<Book> data) {
        super(context, data);
    }

    /**
     * 2: 我的喜欢
     * 4：我的已下载  5：历史记录
     */
    private int swipType = Constant.SwipType.NORMAL;

    public BookAdapter(Context context, List<Book> data,int swipType) {
        super(context, data);
        this.swipType = swipType;
    }

    @NonNull
    @Override
    public BookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookAdapter.ViewHolder(inflate(parent, R.layout.item_book));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Book book = data.get(position);
        holder.covertView(book);
        if (swipType == Constant.SwipType.NORMAL) {
            // Runs on every bind, so scrolling back over a row saves the same book again.
            SPHelper.saveBookItem(book);
        }
    }

    public class ViewHolder extends WBaseViewHolder<Book>{

        @BindView(R.id.easySwipeMenuLayout)
        EasySwipeMenuLayout easySwipeMenuLayout;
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

        @BindView(R.id.tv_book_author)
        TextView tvBookAuthor;
        @BindView(R.id.tv_book_time)
        TextView tvBookTime;
        @BindView(R.id.tv_book_listener_num)
        TextView tvBookListenerNum;
        @BindView(R.id.tv_history)
        TextView tvHistory;

        Book book;

        public ViewHolder(@NonNull  View itemView) {
            super(itemView);
            // Binds the annotated fields and both click handlers to this holder.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void covertView(Book book) {
            // Stored so the click handlers act on the book last bound to this row.
            this.book = book;
            GlideApp.with(context).load( book.getCover())
                    .into(ivBookIcon);
            ViewUtil.setTextViewInfo(ivBookTitle, book.getTitle());
            ViewUtil.setTextViewInfo(ivBookDesc, book.getIntro());
            // Duration and play count come from the chapter. With no chapter both are cleared, so
            // a recycled row drops the earlier book's.
            if (book.getChapter() != null) {
                ViewUtil.setTextViewInfo(tvBookTime, TimeUtil.mill2Min4List(book.getChapter().getAudio_duration()));
                ViewUtil.setTextViewInfo(tvBookListenerNum, Util.formatNum(book.getChapter().getPlay_count()));
            } else {
                tvBookTime.setText("");
                tvBookListenerNum.setText("");
            }

            // getAuthor() is used without a null check, so every book must carry an author object.
            // Only an empty name hides the author line.
            if (!StringUtils.isEmpty(book.getAuthor().getName())) {
                tvBookAuthor.setVisibility(View.VISIBLE);
                ViewUtil.setTextViewInfo(tvBookAuthor, book.getAuthor().getName());
            }else {
                tvBookAuthor.setVisibility(View.GONE);
            }

            // These are the defaults for all modes, and only BOUGHT swaps them. Only NORMAL sets a
            // price, and DOWNLOAD leaves the swipe setting as the layout has it.
            tvBookListenerNum.setVisibility(View.VISIBLE);
            tvHistory.setVisibility(View.GONE);
            switch (BookAdapter.this.swipType){
                case Constant.SwipType.NORMAL:
                    ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(book.getPrice(),20));
                    easySwipeMenuLayout.setCanLeftSwipe(false);
                    break;
                case Constant.SwipType.COLLECT:
                    easySwipeMenuLayout.setCanLeftSwipe(true);
                    break;
                case Constant.SwipType.DOWNLOAD:
                    break;
                case Constant.SwipType.BOUGHT:
                    easySwipeMenuLayout.setCanLeftSwipe(false);
                    if (book.getHistory() != null) {
                        long t = book.getHistory().getDuration();
                        // Audio duration is in milliseconds and history duration in seconds.
                        // Stopping within 10 s of the end counts as finished: 600000 ms gives 600
                        // s, so t = 595 leaves 5 and shows "已播完", while t = 300 shows the position
                        // as 300000 ms. Without a chapter the position is shown.
                        if (book.getChapter() != null && (book.getChapter().getAudio_duration() / 1000) - t < 10) {
                            ViewUtil.setTextViewInfo(tvHistory, "已播完");
                        }else {
                            ViewUtil.setTextViewInfo(tvHistory, "上次播放至" + TimeUtil.mill2Min4List(t * 1000));
                        }
                    } else {
                        // With no history, the history line stays visible but empty, and the play
                        // count is still hidden.
                        tvHistory.setText("");
                    }
                    tvHistory.setVisibility(View.VISIBLE);
                    tvBookListenerNum.setVisibility(View.GONE);
                    break;
            }
        }

        @OnClick(R.id.content)
        public void itemClick(){
            // Favourites open the detail by morph_id; every other mode opens it by the book id.
            if (BookAdapter.this.swipType == Constant.SwipType.COLLECT){
                GoToActivityUtils.toDetail(book.getMorph_id(),"book");
            }else {
                GoToActivityUtils.toDetail(book.getId(),"book");
            }
        }

        @OnClick(R.id.tv_del)
        public void delClick(){
            // NORMAL and BOUGHT have no delete action, which matches left swipe being disabled for
            // them.
            switch (BookAdapter.this.swipType){
                case Constant.SwipType.COLLECT:
                    collectDel();
                    break;
                case Constant.SwipType.DOWNLOAD:
                    downloadDel();
                    break;
            }
        }

        /**
         * 收藏删除
         */
        private void collectDel(){
            // The favourite is cancelled by book id, even though itemClick opens favourites by
            // morph_id. The row is removed only in the success callback. An error shows a message
            // and leaves the list as it was.
            Http.create().getRequest().collectCancel(book.getId())
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(action -> {
                        // Removes the book by object, so its position does not matter, and then
                        // redraws the whole list.
                        data.remove(book);
                        notifyDataSetChanged();
                    }, throwable -> {
                        NetUtil.showErrorMessage(throwable);
                    }, () -> {
                    });
        }

        private void downloadDel(){
            DownloadInfoDao downloadInfoDao = App.getInstance().getDaoSession().getDownloadInfoDao();
            // The book must have a download record. unique() returns null when there is none, and
            // the next lines use the result directly.
            DownloadInfo downloadInfo = downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.ParentId.eq(book.getId())).unique();
            // Deletes the database row, then the downloaded media through the tracker by its
            // stored URI, then the list item.
            downloadInfoDao.delete(downloadInfo);
            ExoDownload.getInstance().getDownloadTracker().removeDownload(downloadInfo.getDownloadUri());
            data.remove(book);
            notifyDataSetChanged();
        }
    }
}
