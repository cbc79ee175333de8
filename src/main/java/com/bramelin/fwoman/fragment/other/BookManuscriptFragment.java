/*
 * Shows a book's manuscript HTML in the inherited web view, with a three-column grid of related
 * books. When the book is not bought, the view is limited to a fixed-height preview with a more
 * indicator. The bought flag, content and related list all come from the arguments set by
 * newInstance, and the related grid is filled right away in initViews.
 */
package com.bramelin.fwoman.fragment.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.BookRelateAdapter;
import com.bramelin.fwoman.bean.resp.Book;

import java.io.Serializable;
import java.util.List;

public class BookManuscriptFragment extends WebViewFragment {

    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_relate)
    LinearLayout llRelate;

    private List<Book> relateBooks;

    public static BookManuscriptFragment newInstance(String content, boolean isBought, List<Book> relateBooks) {
        Bundle bundle = new Bundle();
        BookManuscriptFragment fragment = new BookManuscriptFragment();
        if (!StringUtils.isEmpty(content)) {
            bundle.putString("content", content);
        }
        // Stored unconditionally. initViews reads it back with a default of false.
        bundle.putBoolean("isBought", isBought);
        if (relateBooks != null) {
            bundle.putSerializable("relateBooks", (Serializable) relateBooks);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        boolean isBought = getArguments().getBoolean("isBought");
        relateBooks = (List<Book>) getArguments().getSerializable("relateBooks");
        if (!isBought) {
            // Not bought: show only a fixed-height preview
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300));
            rl_container.setLayoutParams(layoutParams);
            // Stops the scroll view from taking part in nested scrolling with its parents while
            // only the preview shows.
            nestedScrollView.setNestedScrollingEnabled(false);
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        // Unlike the description fragment, this one fills the grid at once instead of waiting for
        // the page to load. With no related books, the section is hidden.
        if (relateBooks == null || relateBooks.size() <= 0) {
            llRelate.setVisibility(View.GONE);
        } else {
            BookRelateAdapter adapter = new BookRelateAdapter(context, relateBooks);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_book_manuscript;
    }
}
