/*
 * Shows a book description as HTML in the inherited web view, with a three-column grid of related
 * books below it. The related list comes from the arguments and is set up only once the page has
 * finished loading. The more indicator is always hidden.
 */
package com.bramelin.fwoman.fragment.other;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.BookRelateAdapter;
import com.bramelin.fwoman.bean.resp.Book;

import java.io.Serializable;
import java.util.List;

public class BookDescFragment extends WebViewFragment {

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_relate)
    LinearLayout llRelate;

    private List<Book> relateBooks;

    /**
     * Empty content and a null list are left out of the arguments. The list object must itself be
     * Serializable, as ArrayList is, or the cast throws.
     */
    public static BookDescFragment newInstance(String content, List<Book> relateBooks) {
        Bundle bundle = new Bundle();
        BookDescFragment fragment = new BookDescFragment();
        if (!StringUtils.isEmpty(content)) {
            bundle.putString("content", content);
        }
        if (relateBooks != null) {
            bundle.putSerializable("relateBooks", (Serializable) relateBooks);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Runs the parent's web view setup first. The client set below replaces any client the
        // view already had.
        super.initViews();
        relateBooks = (List<Book>) getArguments().getSerializable("relateBooks");
        ivMore.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // With no related books, the whole related section is hidden. Otherwise, seven
                // books, for example, fill three rows of the three-column grid.
                if (relateBooks == null || relateBooks.size() <= 0) {
                    llRelate.setVisibility(View.GONE);
                } else {
                    BookRelateAdapter adapter = new BookRelateAdapter(context, relateBooks);
                    GridLayoutManager manager = new GridLayoutManager(context, 3);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_book_manuscript;
    }
}
