/*
 * Shows courses as rows whose content and actions depend on the list mode passed to the
 * constructor, which defaults to NORMAL. Binding fills the cover, colored background, title,
 * intro, lesson count and author, then adds the price, the swipe setting or the last-played
 * position according to the mode. A tap on the row opens the course. In collect mode the delete
 * button removes the row after the server cancels the collection. In download mode it removes the
 * row after the local download records and tasks are deleted.
 */
package com.bramelin.fwoman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.download.DownloadActivity;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.bean.db.DownloadInfo;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;
import com.bramelin.fwoman.bean.req.History;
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
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class ColumnAdapter extends WBaseAdapter<Book, ColumnAdapter.ViewHolder> {

    /**
     * swipType 1:点播专栏，不滑动 2:收藏列表 4: 下载列表 5:历史播放列表
     */
    private int swipType = Constant.SwipType.NORMAL;

    public ColumnAdapter(Context context, List<Book> list) {
        super(context, list);
    }

    public ColumnAdapter(Context context, List<Book> list, int swipType) {
        super(context, list);
        this.swipType = swipType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_teacher_column));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Book book = data.get(position);
        holder.covertView(book, position);
        // In NORMAL mode every bind saves the book through SPHelper, including rebinds while
        // scrolling.
        if (swipType == Constant.SwipType.NORMAL) {
            SPHelper.saveLessonItem(book);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.rl_icon_bac)
        RelativeLayout rlIconBac;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_chapter_num)
        TextView tvChapterNum;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_history)
        TextView tvHistory;
        @BindView(R.id.easySwipeMenuLayout)
        EasySwipeMenuLayout easySwipeMenuLayout;
        /**
         * Book last bound to this holder; the click handlers act on it.
         */
        Book book;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and wires the click handlers through the generated
            // ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        public void covertView(Book book, int position) {
            this.book = book;
            GlideApp.with(context)
                    .load(book.getAvatar())
                    .transform(new RoundedCorners(10))
                    .into(ivIcon);
            // The background color cycles through six ICON_COLOR entries by position, so position
            // 7 uses entry 1.
            rlIconBac.setBackgroundColor(ColorUtils.string2Int(Constant.ICON_COLOR[position % 6]));
            ViewUtil.setTextViewInfo(tvTitle, book.getTitle());
            ViewUtil.setTextViewInfo(tvDesc, book.getIntro());
            // Hidden first so a recycled row shows no stale count when chapter_num is 0. INVISIBLE
            // still keeps its space in the layout.
            tvChapterNum.setVisibility(View.INVISIBLE);
            if (book.getChapter_num() != 0) {
                ViewUtil.setTextViewInfo(tvChapterNum, "共" + book.getChapter_num() + "课时");
                tvChapterNum.setVisibility(View.VISIBLE);
            }
            if (book.getAuthor() != null) {
                ViewUtil.setTextViewInfo(tvAuthor, 
                        book.getAuthor().getName() + " | " + book.getAuthor().getPro_title());  
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                // Unlike the lesson count, GONE gives up the author line's space when there is no
                // author.
                tvAuthor.setVisibility(View.GONE);
            }
            // Only NORMAL writes the price and only BOUGHT writes the history text. A mode with no
            // case here leaves both texts, and the swipe setting, as the view already had them.
            switch (swipType) {
                case Constant.SwipType.NORMAL://点播专栏，不滑动
                    ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(book.getPrice(), 16));
                    easySwipeMenuLayout.setCanLeftSwipe(false);
                    break;
                case Constant.SwipType.COLLECT://收藏列表
                    easySwipeMenuLayout.setCanLeftSwipe(true);
                    break;
                case Constant.SwipType.BOUGHT://历史播放列表
                    // The history text is written when history exists and cleared otherwise.
                    // Duration is multiplied by 1000L, e.g. 90 becomes 90000, and the long literal
                    // makes the product a long.
                    if (book.getHistory() != null) {
                        History history = book.getHistory();
                        ViewUtil.setTextViewInfo(tvHistory,
                                "上次播放至:第" + history.getChapter_no() + "章 " + TimeUtil.mill2Min4List(history.getDuration() * 1000L));
                    } else {
                        tvHistory.setText("");
                    }
                    easySwipeMenuLayout.setCanLeftSwipe(false);
                    break;
            }

        }

        @OnClick(R.id.content)
        public void itemClick() {
            //收藏点播
            if (swipType == Constant.SwipType.COLLECT) {
                // Collected items open the detail page by morph_id. Modes other than collect and
                // download open it by the book's own id.
                GoToActivityUtils.toColumnDetail(book.getMorph_id());
            } else if (swipType == Constant.SwipType.DOWNLOAD) {
                // Download mode opens DownloadActivity with type "lesson", the title as name and
                // the book id as lessonId.
                context.startActivity(new Intent(context, DownloadActivity.class).putExtra("type", "lesson").putExtra("name", book.getTitle()).putExtra("lessonId", book.getId()));
            } else {
                //其他点播
                GoToActivityUtils.toColumnDetail(book.getId());
            }
        }

        @OnClick(R.id.tv_del)
        public void delClick() {
            // Only collect and download modes delete; in any other mode the button does nothing.
            switch (swipType) {
                case Constant.SwipType.COLLECT:
                    collectDel();
                    break;
                case Constant.SwipType.DOWNLOAD:
                    downloadDel();
                    break;
            }
        }

        /**
         * Download records belong to the course through ParentId. They are fetched before the
         * transactional delete, so their URIs are still at hand to remove each download from the
         * tracker. The row then leaves the list.
         */
        private void downloadDel() {
            //删除数据库，将任务按id标记 删除下载任务
            DownloadInfoDao downloadInfoDao = App.getInstance().getDaoSession().getDownloadInfoDao();
            List<DownloadInfo> mDownloadInfos = downloadInfoDao.queryBuilder()
                    .where(DownloadInfoDao.Properties.ParentId.eq(book.getId()))
                    .list();
            downloadInfoDao.deleteInTx(mDownloadInfos);
            for (DownloadInfo downloadInfo : mDownloadInfos) {
                ExoDownload.getInstance().getDownloadTracker().removeDownload(downloadInfo.getDownloadUri());
            }
            // Every row is redrawn because the positions after the removed row shift.
            data.remove(book);
            notifyDataSetChanged();
        }

        /**
         * The row is removed only when the server confirms the cancel. On failure NetUtil shows
         * the error and the row stays, and the completion callback does nothing.
         */
        @SuppressLint("CheckResult")
        private void collectDel() {
            Http.create().getRequest().collectCancel(book.getId())
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(result -> {
                                data.remove(book);
                                notifyDataSetChanged();
                            },
                            NetUtil::showErrorMessage,
                            () -> {
                            });
        }

    }
}
