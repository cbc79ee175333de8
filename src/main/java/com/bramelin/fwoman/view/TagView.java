/*
 * Horizontal row that shows one styled label per tag name. setData replaces the list and rebuilds
 * all child views from scratch.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagView extends LinearLayout {
    private List<Tag> tags = new ArrayList<>();

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is kept by reference, not copied. Call setData again after changing the list,
     * because the views are only rebuilt here.
     */
    public void setData(List<Tag> tags) {
        this.tags = tags;
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Old labels are removed before the null-or-empty check, so passing null or an empty list
        // clears the row.
        this.removeAllViews();
        if (tags == null || tags.size() == 0) return;
        for (int i = 0; i < tags.size(); i++) {
            this.addView(createTextView(tags.get(i).getName()));
        }
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.book_tag_shape);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margin and padding are raw pixels, while setTextSize(8) is in sp. Labels therefore scale
        // with font settings, but the spacing does not.
        layoutParams.setMargins(0, 0, 15, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextSize(8);
        textView.setTextColor(getResources().getColor(R.color.color_999999));
        textView.setPadding(10, 10, 10, 10);
        return textView;
    }

}
