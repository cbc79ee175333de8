/*
 * Drop-down panel with a shadow below its anchor that shows categories in a four-column grid. The
 * three-argument constructor supplies the list and a position, and the adapter receives both. A
 * tap reports the tapped position through the listener set with onCategorySelectListener and then
 * closes the panel.
 */
package com.bramelin.fwoman.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.CategoryPopupAdapter;
import com.bramelin.fwoman.bean.resp.Categories;

import java.util.List;

public class CategoryPopupView extends PartShadowPopupView {
    RecyclerView recyclerView;
    List<Categories> categoriesList;
    int position;

    /**
     * Leaves categoriesList null and position 0.
     */
    public CategoryPopupView(@NonNull Context context) {
        super(context);
    }

    public CategoryPopupView(@NonNull Context context, List<Categories> categoriesList, int position) {
        super(context);
        this.categoriesList = categoriesList;
        this.position = position;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_category;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        CategoryPopupAdapter categoryPopupAdapter = new CategoryPopupAdapter(categoriesList, position);
        recyclerView.setAdapter(categoryPopupAdapter);
        // The lambda's position is the tapped item and hides the field of the same name. With no
        // listener set, a tap does nothing and the panel stays open.
        categoryPopupAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onCategorySelectListener != null) {
                onCategorySelectListener.onCategorySelect(position);
                CategoryPopupView.this.dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    OnCategorySelectListener onCategorySelectListener;

    /**
     * Must be set before a tap to take effect; a later call replaces the earlier listener.
     */
    public void onCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        this.onCategorySelectListener = onCategorySelectListener;
    }

    public interface OnCategorySelectListener {
        void onCategorySelect(int position);
    }
}
