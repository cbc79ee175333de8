/*
 * Renders category names for a popup and highlights one entry. The row whose layout position
 * equals the index given at construction gets the selected background and dark text; all others
 * get the normal background and light text.
 */
package com.bramelin.fwoman.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.Categories;

import java.util.List;

public class CategoryPopupAdapter extends BaseQuickAdapter<Categories, BaseViewHolder> {

    /**
     * Fixed at construction, with no setter, so changing the highlight needs a new adapter. An
     * index outside the list, such as -1, highlights nothing.
     */
    private int position;

    public CategoryPopupAdapter(@Nullable List<Categories> data,int position) {
        super(R.layout.item_category_popup, data);
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, Categories item) {
        helper.setText(R.id.tv_category,item.getName());
        // Both branches set the background and the colour, so a recycled row never keeps an old
        // highlight.
        if (helper.getLayoutPosition() == position){
            helper.setBackgroundResource(R.id.tv_category,R.drawable.popup_category_bac_select);
            helper.setTextColor(R.id.tv_category,getContext().getResources().getColor(R.color.color_333333));
        }else {
            helper.setBackgroundResource(R.id.tv_category,R.drawable.popup_category_bac_normal);
            helper.setTextColor(R.id.tv_category,getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
