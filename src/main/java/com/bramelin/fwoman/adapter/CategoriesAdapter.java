/*
 * Lists category names on the home page, one text row each. onBindViewHolder hands the category at
 * the position to covertView, which sets the name and the click.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.Categories;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

/**
 * 首页的分类模块：首页的分类是书籍分类，点击打开该分类的书籍分类页（type 1）
 */
public class CategoriesAdapter extends WBaseAdapter<Categories, CategoriesAdapter.ViewHolder> {

    public CategoriesAdapter(Context context, List<Categories> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the category popup's row layout, so both show names the same way.
        return new ViewHolder(inflate(parent, R.layout.item_category_popup));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.covertView(data.get(position));
    }

    public class ViewHolder extends WBaseViewHolder<Categories> {

        @BindView(R.id.tv_category)
        TextView tvCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(Categories categories) {
            ViewUtil.setTextViewInfo(tvCategory, categories.getName());
            // The type is fixed at 1 for every row, and the row's own id is passed along. The
            // listener is reset on each bind, so a recycled row follows its new category.
            itemView.setOnClickListener(v -> GoToActivityUtils.toCategory(1, categories.getId()));
        }
    }
}
