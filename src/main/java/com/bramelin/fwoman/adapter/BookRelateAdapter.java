/*
 * Shows related books in a grid. onCreateViewHolder inflates item_book_relate. onBindViewHolder
 * takes the book at the position from the inherited data list, has the holder fill the cover and
 * title, then sets the tap. The holder is an inner class so that covertView can use the adapter's
 * context for Glide.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

/**
 * 相关书籍. Grid cells of the books related to a detail page; a tap opens that book's detail.
 */
public class BookRelateAdapter extends WBaseAdapter<Book, BookRelateAdapter.ViewHolder> {
    public BookRelateAdapter(Context context, List<Book> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_book_relate));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Book book = data.get(position);
        holder.covertView(book);
        // Set on every bind with the book captured at that moment, so a recycled cell opens the
        // book it currently shows.
        holder.itemView.setOnClickListener(v -> GoToActivityUtils.toDetail(book.getId(), "book"));
    }

    public class ViewHolder extends WBaseViewHolder<Book> {
        @BindView(R.id.iv_book_icon)
        ImageView ivBookIcon;
        @BindView(R.id.iv_book_title)
        TextView ivBookTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Book book) {
            // RoundedCorners takes pixels, so the corners are 10 px whatever the screen density.
            GlideApp.with(context).load(book.getCover()).transform(new RoundedCorners(10)).into(ivBookIcon);
            ViewUtil.setTextViewInfo(ivBookTitle, book.getTitle());
        }
    }
}
