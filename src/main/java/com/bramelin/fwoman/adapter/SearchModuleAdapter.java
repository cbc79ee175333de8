/*
 * Shows search results as modules, one per SearchModuleItem. Each module is a titled section
 * holding a nested list of books, lessons or teachers and a "more" link. getItemViewType returns
 * the item's own type, and onCreateViewHolder turns that type into the matching holder subclass.
 * onBindViewHolder calls initView, which sets the title and the more listener, then calls the
 * subclass's covertView to build the nested adapter. All three holders inflate the same
 * item_search_module layout and differ only in which list they read and which search activity
 * "more" opens. The search text given to the constructor is passed to that activity as the
 * "content" extra.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.search.SearchAuthorListActivity;
import com.bramelin.fwoman.activity.search.SearchBookListActivity;
import com.bramelin.fwoman.activity.search.SearchLessonListActivity;
import com.bramelin.fwoman.bean.resp.SearchModuleItem;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class SearchModuleAdapter extends RecyclerView.Adapter<SearchModuleAdapter.BaseViewHolder> {
    /**
     * These codes must match the values that SearchModuleItem.getType() returns, because the view
     * type is taken directly from that value.
     */
    public static final int BOOKS = 1;
    public static final int LESSONS = 2;
    public static final int TEARCH = 3;
    private List<SearchModuleItem> searchModuleItem;
    private Context context;
    /**
     * The search text, forwarded unchanged to whichever list activity "more" opens.
     */
    private String content;

    public SearchModuleAdapter(List<SearchModuleItem> searchModuleItem, Context context, String content) {
        this.searchModuleItem = searchModuleItem;
        this.context = context;
        this.content = content;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Every module type shares one layout, and the view type decides only which holder
        // subclass wraps it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_module, null, false);
        switch (viewType) {
            case BOOKS:
                return new BooksViewHolder(view);
            case LESSONS:
                return new LessonsViewHolder(view);
            case TEARCH:
                return new TeacherViewHolder(view);
            // A type other than 1, 2 or 3 gets no holder.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        baseViewHolder.initView(searchModuleItem.get(position), position);
    }

    @Override
    public int getItemCount() {
        return searchModuleItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        return searchModuleItem.get(position).getType();
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_module_title)
        TextView tvModuleTitle;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * The item and its position are saved by initView before covertView runs, so the
         * subclasses read the current item from this field.
         */
        SearchModuleItem searchModuleItem;
        int position;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initView(SearchModuleItem searchModuleItem, int position) {
            this.searchModuleItem = searchModuleItem;
            this.position = position;
            tvModuleTitle.setText(searchModuleItem.getName());
            // The listener is replaced on every bind, so "more" always calls the moreClick of this
            // holder's subclass.
            tvMore.setOnClickListener(v -> moreClick());
            // covertView runs last, after the title and listener are set, and it decides whether
            // "more" is visible.
            covertView();
        }

        public abstract void moreClick();

        public abstract void covertView();
    }

    public class BooksViewHolder extends BaseViewHolder {

        public BooksViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void moreClick() {
            Intent intent = new Intent(context, SearchBookListActivity.class);
            intent.putExtra("content", content);
            ActivityUtils.startActivity(intent);
        }

        @Override
        public void covertView() {
            // A new BookAdapter is built on each bind over the module's book list and installed on
            // the nested RecyclerView.
            BookAdapter bookAdapter = new BookAdapter(context, searchModuleItem.getBooks().getData());
            ViewUtil.setRecyclerViewAdapter(context, bookAdapter, recyclerView);
            // "More" shows only when the list holds exactly 3 entries: 3 books make it visible,
            // while 2 or 4 hide it.
            if (searchModuleItem.getBooks().getData().size() == 3) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        }
    }

    public class LessonsViewHolder extends BaseViewHolder {


        public LessonsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void moreClick() {
            // The lesson list activity receives the same search text through the "content" extra.
            Intent intent = new Intent(context, SearchLessonListActivity.class);
            intent.putExtra("content", content);
            ActivityUtils.startActivity(intent);
        }

        @Override
        public void covertView() {
            LessonAdapter lessonAdapter = new LessonAdapter(context, searchModuleItem.getLessons().getData());
            ViewUtil.setRecyclerViewAdapter(context, lessonAdapter, recyclerView);
            // The same exactly-3 rule decides whether "more" shows for lessons.
            if (searchModuleItem.getLessons().getData().size() == 3) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        }
    }

    public class TeacherViewHolder extends BaseViewHolder {

        public TeacherViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void moreClick() {
            // The author list activity is opened for teacher modules with the search text as the
            // "content" extra.
            Intent intent = new Intent(context, SearchAuthorListActivity.class);
            intent.putExtra("content", content);
            ActivityUtils.startActivity(intent);
        }

        @Override
        public void covertView() {
            TeacherAdapter teacherAdapter = new TeacherAdapter(context, searchModuleItem.getTeachers().getData());
            ViewUtil.setRecyclerViewAdapter(context, teacherAdapter, recyclerView);
            // The same exactly-3 rule applies to the teacher list.
            if (searchModuleItem.getTeachers().getData().size() == 3) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        }
    }
}
